/*
 * Draws on one shared Graphics g, which every drawing call uses and nothing here assigns, so it
 * must be set before any of them runs. Images load by a numeric id into a 128-slot cache, and each
 * load also publishes the image into its Assets field, so screens read images from Assets after
 * loading them. releaseImage and flushImages empty cache slots, and the next load reads the file
 * again. Text uses a fixed-width font: loadFont builds a glyph table, and drawText cuts each
 * character out of a horizontal image strip by clipping.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static drawing on the canvas Graphics: images by id (cached, released,
 * flushed), clip, colour, rects, lines and bitmap-font text.
 */
public final class Gfx
{
    public static Graphics g;

    /**
     * Indexed by image id, so ids must lie in 0..127; a negative byte throws.
     */
    private static final Image[] cache = new Image[128];

    public static Image loadImage(byte id)
    {
        // The resource is named by the decimal id, so id 45 reads "/45.png". It is read only once
        // until its slot is cleared.
        if (cache[id] == null)
            cache[id] = loadImage("/" + id + ".png");
        Image image = cache[id];
        // Runs on cache hits too, so a reloaded image replaces the stale reference in Assets. Ids
        // not listed are only returned.
        switch (id)
        {
        case 22: Assets.arrowImage = image; break;
        case 23: Assets.sideImage = image; break;
        case 24: Assets.leftArrow = image; break;
        case 25: Assets.barImage = image; break;
        case 26: Assets.barFillImage = image; break;
        case 27: Assets.barBottomImage = image; break;
        case 28: Assets.barMarkerImage = image; break;
        case 40: Assets.bullStrip = image; break;
        case 42: Assets.baseImage = image; break;
        case 43: Assets.bonusImage = image; break;
        case 44: Assets.riderStrip = image; break;
        case 45: Assets.textFont = image; break;
        case 46: Assets.titleFont = image; break;
        case 47: Assets.valueFont = image; break;
        case 53: Assets.logo = image; break;
        case 54: Assets.titleArt = image; break;
        case 55: Assets.backgroundTile = image; break;
        case 57: Assets.panel = image; break;
        case 58: Assets.menuBox = image; break;
        case 59: Assets.header = image; break;
        case 60: Assets.pauseKeyIcon = image; break;
        case 64: Assets.cursor = image; break;
        case 65: Assets.digits = image; break;
        case 66: Assets.celebrationFrameA = image; break;
        case 67: Assets.celebrationFrameB = image; break;
        case 68: Assets.separatorImage = image; break;
        case 69: Assets.resumeKeyIcon = image; break;
        case 70: Assets.menuKeyIcon = image; break;
        case 71: Assets.logoAlt = image; break;
        case 73: Assets.pausePicture = image; break;
        case 74: Assets.englishPausePicture = image; break;
        case 19: Assets.centerImage = image; break;
        default: break;
        }
        return image;
    }

    public static Image loadImage(String name)
    {
        try
        {
            // Makes the name an absolute resource path.
            return Image.createImage(name.charAt(0) == '/' ? name : "/" + name);
        }
        catch (IOException e)
        {
            // IOException becomes unchecked, with the name in the message.
            throw new RuntimeException("image " + name + ": " + e.getMessage());
        }
    }

    // drops the cached image; the Assets field keeps it until the id is loaded again
    public static void releaseImage(byte id)
    {
        cache[id] = null;
    }

    public static void flushImages()
    {
        // Assets fields keep their images; only the next load of each id reads the file again.
        for (int i = 0; i < cache.length; i++)
            cache[i] = null;
    }

    /**
     * Reads the glyph table: line 1 holds the characters in strip order,
     * line 2 the width of a glyph. Returns { width, char0, char1, ... }.
     */
    public static int[] loadFont(String name)
    {
        try
        {
            InputStream in = Gfx.class.getResourceAsStream("/" + name);
            // At most 4096 bytes are read. Once the buffer is full, read is asked for zero bytes,
            // returns 0 and ends the loop.
            byte[] buffer = new byte[4096];
            int length = 0;
            for (int n; (n = in.read(buffer, length, buffer.length - length)) > 0; )
                length += n;
            in.close();
            String text = new String(buffer, 0, length, "UTF-8");
            int lineEnd = text.indexOf('\n');
            String glyphs = text.substring(0, lineEnd);
            int[] data = new int[glyphs.length() + 1];
            // The whole second line is the glyph width, with surrounding whitespace and line ends
            // trimmed.
            data[0] = Integer.parseInt(text.substring(lineEnd + 1).trim());
            for (int i = 0; i < glyphs.length(); i++)
                data[i + 1] = glyphs.charAt(i);
            return data;
        }
        catch (IOException e)
        {
            throw new RuntimeException("font " + name + ": " + e.getMessage());
        }
    }

    public static int measureText(String text, int[] font)
    {
        // Fixed width: "ABC" in a 6-pixel font measures 18; null measures 0, so nothing is drawn.
        return text == null ? 0 : text.length() * font[0];
    }

    /** Draws text from a font strip; returns the width drawn. */
    public static int drawText(String text, int x, int y, int anchor, Image strip, int[] font, int height)
    {
        int width = measureText(text, font);
        // Only horizontal anchoring is applied and y is always the top. Centring 18 pixels at x 50
        // starts at 41.
        if ((anchor & Graphics.HCENTER) != 0)
            x -= width >> 1;
        else if ((anchor & Graphics.RIGHT) != 0)
            x -= width;
        // The caller's clip is kept and restored before each glyph and at the end.
        int cx = clipX(), cy = clipY(), cw = clipWidth(), ch = clipHeight();
        for (int i = 0; i < width / font[0]; i++, x += font[0])
        {
            // Linear search; the 1-based index gives the glyph's place in the strip.
            int glyph = 1;
            while (glyph < font.length && font[glyph] != text.charAt(i))
                glyph++;
            // Spaces and characters missing from the table draw nothing but still advance x by one
            // cell.
            if (glyph == font.length || text.charAt(i) == ' ')
                continue;
            g.setClip(cx, cy, cw, ch);
            // Intersects with the restored clip, so only one glyph cell of the strip shows.
            g.clipRect(x, y, font[0], height);
            // Shifts the strip so glyph k's cell lands at x: width 6 and glyph 3 draw the strip at
            // x - 12.
            g.drawImage(strip, x - (glyph - 1) * font[0], y, Graphics.TOP | Graphics.LEFT);
        }
        g.setClip(cx, cy, cw, ch);
        return width;
    }

    public static void drawImage(Image image, int x, int y, int anchor)
    {
        // An anchor of 0 is taken as top-left.
        g.drawImage(image, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }

    public static void setClip(int x, int y, int width, int height)
    {
        g.setClip(x, y, width, height);
    }

    public static void resetClip()
    {
        g.setClip(0, 0, Assets.screenWidth, Assets.screenHeight);
    }

    public static int clipX()
    {
        return g.getClipX();
    }

    public static int clipY()
    {
        return g.getClipY();
    }

    public static int clipWidth()
    {
        return g.getClipWidth();
    }

    public static int clipHeight()
    {
        return g.getClipHeight();
    }

    public static void setColor(int rgb)
    {
        g.setColor(rgb);
    }

    public static void fillRect(int x, int y, int width, int height)
    {
        g.fillRect(x, y, width, height);
    }

    public static void drawLine(int x1, int y1, int x2, int y2)
    {
        g.drawLine(x1, y1, x2, y2);
    }
}
