package fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.ui.newui.ListSkinsctivityNew;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import adapters.SkinAdapter;
import models.SkinItem;

/**
 * The skins tab of the new main screen.
 */
public class HomeFragment extends CatalogFragment {
    @Override
    public RecyclerView.Adapter createAdapter(JSONObject document) throws JSONException {
        JSONArray array = document.getJSONArray("Skin");
        ArrayList<SkinItem> skins = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            SkinItem item = new SkinItem();
            object.getInt("id");
            item.name = object.getString("name_skin");
            item.skinUrl = object.getString("skin_url");
            item.imageUrl = object.getString("view_skin");
            skins.add(item);
        }
        return new SkinAdapter(skins, requireActivity());
    }

    @Override
    public Class<?> listScreen() {
        return ListSkinsctivityNew.class;
    }
}
