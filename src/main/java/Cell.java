/**
 * One ride's result: time points, 8-second bonus and balance bonus.
 */
public final class Cell
{
	public int wins = 0;
	public int tries = 0;
	public int best = 0;
}
