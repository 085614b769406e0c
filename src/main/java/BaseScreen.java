/**
 * The menu screens' frame: tiled background, header with the title, panel
 * and soft-key bar, as the constructor's flags say; then the screen's keys.
 */
public abstract class BaseScreen extends BaseLayer
{
    /**
     * This is static and every constructor overwrites it, so it holds the controller of the most
     * recently built screen.
     */
    public static GameController controller;
    /**
     * The soft-key bar fills the bottom barHeight pixels, and both labels are drawn at its top
     * edge.
     */
    public static short barHeight;
    public static int margin = 8;

    public String title;
    public boolean selectable;

    private String leftLabel;
    private String rightLabel;
    private boolean softKeys;
    private boolean header;
    private boolean panel;
    /**
     * When true, drawScreen skips the tiled background so the subclass can paint its own.
     */
    private boolean ownBackground;

    public BaseScreen(Context context, GameController controller, GameState state, String leftLabel, String rightLabel,
            String title, boolean softKeys, boolean header, boolean panel, boolean ownBackground)
    {
        super(context, controller, state);
        BaseScreen.controller = controller;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.title = title;
        this.softKeys = softKeys;
        this.header = header;
        this.panel = panel;
        this.ownBackground = ownBackground;
    }

    public void initialize()
    {
        // Setting repaint makes the next drawScreen redraw the background, header and panel.
        Context.repaint = true;
    }

    public void refresh()
    {
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final void setSoftKeys(String leftLabel, String rightLabel)
    {
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    public void handleInput()
    {
    }

    public void onSelect()
    {
    }

    public void onBack()
    {
    }

    public void onConfirm()
    {
    }

    public void onPause()
    {
    }

    public void onResume()
    {
    }

    public int activate()
    {
        Context.repaint = true;
        return 0;
    }

    public int drawScreen()
    {
        // The clip is reset first because other code, such as Hud.draw, narrows it, and a leftover
        // clip would crop this frame.
        Gfx.resetClip();
        // The background, header and panel are redrawn only when repaint is set, which happens on
        // activation or a key press; the soft-key bar below is redrawn every frame.
        if (Context.repaint)
        {
            if (!ownBackground)
                GameController.drawTiledBackground();
            if (header)
            {
                // Because >> binds looser than -, the header is centred horizontally: a 240-pixel
                // screen with a 200-pixel header gives x = 20. The title's y adds half the gap
                // between header and font height, which centres the text vertically.
                Gfx.drawImage(Assets.header, Assets.screenWidth - Assets.header.getWidth() >> 1, 9, 20);
                Gfx.drawText(title, Assets.screenWidth >> 1, 9 + (Assets.header.getHeight() - Assets.fontHeight >> 1), 17,
                        Assets.titleFont, Assets.font, Assets.fontHeight);
            }
            if (panel)
                Gfx.drawImage(Assets.panel, Assets.screenWidth - Assets.panel.getWidth() >> 1, Assets.panelY, 20);
            ResultScreen.drawn = false;
        }
        if (softKeys)
        {
            // The width of one space serves as the inset of both labels from the screen edges.
            int space = Gfx.measureText(" ", Assets.font);
            Gfx.setColor(0xdab584);
            Gfx.fillRect(0, Assets.screenHeight - barHeight, Assets.screenWidth, barHeight);
            Gfx.drawText(leftLabel, space, Assets.screenHeight - barHeight, 20, Assets.textFont, Assets.font, Assets.fontHeight);
            Gfx.drawText(rightLabel, Assets.screenWidth - space, Assets.screenHeight - barHeight, 24, Assets.textFont, Assets.font,
                    Assets.fontHeight);
        }
        // Input is handled after the frame is drawn, so the subclass reads this frame's key flags
        // and anything it draws lies on top.
        handleInput();
        return 0;
    }
}
