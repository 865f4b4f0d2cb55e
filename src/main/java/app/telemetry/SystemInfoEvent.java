/*
 * A SYSTEM_INFO param wrapping SystemInfoData; valueMap builds the one-key map used for each
 * reading.
 */
package app.telemetry;

import java.util.Collections;
import java.util.Map;

/**
 * The system info frame.
 */
public final class SystemInfoEvent extends ParamEvent {
    public SystemInfoEvent(SystemInfoData systemInfoData) {
        super(systemInfoData);
    }

    /**
     * One reading as a map: {"value": value}.
     */
    public static Map<String, String> valueMap(String value) {
        // singletonMap is immutable, so a reading map can't be changed after it is built.
        return Collections.singletonMap("value", value);
    }

    @Override
    public final ParamType getType() {
        return ParamType.SYSTEM_INFO;
    }
}
