/*
 * Maps catalogue add-on entries onto plain public fields through the static listFrom. The add-ons
 * tab and AddonsLoadCallback build their adapters from this list.
 */
package models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One add-on of the catalogue: its title and preview image, the zip and the two packs (behavior
 * and resource) to download, and its description page.
 */
public class AddonInfo {
    public String title;
    public String imageUrl;
    public String zipUrl;
    public String mcpackUrl;
    /**
     * Filled from "addR_url", while mcpackUrl comes from "addB_url". Keep this pairing when adding
     * or renaming a key.
     */
    public String secondMcpackUrl;
    public String descriptionUrl;

    /**
     * Reads the "Addons" array of the catalogue document. An entry missing a key throws.
     */
    public static ArrayList<AddonInfo> listFrom(JSONObject document) throws JSONException {
        // Throws if "Addons" is missing or is not an array. One bad document or bad entry fails
        // the whole list, not just that entry.
        JSONArray array = document.getJSONArray("Addons");
        ArrayList<AddonInfo> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            AddonInfo item = new AddonInfo();
            // The id is read and thrown away. An entry without a numeric "id" therefore still
            // throws, even though no field keeps the value.
            object.getInt("id");
            item.title = object.getString("name_add");
            item.zipUrl = object.getString("add_url");
            item.mcpackUrl = object.getString("addB_url");
            item.secondMcpackUrl = object.getString("addR_url");
            item.imageUrl = object.getString("view_add");
            item.descriptionUrl = object.getString("des_add");
            // Entries keep the array's order, and an empty array gives an empty list.
            items.add(item);
        }
        return items;
    }
}
