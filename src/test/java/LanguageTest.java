/*
 * Checks the language screen shown at a German start. Choosing English with the cursor stores it
 * and turns the intro off. With the settings store deleted, the right soft key requests exit.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class LanguageTest
{
    @Test
    public void languageScreenChoosesAndSavesTheLanguage() throws Exception
    {
        Game.start("de");
        Game.press(Game.DOWN, Game.DOWN, Game.DOWN, Game.UP, Game.DOWN);
        assertEquals(2, Context.controller.languageCursor);
        Game.press(Game.LEFT_SOFT);
        assertEquals("Exit", GameTexts.exitLabel);
        GameState.language = 0;
        // A new GameState reloads the settings, so language 2 here comes from storage.
        new GameState();
        assertEquals(2, GameState.language);
        assertFalse(GameState.showIntro);
    }

    @Test
    public void rightSoftKeyOnTheLanguageScreenExits() throws Exception
    {
        Game.start("de");
        RecordStore.deleteRecordStore("oitocfg");
        Game.start("de");
        Game.frames(2);
        assertEquals(0, Context.controller.languageSelected);
        Game.press(Game.RIGHT_SOFT);
        assertTrue(Assets.exitRequested);
    }
}
