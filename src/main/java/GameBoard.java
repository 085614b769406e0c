/*
 * Runs one bull-riding mini game: a state machine in update picks a random move (centre, left or
 * right), blinks a matching glow, counts the player's response in onKey, and animates three
 * stacked sprites through launch and return phases. Per-frame control runs through update, which
 * dispatches on the static gameState to runCenter, runSide or runBonus. Those call the launch and
 * return setters and moveSprites, while draw renders the round bar, sprites and glow.
 * updateMotions is public and is not called from this class; the owner has to call it each frame,
 * or the tilt and shift values never reach zero and no move phase ends. gameState, centerPhase,
 * sidePhase, lastOutcome, lastSide and the layout positions are static, so every board instance
 * shares them.
 */
import javax.microedition.lcdui.Image;

public final class GameBoard
{
    // start values for the bouncing bonus sprite
    private static int bounceSpeed = 5;
    private static int bounceGravity = -1;
    /**
     * 0 waits for start, 1 idles between moves, 2 is a centre move, 3 a left move, 4 a right move,
     * 5 the closing bonus animation; it is static and public, so other classes can read and move
     * it.
     */
    public static int gameState;
    /**
     * Rounds counted so far; addRound is the only shown code that raises it, on a wrong key or a
     * timeout.
     */
    public int currentRound;
    /**
     * Number of rounds before the game ends, set once in the constructor from the bull and rider
     * tables; updateBar divides by it, so it must not be zero.
     */
    public int totalRounds;
    /**
     * While true, keys are ignored, timeouts are not counted, no new move is picked and the bonus
     * sprite is not drawn.
     */
    public boolean pause;
    /**
     * When true, draw skips the round bar and all three wheel sprites; the constructor clears it.
     */
    public static boolean hideTimeLeftScale = false;

    // layout, computed once (row2PicX < 0 means not computed yet)
    private static int row2PicX = -1;
    /**
     * Together with row2PicX, the wheel sprite's resting position; runCenter and runSide snap the
     * sprite back here when a move ends.
     */
    private static int row2PicY;
    private static int wheelBetX;
    private static int wheelBetY;
    private static int wheelTimeX;
    private static int wheelTimeY;
    private static int frameInfoX;
    private static int frameInfoY;
    /**
     * Glow positions left and right of the wheel frame, used by drawGlow for glow types 0 and 2.
     */
    private static int leftGlowX;
    private static int leftGlowY;
    private static int rightGlowX;
    private static int rightGlowY;
    private static int wheelInfoX;
    private static int wheelInfoY;
    private static int wheelFrameX;
    private static int wheelFrameY;

    // round bar
    private int markerY;
    /**
     * First y of the fill tiles, just below the marker; drawBar tiles downward from here to the
     * bar's bottom.
     */
    private int fillStartY;
    private Image markerImage;

    private MainScreen owner;
    private TrigTable trigTable;
    private Motions m;
    /**
     * Index into the per-bull tables in Assets (images, chances, stamina, strength).
     */
    private int bull;
    /**
     * The move state (2, 3 or 4) that was active when a move last ended or the game ended;
     * startBonus reads it to choose the direction of the closing animation.
     */
    public int savedState;
    /**
     * update calls bobWheels only while this is 1; launchCenter sets it to 2.
     */
    public int animType;
    /**
     * 0 until runBonus has called startBonus once, then 1 so every later call only updates the
     * animation.
     */
    private int bonusPhase;
    /**
     * Rider agility minus bull strength, times 50, added to every move's base time limit; it can
     * be negative.
     */
    private int extraTime;
    /**
     * Time allowed for the current move; set by computeTimeLimit and compared against timeElapsed
     * and glowTicks.
     */
    private int timeLimit;
    /**
     * Time to wait in state 1 before the next move is picked.
     */
    private int idleDelay;
    private int idleCounter;
    private boolean idleStarted;
    /**
     * Set once per move by a key or a timeout, so each move counts at most one round; cleared when
     * a new move is picked.
     */
    private boolean answered;
    private boolean glowEnabled;
    public boolean done;
    private Fixed spareValue;
    /**
     * Step of the centre move: 0 launch, 1 rise, 2 start return, 3 settle.
     */
    public static int centerPhase;
    private Fixed spareSpeed;
    private Fixed spareAccel;
    /**
     * Step of a side move: 0 or 1 launch left or right, 2 or 9 settle after launch, 4 or 5 start
     * the return, 6 settle after the return.
     */
    public static int sidePhase;
    /**
     * Strength of the current move, 0 to 3, drawn from the bull's chance table; it picks the time
     * limit and the size of every launch and return.
     */
    public static int lastOutcome;

    // image resources
    private Image wheelImage;
    private Image betImage;

    // sprite objects
    private AnimatedSprite wheelSprite;
    private AnimatedSprite betSprite;
    private AnimatedSprite baseSprite;

    // bobbing angles
    private int bobAngleA;
    private int bobAngleB;
    private int bobAngleC;
    /**
     * Counts calls while the wheel sprite shows its intermediate frame; on the sixth call the
     * final frame is set and the count restarts. All the branches in updateWheelFrame share it.
     */
    private int frameStepCounter;
    private AnimatedSprite bonusSprite;
    private int bonusAngle;

    // glow
    private int glowIndex;
    private int glowTypeIndex;
    /**
     * Visibility flag per glow type (0 left, 1 centre, 2 right); runCenter and runSide toggle it,
     * and drawGlow reads the entry for glowTypeIndex.
     */
    private boolean[] bonusBlink = {false, false, false};
    /**
     * Time after which glowIndex steps to the next glow image; it starts at a third of timeLimit
     * and doubles at each step.
     */
    private int glowHideThreshold;
    private int glowHideCounter;
    private int timeElapsed;
    private int glowTicks;
    private boolean blinkState;
    /**
     * Set on the first pass through state 1, which lets state 0 move on to state 1.
     */
    private boolean started = false;
    private Context context;
    /**
     * Side of the last finished launch, 0 for left and 1 for right; updateWheelFrame uses it to
     * pick the intermediate frame when the wheel swings back to the centre.
     */
    public static int lastSide = 0;

    // motion values of the wheel sprites, kept as fixed point numbers
    private static final class Motions
    {
        /**
         * Look-ahead values filled by updateMotions as the current value plus the speed scaled by
         * 2; updateBonus tests nextTiltY instead of tiltY.
         */
        public Fixed nextTiltX = new Fixed();
        public Fixed nextTiltY = new Fixed();
        public Fixed nextTiltZ = new Fixed();
        public Fixed nextShiftX = new Fixed();
        public Fixed nextShiftY = new Fixed();
        public Fixed nextShiftZ = new Fixed();
        /**
         * Current motion values; the launch and return methods set them, and moveSprites or
         * updateBonus zero them once they reach zero in the direction of their speed.
         */
        public Fixed tiltX = new Fixed();
        public Fixed tiltY = new Fixed();
        public Fixed tiltZ = new Fixed();
        public Fixed bob = new Fixed();
        public Fixed shiftX = new Fixed();
        public Fixed shiftY = new Fixed();
        public Fixed shiftZ = new Fixed();
        /**
         * Per-step change added to the matching value in updateMotions.
         */
        public Fixed tiltXSpeed = new Fixed();
        public Fixed tiltYSpeed = new Fixed();
        public Fixed tiltZSpeed = new Fixed();
        public Fixed bobSpeed = new Fixed();
        public Fixed shiftXSpeed = new Fixed();
        public Fixed shiftYSpeed = new Fixed();
        public Fixed shiftZSpeed = new Fixed();

        {
            new Fixed();
        }
    }

    // ----------------------------------------------------------------
    // game init
    public GameBoard(Context context, MainScreen owner, int rider, int bull)
    {
        // The order below matters: the bull and rider tables give the round count and timings, the
        // images load before initLayout reads their sizes, and the layout must exist before
        // updateBar and createSprites use its positions.
        this.owner = owner;
        this.context = context;
        this.bull = bull;
        gameState = 0;
        animType = 1;
        bonusPhase = 0;
        idleCounter = 0;
        idleStarted = false;
        centerPhase = 0;
        sidePhase = 0;
        lastOutcome = 0;
        wheelSprite = null;
        betSprite = null;
        baseSprite = null;
        spareSpeed = new Fixed();
        spareSpeed.set(0);
        spareAccel = new Fixed();
        spareAccel.set(0);
        spareValue = new Fixed();
        spareValue.set(0);
        currentRound = 0;
        frameStepCounter = 0;
        answered = false;
        glowHideThreshold = 0;
        bonusSprite = null;
        glowHideCounter = 0;
        bobAngleA = 0;
        bobAngleB = 0;
        bobAngleC = 0;
        bonusAngle = 0;
        glowEnabled = false;
        glowTicks = 0;
        done = false;
        pause = false;
        hideTimeLeftScale = false;
        // Example: bull stamina 3 and rider skill 1 give 5 - (3 - 1) = 3 rounds.
        totalRounds = 5 - (Assets.bullStamina[bull] - Assets.riderSkill[rider]);
        // Example: agility 2 against strength 4 gives (2 - 4) * 50 = -100, which shortens every
        // move's time limit.
        extraTime = (Assets.riderAgility[rider] - Assets.bullStrength[bull]) * 50;
        // Example: strength 4 gives (20 - 4) * 5 = 80 time units of idle wait between moves.
        idleDelay = (20 - Assets.bullStrength[bull]) * 5;
        trigTable = new TrigTable();
        m = new Motions();
        // Both images depend on the bull; the wheel image holds 5 frames side by side.
        wheelImage = Gfx.loadImage(Assets.bullImageIds[bull]);
        betImage = Gfx.loadImage(Assets.betImageIds[bull]);
        // The results of these loads are not kept; drawGlow fetches its images through
        // Gfx.loadImage by id at draw time.
        Gfx.loadImage((byte) 42);
        Gfx.loadImage((byte) 43);
        Gfx.loadImage((byte) 25);
        Gfx.loadImage((byte) 28);
        Gfx.loadImage((byte) 27);
        Gfx.loadImage((byte) 26);
        Gfx.loadImage((byte) 13);
        Gfx.loadImage((byte) 14);
        Gfx.loadImage((byte) 15);
        Gfx.loadImage((byte) 16);
        Gfx.loadImage((byte) 17);
        Gfx.loadImage((byte) 18);
        Gfx.loadImage((byte) 19);
        Gfx.loadImage((byte) 20);
        Gfx.loadImage((byte) 21);
        // The layout fields are static, so only the first board measures them; later boards reuse
        // positions measured from the first board's wheel and bet images.
        if (row2PicX < 0)
        {
            initLayout();
        }
        // Runs before the first update so the marker position is ready for the first draw.
        updateBar();
        glowIndex = 0;
        createSprites();
        // The glow is shown only when GameState.mode is 0 or 1; in any other mode glowEnabled
        // stays false.
        if (GameState.mode != 1 && GameState.mode != 0)
        {
            glowEnabled = false;
            return;
        }
        glowEnabled = true;
    }

    // compute sprite and bar positions
    private void initLayout()
    {
        Gfx.loadImage((byte) 42);
        Gfx.loadImage((byte) 19);
        // The wheel frame is a fifth of the image width, so the sprite is centred on that width.
        // Example: screen width 240 and image width 400 give 120 - 40 = 80.
        row2PicX = Assets.screenWidth / 2 - wheelImage.getWidth() / 5 / 2;
        row2PicY = Assets.screenHeight - wheelImage.getHeight() + 5;
        wheelBetX = Assets.screenWidth / 2 - betImage.getWidth() / 2;
        // The bet image is raised from the bottom edge by its height minus a third of its height,
        // so its lower third hangs below the screen.
        wheelBetY = Assets.screenHeight - betImage.getHeight() + betImage.getHeight() / 3;
        wheelTimeX = Assets.screenWidth / 2 - Assets.baseImage.getWidth() / 2;
        wheelTimeY = Assets.screenHeight - Assets.baseImage.getHeight() + Assets.baseImage.getHeight() / 2;
        // Shifts by 1 are halvings, the same centring as the lines above; the centre glow sits 40
        // pixels above the wheel.
        frameInfoX = (Assets.screenWidth >> 1) - (Assets.centerImage.getWidth() >> 1);
        frameInfoY = row2PicY - 40;
        // Both side glows sit at 83 percent of the screen height. Example: height 320 gives 265
        // with integer division.
        leftGlowY = Assets.screenHeight * 83 / 100;
        rightGlowY = Assets.screenHeight * 83 / 100;
        leftGlowX = row2PicX - 15;
        // The right glow starts 5 pixels past the wheel frame's right edge. Example: row2PicX 80
        // and frame width 80 give 165.
        rightGlowX = row2PicX + wheelImage.getWidth() / 5 + 5;
        // The bar's right edge sits 5 percent of the screen width in from the right edge.
        wheelInfoX = Assets.screenWidth - Assets.barImage.getWidth() - Assets.screenWidth * 5 / 100;
        wheelInfoY = Assets.screenHeight * 40 / 100;
        // The subtraction binds tighter than the shift, so this centres the fill tiles
        // horizontally inside the bar image.
        wheelFrameX = wheelInfoX + (Assets.barImage.getWidth() - Assets.barFillImage.getWidth() >> 1);
        // The bottom cap is drawn so it ends exactly at the bar image's bottom; drawBar clips the
        // fill tiles at this y.
        wheelFrameY = wheelInfoY + Assets.barImage.getHeight() - Assets.barBottomImage.getHeight();
    }

    private void createSprites()
    {
        // The sprite is given 5 frames of one fifth of the image width each.
        wheelSprite = new AnimatedSprite(wheelImage, 0, row2PicX, row2PicY, 5, wheelImage.getWidth() / 5, wheelImage.getHeight());
        wheelSprite.visible = true;
        // Frame 2 is the resting frame that updateWheelFrame steps back to after a swing; 0 and 4
        // are the frames it reaches at the end of a right and a left swing.
        wheelSprite.setFrame(2);
        betSprite = new AnimatedSprite(betImage, 0, wheelBetX, wheelBetY, 1, betImage.getWidth(), betImage.getHeight());
        betSprite.visible = true;
        baseSprite = new AnimatedSprite(Assets.baseImage, 0, wheelTimeX, wheelTimeY, 1, Assets.baseImage.getWidth(), Assets.baseImage.getHeight());
        baseSprite.visible = true;
        // Created off screen at y -40 and stays hidden until startBonus makes it visible.
        bonusSprite = new AnimatedSprite(Assets.bonusImage, 4, 38, -40, 5, Assets.bonusImage.getWidth() / 5, Assets.bonusImage.getHeight());
    }

    // ----------------------------------------------------------------
    // game logic
    public final void update()
    {
        // Runs before the state switch, so the marker reflects a round added by onKey since the
        // last frame.
        updateBar();
        switch (gameState)
        {
            // Stays in 0 until started is true; gameState is public static, so another class can
            // also move it on.
            case 0:
                if (started)
                {
                    gameState = 1;
                }
                break;
            // The round limit is checked here as well as in onKey, because timeouts add rounds
            // without changing the state.
            case 1:
                started = true;
                if (currentRound >= totalRounds)
                {
                    gameState = 5;
                    break;
                }
                // Between moves the counter grows by the frame time; once it reaches idleDelay a
                // new move is picked and the counter restarts from 0.
                if (idleStarted && !pause)
                {
                    if (idleCounter >= idleDelay)
                    {
                        idleCounter = 0;
                        // randomRange is inclusive, so this picks 2, 3 or 4 with equal weight.
                        // Side moves also seed sidePhase so that runSide launches left for 3 and
                        // right for 4.
                        gameState = randomRange(2, 4);
                        if (gameState == 3)
                        {
                            sidePhase = 0;
                        }
                        if (gameState == 4)
                        {
                            sidePhase = 1;
                        }
                        int chance;
                        // The draw covers 0 to 100 inclusive, and the bull's three thresholds are
                        // read as rising upper bounds checked in order. Example: thresholds 30, 60
                        // and 90 with a draw of 45 give outcome 1, and a draw of 95 falls past all
                        // three to outcome 3.
                        if ((chance = randomRange(0, 100)) <= Assets.weakChance[bull])
                        {
                            lastOutcome = 0;
                        }
                        else if (chance <= Assets.mediumChance[bull])
                        {
                            lastOutcome = 1;
                        }
                        else if (chance <= Assets.strongChance[bull])
                        {
                            lastOutcome = 2;
                        }
                        else
                        {
                            lastOutcome = 3;
                        }
                        // Clears the per-move flags so the new move can take one answer, starts
                        // the blink visible and restarts the glow image sequence.
                        idleStarted = false;
                        answered = false;
                        blinkState = true;
                        glowHideThreshold = 0;
                        glowIndex = 0;
                        // Must follow the choice of gameState and lastOutcome, because the time
                        // limit depends on both.
                        computeTimeLimit();
                        break;
                    }
                    // Adds the frame time only after the limit check, so the move starts on the
                    // frame after the counter reaches idleDelay.
                    idleCounter = (int) (idleCounter + Context.deltaTime);
                    break;
                }
                // The first pass only arms the counter. While paused, this branch runs every
                // frame, so the counter keeps growing, but no move is picked until pause clears.
                idleStarted = true;
                idleCounter = (int) (idleCounter + Context.deltaTime);
                break;
            // checkTimeout runs after the animation step, so the timeout count and the glow share
            // the same time limit.
            case 2:
                runCenter();
                checkTimeout();
                break;
            case 3:
            case 4:
                runSide();
                checkTimeout();
                break;
            // The glow is switched off here, and the bonus animation runs until the owner stops
            // calling update.
            case 5:
                glowEnabled = false;
                runBonus();
                break;
            default:
                break;
        }
        // Only animType 1 gets the idle bobbing; other values leave the sprites where the move
        // animation put them.
        switch (animType)
        {
            case 1:
                bobWheels();
                break;
            default:
                break;
        }
    }

    // idle bobbing of the wheel sprites
    private void bobWheels()
    {
        // Runs only while m.bob is nonzero, which in the shown code happens only after startBonus
        // sets it to 10 and before updateBonus brings it back to 0.
        if (m.bob.ne(0))
        {
            // A 12-degree step completes one bob cycle in 30 calls; the modulo keeps the angle
            // inside the 0 to 359 range of the sine table lookups.
            bobAngleA = (bobAngleA + 12) % 360;
            bobAngleB = (bobAngleB + 12) % 360;
            bobAngleC = (bobAngleC + 12) % 360;
            // Each sprite is offset from its resting y by the sine scaled by a different
            // amplitude, 8, 4 and 2, so the wheel moves most and the base least.
            wheelSprite.y = Fixed.toInt(Fixed.plus(row2PicY, Fixed.times(8, trigTable.sin(bobAngleA))));
            betSprite.y = Fixed.toInt(Fixed.plus(wheelBetY, Fixed.times(4, trigTable.sin(bobAngleA))));
            // The base uses angle C; all three angles start at 0 and step by 12 together, so all
            // three sprites stay in phase.
            baseSprite.y = Fixed.toInt(Fixed.plus(wheelTimeY, Fixed.times(2, trigTable.sin(bobAngleC))));
        }
    }

    // time allowed for the current move, by move type and strength
    private void computeTimeLimit()
    {
        int baseTime = 0;
        // Centre moves get less time than side moves, and stronger outcomes get less time; any
        // state other than 2 to 4 leaves the base at 0.
        switch (gameState)
        {
            case 2:
                switch (lastOutcome)
                {
                    case 0:
                        baseTime = 750;
                        break;
                    case 1:
                        baseTime = 600;
                        break;
                    case 2:
                        baseTime = 500;
                        break;
                    case 3:
                        baseTime = 450;
                        break;
                    default:
                        break;
                }
                break;
            case 3:
            case 4:
                switch (lastOutcome)
                {
                    case 0:
                        baseTime = 800;
                        break;
                    case 1:
                        baseTime = 700;
                        break;
                    case 2:
                        baseTime = 600;
                        break;
                    case 3:
                        baseTime = 500;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        glowTicks = 0;
        timeElapsed = 0;
        // Example: a centre move with outcome 1 and extraTime -100 gives 600 - 100 = 500, and the
        // glow threshold starts at 500 / 3 = 166.
        timeLimit = baseTime + extraTime;
        // Both timers restart here, so the glow sequence and the timeout measure from the same
        // moment.
        glowHideThreshold = timeLimit / 3;
    }

    // counts a round when the player did not react in time
    private void checkTimeout()
    {
        // Time still accumulates after an answer; only the first crossing of timeLimit can count a
        // round, because answered is then set.
        timeElapsed = (int) (timeElapsed + Context.deltaTime);
        // Unlike onKey, a timeout does not switch to state 5; state 1 in update ends the game on
        // its next pass.
        if (timeElapsed >= timeLimit && !answered && !pause)
        {
            addRound();
            answered = true;
        }
    }

    // ----------------------------------------------------------------
    // method handles key event; a key other than the expected one counts a round
    public final void onKey(int key)
    {
        // A key counts only once per move, never after the game is done, and key 8 never counts.
        if (!done && key != 8 && !pause && !answered)
        {
            switch (gameState)
            {
                // Key 1 is the right answer for a centre move: the break skips addRound and only
                // marks the move answered.
                case 2:
                    if (key == 1)
                    {
                        break;
                    }
                    // A wrong key costs a round; if that was the last round, the current move
                    // state is saved for startBonus and the game jumps to state 5 at once.
                    addRound();
                    if (currentRound >= totalRounds && !pause)
                    {
                        savedState = gameState;
                        gameState = 5;
                    }
                    answered = true;
                    return;
                case 3:
                    if (key == 2)
                    {
                        break;
                    }
                    addRound();
                    if (currentRound >= totalRounds && !pause)
                    {
                        savedState = gameState;
                        gameState = 5;
                    }
                    answered = true;
                    return;
                // Key 5 answers a right move; unlike the two cases above, a wrong key here leaves
                // the switch by break, and the answered flag is then set below.
                case 4:
                    if (key == 5)
                    {
                        break;
                    }
                    addRound();
                    if (currentRound >= totalRounds && !pause)
                    {
                        savedState = gameState;
                        gameState = 5;
                    }
                    break;
                default:
                    return;
            }
            // Reached by a correct key in any move state and by a wrong key in state 4.
            answered = true;
        }
    }

    // ----------------------------------------------------------------
    // draw the round bar
    private void drawBar()
    {
        // The empty bar frame is always drawn; the marker, fill and bottom cap appear only while
        // rounds remain.
        Gfx.drawImage(Assets.barImage, wheelInfoX, wheelInfoY, 20);
        if (currentRound < totalRounds)
        {
            // markerY moves down the bar as rounds are counted. Example: wheelInfoY 128, bar
            // height 100 and 2 of 5 rounds put it at 128 + 2 * 100 / 5 = 168.
            Gfx.drawImage(markerImage, wheelFrameX, markerY, 20);
            // The clip stops at wheelFrameY, so the last fill tile cannot cover the bottom cap;
            // the clip is reset to the full screen right after.
            Gfx.setClip(0, 0, Assets.screenWidth, wheelFrameY);
            // Fill tiles are stacked by their own height from just under the marker to the bar
            // image's bottom; the last tile may overrun and is cut off by the clip.
            for (int i = fillStartY; i < wheelInfoY + Assets.barImage.getHeight(); i += Assets.barFillImage.getHeight())
            {
                Gfx.drawImage(Assets.barFillImage, wheelFrameX, i, 20);
            }
            Gfx.setClip(0, 0, Assets.screenWidth, Assets.screenHeight);
            // The cap is drawn after the clip is reset, so it shows in full.
            Gfx.drawImage(Assets.barBottomImage, wheelFrameX, wheelFrameY, 20);
        }
    }

    // step the wheel frame toward the side it is moving to, then draw it
    private void updateWheelFrame()
    {
        // sidePhase 9 follows a right launch, where shiftX starts negative; while it is still
        // below zero, the sprite shows frame 3 for six calls and then frame 4.
        if (sidePhase == 9)
        {
            if (m.shiftX.lt(0) && wheelSprite.frame != 4)
            {
                wheelSprite.setFrame(3);
                frameStepCounter++;
                if (frameStepCounter > 5)
                {
                    frameStepCounter = 0;
                    wheelSprite.setFrame(4);
                }
            }
        }
        else if (sidePhase == 2)
        {
            // After a left launch shiftX starts positive; the sprite steps through frame 1 to
            // frame 0.
            if (m.shiftX.gt(0) && wheelSprite.frame != 0)
            {
                wheelSprite.setFrame(1);
                frameStepCounter++;
                if (frameStepCounter > 5)
                {
                    frameStepCounter = 0;
                    wheelSprite.setFrame(0);
                }
            }
        }
        else if (sidePhase == 6 && lastSide == 1)
        {
            // On the return from the right (lastSide 1), the sprite steps through frame 3 back to
            // resting frame 2.
            if (m.shiftX.gt(0) && wheelSprite.frame != 2)
            {
                wheelSprite.setFrame(3);
                frameStepCounter++;
                if (frameStepCounter > 5)
                {
                    frameStepCounter = 0;
                    wheelSprite.setFrame(2);
                }
            }
        }
        else if (sidePhase == 6 && lastSide == 0 && m.shiftX.lt(0) && wheelSprite.frame != 2)
        {
            // On the return from the left (lastSide 0), the sprite steps through frame 1 back to
            // frame 2, while shiftX is still below zero.
            wheelSprite.setFrame(1);
            frameStepCounter++;
            if (frameStepCounter > 5)
            {
                frameStepCounter = 0;
                wheelSprite.setFrame(2);
            }
        }
        // Drawn every call, whether or not a frame changed.
        wheelSprite.draw();
    }

    private void drawGlow()
    {
        // Only the glow of the current move type is considered, and only while its blink flag is
        // on.
        if (bonusBlink[glowTypeIndex])
        {
            // glowIndex picks the image within that type's sequence and grows as the move's time
            // runs down.
            Image image = Gfx.loadImage(Assets.glowImageIds[glowTypeIndex][glowIndex]);
            switch (glowTypeIndex)
            {
                case 0:
                    Gfx.drawImage(image, leftGlowX, leftGlowY, 20);
                    return;
                case 1:
                    Gfx.drawImage(image, frameInfoX, frameInfoY, 20);
                    return;
                case 2:
                    Gfx.drawImage(image, rightGlowX, rightGlowY, 20);
                    break;
                default:
                    break;
            }
        }
    }

    // ----------------------------------------------------------------
    // draw methods
    public final void draw()
    {
        // The bar is drawn first and the sprites after it, wheel, bet, then base, so later sprites
        // cover earlier ones.
        if (!hideTimeLeftScale)
        {
            drawBar();
            updateWheelFrame();
            betSprite.draw();
            baseSprite.draw();
        }
        // The bonus sprite is drawn only after startBonus has made it visible, and never while
        // paused.
        if (bonusSprite.visible && !pause)
        {
            bonusSprite.draw();
        }
        // The glow is drawn last so it sits on top of the sprites.
        if (glowEnabled)
        {
            drawGlow();
        }
    }

    // set up the closing animation after the last round
    private void startBonus()
    {
        // The bob value starts at 10 and falls by 1 per updateMotions step, which also enables
        // bobWheels until it reaches 0.
        m.bobSpeed.reset();
        m.bob.reset();
        m.bob.set(10);
        m.bobSpeed.set(-1);
        m.tiltY.set(20);
        m.tiltYSpeed.set(-2);
        m.shiftY.set(5);
        m.shiftYSpeed.set(-1);
        // Fresh Fixed objects clear any acceleration left from the last move; the speeds set below
        // then carry the sprites off.
        betSprite.accelY = new Fixed();
        wheelSprite.accelY = new Fixed();
        baseSprite.accelY = new Fixed();
        betSprite.accelX = new Fixed();
        wheelSprite.accelX = new Fixed();
        baseSprite.accelX = new Fixed();
        // These vertical speeds apply whatever the saved state; the switch below adds horizontal
        // speed for side moves.
        betSprite.speedY = new Fixed(5L);
        wheelSprite.speedY = new Fixed(5L);
        baseSprite.speedY = new Fixed(5L);
        // savedState holds the move that was active when the game ended, so the sprites leave in
        // the same direction as that move.
        switch (savedState)
        {
            case 2:
                betSprite.speedY = new Fixed(5L);
                wheelSprite.speedY = new Fixed(5L);
                baseSprite.speedY = new Fixed(5L);
                m.shiftY.set(5);
                m.shiftYSpeed.set(-2);
                m.tiltY.set(20);
                m.tiltYSpeed.set(-2);
                break;
            // After a left move the sprites drift with x speed +5; after a right move, case 4,
            // with -5, each paired with a shift that runs back toward zero.
            case 3:
                betSprite.speedX = new Fixed(5L);
                wheelSprite.speedX = new Fixed(5L);
                baseSprite.speedX = new Fixed(5L);
                m.shiftX.set(5);
                m.shiftXSpeed.set(-2);
                m.shiftZ.set(5);
                m.shiftZSpeed.set(-1);
                break;
            case 4:
                betSprite.speedX = new Fixed(-5L);
                wheelSprite.speedX = new Fixed(-5L);
                baseSprite.speedX = new Fixed(-5L);
                m.shiftX.set(-5);
                m.shiftXSpeed.set(2);
                m.shiftZ.set(-5);
                m.shiftZSpeed.set(1);
                break;
            default:
                break;
        }
        // Made visible only after the other sprites are set up; runBonus reaches bounceBonusSprite
        // from the next call on.
        bonusSprite.visible = true;
    }

    private void updateBonus()
    {
        // Unlike moveSprites, this tests the look-ahead nextTiltY and clamps at zero without
        // looking at the direction of the speed.
        betSprite.move();
        wheelSprite.move();
        baseSprite.move();
        // shiftY is clamped at 0 once it reaches or passes 0.
        if (m.shiftY.le(0))
        {
            m.shiftYSpeed.set(0);
            m.shiftY.set(0);
        }
        // shiftX stops once it sits on the side of zero its speed points to. Example: shiftX 5
        // with speed -2 reaches 3, 1 and then -1, where speed at most 0 and value at most 0 both
        // hold, and both are set to 0.
        if (m.shiftXSpeed.ge(0) && m.shiftX.ge(0) || m.shiftXSpeed.le(0) && m.shiftX.le(0))
        {
            m.shiftXSpeed.set(0);
            m.shiftX.set(0);
        }
        // Once the look-ahead tilt reaches zero or below, tilt and speed stop; a look-ahead of 60
        // or more resets only the value and keeps the speed.
        if (m.nextTiltY.le(0))
        {
            m.tiltY.set(0);
            m.tiltYSpeed.set(0);
        }
        if (m.nextTiltY.ge(60))
        {
            m.tiltY.set(0);
        }
        if (m.shiftZSpeed.ge(0) && m.shiftZ.ge(0) || m.shiftZSpeed.le(0) && m.shiftZ.le(0))
        {
            m.shiftZSpeed.set(0);
            m.shiftZ.set(0);
        }
        // The bob stops when value and speed share a sign. With the start of 10 and -1, this
        // happens after ten steps, when bob reaches 0.
        if (m.bob.ge(0) && m.bobSpeed.ge(0) || m.bob.le(0) && m.bobSpeed.le(0))
        {
            m.bobSpeed.set(0);
            m.bob.set(0);
        }
    }

    // bonus sprite bounces vertically and swings horizontally
    private void bounceBonusSprite()
    {
        // A speed at or below zero starts a new bounce with the static start values; otherwise the
        // sprite is moving, so it swings sideways.
        if (bonusSprite.speedY.le(0))
        {
            bonusSprite.speedY = new Fixed(bounceSpeed);
            bonusSprite.accelY = new Fixed(bounceGravity);
        }
        else
        {
            // A 10-degree step gives a full swing every 36 calls while the sprite is moving.
            bonusAngle = (bonusAngle + 10) % 360;
            // x swings 40 pixels either side of 38, the x the sprite was created at.
            bonusSprite.x = Fixed.toInt(Fixed.plus(38, Fixed.times(40, trigTable.sin(bonusAngle))));
        }
        // Runs every call, whichever branch was taken.
        bonusSprite.animate();
    }

    private void runBonus()
    {
        // Case 0 only sets up and returns, so the first frame of state 5 moves nothing; case 1
        // moves everything on each later call.
        switch (bonusPhase)
        {
            case 0:
                startBonus();
                bonusPhase = 1;
                return;
            case 1:
                updateBonus();
                bounceBonusSprite();
                break;
            default:
                break;
        }
    }

    // sprites jump up for a center move
    private void launchCenter()
    {
        // Stops bobWheels from overwriting the sprites' y while they are animated by speed.
        animType = 2;
        // All four outcomes give the sprites the same speeds; only the tilt and shift values grow
        // with the outcome, and each value and its speed have opposite signs, so moveSprites can
        // stop it at zero.
        switch (lastOutcome)
        {
            case 0:
                wheelSprite.speedY = new Fixed(-8L);
                wheelSprite.accelY = new Fixed(2L);
                betSprite.speedY = new Fixed(-4L);
                betSprite.accelY = new Fixed(1L);
                baseSprite.speedY = new Fixed(-4L);
                baseSprite.accelY = new Fixed(1L);
                // Example: tiltY 209715 with speed -20972 needs 10 updateMotions steps to reach
                // zero or below.
                m.tiltY.value = 209715L;
                m.tiltYSpeed.value = -20972L;
                m.shiftY.value = 314572L;
                m.shiftYSpeed.value = -20972L;
                return;
            case 1:
                wheelSprite.speedY = new Fixed(-8L);
                wheelSprite.accelY = new Fixed(2L);
                betSprite.speedY = new Fixed(-4L);
                betSprite.accelY = new Fixed(1L);
                baseSprite.speedY = new Fixed(-4L);
                baseSprite.accelY = new Fixed(1L);
                m.tiltY.value = 251658L;
                m.tiltYSpeed.value = -30199L;
                m.shiftY.value = 377487L;
                m.shiftYSpeed.value = -30199L;
                return;
            case 2:
                wheelSprite.speedY = new Fixed(-8L);
                wheelSprite.accelY = new Fixed(2L);
                betSprite.speedY = new Fixed(-4L);
                betSprite.accelY = new Fixed(1L);
                baseSprite.speedY = new Fixed(-4L);
                baseSprite.accelY = new Fixed(1L);
                m.tiltY.value = 335544L;
                m.tiltYSpeed.value = -53687L;
                m.shiftY.value = 503316L;
                m.shiftYSpeed.value = -53687L;
                return;
            case 3:
                wheelSprite.speedY = new Fixed(-8L);
                wheelSprite.accelY = new Fixed(2L);
                betSprite.speedY = new Fixed(-4L);
                betSprite.accelY = new Fixed(1L);
                baseSprite.speedY = new Fixed(-4L);
                baseSprite.accelY = new Fixed(1L);
                // Example: the strongest outcome needs only 5 steps, since 461373 / 101502 is
                // about 4.5, so the tilt is larger but ends sooner.
                m.tiltY.value = 461373L;
                m.tiltYSpeed.value = -101502L;
                m.shiftY.value = 692060L;
                m.shiftYSpeed.value = -101502L;
                break;
            default:
                break;
        }
    }

    // sprites come back down after a center move
    private void returnCenter()
    {
        // Mirrors launchCenter with every sign flipped, so the sprites move back toward their
        // start and the tilt and shift run back up to zero.
        switch (lastOutcome)
        {
            case 0:
                wheelSprite.speedY = new Fixed(8L);
                wheelSprite.accelY = new Fixed(-2L);
                betSprite.speedY = new Fixed(4L);
                betSprite.accelY = new Fixed(-1L);
                baseSprite.speedY = new Fixed(4L);
                baseSprite.accelY = new Fixed(-1L);
                // Same magnitudes as the matching launch case, so the return takes the same number
                // of steps.
                m.tiltY.value = -209715L;
                m.tiltYSpeed.value = 20972L;
                m.shiftY.value = -314572L;
                m.shiftYSpeed.value = 20972L;
                return;
            case 1:
                wheelSprite.speedY = new Fixed(8L);
                wheelSprite.accelY = new Fixed(-2L);
                betSprite.speedY = new Fixed(4L);
                betSprite.accelY = new Fixed(-1L);
                baseSprite.speedY = new Fixed(4L);
                baseSprite.accelY = new Fixed(-1L);
                m.tiltY.value = -251658L;
                m.tiltYSpeed.value = 30199L;
                m.shiftY.value = -377487L;
                m.shiftYSpeed.value = 30199L;
                return;
            case 2:
                wheelSprite.speedY = new Fixed(8L);
                wheelSprite.accelY = new Fixed(-2L);
                betSprite.speedY = new Fixed(4L);
                betSprite.accelY = new Fixed(-1L);
                baseSprite.speedY = new Fixed(4L);
                baseSprite.accelY = new Fixed(-1L);
                m.tiltY.value = -335544L;
                m.tiltYSpeed.value = 53687L;
                m.shiftY.value = -503316L;
                m.shiftYSpeed.value = 53687L;
                return;
            case 3:
                wheelSprite.speedY = new Fixed(8L);
                wheelSprite.accelY = new Fixed(-2L);
                betSprite.speedY = new Fixed(4L);
                betSprite.accelY = new Fixed(-1L);
                baseSprite.speedY = new Fixed(4L);
                baseSprite.accelY = new Fixed(-1L);
                m.tiltY.value = -461373L;
                m.tiltYSpeed.value = 101502L;
                m.shiftY.value = -692060L;
                m.shiftYSpeed.value = 101502L;
                break;
            default:
                break;
        }
    }

    // move the sprites and stop each motion once its speed has changed sign
    private void moveSprites()
    {
        // Each motion is zeroed once it reaches or passes zero in the direction of its speed; a
        // motion that is already zero stays zero, because neither test can hold with a zero speed.
        wheelSprite.move();
        betSprite.move();
        baseSprite.move();
        // Example: tiltY 209715 with speed -20972 reaches -3 after 10 steps; negative speed and
        // value at most 0 both hold, and both are set to 0.
        if (m.tiltYSpeed.lt(0) && m.tiltY.le(0) || m.tiltYSpeed.gt(0) && m.tiltY.ge(0))
        {
            m.tiltYSpeed.set(0);
            m.tiltY.set(0);
        }
        if (m.shiftYSpeed.lt(0) && m.shiftY.le(0) || m.shiftYSpeed.gt(0) && m.shiftY.ge(0))
        {
            m.shiftYSpeed.set(0);
            m.shiftY.set(0);
        }
        if (m.shiftXSpeed.lt(0) && m.shiftX.le(0) || m.shiftXSpeed.gt(0) && m.shiftX.ge(0))
        {
            m.shiftXSpeed.set(0);
            m.shiftX.set(0);
        }
        if (m.shiftZSpeed.lt(0) && m.shiftZ.le(0) || m.shiftZSpeed.gt(0) && m.shiftZ.ge(0))
        {
            m.shiftZSpeed.set(0);
            m.shiftZ.set(0);
        }
        // A sprite's vertical motion ends when its speed reaches the sign of its acceleration.
        // Example: speed -8 with acceleration 2 stops once the speed reaches 0 or above.
        if (wheelSprite.accelY.lt(0) && wheelSprite.speedY.le(0) || wheelSprite.accelY.gt(0) && wheelSprite.speedY.ge(0))
        {
            wheelSprite.accelY = new Fixed();
            wheelSprite.speedY = new Fixed();
        }
        if (betSprite.accelY.lt(0) && betSprite.speedY.le(0) || betSprite.accelY.gt(0) && betSprite.speedY.ge(0))
        {
            betSprite.accelY = new Fixed();
            betSprite.speedY = new Fixed();
        }
        if (baseSprite.accelY.lt(0) && baseSprite.speedY.le(0) || baseSprite.accelY.gt(0) && baseSprite.speedY.ge(0))
        {
            baseSprite.accelY = new Fixed();
            baseSprite.speedY = new Fixed();
        }
    }

    // center move: glow blinking and jump up and down
    private void runCenter()
    {
        // The glow timer runs only while the move is unanswered and within its time limit.
        glowTicks = (int) (glowTicks + Context.deltaTime);
        if (glowTicks < timeLimit && !answered)
        {
            // Example: limit 500 and threshold 166 give glowIndex 1 after 166, 2 after 332, and
            // none after that, because the threshold has grown to 664.
            if (glowTicks > glowHideThreshold)
            {
                glowIndex++;
                glowHideThreshold *= 2;
            }
            // Tells drawGlow to use the centre glow type and its blink flag.
            glowTypeIndex = 1;
            bonusBlink[1] = blinkState;
            // The counter is always above 0 right after the increment, so blinkState flips on
            // every call and the glow blinks every other frame.
            glowHideCounter++;
            if (glowHideCounter > 0)
            {
                blinkState = !blinkState;
                glowHideCounter = 0;
            }
        }
        else
        {
            // Once the time is up or the move is answered, the centre glow goes dark and its image
            // sequence restarts.
            bonusBlink[1] = false;
            glowIndex = 0;
            glowHideCounter = 0;
        }
        // Each phase that sets motion returns at once, so the first movement happens on the next
        // update.
        switch (centerPhase)
        {
            case 0:
                launchCenter();
                centerPhase = 1;
                return;
            case 1:
                moveSprites();
                // Only tiltY, shiftY and the three vertical speeds are checked; all of them must
                // be zero before the return starts.
                if (m.tiltY.eq(0) && m.shiftY.eq(0) && betSprite.speedY.eq(0) && wheelSprite.speedY.eq(0) && baseSprite.speedY.eq(0))
                {
                    centerPhase = 2;
                    return;
                }
                break;
            case 2:
                // Starts the mirror motion that brings the sprites back down.
                returnCenter();
                centerPhase = 3;
                return;
            case 3:
                moveSprites();
                if (m.tiltY.eq(0) && m.shiftY.eq(0) && betSprite.speedY.eq(0) && wheelSprite.speedY.eq(0) && baseSprite.speedY.eq(0))
                {
                    // The sprites snap to their layout positions, so rounding in the motion cannot
                    // leave them off their resting places.
                    betSprite.y = wheelBetY;
                    wheelSprite.y = row2PicY;
                    baseSprite.y = wheelTimeY;
                    centerPhase = 0;
                    // Records the finished move for startBonus and hands control back to the idle
                    // state.
                    savedState = gameState;
                    gameState = 1;
                    bonusBlink[1] = false;
                    return;
                }
                break;
            default:
                centerPhase = 0;
                break;
        }
    }

    // side move: glow blinking and swing to one side and back
    private void runSide()
    {
        // Same glow handling as runCenter, with glow type 0 for a left move and 2 for a right
        // move.
        switch (gameState)
        {
            case 3:
                glowTicks = (int) (glowTicks + Context.deltaTime);
                if (glowTicks < timeLimit && !answered)
                {
                    if (glowTicks > glowHideThreshold)
                    {
                        glowIndex++;
                        glowHideThreshold *= 2;
                    }
                    // Selects the left glow for drawGlow; the counter below flips blinkState on
                    // every call.
                    glowTypeIndex = 0;
                    bonusBlink[0] = blinkState;
                    glowHideCounter++;
                    if (glowHideCounter > 0)
                    {
                        blinkState = !blinkState;
                        glowHideCounter = 0;
                    }
                    break;
                }
                bonusBlink[0] = false;
                glowIndex = 0;
                break;
            case 4:
                glowTicks = (int) (glowTicks + Context.deltaTime);
                if (glowTicks < timeLimit && !answered)
                {
                    if (glowTicks > glowHideThreshold)
                    {
                        glowIndex++;
                        glowHideThreshold *= 2;
                    }
                    // Selects the right glow; this branch mirrors the left case.
                    glowTypeIndex = 2;
                    bonusBlink[2] = blinkState;
                    glowHideCounter++;
                    if (glowHideCounter > 0)
                    {
                        blinkState = !blinkState;
                        glowHideCounter = 0;
                    }
                    break;
                }
                bonusBlink[2] = false;
                glowIndex = 0;
                break;
            default:
                break;
        }
        // Left path: 0, 2, 4, 6, then back to 0. Right path: 1, 9, 5, 6, then back to 0. update
        // seeds 0 or 1 when it picks the move.
        switch (sidePhase)
        {
            case 0:
                launchLeft();
                sidePhase = 2;
                return;
            case 1:
                launchRight();
                sidePhase = 9;
                return;
            case 2:
                moveSprites();
                // Settles when the vertical values and speeds reach zero; shiftX and shiftZ are
                // not part of this test.
                if (m.tiltY.eq(0) && m.shiftY.eq(0) && betSprite.speedY.eq(0) && wheelSprite.speedY.eq(0) && baseSprite.speedY.eq(0))
                {
                    sidePhase = 4;
                    // Records the left side so updateWheelFrame picks frames 1 to 2 for the swing
                    // back.
                    lastSide = 0;
                    return;
                }
                break;
            // Case 4 follows a left launch and case 5 a right launch; both continue to phase 6.
            case 4:
                returnFromLeft();
                sidePhase = 6;
                return;
            case 5:
                returnFromRight();
                sidePhase = 6;
                return;
            // Shared settle phase for both sides; when it ends, the sprites snap to their resting
            // positions and the idle state resumes.
            case 6:
                moveSprites();
                if (m.tiltY.eq(0) && m.shiftY.eq(0) && betSprite.speedY.eq(0) && wheelSprite.speedY.eq(0) && baseSprite.speedY.eq(0))
                {
                    // Resets the sprite positions, records the move state and clears both side
                    // glows, so neither stays lit into the next move.
                    betSprite.y = wheelBetY;
                    wheelSprite.y = row2PicY;
                    baseSprite.y = wheelTimeY;
                    sidePhase = 0;
                    savedState = gameState;
                    gameState = 1;
                    bonusBlink[0] = false;
                    bonusBlink[2] = false;
                    return;
                }
                break;
            // Right-side counterpart of phase 2.
            case 9:
                moveSprites();
                if (m.tiltY.eq(0) && m.shiftY.eq(0) && betSprite.speedY.eq(0) && wheelSprite.speedY.eq(0) && baseSprite.speedY.eq(0))
                {
                    sidePhase = 5;
                    // Records the right side for the frame sequence on the way back.
                    lastSide = 1;
                    return;
                }
                break;
            // Any unknown phase restarts at 0, which launches left on the next call.
            default:
                sidePhase = 0;
                break;
        }
    }

    private void launchLeft()
    {
        // Sprite speeds match launchCenter; the tilt and shiftY values are the same magnitudes,
        // and shiftX and shiftZ add a sideways motion.
        switch (lastOutcome)
        {
            case 0:
                wheelSprite.speedY = new Fixed(-8L);
                wheelSprite.accelY = new Fixed(2L);
                betSprite.speedY = new Fixed(-4L);
                betSprite.accelY = new Fixed(1L);
                baseSprite.speedY = new Fixed(-4L);
                baseSprite.accelY = new Fixed(1L);
                m.tiltY.value = 209715L;
                m.tiltYSpeed.value = -20972L;
                m.shiftY.value = 314573L;
                m.shiftYSpeed.value = -20972L;
                // A positive shiftX with a negative speed is what updateWheelFrame checks in phase
                // 2 to step toward frame 0.
                m.shiftX.value = 471859L;
                m.shiftXSpeed.value = -20972L;
                m.shiftZ.value = 209715L;
                m.shiftZSpeed.value = -20972L;
                return;
            case 1:
                wheelSprite.speedY = new Fixed(-8L);
                wheelSprite.accelY = new Fixed(2L);
                betSprite.speedY = new Fixed(-4L);
                betSprite.accelY = new Fixed(1L);
                baseSprite.speedY = new Fixed(-4L);
                baseSprite.accelY = new Fixed(1L);
                m.tiltY.value = 251658L;
                m.tiltYSpeed.value = -30199L;
                m.shiftY.value = 377487L;
                m.shiftYSpeed.value = -30199L;
                m.shiftX.value = 566231L;
                m.shiftXSpeed.value = -30199L;
                m.shiftZ.value = 251658L;
                m.shiftZSpeed.value = -30199L;
                return;
            case 2:
                wheelSprite.speedY = new Fixed(-8L);
                wheelSprite.accelY = new Fixed(2L);
                betSprite.speedY = new Fixed(-4L);
                betSprite.accelY = new Fixed(1L);
                baseSprite.speedY = new Fixed(-4L);
                baseSprite.accelY = new Fixed(1L);
                m.tiltY.value = 335544L;
                m.tiltYSpeed.value = -53687L;
                m.shiftY.value = 503316L;
                m.shiftYSpeed.value = -53687L;
                m.shiftX.value = 754975L;
                m.shiftXSpeed.value = -53687L;
                m.shiftZ.value = 335544L;
                m.shiftZSpeed.value = -53687L;
                return;
            case 3:
                wheelSprite.speedY = new Fixed(-8L);
                wheelSprite.accelY = new Fixed(2L);
                betSprite.speedY = new Fixed(-4L);
                betSprite.accelY = new Fixed(1L);
                baseSprite.speedY = new Fixed(-4L);
                baseSprite.accelY = new Fixed(1L);
                m.tiltY.value = 461373L;
                m.tiltYSpeed.value = -101502L;
                m.shiftY.value = 692060L;
                m.shiftYSpeed.value = -101502L;
                // shiftX is the largest of the four values, so it is still nonzero for a while
                // after tiltY and shiftY settle; the phase test ignores it.
                m.shiftX.value = 1038090L;
                m.shiftXSpeed.value = -101502L;
                m.shiftZ.value = 461373L;
                m.shiftZSpeed.value = -101502L;
                break;
            default:
                break;
        }
    }

    private void launchRight()
    {
        // Mirror of launchLeft for shiftX and shiftZ: negative start values with positive speeds;
        // the vertical values are identical.
        switch (lastOutcome)
        {
            case 0:
                wheelSprite.speedY = new Fixed(-8L);
                wheelSprite.accelY = new Fixed(2L);
                betSprite.speedY = new Fixed(-4L);
                betSprite.accelY = new Fixed(1L);
                baseSprite.speedY = new Fixed(-4L);
                baseSprite.accelY = new Fixed(1L);
                m.tiltY.value = 209715L;
                m.tiltYSpeed.value = -20972L;
                m.shiftY.value = 314573L;
                m.shiftYSpeed.value = -20972L;
                // A negative shiftX is what phase 9 in updateWheelFrame checks to step toward
                // frame 4.
                m.shiftX.value = -471859L;
                m.shiftXSpeed.value = 20972L;
                m.shiftZ.value = -209715L;
                m.shiftZSpeed.value = 20972L;
                return;
            case 1:
                wheelSprite.speedY = new Fixed(-8L);
                wheelSprite.accelY = new Fixed(2L);
                betSprite.speedY = new Fixed(-4L);
                betSprite.accelY = new Fixed(1L);
                baseSprite.speedY = new Fixed(-4L);
                baseSprite.accelY = new Fixed(1L);
                m.tiltY.value = 251658L;
                m.tiltYSpeed.value = -30199L;
                m.shiftY.value = 377487L;
                m.shiftYSpeed.value = -30199L;
                m.shiftX.value = -566231L;
                m.shiftXSpeed.value = 30199L;
                m.shiftZ.value = -251658L;
                m.shiftZSpeed.value = 30199L;
                return;
            case 2:
                wheelSprite.speedY = new Fixed(-8L);
                wheelSprite.accelY = new Fixed(2L);
                betSprite.speedY = new Fixed(-4L);
                betSprite.accelY = new Fixed(1L);
                baseSprite.speedY = new Fixed(-4L);
                baseSprite.accelY = new Fixed(1L);
                m.tiltY.value = 335544L;
                m.tiltYSpeed.value = -53687L;
                m.shiftY.value = 503316L;
                m.shiftYSpeed.value = -53687L;
                m.shiftX.value = -754975L;
                m.shiftXSpeed.value = 53687L;
                m.shiftZ.value = -335544L;
                m.shiftZSpeed.value = 53687L;
                return;
            case 3:
                wheelSprite.speedY = new Fixed(-8L);
                wheelSprite.accelY = new Fixed(2L);
                betSprite.speedY = new Fixed(-4L);
                betSprite.accelY = new Fixed(1L);
                baseSprite.speedY = new Fixed(-4L);
                baseSprite.accelY = new Fixed(1L);
                m.tiltY.value = 461373L;
                m.tiltYSpeed.value = -101502L;
                m.shiftY.value = 692060L;
                m.shiftYSpeed.value = -101502L;
                m.shiftX.value = -1038090L;
                m.shiftXSpeed.value = 101502L;
                m.shiftZ.value = -461373L;
                m.shiftZSpeed.value = 101502L;
                break;
            default:
                break;
        }
    }

    private void returnFromLeft()
    {
        // Vertical values mirror launchLeft; shiftX starts negative with a positive speed, which
        // steps the wheel through frame 1 in phase 6.
        switch (lastOutcome)
        {
            case 0:
                wheelSprite.speedY = new Fixed(8L);
                wheelSprite.accelY = new Fixed(-2L);
                betSprite.speedY = new Fixed(4L);
                betSprite.accelY = new Fixed(-1L);
                baseSprite.speedY = new Fixed(4L);
                baseSprite.accelY = new Fixed(-1L);
                m.tiltY.value = -209715L;
                m.tiltYSpeed.value = 20972L;
                m.shiftY.value = -314573L;
                m.shiftYSpeed.value = 20972L;
                // The sideways magnitude matches the launch of the same outcome.
                m.shiftX.value = -471859L;
                m.shiftXSpeed.value = 20972L;
                m.shiftZ.value = -209715L;
                m.shiftZSpeed.value = 20972L;
                return;
            case 1:
                wheelSprite.speedY = new Fixed(8L);
                wheelSprite.accelY = new Fixed(-2L);
                betSprite.speedY = new Fixed(4L);
                betSprite.accelY = new Fixed(-1L);
                baseSprite.speedY = new Fixed(4L);
                baseSprite.accelY = new Fixed(-1L);
                m.tiltY.value = -251658L;
                m.tiltYSpeed.value = 30199L;
                m.shiftY.value = -377487L;
                m.shiftYSpeed.value = 30199L;
                m.shiftX.value = -566231L;
                m.shiftXSpeed.value = 30199L;
                m.shiftZ.value = -251658L;
                m.shiftZSpeed.value = 30199L;
                return;
            case 2:
                wheelSprite.speedY = new Fixed(8L);
                wheelSprite.accelY = new Fixed(-2L);
                betSprite.speedY = new Fixed(4L);
                betSprite.accelY = new Fixed(-1L);
                baseSprite.speedY = new Fixed(4L);
                baseSprite.accelY = new Fixed(-1L);
                m.tiltY.value = -335544L;
                m.tiltYSpeed.value = 53687L;
                m.shiftY.value = -503316L;
                m.shiftYSpeed.value = 53687L;
                m.shiftX.value = -754975L;
                m.shiftXSpeed.value = 53687L;
                m.shiftZ.value = -335544L;
                m.shiftZSpeed.value = 53687L;
                return;
            case 3:
                wheelSprite.speedY = new Fixed(8L);
                wheelSprite.accelY = new Fixed(-2L);
                betSprite.speedY = new Fixed(4L);
                betSprite.accelY = new Fixed(-1L);
                baseSprite.speedY = new Fixed(4L);
                baseSprite.accelY = new Fixed(-1L);
                m.tiltY.value = -461373L;
                m.tiltYSpeed.value = 101502L;
                m.shiftY.value = -692060L;
                m.shiftYSpeed.value = 101502L;
                m.shiftX.value = -1038090L;
                m.shiftXSpeed.value = 101502L;
                m.shiftZ.value = -461373L;
                m.shiftZSpeed.value = 101502L;
                break;
            default:
                break;
        }
    }

    private void returnFromRight()
    {
        // Vertical values mirror launchRight; shiftX starts positive with a negative speed, which
        // steps the wheel through frame 3 in phase 6.
        switch (lastOutcome)
        {
            case 0:
                wheelSprite.speedY = new Fixed(8L);
                wheelSprite.accelY = new Fixed(-2L);
                betSprite.speedY = new Fixed(4L);
                betSprite.accelY = new Fixed(-1L);
                baseSprite.speedY = new Fixed(4L);
                baseSprite.accelY = new Fixed(-1L);
                m.tiltY.value = -209715L;
                m.tiltYSpeed.value = 20972L;
                m.shiftY.value = -314573L;
                m.shiftYSpeed.value = 20972L;
                // The sideways magnitude matches the launch of the same outcome.
                m.shiftX.value = 471859L;
                m.shiftXSpeed.value = -20972L;
                m.shiftZ.value = 209715L;
                m.shiftZSpeed.value = -20972L;
                return;
            case 1:
                wheelSprite.speedY = new Fixed(8L);
                wheelSprite.accelY = new Fixed(-2L);
                betSprite.speedY = new Fixed(4L);
                betSprite.accelY = new Fixed(-1L);
                baseSprite.speedY = new Fixed(4L);
                baseSprite.accelY = new Fixed(-1L);
                m.tiltY.value = -251658L;
                m.tiltYSpeed.value = 30199L;
                m.shiftY.value = -377487L;
                m.shiftYSpeed.value = 30199L;
                m.shiftX.value = 566231L;
                m.shiftXSpeed.value = -30199L;
                m.shiftZ.value = 251658L;
                m.shiftZSpeed.value = -30199L;
                return;
            case 2:
                wheelSprite.speedY = new Fixed(8L);
                wheelSprite.accelY = new Fixed(-2L);
                betSprite.speedY = new Fixed(4L);
                betSprite.accelY = new Fixed(-1L);
                baseSprite.speedY = new Fixed(4L);
                baseSprite.accelY = new Fixed(-1L);
                m.tiltY.value = -335544L;
                m.tiltYSpeed.value = 53687L;
                m.shiftY.value = -503316L;
                m.shiftYSpeed.value = 53687L;
                m.shiftX.value = 754975L;
                m.shiftXSpeed.value = -53687L;
                m.shiftZ.value = 335544L;
                m.shiftZSpeed.value = -53687L;
                return;
            case 3:
                wheelSprite.speedY = new Fixed(8L);
                wheelSprite.accelY = new Fixed(-2L);
                betSprite.speedY = new Fixed(4L);
                betSprite.accelY = new Fixed(-1L);
                baseSprite.speedY = new Fixed(4L);
                baseSprite.accelY = new Fixed(-1L);
                m.tiltY.value = -461373L;
                m.tiltYSpeed.value = 101502L;
                m.shiftY.value = -692060L;
                m.shiftYSpeed.value = 101502L;
                m.shiftX.value = 1038090L;
                m.shiftXSpeed.value = -101502L;
                m.shiftZ.value = 461373L;
                m.shiftZSpeed.value = -101502L;
                break;
            default:
                break;
        }
    }

    // linear congruential generator, seed kept in MainScreen.randomSeed
    public static synchronized void setSeed(long seed)
    {
        // Uses the same scramble and 48-bit mask as java.util.Random.setSeed; the seed lives in a
        // static field of MainScreen, so every board shares one sequence.
        MainScreen.randomSeed = (seed ^ 0x5deece66dL) & 0xffffffffffffL;
    }

    private static synchronized int next(int bits)
    {
        // The same multiplier, increment and 48-bit mask as java.util.Random; the mask is applied
        // after the addition because + binds tighter than &.
        MainScreen.randomSeed = MainScreen.randomSeed * 25214903917L + 11L & 0xffffffffffffL;
        // The shift count is 48 - bits, so the top bits of the 48-bit seed are returned. Example:
        // next(31) is seed >>> 17.
        return (int) (MainScreen.randomSeed >>> 48 - bits);
    }

    private int nextInt(int bound)
    {
        // A bound of zero or less throws; randomRange reaches this when max is below min.
        if (bound <= 0)
        {
            throw new IllegalArgumentException("n must be positive");
        }
        // For a power of two, the top bits are scaled directly. Example: bound 4 gives (4 * x) >>
        // 31, which keeps the two highest of the 31 bits.
        if ((bound & -bound) == bound)
        {
            // The cast to long keeps the product from overflowing before the shift.
            return (int) ((long) bound * next(31) >> 31);
        }
        int bits;
        int value;
        do
        {
            // The loop condition goes negative only through int overflow, which happens when bits
            // falls in the last incomplete block of multiples of bound; such draws are rejected,
            // so every result is equally likely.
            value = (bits = next(31)) % bound;
        } while (bits - value + (bound - 1) < 0);
        // The result always lies from 0 to bound - 1.
        return value;
    }

    private int randomRange(int min, int max)
    {
        // Both ends are included. Example: randomRange(2, 4) calls nextInt(3) and returns 2, 3 or
        // 4.
        return min + nextInt(max - min + 1);
    }

    public final boolean isFinished()
    {
        // Uses the same test as the end checks in update and onKey.
        if (currentRound >= totalRounds)
        {
            return true;
        }
        return false;
    }

    private void addRound()
    {
        // The only change to currentRound in the shown code; it has no upper clamp, and the
        // callers compare it with totalRounds.
        currentRound++;
    }

    // marker position on the round bar
    private void updateBar()
    {
        if (currentRound == 0) {}
        markerImage = Assets.barMarkerImage;
        // The multiplication comes before the division, so integer division does not round away
        // each step; at currentRound equal to totalRounds the marker reaches the bar's bottom
        // edge.
        markerY = wheelInfoY + currentRound * Assets.barImage.getHeight() / totalRounds;
        // The fill starts right under the marker image, so the marker and the fill never overlap.
        fillStartY = markerY + Assets.barMarkerImage.getHeight();
    }

    // advance positions by their speeds and precompute the next positions
    public final void updateMotions()
    {
        // Each value moves by its speed once per call; the look-ahead lines run after the add, so
        // they project from the updated value.
        m.tiltX.add(m.tiltXSpeed);
        m.tiltY.add(m.tiltYSpeed);
        m.tiltZ.add(m.tiltZSpeed);
        m.bob.add(m.bobSpeed);
        // Look-ahead: the value plus its speed scaled by 2, recomputed on every call; updateBonus
        // reads nextTiltY.
        m.nextTiltX = Fixed.sum(m.tiltX, Fixed.scale(m.tiltXSpeed, 2));
        m.nextTiltY = Fixed.sum(m.tiltY, Fixed.scale(m.tiltYSpeed, 2));
        m.nextTiltZ = Fixed.sum(m.tiltZ, Fixed.scale(m.tiltZSpeed, 2));
        // The shift values move in the same step as the tilts; moveSprites and updateBonus then
        // zero any that have passed zero.
        m.shiftX.add(m.shiftXSpeed);
        m.shiftY.add(m.shiftYSpeed);
        m.shiftZ.add(m.shiftZSpeed);
        // Look-ahead for the shifts, computed the same way as for the tilts.
        m.nextShiftX = Fixed.sum(m.shiftX, Fixed.scale(m.shiftXSpeed, 2));
        m.nextShiftY = Fixed.sum(m.shiftY, Fixed.scale(m.shiftYSpeed, 2));
        m.nextShiftZ = Fixed.sum(m.shiftZ, Fixed.scale(m.shiftZSpeed, 2));
    }
}
