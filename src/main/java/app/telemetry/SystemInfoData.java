/*
 * Holds either a time zone string or a typed map of readings; each constructor leaves the other
 * form's fields null, and type is 0 for a time zone.
 */
package app.telemetry;

import java.util.Map;

/**
 * System readings: a time zone, or a map of readings (key to a valueMap) of a given type.
 */
public final class SystemInfoData {
    public final String timeZone;
    public final int type;
    public final Map<String, ?> values;

    public SystemInfoData(String timeZone) {
        this.timeZone = timeZone;
        this.type = 0;
        this.values = null;
    }

    public SystemInfoData(int type, Map<String, ?> values) {
        this.timeZone = null;
        this.type = type;
        this.values = values;
    }
}
