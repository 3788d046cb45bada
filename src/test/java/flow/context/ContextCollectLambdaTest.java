/*
 * Runs ContextCollectLambda with a collector that records what it receives, and checks that it
 * emits exactly one value: the first one that isn't ContextValues.EMPTY, or EMPTY when there is no
 * such value, including when no values are passed.
 */
package flow.context;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

public class ContextCollectLambdaTest {
    static ContextValue collect(ContextValue... values) throws InterruptedException {
        List<ContextValue> emitted = new ArrayList<>();
        ContextCollectLambda lambda = new ContextCollectLambda((value, continuation) -> {
            emitted.add(value);
            return Unit.INSTANCE;
        }, values);
        // runBlocking returns only after invoke has finished, so emitted is complete when it is
        // checked.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> lambda.invoke(continuation));
        // There is exactly one emission, even when several non-empty values are passed.
        assertEquals(1, emitted.size());
        return emitted.get(0);
    }

    @Test
    public void emitsFirstValueThatIsNotTheEmptyMarker() throws InterruptedException {
        ContextValue first = new ContextValue() {}, second = new ContextValue() {};
        assertEquals(first, collect(ContextValues.EMPTY, first, second));
        assertEquals(ContextValues.EMPTY, collect(ContextValues.EMPTY, ContextValues.EMPTY));
        assertEquals(ContextValues.EMPTY, collect());
    }
}
