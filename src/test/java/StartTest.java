import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest
{
    @Test
    public void firstStartAsksTheLanguageThenShowsTheMainMenu() throws Exception
    {
        Game.start("de");
        Game.frames(3);
        assertEquals(50, Context.controller.nextScene);
        Game.press(Game.DOWN, Game.FIRE);
        Game.untilScene(10, 200);
        assertEquals(1, GameState.language);
    }
}
