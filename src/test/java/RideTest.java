import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class RideTest
{
    @Before
    public void start() throws Exception
    {
        Game.start("en");
    }

    private static void chooseTraining(int rider, int bull)
    {
        Game.openMenuItem(2);
        Game.untilScene(22, 10);
        for (int i = 0; i < rider; i++)
            Game.press(Game.RIGHT);
        Game.press(Game.FIRE);
        Game.untilScene(23, 10);
        for (int i = 0; i < bull; i++)
            Game.press(Game.RIGHT);
        Game.press(Game.FIRE);
        Game.untilScene(24, 10);
    }

    @Test
    public void trainingRideAnsweredReachesEightSecondsAndReturnsToTheMenu() throws Exception
    {
        chooseTraining(1, 2);
        assertEquals(1, GameState.trainingBull);
        assertEquals(2, GameState.trainingRider);
        Game.press(Game.FIRE);
        assertTrue(Game.ride(true) > 3);
        assertTrue(GameState.started);
        assertEquals(10, GameController.pageTimer);
    }

    @Test
    public void unansweredJumpsFillTheBarAndTheRiderFalls() throws Exception
    {
        chooseTraining(0, 0);
        Game.press(Game.FIRE);
        Game.ride(false);
        assertFalse(GameState.started);
        assertEquals(10, GameController.pageTimer);
    }
}
