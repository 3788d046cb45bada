/*
 * Runs tasks one at a time over another executor. Each command is wrapped and queued, and the next
 * one is handed on only when the previous one finishes.
 */
package task;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Kind 1 runs tasks on the given executor one at a time, in the order they came.
 */
public final class SerialExecutor implements Executor {
    private final Executor executor;
    private final int kind;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor executor, int kind) {
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public synchronized void execute(Runnable command) {
        switch (kind) {
            case 1:
                tasks.add(() -> {
                    try {
                        command.run();
                    } finally {
                        next();
                    }
                });
                // A null active means nothing is running. For example, if execute(B) arrives while
                // A runs, B waits until A's finally calls next.
                if (active == null) {
                    next();
                }
                break;
        }
    }

    private synchronized void next() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
