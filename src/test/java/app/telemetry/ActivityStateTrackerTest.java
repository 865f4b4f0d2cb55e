/*
 * Robolectric tests of how ActivityStateTracker combines the instant-app check with activity
 * events from SessionTracker before it sends ActivityRecord states to its listeners.
 * InstantAppCheckTask reads the app context and hands its result to the tracker. Events delivered
 * through the session can then fill in the activity name.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityStateTrackerTest {

    private final SessionTracker session = new SessionTracker();
    /**
     * The tracker is built on this session, which is how session.notifyState reaches it in the
     * tests.
     */
    private final ActivityStateTracker tracker = new ActivityStateTracker(session);
    private final List<ActivityRecord> sent = new ArrayList<>();

    @Before
    public void setUp() {
        // Every state sent is collected in order; the cast fails the test if a listener receives
        // anything other than an ActivityRecord.
        tracker.addListener(state -> sent.add((ActivityRecord) state));
        // The check task reads AppContext.context; the last test shows that nothing is sent when
        // it is null.
        AppContext.context = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds an event of the given type whose bundle carries the name under activity_name.
     */
    private static ActivityEvent event(int type, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_name", name);
        return new ActivityEvent(type, bundle);
    }

    @Test
    public void ordinaryAppSendsAtOnceWithoutTheNameFromTheFirstTypeOneEvent() {
        new InstantAppCheckTask(tracker).run();
        assertEquals(1, sent.size());
        assertFalse(sent.get(0).instantApp);
        // A type 2 event leaves the name unset; only a type 1 event supplies it.
        session.notifyState(event(2, "Other"));
        assertNull(tracker.activityName);
        session.notifyState(event(1, "Main"));
        // The second type 1 event does not replace the first name. The single record sent during
        // these events still carries a null name.
        session.notifyState(event(1, "Later"));
        assertEquals("Main", tracker.activityName);
        assertEquals(2, sent.size());
        assertNull(sent.get(1).activityName);
    }

    @Test
    public void instantAppSendsOnlyOnceTheNameIsKnown() {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the package's ApplicationInfo as instant through the shadow package manager, so
        // the check reports an instant app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
        new InstantAppCheckTask(tracker).run();
        assertTrue(tracker.instantApp);
        assertTrue(sent.isEmpty());
        // For an instant app, the record waits for the first type 1 event and then goes out once,
        // with both the name and the flag.
        session.notifyState(event(1, "Main"));
        assertEquals(1, sent.size());
        assertEquals("Main", sent.get(0).activityName);
        assertTrue(sent.get(0).instantApp);
    }

    @Test
    public void withoutAContextNothingIsCheckedOrSent() {
        AppContext.context = null;
        new InstantAppCheckTask(tracker).run();
        assertTrue(sent.isEmpty());
    }
}
