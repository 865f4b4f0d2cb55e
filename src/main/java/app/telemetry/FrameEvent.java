package app.telemetry;

/**
 * The frame sent once consent is given; it carries nothing.
 */
public final class FrameEvent {
}
