/*
 * A typed value: getType says what kind it is, getValue returns the payload.
 */
package app.telemetry;

/**
 * A typed value handed to the TaskScheduler.
 */
public interface Param {
    ParamType getType();

    Object getValue();
}
