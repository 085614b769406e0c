/**
 * A high-score row: the name shown, its score and a rider index.
 */
public final class HighScoreEntry
{
    public String name;
    public int score;
    public int riderIndex;
}
