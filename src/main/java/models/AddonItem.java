/*
 * Parses the "More" array for ListMoreActivity. LoadingDialogListener appends the result to that
 * activity's list.
 */
package models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One entry of the "More" list: a title, an image and the link it opens.
 */
public class AddonItem {
    public int id;
    public String title;
    public String imageUrl;
    public String link;

    /**
     * Reads the "More" array of the catalogue document. An entry missing a key throws.
     */
    public static ArrayList<AddonItem> listFrom(JSONObject document) throws JSONException {
        JSONArray array = document.getJSONArray("More");
        ArrayList<AddonItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            AddonItem item = new AddonItem();
            // Unlike the other models, this one keeps the id. getInt throws when the key is absent
            // or the value is not numeric, but it accepts a numeric string such as "7".
            item.id = object.getInt("id");
            item.title = object.getString("title");
            item.imageUrl = object.getString("image");
            item.link = object.getString("link");
            // Entries keep the array's order, and an empty array yields an empty list.
            items.add(item);
        }
        return items;
    }
}
