/**
 * Shows the end-of-championship tally and then moves the game to its next scene. The constructor
 * calls prepare, which computes the static layout on first use and then calls initialize;
 * initialize reads the mode and championship fields of the shared GameState to choose the phase
 * flags, sums state.table into per-phase scores, checks the high-score table and picks the
 * soft-key labels. drawScreen renders five label/value rows from the pre-built strings.
 * handleInput sends the left soft key to endRound and the right soft key or fire to proceed; both
 * credit points, update mode and save slots, and set controller.nextScene.
 */
public final class TallyScreen extends BaseScreen {
    // =========================================================
    // Layout (computed once)
    // =========================================================
    private static int rowHeight = -1;
    /**
     * Left x of the separator line, so the line is centred on a panelContentWidth-wide span;
     * shared by all instances like rowHeight.
     */
    private static int centerX;

    // =========================================================
    // Scoring state
    // =========================================================
    private boolean   qualifies;
    /**
     * Index of the high-score slot this total would take; set only as a side effect of
     * qualifiesForRank.
     */
    private int       rank;
    private int       total;

    /**
     * The six sums are filled in phase order by initialize; a later sum is copied from an earlier
     * one, so their meaning depends on which phase flags are set.
     */
    private int       firstSum;
    private int       secondSum;
    private int       thirdSum;
    private int       fourthSum;
    private int       fifthSum;
    private int       sixthSum;
    /**
     * Gates proceed; drawScreen clears it when a mode-3 final tally does not make the table, so
     * from then on only the left soft key (endRound) acts.
     */
    private boolean   pending;

    private String    firstText;
    private String    secondText;
    private String    thirdText;
    private String    fourthText;
    /**
     * The two combined strings are drawn in place of the first two rows once phase 4 is reached.
     */
    private String    firstPlusThirdText;
    private String    secondPlusFourthText;
    private String    fifthText;
    private String    sixthText;
    private String    totalText;

    /**
     * Public flags derived in initialize from mode, championshipBull and started; every draw and
     * scoring branch depends on them.
     */
    public  boolean   hasPhase2;
    public  boolean   hasPhase3;
    public  boolean   hasPhase4;

    /**
     * Static, so the value written by proceed or endRound outlives this screen instance.
     */
    public  static int nextState;

    // =========================================================
    // Constructor
    // =========================================================
    public TallyScreen(Context ctx, GameController listener, GameState gameState) {
        super(ctx, listener, gameState, GameTexts.exitButtonLabel,
              "", GameTexts.championshipLabel,
              true, true, true, false);
        // The championship label is passed again as the title, because initialize is what sets it.
        prepare(GameTexts.championshipLabel);
    }

    // =========================================================
    // Initialization
    // =========================================================
    private void prepare(String title) {
        // Base initialization runs first so setTitle and setSoftKeys in initialize act on a ready
        // base screen.
        super.initialize();
        if (rowHeight < 0) computeLayout();   // static layout, computed once
        // Public and re-runnable: every sum, flag and rank is reset here before being recomputed.
        initialize(title);
    }

    public final void initialize(String title) {
        super.setTitle(title);

        Gfx.loadImage((byte) 45);
        Gfx.loadImage((byte) 46);
        Gfx.loadImage((byte) 47);

        // All flags and sums are cleared first because the later tests only ever set them and the
        // sums use +=.
        hasPhase2 = false;
        hasPhase3 = false;
        hasPhase4 = false;
        rank      = 0;
        pending   = true;

        firstSum  = 0;
        secondSum = 0;
        thirdSum  = 0;
        fourthSum = 0;
        fifthSum  = 0;
        sixthSum  = 0;

        // Mode 1 gets a second phase only when bull 3 has started.
        if (state.mode == 1 && state.championshipBull == 3 && state.started)   hasPhase2 = true;

        // In mode 2 with bull 3 started, this line and the next both match, so phase 3 is added on
        // top of phase 2.
        if (state.mode == 2 && (state.championshipBull <= 3 || !state.started)) hasPhase2 = true;
        if (state.mode == 2 && state.championshipBull == 3 && state.started)    { hasPhase2 = true; hasPhase3 = true; }

        // Mode 3 always implies phases 2 and 3 at bull 4; phase 4 is added only once that bull has
        // started.
        if (state.mode == 3 && state.championshipBull == 4 && !state.started)  { hasPhase2 = true; hasPhase3 = true; }
        if (state.mode == 3 && state.championshipBull == 4 && state.started)    { hasPhase2 = true; hasPhase3 = true; hasPhase4 = true; }

        // Phase 1 score is row 0 of the table, columns 0 to 3, each cell adding time points plus
        // both bonuses.
        for (int col = 0; col <= 3; col++) {
            Cell cell = state.table[0][col];
            firstSum += cell.timePoints + cell.difficultyBonus + cell.balanceBonus;
        }

        if (hasPhase2) {
            // secondSum mirrors firstSum, so with first 100 and row-1 sum 50 the total becomes 100
            // + 100 + 50 = 250.
            secondSum = firstSum;
            for (int col2 = 0; col2 <= 3; col2++) {
                Cell cell2 = state.table[1][col2];
                thirdSum += cell2.timePoints + cell2.difficultyBonus + cell2.balanceBonus;
            }
        }

        if (hasPhase3) {
            fourthSum = thirdSum;
            // Phase 3 reads a single cell, column 4 of row 2, rather than summing a row.
            Cell cell3 = state.table[2][4];
            fifthSum += cell3.timePoints + cell3.difficultyBonus + cell3.balanceBonus;
        }

        if (hasPhase4) {
            sixthSum = fifthSum;
        }

        // Sums left at zero by unset phases add nothing; e.g. phase 1 only gives total ==
        // firstSum.
        total = secondSum + firstSum + thirdSum + fourthSum + fifthSum + sixthSum;

        // Must follow the total computation, since the rank check compares total against the
        // table.
        qualifies = qualifiesForRank();

        // Build text strings with proper plurals
        String u;
        // Singular unit only for exactly 1; 0 and negatives take the plural.
        u = (firstSum != 1) ? GameTexts.pointsUnitPlural : GameTexts.pointsUnitSingular;
        firstText = " " + firstSum + " " + u;

        u = (secondSum != 1) ? GameTexts.pointsUnitPlural : GameTexts.pointsUnitSingular;
        secondText = " " + secondSum + " " + u;

        u = (thirdSum != 1) ? GameTexts.pointsUnitPlural : GameTexts.pointsUnitSingular;
        thirdText = " " + thirdSum + " " + u;

        u = (fourthSum != 1) ? GameTexts.pointsUnitPlural : GameTexts.pointsUnitSingular;
        fourthText = " " + fourthSum + " " + u;

        u = ((thirdSum + firstSum) != 1) ? GameTexts.pointsUnitPlural : GameTexts.pointsUnitSingular;
        firstPlusThirdText = " " + (thirdSum + firstSum) + " " + u;

        u = ((fourthSum + secondSum) != 1) ? GameTexts.pointsUnitPlural : GameTexts.pointsUnitSingular;
        secondPlusFourthText = " " + (fourthSum + secondSum) + " " + u;

        u = (fifthSum != 1) ? GameTexts.pointsUnitPlural : GameTexts.pointsUnitSingular;
        fifthText = " " + fifthSum + " " + u;

        u = (sixthSum != 1) ? GameTexts.pointsUnitPlural : GameTexts.pointsUnitSingular;
        sixthText = " " + sixthSum + " " + u;

        u = (total != 1) ? GameTexts.pointsUnitPlural : GameTexts.pointsUnitSingular;
        totalText = " " + total + " " + u;

        // While a mode-1 or mode-2 championship is still running the right key reads OK; otherwise
        // it offers save only for a record and is blank when pending will be cleared.
        if (state.mode == 1 && state.started)
            super.setSoftKeys(GameTexts.exitButtonLabel, GameTexts.okLabel);
        else if (state.mode == 2 && state.started)
            super.setSoftKeys(GameTexts.exitButtonLabel, GameTexts.okLabel);
        else if (qualifies)
            super.setSoftKeys(GameTexts.exitButtonLabel, GameTexts.saveLabel);
        else
            super.setSoftKeys(GameTexts.exitButtonLabel, GameTexts.emptyText);
    }

    // =========================================================
    // Static layout computation
    // =========================================================
    private static void computeLayout() {
        Gfx.loadImage((byte) 57);
        // Vertical slack after a 38-pixel margin and five text rows, spread over four gaps; the +3
        // rounds the division up, e.g. panel 120 and font 12 give (120-38-60+3)/4 = 6.
        rowHeight = (Assets.panel.getHeight() - 38 - 5 * Assets.fontHeight + 3) / 4;
        // Subtraction binds tighter than the shift, so this halves the difference: screen 176 and
        // content 150 give 13.
        centerX = Assets.screenWidth - Assets.panelContentWidth >> 1;
    }

    // =========================================================
    // Drawing
    // =========================================================
    public final int drawScreen() {
        // Base frame is drawn first so the rows paint over it.
        super.drawScreen();

        int x = Assets.panelContentX;
        int y = Assets.panelContentY;

        if (!hasPhase4) {
            // drawText returns the width drawn, which places the value text right after its label.
            int labelW = Gfx.drawText(GameTexts.qualifyingLabel, x, y, 20, Assets.textFont, Assets.font, Assets.fontHeight);
            Gfx.drawText(firstText, x + labelW, y, 20, Assets.valueFont, Assets.font, Assets.fontHeight);
        } else {
            int labelW = Gfx.drawText(GameTexts.previousLabel, x, y, 20, Assets.textFont, Assets.font, Assets.fontHeight);
            Gfx.drawText(firstPlusThirdText, x + labelW, y, 20, Assets.valueFont, Assets.font, Assets.fontHeight);
        }

        x = Assets.panelContentX;
        // Each row advances by one font height plus the shared gap.
        y += Assets.fontHeight + rowHeight;
        int labelW = Gfx.drawText(GameTexts.extraBonusLabel, x, y, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        if (!hasPhase4) {
            Gfx.drawText(secondText, x + labelW, y, 20, Assets.valueFont, Assets.font, Assets.fontHeight);
        } else {
            Gfx.drawText(secondPlusFourthText, x + labelW, y, 20, Assets.valueFont, Assets.font, Assets.fontHeight);
        }

        x = Assets.panelContentX;
        y += Assets.fontHeight + rowHeight;
        // Rows three and four switch to the phase-3/4 sums once phase 4 exists.
        if (!hasPhase4) {
            labelW = Gfx.drawText(GameTexts.goRoundLabel, x, y, 20, Assets.textFont, Assets.font, Assets.fontHeight);
            Gfx.drawText(thirdText, x + labelW, y, 20, Assets.valueFont, Assets.font, Assets.fontHeight);
        } else {
            labelW = Gfx.drawText(GameTexts.shortGoLabel, x, y, 20, Assets.textFont, Assets.font, Assets.fontHeight);
            Gfx.drawText(fifthText, x + labelW, y, 20, Assets.valueFont, Assets.font, Assets.fontHeight);
        }

        x = Assets.panelContentX;
        y += Assets.fontHeight + rowHeight;
        if (!hasPhase4) {
            labelW = Gfx.drawText(GameTexts.extraBonusLabel, x, y, 20, Assets.textFont, Assets.font, Assets.fontHeight);
            Gfx.drawText(fourthText, x + labelW, y, 20, Assets.valueFont, Assets.font, Assets.fontHeight);
        } else {
            labelW = Gfx.drawText(GameTexts.extraBonusLabel, x, y, 20, Assets.textFont, Assets.font, Assets.fontHeight);
            Gfx.drawText(sixthText, x + labelW, y, 20, Assets.valueFont, Assets.font, Assets.fontHeight);
        }

        // The separator sits ceil(rowHeight/2) below the last row; with rowHeight 7 that is 4
        // pixels.
        y += Assets.fontHeight + (rowHeight + 1 >> 1);
        Gfx.setColor(65793);
        Gfx.drawLine(centerX, y, centerX + Assets.panelContentWidth, y);

        x = Assets.panelContentX;
        // Adds the remaining floor half (3 for rowHeight 7), so the total row keeps the same
        // spacing as the others.
        y += rowHeight - (rowHeight + 1 >> 1);
        labelW = Gfx.drawText(GameTexts.totalLabel, x, y, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        Gfx.drawText(totalText, x + labelW, y, 20, Assets.valueFont, Assets.font, Assets.fontHeight);

        // Done during drawing, so pending only drops after the screen has been shown at least
        // once.
        if (hasPhase3 && state.mode == 3 && !qualifies)
            pending = false;

        return 0;
    }

    // =========================================================
    // Game flow logic
    // =========================================================
    public final void proceed() {
        // Once pending is false, right soft and fire do nothing.
        if (!pending) return;

        if (!hasPhase2 && qualifies) {
            // Phase 1 only; without a record endRound credits the points
            state.setBonus(state.credits + firstSum);
        }

        // Phase 2 reached without phase 3: either the mode-2 final tally or the step from mode 1
        // into mode 2.
        if (hasPhase2 && !hasPhase3) {
            // Phase 1 + Phase 2
            if (state.mode == 2) {
                // without a record endRound credits the points
                if (qualifies) state.setBonus(state.credits + thirdSum);
                state.totalPlays  = 0;
                // When not qualifying, endRound later overwrites this bonus with 8 unless the
                // 12000 branch returns first.
                state.bonus       = 10;
                nextState = 5;
                if (qualifies) {
                    // Records are written before the save slots so slot 1 stores the updated
                    // table.
                    insertScore();
                    state.resumeAvailable = false;
                    state.saveSlot(1);
                    state.saveSlot(2);
                    controller.nextScene = 10;
                    return;
                }
                endRound();
                return;
            }

            // level limit is raised once credits reach 12000
            state.setBonus(state.credits + secondSum + firstSum);
            // The threshold is read after setBonus has been called with the added points.
            if (state.credits >= 12000 && state.levelLimit == 3) {
                state.lastChoice = 2;
                state.mode       = 2;
                state.championshipBull  = 0;
                state.bonus      = 8;
                state.saveSlot(2);
                state.levelLimit = 4;
                state.saveSlot(0);
                // Level-limit raise goes through scene 56 instead of scene 8, with nextState set
                // to 8.
                nextState = 8;
                controller.nextScene = 56;
                return;
            }
            state.lastChoice = 2;
            state.mode       = 2;
            state.championshipBull  = 0;
            state.bonus      = 8;
            state.saveSlot(2);
            controller.nextScene = 8;
            return;
        }

        // Phases 2 and 3: either the mode-3 final tally or the step from mode 2 into mode 3.
        if (hasPhase2 && hasPhase3) {
            // Phase 1 + Phase 2 + Phase 3
            if (state.mode == 3) {
                state.lastChoice   = -1;
                state.resumeAvailable = false;
                state.totalPlays   = 0;
                nextState    = 10;
                state.bonus        = 10;
                state.saveSlot(2);
                // On the non-qualifying path endRound's mode-3 branch calls setBonus with these
                // sums as well.
                state.setBonus(state.credits + sixthSum + fifthSum);

                if (qualifies) {
                    insertScore();
                    state.saveSlot(1);
                    controller.nextScene = 10;
                    return;
                }
                endRound();
                return;
            }

            // Mode 2 finished its bull 3, so the next phase starts in mode 3 at bull 4.
            state.setBonus(state.credits + fourthSum + thirdSum);
            if (state.credits >= 12000 && state.levelLimit == 3) {
                state.lastChoice = 3;
                state.mode       = 3;
                state.championshipBull  = 4;
                state.bonus      = 8;
                state.saveSlot(2);
                state.levelLimit = 4;
                state.saveSlot(0);
                nextState = 8;
                controller.nextScene = 56;
                return;
            }
            state.lastChoice = 3;
            state.mode       = 3;
            state.championshipBull  = 4;
            state.bonus      = 8;
            state.saveSlot(2);
            controller.nextScene = 8;
            return;
        }

        // default single-phase end
        state.totalPlays = 0;
        // Reached only with phase 1 alone, where the first block has already added firstSum when
        // qualifying.
        nextState = 5;
        if (qualifies) {
            insertScore();
            state.resumeAvailable = false;
            state.saveSlot(1);
            state.saveSlot(2);
            controller.nextScene = 10;
            return;
        }
        // Without a record, endRound adds firstSum instead.
        endRound();
    }

    public final void onResume() { }

    public final void onPause() { }

    public final void onContinue() { proceed(); }

    /**
     * Also called directly by the left soft key, which skips pending and any high-score insertion.
     */
    public final void endRound() {
        // Phase 1 alone, crediting the phase-1 points.
        if (!hasPhase2) {
            state.setBonus(state.credits + firstSum);
        }

        if (hasPhase2 && !hasPhase3) {
            if (state.mode == 2) {
                // Only row-1 points are passed here, matching the qualifying path in proceed.
                state.setBonus(state.credits + thirdSum);
                if (state.credits >= 12000 && state.levelLimit == 3) {
                    state.levelLimit = 4;
                    state.saveSlot(0);
                    nextState = 5;
                    controller.nextScene = 56;
                    return;
                }
                state.lastChoice = 2;
                state.bonus      = 8;
            } else {
                // Same mode-1 to mode-2 switch as in proceed, but the level-raise path leaves
                // nextState 5.
                state.setBonus(state.credits + secondSum + firstSum);
                if (state.credits >= 12000 && state.levelLimit == 3) {
                    state.lastChoice = 2;
                    state.mode       = 2;
                    state.championshipBull  = 0;
                    state.bonus      = 8;
                    state.saveSlot(2);
                    state.levelLimit = 4;
                    state.saveSlot(0);
                    nextState = 5;
                    controller.nextScene = 56;
                    return;
                }
                state.lastChoice = 2;
                state.mode       = 2;
                state.championshipBull  = 0;
                state.bonus      = 8;
                state.saveSlot(2);
            }
        } else if (hasPhase2 && hasPhase3) {
            // Final mode-3 tally clears lastChoice and the resume option before saving slot 2.
            if (state.mode == 3) {
                state.lastChoice   = -1;
                state.resumeAvailable = false;
                state.setBonus(state.credits + sixthSum + fifthSum);
                state.saveSlot(2);
                if (state.credits >= 12000 && state.levelLimit == 3) {
                    state.levelLimit = 4;
                    state.saveSlot(0);
                    nextState = 5;
                    controller.nextScene = 56;
                    return;
                }
                controller.nextScene = 5;
                return;
            }

            // Mode-2 to mode-3 switch, mirroring proceed's branch.
            state.setBonus(state.credits + fourthSum + thirdSum);
            if (state.credits >= 12000 && state.levelLimit == 3) {
                state.lastChoice = 3;
                state.mode       = 3;
                state.championshipBull  = 4;
                state.bonus      = 8;
                state.saveSlot(2);
                state.levelLimit = 4;
                state.saveSlot(0);
                nextState = 5;
                controller.nextScene = 56;
                return;
            }
            state.lastChoice = 3;
            state.mode       = 3;
            state.championshipBull  = 4;
            state.bonus      = 8;
            state.saveSlot(2);
        } else {
            // Only phase 1 reaches here, since initialize never sets phase 3 without phase 2.
            state.saveSlot(0);
            state.saveSlot(2);
            state.bonus = 8;
            if (state.credits >= 12000 && state.levelLimit == 3) {
                state.levelLimit = 4;
                state.saveSlot(0);
                nextState = 5;
                controller.nextScene = 56;
                return;
            }
        }

        // Every branch that has not returned ends on scene 5.
        controller.nextScene = 5;
    }

    // =========================================================
    // Highscore helpers
    // =========================================================
    private boolean qualifiesForRank() {
        boolean qualifies = false;
        Object name = null;
        HighScoreEntry[] slots = state.highScores;
        // Slots are checked best first and the first one beaten wins; a tie does not qualify, so
        // with 500, 300, 100 a total of 300 takes rank 2.
        for (int i = 0; i < 3; i++) {
            if (!qualifies && total > slots[i].score) {
                qualifies = true;
                rank = i;
            }
        }
        // Assumes highScores holds at least three non-null entries.
        return qualifies;
    }

    private void insertScore() {
        Object name = null;
        HighScoreEntry[] slots = state.highScores;

        // Shifts entries down from slot 2 to rank+1, dropping the old slot 2; for rank 0, slot 2
        // takes slot 1, then slot 1 takes slot 0.
        for (int i = 2; i > rank; i--) {
            slots[i].score     = slots[i - 1].score;
            slots[i].riderIndex = slots[i - 1].riderIndex;
            slots[i].name  = slots[i - 1].name;
        }

        // Fields are copied rather than the entry objects swapped, so each slot keeps its own
        // object.
        slots[rank].score     = total;
        slots[rank].riderIndex = state.championshipRider;
        // Name is looked up from the rider index just stored, so it follows
        // state.championshipRider.
        slots[rank].name  = GameTexts.riderNames[slots[rank].riderIndex];
        // Hands the updated table back to state after the in-place edits.
        state.copySlots(slots);
    }

    // =========================================================
    // Input
    // =========================================================
    public final void handleInput() {
        // Left soft is tested first, so it wins if several keys are flagged at once.
        if (Assets.leftSoftPressed) {
            endRound();
        } else if (Assets.rightSoftPressed) {
            onContinue();
        } else if (Assets.firePressed) {
            onContinue();
        }
    }
}
