import javax.microedition.lcdui.Image;

public final class AnimatedSprite
{
	private Image mirroredImage = null;
	private Image image = null;
	private int frameTimer = 0;

	public int x = 0;
	public int y = 0;

	public Fixed horizontalMotion;
	public Fixed verticalMotion;
	public Fixed horizontalStep;
	public Fixed verticalStep;

	private int frameDelay = 0;
	private int frameWidth = 0;
	private int frameHeight = 0;

	public int frameIndex = 0;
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
				Gfx.drawImage(image, frameWidth * frameIndex, 0, 0);
			}
			else if (mirroredImage != null)
			{
				Gfx.setClip(x, y, frameWidth, frameHeight);
				Gfx.drawImage(mirroredImage, x - (frameWidth * frameIndex), y, 0);
			}
		}

		Gfx.setClip(currentClipX, currentClipY, currentClipW, currentClipH);
	}

	public final void setFrameIndex(int frameIndex)
	{
		this.frameIndex = (frameIndex < frameCount) ? frameIndex : 0;
	}

	public final void update()
	{
		horizontalMotion.add(horizontalStep);
		verticalMotion.add(verticalStep);

		x += Fixed.toInt(Fixed.shift(horizontalMotion, 1));

		int step = Fixed.toInt(Fixed.shift(verticalMotion, 1));
		y += (step << 1) / 3;
	}

	public final void advance()
	{
		frameTimer++;
		if (frameTimer >= frameDelay)
		{
			frameTimer = 0;
			if (frameIndex == frameCount - 1)
			{
				direction = 1;
			}
			else if (frameIndex <= 0)
			{
				direction = 0;
			}

			if (direction == 0)
			{
				frameIndex++;
			}
			else
			{
				frameIndex--;
			}
		}

		update();
	}

	private void initMotions()
	{
		horizontalMotion = new Fixed();
		verticalMotion = new Fixed();
		horizontalStep = new Fixed();
		verticalStep = new Fixed();
	}
}
