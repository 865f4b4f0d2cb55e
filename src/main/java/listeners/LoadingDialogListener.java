/*
 * Volley delivers this callback on the main thread, so it can touch ListMoreActivity's list,
 * adapter and grid directly.
 */
package listeners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennoro.aethermodmcpe.ui.ListMoreActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.list.MoreAdapter;
import models.AddonItem;

/**
 * Fills ListMoreActivity's grid from the "More" array of the catalogue answer, as its offline
 * path does, and closes its loading dialog.
 */
public class LoadingDialogListener implements Response.Listener<JSONObject> {
    private final ListMoreActivity activity;
    private final ProgressDialog dialog;

    public LoadingDialogListener(ListMoreActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Items are appended to the activity's existing list, and a new MoreAdapter is built
            // over that same list. listFrom throws before it returns, so on a missing "More" array
            // or a bad entry nothing is appended.
            activity.moreItems.addAll(AddonItem.listFrom(response));
            activity.adapter = new MoreAdapter(activity, activity.moreItems);
            activity.recyclerView.setAdapter(activity.adapter);
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        // Sits outside the try, so the loading dialog closes both after a good parse and after a
        // JSONException.
        dialog.dismiss();
    }
}
