/*
 * Handles a successful catalogue answer for ListMapActivity by writing into that screen's public
 * fields: parsed maps are appended to its items list, and a fresh MapAdapter over that same list
 * is set on its RecyclerView.
 */
package callbacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennoro.aethermodmcpe.ui.old.ListMapActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.list.MapAdapter;
import models.MapItem;

/**
 * Fills ListMapActivity's grid from the "Maps" array of the catalogue answer, as its offline path
 * does, and closes its loading dialog.
 */
public class MapDownloadCallback implements Response.Listener<JSONObject> {
    private final ListMapActivity activity;
    private final ProgressDialog dialog;

    public MapDownloadCallback(ListMapActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A parse failure throws before addAll, so no maps are added and the previous adapter
            // stays in place.
            activity.items.addAll(MapItem.listFrom(response));
            activity.adapter = new MapAdapter(activity.items, activity);
            activity.recyclerView.setAdapter(activity.adapter);
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
