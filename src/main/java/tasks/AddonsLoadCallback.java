/*
 * Volley calls this on the main thread, so it can set the activity's adapter and grid directly, in
 * the same way LoadingDialogListener does for ListMoreActivity.
 */
package tasks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennoro.aethermodmcpe.ui.newui.ListAddonsActivityNew;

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
            // addAll runs only if the whole array parsed, because listFrom throws before
            // returning. A new FilterableAddonAdapter over the same activity list then replaces
            // the old adapter.
            activity.addons.addAll(AddonInfo.listFrom(response));
            activity.addonAdapter = new FilterableAddonAdapter(activity.addons, activity);
            activity.recyclerView.setAdapter(activity.addonAdapter);
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        // Sits outside the try, so the loading dialog closes both after success and after a parse
        // failure.
        dialog.dismiss();
    }
}
