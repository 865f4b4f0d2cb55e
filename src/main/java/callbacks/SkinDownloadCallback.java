/*
 * Handles a successful catalogue answer for ListSkinsActivity by writing into its public fields:
 * parsed skins are appended to its items list, and a new SkinAdapter over that same list is set on
 * its RecyclerView.
 */
package callbacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennoro.aethermodmcpe.ui.old.ListSkinsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.list.SkinAdapter;
import models.SkinItem;

/**
 * Fills ListSkinsActivity's grid from the "Skin" array of the catalogue answer, as its offline
 * path does, and closes its loading dialog.
 */
public class SkinDownloadCallback implements Response.Listener<JSONObject> {
    private final ListSkinsActivity activity;
    private final ProgressDialog dialog;

    public SkinDownloadCallback(ListSkinsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A parse failure is raised before addAll, so the list gains no skins and the old
            // adapter stays set.
            activity.items.addAll(SkinItem.listFrom(response));
            activity.adapter = new SkinAdapter(activity.items, activity);
            activity.recyclerView.setAdapter(activity.adapter);
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
