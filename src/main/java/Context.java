/*
 * Runs the game at a fixed rate on its own thread. Key events arrive on the platform's event
 * thread and are ORed into one bitmask under the canvas lock. Each frame takes that mask, spreads
 * it into one-frame flags, lets the controller update and draw, flushes, then clears the flags.
 * begin() must run before the first frame(), because frame() uses the controller and the Graphics
 * that begin() sets up.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The full-screen game canvas: its thread builds the GameController and runs
 * the frame loop; its key events set the key flags in Assets.
 */
public final class Context extends GameCanvas implements Runnable
{
    public static GameController controller;
    public static Context instance;
    public static boolean repaint;
    public static boolean gamePaused;
    // ms of the last frame
    public static long deltaTime;

    /**
     * The loop aims at about 20 frames a second: if a frame's work took 12 ms, the thread sleeps
     * the remaining 38 ms.
     */
    private static final int FRAME_MS = 50;
    /**
     * Each flag is a distinct bit, so several keys pressed within one frame combine in keysDown
     * without losing any.
     */
    private static final int LEFT_SOFT = 1, RIGHT_SOFT = 2, FIRE = 4, UP = 8, DOWN = 16, LEFT = 32, RIGHT = 64;

    private final OitoSegundos midlet;
    // keys that went down since the last frame
    private int keysDown;

    public Context(OitoSegundos midlet)
    {
        // Passing false keeps key events coming to keyPressed rather than suppressing them for
        // polling.
        super(false);
        setFullScreenMode(true);
        this.midlet = midlet;
        // LoadProgress reaches the canvas through this static to flush while the controller is
        // still being built.
        instance = this;
    }

    public final void run()
    {
        begin();
        // The delta runs from one frame's start to the next, sleep included, so deltaTime is
        // usually about 50 ms; the first frame's delta is close to zero.
        long last = System.currentTimeMillis();
        while (!Assets.exitRequested)
        {
            long now = System.currentTimeMillis();
            frame(now - last);
            last = now;
            // Only this frame's own work is measured here, so the sleep makes up the rest of the
            // 50 ms.
            long spent = System.currentTimeMillis() - now;
            if (spent < FRAME_MS)
            {
                try
                {
                    Thread.sleep(FRAME_MS - spent);
                }
                catch (InterruptedException e)
                {
                }
            }
        }
        // The loop exits only when exitRequested is set, and the MIDlet is ended from this thread
        // afterwards.
        midlet.notifyDestroyed();
    }

    final void begin()
    {
        Gfx.g = getGraphics();
        Assets.screenWidth = getWidth();
        Assets.screenHeight = getHeight();
        // Graphics and screen size are set before the controller is built, because the loading bar
        // drawn during its construction uses both.
        GameBoard.setSeed(System.currentTimeMillis());
        controller = new GameController(this);
    }

    // one frame: the keys that went down, the controller's frame, the flush
    final void frame(long ms)
    {
        deltaTime = ms;
        int keys;
        // This shares the lock of the synchronized keyPressed, so a press that arrives during the
        // swap lands either in this frame or in the next and is never lost.
        synchronized (this)
        {
            keys = keysDown;
            keysDown = 0;
        }
        Assets.leftSoftPressed = (keys & LEFT_SOFT) != 0;
        Assets.rightSoftPressed = (keys & RIGHT_SOFT) != 0;
        Assets.firePressed = (keys & FIRE) != 0;
        Assets.upPressed = (keys & UP) != 0;
        Assets.downPressed = (keys & DOWN) != 0;
        Assets.leftPressed = (keys & LEFT) != 0;
        Assets.rightPressed = (keys & RIGHT) != 0;
        // Any key press forces the full static redraw this frame.
        if (keys != 0)
            repaint = true;
        controller.updateFrame();
        flushGraphics();
        // The flags are cleared only after the flush, so each press is seen by exactly one
        // controller frame.
        repaint = false;
        Assets.leftSoftPressed = Assets.rightSoftPressed = Assets.firePressed = false;
        Assets.upPressed = Assets.downPressed = Assets.leftPressed = Assets.rightPressed = false;
    }

    protected final synchronized void keyPressed(int keyCode)
    {
        switch (keyCode)
        {
        // Direct key codes are checked first, and a match returns so the same press is not mapped
        // a second time through getGameAction.
        case -6:
            keysDown |= LEFT_SOFT;
            return;
        case -7:
            keysDown |= RIGHT_SOFT;
            return;
        case Canvas.KEY_NUM2:
            keysDown |= UP;
            return;
        case Canvas.KEY_NUM4:
            keysDown |= LEFT;
            return;
        case Canvas.KEY_NUM6:
            keysDown |= RIGHT;
            return;
        case Canvas.KEY_NUM8:
            keysDown |= DOWN;
            return;
        case Canvas.KEY_NUM5:
            keysDown |= FIRE;
            return;
        default:
            break;
        }
        // Keys with no direct mapping fall back to the device's game actions, so arrow or joystick
        // keys set the same bits as the digit keys.
        switch (getGameAction(keyCode))
        {
        case Canvas.UP:
            keysDown |= UP;
            break;
        case Canvas.DOWN:
            keysDown |= DOWN;
            break;
        case Canvas.LEFT:
            keysDown |= LEFT;
            break;
        case Canvas.RIGHT:
            keysDown |= RIGHT;
            break;
        case Canvas.FIRE:
            keysDown |= FIRE;
            break;
        default:
            break;
        }
    }

    protected final void hideNotify()
    {
        // This is only a flag: the frame loop here keeps running while the canvas is hidden.
        gamePaused = true;
    }

    protected final void showNotify()
    {
        gamePaused = false;
    }
}
