/*
 * Robolectric tests drive SplashActivity through three start paths. Online, it must switch
 * AdConfig.coinMode from "0" to "1" and start MainActivityOld, which then shows the balance stored
 * in the "Settings" preferences. On an error answer handed straight to SplashErrorListener, it
 * must toast the message and still move on. Offline, a "Bad Connection" dialog must reload or
 * close the splash. The tests share static state through AdConfig and TestSupport, so each sets
 * what it needs before building the activity, and badConnection() works only after setup() has
 * shown the dialog.
 */
package com.rennoro.aethermodmcpe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.rennoro.aethermodmcpe.R;
import com.rennoro.aethermodmcpe.TestSupport;
import com.rennoro.aethermodmcpe.ui.old.MainActivityOld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.AdConfig;
import listeners.SplashErrorListener;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void onlineSplashReachesTheOldMainScreenWithTheStoredBalanceAndCards() throws Exception {
        TestSupport.startDataServer();
        AdConfig.coinMode = "0";
        // commit() writes synchronously, so the id 340 is stored before the splash starts; the
        // main screen must later show it as "340".
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putInt("id", 340).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The hand-off is not immediate, so the test waits on isFinishing before it reads the
        // started intent.
        TestSupport.waitFor(splash::isFinishing);
        assertEquals("1", AdConfig.coinMode);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityOld.class.getName(), next.getComponent().getClassName());

        // Building the main screen from the splash's own intent keeps whatever extras the splash
        // put in it.
        MainActivityOld main = Robolectric.buildActivity(MainActivityOld.class, next).setup().get();
        assertEquals("340", ((TextView) main.findViewById(R.id.txtCoins)).getText().toString());
        for (int card : new int[] {R.id.cd_adds, R.id.cd_map, R.id.cd_more, R.id.cd_share, R.id.cd_rate, R.id.layRewards}) {
            assertEquals(View.VISIBLE, main.findViewById(card).getVisibility());
        }
    }

    @Test
    public void anErrorAnswerTellsTheUserAndStillGoesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        new SplashErrorListener(splash).onErrorResponse(new VolleyError("refused"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
        // The finish and the hand-off to MainActivityOld are checked only after 2000 ms of idle
        // time.
        TestSupport.idle(2000);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivityOld.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineSplashOffersCloseAndReload() {
        TestSupport.setOnline(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = badConnection();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle(0);
        // The negative button reloads: the next activity started is SplashActivity itself.
        assertEquals(SplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A fresh activity shows a fresh dialog; its positive button closes by finishing the
        // activity.
        badConnection().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(0);
        assertTrue(again.isFinishing());
    }

    private static AlertDialog badConnection() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The appcompat alertTitle id is needed because the dialog is an androidx AlertDialog, not
        // the framework one.
        assertEquals("Bad Connection", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return (AlertDialog) dialog;
    }
}
