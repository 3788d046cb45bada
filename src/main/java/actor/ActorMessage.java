package actor;

/**
 * A message queued for an actor.
 */
public interface ActorMessage {
}
