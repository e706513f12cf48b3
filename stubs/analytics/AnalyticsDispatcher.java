// Stand-in for the media library's analytics collector (outside code).
package analytics;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDispatcher {
    /** When an event happened. */
    public static class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    /** The analytics listeners (s2.b_2) events are sent to. */
    public final List listeners = new ArrayList();

    public EventTime currentEventTime() {
        return new EventTime(SystemClock.elapsedRealtime());
    }

    /** Hands the event to every listener. */
    public void sendEvent(EventTime eventTime, int eventId, n2.i event) {
        for (Object listener : new ArrayList(listeners)) {
            event.a(listener);
        }
    }
}
