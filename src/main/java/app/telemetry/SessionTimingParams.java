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
        // The end time is written only when it is not before the start, e.g. start 5000 and end
        // 3000 leave the key out.
        long j = this.endTime;
        if (j >= this.startTime) {
            json.put("fl.session.elapsed.end.time", j);
        }
        json.put("fl.session.id.current.state", this.state);
        return json;
    }

    public SessionTimingParams(long j, long j2, long j3, int i) {
        this.sessionId = j;
        this.startTime = j2;
        this.endTime = j3;
        this.state = i;
    }
}
