/**
 * Base of every screen: GameController calls activate() once on entry and
 * drawScreen() each frame.
 */
public abstract class BaseLayer
{
    protected Context context;
    protected GameState state;

    public BaseLayer(Context context, GameController controller, GameState state)
    {
        this.context = context;
        this.state = state;
    }

    public abstract int activate();

    public abstract int drawScreen();
}
