/*
 * Runs the app under Robolectric the way a launcher would and prints what its first real screen
 * shows. Each launcher entry from TestSupport is set up in full with its own intent. A splash
 * screen is waited out, and the activity it started is set up in its place. The looper is pumped
 * until every visible list has items, and then the screen's class and its visible non-empty texts
 * are printed.
 */
package com.rennoro.aethermodmcpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoro.aethermodmcpe.ui.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Starts the app in its host (README): the data-server stand-in runs, each launcher entry of the
 * package is started with its launch intent as the launcher does, and the screen it reaches (the
 * splash hands on to the old main screen) is printed with its visible texts once its lists are filled.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        TestSupport.startDataServer();
        Robolectric.setupContentProvider(PicassoProvider.class); // the provider Robolectric does not create
        Application app = RuntimeEnvironment.getApplication();
        // If there are no launcher entries, nothing is printed and the test still passes.
        for (Intent launch : TestSupport.launchIntents()) {
            Activity screen = TestSupport.start(launch);
            if (screen instanceof SplashActivity) {
                // The splash is done once it finishes itself. The activity it started is then
                // taken from the app's started-activity queue and set up; if the splash started
                // none, start receives null and fails.
                TestSupport.waitFor(screen::isFinishing);
                screen = TestSupport.start(shadowOf(app).getNextStartedActivity());
            }
            View root = screen.getWindow().getDecorView();
            // The wait is on the whole decor view, so lists that are filled later by looper
            // callbacks count before the texts are read.
            TestSupport.waitFor(() -> filled(root));
            StringBuilder out = new StringBuilder("Launcher entry: " + launch.getComponent().getClassName() + "\n");
            out.append("Screen: ").append(screen.getClass().getName()).append('\n');
            texts(root, out);
            System.out.println(out);
        }
    }

    /** Whether every visible list of the view has its items. */
    private static boolean filled(View view) {
        // Hidden subtrees never block the wait, even if they contain empty lists.
        if (view.getVisibility() != View.VISIBLE) return true;
        // A RecyclerView counts as filled once it has one child view; its children are not
        // searched further.
        if (view instanceof RecyclerView) return ((RecyclerView) view).getChildCount() > 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!filled(((ViewGroup) view).getChildAt(i))) return false;
            }
        }
        return true;
    }

    private static void texts(View view, StringBuilder out) {
        // Walks depth-first, parent before children. Hidden views and their whole subtree are
        // skipped, and buttons and other TextView subclasses are printed too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
