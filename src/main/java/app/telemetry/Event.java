package app.telemetry;

/**
 * A unit of work that a dispatcher may be asked to discard.
 */
public interface Event extends Runnable {
}
