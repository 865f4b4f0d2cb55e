/*
 * Pairs an event type code with its Bundle of extras, both fixed at construction.
 */
package app.telemetry;

import android.os.Bundle;

/**
 * An activity event of the session; type 1 carries the activity name under "activity_name".
 */
public final class ActivityEvent {
    public final int type;
    public final Bundle bundle;

    public ActivityEvent(int type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }
}
