package app.bridge;

import app.feature.FeatureCombinationQuery;
import java.util.Set;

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

	/** The image formats the camera can stream, or null when it cannot tell. */
	private final Set<Integer> supportedFormats;

	public FeatureCombinationCheckerImpl(final Set<Integer> supportedFormats)
	{
		this.supportedFormats = supportedFormats;
	}

	/** Supported when the camera streams every format the session asks for. */
	public Result isSupported(final Object sessionConfig)
	{
		if (supportedFormats == null)
		{
			return new Result(0);
		}
		for (final FeatureCombinationQuery.Output output : ((FeatureCombinationQuery.SessionConfig) sessionConfig).outputs)
		{
			for (final FeatureCombinationQuery.Stream stream : output.streams)
			{
				if (!supportedFormats.contains(stream.format))
				{
					return new Result(2);
				}
			}
		}
		return new Result(1);
	}
}
