/*
 * Runs each of the seven list activities in SCREENS through online and offline loading, a bad
 * answer, a failed request, search by name and a tap on an item, under Robolectric. The arrays
 * share one screen index s: NAMES[s] holds the two names the grid should show, DETAILS[s] the
 * detail class a tap opens, and PAGES[s % 3] the page that detail loads. The modulo works because
 * skins, maps and add-ons repeat in that order, and DETAILS stops before ListMoreActivity. Data
 * comes from the local server at DATA, from an unreachable port, or from bundled assets when
 * TestSupport reports offline. rows lays the RecyclerView out at a fixed size so its children
 * exist to be read.
 */
package com.rennoro.aethermodmcpe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.rennoro.aethermodmcpe.R;
import com.rennoro.aethermodmcpe.TestSupport;
import com.rennoro.aethermodmcpe.ui.newui.*;
import com.rennoro.aethermodmcpe.ui.old.*;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapters.AddonFilter;
import adapters.FilterableAddonAdapter;
import adapters.FilterableMapAdapter;
import adapters.MapFilter;
import app.ui.list.BehaviorAdapter;
import app.ui.list.BehaviorFilter;
import callbacks.*;
import config.AdConfig;
import listeners.LoadingDialogListener;
import tasks.AddonsLoadCallback;

/**
 * The seven list screens: loading online and offline, a bad entry, an error answer, search by name and
 * a tap on an item (its detail screen with its name and page, or its link).
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * Address of the local data server. restoreUrl puts it back because two tests point dataUrl at
     * an unreachable port.
     */
    private static final String DATA = "http://127.0.0.1:8765/skin_craft.json";
    /**
     * The order matters: each index is shared with NAMES, DETAILS and PAGES.
     */
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(ListSkinsActivity.class,
            ListMapActivity.class, ListAddonsActivity.class, ListSkinsctivityNew.class, ListMapActivityNew.class,
            ListAddonsActivityNew.class, ListMoreActivity.class);
    private static final String[] SKINS = {"Green Knight", "Orange Miner"}, MAPS = {"Sky Island", "Nether Fortress"},
            ADDONS = {"Aether Portal", "More Mobs"};
    /**
     * The old and new skin, map and add-on screens show the same two names, and the last screen
     * shows two app entries.
     */
    private static final String[][] NAMES = {SKINS, MAPS, ADDONS, SKINS, MAPS, ADDONS, {"Skin Pack App", "Map Pack App"}};
    /**
     * Six entries for seven screens: index 6, ListMoreActivity, has no detail class, and the tap
     * test treats s == DETAILS.length as the link case. Old add-ons open DetailBehaviorActivity
     * and new ones open DetailAddonsActivityNew.
     */
    private static final Class<?>[] DETAILS = {DetailSkinActivityNew.class, DetailMapsActivityNew.class,
            DetailBehaviorActivity.class, DetailSkinActivityNew.class, DetailMapsActivityNew.class, DetailAddonsActivityNew.class};
    /**
     * Page of the second item of each kind, indexed by s % 3: indices 0 and 3 are skins, 1 and 4
     * maps, and 2 and 5 add-ons.
     */
    private static final String[] PAGES = {"orange_miner.png", "nether_fortress.html", "more_mobs.html"};

    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class); // the provider Robolectric does not create
    }

    @After
    public void restoreUrl() {
        AdConfig.dataUrl = DATA;
    }

    @Test
    public void onlineEveryListShowsLoadingThenTheServersItems() throws Exception {
        TestSupport.startDataServer();
        AdConfig.dataUrl = DATA;
        for (int s = 0; s < SCREENS.size(); s++) {
            Activity list = open(s);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof ProgressDialog);
            // Dialogs from earlier screens stay in the shown list, so each screen adds one. For s
            // = 3 the count is 4.
            assertEquals(s + 1, ShadowDialog.getShownDialogs().size());
            // The adapter is set only once the answer arrives, so its presence marks the end of
            // loading.
            TestSupport.waitFor(() -> grid(list).getAdapter() != null);
            assertFalse(loading.isShowing());
            assertEquals(Arrays.asList(NAMES[s]), rows(list));
        }
    }

    @Test
    public void offlineEveryListShowsTheAssetsItemsWithoutLoading() {
        TestSupport.setOnline(false);
        for (int s = 0; s < SCREENS.size(); s++) {
            assertEquals(Arrays.asList(NAMES[s]), rows(open(s)));
        }
        // Offline, none of the seven screens ever shows a loading dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEntryLackingAKeyShowsTheJsonErrorAndNoGrid() throws Exception {
        // Uses port 1 on localhost so that the real request fails instead of answering.
        AdConfig.dataUrl = "http://127.0.0.1:1/skin_craft.json";
        // Each section has one entry holding only an id, so reading a name or any other field
        // throws JSONException.
        JSONObject bad = new JSONObject("{\"Skin\":[{\"id\":1}],\"Maps\":[{\"id\":1}],\"Addons\":[{\"id\":1}],\"More\":[{\"id\":1}]}");
        for (int s = 0; s < SCREENS.size(); s++) {
            Activity list = open(s);
            ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
            // Builds the listener class this screen uses and feeds it the bad document directly,
            // along with the screen's own loading dialog.
            answerListener(list, loading).onResponse(bad);
            // The exception text is shown as a toast. The missing key differs between screens, so
            // only the prefix is checked.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("org.json.JSONException: No value for "));
            // Even on failure, no adapter is set and the loading dialog is dismissed.
            assertNull(grid(list).getAdapter());
            assertFalse(loading.isShowing());
        }
    }

    @Test
    public void anErrorAnswerIsReportedToTheUser() throws Exception {
        AdConfig.dataUrl = "http://127.0.0.1:1/skin_craft.json";
        for (int s = 0; s < SCREENS.size(); s++) {
            // Toasts are reset on each round so that waitFor sees this screen's toast, not the one
            // before.
            ShadowToast.reset();
            Activity list = open(s);
            TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
            // Volley reports the refused connection as NoConnectionError, whose string form begins
            // the toast.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("com.android.volley.NoConnectionError"));
            assertNull(grid(list).getAdapter());
        }
    }

    @Test
    public void typingANameNarrowsTheGridAndBlankShowsAll() throws Exception {
        TestSupport.setOnline(false);
        // Only the six screens with a detail class are searched; ListMoreActivity is left out.
        for (int s = 0; s < DETAILS.length; s++) {
            Activity list = open(s);
            EditText field = list.findViewById(R.id.edt_search_text);
            // Runs the filtering step alone, without publishing, so the grid must still hold both
            // items afterwards.
            filterOnItsThread(grid(list).getAdapter(), NAMES[s][1]);
            assertEquals(2, grid(list).getAdapter().getItemCount()); // the rows change when published
            // Typing the second name narrows the grid to that item.
            field.setText(NAMES[s][1]);
            expectRows(list, NAMES[s][1]);
            // Whitespace-only text counts as blank and brings back all items.
            field.setText("  ");
            expectRows(list, NAMES[s]);
        }
        // Screens 3 and 5, the new skin and add-on lists, also have a SearchView in the toolbar.
        for (int s : new int[] {3, 5}) {
            Activity list = open(s);
            SearchView search = (SearchView) ((Toolbar) list.findViewById(R.id.toolbar)).getMenu()
                    .findItem(R.id.search).getActionView();
            // The rows narrow without a submit, since false is passed.
            search.setQuery(NAMES[s][0], false);
            expectRows(list, NAMES[s][0]);
            search.setQuery("", false);
            expectRows(list, NAMES[s]);
        }
    }

    @Test
    public void aTapOpensTheItemsDetailOrItsLink() {
        TestSupport.setOnline(false);
        for (int s = 0; s < SCREENS.size(); s++) {
            Activity list = open(s);
            // rows lays out the grid so that child 1, the second item, exists to be clicked.
            rows(list);
            grid(list).getChildAt(1).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            // The seventh screen opens its item's link with ACTION_VIEW instead of a detail
            // screen.
            if (s == DETAILS.length) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals("https://example.org/map-pack", next.getDataString());
                continue;
            }
            assertEquals(DETAILS[s].getName(), next.getComponent().getClassName());
            // Builds the detail from the intent the list started, so whatever the list put in it
            // decides what the detail shows.
            Activity detail = Robolectric.buildActivity((Class<? extends Activity>) DETAILS[s], next).setup().get();
            assertEquals(NAMES[s][1], ((TextView) detail.findViewById(R.id.txt_judul)).getText().toString());
            // Skin details (s 0 and 3) load their page in imgSkin, the others in webview.
            WebView page = detail.findViewById(s % 3 == 0 ? R.id.imgSkin : R.id.webview);
            // endsWith is used because the skin page URL wraps the image URL in a viewer address.
            assertTrue(shadowOf(page).getLastLoadedUrl().endsWith(PAGES[s % 3]));
        }
    }

    private static Activity open(int screen) {
        return Robolectric.buildActivity(SCREENS.get(screen)).setup().get();
    }

    private static RecyclerView grid(Activity list) {
        return list.findViewById(R.id.recyclerView);
    }

    /** Lays the grid out and returns the names its rows show. */
    private static List<String> rows(Activity list) {
        RecyclerView grid = grid(list);
        // Exact 1080 by 1920 specs give the grid a size; without measure and layout it creates no
        // children to read.
        grid.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so the expected lists rely on both items fitting in
        // that size.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.username)).getText().toString());
        }
        return names;
    }

    private static void expectRows(Activity list, String... names) throws InterruptedException {
        // Filter results are published later on the main thread, so the rows are polled until they
        // match.
        TestSupport.waitFor(() -> rows(list).equals(Arrays.asList(names)));
    }

    /** What the screen's filter does on its worker thread, before its results are published. */
    private static void filterOnItsThread(RecyclerView.Adapter<?> adapter, String query) {
        // The adapter's class picks the filter. performFiltering is called directly on a new
        // filter over that adapter, so publishResults never runs.
        if (adapter instanceof app.ui.list.SkinAdapter) new app.ui.list.SkinFilter((app.ui.list.SkinAdapter) adapter).performFiltering(query);
        if (adapter instanceof app.ui.list.MapAdapter) new app.ui.list.MapFilter((app.ui.list.MapAdapter) adapter).performFiltering(query);
        if (adapter instanceof BehaviorAdapter) new BehaviorFilter((BehaviorAdapter) adapter).performFiltering(query);
        if (adapter instanceof FilterableMapAdapter) new MapFilter((FilterableMapAdapter) adapter).performFiltering(query);
        if (adapter instanceof FilterableAddonAdapter) new AddonFilter((FilterableAddonAdapter) adapter).performFiltering(query);
    }

    /**
     * Pairs each list activity with the Volley listener class it uses for the data answer, so the
     * bad-JSON test can call it directly. Any other activity is taken to be ListMoreActivity.
     */
    private static Response.Listener<JSONObject> answerListener(Activity list, ProgressDialog loading) {
        if (list instanceof ListSkinsActivity) return new SkinDownloadCallback((ListSkinsActivity) list, loading);
        if (list instanceof ListMapActivity) return new MapDownloadCallback((ListMapActivity) list, loading);
        if (list instanceof ListAddonsActivity) return new AddonDownloadCallback((ListAddonsActivity) list, loading);
        if (list instanceof ListSkinsctivityNew) return new MapResultHandler((ListSkinsctivityNew) list, loading);
        if (list instanceof ListMapActivityNew) return new MapDownloadHandler((ListMapActivityNew) list, loading);
        if (list instanceof ListAddonsActivityNew) return new AddonsLoadCallback((ListAddonsActivityNew) list, loading);
        return new LoadingDialogListener((ListMoreActivity) list, loading);
    }
}
