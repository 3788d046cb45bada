/*
 * Drives the game's GameView inside a Robolectric activity by calling drawGame and onTouchEvent on
 * the test thread. Each drawGame call is one frame: a moving ball advances one cell per frame, and
 * the frame after it lands adds new balls. Board cells, indexed board[x][y] on a 9 by 9 grid, hold
 * a color index, or -1 for an empty cell. Helpers turn cell coordinates into tap points and read
 * pixels back from an off-screen bitmap. The lifecycle tests destroy the activity and build a new
 * one to check that the game is saved and restored.
 */
package game.grid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.fastsoft.lines.lines;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameViewTest
{
    ActivityController<lines> controller;
    GameView view;
    Bitmap screen;

    @Before
    public void start()
    {
        controller = Robolectric.buildActivity(lines.class).setup();
        view = controller.get().gameView;
        // The same bitmap is drawn into by every frame, so pixel() reads the latest frame.
        screen = Bitmap.createBitmap(view.screenWidth, view.screenHeight, Bitmap.Config.ARGB_8888);
    }

    /** Draws frames as GameThread does. */
    void frames(int count)
    {
        for(int i = 0; i < count; i++) view.drawGame(new Canvas(screen));
    }

    void tap(float x, float y)
    {
        // A single ACTION_DOWN is enough to act on; no up event is sent.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    void tapCell(int x, int y)
    {
        // This is the cell's centre. For example, with boardLeft 20 and cellSize 80, cell x 2
        // gives 20 + 160 + 40 = 220.
        tap(view.boardLeft + x * view.cellSize + view.cellSize / 2, view.boardTop + y * view.cellSize + view.cellSize / 2);
    }

    /** An empty board with the given balls, as {x, y, color} triples. */
    void board(int... balls)
    {
        // Drawing one frame first lets the start-up balls appear, so the clearing below removes
        // them too.
        frames(1);
        for(int[] column : view.board) Arrays.fill(column, -1);
        for(int i = 0; i < balls.length; i += 3) view.board[balls[i]][balls[i + 1]] = balls[i + 2];
    }

    int ballCount()
    {
        int count = 0;
        for(int[] column : view.board) for(int cell : column) if(cell >= 0) count++;
        return count;
    }

    int pixel(int x, int y)
    {
        // x is measured from the board's left edge and y from the bottom of the status bar. A y
        // below cellSize therefore falls in the top bar of buttons and next-ball previews, above
        // the board.
        return screen.getPixel(view.boardLeft + x, view.statusBarHeight + y);
    }

    @Test
    public void startShowsBoardTopBarAndButtons()
    {
        frames(1);
        assertEquals(5, ballCount());
        int cell = view.cellSize;
        for(int i = 0; i < 3; i++)
            assertEquals(view.ballBitmaps[view.nextColors[i]].getPixel(32, 32), pixel(cell * (3 + i) + cell / 2 + 3, cell / 2 + 3));
        // Top-bar cell 0 (the menu button) and cell 8 (undo) have their own background colors,
        // sampled near each cell's top left.
        assertEquals(0xFF1E3A8A, pixel(9, 9));
        assertEquals(0xFF14532D, pixel(cell * 8 + 9, 9));
        boolean scoreText = false;
        // The yellow score text is looked for anywhere in top-bar cells 1 and 2, inset by 6
        // pixels.
        for(int x = cell + 6; x < cell * 3; x++)
            for(int y = 6; y < cell - 6; y++) scoreText |= pixel(x, y) == 0xFFFFFF00;
        assertTrue(scoreText);
    }

    @Test
    public void surfaceStartsAndStopsTheDrawingThread()
    {
        // Each surfaceCreated starts a new GameThread, and surfaceDestroyed stops it before
        // returning. The second start needs a new thread, because a Java Thread can't be started
        // twice.
        view.surfaceCreated(view.holder);
        GameThread first = view.gameThread;
        assertTrue(first.isAlive());
        view.surfaceDestroyed(view.holder);
        assertFalse(first.isAlive());
        view.surfaceCreated(view.holder);
        assertTrue(view.gameThread != first && view.gameThread.isAlive());
        view.surfaceDestroyed(view.holder);
    }

    @Test
    public void moveWalksACellAFrameAndBringsThreeBalls()
    {
        board(0, 0, 2);
        int[] next = view.nextColors.clone();
        tapCell(0, 0);
        tapCell(0, 4);
        // Once the ball is selected and the target tapped, the ball walks one cell per frame: it
        // is at (0,1) after one frame and at (0,4) after four. The fifth frame adds three balls in
        // the colors that were previewed.
        frames(1);
        assertEquals(2, view.board[0][1]);
        frames(3);
        assertEquals(2, view.board[0][4]);
        assertEquals(1, ballCount());
        frames(1);
        assertEquals(4, ballCount());
        int[] spawned = new int[3];
        int k = 0;
        for(int x = 0; x < 9; x++)
            for(int y = 0; y < 9; y++)
                if(view.board[x][y] >= 0 && !(x == 0 && y == 4)) spawned[k++] = view.board[x][y];
        Arrays.sort(spawned);
        Arrays.sort(next);
        assertArrayEquals(next, spawned);
    }

    @Test
    public void walledTargetCancelsMove()
    {
        // Balls at (7,8) and (8,7) wall off the corner (8,8). No path exists, so within two frames
        // the move is dropped and the selection is cleared.
        board(0, 0, 1, 7, 8, 2, 8, 7, 3);
        tapCell(0, 0);
        tapCell(8, 8);
        frames(2);
        assertEquals(1, view.board[0][0]);
        assertEquals(-1, view.board[8][8]);
        assertEquals(3, ballCount());
        assertEquals(-1, view.selX);
    }

    @Test
    public void lineOfFiveIsRemovedAndScoredWithoutNewBalls()
    {
        // Row 8 holds color 4 at x = 1 to 4. Moving the ball from (0,7) down one cell completes a
        // run of five, which scores (5 - 4) * 5 = 5.
        board(1, 8, 4, 2, 8, 4, 3, 8, 4, 4, 8, 4, 0, 7, 4);
        tapCell(0, 7);
        tapCell(0, 8);
        frames(2);
        assertEquals(0, ballCount());
        assertEquals(5, view.score);
        // A move that clears a line brings no new balls, even after many more frames.
        frames(12);
        assertEquals(0, ballCount());
    }

    @Test
    public void crossingRunsScoreTheirCellsOnce()
    {
        // Two runs of five through (4, 4), a row and a diagonal: nine balls, (9 - 4) * 9.
        board();
        for(int i = 0; i < 9; i++)
            if(i >= 2 && i <= 6) { view.board[i][4] = 5; view.board[i][i] = 5; }
        // This ball has the same color and lies on the anti-diagonal through (4,4), but empty
        // cells separate it from the runs, so it must stay.
        view.board[8][0] = 5;
        // removeLines is called directly, with the cell to check around.
        view.removeLines(new Canvas(screen), 4, 4);
        assertEquals(45, view.score);
        assertEquals(5, view.board[8][0]);
        assertEquals(1, ballCount());
    }

    @Test
    public void fullBoardStartsOverKeepingBestScore()
    {
        board();
        for(int x = 0; x < 9; x++)
            for(int y = 0; y < 9; y++) view.board[x][y] = (x + 3 * y) % 7;
        view.board[8][8] = -1;
        view.checkGameOver();
        view.score = 30;
        view.maxScore = 10;
        // Moving the ball into the last empty cell leaves no room for new balls. The game starts
        // over with five balls and a score of 0, and keeps the higher score as the best.
        tapCell(8, 7);
        tapCell(8, 8);
        frames(3);
        assertEquals(5, ballCount());
        assertEquals(0, view.score);
        assertEquals(30, view.maxScore);
    }

    @Test
    public void undoButtonRestoresTheLastTap()
    {
        board(4, 4, 6);
        view.score = 7;
        int[] next = view.nextColors.clone();
        tapCell(4, 4);
        tapCell(4, 6);
        frames(4);
        // The undo button is top-bar cell 8. Within four frames the ball lands at (4,6) and three
        // new balls come. Undo takes all of that back, including the next colors and the score.
        tap(view.boardLeft + view.cellSize * 8 + view.cellSize / 2, view.statusBarHeight + view.cellSize / 2);
        assertEquals(1, ballCount());
        assertEquals(6, view.board[4][4]);
        assertArrayEquals(next, view.nextColors);
        assertEquals(7, view.score);
    }

    @Test
    public void undoWaitsUntilTheMovingBallArrives()
    {
        board(4, 4, 6);
        tapCell(4, 4);
        tapCell(4, 8);
        frames(1);
        // Undo is tapped while the ball is still between cells. It is never applied: the ball goes
        // on to (4,8), and three balls are added.
        tap(view.boardLeft + view.cellSize * 8 + view.cellSize / 2, view.statusBarHeight + view.cellSize / 2);
        frames(1);
        assertEquals(-1, view.board[4][4]);
        assertEquals(6, view.board[4][6]);
        frames(3);
        assertEquals(6, view.board[4][8]);
        assertEquals(4, ballCount());
    }

    @Test
    public void reloadedBoardWithTwoEmptyCellsTakesAMove() throws InterruptedException
    {
        board();
        for(int x = 0; x < 9; x++)
            for(int y = 0; y < 9; y++) view.board[x][y] = (x + 3 * y) % 7;
        view.board[8][8] = -1;
        view.board[8][7] = -1;
        view.score = 9;
        // Destroying the activity saves the board, and the new activity restores it. Moving (7,8)
        // to (8,8) leaves two empty cells, fewer than the three new balls need.
        controller.pause().stop().destroy();
        view = Robolectric.buildActivity(lines.class).setup().get().gameView;
        tapCell(7, 8);
        tapCell(8, 8);
        // The frames run on a daemon thread joined with a 10-second limit, so a frame that never
        // returns fails the assertion below instead of hanging the run. The lambda reads the view
        // field, so it draws the reloaded view.
        Thread game = new Thread(() -> frames(3));
        game.setDaemon(true);
        game.start();
        game.join(10000);
        assertFalse(game.isAlive());
        // The two balls fill the board, so the game starts over with five.
        assertEquals(9, view.maxScore);
        assertEquals(5, ballCount());
    }

    @Test
    public void menuNewGameKeepsBestScore()
    {
        board(1, 1, 1, 2, 2, 2);
        view.score = 20;
        view.maxScore = 5;
        // Top-bar cell 0 opens the menu, and item 0 starts a new game.
        tap(view.boardLeft + view.cellSize / 2, view.statusBarHeight + view.cellSize / 2);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(menu.isShowing());
        shadowOf(menu).clickOnItem(0);
        frames(1);
        assertEquals(5, ballCount());
        assertEquals(0, view.score);
        assertEquals(20, view.maxScore);
    }

    @Test
    public void leavingSavesAndNextStartRestores()
    {
        board(3, 5, 6);
        view.nextColors[0] = 4;
        view.score = 12;
        view.maxScore = 40;
        controller.pause().stop().destroy();
        GameView next = Robolectric.buildActivity(lines.class).setup().get().gameView;
        next.drawGame(new Canvas(screen));
        for(int x = 0; x < 9; x++) assertArrayEquals(view.board[x], next.board[x]);
        assertArrayEquals(view.nextColors, next.nextColors);
        assertEquals(12, next.score);
        assertEquals(40, next.maxScore);
    }

    @Test
    public void boardFitsPortraitAndLandscapeAboveTheBanner()
    {
        for(String orientation : new String[]{"port", "land"})
        {
            // 360 by 640 dp at xhdpi, which is 2 pixels per dp, gives 720 by 1280 pixels in
            // portrait and 1280 by 720 in landscape.
            RuntimeEnvironment.setQualifiers("w360dp-h640dp-" + orientation + "-xhdpi");
            GameView game = Robolectric.buildActivity(lines.class).setup().get().gameView;
            int width = game.displayMetrics.widthPixels, height = game.displayMetrics.heightPixels;
            game.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                         View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            int surfaceHeight = game.getMeasuredHeight();
            // The view measures 50 dp shorter than the screen, leaving room for the banner. At
            // density 2 that is 100 pixels, giving heights of 1180 in portrait and 620 in
            // landscape.
            assertEquals(height - (int)(50 * game.displayMetrics.density), surfaceHeight);
            game.surfaceChanged(game.holder, 0, width, surfaceHeight);
            assertTrue(orientation, game.boardLeft >= 0 && game.boardLeft + game.cellSize * 9 <= width);
            assertTrue(orientation, game.boardTop + game.cellSize * 9 <= surfaceHeight);
        }
    }
}
