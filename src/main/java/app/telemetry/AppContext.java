/*
 * A static holder: get returns whatever was last assigned to the public context field.
 */
package app.telemetry;

import android.content.Context;

/**
 * The application context that telemetry reads device state from; null until it is set.
 */
public final class AppContext {
    public static Context context;

    public static Context get() {
        return context;
    }
}
