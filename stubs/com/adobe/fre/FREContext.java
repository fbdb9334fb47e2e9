// Stand-in for the AIR runtime's Java API (com.adobe.fre), which only the runtime itself ships.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One context of an extension. The host side (setActivity, pollStatusEvent) is what the runtime
 * does: it gives the context its Activity and delivers the queued status events to ActionScript.
 */
public abstract class FREContext {
    private Activity activity;
    private final ConcurrentLinkedQueue<String[]> statusEvents = new ConcurrentLinkedQueue<String[]>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    /**
     * Queues a StatusEvent for ActionScript; any thread may call it.
     */
    public void dispatchStatusEventAsync(String code, String level) {
        if (code == null || level == null) {
            throw new IllegalArgumentException("code and level must not be null");
        }
        statusEvents.add(new String[] { code, level });
    }

    /** Host side: the Activity the runtime runs in. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Host side: the oldest queued status event as {code, level}, or null when none is left. */
    public String[] pollStatusEvent() {
        return statusEvents.poll();
    }
}
