/*
 * Drives the championship through the Game harness, pressing keys frame by frame. One test plays a
 * whole championship, checking the order of screens, the credits, the record, the unlocks and the
 * counters. Others check resuming after leaving at a result screen, a fall ending the run, tally
 * credits and record insertion. Static GameState fields and saved slots carry over between tests,
 * so each test sets the values it checks.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class ChampionshipTest
{
    @Before
    public void start() throws Exception
    {
        Game.start("en");
    }

    /** Plays on from the current screen until the scene is reached; returns the scenes passed. */
    private static String playUntil(int scene) throws Exception
    {
        StringBuffer scenes = new StringBuffer();
        // Each step runs two frames. A ride screen is ridden with every jump answered and logged
        // as "ride"; any other scene is logged and left by the left soft key for 56, 57 and 58 or
        // by fire otherwise. The target is checked before each step, so it is never logged.
        for (int i = 0; i < 60 && GameController.pageTimer != scene; i++)
        {
            Game.frames(2);
            if (Game.screen() instanceof MainScreen)
            {
                scenes.append("ride ");
                Game.ride(true);
                continue;
            }
            int now = GameController.pageTimer;
            scenes.append(now).append(' ');
            if (now == 56 || now == 57 || now == 58)
                Game.press(Game.LEFT_SOFT);
            else
                Game.press(Game.FIRE);
        }
        return scenes.toString();
    }

    private static GameState state() throws Exception
    {
        return (GameState) Game.field(Context.controller, "settings");
    }

    @Test
    public void championshipRunsThroughQualifyingGoRoundAndFinal() throws Exception
    {
        Game.openMenuItem(1);
        // The first call logs 22 and stops on reaching 24; the second starts there, logging "24
        // ride " and stopping at 7.
        assertEquals("22 24 ride ", playUntil(24) + playUntil(7));
        assertEquals(" 8:00", Game.field(Game.screen(), "timeText"));
        // Eight more rides appear here, nine in all with the first, the count checked with
        // getItemCount(0) below.
        assertEquals("7 24 ride 7 24 ride 7 24 ride 7 57 6 24 ride 7 24 ride 7 24 ride 7 24 ride 7 6 56 24 ride 7 58 6 ",
                playUntil(15));
        GameState state = state();
        int points = 0;
        // Sums all cells of the 3 by 5 table; both the credits and the top record must equal twice
        // that sum.
        for (int round = 0; round < 3; round++)
            for (int ride = 0; ride < 5; ride++)
                points += GameState.table[round][ride].timePoints + GameState.table[round][ride].difficultyBonus + GameState.table[round][ride].balanceBonus;
        assertEquals(2 * points, state.credits);
        // The last cell's difficulty bonus is the strongest bull's 500 points.
        assertEquals(Assets.bullPoints[4], GameState.table[2][4].difficultyBonus);
        assertEquals(GameTexts.riderNames[0], state.highScores[0].name);
        assertEquals(2 * points, state.highScores[0].score);
        // Good Blood, Badacious and Victor unlocked, and the rides counted
        assertEquals(5, GameState.difficulty);
        assertEquals(4, GameState.levelLimit);
        // Reads slot 3 back so the counters checked come from storage.
        state.loadSlot(3);
        assertEquals(9, state.getItemCount(0));
        assertEquals(1, state.getUsage(4, 3));
        assertEquals(2, state.getUsage(0, 1) + state.getUsage(0, 2));
    }

    /**
     * Opens the championship item; when a saved championship exists, the right soft key is pressed
     * first.
     */
    private static void firstRide(boolean answer) throws Exception
    {
        Game.openMenuItem(1);
        if (GameState.resumeAvailable)
            Game.press(Game.RIGHT_SOFT);
        Game.untilScene(22, 10);
        Game.press(Game.FIRE);
        Game.untilScene(24, 10);
        Game.press(Game.FIRE);
        Game.ride(answer);
        Game.untilScene(7, 10);
    }

    @Test
    public void leavingAtAResultScreenKeepsTheChampionshipForContinue() throws Exception
    {
        firstRide(true);
        // the ride that reached 8 seconds resumes at its result, not as a new ride
        assertEquals(11, GameState.bonus);
        Game.press(Game.LEFT_SOFT);
        Game.untilScene(10, 10);
        assertTrue(GameState.resumeAvailable);
        // a restart loads what was saved
        GameState.resumeAvailable = false;
        GameState.championshipBull = 0;
        Game.start("en");
        // With a saved run, item 0 is continue.
        Game.openMenuItem(0);
        Game.untilScene(24, 10);
        assertEquals(1, GameState.mode);
        assertEquals(1, GameState.championshipBull);
    }

    @Test
    public void aFallEndsTheChampionshipAtTheTally() throws Exception
    {
        firstRide(false);
        assertFalse(GameState.started);
        assertEquals(0, GameState.table[0][0].difficultyBonus);
        Game.press(Game.FIRE);
        Game.untilScene(6, 10);
        Game.press(Game.FIRE);
        assertFalse(GameState.resumeAvailable);
        // Either scene is accepted after the tally.
        assertTrue(GameController.pageTimer == 10 || GameController.pageTimer == 15);
    }

    @Test
    public void aTallyWithoutARecordCreditsItsPointsOnce() throws Exception
    {
        GameState state = state();
        // Records of 100000 keep the tally from setting a record.
        for (int i = 0; i < 3; i++)
            state.highScores[i].score = 100000;
        state.resetCategory(2);
        GameState.table[0][0].timePoints = 300;
        GameState.table[1][0].timePoints = 200;
        GameState.started = false;
        int credits = state.credits;
        // a fall in the qualifying, then one in the go-round
        GameState.mode = 1;
        new TallyScreen(Game.context, Context.controller, state).proceed();
        assertEquals(credits + 300, state.credits);
        GameState.mode = 2;
        // The go-round tally adds only its own 200: 300 plus 200 gives 500, not 300 plus 500.
        new TallyScreen(Game.context, Context.controller, state).proceed();
        assertEquals(credits + 500, state.credits);
        state.setBonus(credits);
        state.saveSlot(0);
    }

    @Test
    public void aTotalBetweenTheRecordsIsInsertedAtItsRank() throws Exception
    {
        GameState state = state();
        for (int i = 0; i < 3; i++)
        {
            state.highScores[i].name = "ABC".substring(i, i + 1);
            // Records A 3000, B 2000 and C 1000.
            state.highScores[i].score = 3000 - 1000 * i;
            state.highScores[i].riderIndex = 10;
        }
        state.resetCategory(2);
        GameState.table[0][0].timePoints = 2500;
        GameState.mode = 1;
        GameState.championshipBull = 0;
        GameState.championshipRider = 2;
        GameState.started = false;
        new TallyScreen(Game.context, Context.controller, state).proceed();
        // After reading slot 1 back, 2500 sits between 3000 and 2000 under rider 2's name, B moves
        // to rank 2, and C drops off.
        state.loadSlot(1);
        assertEquals("A", state.highScores[0].name);
        assertEquals(2500, state.highScores[1].score);
        assertEquals(GameTexts.riderNames[2], state.highScores[1].name);
        assertEquals(2000, state.highScores[2].score);
        assertEquals("B", state.highScores[2].name);
    }
}
