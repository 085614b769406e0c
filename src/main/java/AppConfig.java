/**
 * Constants only. ConfigScreen moves the volume in steps of 20, so 60 becomes 80 after one step
 * right.
 */
public final class AppConfig
{
    // default music volume, 0 to 100
    public static final int defaultVolume = 60;
}
