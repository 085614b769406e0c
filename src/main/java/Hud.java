/**
 * The intro before the ride: a countdown from 3 drawn with the digit strip.
 */
public final class Hud
{
    /**
     * At 1500 ms in total, each of the three digits shows for 500 ms.
     */
    private static final int LENGTH = 1500;

    private static long elapsed;

    public Hud()
    {
        // elapsed is static, so constructing a new Hud restarts the shared countdown that isReady
        // reads.
        elapsed = 0;
        Gfx.loadImage((byte) 65);
    }

    public static boolean isReady()
    {
        return elapsed >= LENGTH;
    }

    public final void update()
    {
        elapsed += Context.deltaTime;
    }

    public final void draw()
    {
        if (isReady())
            return;
        // For elapsed = 0 the digit is 3, for 600 it is 2 and for 1200 it is 1; no digit is drawn
        // once 1500 is reached.
        int digit = 3 - (int) (elapsed * 3 / LENGTH);
        // The strip holds 11 cells of equal width. The clip shows one cell, and the image is
        // shifted left by digit times width so the chosen cell lands inside it.
        int width = Assets.digits.getWidth() / 11;
        int x = Assets.screenWidth - width >> 1;
        int y = Assets.screenHeight >> 2;
        Gfx.setClip(x, y, width, Assets.digits.getHeight());
        Gfx.drawImage(Assets.digits, x - digit * width, y, 20);
        Gfx.resetClip();
    }
}
