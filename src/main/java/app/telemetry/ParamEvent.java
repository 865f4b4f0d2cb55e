/*
 * Stores the payload once and returns it from getValue; subclasses supply getType.
 */
package app.telemetry;

/**
 * A param that wraps a value; the subclass gives its type.
 */
public abstract class ParamEvent implements Param {
    public final Object value;

    public ParamEvent(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
