/**
 * Loading bar shown while GameController's constructor loads.
 */
public final class LoadProgress
{
    private int percent = 0;

    public final void advance(int step)
    {
        // Each call clears the whole screen and flushes at once, because this runs inside begin(),
        // before the frame loop starts.
        percent += step;
        int width = Assets.screenWidth * 3 / 4;
        int x = Assets.screenWidth - width >> 1;
        int y = Assets.screenHeight >> 1;
        Gfx.resetClip();
        Gfx.setColor(0);
        Gfx.fillRect(0, 0, Assets.screenWidth, Assets.screenHeight);
        Gfx.setColor(0xdab584);
        // percent is capped at 100, so steps that add up to more keep the bar full. On a 240-pixel
        // screen the bar spans 180 pixels, and 50% fills 90 of them.
        Gfx.fillRect(x, y, width * Math.min(percent, 100) / 100, 6);
        Context.instance.flushGraphics();
    }
}
