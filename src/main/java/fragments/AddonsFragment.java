package fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.ui.newui.ListAddonsActivityNew;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import adapters.AddonAdapter;
import models.AddonInfo;

/**
 * The add-ons tab of the new main screen.
 */
public class AddonsFragment extends CatalogFragment {
    @Override
    public RecyclerView.Adapter createAdapter(JSONObject document) throws JSONException {
        JSONArray array = document.getJSONArray("Addons");
        ArrayList<AddonInfo> addons = new ArrayList<>();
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
            addons.add(item);
        }
        return new AddonAdapter(addons, requireActivity());
    }

    @Override
    public Class<?> listScreen() {
        return ListAddonsActivityNew.class;
    }
}
