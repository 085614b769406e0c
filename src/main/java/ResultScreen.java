/**
 * Shows a finished ride's time and point breakdown, then moves the game on to the next bull or to
 * another scene. setup formats the time and three point values from the table entry for the
 * current mode and bull, and drawScreen paints them once, guarded by the static drawn flag.
 * onSelect (fire and right soft) and onApply (left soft, only while the controller's pageTimer is
 * 7) advance the championship, set the bonus, save slots and pick the next scene.
 */
public final class ResultScreen extends BaseScreen {
    /**
     * -1 marks the static layout as not yet computed; initialize computes it once for all
     * instances.
     */
    private static int rowGap = -1;
    private static int lineX;
    private String timeText;
    private String firstText;
    private String secondText;
    private String thirdText;
    private String totalText;
    // set once the results have been drawn
    public static boolean drawn;

    public ResultScreen(Context context, GameController controller, GameState gameState) {
        super(context, controller, gameState, GameTexts.exitButtonLabel, GameTexts.okLabel, GameTexts.resultsLabel, true, true, true, false);
        initialize(GameTexts.resultsLabel);
    }

    private void initialize(String str) {
        super.initialize();
        if (rowGap < 0) {
            computeLayout();
        }
        setup(str);
    }

    public final void setup(String str) {
        super.setTitle(str);
        super.setSoftKeys(GameTexts.exitButtonLabel, GameTexts.okLabel);
        Gfx.loadImage((byte) 45);
        Gfx.loadImage((byte) 46);
        Gfx.loadImage((byte) 47);
        // progress is split as thousandths: 12345 gives 12 seconds, fraction 345, tenths 3 and
        // rest 45, so the text is " 12:34" with the last digit dropped.
        int time = this.state.progress;
        int seconds = time / 1000;
        int fraction = time % 1000;
        int tenths = fraction / 100;
        int rest = fraction % 100;
        this.timeText = new StringBuffer().append(" ").append(seconds).append(":").append(tenths).append(rest / 10).toString();
        // Every table lookup uses mode - 1 as the row and championshipBull as the column, so setup
        // needs a mode of at least 1.
        int first = this.state.table[this.state.mode - 1][this.state.championshipBull].timePoints;
        // The singular unit is used only for exactly 1; 0 and larger counts take the plural.
        this.firstText = new StringBuffer().append(" ").append(first).append(" ").append(first != 1 ? GameTexts.pointsUnitPlural : GameTexts.pointsUnitSingular).toString();
        int second = this.state.table[this.state.mode - 1][this.state.championshipBull].difficultyBonus;
        this.secondText = new StringBuffer().append(" ").append(second).append(" ").append(second != 1 ? GameTexts.pointsUnitPlural : GameTexts.pointsUnitSingular).toString();
        int third = this.state.table[this.state.mode - 1][this.state.championshipBull].balanceBonus;
        this.thirdText = new StringBuffer().append(" ").append(third).append(" ").append(third != 1 ? GameTexts.pointsUnitPlural : GameTexts.pointsUnitSingular).toString();
        // The total is the sum of the three fields, read again from the table.
        int total = this.state.table[this.state.mode - 1][this.state.championshipBull].timePoints + this.state.table[this.state.mode - 1][this.state.championshipBull].difficultyBonus + this.state.table[this.state.mode - 1][this.state.championshipBull].balanceBonus;
        this.totalText = new StringBuffer().append(" ").append(total).append(" ").append(total != 1 ? GameTexts.pointsUnitPlural : GameTexts.pointsUnitSingular).toString();
    }

    private static void computeLayout() {
        Gfx.loadImage((byte) 57);
        // Spare height after 38 pixels of margin and five text rows, split into four gaps; the +3
        // rounds the division by 4 up. Example: panel 120 and font 14 give 120 - 38 - 70 = 12,
        // plus 3 is 15, and 15 / 4 = 3.
        rowGap = ((Assets.panel.getHeight() - 38) - (5 * Assets.fontHeight)) + 3;
        rowGap /= 4;
        // Centres a line of panelContentWidth on the screen.
        lineX = (Assets.screenWidth - Assets.panelContentWidth) >> 1;
    }

    public final int drawScreen() {
        super.drawScreen();
        // While drawn is true, the result text is skipped and only the base screen is repainted.
        if (!drawn) {
            int left = Assets.panelContentX;
            int top = Assets.panelContentY;
            int timeX = left + Gfx.drawText(GameTexts.timeLabel, left, top, 20, Assets.textFont, Assets.font, Assets.fontHeight);
            int firstX = timeX + Gfx.drawText(this.timeText, timeX, top, 20, Assets.textFont, Assets.font, Assets.fontHeight);
            // The time points follow the time on the same row, in valueFont.
            Gfx.drawText(this.firstText, firstX, top, 20, Assets.valueFont, Assets.font, Assets.fontHeight);
            int breakdownX = Assets.panelContentX;
            int breakdownY = top + rowGap + Assets.fontHeight;
            // This row has a label only, with no value of its own.
            Gfx.drawText(GameTexts.eightSecondsBonusLabel, breakdownX, breakdownY, 20, Assets.textFont, Assets.font, Assets.fontHeight);
            int secondLeft = Assets.panelContentX;
            int secondY = breakdownY + rowGap + Assets.fontHeight;
            int secondX = secondLeft + Gfx.drawText(GameTexts.difficultyLabel, secondLeft, secondY, 20, Assets.textFont, Assets.font, Assets.fontHeight);
            Gfx.drawText(this.secondText, secondX, secondY, 20, Assets.valueFont, Assets.font, Assets.fontHeight);
            int thirdLeft = Assets.panelContentX;
            int thirdY = secondY + rowGap + Assets.fontHeight;
            int thirdX = thirdLeft + Gfx.drawText(GameTexts.balanceLabel, thirdLeft, thirdY, 20, Assets.textFont, Assets.font, Assets.fontHeight);
            Gfx.drawText(this.thirdText, thirdX, thirdY, 20, Assets.valueFont, Assets.font, Assets.fontHeight);
            int lineY = thirdY + Assets.fontHeight + ((rowGap + 1) >> 1);
            Gfx.setColor(65793);
            Gfx.drawLine(lineX, lineY, lineX + Assets.panelContentWidth, lineY);
            int totalLeft = Assets.panelContentX;
            int totalY = lineY + (rowGap - ((rowGap + 1) >> 1));
            int totalX = totalLeft + Gfx.drawText(GameTexts.totalLabel, totalLeft, totalY, 20, Assets.textFont, Assets.font, Assets.fontHeight);
            Gfx.drawText(this.totalText, totalX, totalY, 20, Assets.valueFont, Assets.font, Assets.fontHeight);
            drawn = true;
        }
        return 0;
    }

    /**
     * If no run is started, the next scene is 18. In modes 1 and 2, bulls 0 to 2 advance to the
     * next bull with bonus 8 and scene 8, and bull 3 ends the run with bonus 18. In mode 1 the
     * last bull raises difficulty 3 to 4 and goes to scene 57, else scene 18; mode 2 raises it
     * without a special scene and goes to 18. Mode 3 ends at bull 4, raising difficulty 4 to 5
     * with scene 58, else scene 18.
     */
    public final void onSelect() {
        // Slot 0 is saved first on every call, before any branch.
        this.state.saveSlot(0);
        if (!this.state.started) {
            this.controller.nextScene = 18;
        } else if (this.state.championshipBull < 3 && this.state.mode == 1) {
            this.state.championshipBull++;
            this.state.bonus = 8;
            this.state.saveSlot(2);
            this.controller.nextScene = 8;
        } else if (this.state.championshipBull == 3 && this.state.mode == 1) {
            if (this.state.difficulty == 3) {
                this.state.difficulty = 4;
                this.state.bonus = 18;
                this.state.saveSlot(0);
                this.state.saveSlot(2);
                this.controller.nextScene = 57;
                return;
            }
            this.state.bonus = 18;
            this.state.saveSlot(0);
            this.state.saveSlot(2);
            this.controller.nextScene = 18;
        } else if (this.state.championshipBull < 3 && this.state.mode == 2) {
            this.state.championshipBull++;
            this.state.bonus = 8;
            this.state.saveSlot(2);
            this.controller.nextScene = 8;
        } else if (this.state.championshipBull == 3 && this.state.mode == 2) {
            if (this.state.difficulty == 3) {
                this.state.difficulty = 4;
            }
            this.state.bonus = 18;
            this.state.saveSlot(0);
            this.state.saveSlot(2);
            this.controller.nextScene = 18;
        } else if (this.state.championshipBull == 4 && this.state.mode == 3) {
            if (this.state.difficulty == 4) {
                this.state.bonus = 18;
                this.state.difficulty = 5;
                this.state.saveSlot(0);
                this.state.saveSlot(2);
                this.controller.nextScene = 58;
                return;
            }
            this.state.bonus = 18;
            this.state.saveSlot(0);
            this.state.saveSlot(2);
            this.controller.nextScene = 18;
        }
    }

    public final void onEnter() {
    }

    public final void onExit() {
    }

    public final void onConfirm() {
        onSelect();
    }

    public final void onApply() {
        // Acts only when pageTimer is exactly 7. Where onSelect goes to scene 8 or 18, this goes
        // to scene 5; the unlock scenes 57 and 58 stay the same.
        if (this.controller.pageTimer == 7) {
            this.state.saveSlot(0);
            // Marks the run as resumable; the next branch clears it again when no run is started.
            this.state.resumeAvailable = true;
            if (!this.state.started) {
                this.state.resumeAvailable = false;
                this.state.saveSlot(0);
                this.controller.nextScene = 5;
            } else if (this.state.championshipBull < 3 && this.state.mode == 1) {
                this.state.championshipBull++;
                this.state.bonus = 8;
                this.state.saveSlot(2);
                this.controller.nextScene = 5;
            } else if (this.state.championshipBull == 3 && this.state.mode == 1) {
                if (this.state.difficulty == 3) {
                    this.state.difficulty = 4;
                    this.state.bonus = 18;
                    this.state.saveSlot(0);
                    this.state.saveSlot(2);
                    this.controller.nextScene = 57;
                    return;
                }
                this.state.bonus = 18;
                this.state.saveSlot(0);
                this.state.saveSlot(2);
                this.controller.nextScene = 5;
            } else if (this.state.championshipBull >= 3 || this.state.mode != 2) {
                // Mode 2's last bull sets the bonus and saves slot 2 here but does not raise
                // difficulty as onSelect does.
                if (this.state.championshipBull == 3 && this.state.mode == 2) {
                    this.state.bonus = 18;
                    this.state.saveSlot(2);
                    this.controller.nextScene = 5;
                }
                if (this.state.championshipBull == 4 && this.state.mode == 3) {
                    if (this.state.difficulty == 4) {
                        this.state.bonus = 18;
                        this.state.difficulty = 5;
                        this.state.saveSlot(0);
                        this.state.saveSlot(2);
                        this.controller.nextScene = 58;
                        return;
                    }
                    this.state.bonus = 18;
                    this.state.saveSlot(0);
                    this.state.saveSlot(2);
                    this.controller.nextScene = 5;
                }
            } else {
                this.state.championshipBull++;
                this.state.bonus = 8;
                this.state.saveSlot(2);
                this.controller.nextScene = 5;
            }
        }
    }

    /**
     * Left soft goes through onApply; right soft and fire both confirm through onSelect.
     */
    public final void handleInput() {
        if (Assets.leftSoftPressed) {
            onApply();
        } else if (Assets.rightSoftPressed) {
            onConfirm();
        } else if (Assets.firePressed) {
            onConfirm();
        }
    }
}
