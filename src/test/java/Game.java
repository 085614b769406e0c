import java.lang.reflect.Field;
import java.util.Locale;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

import org.microemu.app.Headless;

/**
 * Test helper: MicroEmulator's headless host runs an empty MIDlet; the game's
 * own Context is then driven frame by frame with key presses.
 */
public final class Game extends MIDlet
{
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = Canvas.KEY_NUM5, UP = Canvas.KEY_NUM2,
            DOWN = Canvas.KEY_NUM8, LEFT = Canvas.KEY_NUM4, RIGHT = Canvas.KEY_NUM6;
    static Context context;
    /**
     * Written on the emulator's thread and polled on the test thread, hence volatile.
     */
    private static volatile boolean hosted;

    protected void startApp()
    {
        hosted = true;
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }

    /** Starts the game with the given system language. */
    static void start(String language) throws InterruptedException
    {
        // Both the Java default locale and microedition.locale are set, so either way of reading
        // the language sees it.
        Locale.setDefault(new Locale(language));
        System.setProperty("microedition.locale", language);
        // The emulator is launched once per JVM, and later starts reuse it.
        if (!hosted)
            Headless.main(new String[] { "--usesystemclassloader", "Game" });
        while (!hosted)
            Thread.sleep(10);
        // Static state outlives each test, so the scene and exit flag are reset here.
        GameController.pageTimer = 0;
        Assets.exitRequested = false;
        context = new Context(null);
        context.begin();
    }

    static void frames(int count)
    {
        for (int i = 0; i < count; i++)
            context.frame(50);
    }

    /** Presses each key in its own frame, then lets one more frame pass. */
    static void press(int... keys)
    {
        for (int key : keys)
        {
            // Key flags last a single frame, so each key gets its own frames.
            context.keyPressed(key);
            frames(2);
        }
    }

    /** Runs frames until the scene (GameController.pageTimer) is reached. */
    static void untilScene(int scene, int maxFrames)
    {
        for (int i = 0; i < maxFrames && GameController.pageTimer != scene; i++)
            frames(1);
        if (GameController.pageTimer != scene)
            throw new AssertionError("scene " + GameController.pageTimer + " instead of " + scene);
    }

    /** From the main menu, opens item 0 (continue) to 8 (exit). */
    static void openMenuItem(int item)
    {
        untilScene(10, 100);
        // Eight presses left reach the first item from any of the nine.
        for (int i = 0; i < 8; i++)
            press(LEFT);
        // Without a saved championship, Continue is absent and the first item is 1.
        for (int i = GameState.resumeAvailable ? 0 : 1; i < item; i++)
            press(RIGHT);
        press(FIRE);
    }

    /**
     * Rides until the ride screen is left, answering each jump with its key
     * when answer is set; returns the jumps seen.
     */
    static int ride(boolean answer) throws Exception
    {
        frames(1);
        assertTrue(screen() instanceof MainScreen);
        int jumps = 0;
        int last = GameBoard.gameState;
        // Capped at 2000 frames, which is 100 seconds of 50 ms.
        for (int i = 0; i < 2000 && screen() instanceof MainScreen; i++)
        {
            int now = GameBoard.gameState;
            // Counted only on a change into 2, 3 or 4, so each jump counts once. 2 is answered
            // with up, 3 with left and 4 with right.
            if (now != last && now >= 2 && now <= 4)
            {
                jumps++;
                if (answer)
                    context.keyPressed(now == 2 ? UP : now == 3 ? LEFT : RIGHT);
            }
            last = now;
            frames(1);
        }
        return jumps;
    }

    /** A private field of an object, for what the screens keep to themselves. */
    static Object field(Object owner, String name) throws Exception
    {
        // getDeclaredField only sees fields of the object's own class, not those it inherits.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static Object screen() throws Exception
    {
        return field(Context.controller, "curScreen");
    }
}
