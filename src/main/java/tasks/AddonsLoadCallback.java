package tasks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennoro.aethermodmcpe.ui.newui.ListAddonsActivityNew;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.FilterableAddonAdapter;
import models.AddonInfo;

/**
 * Fills ListAddonsActivityNew's grid from the "Addons" array of the catalogue answer, as its
 * offline path does, and closes its loading dialog.
 */
public class AddonsLoadCallback implements Response.Listener<JSONObject> {
    private final ListAddonsActivityNew activity;
    private final ProgressDialog dialog;

    public AddonsLoadCallback(ListAddonsActivityNew activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray array = response.getJSONArray("Addons");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                AddonInfo item = new AddonInfo();
                object.getInt("id");
                item.title = object.getString("name_add");
                item.zipUrl = object.getString("add_url");
                item.mcpackUrl = object.getString("addB_url");
                item.secondMcpackUrl = object.getString("addR_url");
                item.imageUrl = object.getString("view_add");
                item.descriptionUrl = object.getString("des_add");
                activity.addons.add(item);
            }
            activity.addonAdapter = new FilterableAddonAdapter(activity.addons, activity);
            activity.recyclerView.setAdapter(activity.addonAdapter);
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
