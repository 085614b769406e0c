/*
 * Shows a counter that climbs to 8000 and then a finish animation. update advances the count each
 * frame and splits it into digits; draw shows the digits from a strip image of 11 equal cells
 * until hasReachedTarget is set, then either slides a victory image up from below the screen or
 * alternates two celebration frames. saveState and restoreState copy the count and the reached
 * flag through GameState, and restoreState also marks the clock as started so the next update does
 * not reset the count.
 */
import javax.microedition.lcdui.Image;

public final class VictoryScreen
{

    public VictoryScreen()
    {
        Gfx.loadImage((byte)66);
        Gfx.loadImage((byte)67);
        Gfx.loadImage((byte)65);
        currentFrame = Assets.celebrationFrameA;
        victoryImage = Gfx.loadImage("victory.png");
        // Starts 5 px below the screen, so the victory image slides in from off screen.
        imageY = Assets.screenHeight + 5;
        frameTimer = 0;
        rideTime = 0;
        clockStarted = false;
        hasReachedTarget = false;
        isFinished = false;
        // The digit strip holds 11 equal cells; cells 0 to 9 are picked by digit value, and draw
        // also uses cell 10.
        digitWidth = Assets.digits.getWidth() / 11;
        // Centres five cells horizontally.
        digitsX = Assets.screenWidth - digitWidth * 5 >> 1;
        startY = Assets.screenHeight / 50;
        thousands = 0;
        hundreds = 0;
        tens = 0;
        splitValue = 0;
    }

    private void splitDigits()
    {
        // Example: 5678 gives thousands 5, hundreds 6 and tens 7; the units digit is not shown.
        thousands = splitValue / 1000;
        int i = splitValue % 1000;
        hundreds = i / 100;
        tens = i % 100 / 10;
    }
    
    /**
     * Each frame, advances the ride time (ms) towards 8000 and splits it
     * into digits; once 8000 is reached, hasReachedTarget is set.
     */
    public final void update()
    {
        // The first call only starts the clock at 0; counting begins on the next call.
        if(clockStarted)
        {
            if(!isFinished)
            {
                // Adds half of deltaTime (8000/16000), computed in long so the product cannot
                // overflow int; the count reaches 8000 once deltaTime totals 16000. Example:
                // deltaTime 40 adds 20, while deltaTime 1 adds 0.
                rideTime = (int)(rideTime + (8000L * Context.deltaTime) / 16000L);
                splitValue = rideTime;
                if(rideTime < 8000)
                    splitDigits();
                else
                {
                    // Clamped to exactly 8000; the digits keep their last split value.
                    rideTime = 8000;
                    hasReachedTarget = true;
                }
            }
        } else
        {
            rideTime = 0;
            clockStarted = true;
        }
    }

    public final void draw()
    {
        if(!hasReachedTarget)  {
            
            // The current clip is saved here and restored after the digits.
            int clipX = Gfx.clipX();
            int clipY = Gfx.clipY();
            int clipW = Gfx.clipWidth();
            int clipH = Gfx.clipHeight();
           
            // Draws the score digits, each clipped to one cell of the digit strip.
            int clipStartX = digitsX;
            Gfx.setClip(clipStartX, startY, digitWidth, Assets.digits.getHeight());
            // Each strip draw is shifted left by value × digitWidth, so only the wanted cell lies
            // inside the clip; the first cell always shows cell 0 and the third always cell 10.
            Gfx.drawImage(Assets.digits, clipStartX, startY, 20);
            clipStartX += digitWidth;
            Gfx.setClip(clipStartX, startY, digitWidth, Assets.digits.getHeight());
            Gfx.drawImage(Assets.digits, clipStartX  -  thousands * digitWidth, startY, 20);
            clipStartX += digitWidth;
            Gfx.setClip(clipStartX, startY, digitWidth, Assets.digits.getHeight());
            Gfx.drawImage(Assets.digits, clipStartX  -  10 * digitWidth, startY, 20);
            clipStartX += digitWidth;
            Gfx.setClip(clipStartX, startY, digitWidth, Assets.digits.getHeight());
            Gfx.drawImage(Assets.digits, clipStartX  -  hundreds * digitWidth, startY, 20);
            clipStartX += digitWidth;
            Gfx.setClip(clipStartX, startY, digitWidth, Assets.digits.getHeight());
            Gfx.drawImage(Assets.digits, clipStartX  -  tens * digitWidth, startY, 20);
            Gfx.setClip(clipX, clipY, clipW, clipH);
        } else  {
            if(GameState.championshipBull == 4 && GameState.mode != 0)
            {
                GameBoard.hideTimeLeftScale = true;
                // Moves the image up 5 px per frame while imageY is at least height − imageHeight
                // + 5. Example: height 320 and image height 100 take imageY from 325 down to 220
                // in 21 steps.
                if(imageY >= Assets.screenHeight - victoryImage.getHeight() + 5)
                    imageY -= 5;
                Gfx.drawImage(victoryImage, Assets.screenWidth >> 1, imageY, 17);
            } else  {
                Gfx.drawImage(currentFrame, Assets.screenWidth >> 1, Assets.screenHeight >> 1, 3);
                frameCount++;
                frameTimer++;
                // Swaps the celebration frame every third draw, while frameCount keeps counting
                // every draw.
                if(frameTimer >= 3)
                {
                    frameTimer = 0;
                    if(currentFrame == Assets.celebrationFrameA)
                        currentFrame = Assets.celebrationFrameB;
                    else
                        currentFrame = Assets.celebrationFrameA;
                }
            }
        }
    }

    public final void restoreState()
    {
        // clockStarted is set so the next update does not reset the restored count to 0.
        rideTime = GameState.progress;
        hasReachedTarget = GameState.savedCounterDone;
        clockStarted = true;
    }

    public final void saveState()
    {
        GameState.progress = rideTime;
        GameState.savedCounterDone = hasReachedTarget;
    }

    private int splitValue;
    private Image currentFrame;
    private Image victoryImage;
    private int digitWidth;
    private int digitsX;
    private int startY;
    private int thousands;
    private int hundreds;
    private int tens;
    public int rideTime;
    public boolean clockStarted;
    public boolean hasReachedTarget;
    public boolean isFinished; 
    private int imageY;
    private short frameTimer;
    public short frameCount = 0;
}
