package async

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Faces a CoroutineScope. Its job, when it has one, is seen through a TaskHandle.
 */
class TaskScope(scope: CoroutineScope) : CoroutineScope {
    override val coroutineContext: CoroutineContext =
        scope.coroutineContext.let { context -> context[Job]?.let { context + TaskHandle(it) } ?: context }

    fun getContext(): CoroutineContext = coroutineContext
}
