/*
 * Shows the VolleyError's toString in a long toast on the list screen given at construction. It
 * does nothing more: there is no retry and no change to the list.
 */
package listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennoro.aethermodmcpe.ui.ListMoreActivity;

/**
 * Error listener of ListMoreActivity's catalogue request: tells the user what went wrong.
 */
public class ListErrorListener implements Response.ErrorListener {
    private final ListMoreActivity activity;

    public ListErrorListener(ListMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
