/*
 * Finds out whether the app runs as an instant app and pushes the tracker's state. It does nothing
 * when no application context is available.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.instantapps.InstantApps;

public final class InstantAppCheckTask extends SafeRunnable {

    public final ActivityStateTracker tracker;

    @Override
    public final void execute() throws Exception {
        Context context = AppContext.get();
        if (context != null) {
            try {
                // The InstantApps library is only queried when it is on the classpath.
                Class.forName("com.google.android.instantapps.InstantApps");
                ActivityStateTracker.setInstantApp(this.tracker, InstantApps.isInstantApp(context));
                ActivityStateTracker.isInstantApp(this.tracker);
            } catch (ClassNotFoundException e) {
            }
            // The state is sent whether or not the library was found; without the library the
            // tracker keeps its earlier instant-app flag.
            ActivityStateTracker.sendState(this.tracker);
        }
    }

    public InstantAppCheckTask(ActivityStateTracker activityStateTracker) {
        this.tracker = activityStateTracker;
    }
}
