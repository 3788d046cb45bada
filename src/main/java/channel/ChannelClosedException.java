package channel;

/**
 * A send to a channel that was closed without a cause.
 */
public final class ChannelClosedException extends IllegalStateException {
    public ChannelClosedException(String message) {
        super(message);
    }
}
