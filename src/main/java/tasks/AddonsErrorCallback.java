/*
 * Shows the VolleyError's toString in a long toast on the ListAddonsActivityNew given at
 * construction. It does nothing more: there is no retry, and the list and grid are left untouched.
 */
package tasks;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennoro.aethermodmcpe.ui.newui.ListAddonsActivityNew;

/**
 * Error listener of ListAddonsActivityNew's catalogue request: tells the user what went wrong.
 */
public class AddonsErrorCallback implements Response.ErrorListener {
    private final ListAddonsActivityNew activity;

    public AddonsErrorCallback(ListAddonsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
