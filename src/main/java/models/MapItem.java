/*
 * Parses the catalogue's "Maps" array for the maps tab. Most keys carry the "_map" suffix, but the
 * archive comes from "map_url".
 */
package models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One map of the catalogue: its name, preview image, world archive and description page.
 */
public class MapItem {
    public String name;
    public String imageUrl;
    public String mapUrl;
    public String description;

    /**
     * Reads the "Maps" array of the catalogue document. An entry missing a key throws.
     */
    public static ArrayList<MapItem> listFrom(JSONObject document) throws JSONException {
        // A missing "Maps" array throws, and CatalogFragment then shows the exception in a toast
        // and leaves the grid empty.
        JSONArray array = document.getJSONArray("Maps");
        ArrayList<MapItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            MapItem item = new MapItem();
            // Read only to require a numeric "id" in every entry. The value itself is not kept.
            object.getInt("id");
            item.name = object.getString("name_map");
            item.mapUrl = object.getString("map_url");
            item.imageUrl = object.getString("view_map");
            item.description = object.getString("des_map");
            // Entries keep the array's order, and an empty array yields an empty list.
            items.add(item);
        }
        return items;
    }
}
