import javax.microedition.lcdui.Image;

/**
 * Static holder of the screen size, the key flags, the images, the font,
 * the layout that GameController computes and the game's balance tables.
 */
public final class Assets
{
    /**
     * Gfx.resetClip uses these as the full-screen clip, so they must be set before anything is
     * drawn.
     */
    public static int screenWidth;
    public static int screenHeight;

    // one flag per key, true for the frame in which the key went down
    public static boolean leftSoftPressed;
    public static boolean rightSoftPressed;
    public static boolean firePressed;
    public static boolean upPressed;
    public static boolean downPressed;
    public static boolean leftPressed;
    public static boolean rightPressed;
    /**
     * Tests clear this before each start and expect it true once the game has been told to exit.
     */
    public static boolean exitRequested;

    // font: glyph table and the font strips (one per colour)
    public static int[] font;
    /**
     * ConfigScreen places its rows two font heights apart and centres the cursor against this
     * height.
     */
    public static short fontHeight;
    /**
     * The three strips are filled by Gfx.loadImage ids 45, 46 and 47, in that order.
     */
    public static Image textFont;
    public static Image titleFont;
    public static Image valueFont;

    // layout
    public static int panelInnerWidth;
    public static int panelContentX;
    public static int panelContentWidth;
    public static int panelMarginY;
    public static int panelY;
    public static int panelContentY;

    // images, each set by Gfx.loadImage with its id
    public static Image panel;
    public static Image header;
    public static Image backgroundTile;
    public static Image cursor;
    public static Image leftArrow;
    public static Image arrowImage;
    public static Image sideImage;
    public static Image logo;
    public static Image logoAlt;
    public static Image titleArt;
    public static Image menuBox;
    public static Image separatorImage;
    public static Image riderStrip;
    public static Image bullStrip;
    public static Image digits;
    public static Image celebrationFrameA;
    public static Image celebrationFrameB;
    public static Image pauseKeyIcon;
    public static Image resumeKeyIcon;
    public static Image menuKeyIcon;
    public static Image pausePicture;
    public static Image englishPausePicture;
    public static Image baseImage;
    public static Image centerImage;
    public static Image bonusImage;
    public static Image barImage;
    public static Image barFillImage;
    public static Image barBottomImage;
    public static Image barMarkerImage;

    // riders (GameTexts.riderNames): agility (reaction time) and skill (mistakes allowed)
    public static final int[] riderAgility = { 3, 2, 4, 5 };
    /**
     * Both rider arrays follow the rider index and need one entry per name. RideTest reads entry 1
     * of each as the star counts shown.
     */
    public static final int[] riderSkill = { 3, 4, 2, 5 };

    // bulls (GameTexts.bullNames): strength (speed) and stamina (mistakes it forces)
    public static final int[] bullStrength = { 1, 2, 3, 4, 5 };
    /**
     * Bull arrays follow the bull index and all need five entries.
     */
    public static final int[] bullStamina = { 2, 3, 3, 4, 5 };
    // a jump is weak, medium, strong or wild by these ascending percentages
    public static final int[] weakChance = { 60, 45, 35, 20, 10 };
    /**
     * Each bull's column rises across the three rows. Bull 0 reads 60, 85, 100, so it leaves no
     * room for a wild jump. Bull 4 reads 10, 30, 60.
     */
    public static final int[] mediumChance = { 85, 75, 65, 50, 30 };
    public static final int[] strongChance = { 100, 95, 90, 80, 60 };
    /**
     * Bull image ids, one per bull index.
     */
    public static final byte[] bullImageIds = { 35, 36, 37, 38, 39 };
    /**
     * Bull indexes 0 to 2 share id 30, and 3 and 4 share id 48.
     */
    public static final byte[] betImageIds = { 30, 30, 30, 48, 48 };
    // points of a bull
    public static final int[] bullPoints = { 200, 250, 300, 400, 500 };

    // left, centre and right glows, three steps each
    public static final byte[][] glowImageIds = { { 13, 14, 15 }, { 19, 20, 21 }, { 16, 17, 18 } };
}
