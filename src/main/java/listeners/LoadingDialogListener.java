package listeners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennoro.aethermodmcpe.ui.ListMoreActivity;

import org.json.JSONArray;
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
            JSONArray array = response.getJSONArray("More");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                AddonItem item = new AddonItem();
                item.id = object.getInt("id");
                item.title = object.getString("title");
                item.imageUrl = object.getString("image");
                item.link = object.getString("link");
                activity.moreItems.add(item);
            }
            activity.adapter = new MoreAdapter(activity, activity.moreItems);
            activity.recyclerView.setAdapter(activity.adapter);
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
