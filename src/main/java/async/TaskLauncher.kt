package async

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Launches coroutines for Java callers.
 */
object TaskLauncher {
    /** Launches block in scope; flags marks the arguments left to their defaults: 1 context, 2 start. */
    @JvmStatic
    fun launch(
        scope: TaskScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        flags: Int
    ): Job = scope.launch(
        if (flags and 1 != 0) EmptyCoroutineContext else context!!,
        if (flags and 2 != 0) CoroutineStart.DEFAULT else start!!,
        block
    )

    /** A coroutine dispatcher running on executor. */
    @JvmStatic
    fun dispatcherFor(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
