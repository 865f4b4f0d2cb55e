/*
 * Receives a single frame directly, outside TaskScheduler's frames list.
 */
package app.telemetry;

/**
 * Takes frames that bypass the scheduler, such as uncaught error frames.
 */
public interface FrameSink {
    void accept(Param frame);
}
