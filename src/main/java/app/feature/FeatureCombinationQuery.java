package app.feature;

import java.util.List;

/**
 * A question whether a camera supports a session configuration: its outputs with their streams,
 * and its session parameters.
 */
public final class FeatureCombinationQuery {
    /** One stream of an output: its size, image format and dynamic range profile. */
    public static final class Stream {
        public final Object size;
        public final int format;
        public final Object dynamicRangeProfile;

        public Stream(Object size, int format, Object dynamicRangeProfile) {
            this.size = size;
            this.format = format;
            this.dynamicRangeProfile = dynamicRangeProfile;
        }
    }

    public static final class Output {
        public final List<Stream> streams;

        public Output(List<Stream> streams) {
            this.streams = streams;
        }
    }

    public static final class SessionConfig {
        public final List<Output> outputs;
        public final Object sessionParameters;

        public SessionConfig(List<Output> outputs, Object sessionParameters) {
            this.outputs = outputs;
            this.sessionParameters = sessionParameters;
        }
    }

    public final SessionConfig sessionConfig;

    public FeatureCombinationQuery(SessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
    }
}
