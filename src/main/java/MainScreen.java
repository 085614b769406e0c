/**
 * Hosts a BattleScene and forwards the screen lifecycle to it: each drawScreen call handles and
 * then releases the scene's input. It advances one frame only after activate has reset the scene.
 * stop saves the scene and slot 2, and the three status queries report the scene's own results.
 */
public final class MainScreen extends BaseLayer {
    // seed of GameBoard's random generator
    public static long randomSeed;
    private BattleScene scene = null;
    private GameController gameController;
    private boolean started;

    public MainScreen(Context context, GameController controller, GameState gameState) {
        super(context, controller, gameState);
        this.gameController = controller;
        this.started = false;
        this.scene = new BattleScene(this.context, this, gameState);
    }

    private void pollInput() {
        this.scene.handleInput();
        this.scene.releaseInput();
    }

    public final int drawScreen() {
        pollInput();
        // Until activate runs, input is still polled but no frame is updated.
        if (this.started) {
            this.scene.updateFrame();
        }
        return 0;
    }

    public final int activate() {
        this.scene.reset();
        this.started = true;
        return 0;
    }

    public final void stop() {
        this.scene.saveState();
        this.state.saveSlot(2);
    }

    public final void pause() {
        this.scene.pause();
    }

    public final boolean isDone() {
        return this.scene.isRaceOver();
    }

    public final boolean isReady() {
        return this.scene.isTimeUp();
    }

    public final boolean isOver() {
        return this.scene.isGoalReached();
    }
}
