/*
 * Adapts a Kotlin Function1 completion callback to the kind it was made with. Kind 2 forwards the
 * cause to a CompletionListener, other kinds do nothing, and every call returns Unit.
 */
package async;

import actor.CompletionListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A job's completion handler. Kind 2 hands the cause to a CompletionListener.
 */
public final class CompletionHandler implements Function1<Throwable, Unit> {
    private final int kind;
    private final Object target;

    public CompletionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Throwable cause) {
        switch (kind) {
            case 2:
                ((CompletionListener) target).invoke(cause);
                break;
        }
        return Unit.INSTANCE;
    }
}
