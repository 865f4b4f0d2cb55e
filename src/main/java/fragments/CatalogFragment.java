/*
 * Shares one tab's loading logic among subclasses, which supply only an adapter factory and a list
 * screen class. onCreateView inflates the grid and wires the more button. It then loads the
 * catalogue, either asynchronously through the shared Volley queue or synchronously from the
 * bundled asset. Both paths end in show, which asks the subclass for an adapter. Any loading or
 * parsing error appears as a long toast and leaves the grid without an adapter.
 */
package fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

import network.AddonsRequest;
import network.RequestQueueHelper;

/**
 * A tab of the new main screen: a grid of one kind of catalogue item, loaded the way the list
 * screens load it (from the data server when online, else from assets/skin_craft.json), and a
 * button that opens that kind's list screen.
 */
public abstract class CatalogFragment extends Fragment {
    public RecyclerView recyclerView;

    /** Builds this tab's adapter from the catalogue document. */
    public abstract RecyclerView.Adapter createAdapter(JSONObject document) throws JSONException;

    /** The list screen that the button opens. */
    public abstract Class<?> listScreen();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalog, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Uses three columns per row for every tab.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        view.findViewById(R.id.btnMore).setOnClickListener(v -> startActivity(new Intent(getActivity(), listScreen())));
        ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // All three checks must pass to take the network path. A null active network, as with no
        // connection at all, falls through to the asset.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            // The request answers later on the main thread, possibly after the tab has been
            // detached. show guards against that case.
            RequestQueueHelper.getInstance(requireActivity()).add(new AddonsRequest(this::show,
                    error -> Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show()));
        } else {
            try (InputStream is = requireActivity().getAssets().open("skin_craft.json")) {
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                show(new JSONObject(new String(buffer, "UTF-8")));
            } catch (IOException | JSONException e) {
                Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }
        return view;
    }

    private void show(JSONObject document) {
        // A late network answer that arrives after the fragment is detached finds no activity and
        // is dropped. This means createAdapter, which calls requireActivity, never runs without an
        // activity.
        if (getActivity() == null) {
            return;
        }
        try {
            // Sets a fresh adapter rather than adding to the old one. If createAdapter throws, the
            // grid keeps whatever adapter it had.
            recyclerView.setAdapter(createAdapter(document));
        } catch (JSONException e) {
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
