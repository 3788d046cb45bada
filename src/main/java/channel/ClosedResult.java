/*
 * Carries a channel's close cause back to a MessageChannel.trySend caller.
 */
package channel;

/**
 * A send to a closed channel; cause is null when the channel was closed normally.
 */
public final class ClosedResult {
    public final Throwable cause;

    public ClosedResult(Throwable cause) {
        this.cause = cause;
    }
}
