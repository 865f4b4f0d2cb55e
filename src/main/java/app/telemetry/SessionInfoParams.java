/*
 * Immutable session info frame: id, type code, first-session flag and state, all set once.
 */
package app.telemetry;

/**
 * The session info frame; sessionType is 3 for an instant app and 1 otherwise.
 */
public final class SessionInfoParams {
    public final long sessionId;
    public final int sessionType;
    public final boolean isFirst;
    public final int state;

    public SessionInfoParams(long sessionId, int sessionType, boolean isFirst, int state) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.isFirst = isFirst;
        this.state = state;
    }
}
