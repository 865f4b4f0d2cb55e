/*
 * Adds a session's id, elapsed start and end times and current state to the JSON built by
 * JsonEvent.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionTimingParams extends JsonEvent {

    public final long sessionId;

    public final long startTime;

    public final long endTime;

    public final int state;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.session.id", this.sessionId);
        json.put("fl.session.elapsed.start.time", this.startTime);
        // The end time is written only when it is not earlier than the start: start 5000 with end
        // 0 leaves it out, while an end equal to the start is kept.
        if (this.endTime >= this.startTime) {
            json.put("fl.session.elapsed.end.time", this.endTime);
        }
        json.put("fl.session.id.current.state", this.state);
        return json;
    }

    public SessionTimingParams(long sessionId, long startTime, long endTime, int state) {
        this.sessionId = sessionId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.state = state;
    }
}
