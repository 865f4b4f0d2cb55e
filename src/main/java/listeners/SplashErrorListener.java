/*
 * Both this listener and SplashSuccessListener end in scheduleMainStart, so a failed catalogue
 * request does not stop the splash. The only difference is the long toast showing the error.
 */
package listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennoro.aethermodmcpe.ui.SplashActivity;

/**
 * The catalogue request failed: the user is told, and the splash still goes on.
 */
public class SplashErrorListener implements Response.ErrorListener {
    private final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Could not load the catalogue: " + error, Toast.LENGTH_LONG).show();
        activity.scheduleMainStart();
    }
}
