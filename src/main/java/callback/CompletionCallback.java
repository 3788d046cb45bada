/*
 * A one-method listener for the end of work, whether it succeeded or not.
 */
package callback;

/**
 * Told when a piece of work ends; the cause is null when it ended normally.
 */
public interface CompletionCallback {
    void onComplete(Throwable cause);
}
