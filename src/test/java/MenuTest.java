/*
 * Checks the main menu and the screens it opens. Each test starts an English game at the menu
 * (scene 10) and takes the controller's GameState from its private field. Saved slots and static
 * fields carry over from test to test.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Tests run in name order, so the state they leave behind reaches the next test in a fixed
 * sequence.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest
{
    private GameState state;

    @Before
    public void start() throws Exception
    {
        Game.start("en");
        Game.untilScene(10, 100);
        state = (GameState) Game.field(Context.controller, "settings");
    }

    @Test
    public void mainMenuOpensEachItemAndComesBack() throws Exception
    {
        Object menu = Game.screen();
        // the menu box sits on the background's tile grid
        assertEquals(0, (Integer) Game.field(menu, "boxY") % Assets.backgroundTile.getHeight());
        Game.press(Game.LEFT);
        assertEquals(1, Game.field(menu, "selected"));
        // The scene each item from 1 to 8 opens; items 1 and 2 both open 22.
        int[] scenes = { 22, 22, 14, 15, 16, 17, 18, 19 };
        for (int item = 1; item <= 8; item++)
        {
            Game.openMenuItem(item);
            assertEquals(scenes[item - 1], GameController.pageTimer);
            Game.press(Game.LEFT_SOFT);
            Game.untilScene(10, 5);
        }
        // Nine presses stop at 8, the last item.
        Game.press(Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.RIGHT);
        assertEquals(8, Game.field(Game.screen(), "selected"));
    }

    @Test
    public void recordsShowTheTopThreeAndAreClearedAfterTheConfirmation() throws Exception
    {
        state.highScores[0].score = 4321;
        // Saved to slot 1, so the records screen shows the stored value.
        state.saveSlot(1);
        Game.openMenuItem(4);
        Game.untilScene(15, 5);
        assertEquals("4321 " + GameTexts.pointsUnitPlural, Game.field(Game.screen(), "firstScore"));
        assertEquals(GameTexts.generalScoreLabel + " " + state.credits, Game.field(Game.screen(), "totalLine"));
        Game.press(Game.RIGHT_SOFT);
        Game.untilScene(25, 5);
        // Still 4321 after the first key: only the confirmation clears the records.
        state.loadSlot(1);
        assertEquals(4321, state.highScores[0].score);
        Game.press(Game.RIGHT_SOFT);
        Game.untilScene(15, 5);
        assertEquals("0 " + GameTexts.pointsUnitPlural, Game.field(Game.screen(), "firstScore"));
        state.loadSlot(1);
        assertEquals(0, state.highScores[0].score);
    }

    @Test
    public void configureSavesSoundVolumeAndLanguage() throws Exception
    {
        Game.openMenuItem(3);
        Game.untilScene(14, 5);
        // Fire turns the music off. Volume goes from 60 to 80. Language goes from English (2) to
        // (2 + 3 + 1) % 3 = 0, so labels turn Portuguese.
        Game.press(Game.FIRE, Game.DOWN, Game.RIGHT, Game.DOWN, Game.RIGHT);
        assertEquals("Campeonato", GameTexts.championshipLabel);
        // Overwritten in memory so loadSlot must restore what was saved.
        GameState.musicOn = true;
        GameState.volume = 0;
        GameState.language = 2;
        state.loadSlot(0);
        assertFalse(GameState.musicOn);
        assertEquals(AppConfig.defaultVolume + 20, GameState.volume);
        assertEquals(0, GameState.language);
        Game.press(Game.LEFT_SOFT);
        Game.untilScene(10, 5);
    }

    @Test
    public void helpPagesTurnAndScrollWithTheirArrows() throws Exception
    {
        Game.openMenuItem(5);
        Game.untilScene(16, 5);
        Object help = Game.screen();
        // Four presses stop on the last page, 3, which shows no right arrow.
        Game.press(Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.RIGHT);
        assertEquals(3, Game.field(help, "pageIndex"));
        assertEquals(Boolean.FALSE, Game.field(help, "showRightArrow"));
        Game.press(Game.LEFT, Game.LEFT, Game.LEFT);
        assertEquals(0, Game.field(help, "pageIndex"));
        assertEquals(Boolean.FALSE, Game.field(help, "showLeftArrow"));
        assertEquals(Boolean.TRUE, Game.field(help, "showDownArrow"));
        assertEquals(Boolean.FALSE, Game.field(help, "showUpArrow"));
        Game.press(Game.DOWN);
        // One press scrolls by two lines.
        assertEquals(2, Game.field(help, "firstLine"));
        assertEquals(Boolean.TRUE, Game.field(help, "showUpArrow"));
    }

    @Test
    public void aboutShowsTheCredits() throws Exception
    {
        Game.openMenuItem(7);
        Game.untilScene(18, 5);
        // About opens on page 4, and the credits text holds the version string.
        assertEquals(4, Game.field(Game.screen(), "pageIndex"));
        assertTrue(GameTexts.aboutText.indexOf(OitoSegundos.myVersion) > 0);
    }

    @Test
    public void resetDataKeepsTheLanguageAndSaysSo() throws Exception
    {
        // Fills slots 0, 1 and 3 with values the reset must clear, except the language.
        GameState.language = 2;
        state.credits = 5000;
        state.highScores[0].score = 100;
        state.incrementItem(1);
        state.saveSlot(0);
        state.saveSlot(1);
        state.saveSlot(3);
        Game.openMenuItem(6);
        Game.untilScene(17, 5);
        Game.press(Game.RIGHT_SOFT);
        Game.untilScene(59, 5);
        state.loadSlot(0);
        state.loadSlot(1);
        state.loadSlot(3);
        // The language survives the reset while credits, records and counters go to zero.
        assertEquals(2, GameState.language);
        assertEquals(0, state.credits);
        assertEquals(0, state.highScores[0].score);
        assertEquals(0, state.getItemCount(1));
        Game.press(Game.LEFT_SOFT);
        Game.untilScene(10, 5);
    }

    @Test
    public void exitAsksThenEndsWithTheSettingsSaved() throws Exception
    {
        Game.openMenuItem(8);
        Game.untilScene(19, 5);
        int volume = GameState.volume;
        int language = GameState.language;
        Game.press(Game.RIGHT_SOFT);
        assertTrue(Assets.exitRequested);
        // Sentinel values that cannot come from storage prove loadSlot restores what was saved at
        // exit.
        GameState.volume = -1;
        GameState.language = -1;
        state.loadSlot(0);
        assertEquals(volume, GameState.volume);
        assertEquals(language, GameState.language);
    }
}
