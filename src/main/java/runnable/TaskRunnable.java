/*
 * A Runnable whose kind picks its action. Kind 5 stops timed work, and other kinds do nothing.
 */
package runnable;

import ads.client.ConsentWorker;
import task.TaskCallback;
import work.WorkToken;

/**
 * Kind 5 is a kind 12 worker's timeout: it tells the worker's launcher to stop the token's work.
 */
public final class TaskRunnable implements Runnable {
    private final int kind;
    private final Object owner;
    private final Object token;

    public TaskRunnable(int kind, Object owner, Object token) {
        this.kind = kind;
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((TaskCallback) ((ConsentWorker) owner).target).stopWork((WorkToken) token);
                break;
        }
    }
}
