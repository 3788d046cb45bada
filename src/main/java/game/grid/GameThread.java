/*
 * A render loop: draw a frame, sleep 40 ms and repeat, so at most about 25 frames a second.
 */
package game.grid;

import android.graphics.Canvas;

/**
 * Draws the game frame by frame on the surface until state is set to 2.
 */
public final class GameThread extends Thread
{
    public final GameView view;
    /**
     * volatile, so a stop request written from another thread is seen by this loop.
     */
    public volatile int state;

    public GameThread(GameView view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        while(state != 2)
        {
            Canvas canvas = view.holder.lockCanvas();
            // No canvas (the surface is not ready): the frame is skipped.
            if(canvas != null)
            {
                // Unlocking in finally posts the canvas even if drawGame throws.
                try { view.drawGame(canvas); }
                finally { view.holder.unlockCanvasAndPost(canvas); }
            }
            try { sleep(40); } catch(InterruptedException e) {}
        }
    }
}
