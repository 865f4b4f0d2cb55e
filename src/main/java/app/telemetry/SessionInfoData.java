/*
 * Immutable record of one session; the id is a long and state an int code, both passed straight
 * through.
 */
package app.telemetry;

/**
 * A session's id, its activity record (may be null), whether it is the first session, and its state.
 */
public final class SessionInfoData {
    public final long sessionId;
    public final ActivityRecord activity;
    public final boolean isFirst;
    public final int state;

    public SessionInfoData(long sessionId, ActivityRecord activity, boolean isFirst, int state) {
        this.sessionId = sessionId;
        this.activity = activity;
        this.isFirst = isFirst;
        this.state = state;
    }
}
