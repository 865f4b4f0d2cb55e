/*
 * Immutable reading of location state: two flags and a Location, set once in the constructor.
 */
package app.telemetry;

import android.location.Location;

/**
 * Whether location is enabled and available, and the last location.
 */
public final class LocationUpdate {
    /**
     * enabled and available are separate flags, so location can be enabled yet not available.
     */
    public final boolean enabled;
    public final boolean available;
    public final Location location;

    public LocationUpdate(boolean enabled, boolean available, Location location) {
        this.enabled = enabled;
        this.available = available;
        this.location = location;
    }
}
