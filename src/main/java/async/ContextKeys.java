package async;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * Keys of coroutine context elements.
 */
public final class ContextKeys {
    /** The Job key; in a TaskScope's context its element is a TaskHandle. */
    public static final CoroutineContext.Key<Job> job = Job.Key;

    private ContextKeys() {
    }
}
