/*
 * Routes commands by kind. Only kind 1 does anything, handing each command to a Handler stored on
 * its owner.
 */
package executor;

import android.os.Handler;

import java.util.concurrent.Executor;

import ads.client.ConsentWorker;

/**
 * Runs tasks on the main thread. Kind 1 posts them to the main-thread handler of a kind 6
 * ConsentWorker.
 */
public final class MainThreadExecutor implements Executor {
    private final int kind;
    private final Object owner;

    public MainThreadExecutor(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
            case 1:
                ((Handler) ((ConsentWorker) owner).lock).post(command);
                break;
        }
    }
}
