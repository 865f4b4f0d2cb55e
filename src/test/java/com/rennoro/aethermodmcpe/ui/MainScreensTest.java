/*
 * Checks the old main activity's cards, dialogs, rewards, startup permission request, licence
 * check, notification channel and in-app update, then the new main activity's fragments, under
 * Robolectric. defaults resets the ad settings and sets the balance to 250 before each test, and
 * restore puts back the show-rewards and redirect settings that tests change. press finds the
 * newest dialog with a given title, clicks a button on it and then drains the main looper, because
 * AlertDialog delivers clicks as messages. next reads started activities off the shadow, one
 * intent per call.
 */
package com.rennoro.aethermodmcpe.ui;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.rennoro.aethermodmcpe.R;
import com.squareup.picasso.PicassoProvider;
import com.rennoro.aethermodmcpe.TestSupport;
import com.rennoro.aethermodmcpe.ui.newui.*;
import com.rennoro.aethermodmcpe.ui.old.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ads.RewardHelper;
import config.AdConfig;
import fragments.*;
import listeners.ReviewTaskListener;

/** Jobs 2-8 (MainActivityOld) and 16 (MainActivityNew and its fragments). */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    /**
     * Store page that the share text ends with and that the rate button opens.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.rennoro.aethermodmcpe";

    @Before
    public void defaults() {
        // The chained assignment gives both ad network fields the same value.
        AdConfig.adNetwork = AdConfig.selectedAdNetwork = "ADMOB";
        AdConfig.rewardType = "ALIEN-V";
        AdConfig.showRewards = "1";
        AdConfig.redirectEnabled = "0";
        RewardHelper.rewarded = false;
        // Balance of 250, which the old main screen shows in txtCoins.
        prefs("Settings").edit().putInt("id", 250).commit();
        Robolectric.setupContentProvider(PicassoProvider.class); // Robolectric does not create it
    }

    @After
    public void restore() {
        AdConfig.showRewards = "1";
        AdConfig.redirectEnabled = "0";
        AdConfig.redirectUrl = "";
    }

    @Test
    public void oldMainShowsBalanceGifAndRewardsCardAndEachCardOpensItsScreen() throws Exception {
        MainActivityOld a = old();
        assertEquals("250", ((TextView) a.findViewById(R.id.txtCoins)).getText().toString());
        ImageView gif = a.findViewById(R.id.imageView8);
        // The GIF loads asynchronously, so the test polls until the drawable is a GifDrawable.
        TestSupport.waitFor(() -> gif.getDrawable() instanceof GifDrawable);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layRewards).getVisibility());
        // cards[i] must open screens[i]. next takes each click's intent off the queue, so the loop
        // checks one start per card.
        int[] cards = {R.id.cd_skin, R.id.cd_adds, R.id.cd_map, R.id.cd_more};
        Class<?>[] screens = {ListSkinsActivity.class, ListAddonsActivity.class, ListMapActivity.class, ListMoreActivity.class};
        for (int i = 0; i < cards.length; i++) {
            a.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
        }
        a.findViewById(R.id.cd_share).performClick();
        Intent share = next(a);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with a space followed by the store URL.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + STORE));
        // Sharing leaves the screen open, whereas rating finishes it.
        assertFalse(a.isFinishing());
        a.findViewById(R.id.cd_rate).performClick();
        Intent rate = next(a);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE), rate.getData());
        assertTrue(a.isFinishing());

        // Both "0" and an empty value hide the rewards card; each value builds a fresh activity.
        for (String value : new String[] {"0", ""}) {
            AdConfig.showRewards = value;
            assertEquals(View.GONE, old().findViewById(R.id.layRewards).getVisibility());
        }
    }

    @Test
    public void offlineBadConnectionClosesOrReloadsAndRedirectLeaves() {
        TestSupport.setOnline(false);
        old();
        // Offline, startup shows a Bad Connection dialog, and its positive button dismisses it.
        press("Bad Connection", BUTTON_POSITIVE);
        assertFalse(dialog("Bad Connection").isShowing());
        // A separate controller, so that its activity can be compared after the negative button is
        // pressed.
        ActivityController<MainActivityOld> controller = Robolectric.buildActivity(MainActivityOld.class).setup();
        MainActivityOld first = controller.get();
        press("Bad Connection", BUTTON_NEGATIVE);
        // The negative button recreates the activity, so the controller now holds a different
        // instance.
        assertNotSame(first, controller.get());

        AdConfig.redirectEnabled = "1";
        AdConfig.redirectUrl = "https://example.org/new-app";
        MainActivityOld a = old();
        // With redirect on, startup opens redirectUrl and finishes the screen.
        assertEquals(Uri.parse(AdConfig.redirectUrl), next(a).getData());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rewardsVideoCredits100AndBackAsksExitApp() {
        MainActivityOld a = old();
        a.findViewById(R.id.layRewards).performClick();
        // The positive button plays the reward video and adds 100, from 250 to 350, both shown and
        // stored.
        press("Gets Coins", BUTTON_POSITIVE);
        assertEquals("350", ((TextView) a.findViewById(R.id.txtCoins)).getText().toString());
        assertEquals(350, prefs("Settings").getInt("id", 0));
        a.findViewById(R.id.layRewards).performClick();
        // The negative button only closes the dialog, and 350 stays stored.
        press("Gets Coins", BUTTON_NEGATIVE);
        assertFalse(dialog("Gets Coins").isShowing());
        assertEquals(350, prefs("Settings").getInt("id", 0));

        // Back shows Exit App; its negative button keeps the activity and its positive button
        // finishes it.
        a.onBackPressed();
        press("Exit App", BUTTON_NEGATIVE);
        assertFalse(dialog("Exit App").isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        press("Exit App", BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void startupAsksPermissionChecksLicenceAndCreatesChannel() {
        List<Integer> codes = new ArrayList<>();
        // The delegate records each permission request code. Returning false leaves the request to
        // ActivityCompat's normal handling.
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            public boolean requestPermissions(Activity activity, String[] permissions, int code) {
                codes.add(code);
                return false;
            }

            public boolean onActivityResult(Activity activity, int code, int result, Intent data) {
                return false;
            }
        });
        MainActivityOld a;
        try {
            a = old();
        } finally {
            // Cleared in finally, so the static delegate cannot reach other tests even if startup
            // throws.
            ActivityCompat.setPermissionCompatDelegate(null);
        }
        // The first request uses code 112, which is then used to deliver a denied answer.
        assertEquals(112, (int) codes.get(0));
        a.onRequestPermissionsResult(112, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("The app was not allowed to write in your storage", ShadowToast.getTextOfLatestToast());

        // The licence dialog is showing and valid_license is stored as false; the default of true
        // makes a missing key fail.
        assertTrue(dialog("Licence check").isShowing());
        assertFalse(prefs("my_app_preferences").getBoolean("valid_license", true));
        // After startup, a notification channel exists with the id from
        // default_notification_channel_id.
        assertNotNull(a.getSystemService(NotificationManager.class)
                .getNotificationChannel(a.getString(R.string.default_notification_channel_id)));
    }

    @Test
    public void downloadedUpdateShowsSnackbarWhoseRestartCompletesIt() {
        MainActivityOld a = old();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(a);
        // The fake replaces the activity's update manager, and registering the activity's listener
        // on it lets download status reach the activity.
        a.appUpdateManager = fake;
        fake.registerListener(a.getUpdateListener());
        fake.setUpdateAvailable(2);
        // Offers version 2 and hands the update info to ReviewTaskListener, as a completed task
        // would, which must open the fake's confirmation dialog.
        new ReviewTaskListener<AppUpdateInfo>(a).onComplete(fake.getAppUpdateInfo());
        assertTrue(fake.isConfirmationDialogVisible());
        // Steps the fake through acceptance, download start and download completion, in that
        // order.
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        // The main looper is drained so that the snackbar shown on completion exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = a.findViewById(R.id.snackbar_text);
        assertEquals("An update has just been downloaded.", text.getText().toString());
        TextView restart = a.findViewById(R.id.snackbar_action);
        assertEquals("RESTART", restart.getText().toString());
        // RESTART completes the update, which the fake reports as its install splash screen being
        // visible.
        restart.performClick();
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void newMainCardsSwapFragmentsWhoseItemsAndButtonsOpenScreens() throws Exception {
        TestSupport.startDataServer();
        // Starts MainActivityNew from the entry whose class name matches, taken from
        // TestSupport.launchIntents.
        Intent launch = TestSupport.launchIntents().stream()
                .filter(entry -> entry.getComponent().getClassName().equals(MainActivityNew.class.getName())).findFirst().get();
        MainActivityNew a = (MainActivityNew) TestSupport.start(launch);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frameFragment) instanceof HomeFragment);
        int[] cards = {R.id.cdAddons, R.id.cdMaps, R.id.cdSkins};
        // HomeFragment comes first, with the skins card highlighted.
        highlighted(a, cards, R.id.cdSkins);
        // One row per card: the fragment it shows, the detail that item 0 opens, and the list that
        // btnMore opens. The skins card brings back HomeFragment.
        Class<?>[][] screens = {{AddonsFragment.class, DetailAddonsActivityNew.class, ListAddonsActivityNew.class},
                {MapsFragment.class, DetailMapsActivityNew.class, ListMapActivityNew.class},
                {HomeFragment.class, DetailSkinActivityNew.class, ListSkinsctivityNew.class}};
        for (int i = 0; i < cards.length; i++) {
            a.findViewById(cards[i]).performClick();
            // Fragment transactions commit asynchronously, so the looper is idled before the
            // fragment is read.
            shadowOf(Looper.getMainLooper()).idle();
            CatalogFragment f = (CatalogFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameFragment);
            assertEquals(screens[i][0], f.getClass());
            highlighted(a, cards, cards[i]);
            // Items come from the local server, so the test waits until both rows exist.
            TestSupport.waitFor(() -> f.recyclerView.getChildCount() == 2);
            f.recyclerView.getChildAt(0).performClick();
            assertEquals(screens[i][1].getName(), next(a).getComponent().getClassName());
            f.getView().findViewById(R.id.btnMore).performClick();
            assertEquals(screens[i][2].getName(), next(a).getComponent().getClassName());
        }
    }

    @Test
    public void newMainOfflineShowsAssetItemsAndOpencoinOpensRewards() throws Exception {
        TestSupport.setOnline(false);
        MainActivityNew a = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        CatalogFragment home = (CatalogFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameFragment);
        TestSupport.waitFor(() -> home.recyclerView.getChildCount() == 2);
        ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(RewardActivityNew.class.getName(), next(a).getComponent().getClassName());
    }

    /** The chosen card is @color/cardview and the others white. */
    private static void highlighted(Activity a, int[] cards, int chosen) {
        for (int card : cards) {
            // Compares resolved colors, so the chosen card must use @color/cardview exactly.
            assertEquals(a.getColor(card == chosen ? R.color.cardview : R.color.white),
                    ((CardView) a.findViewById(card)).getCardBackgroundColor().getDefaultColor());
        }
    }

    private static MainActivityOld old() {
        // Each call builds, creates, starts and resumes a new MainActivityOld.
        return Robolectric.buildActivity(MainActivityOld.class).setup().get();
    }

    private static Intent next(Activity activity) {
        // Removes and returns the oldest started intent, so successive calls see successive
        // starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Clicks a button of the latest dialog with this title; the dialog delivers the click by message. */
    private static void press(String title, int button) {
        dialog(title).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog shown with this title. */
    private static AlertDialog dialog(String title) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from newest to oldest, so a title shown several times resolves to its latest
        // dialog. Dialogs without an alertTitle view are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView view = shown.get(i).findViewById(androidx.appcompat.R.id.alertTitle);
            if (view != null && title.equals(view.getText().toString())) return (AlertDialog) shown.get(i);
        }
        // Fails the test instead of returning null.
        throw new AssertionError("no dialog " + title);
    }
}
