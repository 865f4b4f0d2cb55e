/*
 * Supplies the add-ons tab to CatalogFragment. Its grid adapter is built from the catalogue's
 * "Addons" array through AddonInfo.listFrom, and its more button opens ListAddonsActivityNew.
 */
package fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.ui.newui.ListAddonsActivityNew;

import org.json.JSONException;
import org.json.JSONObject;

import adapters.AddonAdapter;
import models.AddonInfo;

/**
 * The add-ons tab of the new main screen.
 */
public class AddonsFragment extends CatalogFragment {
    @Override
    public RecyclerView.Adapter createAdapter(JSONObject document) throws JSONException {
        return new AddonAdapter(AddonInfo.listFrom(document), requireActivity());
    }

    @Override
    public Class<?> listScreen() {
        return ListAddonsActivityNew.class;
    }
}
