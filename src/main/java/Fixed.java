/**
 * Fixed-point number with 16 fraction bits, used for every motion.
 */
public final class Fixed
{
	private static final int FRACTION_BITS = 16;

	/**
	 * The raw value is scaled by 65536, so 1.0 is stored as 65536.
	 */
	public long value;

	public Fixed()
	{
	}

	public Fixed(long n)
	{
		value = n << FRACTION_BITS;
	}

	public final void set(int n)
	{
		// n is widened to long before the shift, so values beyond 32767 do not overflow: 40000 <<
		// 16 would not fit in an int.
		value = (long) n << FRACTION_BITS;
	}

	public final void reset()
	{
		value = 0;
	}

	public final void add(Fixed f)
	{
		value += f.value;
	}

	public final boolean eq(int n)
	{
		return value == (long) n << FRACTION_BITS;
	}

	public final boolean ne(int n)
	{
		return !eq(n);
	}

	public final boolean lt(int n)
	{
		return value < (long) n << FRACTION_BITS;
	}

	public final boolean le(int n)
	{
		return value <= (long) n << FRACTION_BITS;
	}

	public final boolean gt(int n)
	{
		return !le(n);
	}

	public final boolean ge(int n)
	{
		return !lt(n);
	}

	public static int toInt(Fixed f)
	{
		// The arithmetic shift floors toward negative infinity, so -1.5 (raw -98304) becomes -2.
		return (int) (f.value >> FRACTION_BITS);
	}

	// f divided by 2 to the power of bits
	public static Fixed shift(Fixed f, int bits)
	{
		// Like toInt, this floors rather than rounds.
		return raw(f.value >> bits);
	}

	public static Fixed plus(int n, Fixed f)
	{
		return raw(((long) n << FRACTION_BITS) + f.value);
	}

	public static Fixed times(int n, Fixed f)
	{
		// Multiplying the raw value by a plain integer keeps the result in the same 16-bit scale,
		// so no rescaling is needed.
		return raw(n * f.value);
	}

	public static Fixed sum(Fixed a, Fixed b)
	{
		return raw(a.value + b.value);
	}

	public static Fixed scale(Fixed f, int n)
	{
		return raw(f.value * n);
	}

	private static Fixed raw(long value)
	{
		// raw stores the value as given, with no shift, unlike the constructor.
		Fixed f = new Fixed();
		f.value = value;
		return f;
	}
}
