/**
 * Main menu that shows one item at a time between left and right arrows. selected moves from
 * firstItem up to 8, and firstItem is 0, the continue entry, only while GameState.resumeAvailable
 * is set. computeLayout fills static positions once, using artX = -1 as the not-yet-done mark, so
 * every instance shares them. Fire, or back, reaches applyChoice, which sets controller.nextScene;
 * starting a new championship also clears and saves slot 2. drawScreen draws the base screen, then
 * the logo, art, box, label and arrows.
 */
public final class MenuScreen extends BaseScreen
{
    /**
     * Static layout filled by computeLayout; artX starting at -1 marks it as not computed yet.
     */
    private static int artX;
    private static int artY;
    private static int logoX;
    private static int logoY;
    private static int boxX;
    private static int boxY;
    private static int leftArrowX;
    private static int rightArrowX;
    private static int arrowY;
    private static int labelX;
    private static int labelY;
    /**
     * Lower-case text of the selected item, read again from itemLabel on most calls.
     */
    private String label;
    /**
     * Lowest reachable index: 0 when a championship can be resumed, otherwise 1.
     */
    private int firstItem;
    private int selected;

    public MenuScreen(final Context context, final GameController gameController, final GameState gameState) {
        super(context, gameController, gameState, "", "", "", false, false, false, false);
        initialize();
    }

    @Override
    public final void initialize() {
        super.initialize();
        selected = 1;
        firstItem = 1;
        // With a saved championship, the menu opens on continue instead of championship.
        if (GameState.resumeAvailable) {
            firstItem = (selected = 0);
        }
        label = itemLabel(selected);
        // Computed once per class load, because the positions are static.
        if (artX < 0) {
            computeLayout();
        }
        refresh();
    }

    @Override
    public final void refresh() {
        super.setTitle(null);
        Gfx.loadImage((byte) 53);
        Gfx.loadImage((byte) 54);
        Gfx.loadImage((byte) 71);
        Gfx.loadImage((byte) 58);
        Gfx.loadImage((byte) 24);
        Gfx.loadImage((byte) 46);
        // resumeAvailable can change while this object lives. If it goes away and continue was
        // selected, the selection moves to 1; if it appears, the menu jumps to continue.
        if (!GameState.resumeAvailable) {
            firstItem = 1;
            if (selected == 0) {
                selected = 1;
            }
            label = itemLabel(selected);
            return;
        }
        if (GameState.resumeAvailable) {
            if (firstItem == 1) {
                firstItem = (selected = 0);
            }
            label = itemLabel(selected);
        }
    }

    /**
     * Screens under 132 pixels tall put the logo at the left edge and the art at the right edge.
     * Otherwise the logo is centred, e.g. width 176 with a 120 logo gives logoX 28, and the art is
     * right-aligned to the logo's right edge.
     */
    private void computeLayout() {
        Gfx.loadImage((byte) 53);
        Gfx.loadImage((byte) 54);
        Gfx.loadImage((byte) 71);
        Gfx.loadImage((byte) 58);
        Gfx.loadImage((byte) 24);
        if (Assets.screenHeight < 132) {
            logoX = 0;
            logoY = 15;
            artX = Assets.screenWidth - Assets.titleArt.getWidth();
            artY = 55;
        } else {
            logoX = Assets.screenWidth - Assets.logo.getWidth() >> 1;
            artX = logoX + Assets.logo.getWidth() - Assets.titleArt.getWidth();
            logoY = 15;
            artY = 55;
        }
        boxX = Assets.screenWidth - Assets.menuBox.getWidth() >> 1;
        // contentBottom is whichever of the art or logo ends lower; the box is then centred in the
        // space below it.
        final int contentBottom = (artY + Assets.titleArt.getHeight() > logoY + Assets.logo.getHeight()) ? (artY + Assets.titleArt.getHeight()) : (logoY + Assets.logo.getHeight());
        boxY = contentBottom + (Assets.screenHeight - contentBottom - Assets.menuBox.getHeight() >> 1);
        // snap the box to the background tile grid, choosing the nearer row that still fits
        final int snapUp = boxY - boxY % Assets.backgroundTile.getHeight();
        final int snapDown = snapUp + Assets.backgroundTile.getHeight();
        int snapToUpper = 1;
        // Moves down only when the lower row is strictly nearer, and either one more tile below it
        // still fits on screen or the upper row would start above contentBottom. With 16-pixel
        // tiles, boxY 150 stays at 144 (10 is not under 6), while boxY 155 may move to 160.
        if (snapDown - boxY < boxY - snapUp
                && (snapDown + Assets.backgroundTile.getHeight() <= Assets.screenHeight
                        || snapUp < contentBottom && Assets.screenHeight - (snapDown + Assets.backgroundTile.getHeight()) < contentBottom - snapUp)) {
            snapToUpper = 0;
        }
        boxY = ((snapToUpper != 0) ? snapUp : snapDown);
        // The arrows are spaced for the widest of the nine labels, so they stay put as the label
        // changes.
        int maxWidth = 0;
        for (int i = 0; i <= 8; ++i) {
            final int a = Gfx.measureText(itemLabel(i), Assets.font);
            if (a > maxWidth) {
                maxWidth = a;
            }
        }
        final int width = maxWidth + Gfx.measureText("  ", Assets.font);
        // With a 100-wide box, width 60 and a 20-wide arrow image: leftArrowX is boxX+20, labelX
        // is leftArrowX+40 and rightArrowX is leftArrowX+70. The label sits midway between the
        // left arrow's right edge (+10) and the right arrow (+70).
        leftArrowX = boxX + (Assets.menuBox.getWidth() - width >> 1);
        labelX = leftArrowX + (Assets.leftArrow.getWidth() + width >> 1);
        rightArrowX = leftArrowX + (Assets.leftArrow.getWidth() >> 1) + width;
        labelY = boxY + (Assets.menuBox.getHeight() - Assets.fontHeight >> 1);
        arrowY = labelY + 6;
    }

    private void drawMenu() {
        label = itemLabel(selected);
        // Language 2 draws the alternate logo image.
        if (GameState.language == 2) {
            Gfx.drawImage(Assets.logoAlt, logoX, logoY, 20);
        } else {
            Gfx.drawImage(Assets.logo, logoX, logoY, 20);
        }
        Gfx.drawImage(Assets.titleArt, artX, artY, 20);
        Gfx.drawImage(Assets.menuBox, boxX, boxY, 20);
        Gfx.drawText(label, labelX, labelY, 17, Assets.titleFont, Assets.font, Assets.fontHeight);
        // Saved because each arrow is drawn through a narrow clip; the clip is restored at the
        // end.
        final int clipX = Gfx.clipX();
        final int clipY = Gfx.clipY();
        final int clipWidth = Gfx.clipWidth();
        final int clipHeight = Gfx.clipHeight();
        // the arrows image holds the left arrow in its left half and the right arrow in its right half
        final int halfWidth = Assets.leftArrow.getWidth() >> 1;
        // No right arrow on the last item, 8. The image is shifted left by halfWidth so only its
        // right half shows inside the clip.
        if (selected != 8) {
            Gfx.setClip(rightArrowX, 0, halfWidth, Assets.screenHeight);
            Gfx.drawImage(Assets.leftArrow, rightArrowX - halfWidth, arrowY, 20);
        }
        // No left arrow on firstItem, since selection cannot go lower.
        if (selected != firstItem) {
            Gfx.setClip(leftArrowX, 0, halfWidth, Assets.screenHeight);
            Gfx.drawImage(Assets.leftArrow, leftArrowX, arrowY, 20);
        }
        Gfx.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    /**
     * Indexes 0..8 give lower-case labels and anything else gives null; computeLayout measures
     * exactly 0..8.
     */
    private static String itemLabel(final int index) {
        String s = null;
        switch (index) {
            case 0:
                s = GameTexts.continueLabel.toLowerCase();
                break;
            case 1:
                s = GameTexts.championshipLabel.toLowerCase();
                break;
            case 2:
                s = GameTexts.trainingLabel.toLowerCase();
                break;
            case 3:
                s = GameTexts.configureLabel.toLowerCase();
                break;
            case 4:
                s = GameTexts.recordsLabel.toLowerCase();
                break;
            case 5:
                s = GameTexts.helpLabel.toLowerCase();
                break;
            case 6:
                s = GameTexts.resetDataLabel.toLowerCase();
                break;
            case 7:
                s = GameTexts.aboutLabel.toLowerCase();
                break;
            case 8:
                s = GameTexts.exitLabel.toLowerCase();
                break;
            default:
                break;
        }
        return s;
    }

    @Override
    public final void handleInput() {
        label = itemLabel(selected);
        // Left and right each use up the call and return, and stop at firstItem and 8 without
        // wrapping.
        if (Assets.leftPressed) {
            if (selected > firstItem) {
                --selected;
                label = itemLabel(selected);
            }
            return;
        }
        if (Assets.rightPressed) {
            if (selected < 8) {
                ++selected;
                label = itemLabel(selected);
            }
            return;
        }
        if (Assets.firePressed) {
            onSelect();
        }
        if (Assets.firePressed) {
            onSelect();
        }
    }

    @Override
    public final void onSelect() {
        applyChoice();
    }

    /**
     * The back key acts like fire and carries out the selected item.
     */
    @Override
    public final void onBack() {
        applyChoice();
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    private void applyChoice() {
        switch (selected) {
            case 0:
                // Continue restores the last mode and jumps to the scene number kept in
                // GameState.bonus, which slot 2 persists.
                GameState.mode = GameState.lastChoice;
                GameState.started = true;
                controller.nextScene = GameState.bonus;
                return;
            case 1:
                // With a championship in progress the menu goes to scene 53 instead of wiping it.
                // Otherwise slot 2 is reset and saved before the new championship starts.
                if (GameState.resumeAvailable) {
                    controller.nextScene = 53;
                    return;
                }
                state.resetCategory(2);
                state.saveSlot(2);
                GameState.mode = 1;
                GameState.lastChoice = 1;
                controller.nextScene = 3;
                return;
            case 2:
                // Training sets mode 0 and leaves the championship progress in slot 2 untouched.
                GameState.mode = 0;
                controller.nextScene = 3;
                return;
            case 3:
                controller.nextScene = 4;
                return;
            case 4:
                controller.nextScene = 10;
                return;
            case 5:
                controller.nextScene = 12;
                return;
            case 6:
                controller.nextScene = 54;
                return;
            case 7:
                controller.nextScene = 13;
                return;
            case 8:
                controller.nextScene = 21;
                break;
            default:
                break;
        }
    }
    
    @Override
    public final int drawScreen() {
        super.drawScreen();
        drawMenu();
        return 0;
    }
    
    static {
        // -1 makes the first initialize call computeLayout.
        MenuScreen.artX = -1;
    }
}
