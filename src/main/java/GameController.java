/*
 * Drives the game's top-level flow one frame at a time: updateFrame first settles the language,
 * then plays the two splash movies, then builds or reuses the screen named by the pending scene
 * code in nextScene and draws it, and finally handles language-menu keys and the exit request.
 * Screens are kept in fields and reconfigured when revisited, and one HelpPageScreen instance
 * serves many scene codes through setMode. Other code requests a scene by writing nextScene, and
 * the switch happens inside a later updateFrame call. Music is chosen by track code through
 * playTrack, and settings are saved with saveSlot(0) when a language is chosen and on exit.
 */
import javax.microedition.media.Player;

public final class GameController
{

    public GameController(Context context)
    {
        music = new Timing(context);
        mContext = context;
        // loadProgress is non-null only from construction until the first advanceSplash call;
        // updateInput ignores the exit flag until it has been cleared.
        loadProgress = null;
        curMovie = null;
        // index 1 means the first of the two splash movies is showing; advanceSplash counts it
        // down to 0 for the second.
        index = 1;
        curScreen = null;
        nextScene = 0;
        running = false;
        settings = new GameState();
        loadProgress = new LoadProgress();
        // The advance steps in this constructor add up to 100 (10+10+5+5+5+5+10+10+10+10+20).
        loadProgress.advance(10);
        Assets.font = Gfx.loadFont("font.dat");
        loadProgress.advance(10);
        Gfx.loadImage((byte)62);
        loadProgress.advance(5);
        Gfx.loadImage((byte)63);
        Gfx.loadImage((byte)72);
        loadProgress.advance(5);
        Gfx.loadImage((byte)45);
        // fontHeight and barHeight share the text font height; the vertical panel layout below
        // uses barHeight, so this assignment must come before it.
        Assets.fontHeight = BaseScreen.barHeight = (short)Assets.textFont.getHeight();
        loadProgress.advance(5);
        Gfx.loadImage((byte)46);
        loadProgress.advance(5);
        Gfx.loadImage((byte)57);
        // Horizontal panel layout: the panel is centred and its content is inset 19 px on each
        // side. Example: screen width 240 and panel width 200 give contentX (40>>1)+19 = 39 and
        // content width 162; the shift applies after the subtraction.
        Assets.panelInnerWidth = Assets.panel.getWidth() - 14;
        Assets.panelContentX = (Assets.screenWidth - Assets.panel.getWidth() >> 1) + 19;
        Assets.panelContentWidth = Assets.panel.getWidth() - 38;
        loadProgress.advance(10);
        Gfx.loadImage((byte)59);
        // Splits the vertical space left over after a 9 px top offset, the header, the panel and
        // the bottom bar into two equal margins. Example: height 320, header 30, panel 220 and bar
        // 20 give (320-279)/2 = 20, so panelY is 59 and panelContentY is 78.
        Assets.panelMarginY = (Assets.screenHeight - (9 + Assets.header.getHeight() + Assets.panel.getHeight() + BaseScreen.barHeight)) / 2;
        Assets.panelY = 9 + Assets.header.getHeight() + Assets.panelMarginY;
        Assets.panelContentY = Assets.panelY + 19;
        loadProgress.advance(10);
        // First splash movie; advanceSplash replaces it with a second one when it finishes.
        curMovie = new Movie((byte)62, 2000);
        loadProgress.advance(10);
        loadProgress.advance(10);
        HelpPageScreen.ensureLoaded(0);
        loadProgress.advance(20);
    }

    /**
     * Handles keys for the language menu while no language is chosen, then the exit request. Each
     * language-menu key ends the method early except the right soft key, which sets the exit flag
     * and falls through to the exit check below.
     */
    private void updateInput()
    {
        if(languageSelected == 0)
        {
            if(Assets.firePressed || Assets.leftSoftPressed)
            {
                // Clears the placeholder scene 50 that selectLanguageIfNeeded sets on every frame
                // while the menu is up, so confirming does not lead to a scene switch with it.
                if(nextScene == 50)
                    nextScene = 0;
                // Cursor 0, 1 and 2 map to the Portuguese, Spanish and English text sets; the
                // Spanish set is named "sp" here, while selectLanguage matches the locale code
                // "es".
                if(languageCursor == 1)
                    GameTexts.setLanguage("sp");
                else
                if(languageCursor == 2)
                    GameTexts.setLanguage("en");
                else
                if(languageCursor == 0)
                    GameTexts.setLanguage("pt");
                // The cursor index is stored directly as the language code, matching the 0, 1 and
                // 2 codes that selectLanguageIfNeeded reads back.
                GameState.language = languageCursor;
                GameState.showIntro = false;
                GameState.showHints = false;
                settings.saveSlot(0);
                Gfx.flushImages();
                // Marks the language as chosen, so neither selectLanguageIfNeeded nor this branch
                // runs again.
                languageSelected = 1;
                return;
            }
            if(Assets.upPressed)
            {
                // Up and down keep the cursor within 0..2 without wrapping.
                if(languageCursor > 0)
                    languageCursor--;
                return;
            }
            if(Assets.downPressed)
            {
                if(languageCursor < 2)
                    languageCursor++;
                return;
            }
            if(Assets.rightSoftPressed)
                requestExit();
        }
        // Exit handling waits until advanceSplash has dropped loadProgress; before that the flag
        // is not acted on here.
        if(loadProgress == null && Assets.exitRequested)
        {
            // running is true only for the scenes that make gameScreen current, so the cast to
            // MainScreen holds.
            if(running)
            {
                ((MainScreen)curScreen).stop();
                ((MainScreen)curScreen).pause();
            }
            // Settings are saved only when some screen is showing.
            if(curScreen != null)
                settings.saveSlot(0);
            if(curScreen != null)
                victoryPending = false;
        }
    }

    /**
     * Switches background music by track code: 1 menu, 2 win, 3 lose, 4 in-game; any other code
     * only stops the current music and calls play. Does nothing while music is turned off.
     */
    public final void playTrack(int i)
    {
        if(!GameState.musicOn)
            return;
        // Requesting the track already loaded just resumes it; if play() reports failure, nothing
        // else is tried.
        if(Timing.currentTrack == i)
        {
            if(music.play())
                return;
        } else
        {
            // currentTrack is recorded even when loading failed, so a repeated request for the
            // same code goes to the resume branch instead of reloading.
            Timing.stopAll();
            switch(i)
            {
            default:
                break;

            case 1: // '\001'
                // The menu case starts playback itself; every case also reaches the play() call
                // after the switch.
                music.load("/menu.mid", "audio/midi", -1, GameState.volume);
                if(!Timing.loadFailed)
                {
                    music.prepare();
                    music.play();
                }
                Timing.currentTrack = 1;
                break;

            case 2: // '\002'
                music.load("/game_win.mid", "audio/midi", 1, GameState.volume);
                if(!Timing.loadFailed)
                    music.prepare();
                Timing.currentTrack = 2;
                break;

            case 3: // '\003'
                music.load("/game_lose.mid", "audio/midi", 1, GameState.volume);
                if(!Timing.loadFailed)
                    music.prepare();
                Timing.currentTrack = 3;
                break;

            case 4: // '\004'
                music.load("/game_music.mid", "audio/midi", -1, GameState.volume);
                if(!Timing.loadFailed)
                    music.prepare();
                Timing.currentTrack = 4;
                break;
            }
            music.play();
        }
    }

    public final void stopMusic()
    {
        Timing.stopAll();
    }
    
    private void hideGameScreen()
    {
        if(gameScreen != null)
            gameScreen.pause();
    }

    /**
     * Null-safe queries: each returns false while no game screen exists.
     */
    public final boolean isGameScreenDone()
    {
        if(gameScreen != null)
            return gameScreen.isDone();
        else
            return false;
    }

    public final boolean isGameScreenBusy()
    {
        // Reports the game screen's isOver state.
        if(gameScreen != null)
            return gameScreen.isOver();
        else
            return false;
    }

    public final boolean isGameScreenReady()
    {
        if(gameScreen != null)
            return gameScreen.isReady();
        else
            return false;
    }

    public final void updateGameScreen()
    {
        hideGameScreen();
        if(gameScreen != null)
            gameScreen.stop();
    }
    
    /**
     * Sets the exit flag.
     */
    private static void requestExit()
    {
        Assets.exitRequested = true;
    }

    /**
     * Runs while no language is chosen: it uses the device locale while showIntro is set, or the
     * stored language code otherwise, and returns true so updateFrame skips the splash and scenes
     * for this frame. Returns false when a language is already chosen, or when the stored code is
     * outside 0..2 and showIntro is off.
     */
    private boolean selectLanguageIfNeeded()
    {
        if(languageSelected == 0)
        {
            // Placeholder scene code; switchScene does nothing for 50, and updateInput clears it
            // when a language is confirmed.
            nextScene = 50;
            if(GameState.showIntro)
            {
                String locale = System.getProperty("microedition.locale");
                // Uses the first two letters of the microedition.locale property, lower-cased, so
                // "en-US" becomes "en"; a missing or shorter locale yields "", which
                // selectLanguage answers by drawing the menu.
                selectLanguage(locale != null && locale.length() >= 2 ? locale.toLowerCase().substring(0, 2) : "");
                return true;
            }
            if(GameState.language == 0)
            {
                selectLanguage("pt");
                return true;
            }
            if(GameState.language == 1)
            {
                selectLanguage("es");
                return true;
            }
            if(GameState.language == 2)
            {
                selectLanguage("en");
                return true;
            }
        }
        return false;
    }

    /**
     * Plays the splash sequence: the first call discards loadProgress, then each call updates the
     * current movie until it finishes. The first movie is followed by a second one that uses a
     * different image for English, and the end of the second requests scene 5, the main menu.
     * Returns true while a movie exists, which keeps updateFrame from switching scenes.
     */
    private boolean advanceSplash()
    {
        if(loadProgress != null)
        {
            loadProgress = null;
            System.gc();
        }
        if(curMovie != null)
        {
            if(!curMovie.finished)
            {
                curMovie.update();
            } else
            {
                // index 1 means the first movie just ended; it is decremented so the next finish
                // ends the sequence.
                if(index == 1)
                {
                    // Drops the finished movie and runs a collection before the next one is built.
                    curMovie = null;
                    System.gc();
                    if(GameState.language == 2)
                        curMovie = new Movie((byte)72, 2000);
                    else
                        curMovie = new Movie((byte)63, 2000);
                    index--;
                } else
                {
                    curMovie = null;
                    System.gc();
                    nextScene = 5;
                }
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Tears down the current screen and builds the one for nextScene. Most screens are created
     * once and reconfigured on later visits. pageTimer is set per scene, except that scenes 20 and
     * 53 keep the previous value. Codes with no case leave curScreen null, so nothing is drawn.
     */
    private void switchScene()
    {
        if(curScreen != null)
        {
            curScreen = null;
            System.gc();
        }
        // Scenes 19, 20 and 51 keep the scene images loaded; every other switch releases them
        // first.
        if(nextScene != 19 && nextScene != 51 && nextScene != 20)
            releaseSceneImages();
        // Only scenes 2, 9 and 51 set running back to true, each with gameScreen as the current
        // screen.
        running = false;
        switch(nextScene)
        {
        case 1: 
        default:
            break;

        case 9: // '\t'
            // Builds a fresh MainScreen with music stopped, after releasing game images and
            // flushing the image cache.
            pageTimer = 8;
            releaseGameImages();
            musicMode = 4;
            running = true;
            Gfx.flushImages();
            gameScreen = new MainScreen(mContext, this, settings);
            curScreen = gameScreen;
            curScreen.activate();
            stopMusic();
            break;

        case 51: // '3'
            pageTimer = 9;
            releaseGameImages();
            running = true;
            Gfx.flushImages();
            // Reactivates the existing gameScreen instead of creating one, so its state carries
            // over; gameScreen must already exist here.
            curScreen = gameScreen;
            curScreen.activate();
            break;

        case 2: // '\002'
            pageTimer = 9;
            musicMode = 4;
            running = true;
            // A new MainScreen with the in-game track 4.
            curScreen = gameScreen = new MainScreen(mContext, this, settings);
            playTrack(4);
            curScreen.activate();
            break;

        case 19: // '\023'
            pageTimer = 50;
            // Scenes 19 and 4 share one ConfigScreen, built or reconfigured with true and false
            // respectively.
            if(menuScreen == null)
                menuScreen = new ConfigScreen(mContext, this, settings, true);
            else
                menuScreen.configure(true);
            curScreen = menuScreen;
            curScreen.activate();
            break;

        case 11: // '\013'
            pageTimer = 7;
            if(trophyScreen == null)
                trophyScreen = new ResultScreen(mContext, this, settings);
            else
                trophyScreen.setup(GameTexts.resultsLabel);
            curScreen = trophyScreen;
            curScreen.activate();
            break;

        case 18: // '\022'
            pageTimer = 6;
            if(splashScreen == null)
                splashScreen = new TallyScreen(mContext, this, settings);
            else
                splashScreen.initialize(GameTexts.championshipLabel);
            curScreen = splashScreen;
            curScreen.activate();
            break;

        case 5: // '\005'
            // musicMode 1 makes updateFrame request the menu track again whenever the player is
            // not started.
            playTrack(1);
            musicMode = 1;
            pageTimer = 10;
            // totalPlays 1 makes scene 10 put the clear label on its right soft key, and
            // ScoreScreen only accepts that key when totalPlays is 1.
            GameState.totalPlays = 1;
            if(mainMenu == null)
                mainMenu = new MenuScreen(mContext, this, settings);
            else
                mainMenu.refresh();
            curScreen = mainMenu;
            curScreen.activate();
            break;

        case 6: // '\006'
            pageTimer = 19;
            // Scene 6 only raises the exit flag; curScreen stays null.
            requestExit();
            break;

        case 4: // '\004'
            pageTimer = 14;
            if(menuScreen == null)
                menuScreen = new ConfigScreen(mContext, this, settings, false);
            else
                menuScreen.configure(false);
            curScreen = menuScreen;
            curScreen.activate();
            break;

        case 12: // '\f'
            pageTimer = 16;
            // Scenes 12, 13, 20, 21, 53, 54, 55, 56, 57, 58 and 59 all reuse optionsScreen,
            // passing modes 0 to 10 in that order.
            if(optionsScreen == null)
                optionsScreen = new HelpPageScreen(mContext, this, settings, 0);
            else
                optionsScreen.setMode(0);
            curScreen = optionsScreen;
            curScreen.activate();
            break;

        case 3: // '\003'
            pageTimer = 22;
            // Scenes 3 and 7 each keep their own ItemListScreen, created with 0 and 1 respectively
            // and given their own title.
            if(titleScreen == null)
                titleScreen = new ItemListScreen(mContext, this, settings, 0, GameTexts.chooseRiderLabel);
            else
                titleScreen.setup(GameTexts.chooseRiderLabel);
            curScreen = titleScreen;
            curScreen.activate();
            break;

        case 7: // '\007'
            pageTimer = 23;
            if(highScoreScreen == null)
                highScoreScreen = new ItemListScreen(mContext, this, settings, 1, GameTexts.chooseBullLabel);
            else
                highScoreScreen.setup(GameTexts.chooseBullLabel);
            curScreen = highScoreScreen;
            curScreen.activate();
            break;

        case 8: // '\b'
            pageTimer = 24;
            if(optionsPanel == null)
                optionsPanel = new OptionsPanel(mContext, this, settings);
            else
                optionsPanel.refresh();
            curScreen = optionsPanel;
            curScreen.activate();
            break;

        case 13: // '\r'
            pageTimer = 18;
            if(optionsScreen == null)
                optionsScreen = new HelpPageScreen(mContext, this, settings, 1);
            else
                optionsScreen.setMode(1);
            curScreen = optionsScreen;
            curScreen.activate();
            break;

        case 10: // '\n'
            pageTimer = 15;
            if(scoreScreen == null)
            {
                // The clear label goes on the right soft key only when totalPlays is 1; otherwise
                // that key gets an empty label.
                if(GameState.totalPlays == 1)
                    scoreScreen = new ScoreScreen(mContext, this, settings, GameTexts.clearLabel);
                else
                    scoreScreen = new ScoreScreen(mContext, this, settings, "");
            } else
            if(GameState.totalPlays == 1)
                scoreScreen.setRows(GameTexts.recordsLabel, GameTexts.clearLabel);
            else
                scoreScreen.setRows(GameTexts.recordsLabel, "");
            curScreen = scoreScreen;
            curScreen.activate();
            break;

        case 21: // '\025'
            pageTimer = 19;
            if(optionsScreen == null)
                optionsScreen = new HelpPageScreen(mContext, this, settings, 3);
            else
                optionsScreen.setMode(3);
            curScreen = optionsScreen;
            curScreen.activate();
            break;

        case 20: // '\024'
            if(optionsScreen == null)
                optionsScreen = new HelpPageScreen(mContext, this, settings, 2);
            else
                optionsScreen.setMode(2);
            curScreen = optionsScreen;
            curScreen.activate();
            break;

        case 56: // '8'
            pageTimer = 56;
            if(optionsScreen == null)
                optionsScreen = new HelpPageScreen(mContext, this, settings, 7);
            else
                optionsScreen.setMode(7);
            curScreen = optionsScreen;
            curScreen.activate();
            break;

        case 53: // '5'
            if(optionsScreen == null)
                optionsScreen = new HelpPageScreen(mContext, this, settings, 4);
            else
                optionsScreen.setMode(4);
            curScreen = optionsScreen;
            curScreen.activate();
            break;

        case 54: // '6'
            pageTimer = 17;
            if(optionsScreen == null)
                optionsScreen = new HelpPageScreen(mContext, this, settings, 5);
            else
                optionsScreen.setMode(5);
            curScreen = optionsScreen;
            curScreen.activate();
            break;

        case 55: // '7'
            pageTimer = 25;
            if(optionsScreen == null)
                optionsScreen = new HelpPageScreen(mContext, this, settings, 6);
            else
                optionsScreen.setMode(6);
            curScreen = optionsScreen;
            curScreen.activate();
            break;

        // These codes, like 1 and any code without a case, leave no screen active.
        case 14: // '\016'
        case 15: // '\017'
        case 16: // '\020'
        case 50: // '2'
            break;

        case 57: // '9'
            pageTimer = 57;
            if(optionsScreen == null)
                optionsScreen = new HelpPageScreen(mContext, this, settings, 8);
            else
                optionsScreen.setMode(8);
            curScreen = optionsScreen;
            curScreen.activate();
            break;

        case 58: // ':'
            pageTimer = 58;
            if(optionsScreen == null)
                optionsScreen = new HelpPageScreen(mContext, this, settings, 9);
            else
                optionsScreen.setMode(9);
            curScreen = optionsScreen;
            curScreen.activate();
            break;

        case 59: // ';'
            pageTimer = 59;
            if(optionsScreen == null)
                optionsScreen = new HelpPageScreen(mContext, this, settings, 10);
            else
                optionsScreen.setMode(10);
            curScreen = optionsScreen;
            curScreen.activate();
            break;
        }
    }
    
    /**
     * Runs one frame: menu music, language selection, splash movies,
     * scene switching, the current screen and input.
     */
    public final void updateFrame()
    {
        // While musicMode is 1, the menu track is requested again on every frame in which Timing
        // does not report the started state.
        if(Timing.getPlayerState() != Player.STARTED && musicMode == 1)
            playTrack(1);

        // Short-circuit order matters: the splash advances only once the language step returns
        // false, and scene switching and drawing run only once both steps are done.
        if(!selectLanguageIfNeeded() && !advanceSplash())
        {
            if(nextScene != 0)
            {
                switchScene();
                // Reset after switching, so each requested code is handled once.
                nextScene = 0;
            }
            if(curScreen != null)
                curScreen.drawScreen();
        }
        // Input runs every frame, even while the language menu or the splash is showing.
        updateInput();
    }

    /**
     * Tiles the whole screen from the top-left, and edge tiles may extend past it. Example: width
     * 240 and tile width 64 draw columns at 0, 64, 128 and 192.
     */
    public static void drawTiledBackground() {
        for(int x = 0; x < Assets.screenWidth; x += Assets.backgroundTile.getWidth()) {
            for(int y = 0; y < Assets.screenHeight; y += Assets.backgroundTile.getHeight())
                Gfx.drawImage(Assets.backgroundTile, x, y, 20);

        }
    }

    /**
     * Applies a two-letter code: "es", "pt" and "en" set language 1, 0 and 2, load the matching
     * text set, mark the language chosen and save slot 0. Any other code, including "", draws the
     * language menu instead and leaves languageSelected at 0, so the menu is redrawn each frame
     * until updateInput confirms a choice.
     */
    private void selectLanguage(String s)
    {
        if(s.equals("es"))
        {
            GameState.language = 1;
            GameTexts.setLanguage("sp");
            languageSelected = 1;
            GameState.showIntro = false;
            GameState.showHints = false;
            settings.saveSlot(0);
            return;
        }
        if(s.equals("pt"))
        {
            GameState.language = 0;
            GameTexts.setLanguage("pt");
            languageSelected = 1;
            GameState.showIntro = false;
            GameState.showHints = false;
            settings.saveSlot(0);
            return;
        }
        if(s.equals("en"))
        {
            GameState.language = 2;
            GameTexts.setLanguage("en");
            languageSelected = 1;
            GameState.showIntro = false;
            GameState.showHints = false;
            settings.saveSlot(0);
        } else
        {
            drawLanguageMenu();
            return;
        }
    }

    /**
     * Places the three language names on rows at about 1/3, 9/20 and 7/12 of the screen height,
     * with left edges pulled 2 px per character, plus 3 or 4 px, left of centre. Example: height
     * 320 gives rows 106, 144 and 186; width 240 and a 9-letter name give x = 120-18-4 = 98.
     */
    private void computeMenuLayout()
    {
        ptY = Assets.screenHeight / 3;
        esY = Assets.screenHeight / 4 + Assets.screenHeight / 5;
        enY = Assets.screenHeight / 4 + Assets.screenHeight / 3;
        ptX = (Assets.screenWidth >> 1) - GameTexts.portugueseName.length() * 2 - 4;
        esX = (Assets.screenWidth >> 1) - GameTexts.spanishName.length() * 2 - 4;
        enX = (Assets.screenWidth >> 1) - GameTexts.englishName.length() * 2 - 3;
        Gfx.loadImage((byte)64);
    }
    
    /**
     * Redraws the whole language menu on each call: background, header with prompt, panel,
     * soft-key bar and the three names, then the cursor beside the highlighted one. The layout is
     * recomputed every time.
     */
    private void drawLanguageMenu()
    {
        drawTiledBackground();
        computeMenuLayout();
        Gfx.loadImage((byte)57);
        Gfx.loadImage((byte)59);
        int x = Assets.screenWidth - Assets.header.getWidth() >> 1;
        // Centres the prompt vertically within the header, which sits 9 px from the top.
        int y = 9 + (Assets.header.getHeight() - Assets.fontHeight >> 1);
        Gfx.drawImage(Assets.header, x, 9, 20);
        Gfx.drawText(GameTexts.selectLanguagePrompt, Assets.screenWidth >> 1, y, 17, Assets.titleFont, Assets.font, Assets.fontHeight);
        Gfx.drawImage(Assets.panel, Assets.screenWidth - Assets.panel.getWidth() >> 1, Assets.panelY, 20);
        Gfx.setColor(0xdab584);
        Gfx.fillRect(0, Assets.screenHeight - BaseScreen.barHeight, Assets.screenWidth, BaseScreen.barHeight);
        // One space width insets the soft-key labels from the screen edges.
        spaceWidth = Gfx.measureText(" ", Assets.font);
        Gfx.drawText(GameTexts.okLabel, spaceWidth, Assets.screenHeight - BaseScreen.barHeight, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        Gfx.drawText(GameTexts.exitButtonLabel, Assets.screenWidth - spaceWidth, Assets.screenHeight - BaseScreen.barHeight, 24, Assets.textFont, Assets.font, Assets.fontHeight);
        Gfx.drawText(GameTexts.portugueseName, ptX, ptY, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        Gfx.drawText(GameTexts.spanishName, esX, esY, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        Gfx.drawText(GameTexts.englishName, enX, enY, 20, Assets.textFont, Assets.font, Assets.fontHeight);
        if(languageCursor == 0)
        {
            // The cursor is centred on the name's left edge, half a line down.
            Gfx.drawImage(Assets.cursor, ptX - (Assets.cursor.getWidth() >> 1), ptY + (Assets.fontHeight >> 1), 10);
            // Called after all text is drawn, so whatever it changes appears from the next frame
            // on.
            GameTexts.setLanguageLabels(languageCursor);
            return;
        }
        if(languageCursor == 1)
        {
            Gfx.drawImage(Assets.cursor, esX - (Assets.cursor.getWidth() >> 1), esY + (Assets.fontHeight >> 1), 10);
            GameTexts.setLanguageLabels(languageCursor);
            return;
        }
        if(languageCursor == 2)
        {
            Gfx.drawImage(Assets.cursor, enX - (Assets.cursor.getWidth() >> 1), enY + (Assets.fontHeight >> 1), 10);
            GameTexts.setLanguageLabels(languageCursor);
            return;
        } else
        {
            return;
        }
    }

    /**
     * Releases these images by id before each scene switch, except a switch into scene 19, 20 or
     * 51.
     */
    private static void releaseSceneImages() {
        Gfx.releaseImage((byte)60);
        Gfx.releaseImage((byte)69);
        Gfx.releaseImage((byte)70);
        Gfx.releaseImage((byte)73);
        Gfx.releaseImage((byte)74);
        Gfx.releaseImage((byte)42);
        Gfx.releaseImage((byte)19);
        Gfx.releaseImage((byte)20);
        Gfx.releaseImage((byte)21);
        Gfx.releaseImage((byte)13);
        Gfx.releaseImage((byte)14);
        Gfx.releaseImage((byte)15);
        Gfx.releaseImage((byte)16);
        Gfx.releaseImage((byte)17);
        Gfx.releaseImage((byte)18);
        Gfx.releaseImage((byte)66);
        Gfx.releaseImage((byte)67);
        Gfx.releaseImage((byte)65);
        Gfx.releaseImage((byte)25);
        Gfx.releaseImage((byte)26);
        Gfx.releaseImage((byte)27);
        Gfx.releaseImage((byte)28);
        Gfx.releaseImage((byte)30);
        Gfx.releaseImage((byte)35);
        Gfx.releaseImage((byte)36);
        Gfx.releaseImage((byte)37);
        Gfx.releaseImage((byte)38);
        Gfx.releaseImage((byte)39);
        Gfx.releaseImage((byte)48);
        Gfx.releaseImage((byte)43);
    }

    /**
     * Releases these images by id before scene 9 or 51 makes a MainScreen current.
     */
    private static void releaseGameImages() {
        Gfx.releaseImage((byte)53);
        Gfx.releaseImage((byte)54);
        Gfx.releaseImage((byte)71);
        Gfx.releaseImage((byte)58);
        Gfx.releaseImage((byte)24);
        Gfx.releaseImage((byte)46);
        Gfx.releaseImage((byte)59);
        Gfx.releaseImage((byte)57);
        Gfx.releaseImage((byte)40);
        Gfx.releaseImage((byte)44);
        Gfx.releaseImage((byte)61);
    } 
    
    /**
     * Pending scene code read by updateFrame; 0 means no switch is pending.
     */
    public int nextScene;   
    public Timing music;
    private Context mContext;
    private LoadProgress loadProgress;   
    private Movie curMovie;  
    /**
     * Splash movie counter: 1 during the first movie, 0 during the second.
     */
    private int index;   
    /**
     * Screen drawn each frame; null until a scene with a screen has been built.
     */
    private BaseLayer curScreen;
    private GameState settings;
    /**
     * 1 while the main menu scene is active, so updateFrame keeps the menu track playing.
     */
    public static int musicMode;   
    private MainScreen gameScreen;  
    /**
     * True only while gameScreen is current; updateInput checks it before stopping the game on
     * exit.
     */
    private boolean running;
    private ConfigScreen menuScreen;
    private HelpPageScreen optionsScreen;
    private TallyScreen splashScreen; 
    private OptionsPanel optionsPanel;
    private MenuScreen mainMenu;
    private ItemListScreen titleScreen;
    private ItemListScreen highScoreScreen;
    private ScoreScreen scoreScreen;
    private ResultScreen trophyScreen;  
    public boolean victoryPending;
    public static int pageTimer;
    private static int spaceWidth = -1;
    /**
     * 0 until a language is confirmed, after which language handling is skipped.
     */
    public int languageSelected = 0;
    /**
     * Highlighted row of the language menu: 0 Portuguese, 1 Spanish, 2 English.
     */
    public int languageCursor = 0;
    private int ptX;
    private int esX;
    private int ptY;
    private int enY;
    private int enX;
    private int esY;
}
