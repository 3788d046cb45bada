package channel;

/**
 * A send the channel could not take without waiting.
 */
public final class FailedResult {
}
