/*
 * Drives the game with simulated key presses to check training rides: choosing a rider and a bull
 * from two lists, riding with or without answering jumps, pausing, and how marks fill a
 * GameBoard's bar. Each test first restarts the game in English through the @Before method. The
 * menu tests lead from menu item 2 through scenes 22 and 23 to 24, while the last two tests drive
 * a GameBoard directly by setting its static gameState and the frame time.
 */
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

    /**
     * The four LEFT presses bring the cursor back to the first entry before the RIGHT presses
     * count from it, so rider and bull are zero-based list positions; chooseTraining(1, 2) presses
     * RIGHT once on the rider list and twice on the bull list.
     */
    private static void chooseTraining(int rider, int bull)
    {
        Game.openMenuItem(2);
        Game.untilScene(22, 10);
        // the lists keep their place between visits
        Game.press(Game.LEFT, Game.LEFT, Game.LEFT, Game.LEFT);
        for (int i = 0; i < rider; i++)
            Game.press(Game.RIGHT);
        Game.press(Game.FIRE);
        Game.untilScene(23, 10);
        Game.press(Game.LEFT, Game.LEFT, Game.LEFT, Game.LEFT);
        for (int i = 0; i < bull; i++)
            Game.press(Game.RIGHT);
        Game.press(Game.FIRE);
        Game.untilScene(24, 10);
    }

    @Test
    public void trainingRideAnsweredReachesEightSecondsAndReturnsToTheMenu() throws Exception
    {
        Game.openMenuItem(2);
        Game.untilScene(22, 10);
        Object riders = Game.screen();
        // Three RIGHT presses land on the fourth rider; pageTimer still reading 22 after FIRE
        // shows the choice was refused.
        Game.press(Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.FIRE);
        // Vitao is locked until 12000 points
        assertEquals(22, GameController.pageTimer);
        assertFalse(((BaseScreen) riders).selectable);
        Game.press(Game.LEFT_SOFT);
        chooseTraining(1, 2);
        assertEquals(1, GameState.trainingRider);
        assertEquals(2, GameState.trainingBull);
        Game.press(Game.FIRE);
        // Passing true answers the jumps; the ride must report more than 3, and the game should
        // still count as started and be back on scene 10.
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

    @Test
    public void listsShowTheRatingsAndTheChampionshipRides() throws Exception
    {
        GameState state = (GameState) Game.field(Context.controller, "settings");
        // One usage is recorded before the lists open, so the second bull entry is expected to
        // show a ride count of 1.
        state.incrementUsage(1, 2);
        Game.openMenuItem(2);
        Game.untilScene(22, 10);
        Game.press(Game.RIGHT);
        assertEquals(Assets.riderAgility[1], Game.field(Game.screen(), "firstStars"));
        assertEquals(Assets.riderSkill[1], Game.field(Game.screen(), "secondStars"));
        Game.press(Game.FIRE);
        Game.untilScene(23, 10);
        Game.press(Game.RIGHT);
        assertEquals(Assets.bullStrength[1], Game.field(Game.screen(), "firstStars"));
        assertEquals(Assets.bullStamina[1], Game.field(Game.screen(), "secondStars"));
        assertEquals(GameTexts.ridesLabel + " 1", Game.field(Game.screen(), "countText"));
    }

    @Test
    public void pauseStopsTheClockAndThePauseMenuLeadsBackOrOut() throws Exception
    {
        chooseTraining(0, 0);
        Game.press(Game.FIRE);
        Game.frames(60);
        Game.press(Game.LEFT_SOFT);
        int atPause = GameState.progress;
        Game.frames(100);
        Game.press(Game.LEFT_SOFT);
        Game.frames(8);
        Game.press(Game.LEFT_SOFT);
        // Of the 100 paused frames, at most part may count: progress since the pause must grow,
        // but by less than 20 * 25 = 500.
        assertTrue(GameState.progress - atPause < 20 * 25);
        assertTrue(GameState.progress > atPause);
        // the pause menu, back to the ride, then leave
        Game.press(Game.RIGHT_SOFT);
        Game.untilScene(50, 5);
        assertEquals(GameTexts.pauseMenuLabel, ((BaseScreen) Game.screen()).title);
        Game.press(Game.LEFT_SOFT);
        assertTrue(Game.screen() instanceof MainScreen);
        // Two RIGHT_SOFT presses reach the help page, and one more leads to scene 10.
        Game.press(Game.RIGHT_SOFT, Game.RIGHT_SOFT);
        assertTrue(Game.screen() instanceof HelpPageScreen);
        Game.press(Game.RIGHT_SOFT);
        Game.untilScene(10, 5);
        // a training ride is not offered to continue
        assertFalse(GameState.resumeAvailable);
    }

    /** Runs the board until a jump starts; returns its kind (2 front, 3 left, 4 right). */
    private static int nextJump(GameBoard board)
    {
        // Gives up after 400 updates, so a caller may get back a state outside 2 to 4.
        for (int i = 0; i < 400 && (GameBoard.gameState < 2 || GameBoard.gameState > 4); i++)
            board.update();
        return GameBoard.gameState;
    }

    @Test
    public void rightKeyInTimeAddsNoMarkWrongOrLateKeyAddsOne()
    {
        // A fixed delta of 50 makes each update cover the same time, so the update counts below
        // give repeatable timing.
        Context.deltaTime = 50;
        GameBoard board = new GameBoard(Game.context, null, 0, 0);
        GameBoard.gameState = 1;
        // Indexed by jump kind, so kinds 2, 3 and 4 map to keys 1, 2 and 5; entries 0 and 1 are
        // never used.
        int[] keys = { 0, 0, 1, 2, 5 };
        int first = nextJump(board);
        board.onKey(keys[first]);
        // a wrong key after the right one, or a second wrong key, adds nothing more
        board.onKey(keys[first == 2 ? 3 : 2]);
        assertEquals(0, board.currentRound);
        // Runs until the board is back in state 1, so the next jump starts fresh.
        while (GameBoard.gameState != 1)
        {
            board.update();
            board.updateMotions();
        }
        int jump = nextJump(board);
        // Two wrong keys: the left key for a front jump, the front key otherwise. Together they
        // add exactly one mark.
        board.onKey(keys[jump == 2 ? 3 : 2]);
        board.onKey(keys[jump == 2 ? 3 : 2]);
        assertEquals(1, board.currentRound);
        while (GameBoard.gameState != 1)
        {
            board.update();
            board.updateMotions();
        }
        nextJump(board);
        // No key is pressed, and 40 updates of 50 each let the jump run out, which counts as late
        // and adds the second mark.
        for (int i = 0; i < 40; i++)
            board.update();
        assertEquals(2, board.currentRound);
    }

    @Test
    public void theBarHoldsMoreMarksForASkilledRiderOnALesserBull()
    {
        // Rider 2 on bull 4 allows 2 marks, while rider 3 on bull 0 allows 8.
        assertEquals(2, new GameBoard(Game.context, null, 2, 4).totalRounds);
        assertEquals(8, new GameBoard(Game.context, null, 3, 0).totalRounds);
    }
}
