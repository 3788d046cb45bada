/*
 * Shows a GameView as the whole screen and saves its game on every pause.
 */
package com.fastsoft.lines;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import game.grid.GameView;

/**
 * The app's start: shows the board and saves the game when the app goes to the background.
 */
public class lines extends Activity
{
    public GameView gameView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // gameView stays null until here, so onPause and showMenu rely on onCreate having run
        // first.
        gameView = new GameView(this);
        setContentView(gameView);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        gameView.saveGame();
    }

    /**
     * Opened by the top-left button. New game goes through the game-over reset, which keeps the
     * best score.
     */
    public void showMenu()
    {
        // There is only one item, so which is always 0 and is not checked.
        new AlertDialog.Builder(this)
            .setItems(new CharSequence[]{getString(R.string.new_game)}, (dialog, which) ->
            {
                // Setting the flag first makes checkGameOver take its game-over path.
                gameView.gameOver = true;
                gameView.checkGameOver();
            })
            .show();
    }
}
