/*
 * Shows a browsable list of riders (type 0) or bulls (type 1) one entry at a time: its name, a
 * ride count, two star ratings and its frame cut from a picture strip. The constructor computes a
 * static layout shared by all instances. setup loads the strip and labels for the type, and
 * refresh fills the fields for the current entry. Left and right step the index and call refresh
 * again, and drawScreen paints from those fields. Entries at or past the unlock limit in the game
 * state show the strip's last name and frame and cannot be chosen.
 */
import javax.microedition.lcdui.Image;

public final class ItemListScreen extends BaseScreen {
    /**
     * Static layout shared by every instance; -1 is the not-yet-computed marker that initialize
     * tests.
     */
    private static int leftX = -1;
    private static int titleX;
    private static int rightX;
    private static int rowY;
    private static int arrowY;
    private static int lineGap;
    private int pictureX;
    /**
     * 0 lists riders and 1 lists bulls; setup, refresh, drawContent and the key actions all branch
     * on it.
     */
    private int listType;
    private Image picture;
    /**
     * One less than the name count, because the last name and frame are the locked placeholder;
     * index then runs from 0 to entryCount - 1, so 5 names give indices 0 to 3.
     */
    private int entryCount;
    private int frameWidth;
    private String nameText;
    private String countText;
    private String firstLabel;
    private String secondLabel;
    private int firstStars;
    private int secondStars;
    /**
     * Equals index for an unlocked entry, otherwise the last frame; it picks both the shown name
     * and the picture frame.
     */
    private int frameIndex;
    private int index;

    public ItemListScreen(Context context, GameController controller, GameState gameState, int type, String str) {
        super(context, controller, gameState, GameTexts.returnLabel, GameTexts.okLabel, str, true, true, true, false);
        this.listType = type;
        initialize(str);
    }

    private void initialize(String str) {
        super.initialize();
        // The static layout is computed here only while leftX still holds -1; setup recomputes it
        // on every call anyway.
        if (leftX < 0) {
            computeLayout();
        }
        setup(str);
        this.index = 0;
        refresh();
    }

    public final void setup(String str) {
        super.setTitle(str);
        super.setSoftKeys(GameTexts.returnLabel, GameTexts.okLabel);
        Gfx.loadImage((byte) 23);
        Gfx.loadImage((byte) 64);
        if (this.listType == 1) {
            // Bulls below state.difficulty are unlocked, so difficulty 2 makes indices 0 and 1
            // selectable and shows index 2 onward as the placeholder.
            if (this.index < this.state.difficulty) {
                this.frameIndex = this.index;
                this.selectable = true;
            } else {
                // locked entries show the last name and picture frame
                this.frameIndex = GameTexts.bullNames.length - 1;
                this.selectable = false;
            }
            this.nameText = GameTexts.bullNames[this.frameIndex];
            this.picture = Gfx.loadImage((byte) 40);
            // The picture is a horizontal strip with one equal-width frame per name, so a
            // 200-pixel strip with 5 names gives 40-pixel frames.
            this.frameWidth = this.picture.getWidth() / GameTexts.bullNames.length;
            this.firstLabel = GameTexts.strengthLabel + " ";
            this.secondLabel = GameTexts.staminaLabel + " ";
            this.entryCount = GameTexts.bullNames.length - 1;
        } else if (this.listType == 0) {
            if (this.index < this.state.levelLimit) {
                this.frameIndex = this.index;
                this.selectable = true;
            } else {
                this.frameIndex = GameTexts.riderNames.length - 1;
                this.selectable = false;
            }
            this.nameText = GameTexts.riderNames[this.frameIndex];
            this.picture = Gfx.loadImage((byte) 44);
            this.frameWidth = this.picture.getWidth() / GameTexts.riderNames.length;
            this.firstLabel = GameTexts.agilityLabel + " ";
            this.secondLabel = GameTexts.skillLabel + " ";
            this.entryCount = GameTexts.riderNames.length - 1;
        }
        computeLayout();
        // Puts the frame against the panel's right side: the panel's right edge minus a 19-pixel
        // margin minus one frame width, mirroring the 19-pixel margin leftX keeps on the left.
        this.pictureX = (Assets.screenWidth >> 1) + (Assets.panel.getWidth() >> 1) - 19 - this.frameWidth;
    }

    private static void computeLayout() {
        Gfx.loadImage((byte) 23);
        int maxWidth = 0;
        // Takes the widest name across both bull and rider lists, so the title column and right
        // arrow sit in the same place for either list type.
        for (int i = 0; i < GameTexts.bullNames.length; i++) {
            int textWidth;
            if ((textWidth = Gfx.measureText(GameTexts.bullNames[i], Assets.font)) > maxWidth) {
                maxWidth = textWidth;
            }
        }
        for (int i = 0; i < GameTexts.riderNames.length; i++) {
            int textWidth;
            if ((textWidth = Gfx.measureText(GameTexts.riderNames[i], Assets.font)) > maxWidth) {
                maxWidth = textWidth;
            }
        }
        // Two spaces of padding with the title centred in the column leave at least one space
        // between the widest name and each arrow.
        int columnWidth = maxWidth + Gfx.measureText("  ", Assets.font);
        leftX = ((Assets.screenWidth >> 1) - (Assets.panel.getWidth() >> 1)) + 19;
        titleX = (leftX + (Assets.sideImage.getWidth() >> 1)) + (columnWidth >> 1);
        rightX = (leftX + (Assets.sideImage.getWidth() >> 1)) + columnWidth;
        rowY = Assets.panelY + 19;
        arrowY = rowY + 6;
        // Spare panel height after 19-pixel margins top and bottom and four text rows, split into
        // three gaps; the +2 makes the division by 3 round up. Example: panel 120 and font 14 give
        // 120 - 38 - 56 = 26, plus 2 is 28, and 28 / 3 = 9.
        lineGap = ((Assets.panel.getHeight() - 38) - (4 * Assets.fontHeight)) + 2;
        lineGap /= 3;
    }

    private void drawContent() {
        // The current clip is saved so each partial drawing below can narrow it and then restore
        // it.
        int clipX = Gfx.clipX();
        int clipY = Gfx.clipY();
        int clipWidth = Gfx.clipWidth();
        int clipHeight = Gfx.clipHeight();
        int left = leftX;
        int top = rowY;
        int arrowWidth = Assets.sideImage.getWidth() >> 1;
        // sideImage holds two arrow halves side by side: clipping to arrowWidth pixels at leftX
        // shows the first half, and drawing at rightX - arrowWidth with the clip starting at
        // rightX shows the second half. The left arrow appears only when an earlier entry exists.
        if (this.index > 0) {
            Gfx.setClip(left, 0, arrowWidth, Assets.screenHeight);
            Gfx.drawImage(Assets.sideImage, left, arrowY, 20);
            Gfx.setClip(clipX, clipY, clipWidth, clipHeight);
        }
        Gfx.drawText(this.nameText, titleX, top, 17, Assets.textFont, Assets.font, Assets.fontHeight);
        // The right arrow appears only when stepForward could still move.
        if (this.index < this.entryCount - 1) {
            Gfx.setClip(rightX, 0, arrowWidth, Assets.screenHeight);
            Gfx.drawImage(Assets.sideImage, rightX - arrowWidth, arrowY, 20);
            Gfx.setClip(clipX, clipY, clipWidth, clipHeight);
        }
        int countX = leftX;
        int countY = top + lineGap + Assets.fontHeight;
        int count = 0;
        // The count is read from the game state on every draw; for bulls it is the sum of usages
        // 1, 2 and 3 for the entry.
        if (this.listType == 0) {
            count = this.state.getItemCount(this.index);
        } else if (this.listType == 1) {
            count = this.state.getUsage(this.index, 1) + this.state.getUsage(this.index, 2) + this.state.getUsage(this.index, 3);
        }
        // Capped so at most four digits are shown.
        if (count > 9999) {
            count = 9999;
        }
        this.countText = GameTexts.ridesLabel + " " + count;
        Gfx.drawText(this.countText, countX, countY, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        int firstY = countY + lineGap + Assets.fontHeight;
        // drawText returns the drawn width, so the stars start right after the label.
        int firstStarX = leftX + Gfx.drawText(this.firstLabel, leftX, firstY, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        // Centres the star vertically in the text row, rounding up: font 14 and star 9 give (14 -
        // 9 + 1) >> 1 = 3.
        int firstStarY = firstY + ((Assets.fontHeight - Assets.cursor.getHeight()) + 1 >> 1);
        for (int i = 0; i < this.firstStars; i++) {
            Gfx.drawImage(Assets.cursor, firstStarX, firstStarY, 20);
            firstStarX += Assets.cursor.getWidth();
        }
        int secondX = leftX;
        int secondY = firstY + lineGap + Assets.fontHeight;
        int secondStarX = secondX + Gfx.drawText(this.secondLabel, secondX, secondY, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        int secondStarY = secondY + ((Assets.fontHeight - Assets.cursor.getHeight()) + 1 >> 1);
        for (int i = 0; i < this.secondStars; i++) {
            Gfx.drawImage(Assets.cursor, secondStarX, secondStarY, 20);
            secondStarX += Assets.cursor.getWidth();
        }
        if (this.index == 1) {
        }
        // only the frame of the current entry is visible
        Gfx.setClip(this.pictureX, 0, this.frameWidth, Assets.screenHeight);
        // Shifting the strip left by frameIndex frames puts the wanted frame inside the clip: with
        // 40-pixel frames and frameIndex 2, the strip starts at pictureX - 80.
        Gfx.drawImage(this.picture, this.pictureX - (this.frameIndex * this.frameWidth), rowY, 20);
        Gfx.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public final void moveNext() {
        stepForward();
    }

    public final void movePrev() {
        stepBack();
    }

    private void stepForward() {
        // Stops at the last navigable index without wrapping; refresh runs only when the index
        // changes.
        if (this.index < this.entryCount - 1) {
            this.index++;
            refresh();
        }
    }

    private void stepBack() {
        if (this.index > 0) {
            this.index--;
            refresh();
        }
    }

    /**
     * Riders unlock up to state.levelLimit and bulls up to state.difficulty. Stars are read by
     * index, not frameIndex, so a locked entry keeps its own ratings while its name and picture
     * become the placeholder.
     */
    public final void refresh() {
        if (this.listType == 0) {
            if (this.index < this.state.levelLimit) {
                this.frameIndex = this.index;
                this.selectable = true;
            } else {
                this.frameIndex = GameTexts.riderNames.length - 1;
                this.selectable = false;
            }
            this.nameText = GameTexts.riderNames[this.frameIndex];
            int itemCount = this.state.getItemCount(this.index);
            if (itemCount > 9999) {
                itemCount = 9999;
            }
            this.countText = GameTexts.ridesLabel + " " + itemCount;
            this.firstStars = Assets.riderAgility[this.index];
            this.secondStars = Assets.riderSkill[this.index];
            return;
        }
        if (this.listType == 1) {
            if (this.index < this.state.difficulty) {
                this.frameIndex = this.index;
                this.selectable = true;
            } else {
                this.frameIndex = GameTexts.bullNames.length - 1;
                this.selectable = false;
            }
            this.nameText = GameTexts.bullNames[this.frameIndex];
            int usage = this.state.getUsage(this.index, 1) + this.state.getUsage(this.index, 2) + this.state.getUsage(this.index, 3);
            if (usage > 9999) {
                usage = 9999;
            }
            this.countText = GameTexts.ridesLabel + " " + usage;
            this.firstStars = Assets.bullStrength[this.index];
            this.secondStars = Assets.bullStamina[this.index];
        }
    }

    /**
     * Left soft key: riders go to scene 5 and, outside mode 0, restore state.mode from lastChoice;
     * bulls go to scene 3.
     */
    public final void onApply() {
        switch (this.listType) {
            case 0:
                this.controller.nextScene = 5;
                if (this.state.mode == 0) {
                    return;
                }
                this.state.mode = this.state.lastChoice;
                return;
            case 1:
                this.controller.nextScene = 3;
                return;
            default:
                return;
        }
    }

    public final void onConfirm() {
        confirmSelection();
    }

    public final void onSelect() {
        confirmSelection();
    }

    /**
     * Locked entries return with no change. For riders, mode 0 stores the training rider and goes
     * to scene 7; mode 1 stores the championship rider, restarts at bull 0 with bonus 8, saves
     * slot 2 and goes to scene 8; other modes store the championship rider and go to scene 7. For
     * bulls, mode 0 stores the training bull, other modes store the championship bull and save
     * slot 2, and both go to scene 8.
     */
    private void confirmSelection() {
        switch (this.listType) {
            case 0:
                int limit = this.state.levelLimit;
                if (this.index < limit) {
                    if (this.state.mode == 0) {
                        this.state.trainingRider = this.index;
                    } else {
                        this.state.championshipRider = this.index;
                    }
                    if (this.state.mode == 1) {
                        this.state.championshipBull = 0;
                        this.state.bonus = 8;
                        this.state.saveSlot(2);
                    } else {
                        this.controller.nextScene = 7;
                        return;
                    }
                } else {
                    return;
                }
                break;
            case 1:
                int unlocked = this.state.difficulty;
                if (this.index < unlocked) {
                    if (this.state.mode == 0) {
                        this.state.trainingBull = this.index;
                    } else {
                        this.state.championshipBull = this.index;
                        this.state.saveSlot(2);
                    }
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        this.controller.nextScene = 8;
    }

    public final void onEnter() {
    }

    public final void onExit() {
    }

    /**
     * Only one key is acted on per call, in this priority order; right soft and fire both confirm.
     */
    public final void handleInput() {
        if (Assets.leftSoftPressed) {
            onApply();
        } else if (Assets.rightSoftPressed) {
            onConfirm();
        } else if (Assets.leftPressed) {
            movePrev();
        } else if (Assets.rightPressed) {
            moveNext();
        } else if (Assets.firePressed) {
            onSelect();
        }
    }

    public final int drawScreen() {
        super.drawScreen();
        drawContent();
        return 0;
    }
}
