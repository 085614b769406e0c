/**
 * Sine of whole degrees as fixed-point numbers.
 */
public final class TrigTable
{
	private final Fixed[] sines = new Fixed[360];

	public TrigTable()
	{
		for (int i = 0; i < 360; i++)
		{
			sines[i] = new Fixed();
			sines[i].value = (long) (Math.sin(Math.toRadians(i)) * 65536.0);
		}
	}

	public final Fixed sin(int degrees)
	{
		return sines[(degrees % 360 + 360) % 360];
	}
}
