/*
 * A single-method sink: each ActorMessage reaches its implementation through consume.
 */
package actor;

/**
 * Takes the actor's messages, one at a time, in order.
 */
public interface MessageConsumer {
    void consume(ActorMessage message);
}
