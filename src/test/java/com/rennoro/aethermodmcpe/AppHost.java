package com.rennoro.aethermodmcpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennoro.aethermodmcpe.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Starts the app in its host (README): the data-server stand-in runs, SplashActivity is launched
 * with the launcher intent, and the screen it reaches is printed with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        TestSupport.startDataServer();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TestSupport.waitFor(splash::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getName() + "\n");
        texts(screen.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
