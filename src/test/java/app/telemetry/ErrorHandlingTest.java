/*
 * Robolectric tests of the uncaught-exception chain built by ErrorHandlerRegistry and of
 * SafeRunnable's failure path. These tests change static state: the default handler,
 * Analytics.initialized and AdConfig.enabled. That state is put back after each test so that one
 * test can't affect the next.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import config.AdConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlingTest {

    /**
     * Read when the test instance is built, before any test replaces the default handler.
     */
    private final Thread.UncaughtExceptionHandler savedDefault = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(savedDefault);
        Analytics.initialized.set(false);
        AdConfig.enabled = true;
    }

    @Test
    public void everyHandlerThenThePreviousDefaultSeesTheException() {
        List<String> seen = new ArrayList<>();
        // Installed before the registry is created, so the registry's chain must pass the
        // exception on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> seen.add("previous"));
        ErrorHandlerRegistry registry = new ErrorHandlerRegistry();
        Thread.UncaughtExceptionHandler throwing = (thread, error) -> {
            seen.add("throwing");
            throw new IllegalStateException();
        };
        Thread.UncaughtExceptionHandler recording = (thread, error) -> seen.add("recording");
        // Registered handlers are the keys of the handlers map; this test doesn't use the null
        // values.
        registry.handlers.put(throwing, null);
        registry.handlers.put(recording, null);
        // The throwing handler's exception must not stop the others. All three run: the two
        // registered handlers in either order, and the previous default last.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
        assertEquals(3, seen.size());
        assertTrue(seen.containsAll(Arrays.asList("throwing", "recording")));
        assertEquals("previous", seen.get(2));
    }

    @Test
    public void safeRunnableLogsAndReportsOnlyWhenAnalyticsIsInitializedAndEnabled() {
        SafeRunnable failing = new SafeRunnable() {
            @Override
            public void execute() throws Exception {
                throw new IOException("disk");
            }
        };
        // This is the live event list, so events queued by later runs show up in it.
        List<Analytics.ErrorEvent> queued = Analytics.getEventQueue().events;
        queued.clear();
        failing.run();
        // With analytics not initialized, the failure is still logged as a warning under the
        // Telemetry tag, with the exception's class and message.
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("Telemetry").get(0);
        assertTrue(logged.type == Log.WARN && logged.msg.contains("IOException: disk"));
        Analytics.initialized.set(true);
        AdConfig.enabled = false;
        failing.run();
        // The list is still empty after both runs, so neither an uninitialized nor a disabled
        // setup queues an error.
        assertTrue(queued.isEmpty());
        AdConfig.enabled = true;
        failing.run();
        assertEquals(1, queued.size());
        // Once analytics is initialized and enabled, one event is queued under the
        // SafeRunnableException id, carrying the original IOException.
        assertEquals("SafeRunnableException", queued.get(0).errorId);
        assertTrue(queued.get(0).throwable instanceof IOException);
    }
}
