package flow.context

import kotlinx.coroutines.flow.FlowCollector

class ContextCollectLambda(
    private val collector: FlowCollector<ContextValue>,
    private vararg val values: ContextValue
){
    // Emits the first value that differs from the shared empty marker, or the marker itself.
    suspend operator fun invoke() {

        // Uses equals, so values merely equal to the marker are skipped too.
        val value = values.firstOrNull { it != ContextValues.EMPTY } ?: ContextValues.EMPTY
        collector.emit(value)
    }
}
