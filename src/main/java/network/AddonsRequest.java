/*
 * A plain GET with no body. The URL is read from AdConfig.dataUrl when the request is built, so
 * changing that field affects only requests created afterwards.
 */
package network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import config.AdConfig;

/**
 * Fetches the catalogue document (the "Skin", "Maps", "Addons" and "More" arrays) from
 * AdConfig.dataUrl.
 */
public class AddonsRequest extends JsonObjectRequest {
    public AddonsRequest(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, AdConfig.dataUrl, null, listener, errorListener);
    }
}
