/*
 * Pairs a Future with one run, so stopWork can cancel exactly that run.
 */
package work;

import java.util.concurrent.Future;

/**
 * Stands for one run of a piece of work, and holds that work.
 */
public final class WorkToken {
    public final Future<?> work;

    public WorkToken(Future<?> work) {
        this.work = work;
    }
}
