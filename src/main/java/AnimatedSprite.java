/*
 * Draws one frame of a horizontal image strip and moves it with fixed-point speed and
 * acceleration. The constructor zeroes the motion values. animate steps a back-and-forth frame
 * counter every frameDelay calls and then calls move. draw clips to the current frame and restores
 * the caller's clip.
 */
import javax.microedition.lcdui.Image;

public final class AnimatedSprite
{
	private Image mirroredImage = null;
	private Image image = null;
	private int frameTimer = 0;

	public int x = 0;
	public int y = 0;

	public Fixed speedX;
	public Fixed speedY;
	public Fixed accelX;
	public Fixed accelY;

	private int frameDelay = 0;
	private int frameWidth = 0;
	private int frameHeight = 0;

	public int frame = 0;
	private int frameCount = 0;
	public boolean visible = false;

	private int direction;

	public AnimatedSprite(Image image, int frameDelay, int x, int y, int frameCount, int frameWidth, int frameHeight)
	{
		this.frameCount = frameCount;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		initMotions();
		this.frameDelay = frameDelay;
		this.x = x;
		this.y = y;
		mirroredImage = image;
		direction = 0;
	}

	public final void draw()
	{
		int currentClipX = Gfx.clipX();
		int currentClipY = Gfx.clipY();
		int currentClipW = Gfx.clipWidth();
		int currentClipH = Gfx.clipHeight();

		if (visible)
		{
			if (image != null)
			{
				Gfx.setClip(x, y, frameWidth, frameHeight);
				Gfx.drawImage(image, frameWidth * frame, 0, 0);
			}
			else if (mirroredImage != null)
			{
				Gfx.setClip(x, y, frameWidth, frameHeight);
				// Shifting the strip left by frameWidth * frame puts the current frame inside the
				// clip; frameWidth 16 and frame 2 draw the strip at x - 32.
				Gfx.drawImage(mirroredImage, x - (frameWidth * frame), y, 0);
			}
		}

		Gfx.setClip(currentClipX, currentClipY, currentClipW, currentClipH);
	}

	public final void setFrame(int frameIndex)
	{
		this.frame = (frameIndex < frameCount) ? frameIndex : 0;
	}

	public final void move()
	{
		speedX.add(accelX);
		speedY.add(accelY);

		x += Fixed.toInt(Fixed.shift(speedX, 1));

		int step = Fixed.toInt(Fixed.shift(speedY, 1));
		// Vertical steps shrink to two thirds by integer division: a step of 3 moves 2 pixels, a
		// step of 1 moves none.
		y += (step << 1) / 3;
	}

	public final void animate()
	{
		frameTimer++;
		// With frameCount 3 the frames run 0, 1, 2, 1, 0, 1 and so on.
		if (frameTimer >= frameDelay && frameCount > 1)
		{
			frameTimer = 0;
			if (frame == frameCount - 1)
			{
				direction = 1;
			}
			else if (frame <= 0)
			{
				direction = 0;
			}

			if (direction == 0)
			{
				frame++;
			}
			else
			{
				frame--;
			}
		}

		move();
	}

	private void initMotions()
	{
		speedX = new Fixed();
		speedY = new Fixed();
		accelX = new Fixed();
		accelY = new Fixed();
	}
}
