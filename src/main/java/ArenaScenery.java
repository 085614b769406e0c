/*
 * Draws a scrolling arena backdrop: a tiled cloud layer behind three tiled image bands (trees,
 * crowd, rail), with a flat sky colour filling the space below the crowd. update reads the static
 * GameBoard fields gameState, centerPhase, sidePhase, lastOutcome and lastSide, and chooses which
 * scroll methods to call or whether to snap the bands back to their rest heights. Each scroll
 * method moves every layer at its own speed, and nearer bands move faster, giving parallax. render
 * then tiles every layer from its current offset across the screen, so update should run before
 * render on each frame.
 */
import javax.microedition.lcdui.Image;

public final class ArenaScenery
{
	private Context				context;

	/**
	 * Colour used by drawSky for the band below the crowd strip.
	 */
	private int	 			skyColor;

	private Image			cloudsImage;
	/**
	 * Origin of the first cloud tile. The scroll methods keep X between about minus two tile
	 * widths and zero, so the tiling loop in drawClouds always covers the left edge.
	 */
	private int				cloudX, cloudY;
	/**
	 * Top-left of the first tile in each band. X wraps the same way as cloudX. Y moves down freely
	 * in scrollDown and is clamped at the rest height in scrollUp.
	 */
	private int				railX, railY;
	private int				crowdX, crowdY;
	private int				treesX, treesY;

	/**
	 * Static, so every instance shares the rest heights from the most recently built scenery;
	 * update and scrollUp use them to put the bands back.
	 */
	private static int		railRestY;
	private static int		crowdRestY;
	private static int		treesRestY;

	/**
	 * Index 0 is rail, 1 is crowd and 2 is trees; the rest-height maths and drawLayers rely on
	 * this order.
	 */
	private Image[]			layerImages;

	/**
	 * Copies of GameBoard.centerPhase and GameBoard.sidePhase, refreshed at the start of each
	 * update.
	 */
	private int				phase, mode;

	public ArenaScenery(Context context)
	{
		this.context		= context;

		
		skyColor	  		= 0xb08015;

		cloudsImage			= Gfx.loadImage("clouds.png");

		layerImages			= new Image[3];
		layerImages[0]		= Gfx.loadImage("arenaRail.png");
		layerImages[1]		= Gfx.loadImage("arenaCrowd.png");
		layerImages[2]		= Gfx.loadImage("arenaTrees.png");

		// The trees band rests at 15% of the screen height. For example, a 320 pixel screen gives
		// 320 * 15 / 100 = 48.
		treesRestY			= ((this.context.getHeight() * 15) / 100);
		// Crowd and rail rest heights put their bottom edges 7 pixels above the bottom of the
		// trees. With trees 60 tall and crowd 40 tall, crowdRestY = 48 + (60 - 40 - 7) = 61, so
		// the crowd's bottom is at 101 and the trees' bottom is at 108.
		crowdRestY			= treesRestY  + (layerImages[2].getHeight()  - layerImages[1].getHeight()  - 7);
		railRestY			= treesRestY  + (layerImages[2].getHeight()  - layerImages[0].getHeight()  - 7);

		// Start off screen
		cloudX				= -cloudsImage.getWidth();
		cloudY				= -cloudsImage.getHeight();
		// Starting each X at minus one tile width leaves room to scroll either way before a wrap
		// is needed.
		railX				= -layerImages[0].getWidth();
		railY				= railRestY;
		crowdX				= -layerImages[1].getWidth();
		crowdY				= crowdRestY;
		treesX				= -layerImages[2].getWidth();
		treesY				= treesRestY;
	}
	public final void render()
	{
		// Clouds go first so the bands paint over them.
		drawClouds();
		drawLayers();
	}
	private void drawClouds()
	{
		// Tiles from the negative origin until past the right and bottom edges, so any origin
		// between minus one tile size and zero fills the screen.
		for (int x = cloudX; x <= context.getWidth(); x += cloudsImage.getWidth())
			for (int y = cloudY; y <= context.getHeight(); y += cloudsImage.getHeight())
				Gfx.drawImage(cloudsImage, x, y, 0);
	}
	private void drawSky()
	{
		Gfx.setColor(skyColor);
		// Fills from the bottom of the crowd band down by a full screen height, so the fill
		// reaches the screen bottom wherever the crowd sits.
		Gfx.fillRect(0, crowdY + layerImages[1].getHeight(), context.getWidth(), context.getHeight());
	}
	private void drawLayers()
	{
		// Trees are drawn before the sky so the fill hides their lower part. At rest, the trees
		// extend 7 pixels below the crowd's bottom edge.
		for (int x = treesX; x <= context.getWidth(); x += layerImages[2].getWidth())
			Gfx.drawImage(layerImages[2], x, treesY, 0);
		
		drawSky();

		// Crowd and then rail are drawn after the sky, so they sit on top of it.
		for (int x = crowdX; x <= context.getWidth(); x += layerImages[1].getWidth())
			Gfx.drawImage(layerImages[1], x, crowdY, 0);
		
		for (int x = railX; x <= context.getWidth(); x += layerImages[0].getWidth())
			Gfx.drawImage(layerImages[0], x, railY, 0);
		
	}
	public final void update()
	{
		phase	= GameBoard.centerPhase;
		mode	= (GameBoard.sidePhase );
		
		// In game state 2 only centerPhase counts: 0 snaps the bands to rest, 1 sinks them and 3
		// raises them. Any other phase leaves them still.
		if (GameBoard.gameState == 2)
			switch (phase)
			{
				case 0:

						// Put the layers back at their resting heights
						railY		= railRestY;
						crowdY		= crowdRestY;
						treesY		= treesRestY;
					break;
				case 1		:

						scrollDown(GameBoard.lastOutcome);

					break;

				case 3	:

						scrollUp(GameBoard.lastOutcome);

					break;
			}
		else
		if (GameBoard.gameState == 3 || GameBoard.gameState == 4 || mode == 0 )
			switch (mode)
			{
				case 0			:

						railY		= railRestY;
						crowdY		= crowdRestY;
						treesY		= treesRestY;
					break;

				case 2		:

					scrollRight(GameBoard.lastOutcome);
					scrollDown(GameBoard.lastOutcome);

					break;

				// Mode 6 raises the bands and scrolls right when lastSide is 0, otherwise left.
				case 6	:

					scrollUp(GameBoard.lastOutcome);

					if (GameBoard.lastSide == 0)
						scrollRight(GameBoard.lastOutcome);
					else
						scrollLeft(GameBoard.lastOutcome);

					break;

				case 9	:

					scrollLeft(GameBoard.lastOutcome);
					scrollDown(GameBoard.lastOutcome);

					break;
			}

	}
	/**
	 * Outcome 0 to 3 picks the speed, and higher is faster: clouds move 1 to 4 pixels, trees 4 to
	 * 10, crowd 6 to 12 and rail 8 to 14. Any other outcome moves nothing.
	 */
	private void scrollLeft(int outcome)
	{
		switch (outcome)
		{
			case 0:

					cloudX	-= 1;
					treesX	-= 4;
					crowdX	-= 6;
					railX	-= 8;

				
				

				// Once an origin passes minus two tile widths it jumps forward to minus one width,
				// so the repeating tiles still reach the left edge.
				if (cloudX < -(cloudsImage.getWidth() << 1))
					cloudX = -(cloudsImage.getWidth());
				
				if (treesX < -(layerImages[2].getWidth() << 1))
					treesX = -(layerImages[2].getWidth());

				if (crowdX < -(layerImages[1].getWidth() << 1))
					crowdX = -(layerImages[1].getWidth());
				
				if (railX < -(layerImages[0].getWidth() << 1))
					railX = -(layerImages[0].getWidth());

				break;
			case 1:

					cloudX	-= 2;
					treesX	-= 6;
					crowdX	-= 8;
					railX	-= 10;

				
				if (cloudX < -(cloudsImage.getWidth() << 1))
					cloudX = -(cloudsImage.getWidth());

				if (treesX < -(layerImages[2].getWidth() << 1))
					treesX = -(layerImages[2].getWidth());

				if (crowdX < -(layerImages[1].getWidth() << 1))
					crowdX = -(layerImages[1].getWidth());

				if (railX < -(layerImages[0].getWidth() << 1))
					railX = -(layerImages[0].getWidth());

				break;
			case 2:

					cloudX	-= 3;
					treesX	-= 8;
					crowdX	-= 10;
					railX	-= 12;

				
				if (cloudX < -(cloudsImage.getWidth() << 1))
					cloudX = -(cloudsImage.getWidth());

				if (treesX < -(layerImages[2].getWidth() << 1))
					treesX = -(layerImages[2].getWidth());

				if (crowdX < -(layerImages[1].getWidth() << 1))
					crowdX = -(layerImages[1].getWidth());

				if (railX < -(layerImages[0].getWidth() << 1))
					railX = -(layerImages[0].getWidth());

				break;
			case 3:

					cloudX	-= 4;
					treesX	-= 10;
					crowdX	-= 12;
					railX	-= 14;

				
				if (cloudX < -(cloudsImage.getWidth() << 1))
					cloudX = -(cloudsImage.getWidth());

				if (treesX < -(layerImages[2].getWidth() << 1))
					treesX = -(layerImages[2].getWidth());

				if (crowdX < -(layerImages[1].getWidth() << 1))
					crowdX = -(layerImages[1].getWidth());

				if (railX < -(layerImages[0].getWidth() << 1))
					railX = -(layerImages[0].getWidth());

				break;

		}
	}
	/**
	 * Mirror of scrollLeft, with the same per-outcome speeds added instead of subtracted.
	 */
	private void scrollRight(int outcome)
	{
		
		switch (outcome)
		{
			case 0:

					cloudX	+= 1;
					treesX	+= 4;
					crowdX	+= 6;
					railX	+= 8;

				
				

				// A positive origin would leave a gap at the left edge, so it jumps back one tile
				// width to stay at or below zero.
				if (cloudX > 0)
					cloudX = -(cloudsImage.getWidth());
				
				if (treesX > 0)
					treesX = -(layerImages[2].getWidth());

				if (crowdX > 0)
					crowdX = -(layerImages[1].getWidth());
				
				if (railX > 0)
					railX = -(layerImages[0].getWidth());

				break;
			case 1:

					cloudX	+= 2;
					treesX	+= 6;
					crowdX	+= 8;
					railX	+= 10;

				
				if (cloudX > 0)
					cloudX = -(cloudsImage.getWidth());

				if (treesX > 0)
					treesX = -(layerImages[2].getWidth());

				if (crowdX > 0)
					crowdX = -(layerImages[1].getWidth());

				if (railX > 0)
					railX = -(layerImages[0].getWidth());

				break;
			case 2:

					cloudX	+= 3;
					treesX	+= 8;
					crowdX	+= 10;
					railX	+= 12;

				
				if (cloudX > 0)
					cloudX = -(cloudsImage.getWidth());

				if (treesX > 0)
					treesX = -(layerImages[2].getWidth());

				if (crowdX > 0)
					crowdX = -(layerImages[1].getWidth());

				if (railX > 0)
					railX = -(layerImages[0].getWidth());

				break;
			case 3:

					cloudX	+= 4;
					treesX	+= 10;
					crowdX	+= 12;
					railX	+= 14;

				
				if (cloudX > 0)
					cloudX = -(cloudsImage.getWidth());

				if (treesX > 0)
					treesX = -(layerImages[2].getWidth());

				if (crowdX > 0)
					crowdX = -(layerImages[1].getWidth());

				if (railX > 0)
					railX = -(layerImages[0].getWidth());

				break;

		}
	}
	/**
	 * Bands sink by the same per-outcome speeds with no lower limit; only update's reset or
	 * scrollUp's clamp brings them back. Any other outcome moves nothing.
	 */
	private void scrollDown(int outcome)
	{
		switch (outcome)
		{
			case 0:

					cloudY	+= 1;
					treesY	+= 4;
					crowdY	+= 6;
					railY	+= 8;

					// Clouds wrap one tile height up once their origin reaches zero, keeping the
					// top edge covered.
					if (cloudY >= 0)
						cloudY = -(cloudsImage.getHeight());
				
				
				break;
			case 1:

					cloudY	+= 2;
					treesY	+= 6;
					crowdY	+= 8;
					railY	+= 10;

				
				if (cloudY >= 0)
						cloudY = -(cloudsImage.getHeight());

				
				break;
			case 2:

					cloudY	+= 3;
					treesY	+= 8;
					crowdY	+= 10;
					railY	+= 12;

				
				if (cloudY >= 0)
					cloudY = -(cloudsImage.getHeight());

				
				break;
			case 3:

					cloudY	+= 4;
					treesY	+= 10;
					crowdY	+= 12;
					railY	+= 14;

				
				if (cloudY >= 0)
					cloudY = -(cloudsImage.getHeight());

				
				break;

		}
	}
	/**
	 * Raises every layer by the per-outcome speeds. Unlike clouds, each band stops at its rest
	 * height, so repeated calls undo an earlier scrollDown without overshooting.
	 */
	private void scrollUp(int outcome)
	{
		switch (outcome)
		{
			case 0:

					cloudY	-= 1;
					treesY	-= 4;
					crowdY	-= 6;
					railY	-= 8;


					// For example, treesY 52 with treesRestY 48 and outcome 0 gives 48. The next
					// call gives 44, which clamps back to 48.
					if (treesY <= treesRestY)
						treesY = treesRestY;
				
					if (crowdY <= crowdRestY)
						crowdY = crowdRestY;
				
					if (railY <= railRestY)
						railY = railRestY;

				
				break;
			case 1:

					cloudY	-= 2;
					treesY	-= 6;
					crowdY	-= 8;
					railY	-= 10;

				
					if (treesY <= treesRestY)
						treesY = treesRestY;
				
					if (crowdY <= crowdRestY)
						crowdY = crowdRestY;
				
					if (railY <= railRestY)
						railY = railRestY;


				
				break;
			case 2:

					cloudY	-= 3;
					treesY	-= 8;
					crowdY	-= 10;
					railY	-= 12;

				
					if (treesY <= treesRestY)
						treesY = treesRestY;
				
					if (crowdY <= crowdRestY)
						crowdY = crowdRestY;
				
					if (railY <= railRestY)
						railY = railRestY;

				
				break;
			case 3:

					
					cloudY	-= 4;
					treesY	-= 10;
					crowdY	-= 12;
					railY	-= 14;

				
					if (treesY <= treesRestY)
						treesY = treesRestY;
				
					if (crowdY <= crowdRestY)
						crowdY = crowdRestY;
				
					if (railY <= railRestY)
						railY = railRestY;

				
				break;

		}
	}
}
