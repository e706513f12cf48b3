// Stand-in for camera-pipe's request processor (outside code): hands requests and parameters to its pipeline.
package requests;

import java.util.List;
import java.util.Map;
import kotlinx.coroutines.Deferred;

public class RequestProcessor {
    public interface Pipeline {
        Deferred<?> submit(List<?> requests, RequestOptions options);

        Deferred<?> setParameters(ParameterSet parameters, Map<?, ?> values);
    }

    public final Pipeline pipeline;

    public RequestProcessor(Pipeline pipeline) {
        this.pipeline = pipeline;
    }
}
