import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: starts the game canvas; the canvas ends the MIDlet once
 * Assets.exitRequested is set.
 */
public final class OitoSegundos extends MIDlet
{
    public static String myVersion = "1.0";

    private Context context = null;

    protected final void startApp()
    {
        if (context != null)
            return;
        context = new Context(this);
        Display.getDisplay(this).setCurrent(context);
        new Thread(context).start();
    }

    protected final void pauseApp()
    {
    }

    protected final void destroyApp(boolean unconditional)
    {
        Assets.exitRequested = true;
    }
}
