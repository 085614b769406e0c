/*
 * Shows one image centred on a black screen and counts its display time down by each frame's
 * deltaTime. The caller polls finished, which becomes true once that time has run out.
 */
import javax.microedition.lcdui.Image;

/**
 * A splash image shown for a given time.
 */
public final class Movie
{
    public boolean finished = false;

    private Image image;
    private long remaining;

    public Movie(byte imageId, int ms)
    {
        image = Gfx.loadImage(imageId);
        remaining = ms;
    }

    public final void update()
    {
        Gfx.resetClip();
        Gfx.setColor(0);
        Gfx.fillRect(0, 0, Assets.screenWidth, Assets.screenHeight);
        Gfx.drawImage(image, Assets.screenWidth >> 1, Assets.screenHeight >> 1, 3);
        remaining -= Context.deltaTime;
        // remaining can go below zero. finished then stays true, and later calls still draw the
        // image.
        if (remaining <= 0)
            finished = true;
    }
}
