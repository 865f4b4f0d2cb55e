/*
 * Handles a successful catalogue answer for ListAddonsActivity by writing straight into that
 * screen's public fields: the parsed add-ons are appended to its items list, and a new
 * BehaviorAdapter is built over that list and set on its RecyclerView.
 */
package callbacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennoro.aethermodmcpe.ui.old.ListAddonsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.list.BehaviorAdapter;
import models.AddonInfo;

/**
 * Fills ListAddonsActivity's grid from the "Addons" array of the catalogue answer, as its offline
 * path does, and closes its loading dialog.
 */
public class AddonDownloadCallback implements Response.Listener<JSONObject> {
    private final ListAddonsActivity activity;
    private final ProgressDialog dialog;

    public AddonDownloadCallback(ListAddonsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // listFrom must return before addAll runs, so a parse failure adds no items and keeps
            // the old adapter.
            activity.items.addAll(AddonInfo.listFrom(response));
            activity.adapter = new BehaviorAdapter(activity.items, activity);
            activity.recyclerView.setAdapter(activity.adapter);
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
