/*
 * Shows a failed request's VolleyError text as a long toast over the activity it was built with;
 * it takes no other step.
 */
package callbacks;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of the catalogue request for the old lists and the new skin and map lists:
 * tells the user what went wrong.
 */
public class SkinResultHandler implements Response.ErrorListener {
    private final Activity activity;

    public SkinResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
