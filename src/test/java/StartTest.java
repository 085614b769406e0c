/*
 * Starts the game in German twice. On the first start the language prompt is shown, and DOWN then
 * FIRE chooses entry 1 before the splash leads to scene 10. On the second start the stored choice
 * is applied at once, with no prompt.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest
{
    @Test
    public void firstStartAsksTheLanguageAndTheNextStartSkipsIt() throws Exception
    {
        Game.start("de");
        Game.frames(3);
        assertEquals(0, Context.controller.languageSelected);
        Game.press(Game.DOWN, Game.FIRE);
        // the two splash images, then the main menu
        assertNotNull(Game.field(Context.controller, "curMovie"));
        Game.untilScene(10, 200);
        assertEquals(1, GameState.language);
        Game.start("de");
        Game.frames(1);
        assertEquals(1, Context.controller.languageSelected);
        assertEquals(1, GameTexts.languageIndex);
        Game.untilScene(10, 200);
    }
}
