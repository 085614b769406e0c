public final class BattleScene
{
	
	public static int				maxTime, minRunTime;

	private GameState				gameData;
	private Context					canvas;

	private ArenaScenery			background;
	private GameBoard				race;
	private VictoryScreen			roundState;
	private ResultData				resultData;

	private boolean					key1Held, key2Held, key5Held, keyGHeld, keyHHeld;
	
	private int 					state;

	public boolean 					paused;

	private boolean 				introShown;
	private int 					tickCount;

	private int 					frameCount;

	private int						pauseCount				= 0;

	private Hud						hud;

	// class definitions
	private static final class ResultData
	{
		public int score	= 0;
		public int total	= 0;
		public int bonus	= 0;
	}

	public BattleScene(Context context, MainScreen parent, GameState data)
	{

		
		background					= null;
		race						= null;
		roundState					= null;
		resultData					= null;
		
		key1Held 					= false;
		key2Held 					= false;
		key5Held 					= false;
		keyGHeld 					= false;
		keyHHeld					= false;

		paused						= false;
		introShown					= false;

		tickCount					= 0;
		frameCount					= 0;

		hud							= null;

		Gfx.preloadGlyph((byte) 60);
		Gfx.preloadGlyph((byte) 70);
		Gfx.preloadGlyph((byte) 69);
		Gfx.preloadGlyph((byte) 73);
		Gfx.preloadGlyph((byte) 74);

		canvas									= context;
		gameData								= data;

		background								= new ArenaScenery(canvas);

		if (GameState.mode == 0)
			race								= new GameBoard(canvas, parent, GameState.scoreA, GameState.scoreB);
		else
			race								= new GameBoard(canvas, parent, GameState.stepsTaken, GameState.stepsLeft);

		if (statusX < 0)
			initHudPositions();

		roundState								= new VictoryScreen();

		// Miscellaneous
		resultData								= new ResultData();
		hud										= new Hud();
		
		maxTime									= 90;
		minRunTime								= 90;
	}

	private static int						statusX					= -1,
											statusY,
											iconX					= -1,
											iconY					= -1;

	private static void initHudPositions()
	{
		Gfx.preloadGlyph((byte) 60);
		Gfx.preloadGlyph((byte) 69);
		Gfx.preloadGlyph((byte) 70);
		Gfx.preloadGlyph((byte) 73);
		Gfx.preloadGlyph((byte) 74);

		statusX				= Gfx.stringWidth(" ", Assets.font);
		statusY				= Assets.screenHeight - ((BaseScreen.margin >> 2) + Assets.qualifyingImage.getHeight());
		iconX				= Assets.screenWidth - Assets.resultsImage.getWidth() - Gfx.stringWidth(" ", Assets.font);
		iconY				= Assets.screenHeight - ((BaseScreen.margin >> 2) + Assets.resultsImage.getHeight());

	}

	private void runState()
	{

		if (! introShown)
		{
			Context.controller.playTrack(4);
			introShown = true;
		}

		if (! paused)
		{	
			if (! introShown || Timing.elapsedFrames() == 200)
			{
				if (GameBoard.state != 5)
					Context.controller.playTrack(4);

				introShown = true;
			}

			switch (state)
			{
				case 0				:

					runIntro();

					break;
				case 1			:

					break;
				case 2			:

					break;
				case 4			:
					
					runRace();

					break;
				case 5				:
					updateResults();

					break;
			}
		}
		else
			race.finished = true;
	}
	
	public final void reset()
	{
		state = 0;
	}

	public final void pause()
	{
		paused = true;
	}

	private void runIntro()
	{		
		race.update();
		race.updateSprites();
		hud.update();

		if (Hud.isReady())
			enterRaceState();
	}

	public final void resume()
	{
		paused = false;
		race.finished = false;
	}

	public final boolean isRaceOver()
	{
		return race.isDone();
	}

	public final boolean isTimeUp()
	{
		return roundState.finished;
	}

	public final boolean isGoalReached()
	{
		return roundState.animating;
	}

	private void enterRaceState()
	{
		state = 4;

		GameBoard.state = 1;
		race.mode = 1;
	}

	private void runRace()
	{
		background.update();
		race.updateSprites();
		race.update();	
		roundState.advance();

		if (race.isDone() || roundState.finished)
		{
			finishRace();

			if (roundState.finished)
			{				
				race.paused		= roundState.finished;

				System.gc();
				
				if (GameState.lastLevel != 0)
					Context.controller.playTrack(2);
			}
			else
			if (race.isDone())
			{
				roundState.skipped		= race.isDone();

				System.gc();

				if (GameState.mode != 0)
					gameData.saveSlot(2);

				if (GameState.lastLevel != 0)
					Context.controller.playTrack(3);
			}
		}
	}

	private void finishRace()
	{
		state				= 5;
		

		if (GameState.mode != 0)
		{
			resultData.score		= ((roundState.progress) * (Assets.levelValues[GameState.stepsLeft]) / 8000);

			if (roundState.finished)
			{
				resultData.total			= Assets.levelValues[GameState.stepsLeft];
				resultData.bonus			= ((race.limit - race.count) * Assets.levelValues[GameState.stepsLeft]) / (race.limit);
			}
			else
			{
				resultData.total			= 0;
				resultData.bonus			= 0;
			}	
		}

		if (GameState.mode == 1)
		{
			GameState.cells[0][GameState.stepsLeft]			= resultData;

			gameData.incrementUsage(GameState.stepsLeft, GameState.mode);
			gameData.incrementItem(GameState.stepsTaken);

			gameData.saveSlot(2);
			gameData.saveSlot(3);
		}

			if (GameState.mode == 2)
		{
			GameState.cells[1][GameState.stepsLeft]			= resultData;

			gameData.incrementUsage(GameState.stepsLeft, GameState.mode);
			gameData.incrementItem(GameState.stepsTaken);

			gameData.saveSlot(2);
			gameData.saveSlot(3);
		}

			if (GameState.mode == 3)
		{
			GameState.cells[2][GameState.stepsLeft]			= resultData;

			gameData.incrementUsage(GameState.stepsLeft, GameState.mode);
			gameData.incrementItem(GameState.stepsTaken);

			gameData.saveSlot(2);
			gameData.saveSlot(3);
		}
	}

	private void updateResults()
	{
		race.updateSprites();
		race.update();	
		roundState.advance();	
	
		if (race.isDone() && frameCount >= minRunTime)
		if (! race.paused)
			if (GameState.mode != 0)
			{				
				GameState.bonus				= 11;
				saveState();

				Context.controller.nextScene	= 11;
			}
			else
				Context.controller.nextScene	= 5;

		if (roundState.finished && frameCount >= maxTime)
			if (GameState.mode != 0)
			{				
				GameState.bonus				= 11;
				saveState();

				Context.controller.nextScene	= 11;
			}
			else
				Context.controller.nextScene	= 5;

		frameCount++;
	}

	private void restoreState()
	{
		
		state				= GameState.hintCount;


		paused				= false;

		roundState.saveState();
		
	}

	public final void saveState()
	{
		roundState.restoreState();		

		GameState.hintCount					= state;

		if (! race.isDone())
		{
			GameState.bonus					= 2;
			GameState.resumeAvailable		= true;
		}
		else
		if (GameState.resumeAvailable)
			GameState.resumeAvailable		= false;

	}

	public final void handleInput()
	{
		if (Context.gamePaused)
			return;

		if (Assets.key1Pressed)
		{
			if (! key1Held)
			{
				key1Held	= true;

				race.onKey(1);
			}

			return;
		}

		if (Assets.key2Pressed)
		{
			if (! key2Held)
			{
				key2Held	= true;

				race.onKey(2);
			}

			return;
		}

		if (Assets.key5Pressed)
		{
			if (! key5Held)
			{
				key5Held	= true;

				race.onKey(5);
			}

			return;
		}

		if (Assets.keyGPressed)
		{
			if (! keyGHeld)
			{
				keyGHeld	= true;

				if (! race.paused)
				{
					if (! paused)
					{
						saveState();

						Context.controller.stopMusic();

						pause();
					}
					else
					{
						restoreState();

						if (GameBoard.state != 5)
							Context.controller.playTrack(4);

						resume();
					}
				}

			}

			return;
		}

		if (Assets.keyHPressed)
		{
			if (! keyHHeld)
			{
				keyHHeld = true;

					if (paused)
					{
						Context.controller.nextScene		= 19;
					}

			}

			return;
		}
	}

	public final void releaseInput()
	{
		if (Assets.key1Pressed)
		{
			key1Held	= false;


			return;
		}
		if (Assets.keyCPressed)
		{
			return;
		}
		if (Assets.key2Pressed)
		{
			key2Held	= false;

			return;
		}
		if (Assets.key5Pressed)
		{
			key5Held	= false;

			return;
		}
		if (Assets.keyJPressed)
		{
			return;
		}
		if (Assets.keyGPressed)
		{
			if (keyGHeld)
			{				
				keyGHeld	= false;


			}

			return;
		}
		if (Assets.keyFPressed)
		{
			return;
		}
		if (Assets.keyHPressed)
		{
			if (keyHHeld)
				keyHHeld= false;

			return;
		}

	}

	
	public final void updateFrame()
	{
		if (tickCount > 0)
			runState();

		// Paint only while no pause count is pending
		if (pauseCount == 0)
		{
			background.render();
			roundState.draw();
			hud.draw();
			race.render();

			if (! paused)
				Gfx.drawImage(Assets.goodBloodImage, statusX, statusY, 20);
			else
			if (! race.paused)
				drawHud();
		}

		tickCount++;

		if (pauseCount == 0)
			pauseCount = 0;
		else
			pauseCount++;

	}

	private static void drawHud()
	{
		Gfx.drawImage(Assets.qualifyingImage, statusX, statusY, 20);
		Gfx.drawImage(Assets.resultsImage, iconX, iconY, 20);

		if (GameState.timeSpent == 2)
			Gfx.drawImage(Assets.nextRideImage, Assets.screenWidth >> 1, Assets.screenHeight >> 1, 3);
		else
			Gfx.drawImage(Assets.difficultyImage, Assets.screenWidth >> 1, Assets.screenHeight >> 1, 3);
	}
}
