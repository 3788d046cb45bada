/*
 * Implements a nine-by-nine color-lines game on a SurfaceView. It loads and saves the board, score
 * and three preview colors through SharedPreferences, paints everything on a canvas passed to
 * drawGame, and turns screen taps into a selected ball and a destination. Each drawGame call
 * advances one step of the game: seeding a new game, finding a path by breadth-first search,
 * moving the ball one cell, clearing lines of five or more, spawning the previewed balls and
 * resetting when the board fills. saveState snapshots board, flags, preview and score for undo,
 * and the surface callbacks refit the layout and start or stop the GameThread.
 */
package game.grid;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.fastsoft.lines.R;
import com.fastsoft.lines.lines;

import banner.BannerSize;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;

/**
 * Board arrays are indexed [x][y]: the first index is the horizontal cell and the second the
 * vertical one. A cell holds -1 when empty, otherwise an index into ballBitmaps.
 */
public final class GameView extends SurfaceView implements SurfaceHolder.Callback
{
    /**
     * The holder this view registers itself with as callback, so the surface methods at the end of
     * the class get called.
     */
    public final SurfaceHolder holder;
    /**
     * Replaced by a new instance in surfaceCreated when its state is 2, since a Java thread can be
     * started only once.
     */
    public GameThread gameThread;
    /**
     * Indexed by the color values 0..6 that board and nextColors hold. The constructor fills it
     * from seven resource ids counted up from R.drawable.red, so those drawables must have
     * consecutive ids in that order.
     */
    public final Bitmap[] ballBitmaps = new Bitmap[7];
    public final Bitmap iconBitmap, backBitmap;
    public final Paint paint;
    /**
     * The owning activity; its menu is opened from the top-left cell.
     */
    public final lines activity;
    /**
     * Layout in pixels, set by computeLayout: cellSize is the side of one cell, boardLeft the x
     * offset of board and top bar, boardTop the y of the first board row.
     */
    public int cellSize, boardLeft, boardTop;
    /**
     * maxScore is raised to score only when a game ends in checkGameOver, and is persisted along
     * with the game.
     */
    public int score, maxScore;
    
    public final int[][] board = new int[9][9];      // -1 = empty, 0..6 = color index
    /**
     * In this class it is only loaded, saved, snapshotted and cleared together with board.
     */
    public final int[][] cellFlags = new int[9][9];
    public final int[][] savedBoard = new int[9][9]; // undo save
    public final int[][] savedCellFlags = new int[9][9];
    public final int[] nextColors = new int[3];       // next 3 colors
    public final int[] savedNextColors = new int[3];
    public int savedScore;
    /**
     * Cells of the found route, path[i] = {x, y} with the start cell at index 0; rows past
     * pathLength have x set to -1.
     */
    public final int[][] path = new int[9*9][2];
    /**
     * pathStep is the index of the next path cell the ball moves into; pathLength counts the path
     * cells and is 81 while no path is known.
     */
    public int pathStep = 2, pathLength = 9 * 9;
    /**
     * Destination of the last computed path, kept so removeLines can check the landing cell after
     * the walk.
     */
    public int moveX = -1, moveY = -1;
    /**
     * Cell picked for the spawned ball currently being placed.
     */
    public int spawnX, spawnY;
    public final int[][] removedBalls = new int[25][3]; // x, y, color
    /**
     * animStep is -1 when no removal animation runs and 0..9 while one plays; spawnCount is how
     * many preview balls the next round places, at most 3.
     */
    public int animStep = -1, spawnCount = 3;
    
    public int selX = -1, selY = -1;   // currently selected ball
    public int destX = -1, destY = -1; // destination
    /**
     * Frame counter 1..12 of the bouncing selected ball, reset to 0 while nothing is selected.
     */
    public int animFrame;
    /**
     * ballSelected tells the touch handler whether the next tap on an empty cell picks a
     * destination; pathPending stays true until the path for the current destination has been
     * searched.
     */
    public boolean ballSelected, pathPending = true, pathFound, gameOver;
    public int screenWidth, screenHeight;
    /**
     * Set by undo while it copies the snapshot back; drawGame skips its whole frame while it is
     * true.
     */
    public boolean restoring;
    public final DisplayMetrics displayMetrics;
    /**
     * When true, the next drawGame seeds a fresh game with five random balls.
     */
    public boolean needsInit = true;
    /**
     * Only set on API levels from VANILLA_ICE_CREAM on; otherwise 0, so layout and drawing start
     * at the top of the surface.
     */
    public int statusBarHeight;
    /**
     * Cleared while surfaceChanged updates the dimensions and set again once it is done.
     */
    public boolean surfaceReady;

    /**
     * Loads the bitmaps, restores any saved game, reads the display size and computes the layout;
     * the game thread is created here but started only in surfaceCreated.
     */
    public GameView(lines context)
    {
        super(context);
        activity = context;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The bitmaps decode at their native size.
        opts.inScaled = false;
        opts.inDither = true;

        // Load the 7 ball bitmaps
        for(int i = 0; i < ballBitmaps.length; i++)
            ballBitmaps[i] = BitmapFactory.decodeResource(context.getResources(), R.drawable.red+i, opts);
        iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon, opts);
        backBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.back, opts);

        // Restore saved game state
        SharedPreferences prefs = context.getSharedPreferences("com.fastsoft.lines", Context.MODE_PRIVATE);

        // Missing keys give -1 (empty) for board cells and 0 for everything else. A key joins the
        // prefix, i*9 and j as text, e.g. i = 2, j = 3 gives "pole183"; since j is a single digit,
        // the 81 keys stay distinct.
        if(prefs != null)
        {
            // Restore board
            for(int i = 0; i < 9; i++)
                for(int j = 0; j < 9; j++)
                    board[i][j] = prefs.getInt("pole" + i*9 + j, -1);
            // Restore cell flags
            for(int i = 0; i < 9; i++)
                for(int j = 0; j < 9; j++)
                    cellFlags[i][j] = prefs.getInt("map" + i*9 + j, 0);
            // Restore next colors
            nextColors[0] = prefs.getInt("nextcol0", 0);
            nextColors[1] = prefs.getInt("nextcol1", 0);
            nextColors[2] = prefs.getInt("nextcol2", 0);
            // Restore score
            score = prefs.getInt("score", 0);
            // With nothing stored, score and all three preview colors are 0, so needsInit stays
            // true and drawGame seeds a new game; a stored game with score 0 and preview 0,0,0 is
            // reseeded the same way.
            maxScore = prefs.getInt("maxscore", 0);
            // A score or preview colors mean a saved game to continue
            if(score > 0 || nextColors[0] > 0 || nextColors[1] > 0 || nextColors[2] > 0)
                needsInit = false;
        } else
        {
            // No preferences: clear board
            for(int i = 0; i < 9; i++)
                for(int j = 0; j < 9; j++)
                    board[i][j] = -1;
            for(int i = 0; i < 9; i++)
                for(int j = 0; j < 9; j++)
                    cellFlags[i][j] = 0;
        }

        // Snapshots the loaded state so an undo before the first tap restores it rather than the
        // zero-filled arrays, whose 0 would read as color 0.
        saveState();

        displayMetrics = context.getResources().getDisplayMetrics();
        // Initial size from the display; surfaceChanged later replaces it with the surface size
        // minus the status bar.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
        {
            // Looks up the platform status_bar_height dimension by name; if it is not found, the
            // height stays 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = (resourceId > 0) ? getResources().getDimensionPixelSize(resourceId) : 0;
        }
        paint = new Paint();
        holder = getHolder();
        holder.addCallback(this);
        // Depends on screenWidth, screenHeight and statusBarHeight being set above.
        computeLayout();

        gameThread = new GameThread(this);
        setFocusable(true);
    }
    
    /**
     * Takes corner plus size instead of two corners and draws with the paint's current color and
     * style.
     */
    public static void drawBox(Canvas canvas, int left, int top, int width, int height, Paint paint)
    { canvas.drawRect(left, top, left + width, top + height, paint); }

    /**
     * Called after loading, after seeding a new game and on each board tap taken while no move is
     * pending, so undo returns to the state before the latest such tap.
     */
    public final void saveState()
    {
        for(int i = 0; i < 9; i++)
            for(int j = 0; j < 9; j++)
                savedBoard[i][j] = board[i][j];
        for(int i = 0; i < 9; i++)
            for(int j = 0; j < 9; j++)
                savedCellFlags[i][j] = cellFlags[i][j];
        savedNextColors[0] = nextColors[0];
        savedNextColors[1] = nextColors[1];
        savedNextColors[2] = nextColors[2];
        savedScore = score;
    }
    /**
     * The box is one pixel smaller than width and height, so its right and bottom edges stay
     * inside the given area; the paint is left in STROKE style.
     */
    public final void drawOutline(Canvas canvas, int left, int top, int width, int height)
    {
        paint.setStyle(Paint.Style.STROKE);
        drawBox(canvas, left, top, width - 1, height - 1, paint);
    }
    /**
     * Sets spawnCount to the number of free cells capped at 3, e.g. 2 free cells gives 2. With no
     * free cell the game ends: board and flags are cleared, maxScore takes score if higher, score
     * is zeroed and needsInit makes the next drawGame seed a new game.
     */
    public final void checkGameOver()
    {
        spawnCount = 0;
        for(int i = 0; i < 9; i++)
            for(int j = 0; j < 9; j++)
                if(board[i][j] == -1) spawnCount++;
        if(spawnCount > 2) spawnCount = 3; else
        if(spawnCount == 0) gameOver = true;

        if(gameOver)
        {
            needsInit = true;
            gameOver = false;
            for(int i = 0; i < 9; i++)
                for(int j = 0; j < 9; j++)
                    board[i][j] = -1;
            for(int i = 0; i < 9; i++)
                for(int j = 0; j < 9; j++)
                    cellFlags[i][j] = 0;
            selX = -1;
            selY = -1;
            animFrame = 0;
            if(score > maxScore) maxScore = score;
            score = 0;
            spawnCount = 3;
            restoring = false;
        }
    }
    /**
     * Portrait: nine cells span the width, e.g. 1080 px gives cellSize 120 and boardTop 132 plus
     * the status bar. In both orientations the board starts one cell plus 12 px below the status
     * bar, leaving that first row for the top bar.
     */
    public final void computeLayout()
    {
        if(screenHeight > screenWidth)
        {
            cellSize = screenWidth / 9;
            boardLeft = 0;
        } else
        {
            // Landscape: ten rows of height, one for the top bar, below the 12 px gap and the status
            // bar, board centered; 1920×1080 with no status bar gives cellSize 106 and boardLeft
            // (1920 - 954) / 2 = 483.
            cellSize = (screenHeight - 12 - statusBarHeight) / 10;
            boardLeft = (screenWidth - cellSize * 9) / 2;
        }
        boardTop = cellSize + 12 + statusBarHeight;
    }

    /**
     * A random int's remainder by 7 lies in -6..6, and Math.abs maps it to 0..6. The generator is
     * seeded with the current time in milliseconds.
     */
    public final void rollNextColors()
    {
        Date date = new Date();
        Random random = new Random(date.getTime());
        nextColors[0] = Math.abs(random.nextInt() % 7);
        nextColors[1] = Math.abs(random.nextInt() % 7);
        nextColors[2] = Math.abs(random.nextInt() % 7);
    }

    /**
     * Blinks the removed balls. Each call advances animStep and only odd steps draw, so after
     * removeLines sets 0 the balls appear on steps 1, 3, 5, 7 and 9, and the call at step 9 sets
     * -1. Their board cells are already empty, so they show blank in between. The list ends at the
     * first row whose x is negative.
     */
    public final void animateRemoved(Canvas canvas, int[][] removedList)
    {
        if(animStep < 0) return;
        if(animStep > 8) { animStep = -1; return; }
        animStep++;
        if(animStep % 2 == 0) return;
        int i = 0;
        while(removedList[i][0] >= 0)
        {
            int x = removedList[i][0], y = removedList[i][1], color = removedList[i][2];
            if(color >= 0 && color < ballBitmaps.length)
            {
                // Same inset as ordinary balls: 6 px in from the left and bottom of the cell.
                Rect rect = new Rect(x * cellSize + 6 + boardLeft, y * cellSize + boardTop,
                                      x * cellSize + cellSize + boardLeft, y * cellSize + boardTop + cellSize - 6);
                canvas.drawBitmap(ballBitmaps[color], null, rect, paint);
            }
            i++;
        }
    }

    /**
     * Each call first advances the game by one step and then paints the whole frame. The update
     * branches exclude each other: seeding when needsInit, otherwise path search, walking and
     * finishing a move once both a selected cell and a destination are set.
     */
    public final void drawGame(Canvas canvas)
    {
        if(restoring) return;

        // Initial game
        if(needsInit)
        {
            // Drops five balls of random colors on distinct empty cells; k-- retries a draw that
            // hit an occupied cell. Then it rolls the first preview and snapshots for undo.
            needsInit = false;
            Date date = new Date();
            Random random = new Random(date.getTime());
            for(int k = 0; k < 5; k++)
            {
                int x = Math.abs(random.nextInt() % 9);
                int y = Math.abs(random.nextInt() % 9);
                int color = Math.abs(random.nextInt() % 7);
                if(board[x][y] == -1)
                    board[x][y] = color;
                else k--;
            }
            rollNextColors();
            saveState();
        }
        // Handle path animation (ball movement along path)
        else if(selX >= 0 && selY >= 0 && destX >= 0 && destY >= 0)
        {
            // Compute path if pending
            if(pathPending)
            {
                // Runs once per destination. The search steps orthogonally and only through empty
                // cells; the start cell holds the ball but is marked visited, so it is never
                // entered again.
                pathPending = false;
                moveX = destX;
                moveY = destY;
                pathFound = false;
                pathLength = 9 * 9;
                int[][][] parent = new int[9][9][2];
                boolean[][] visited = new boolean[9][9];
                // BFS
                LinkedList<int[]> queue = new LinkedList<int[]>();
                queue.add(new int[]{selX, selY});
                visited[selX][selY] = true;
                int[][] dirs = {{0,1},{0,-1},{1,0},{-1,0}};
                while(!queue.isEmpty())
                {
                    int[] pos = queue.poll();
                    int cr = pos[0], cc = pos[1];
                    if(cr == destX && cc == destY)
                    {
                        pathFound = true;
                        // Reconstruct path, start cell included
                        ArrayList<int[]> pathList = new ArrayList<int[]>();
                        int rr = destX, rc = destY;
                        while(true)
                        {
                            // Walks the parent links back from the destination and prepends each
                            // cell, so path[0] is the start. E.g. from (0,0) to (2,0) on an empty
                            // row the path is (0,0), (1,0), (2,0) and pathLength is 3.
                            pathList.add(0, new int[]{rr, rc});
                            if(rr == selX && rc == selY) break;
                            int[] pp = parent[rr][rc];
                            rr = pp[0]; rc = pp[1];
                        }
                        pathLength = pathList.size();
                        for(int i = 0; i < pathLength; i++)
                        { path[i][0] = pathList.get(i)[0]; path[i][1] = pathList.get(i)[1]; }
                        // Fill remaining with -1
                        for(int i = pathLength; i < path.length; i++)
                        { path[i][0] = -1; }
                        break;
                    }
                    for(int[] d : dirs)
                    {
                        int nr = cr + d[0], nc = cc + d[1];
                        if(nr >= 0 && nr < 9 && nc >= 0 && nc < 9 && board[nr][nc] == -1 && !visited[nr][nc])
                        {
                            visited[nr][nc] = true;
                            parent[nr][nc] = new int[]{cr, cc};
                            queue.add(new int[]{nr, nc});
                        }
                    }
                }
                // With no route pathFound stays false, so the finishing branch runs on this same
                // call with no removal and no spawn, which drops the selection.
                if(pathFound)
                    pathStep = 1;
            }

            // Animate ball along path
            if(pathFound && pathStep > 0 && pathStep < pathLength)
            {
                // One cell per frame: the ball is copied into path[pathStep] and the previous cell
                // emptied. In the three-cell example steps 1 and 2 move the ball, then pathStep 3
                // equals pathLength and the walk ends.
                board[path[pathStep][0]][path[pathStep][1]] = board[path[pathStep-1][0]][path[pathStep-1][1]];
                board[path[pathStep-1][0]][path[pathStep-1][1]] = -1;
                pathStep++;
            } else if(animStep < 0)
            {
                // Path animation complete
                if(pathFound)
                {
                    // Check for line formation
                    removeLines(canvas, moveX, moveY);
                }
                // Spawn new balls
                if(pathFound && animStep < 0)
                {
                    // Reached only when removeLines left animStep negative, so a move that clears
                    // a line brings no new balls. Each spawned ball takes nextColors[k] and is
                    // checked for lines. spawnCount is first recounted from this board, which a
                    // load or an undo may have replaced since the last round.
                    checkGameOver();
                    // Places spawnCount previewed balls on random empty cells, retrying occupied
                    // ones with k--, and checks each for a line; removeLines returns at once while
                    // an earlier removal from this loop is still animating.
                    for(int k = 0; k < spawnCount; k++)
                    {
                        Date date = new Date();
                        Random random = new Random(date.getTime());
                        spawnX = Math.abs(random.nextInt() % 9);
                        spawnY = Math.abs(random.nextInt() % 9);
                        Math.abs(random.nextInt() % 7); // color draw is not used
                        if(board[spawnX][spawnY] == -1)
                        {
                            board[spawnX][spawnY] = nextColors[k];
                            removeLines(canvas, spawnX, spawnY);
                        } else k--;
                    }
                    // A fresh preview comes only after spawning; a move that cleared a line keeps
                    // the current preview for the next move.
                    rollNextColors();
                }
                // Reset selection
                selX = -1; selY = -1;
                // Clearing the move lets the touch handler accept board taps again and makes the
                // next destination trigger a new search.
                destX = -1; destY = -1;
                pathStep = 1;
                pathLength = 9 * 9;
                pathPending = true;
                pathFound = false;
                for(int i = 0; i < path.length; i++)
                { path[i][0] = -1; }
                // Ends the game if the spawned balls filled the board.
                checkGameOver();
            }
        }

        // Clear background
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // Black fill over the surface below the status bar, then gray frames around the board and
        // around the top bar.
        drawBox(canvas, 0, statusBarHeight, screenWidth, screenHeight, paint);
        paint.setColor(Color.rgb(192, 192, 192));
        paint.setStyle(Paint.Style.STROKE);
        drawBox(canvas, boardLeft, boardTop - 6, cellSize * 9 + 4, cellSize * 9 + 4, paint);
        drawBox(canvas, boardLeft, statusBarHeight, cellSize * 9 + 4, boardTop - 7 - statusBarHeight, paint);

        // Draw board
        for(int x = 0; x < 9; x++)
        {
            for(int y = 0; y < 9; y++)
            {
                // Each cell is a gray square one pixel narrower than cellSize, so the black
                // background shows as grid lines.
                int cx = cellSize * x + 3 + boardLeft;
                int cy = cellSize * y + boardTop - 3;
                paint.setStyle(Paint.Style.FILL);
                drawBox(canvas, cx, cy, cellSize - 1, cellSize - 1, paint);

                // Preview cells in the top bar
                if(y == 0 && (x >= 3 && x <= 5))
                {
                    // Gray slots for the preview in top-bar columns 3 to 5, painted while the
                    // first board row is drawn.
                    int bx = cellSize * x + 3 + boardLeft;
                    int by = statusBarHeight + 3;
                    paint.setStyle(Paint.Style.FILL);
                    drawBox(canvas, bx, by, cellSize - 1, cellSize - 1, paint);
                }

                // Draw ball if present
                if(board[x][y] >= 0)
                {
                    int cb = board[x][y];
                    Rect rect = new Rect(cellSize * x + 6 + boardLeft, cellSize * y + boardTop,
                                          cellSize * x + cellSize + boardLeft, cellSize * y + boardTop + cellSize - 6);
                    canvas.drawBitmap(ballBitmaps[cb], null, rect, paint);
                }
            }
        }

        // Draw next 3 balls in the top bar
        for(int i = 3; i < 6; i++)
        {
            // nextColors[0], [1] and [2] go into columns 3, 4 and 5.
            int cb = nextColors[i - 3];
            Rect rect = new Rect(cellSize * i + 6 + boardLeft, statusBarHeight + 6,
                                  cellSize * i + cellSize + boardLeft, statusBarHeight + cellSize);
            canvas.drawBitmap(ballBitmaps[cb], null, rect, paint);
        }

        // Draw decorations

        // Left outline
        drawOutline(canvas, 5 + boardLeft, statusBarHeight + 5, cellSize - 4, cellSize - 4);
        // Right outline
        drawOutline(canvas, cellSize * 8 + 5 + boardLeft, statusBarHeight + 5, cellSize - 4, cellSize - 4);
        // Menu icon
        Rect rect = new Rect(6 + boardLeft, statusBarHeight + 6,
                              cellSize - 2 + boardLeft, statusBarHeight + cellSize - 2);
        // Column 0 holds the menu icon and column 8 the undo icon; onTouchEvent hit-tests the same
        // columns.
        canvas.drawBitmap(iconBitmap, null, rect, paint);
        // Undo icon
        rect = new Rect(cellSize * 8 + 6 + boardLeft, statusBarHeight + 6, cellSize * 9 - 2 + boardLeft, statusBarHeight + cellSize - 2);
        canvas.drawBitmap(backBitmap, null, rect, paint);

        // Score outlines
        drawOutline(canvas, cellSize + 5 + boardLeft, statusBarHeight + 5, cellSize * 2 - 6, cellSize - 4);
        drawOutline(canvas, cellSize * 6 + 5 + boardLeft, statusBarHeight + 5, cellSize * 2 - 4, cellSize - 4);

        // Score text
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        paint.setTextSize(cellSize * 0.8F);
        // ascent is negative, so subtracting half of ascent plus descent centers the text
        // vertically in the top bar. Both numbers are right-aligned: score ends at the right edge
        // of column 7, maxScore at that of column 2.
        float txtOffset = paint.getFontMetrics().ascent + paint.getFontMetrics().descent;
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(Integer.toString(score), cellSize * 8 - 5 + boardLeft, statusBarHeight + 4 + cellSize / 2 - txtOffset / 2, paint);
        canvas.drawText(Integer.toString(maxScore), cellSize * 3 - 5 + boardLeft, statusBarHeight + 4 + cellSize / 2 - txtOffset / 2, paint);

        // Selection highlight
        paint.setColor(Color.rgb(192, 192, 192));
        // Bounce offsets grow with screen height in steps of 540 px, at least 1; e.g. 1080 px
        // gives 2.
        int scale = screenHeight / 540;
        if(scale < 1) scale = 1;
        // The bounce stops once a path is found, while the ball walks. Each frame the selected
        // cell is repainted gray and the ball drawn in a rect that depends on animFrame, in four
        // phases of three frames over a cycle of 12.
        if(selX >= 0 && selY >= 0 && !pathFound)
        {
            animFrame++;
            if(animFrame > 12) animFrame = 1;
            int cx = cellSize * selX + 3 + boardLeft;
            int cy = cellSize * selY + boardTop - 3;
            paint.setStyle(Paint.Style.FILL);
            drawBox(canvas, cx, cy, cellSize - 1, cellSize - 1, paint);
            // Animated ball size
            if(animFrame < 4)
            {
                int cb = board[selX][selY];
                rect = new Rect(cellSize * selX + 6 + boardLeft, cellSize * selY + boardTop - animFrame,
                                cellSize * selX + cellSize + boardLeft, cellSize * selY + boardTop + cellSize - animFrame * scale * 2 - 6 * scale);
                canvas.drawBitmap(ballBitmaps[cb], null, rect, paint);
            } else if(animFrame < 7)
            {
                int cb = board[selX][selY];
                rect = new Rect(cellSize * selX + 6 + boardLeft, cellSize * selY + boardTop - 6 + animFrame * scale,
                                cellSize * selX + cellSize + boardLeft, cellSize * selY + boardTop + cellSize + animFrame * scale * 2 - 18 * scale);
                canvas.drawBitmap(ballBitmaps[cb], null, rect, paint);
            } else if(animFrame < 10)
            {
                int cb = board[selX][selY];
                rect = new Rect(cellSize * selX + 6 + boardLeft, cellSize * selY + boardTop - 6 + animFrame * scale,
                                cellSize * selX + cellSize + boardLeft, cellSize * selY + boardTop + cellSize - 6);
                canvas.drawBitmap(ballBitmaps[cb], null, rect, paint);
            } else if(animFrame < 13)
            {
                int cb = board[selX][selY];
                rect = new Rect(cellSize * selX + 6 + boardLeft, cellSize * selY + boardTop + 12 * scale - animFrame * scale,
                                cellSize * selX + cellSize + boardLeft, cellSize * selY + boardTop + cellSize - 6);
                canvas.drawBitmap(ballBitmaps[cb], null, rect, paint);
            }
        } else animFrame = 0;

        // Removed ball animation
        if(animStep >= 0)
            animateRemoved(canvas, removedBalls);
    }

    /**
     * Writes the same keys the constructor reads back; apply updates the preferences in memory at
     * once and writes them to disk asynchronously.
     */
    public final void saveGame()
    {
        SharedPreferences prefs = getContext().getSharedPreferences("com.fastsoft.lines", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if(editor != null)
        {
            for(int i = 0; i < 9; i++)
                for(int j = 0; j < 9; j++)
                    editor.putInt("pole" + i*9 + j, board[i][j]);
            for(int i = 0; i < 9; i++)
                for(int j = 0; j < 9; j++)
                    editor.putInt("map" + i*9 + j, cellFlags[i][j]);
            editor.putInt("nextcol0", nextColors[0]);
            editor.putInt("nextcol1", nextColors[1]);
            editor.putInt("nextcol2", nextColors[2]);
            editor.putInt("score", score);
            editor.putInt("maxscore", maxScore);
            editor.apply();
        }
    }
    /**
     * Collects, along the four axes through (x, y), each run of at least five balls of that cell's
     * color. The backward loop starts at i = 0 and includes (x, y), the forward loop at 1, so the
     * cell counts once per axis; crossing runs both contain it, which the set below removes.
     */
    public final void removeLines(Canvas canvas, int x, int y)
    {
        // Does nothing while a removal animates, or for a negative coordinate or an empty cell.
        if(animStep >= 0 || x < 0 || y < 0 || board[x][y] < 0) return;

        int origColor = board[x][y];
        ArrayList<int[]> lineCells = new ArrayList<int[]>();

        int[][] dirs = {{1,0},{0,1},{1,1},{1,-1}};
        for(int d = 0; d < 4; d++)
        {
            int[] dir = dirs[d];
            ArrayList<int[]> currentLine = new ArrayList<int[]>();
            // Negative direction
            for(int i = 0; i < 9; i++)
            {
                int nr = x - dir[0] * i, nc = y - dir[1] * i;
                if(nr < 0 || nr >= 9 || nc < 0 || nc >= 9) break;
                if(board[nr][nc] != origColor) break;
                currentLine.add(new int[]{nr, nc});
            }
            // Positive direction
            for(int i = 1; i < 9; i++)
            {
                int nr = x + dir[0] * i, nc = y + dir[1] * i;
                if(nr < 0 || nr >= 9 || nc < 0 || nc >= 9) break;
                if(board[nr][nc] != origColor) break;
                currentLine.add(new int[]{nr, nc});
            }
            if(currentLine.size() >= 5)
                lineCells.addAll(currentLine);
        }

        if(lineCells.isEmpty()) return;

        // Remove duplicates
        HashSet<String> set = new HashSet<String>();
        ArrayList<int[]> unique = new ArrayList<int[]>();
        for(int[] cell : lineCells)
        {
            String key = cell[0] + "," + cell[1];
            if(set.add(key)) unique.add(cell);
        }

        // Score: (n - 4) * n for n removed balls
        int sz = unique.size();
        // E.g. 5 balls score 5, 6 score 12, and two crossing runs of five sharing one cell give 9
        // balls and 45 points.
        score += (sz - 4) * sz;

        // Animate removal
        int idx = 0;
        for(int[] cell : unique)
        {
            if(idx < removedBalls.length)
            {
                // Each cell is recorded for the blink animation and emptied on the board right
                // away.
                removedBalls[idx][0] = cell[0];
                removedBalls[idx][1] = cell[1];
                removedBalls[idx][2] = origColor;
                board[cell[0]][cell[1]] = -1;
                idx++;
            }
        }
        // Terminator for animateRemoved; the first frame is then drawn at once.
        if(idx < removedBalls.length) removedBalls[idx][0] = -1;
        animStep = 0;
        animateRemoved(canvas, removedBalls);
    }

    /**
     * Restores the snapshot from saveState; maxScore is left untouched. Like board taps, it is
     * ignored while a destination is set, i.e. until the current move finishes.
     */
    public final void undo()
    {
        if(destX != -1 && destY != -1) return;
        restoring = true;
        for(int i = 0; i < 9; i++)
            for(int j = 0; j < 9; j++)
                board[i][j] = savedBoard[i][j];
        for(int i = 0; i < 9; i++)
            for(int j = 0; j < 9; j++)
                cellFlags[i][j] = savedCellFlags[i][j];
        nextColors[0] = savedNextColors[0];
        nextColors[1] = savedNextColors[1];
        nextColors[2] = savedNextColors[2];
        score = savedScore;
        restoring = false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Leaves room for a banner: when at least 320 by 370 px are offered, the measured height
        // shrinks by the standard banner height times the display density.
        if(width >= 320 && height >= 370)
            setMeasuredDimension(width, height - (int)(displayMetrics.density * BannerSize.STANDARD.height));
        else
            setMeasuredDimension(width, height);
    }

    /**
     * Handles only ACTION_DOWN and consumes every event. Top-bar taps left of the first cell open
     * the menu and right of column 8 undo; other taps reach the board only while no destination is
     * pending.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        int x, y;
        Rect rect;
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(event.getY() > statusBarHeight && event.getY() < cellSize + statusBarHeight && (event.getX() - boardLeft) < cellSize)
            { activity.showMenu(); return true; }
            if(event.getY() > statusBarHeight && event.getY() < cellSize + statusBarHeight && (event.getX() - boardLeft) > cellSize * 8)
            {
                undo();
                return true;
            }
            // x is relative to the board's left edge; y stays absolute and is compared against
            // cell rects shifted by boardTop.
            x = (int)event.getX() - boardLeft;
            y = (int)event.getY();
            if(destX == -1 && destY == -1)
            {
                // Snapshot before the tap can start a move; the tap that picks a destination is
                // the last one before the move, so undo then returns to the position before it.
                saveState();
                for(int i = 0; i < 9; i++)
                {
                    for(int j = 0; j < 9; j++)
                    {
                        rect = new Rect(i * cellSize + 1, j * cellSize + (boardTop-1),
                                        i * cellSize + 1 + cellSize, j * cellSize + cellSize + (boardTop - 1));
                        // With no selection a tap on a ball selects it; with a selection a tap on
                        // an empty cell sets the destination and a tap on another ball moves the
                        // selection there.
                        if(rect.contains(x, y) && board[i][j] >= 0 && !ballSelected)
                        {
                            selX = i; selY = j;
                            ballSelected = true;
                            break;
                        }
                        if(rect.contains(x, y) && board[i][j] == -1 && ballSelected)
                        {
                            destX = i; destY = j;
                            ballSelected = false;
                            break;
                        }
                        if(rect.contains(x, y) && board[i][j] > -1 && ballSelected)
                        {
                            selX = i; selY = j;
                            ballSelected = true;
                            break;
                        }
                        // Cells the tap misses clear the selection while none is held, or clear
                        // the destination while one is, so a tap off the board keeps a held
                        // selection.
                        if(!ballSelected)
                        {
                            selX = -1; selY = -1;
                        } else
                        {
                            destX = -1; destY = -1;
                        }
                    }
                    // Stops scanning columns once a destination has been set; after a plain
                    // selection the scan runs on, but the remaining cells only reset destX and
                    // destY.
                    if((selX != -1 && selY != -1 && !ballSelected) ||
                            (destX != -1 && destY != -1 && ballSelected))
                        break;
                }
            }
        }
        return true;
    }

    // SurfaceHolder.Callback
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        // The status bar is taken off the longer side: the height in portrait, the width in
        // landscape. The layout is recomputed only when the resulting size differs from the stored
        // one.
        surfaceReady = false;
        boolean layoutChanged = false;
        int oldWidth = screenWidth;
        int oldHeight = screenHeight;
        if(height > width)
        {
            if(oldWidth != width || oldHeight != (height - statusBarHeight))
                layoutChanged = true;
        } else
        {
            if(oldWidth != width - statusBarHeight || oldHeight != height)
                layoutChanged = true;
        }
        screenWidth = width;
        screenHeight = height;
        if(height > width)
            screenHeight = height - statusBarHeight;
        else
            screenWidth = width - statusBarHeight;
        if(layoutChanged) computeLayout();
        surfaceReady = true;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder)
    {
        // A thread whose state surfaceDestroyed set to 2 has been joined and cannot be started
        // again, so a new one replaces it; otherwise the current thread is started.
        if(gameThread.state == 2)
        {
            gameThread = new GameThread(this);
            gameThread.start();
        } else
            gameThread.start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder)
    {
        // Sets state to 2 and waits for the thread to end, retrying the join after each interrupt,
        // so this returns only once the thread has finished.
        gameThread.state = 2;
        for(boolean retry = true; retry;)
            try
            {
                gameThread.join();
                retry = false;
            } catch(InterruptedException e) {}
    }
}
