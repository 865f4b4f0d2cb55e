/*
 * Parses the catalogue's array for the skins tab. Its key is the singular "Skin", unlike "Maps"
 * and "Addons".
 */
package models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One skin of the catalogue: its name, preview image and skin file.
 */
public class SkinItem {
    public String name;
    public String imageUrl;
    public String skinUrl;

    /**
     * Reads the "Skin" array of the catalogue document. An entry missing a key throws.
     */
    public static ArrayList<SkinItem> listFrom(JSONObject document) throws JSONException {
        JSONArray array = document.getJSONArray("Skin");
        ArrayList<SkinItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            SkinItem item = new SkinItem();
            // Only checked, not stored. A single entry without a numeric "id" makes the whole list
            // fail.
            object.getInt("id");
            item.name = object.getString("name_skin");
            item.skinUrl = object.getString("skin_url");
            item.imageUrl = object.getString("view_skin");
            items.add(item);
        }
        // Entries keep the array's order, and an empty array yields an empty list.
        return items;
    }
}
