/*
 * The answer's contents are not read. Reaching this callback is enough to schedule the main
 * screen, the same step SplashErrorListener takes after its toast.
 */
package listeners;

import com.android.volley.Response;
import com.rennoro.aethermodmcpe.ui.SplashActivity;

import org.json.JSONObject;

/**
 * The catalogue answered: the splash goes on to the main screen.
 */
public class SplashSuccessListener implements Response.Listener<JSONObject> {
    private final SplashActivity activity;

    public SplashSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.scheduleMainStart();
    }
}
