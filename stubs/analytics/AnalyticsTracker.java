// Stand-in for the analytics service (not served): logs each event and keeps the last ones in memory.
package analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private final List<String> events = new ArrayList<>();

    private AnalyticsTracker() {
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public synchronized void logEvent(String event) {
        Log.i("AnalyticsTracker", event);
        events.add(event);
        if (events.size() > 100) {
            events.remove(0);
        }
    }

    /** The events logged so far in this process, oldest first (at most 100). */
    public synchronized List<String> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
