/*
 * Builds the lines activity through setup(), so the GameView already has its screen size and
 * board, then renders one frame by calling drawGame on a Canvas over an ARGB bitmap and compresses
 * it to PNG. NATIVE graphics mode is what makes that drawing produce real pixels.
 */
package com.fastsoft.lines;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import game.grid.GameView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of the README's start command: starts the app under Robolectric and saves its
 * first frame as target/first-frame.png. Robolectric's surface gives no canvas, so the frame is
 * drawn into a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        GameView view = Robolectric.buildActivity(lines.class).setup().get().gameView;
        Bitmap frame = Bitmap.createBitmap(view.screenWidth, view.screenHeight, Bitmap.Config.ARGB_8888);
        view.drawGame(new Canvas(frame));
        // The target folder must already exist, or FileOutputStream throws.
        try(FileOutputStream out = new FileOutputStream("target/first-frame.png"))
        {
            // PNG is lossless, so the quality argument of 100 has no effect.
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First frame saved to target/first-frame.png");
    }
}
