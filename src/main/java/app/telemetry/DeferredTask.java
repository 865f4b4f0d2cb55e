/*
 * Wraps a value with the ParamType looked up from a numeric code; a zero or unknown code throws.
 */
package app.telemetry;

/**
 * A value scheduled with the code of its param type (see ParamType).
 */
public final class DeferredTask extends ParamEvent {
    public final ParamType type;

    public DeferredTask(Object value, int code) {
        super(value);
        this.type = ParamType.forCode(code);
    }

    @Override
    public final ParamType getType() {
        return type;
    }
}
