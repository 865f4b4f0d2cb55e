package fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.ui.newui.ListMapActivityNew;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import adapters.MapAdapter;
import models.MapItem;

/**
 * The maps tab of the new main screen.
 */
public class MapsFragment extends CatalogFragment {
    @Override
    public RecyclerView.Adapter createAdapter(JSONObject document) throws JSONException {
        JSONArray array = document.getJSONArray("Maps");
        ArrayList<MapItem> maps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            MapItem item = new MapItem();
            object.getInt("id");
            item.name = object.getString("name_map");
            item.mapUrl = object.getString("map_url");
            item.imageUrl = object.getString("view_map");
            item.description = object.getString("des_map");
            maps.add(item);
        }
        return new MapAdapter(maps, requireActivity());
    }

    @Override
    public Class<?> listScreen() {
        return ListMapActivityNew.class;
    }
}
