/**
 * Settings (sound, volume, language), from the main menu; from a paused ride
 * the same items as the pause menu, whose soft keys go back to the ride or
 * to the leave confirmation.
 */
public final class ConfigScreen extends BaseScreen
{
    /**
     * Indexed by GameState.language, the same numbering value() uses: 0 Portuguese, 1 Spanish, 2
     * English.
     */
    private static final String[] languageCodes = { "pt", "sp", "en" };

    private boolean inGame;
    /**
     * Row under the cursor: 0 sound, 1 volume, 2 language.
     */
    private int selected;

    public ConfigScreen(Context context, GameController controller, GameState state, boolean inGame)
    {
        // Title and soft-key labels start empty; configure fills them through relabel once inGame
        // is known.
        super(context, controller, state, "", "", "", true, true, true, false);
        configure(inGame);
    }

    public final void configure(boolean inGame)
    {
        super.initialize();
        this.inGame = inGame;
        selected = 0;
        // Loads the text, title and value font strips, the panel, the header and the cursor, each
        // stored in its Assets field, so drawScreen can use them.
        Gfx.loadImage((byte) 45);
        Gfx.loadImage((byte) 46);
        Gfx.loadImage((byte) 47);
        Gfx.loadImage((byte) 57);
        Gfx.loadImage((byte) 59);
        Gfx.loadImage((byte) 64);
        relabel();
    }

    private void relabel()
    {
        if (inGame)
        {
            setTitle(GameTexts.pauseMenuLabel);
            setSoftKeys(GameTexts.returnLabel, GameTexts.leaveLabel);
        }
        else
        {
            setTitle(GameTexts.configureLabel);
            setSoftKeys(GameTexts.returnLabel, "");
        }
    }

    public final void handleInput()
    {
        // Only the first matching key acts each frame. The left soft key goes back to the ride or
        // the menu, and the right soft key goes to the leave confirmation only when the screen was
        // opened from a ride.
        if (Assets.leftSoftPressed)
            controller.nextScene = inGame ? 51 : 5;
        else if (Assets.rightSoftPressed && inGame)
            controller.nextScene = 20;
        else if (Assets.upPressed && selected > 0)
            selected--;
        else if (Assets.downPressed && selected < 2)
            selected++;
        else if (Assets.leftPressed)
            change(-1);
        else if (Assets.rightPressed || Assets.firePressed)
            change(1);
    }

    /**
     * The sound row flips whatever the step. Volume moves in steps of 20, clamped to 0..100, so
     * 100 plus 20 stays 100.
     */
    private void change(int step)
    {
        if (selected == 0)
        {
            GameState.musicOn = !GameState.musicOn;
            if (!GameState.musicOn)
                Timing.stopAll();
        }
        else if (selected == 1)
        {
            GameState.volume = Math.max(0, Math.min(100, GameState.volume + step * 20));
            // reload the track at the new volume
            Timing.stopAll();
            Timing.currentTrack = 0;
        }
        else
        {
            // Adding 3 keeps the sum non-negative: English (2) plus 1 gives 6 % 3 = 0, and 0 minus
            // 1 gives 2.
            GameState.language = (GameState.language + 3 + step) % 3;
            GameTexts.setLanguage(languageCodes[GameState.language]);
            relabel();
        }
        // Every change is written to slot 0 at once, so leaving by any key keeps it.
        state.saveSlot(0);
    }

    private String value(int item)
    {
        if (item == 0)
            return GameState.musicOn ? GameTexts.soundOnLabel : GameTexts.soundOffLabel;
        if (item == 1)
            return Integer.toString(GameState.volume);
        if (GameState.language == 1)
            return GameTexts.spanishName;
        return GameState.language == 2 ? GameTexts.englishName : GameTexts.portugueseName;
    }

    public final int drawScreen()
    {
        super.drawScreen();
        String[] labels = { GameTexts.soundLabel, GameTexts.volumeLabel, GameTexts.languageLabel };
        int x = Assets.panelContentX + Assets.cursor.getWidth() + 2;
        for (int i = 0; i < 3; i++)
        {
            // Rows are two font heights apart.
            int y = Assets.panelContentY + i * 2 * Assets.fontHeight;
            if (i == selected)
                Gfx.drawImage(Assets.cursor, Assets.panelContentX, y + (Assets.fontHeight - Assets.cursor.getHeight() >> 1), 20);
            // The returned width places the value right after the label.
            int width = Gfx.drawText(labels[i] + ": ", x, y, 20, Assets.textFont, Assets.font, Assets.fontHeight);
            Gfx.drawText(value(i), x + width, y, 20, Assets.valueFont, Assets.font, Assets.fontHeight);
        }
        return 0;
    }
}
