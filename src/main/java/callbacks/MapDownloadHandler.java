/*
 * Handles a successful catalogue answer for ListMapActivityNew by writing into its public fields:
 * parsed maps are appended to mapItems, and a new FilterableMapAdapter over that same list is set
 * on its RecyclerView.
 */
package callbacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennoro.aethermodmcpe.ui.newui.ListMapActivityNew;

import org.json.JSONException;
import org.json.JSONObject;

import adapters.FilterableMapAdapter;
import models.MapItem;

/**
 * Fills ListMapActivityNew's grid from the "Maps" array of the catalogue answer, as its offline
 * path does, and closes its loading dialog.
 */
public class MapDownloadHandler implements Response.Listener<JSONObject> {
    private final ListMapActivityNew activity;
    private final ProgressDialog dialog;

    public MapDownloadHandler(ListMapActivityNew activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // listFrom has to finish before addAll, so a parse failure adds nothing and leaves the
            // screen's adapter as it was.
            activity.mapItems.addAll(MapItem.listFrom(response));
            activity.adapter = new FilterableMapAdapter(activity.mapItems, activity);
            activity.recyclerView.setAdapter(activity.adapter);
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
