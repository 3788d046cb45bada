package game.grid;

import static org.junit.Assert.assertEquals;

import com.fastsoft.lines.lines;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest
{
    @Test
    public void startShowsBoard()
    {
        lines activity = Robolectric.buildActivity(lines.class).setup().get();
        assertEquals(9, activity.gameView.board.length);
    }
}
