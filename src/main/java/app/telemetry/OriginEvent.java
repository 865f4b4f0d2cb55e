/*
 * Wraps a map of origin params in an immutable holder, stored by reference.
 */
package app.telemetry;

import java.util.Map;

/**
 * Origin attribution params, sent as one OriginParams frame.
 */
public final class OriginEvent {
    public final Map<String, String> params;

    public OriginEvent(Map<String, String> params) {
        this.params = params;
    }
}
