/*
 * Supplies the skins tab to CatalogFragment. Its grid adapter is built from the catalogue's "Skin"
 * array through SkinItem.listFrom, and its more button opens ListSkinsctivityNew.
 */
package fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.ui.newui.ListSkinsctivityNew;

import org.json.JSONException;
import org.json.JSONObject;

import adapters.SkinAdapter;
import models.SkinItem;

/**
 * The skins tab of the new main screen.
 */
public class HomeFragment extends CatalogFragment {
    @Override
    public RecyclerView.Adapter createAdapter(JSONObject document) throws JSONException {
        return new SkinAdapter(SkinItem.listFrom(document), requireActivity());
    }

    @Override
    public Class<?> listScreen() {
        return ListSkinsctivityNew.class;
    }
}
