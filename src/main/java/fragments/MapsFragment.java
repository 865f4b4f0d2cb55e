/*
 * Supplies the maps tab to CatalogFragment. Its grid adapter is built from the catalogue's "Maps"
 * array through MapItem.listFrom, and its more button opens ListMapActivityNew.
 */
package fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.ui.newui.ListMapActivityNew;

import org.json.JSONException;
import org.json.JSONObject;

import adapters.MapAdapter;
import models.MapItem;

/**
 * The maps tab of the new main screen.
 */
public class MapsFragment extends CatalogFragment {
    @Override
    public RecyclerView.Adapter createAdapter(JSONObject document) throws JSONException {
        return new MapAdapter(MapItem.listFrom(document), requireActivity());
    }

    @Override
    public Class<?> listScreen() {
        return ListMapActivityNew.class;
    }
}
