/*
 * Runs the end-of-scope step chosen by kind. Only kind 0 does anything; any other kind makes
 * invoke return without a call.
 */
package actor;

import ads.client.ConsentWorker;
import callback.CompletionCallback;
import channel.MessageChannel;

/**
 * Kind 0: when the actor's scope ends, tells the callback and closes the kind 10 worker's channel
 * with the same cause.
 */
public final class CompletionListener {
    private final int kind;
    private final Object callback;
    private final Object owner;

    public CompletionListener(int kind, Object callback, Object owner) {
        this.kind = kind;
        this.callback = callback;
        this.owner = owner;
    }

    /**
     * The callback is told before the channel closes, and both get the same cause, so a null cause
     * means a normal end for both.
     */
    public void invoke(Throwable cause) {
        switch (kind) {
            case 0:
                ((CompletionCallback) callback).onComplete(cause);
                ((MessageChannel) ((ConsentWorker) owner).lock).close(cause);
                return;
        }
    }
}
