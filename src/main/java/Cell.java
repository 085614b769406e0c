/**
 * One ride's result: time points and the 8-second bonus for difficulty and balance.
 */
public final class Cell
{
	/**
	 * In ChampionshipTest, the credits equal twice the sum of all three fields over every cell.
	 */
	public int timePoints = 0;
	public int difficultyBonus = 0;
	public int balanceBonus = 0;
}
