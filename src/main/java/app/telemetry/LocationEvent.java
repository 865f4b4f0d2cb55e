/*
 * Immutable frame holding the enabled and available flags and a Location, all set once.
 */
package app.telemetry;

import android.location.Location;

/**
 * The frame for a LocationUpdate.
 */
public final class LocationEvent {
    public final boolean enabled;
    public final boolean available;
    public final Location location;

    public LocationEvent(boolean enabled, boolean available, Location location) {
        this.enabled = enabled;
        this.available = available;
        this.location = location;
    }
}
