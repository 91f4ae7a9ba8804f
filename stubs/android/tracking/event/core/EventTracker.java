// Stand-in for the analytics service's tracker (tracking.event.core.EventTracker): logs each event.
package tracking.event.core;

import android.content.Context;
import android.util.Log;

public class EventTracker {

    public static void onEvent(Context context, String event) {
        Log.i("EventTracker", context.getClass().getSimpleName() + ": " + event);
    }
}
