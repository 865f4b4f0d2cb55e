/*
 * Lists param kinds with integer codes; forCode maps a non-zero code back to its kind.
 */
package app.telemetry;

/**
 * Kinds of params. A non-zero code is the number EventRouter gives a DeferredTask of that kind.
 */
public enum ParamType {
    PROPERTY_UPDATE(2), REPORT_REQUEST(5), TIME_ZONE(6), DIMENSIONS(7), CONSENT(9), LOCATION(13),
    ORIGIN_ATTRIBUTE(15), SESSION_INFO(0), SESSION_PROPERTIES_PARAMS(0), SYSTEM_INFO(0), ERROR_FRAME(0);

    public final int code;

    ParamType(int code) {
        this.code = code;
    }

    public static ParamType forCode(int code) {
        for (ParamType type : values()) {
            // The code != 0 test means zero-code kinds never match: forCode(13) gives LOCATION,
            // while forCode(0) or forCode(3) throws.
            if (type.code == code && code != 0) {
                return type;
            }
        }
        throw new IllegalArgumentException("No param type for code " + code);
    }
}
