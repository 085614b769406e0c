/**
 * Pre-ride screen showing the selected rider and bull frames with their names. Mode 0 reads the
 * training picks and any other mode reads the championship picks; mode also picks the title, the
 * soft-key labels and whether a next-ride line is drawn. Horizontal positions are computed once
 * into static fields, while vertical ones are redone in each refresh because they depend on mode.
 * The left soft key goes through onConfirm to scene 7 in mode 0, or saves slot 2 and goes to scene
 * 5. Fire and the right soft key only leave when GameController.pageTimer equals 24.
 */
public final class OptionsPanel extends BaseScreen
{
    /**
     * Vertical positions, recomputed in refresh for the current mode.
     */
    private int rowY;
    private int iconY;
    private int labelY;
    private int nameY;
    /**
     * Frame indexes into the rider strip (5 frames) and the bull strip (6 frames).
     */
    private int riderIndex;
    private int bullIndex;
    /**
     * Static horizontal positions; riderX starts at -1 so the first initialize computes them.
     */
    private static int riderX;
    private static int separatorX;
    private static int bullX;
    private static int riderLabelX;
    private static int bullLabelX;
    /**
     * Fixed pixel adjustments for sprite spacing, set once in the constructor.
     */
    private int padding;
    private int gap;
    private int spacing;
    private int offsetX;
    
    public OptionsPanel(final Context context, final GameController gameController, final GameState gameState) {
        super(context, gameController, gameState, "", "", "", true, true, true, false);
        this.padding = 5;
        this.gap = 5;
        this.spacing = 3;
        this.offsetX = 0;
        this.initialize();
    }
    
    @Override
    public final void initialize() {
        super.initialize();
        // Runs once per class load, since the positions are static.
        if (OptionsPanel.riderX < 0) {
            this.computePositions();
        }
        this.refresh();
    }
    
    @Override
    public final void refresh() {
        super.setTitle(null);
        Gfx.loadImage((byte)44);
        Gfx.loadImage((byte)68);
        Gfx.loadImage((byte)40);
        if (GameState.mode == 0) {
            this.riderIndex = GameState.trainingRider;
            this.bullIndex = GameState.trainingBull;
        }
        else {
            this.riderIndex = GameState.championshipRider;
            this.bullIndex = GameState.championshipBull;
        }
        if (GameState.mode == 0) {
            super.title = GameTexts.confirmChoiceLabel;
        }
        else if (GameState.mode == 1) {
            super.title = GameTexts.qualifyingLabel;
        }
        else if (GameState.mode == 2) {
            super.title = GameTexts.goRoundLabel;
        }
        else {
            super.title = GameTexts.shortGoLabel;
        }
        if (GameState.mode == 0) {
            super.setSoftKeys(GameTexts.returnLabel, GameTexts.startLabel);
        }
        else {
            super.setSoftKeys(GameTexts.exitButtonLabel, GameTexts.startLabel);
        }
        // Non-training modes add a text line above the sprites. With fontHeight 12 and a 40-tall
        // strip the block is 52 pixels in training and 64 otherwise. rowY centres that block in
        // the panel, then lifts it by gap.
        final int contentHeight = ((GameState.mode == 0) ? 0 : Assets.fontHeight) + Assets.riderStrip.getHeight() + Assets.fontHeight;
        this.rowY = Assets.panelY + (Assets.panel.getHeight() - contentHeight >> 1) - this.gap;
        this.iconY = this.rowY + ((GameState.mode == 0) ? 0 : Assets.fontHeight) + this.gap;
        // Centres the separator on the strip; the +1 rounds an odd difference down the screen.
        this.labelY = this.iconY + (Assets.riderStrip.getHeight() - Assets.separatorImage.getHeight() + 1 >> 1);
        this.nameY = this.iconY + Assets.riderStrip.getHeight() + this.spacing;
    }
    
    private void computePositions() {
        Gfx.loadImage((byte)44);
        Gfx.loadImage((byte)68);
        Gfx.loadImage((byte)40);
        // the rider strip holds 5 frames, the bull strip 6
        final int riderWidth = Assets.riderStrip.getWidth() / 5;
        final int bullWidth = Assets.bullStrip.getWidth() / 6;
        // Each side gap is a quarter of the separator width.
        final int spacer = Assets.separatorImage.getWidth() >> 2;
        final int total = riderWidth + spacer + Assets.separatorImage.getWidth() + spacer + bullWidth;
        // With screen 176, frames 30 wide and a 16-wide separator: spacer 4, total 84, riderX
        // 46+5=51, separatorX 80, bullX 95. The name centres are then 66 and 110.
        OptionsPanel.riderX = (Assets.screenWidth - total >> 1) + this.padding;
        OptionsPanel.separatorX = OptionsPanel.riderX + riderWidth + spacer - this.padding;
        OptionsPanel.bullX = OptionsPanel.separatorX + Assets.separatorImage.getWidth() + spacer - this.padding;
        OptionsPanel.riderLabelX = OptionsPanel.riderX + (riderWidth >> 1);
        OptionsPanel.bullLabelX = OptionsPanel.bullX + (bullWidth >> 1) - this.offsetX;
    }
    
    @Override
    public final void onConfirm() {
        // Only non-training modes save slot 2 before leaving, so championship progress is stored
        // first.
        if (GameState.mode == 0) {
            super.controller.nextScene = 7;
        }
        else {
            super.controller.nextScene = 5;
            super.state.saveSlot(2);
        }
    }
    
    @Override
    public final void onBack() {
        this.onSelect();
    }
    
    @Override
    public final void onSelect() {
        // Presses are ignored unless the controller's page timer is exactly 24.
        if (GameController.pageTimer == 24) {
            super.controller.nextScene = 9;
        }
    }
    
    @Override
    public final void handleInput() {
        // Fire is checked before the soft keys, and each call handles at most one key.
        if (Assets.firePressed) {
            this.onSelect();
            return;
        }
        if (Assets.leftSoftPressed) {
            this.onConfirm();
            return;
        }
        if (Assets.rightSoftPressed) {
            this.onBack();
        }
    }
    
    private void drawPanel() {
        final int clipX = Gfx.clipX();
        final int clipY = Gfx.clipY();
        final int clipWidth = Gfx.clipWidth();
        final int clipHeight = Gfx.clipHeight();
        // Matches the extra fontHeight that refresh reserves when mode is not 0.
        if (GameState.mode != 0) {
            Gfx.drawText(GameTexts.nextRideLabel, Assets.screenWidth >> 1, this.rowY, 17, Assets.textFont, Assets.font, Assets.fontHeight);
        }
        final int riderWidth = Assets.riderStrip.getWidth() / 5;
        // Clips to one frame and shifts the strip left by index times frame width: riderIndex 2
        // with 30-pixel frames draws the strip at riderX-60.
        Gfx.setClip(OptionsPanel.riderX, 0, riderWidth, Assets.screenHeight);
        Gfx.drawImage(Assets.riderStrip, OptionsPanel.riderX - this.riderIndex * riderWidth, this.iconY, 20);
        // The full-screen clip lets the separator draw freely; the saved clip comes back after the
        // bull.
        Gfx.setClip(0, 0, Assets.screenWidth, Assets.screenHeight);
        Gfx.drawImage(Assets.separatorImage, OptionsPanel.separatorX, this.labelY, 20);
        final int bullWidth = Assets.bullStrip.getWidth() / 6;
        Gfx.setClip(OptionsPanel.bullX, 0, bullWidth, Assets.screenHeight);
        Gfx.drawImage(Assets.bullStrip, OptionsPanel.bullX - this.bullIndex * bullWidth, this.iconY, 20);
        Gfx.setClip(clipX, clipY, clipWidth, clipHeight);
        Gfx.drawText(GameTexts.riderNames[this.riderIndex], OptionsPanel.riderLabelX, this.nameY, 17, Assets.textFont, Assets.font, Assets.fontHeight);
        // Bull 1 in language 2 draws its name 3 pixels further left.
        if (this.bullIndex == 1 && GameState.language == 2) {
            Gfx.drawText(GameTexts.bullNames[this.bullIndex], OptionsPanel.bullLabelX - 3, this.nameY, 17, Assets.textFont, Assets.font, Assets.fontHeight);
        }
        else {
            Gfx.drawText(GameTexts.bullNames[this.bullIndex], OptionsPanel.bullLabelX, this.nameY, 17, Assets.textFont, Assets.font, Assets.fontHeight);
        }
    }
    
    @Override
    public final void onPause() {
    }
    
    @Override
    public final void onResume() {
    }
    
    @Override
    public final int drawScreen() {
        super.drawScreen();
        this.drawPanel();
        return 0;
    }
    
    static {
        // Sentinel that makes initialize call computePositions the first time.
        OptionsPanel.riderX = -1;
    }
}
