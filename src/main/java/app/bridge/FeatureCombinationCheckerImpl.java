package app.bridge;

/**
 * Checks whether a camera supports a combination of session features.
 */
public class FeatureCombinationCheckerImpl
{
	/** Status 1 is supported, 2 unsupported; any other value is unknown. */
	public static final class Result
	{
		public final int status;

		public Result(final int status)
		{
			this.status = status;
		}
	}

	public Result isSupported(final Object sessionConfig)
	{
		throw new UnsupportedOperationException("gap");
	}
}
