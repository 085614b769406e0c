/*
 * Runs one bull ride screen: it owns the scenery, GameBoard, VictoryScreen and Hud and advances
 * them through a small state machine on each updateFrame call. State 0 animates the intro until
 * Hud.isReady, and state 4 runs the ride until the board finishes or roundState.hasReachedTarget
 * is set. finishRace then scores championship rides, records them in GameState.table and saves.
 * State 5 keeps animating for a fixed number of frames before setting
 * Context.controller.nextScene. handleInput and releaseInput act once per key press, toggle pause
 * with state saved to and restored from static GameState fields, and leave the screen from pause.
 */
import javax.microedition.media.Player;

public final class BattleScene
{
	
	/**
	 * Result-frame counts that updateResults waits for before leaving the screen; both are set to
	 * 90 in the constructor.
	 */
	public static int				maxTime, minRunTime;

	private GameState				gameData;
	private Context					canvas;

	private ArenaScenery			background;
	private GameBoard				race;
	private VictoryScreen			roundState;
	private Cell				resultData;

	/**
	 * Set on press and cleared in releaseInput, so holding a key triggers its action once.
	 */
	private boolean					key1Held, key2Held, key5Held, keyGHeld, keyHHeld;
	
	/**
	 * Ride phase: 0 intro, 4 riding, 5 showing results.
	 */
	private int 					state;

	public boolean 					paused;

	private boolean 				introShown;
	/**
	 * Frames drawn so far; runState is skipped while it is 0, so the first frame only paints.
	 */
	private int 					tickCount;

	/**
	 * Counts updateResults calls, measured against minRunTime and maxTime.
	 */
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

		Gfx.loadImage((byte) 60);
		Gfx.loadImage((byte) 70);
		Gfx.loadImage((byte) 69);
		Gfx.loadImage((byte) 73);
		Gfx.loadImage((byte) 74);

		canvas									= context;
		gameData								= data;

		background								= new ArenaScenery(canvas);

		// Training (mode 0) uses the training rider and bull; every other mode uses the
		// championship pair.
		if (GameState.mode == 0)
			race								= new GameBoard(canvas, parent, GameState.trainingRider, GameState.trainingBull);
		else
			race								= new GameBoard(canvas, parent, GameState.championshipRider, GameState.championshipBull);

		// HUD positions are static with -1 as a not-yet-computed marker, so they are measured once
		// and then shared by later scenes.
		if (statusX < 0)
			initHudPositions();

		roundState								= new VictoryScreen();

		// Miscellaneous
		resultData								= new Cell();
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
		Gfx.loadImage((byte) 60);
		Gfx.loadImage((byte) 69);
		Gfx.loadImage((byte) 70);
		Gfx.loadImage((byte) 73);
		Gfx.loadImage((byte) 74);

		statusX				= Gfx.measureText(" ", Assets.font);
		// Places the icon's bottom a quarter margin above the screen bottom. For example, height
		// 320, margin 16 and icon height 20 give 320 - (4 + 20) = 296.
		statusY				= Assets.screenHeight - ((BaseScreen.margin >> 2) + Assets.resumeKeyIcon.getHeight());
		// Right-aligns the menu icon, inset by the width of one space as statusX is on the left.
		iconX				= Assets.screenWidth - Assets.menuKeyIcon.getWidth() - Gfx.measureText(" ", Assets.font);
		iconY				= Assets.screenHeight - ((BaseScreen.margin >> 2) + Assets.menuKeyIcon.getHeight());

	}

	private void runState()
	{

		// On the first call the ride track starts before the pause check.
		if (! introShown)
		{
			Context.controller.playTrack(4);
			introShown = true;
		}

		if (! paused)
		{	
			// Restarts track 4 when Timing reports the player as REALIZED, unless
			// GameBoard.gameState is 5.
			if (! introShown || Timing.getPlayerState() == Player.REALIZED)
			{
				if (GameBoard.gameState != 5)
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
			race.done = true;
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
		race.updateMotions();
		hud.update();

		// The intro ends when the Hud reports ready, which switches to riding.
		if (Hud.isReady())
			enterRaceState();
	}

	public final void resume()
	{
		paused = false;
		race.done = false;
	}

	public final boolean isRaceOver()
	{
		return race.isFinished();
	}

	public final boolean isTimeUp()
	{
		return roundState.hasReachedTarget;
	}

	public final boolean isGoalReached()
	{
		return roundState.clockStarted;
	}

	private void enterRaceState()
	{
		// Moves the board to its riding state 1 with animation 1 together with this screen's state
		// 4.
		state = 4;

		GameBoard.gameState = 1;
		race.animType = 1;
	}

	private void runRace()
	{
		background.update();
		race.updateMotions();
		race.update();	
		roundState.update();

		// Either end condition moves to results; hasReachedTarget is checked first, so it wins if
		// both hold in the same frame.
		if (race.isFinished() || roundState.hasReachedTarget)
		{
			finishRace();

			if (roundState.hasReachedTarget)
			{				
				// Sets race.pause, which then blocks the pause key and the pause overlay for the
				// rest of the screen.
				race.pause		= roundState.hasReachedTarget;

				System.gc();
				
				if (GameState.mode != 0)
					Context.controller.playTrack(2);
			}
			else
			if (race.isFinished())
			{
				roundState.isFinished		= race.isFinished();

				System.gc();

				if (GameState.mode != 0)
					gameData.saveSlot(2);

				if (GameState.mode != 0)
					Context.controller.playTrack(3);
			}
		}
	}

	private void finishRace()
	{
		state				= 5;
		// a ride that reached 8 seconds
		GameState.started	= roundState.hasReachedTarget;
		

		if (GameState.mode != 0)
		{
			// Points scale with ride time out of 8000. For example, rideTime 6000 and bull points
			// 40 give 6000 * 40 / 8000 = 30.
			resultData.timePoints		= ((roundState.rideTime) * (Assets.bullPoints[GameState.championshipBull]) / 8000);

			if (roundState.hasReachedTarget)
			{
				resultData.difficultyBonus			= Assets.bullPoints[GameState.championshipBull];
				// Fewer rounds used earns more. For example, 8 total rounds, round 2 and bull
				// points 40 give (8 - 2) * 40 / 8 = 30.
				resultData.balanceBonus			= ((race.totalRounds - race.currentRound) * Assets.bullPoints[GameState.championshipBull]) / (race.totalRounds);
			}
			else
			{
				resultData.difficultyBonus			= 0;
				resultData.balanceBonus			= 0;
			}	
		}

		// Modes 1 to 3 each write to their own table row (mode minus 1). The same resultData
		// object is stored, not a copy.
		if (GameState.mode == 1)
		{
			GameState.table[0][GameState.championshipBull]			= resultData;

			gameData.incrementUsage(GameState.championshipBull, GameState.mode);
			gameData.incrementItem(GameState.championshipRider);

			gameData.saveSlot(2);
			gameData.saveSlot(3);
		}

			if (GameState.mode == 2)
		{
			GameState.table[1][GameState.championshipBull]			= resultData;

			gameData.incrementUsage(GameState.championshipBull, GameState.mode);
			gameData.incrementItem(GameState.championshipRider);

			gameData.saveSlot(2);
			gameData.saveSlot(3);
		}

			if (GameState.mode == 3)
		{
			GameState.table[2][GameState.championshipBull]			= resultData;

			gameData.incrementUsage(GameState.championshipBull, GameState.mode);
			gameData.incrementItem(GameState.championshipRider);

			gameData.saveSlot(2);
			gameData.saveSlot(3);
		}
	}

	private void updateResults()
	{
		race.updateMotions();
		race.update();	
		roundState.update();	
	
		// A finished ride leaves after minRunTime result frames, unless race.pause is set.
		// Championship rides set bonus 11, save and go to scene 11, and training goes to scene 5.
		if (race.isFinished() && frameCount >= minRunTime)
		if (! race.pause)
			if (GameState.mode != 0)
			{				
				GameState.bonus				= 11;
				saveState();

				Context.controller.nextScene	= 11;
			}
			else
				Context.controller.nextScene	= 5;

		// A ride that reached the target leaves after maxTime result frames by the same route.
		if (roundState.hasReachedTarget && frameCount >= maxTime)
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
		
		// Returns to the state recorded by saveState when pausing.
		state				= GameState.status;


		paused				= false;

		roundState.restoreState();
		
	}

	public final void saveState()
	{
		roundState.saveState();		

		// The else below pairs with the isFinished test, so a training ride leaves resumeAvailable
		// unchanged.
		GameState.status					= state;

		// only a championship ride can be resumed
		if (GameState.mode != 0)
		if (! race.isFinished())
		{
			// a ride that reached 8 seconds resumes at its result
			if (! roundState.hasReachedTarget)
				GameState.bonus				= 2;
			GameState.resumeAvailable		= true;
		}
		else
		if (GameState.resumeAvailable)
			GameState.resumeAvailable		= false;

	}

	public final void handleInput()
	{
		// Keys are ignored while the whole game is paused.
		if (Context.gamePaused)
			return;

		// Keys are checked in a fixed order, and the first one pressed is handled alone in this
		// call.
		if (Assets.upPressed)
		{
			if (! key1Held)
			{
				key1Held	= true;

				race.onKey(1);
			}

			return;
		}

		if (Assets.leftPressed)
		{
			if (! key2Held)
			{
				key2Held	= true;

				race.onKey(2);
			}

			return;
		}

		if (Assets.rightPressed)
		{
			if (! key5Held)
			{
				key5Held	= true;

				race.onKey(5);
			}

			return;
		}

		if (Assets.leftSoftPressed)
		{
			if (! keyGHeld)
			{
				keyGHeld	= true;

				// The pause toggle works only while race.pause is clear. Pausing saves state and
				// stops music; unpausing restores state, restarts track 4 unless game state is 5,
				// and resumes.
				if (! race.pause)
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

						if (GameBoard.gameState != 5)
							Context.controller.playTrack(4);

						resume();
					}
				}

			}

			return;
		}

		if (Assets.rightSoftPressed)
		{
			if (! keyHHeld)
			{
				keyHHeld = true;

					// Right soft key leaves for scene 19, but only while paused.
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
		// Clears the held flag of the first pressed key in this order. A fire or down press
		// returns early, so the flags after it are not cleared in that call.
		if (Assets.upPressed)
		{
			key1Held	= false;


			return;
		}
		if (Assets.firePressed)
		{
			return;
		}
		if (Assets.leftPressed)
		{
			key2Held	= false;

			return;
		}
		if (Assets.rightPressed)
		{
			key5Held	= false;

			return;
		}
		if (Assets.downPressed)
		{
			return;
		}
		if (Assets.leftSoftPressed)
		{
			if (keyGHeld)
			{				
				keyGHeld	= false;


			}

			return;
		}
		if (Assets.firePressed)
		{
			return;
		}
		if (Assets.rightSoftPressed)
		{
			if (keyHHeld)
				keyHHeld= false;

			return;
		}

	}

	
	public final void updateFrame()
	{
		// Logic runs from the second frame onward; painting happens on every frame.
		if (tickCount > 0)
			runState();

		// Paint only while no pause count is pending
		if (pauseCount == 0)
		{
			// Paint order is scenery, round display, Hud, then board, so the board sits on top.
			background.render();
			roundState.draw();
			hud.draw();
			race.draw();

			// Unpaused frames show the pause key icon. Paused frames show the pause overlay, but
			// not once race.pause is set.
			if (! paused)
				Gfx.drawImage(Assets.pauseKeyIcon, statusX, statusY, 20);
			else
			if (! race.pause)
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
		// Resume icon bottom-left, menu icon bottom-right, and a pause picture centred, with
		// language 2 selecting the English picture.
		Gfx.drawImage(Assets.resumeKeyIcon, statusX, statusY, 20);
		Gfx.drawImage(Assets.menuKeyIcon, iconX, iconY, 20);

		if (GameState.language == 2)
			Gfx.drawImage(Assets.englishPausePicture, Assets.screenWidth >> 1, Assets.screenHeight >> 1, 3);
		else
			Gfx.drawImage(Assets.pausePicture, Assets.screenWidth >> 1, Assets.screenHeight >> 1, 3);
	}
}
