/*
 * Drives the add-on, skin and map detail screens, the rewards screen and the old add-on detail
 * under Robolectric, checking what each button writes to disk, which dialog it shows and how many
 * coins it takes. Each test sets up an item through addon or map and a balance through coins, then
 * builds the activity and clicks through run or positive. Written files are compared byte for byte
 * with what the local HTTP server serves under FILES. The balance lives in two places,
 * AdConfig.coins and the "id" int in the "Settings" preferences, and charged checks that both
 * agree. SDK_INT is overwritten in some tests to pick the path below or from Android 11, then
 * restored after each test from the value saved in start.
 */
package com.rennoro.aethermodmcpe.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rennoro.aethermodmcpe.R;
import com.rennoro.aethermodmcpe.TestSupport;
import com.rennoro.aethermodmcpe.ui.newui.DetailAddonsActivityNew;
import com.rennoro.aethermodmcpe.ui.newui.DetailMapsActivityNew;
import com.rennoro.aethermodmcpe.ui.newui.DetailSkinActivityNew;
import com.rennoro.aethermodmcpe.ui.newui.RewardActivityNew;
import com.rennoro.aethermodmcpe.ui.old.DetailBehaviorActivity;
import com.rennoro.aethermodmcpe.ui.old.ListAddonsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import ads.RewardHelper;
import config.AdConfig;

/** Jobs 13-15 and 17: the detail screens and the rewards screen, against the data-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    /**
     * Base URL of the local data server started in start. served fetches every expected file again
     * from here, so the expected bytes always match what the server currently serves.
     */
    private static final String FILES = "http://127.0.0.1:8765/files/";
    /**
     * SDK level the run began with, saved before any test changes it so that restoreSdk can put it
     * back for the tests that follow.
     */
    private int sdk;

    @Before
    public void start() throws Exception {
        TestSupport.startDataServer();
        // Every test runs with coinMode set to "1"; all the charges asserted below are observed
        // under that setting.
        AdConfig.coinMode = "1";
        sdk = Build.VERSION.SDK_INT;
    }

    @After
    public void restoreSdk() {
        sdk(sdk);
    }

    /**
     * Runs at the SDK level the run started with, which this test expects to take the
     * refused-install path. Downloading the add-on costs 50 coins, from 200 to 150, and the
     * refused install costs nothing.
     */
    @Test
    public void addonScreenDownloadsTheZipForItsPriceAndFromAndroid11RefusesToInstall() throws Exception {
        addon("Aether Portal", "aether_portal");
        coins(200);
        DetailAddonsActivityNew a = Robolectric.buildActivity(DetailAddonsActivityNew.class).setup().get();
        shows(a, R.id.webview, "Aether Portal", FILES + "aether_portal.html");
        run(a, R.id.tb_download);
        // The zip lands in the activity's appFolder, named after the add-on plus .zip, and must
        // match the served aether_portal.zip byte for byte.
        same(new File(a.appFolder, "Aether Portal.zip"), "aether_portal.zip");
        // sweet first checks that the success dialog is showing with the download_succes title;
        // only then is its content text read.
        assertEquals("The file is saved in the folder Aether Mod MCPE", ((TextView) sweet(R.string.download_succes)
                .findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        charged(50);
        // Sets the balance again in both stores so the install step is measured from a known
        // value.
        coins(150);
        run(a, R.id.tb_install);
        // The refused install shows a failed_install dialog, and its confirm button must dismiss
        // it, which the next line checks on the latest dialog.
        click(sweet(R.string.failed_install), cn.pedant.SweetAlert.R.id.confirm_button);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The balance is still 150, so a refused install is not charged.
        charged(150);
    }

    @Test
    public void aFailedDownloadTellsTheUserAndChargesNothing() throws Exception {
        addon("More Mobs", "more_mobs");
        // Points zipUrl at a file the server does not have, after addon has set the other URLs, so
        // that only the download fails.
        AdConfig.zipUrl = FILES + "missing.zip";
        coins(150);
        DetailAddonsActivityNew a = Robolectric.buildActivity(DetailAddonsActivityNew.class).setup().get();
        run(a, R.id.tb_download);
        // The error toast carries the failing URL, hence the check on the file name.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.zip"));
        assertFalse(new File(a.appFolder, "More Mobs.zip").exists());
        // The balance is still 150, so a failed download charges nothing.
        charged(150);
    }

    @Test
    public void skinScreenDownloadsAndBelowAndroid11InstallsIntoTheGameFolder() throws Exception {
        // Forces SDK 29, below Android 11, so that install copies the skin into the game folder
        // instead of refusing.
        sdk(29);
        AdConfig.skinName = "Green Knight";
        AdConfig.skinUrl = FILES + "green_knight.png";
        coins(250);
        DetailSkinActivityNew a = Robolectric.buildActivity(DetailSkinActivityNew.class).setup().get();
        // The skin page is a viewer address with the skin's own URL appended as its url query
        // parameter, and it is loaded into the imgSkin WebView.
        shows(a, R.id.imgSkin, "Green Knight", "https://skins.example/tools/3dskinviewer/index.php?url=" + AdConfig.skinUrl);
        run(a, R.id.tb_download);
        // Skins are saved in appDir rather than appFolder.
        same(new File(a.appDir, "Green Knight.png"), "green_knight.png");
        sweet(R.string.download_succes);
        // The balance goes from 250 to 150, so the skin download costs 100.
        charged(150);
        run(a, R.id.tb_install);
        // Install writes the same bytes under the minecraftpe folder inside the game folder.
        same(new File(game(), "minecraftpe/Green Knight.png"), "green_knight.png");
        // The balance goes from 150 to 50, so the install costs another 100.
        charged(50);
    }

    @Test
    public void mapScreenBelowAndroid11InstallsTheWorldThenDownloadsTheZip() throws Exception {
        sdk(29);
        map("Sky Island", "sky_island");
        coins(600);
        DetailMapsActivityNew a = Robolectric.buildActivity(DetailMapsActivityNew.class).setup().get();
        shows(a, R.id.webview, "Sky Island", FILES + "sky_island.html");
        // Install comes first here: on SDK 29 it unpacks the map zip into minecraftWorlds, in a
        // folder named after the map.
        run(a, R.id.tb_install);
        File world = new File(game(), "minecraftWorlds/Sky Island");
        int entries = 0;
        // Walks the served zip and checks that every file entry was written with the same bytes at
        // the same relative path inside the world folder. Directory entries are only counted.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(served("sky_island.zip")))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; entries++) {
                if (!e.isDirectory()) assertArrayEquals(zip.readAllBytes(), Files.readAllBytes(new File(world, e.getName()).toPath()));
            }
        }
        // Requires at least two entries and a db/CURRENT file, so the loop above cannot pass on an
        // empty zip.
        assertTrue(entries >= 2 && new File(world, "db/CURRENT").exists());
        SweetAlertDialog done = sweet(R.string.install_succes);
        // The success dialog's cancel button reads Open app; only its confirm button is pressed
        // here.
        assertEquals("Open app", ((TextView) done.findViewById(cn.pedant.SweetAlert.R.id.cancel_button)).getText().toString());
        click(done, cn.pedant.SweetAlert.R.id.confirm_button);
        assertFalse(done.isShowing());
        // The balance goes from 600 to 400, so one map install costs 200.
        charged(400);
        run(a, R.id.tb_install);
        // Installing the same map again charges again, from 400 to 200.
        charged(200);
        run(a, R.id.tb_download);
        // The map zip goes to downloadDir, a third location besides appFolder and appDir.
        same(new File(a.downloadDir, "Sky Island.zip"), "sky_island.zip");
        click(sweet(R.string.download_succes), cn.pedant.SweetAlert.R.id.confirm_button);
        // Confirming the download dialog closes the detail screen.
        assertTrue(a.isFinishing());
        // The balance goes from 200 to 0, so the download also costs 200, the whole remaining
        // balance.
        charged(0);
    }

    @Test
    public void withoutEnoughCoinsANewScreenLeadsToRewardsWhereAVideoCredits100() throws Exception {
        map("Nether Fortress", "nether_fortress");
        coins(150);
        // Resets the reward flag so that no earlier test's reward state carries into this one.
        RewardHelper.rewarded = false;
        DetailMapsActivityNew a = Robolectric.buildActivity(DetailMapsActivityNew.class).setup().get();
        shows(a, R.id.webview, "Nether Fortress", FILES + "nether_fortress.html");
        // A plain click rather than run, because no progress dialog is expected: 150 coins is
        // below the map price of 200 seen in the previous test.
        a.findViewById(R.id.tb_download).performClick();
        // Confirming the no_coins dialog finishes the detail and starts the rewards screen.
        click(sweet(R.string.no_coins), cn.pedant.SweetAlert.R.id.confirm_button);
        assertTrue(a.isFinishing());
        // The rewards screen is built from the exact intent that the detail started.
        RewardActivityNew r = Robolectric.buildActivity(RewardActivityNew.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TextView balance = r.findViewById(R.id.txtCoins);
        assertEquals("150", balance.getText().toString());
        r.findViewById(R.id.btnWatch).performClick();
        // Watching a video adds 100, from 150 to 250, and the text updates at once.
        assertEquals("250", balance.getText().toString());
        // The credit is saved in both stores, not just displayed.
        charged(250);
    }

    @Test
    public void withoutEnoughCoinsGetCoinsClosesTheOldDetailAndItsList() {
        // Item 0 of the bundled list is Aether Portal, as the next line checks.
        DetailBehaviorActivity a = oldDetail(0);
        shows(a, R.id.webview, "Aether Portal", FILES + "aether_portal.html");
        // 149 is one coin below the old add-on price of 150 seen in the next test, so the download
        // must refuse.
        coins(149);
        // When coins are short, the positive button of the dialog that the download click opens
        // reads Get Coins.
        assertEquals("Get Coins", positive(a, R.id.tb_download));
        // Get Coins closes both the detail and the list that oldDetail created, which is reached
        // through ListAddonsActivity.instance.
        assertTrue(a.isFinishing() && ListAddonsActivity.instance.isFinishing());
    }

    @Test
    public void oldAddonScreenInstallsBothPacksBelowAndroid11AndFromAndroid11OffersTheZip() throws Exception {
        sdk(29);
        // Item 1 of the bundled list is More Mobs.
        DetailBehaviorActivity a = oldDetail(1);
        shows(a, R.id.webview, "More Mobs", FILES + "more_mobs.html");
        coins(300);
        // On SDK 29 a single install writes both the behavior pack and the resource pack.
        run(a, R.id.tb_install);
        same(new File(game(), "behavior_packs/More Mobs.mcpack"), "more_mobs_bp.mcpack");
        same(new File(game(), "resource_packs/More Mobs..mcpack"), "more_mobs_rp.mcpack");
        // The balance goes from 300 to 150, so both packs together cost 150.
        charged(150);
        // Restores the starting SDK and builds a fresh detail, so that the install button takes
        // its Android 11 path.
        sdk(sdk);
        a = oldDetail(1);
        // On that path the install dialog's positive button reads Download and fetches the zip
        // instead.
        assertEquals("Download", positive(a, R.id.tb_install));
        // Waits on the progress dialogs here, because positive only drains the looper once.
        TestSupport.waitFor(DetailScreensTest::idle);
        same(new File(a.appFolder, "More Mobs.zip"), "more_mobs.zip");
        // The balance goes from 150 to 0, so the zip costs the same 150 as the install.
        charged(0);
    }

    private static File game() {
        // Game folder on Robolectric's external storage; every install path is checked against it.
        return new File(Environment.getExternalStorageDirectory(), "games/com.mojang");
    }

    private static void sdk(int level) {
        // Overwrites the final static SDK_INT through reflection. Each test that uses it sets it
        // before building the activity under test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    private static void addon(String name, String file) {
        AdConfig.addonName = name;
        // Derives all three add-on URLs from one base name. For example, aether_portal gives FILES
        // plus aether_portal.zip, aether_portal_bp.mcpack and aether_portal.html.
        AdConfig.zipUrl = FILES + file + ".zip";
        AdConfig.mcpackUrl = FILES + file + "_bp.mcpack";
        AdConfig.pageUrl = FILES + file + ".html";
    }

    private static void map(String name, String file) {
        AdConfig.appName = name;
        // Maps need only a zip URL and a page URL, derived the same way.
        AdConfig.mapUrl = FILES + file + ".zip";
        AdConfig.webUrl = FILES + file + ".html";
    }

    /** Offline, the old list (created, not shown) reads the bundled document at once and feeds the old detail. */
    private static DetailBehaviorActivity oldDetail(int position) {
        TestSupport.setOnline(false);
        // Only create runs, which is enough to load the list and set ListAddonsActivity.instance;
        // the Get Coins test later checks that instance.
        Robolectric.buildActivity(ListAddonsActivity.class).create();
        // The position extra picks which entry of that list the detail shows.
        return Robolectric.buildActivity(DetailBehaviorActivity.class, new Intent().putExtra("position", position)).setup().get();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. This is the file whose "id" key holds the balance.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0);
    }

    private static void coins(int n) {
        AdConfig.coins = n;
        // commit is synchronous, so the stored value is in place before the screen under test
        // reads it.
        prefs().edit().putInt("id", n).commit();
    }

    private static void charged(int left) {
        // Checks both copies, so a screen that updates only memory or only storage fails.
        assertEquals(left, AdConfig.coins);
        // The default of -1 makes a missing key fail instead of matching a zero balance.
        assertEquals(left, prefs().getInt("id", -1));
    }

    private static void shows(Activity a, int web, String title, String page) {
        assertEquals(title, ((TextView) a.findViewById(R.id.txt_judul)).getText().toString());
        // The page is read from the WebView shadow's last loaded URL.
        assertEquals(page, shadowOf((WebView) a.findViewById(web)).getLastLoadedUrl());
    }

    /** Clicks the button, then runs the looper until every progress dialog has been dismissed. */
    private static void run(Activity a, int button) throws InterruptedException {
        a.findViewById(button).performClick();
        // Polls until no progress dialog is showing, which means the screen's task has finished
        // and its result dialog is up before the next assertion.
        TestSupport.waitFor(DetailScreensTest::idle);
    }

    /** Clicks the button, then the positive button of its AlertDialog (delivered through the looper); gives that button's text. */
    private static String positive(Activity a, int button) {
        a.findViewById(button).performClick();
        // Assumes the latest dialog is the AlertDialog that the click just opened; any other
        // dialog fails the cast.
        Button positive = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        positive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return positive.getText().toString();
    }

    private static boolean idle() {
        // Only ProgressDialogs that are still showing count, since dismissed dialogs stay in the
        // shown list.
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    private static SweetAlertDialog sweet(int title) {
        // Only the latest dialog is examined, so this must be called before anything else opens a
        // dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The title is compared with the resource string, so an unexpected dialog of the same type
        // fails.
        assertEquals(d.getContext().getString(title), ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        return (SweetAlertDialog) d;
    }

    private static void click(Dialog d, int button) {
        d.findViewById(button).performClick();
    }

    private static byte[] served(String name) throws Exception {
        // Fetches the file from the server again to get the expected bytes.
        try (InputStream in = new URL(FILES + name).openStream()) {
            return in.readAllBytes();
        }
    }

    private static void same(File written, String name) throws Exception {
        // Reads the whole written file; a missing file makes readAllBytes throw, which also fails
        // the test.
        assertArrayEquals(served(name), Files.readAllBytes(written.toPath()));
    }
}
