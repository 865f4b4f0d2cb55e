/*
 * Handles a successful catalogue answer for ListSkinsctivityNew by writing into its public fields:
 * parsed skins are appended to skinItems, and a new SkinAdapter over that same list is set on its
 * RecyclerView.
 */
package callbacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennoro.aethermodmcpe.ui.newui.ListSkinsctivityNew;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.list.SkinAdapter;
import models.SkinItem;

/**
 * Fills ListSkinsctivityNew's grid from the "Skin" array of the catalogue answer, as its offline
 * path does, and closes its loading dialog.
 */
public class MapResultHandler implements Response.Listener<JSONObject> {
    private final ListSkinsctivityNew activity;
    private final ProgressDialog dialog;

    public MapResultHandler(ListSkinsctivityNew activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Because listFrom throws before addAll runs, a parse failure adds no skins and keeps
            // the earlier adapter.
            activity.skinItems.addAll(SkinItem.listFrom(response));
            activity.adapter = new SkinAdapter(activity.skinItems, activity);
            activity.recyclerView.setAdapter(activity.adapter);
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
