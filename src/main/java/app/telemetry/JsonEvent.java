/*
 * Base of frames that serialize themselves; toJson returns a new empty JSONObject on each call.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A frame written as JSON; subclasses add their keys to this empty object.
 */
public abstract class JsonEvent {
    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }
}
