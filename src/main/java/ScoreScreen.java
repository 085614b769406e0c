/**
 * Shows the top three high scores and a total-credits line inside the panel, with a return key on
 * the left and, only when GameState.totalPlays is 1, a second key on the right. setRows reloads
 * save slot 1 and rebuilds every text line, so GameController calls it when reusing the screen,
 * and drawScreen draws the base screen and then the rows. Column positions are static and computed
 * once for all instances, with a labelX of -1 meaning not yet computed. The left key leads to
 * scene 5, or to scene 56 when the unlock condition holds; the right key requests scene 55.
 */
public final class ScoreScreen extends BaseScreen
{

    public ScoreScreen(Context context, GameController arcadeScreen, GameState settings, String s)
    {
        super(context, arcadeScreen, settings, "", "", GameTexts.recordsLabel, true, true, true, false);
        initRows(GameTexts.recordsLabel, s);
    }

    private void initRows(String s, String s1)
    {
        super.initialize();
        // Columns are computed on the first construction only.
        if(labelX < 0)
            computeColumns();
        setRows(s, s1);
    }

    public final void setRows(String title, String clearLabel)
    {
        setTitle(title);
        setSoftKeys(GameTexts.returnLabel, clearLabel);
        Gfx.loadImage((byte)47);
        // Fills state.highScores from slot 1; the reads below need at least three entries.
        state.loadSlot(1);
        HighScoreEntry[] eSlots = state.highScores;
        firstScore = (new StringBuffer()).append(eSlots[0].score).append(" ").append(GameTexts.pointsUnitPlural).toString();
        secondScore = (new StringBuffer()).append(eSlots[1].score).append(" ").append(GameTexts.pointsUnitPlural).toString();
        thirdScore = (new StringBuffer()).append(eSlots[2].score).append(" ").append(GameTexts.pointsUnitPlural).toString();
        String s1 = Integer.toString(state.credits);
        
        // Width left for the credits digits: the panel content width (panel minus 2×19) minus the
        // label and a space. Credits above the largest all-nines number that fits are shown as
        // that number, so 100 px with 8 px digits caps the display at twelve nines.
        int i = (Assets.panel.getWidth() -38) - Gfx.measureText((new StringBuffer()).append(GameTexts.generalScoreLabel).append(" ").toString(), Assets.font);
        long l =  maxValueFor(i);
        if(state.credits > l)
            s1 = (new StringBuffer()).append(l).append("").toString();
        
        firstName = (new StringBuffer()).append("- ").append(eSlots[0].name).toString();
        secondName = (new StringBuffer()).append("- ").append(eSlots[1].name).toString();
        thirdName = (new StringBuffer()).append("- ").append(eSlots[2].name).toString();
        totalLine = (new StringBuffer()).append(GameTexts.generalScoreLabel).append(" ").append(s1).toString();
    }
    
    private static void computeColumns()
    {
        Gfx.loadImage((byte)57);
        labelX = (Assets.screenWidth >> 1) - (Assets.panel.getWidth() >> 1) + 19;
        // valueX sits one sample-line width right of labelX, measured with a four-digit
        // placeholder and the points unit.
        valueX = labelX + Gfx.measureText((new StringBuffer()).append("0. 0000 ").append(GameTexts.pointsUnitPlural).toString(), Assets.font);
        rowY = Assets.panelY + 19;
        // Spreads the content height left after four text lines over three gaps, rounding up.
        // Example: panel height 200 and font height 20 give (162-80+2)/3 = 28.
        rowGap = (((Assets.panel.getHeight() -38) - 4 * Assets.fontHeight) + 2) / 3;
        // Left end of a content-width line centred on the screen.
        lineX = Assets.screenWidth - Assets.panelContentWidth >> 1;
    }

    // Largest all-nines number whose digits fit in the given width.
    private static long maxValueFor(int i)
    {
        // Capped at 18 digits because 18 nines still fit in a long.
        int j = Math.min(i / Gfx.measureText("9", Assets.font), 18);
        String s = "";
        for(int k = 0; k < j; k++)
            s = (new StringBuffer()).append(s).append("9").toString();
        return s.length() == 0 ? 0 : Long.parseLong(s);
    }

    private void drawRows() {
        int i = rowY;
        Gfx.drawText(GameTexts.firstPlaceLabel, labelX, i, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        Gfx.drawText(firstScore, valueX, i, 24, Assets.valueFont, Assets.font, Assets.fontHeight);
        Gfx.drawText(firstName, valueX, i, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        i += Assets.fontHeight + rowGap;
        Gfx.drawText(GameTexts.secondPlaceLabel, labelX, i, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        Gfx.drawText(secondScore, valueX, i, 24, Assets.valueFont, Assets.font, Assets.fontHeight);
        Gfx.drawText(secondName, valueX, i, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        i += Assets.fontHeight + rowGap;
        Gfx.drawText(GameTexts.thirdPlaceLabel, labelX, i, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        Gfx.drawText(thirdScore, valueX, i, 24, Assets.valueFont, Assets.font, Assets.fontHeight);
        Gfx.drawText(thirdName, valueX, i, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        // The separator is drawn half a gap (rounded up) below the third row, and the total line
        // follows after the rest of that gap; rowGap 28 splits into 14 and 14, so the spacing
        // matches the rows above.
        i += Assets.fontHeight + (rowGap + 1 >> 1);
        Gfx.setColor(0x10101);
        Gfx.drawLine(lineX, i, lineX + Assets.panelContentWidth, i);
        i += rowGap - (rowGap + 1 >> 1);
        Gfx.drawText(totalLine, labelX, i, 20, Assets.textFont, Assets.font, Assets.fontHeight);
    }
    
    public final void onEnter()
    {
    }

    public final void onExit()
    {
    }

    public final void onNextPressed()
    {
        controller.nextScene = 55;
    }

    public final void onScoreChecked()
    {
        // Unlock: with totalPlays 0, at least 12000 credits and levelLimit 3, the limit rises to 4
        // and is saved to slot 0, and scene 56 follows; otherwise scene 5.
        if(GameState.totalPlays == 0 && state.credits >= 12000 && GameState.levelLimit == 3)
        {
            GameState.levelLimit = 4;
            state.saveSlot(0);
            controller.nextScene = 56;
        } else
        {
            controller.nextScene = 5;
        }
    }

    public final void handleInput()
    {
        // The left key wins when both keys are pressed; the right key only acts when totalPlays is
        // 1, which is when setRows gives it the clear label.
        if(Assets.leftSoftPressed)
            onScoreChecked();
        else
            if(Assets.rightSoftPressed && GameState.totalPlays == 1)
                onNextPressed();
    }

    public final int drawScreen()
    {
        super.drawScreen();
        drawRows();
        return 0;
    }

    private static int valueX;
    private static int labelX = -1;
    private static int lineX;
    private static int rowGap;
    private static int rowY;
    private String firstScore;
    private String secondScore;
    private String thirdScore;
    private String firstName;
    private String secondName;
    private String thirdName;
    private String totalLine;
}
