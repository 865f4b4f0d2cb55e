/*
 * Helpers for the Robolectric app run in AppHost. They start a local Python HTTP server for
 * stubs/dataserver, switch the network off through the ConnectivityManager shadow, start launcher
 * entries the way a launcher does, and wait on conditions by driving the main looper. The server
 * is started at most once per JVM and its process is destroyed on JVM shutdown. waitFor pumps the
 * main looper itself, so callers need not idle it.
 */
package com.rennoro.aethermodmcpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: starts the data-server stand-in (stubs/dataserver on 127.0.0.1:8765, the address
 * that config.AdConfig.dataUrl names), switches the network on or off, starts the launcher entries,
 * and runs the main looper until a condition holds.
 */
public final class TestSupport {
    /**
     * The python process started here, or null while this JVM has not started one.
     */
    private static Process server;

    private TestSupport() {
    }

    public static synchronized void startDataServer() throws Exception {
        // Skips the launch if a process was already started here or if anything already accepts
        // connections on the port.
        if (server == null && !listening()) {
            File root = new File(System.getProperty("user.dir"), "stubs/dataserver");
            // Serves the stubs/dataserver folder under the working directory with Python's
            // http.server, bound to loopback only. Output is discarded so that a full pipe can't
            // stall the process.
            server = new ProcessBuilder("python3", "-m", "http.server", "8765", "--bind", "127.0.0.1", "--directory", root.getPath())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            // Destroys the server when the JVM exits, since nothing else stops it.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Polls every 100 ms, for up to 10 s of wall time, until a connection succeeds.
            long deadline = System.currentTimeMillis() + 10000;
            while (!listening()) {
                if (System.currentTimeMillis() > deadline) throw new IllegalStateException("data server did not start");
                Thread.sleep(100);
            }
        }
    }

    private static boolean listening() {
        // A successful connect means the server accepts. try-with-resources closes the socket at
        // once, and any failure counts as not listening.
        try (Socket ignored = new Socket("127.0.0.1", 8765)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Online: Robolectric's default active network. Offline: no active network. */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only going offline changes anything; passing true leaves the current active network as
        // it is.
        if (!online) shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * The package's launcher entries as the package manager resolves them (MAIN / LAUNCHER), each
     * with the intent the launcher starts it with.
     */
    public static List<Intent> launchIntents() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<Intent> entries = new ArrayList<>();
        // setPackage limits the MAIN/LAUNCHER query to this app's own activities.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(new Intent(main).setPackage(app.getPackageName()), 0)) {
            // Each entry gets a fresh copy of the main intent naming its activity, with the
            // new-task and reset flags that a launcher adds.
            entries.add(new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
        }
        return entries;
    }

    /** Starts the activity that the intent names, with that intent, through its whole start. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component. setup() runs create, start, post-create and resume and
        // makes the activity visible before it is returned.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Runs the main looper for the given milliseconds of its clock. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper (where Volley and the tasks deliver), 100 ms of its clock at a time, until
     * the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 15 s limit is wall time, not looper time. The condition is tested before each step,
        // so a condition that is already true returns without idling.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives background threads time to post their results to the looper.
            Thread.sleep(20);
        }
    }
}
