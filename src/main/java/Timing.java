/*
 * Plays music through one static Player shared by every instance. load closes any player it holds
 * and builds a new one from a resource, with a loop count and a volume. prepare prefetches it and
 * play starts it. loadFailed records whether the latest load or prefetch failed. stopAll and
 * getPlayerState read the same player without an instance.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Music: one MIDI player at a time through javax.microedition.media.
 */
public final class Timing
{
    public static int currentTrack = 0;
    public static boolean loadFailed = false;

    private static Player player = null;

    public Timing(Context context)
    {
    }

    public final void load(String resource, String mime, int loops, int volume)
    {
        // Closing first keeps one player open at a time.
        if (player != null)
            player.close();
        player = null;
        try
        {
            InputStream in = getClass().getResourceAsStream(resource);
            player = Manager.createPlayer(in, mime);
            player.realize();
            player.setLoopCount(loops);
            VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
            // The volume is set only if the player offers a VolumeControl.
            if (control != null)
                control.setLevel(volume);
            loadFailed = false;
        }
        catch (Exception e)
        {
            if (player != null)
                player.close();
            // Left null, so play then returns false.
            player = null;
            loadFailed = true;
        }
    }

    public final void prepare()
    {
        try
        {
            // After a failed load the player is null; that exception is caught too and sets
            // loadFailed.
            player.prefetch();
        }
        catch (Exception e)
        {
            loadFailed = true;
        }
    }

    public final boolean play()
    {
        if (player == null)
            return false;
        try
        {
            player.start();
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public static void stopAll()
    {
        if (player == null)
            return;
        try
        {
            // Stops without closing, so the player can be started again; errors are ignored.
            player.stop();
        }
        catch (Exception e)
        {
        }
    }

    /** The player's state (Player.STARTED, REALIZED, ...), CLOSED when there is none. */
    public static int getPlayerState()
    {
        return player == null ? Player.CLOSED : player.getState();
    }
}
