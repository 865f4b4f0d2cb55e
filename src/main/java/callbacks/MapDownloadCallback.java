package callbacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennoro.aethermodmcpe.ui.old.ListMapActivity;

import org.json.JSONArray;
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
            JSONArray array = response.getJSONArray("Maps");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                MapItem item = new MapItem();
                object.getInt("id");
                item.name = object.getString("name_map");
                item.mapUrl = object.getString("map_url");
                item.imageUrl = object.getString("view_map");
                item.description = object.getString("des_map");
                activity.items.add(item);
            }
            activity.adapter = new MapAdapter(activity.items, activity);
            activity.recyclerView.setAdapter(activity.adapter);
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
