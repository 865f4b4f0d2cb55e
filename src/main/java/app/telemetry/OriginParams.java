/*
 * Frame with an immutable params map and a mutable originId that can be set after construction.
 */
package app.telemetry;

import java.util.Map;

/**
 * The origin params frame. originId is what OriginAttributeFilter counts; EventRouter leaves it null.
 */
public final class OriginParams {
    public final Map<String, String> params;
    public String originId;

    public OriginParams(Map<String, String> params) {
        this.params = params;
    }
}
