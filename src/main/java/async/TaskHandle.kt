package async

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job

/**
 * Faces a Job and stands in its place in a context, so the context members answer with the handle
 * rather than the job.
 */
@OptIn(InternalCoroutinesApi::class, InternalForInheritanceCoroutinesApi::class)
class TaskHandle(private val job: Job) : Job by job {
    /** Runs handler when the job completes, or as soon as it starts cancelling when onCancelling. */
    fun onCompletion(onCancelling: Boolean, handler: CompletionHandler): DisposableHandle =
        job.invokeOnCompletion(onCancelling, true, handler)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = super<Job>.get(key)

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = super<Job>.fold(initial, operation)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = super<Job>.minusKey(key)

    override fun plus(context: CoroutineContext): CoroutineContext = super<Job>.plus(context)
}
