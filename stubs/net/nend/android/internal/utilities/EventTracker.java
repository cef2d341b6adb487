// Stand-in for the nend SDK's event tracker (net.nend.android.internal.utilities.EventTracker):
// it has no server, so it logs each event.
package net.nend.android.internal.utilities;

public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String event, Object value) {
        Logger.debug(event + ": " + value);
    }
}
