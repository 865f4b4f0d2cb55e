/*
 * Robolectric tests of EventRouter, which turns a payload of a numbered kind into a Param frame
 * and hands it to the pipeline storage of TaskScheduler. The tests read the frames back from that
 * shared storage, so each test first empties it and clears the crash sink. Once a crash sink is
 * set, uncaught errors go to it instead of to storage.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import consent.ConsentData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventRouterTest {

    /**
     * The singleton's storage outlives a test instance, which is why setUp clears it.
     */
    private final TaskScheduler.Storage storage = TaskScheduler.getInstance().pipeline.storage;

    @Before
    public void setUp() {
        storage.frames.clear();
        storage.crashSink = null;
        AppContext.context = RuntimeEnvironment.getApplication();
    }

    private static void route(int kind, Object payload) {
        // A new router is made for every payload; only state kept outside the instance, such as
        // the error ids, carries over.
        new EventRouter(kind).onEvent(payload);
    }

    /** The value of the last scheduled frame, checked to be of the given type. */
    private Object last(ParamType type) {
        // Fails with IndexOutOfBoundsException if nothing was scheduled.
        Param frame = storage.frames.get(storage.frames.size() - 1);
        assertEquals(type, frame.getType());
        return frame.getValue();
    }

    @Test
    public void eachKindReachesTheScheduler() {
        route(0, new SizeInfo(new SizeInfo.Length(1080), new SizeInfo.Length(1920)));
        // Kind 0 turns a 1080 by 1920 size into dimensions whose second value is the height, 1920.
        assertEquals(1920, ((Dimensions) last(ParamType.DIMENSIONS)).second);
        route(1, new ConsentData());
        assertTrue(last(ParamType.CONSENT) instanceof FrameEvent);
        // An identity with a null id and an empty name is dropped; one with a name yields a
        // property update.
        route(3, new UserIdentity(null, ""));
        route(3, new UserIdentity("", "ann"));
        assertEquals("ann", ((PropertyUpdate) last(ParamType.PROPERTY_UPDATE)).userName);
        route(4, new LocationUpdate(true, false, null));
        last(ParamType.LOCATION);
        ReportInfo info = new ReportInfo();
        route(6, info);
        assertSame(info, ((ReportRequest) last(ParamType.REPORT_REQUEST)).info);
        route(7, new SessionInfoData(5, new ActivityRecord("Main", true), true, 2));
        // Kind 7 with these arguments must yield session type 3.
        assertEquals(3, ((SessionInfoParams) last(ParamType.SESSION_INFO)).sessionType);
        route(8, new StateSnapshotRequest(true, new ActivityRecord("Main", true)));
        Map<String, ?> start = ((SystemInfoData) last(ParamType.SYSTEM_INFO)).values;
        // A starting snapshot carries the activity name as a value map, plus the boot and battery
        // entries. A closing snapshot with no record has neither.
        assertEquals(SystemInfoEvent.valueMap("Main"), start.get("instantapp.name"));
        assertTrue(start.containsKey("boot.time") && start.containsKey("battery.charging.start"));
        route(8, new StateSnapshotRequest(false, null));
        Map<String, ?> end = ((SystemInfoData) last(ParamType.SYSTEM_INFO)).values;
        assertFalse(end.containsKey("boot.time") || end.containsKey("instantapp.name"));
        // Kind 42 carries a time zone string and yields a TIME_ZONE frame.
        route(42, "UTC");
        assertEquals("UTC", ((SystemInfoData) last(ParamType.TIME_ZONE)).timeZone);
        // Nine frames: one each for dimensions, consent, property update, location, report,
        // session info and time zone, plus two system-info snapshots.
        assertEquals(9, storage.frames.size()); // none for the identity without id and name
    }

    @Test
    public void nullConsentErrorReportAndRequestsSendNothing() {
        for (int kind : new int[] {1, 2, 6, 7, 8}) {
            // A null payload for any of these kinds must be ignored, with no exception and no
            // frame.
            route(kind, null);
        }
        assertTrue(storage.frames.isEmpty());
    }

    @Test
    public void uncaughtErrorFramesGoToTheCrashSinkWhenSet() {
        Throwable cause = new IllegalStateException();
        Throwable thrown = new RuntimeException(cause);
        List<String> crumbs = Arrays.asList("opened");
        route(2, new ErrorData("caught", 1L, "main", "boom", thrown, null, null, crumbs));
        ErrorFrameData caught = (ErrorFrameData) last(ParamType.ERROR_FRAME);
        // The caught error gets type 2 and loses its breadcrumbs.
        assertEquals(2, caught.errorType);
        assertNull(caught.breadcrumbs);
        String blankLine = Constants.LINE_SEPARATOR + Constants.LINE_SEPARATOR;
        // The cause's trace follows a blank line made of two LINE_SEPARATOR values and begins with
        // Caused by and the cause's top frame.
        assertTrue(caught.stackTrace.contains(blankLine + "Caused by: " + cause.getStackTrace()[0]));

        ErrorData uncaught = new ErrorData("uncaught", 2L, "main", "crash", thrown, null, null, crumbs);
        // With no crash sink set, this uncaught error adds no frame to storage.
        route(2, uncaught);
        List<Param> crashes = new ArrayList<>();
        storage.crashSink = crashes::add;
        route(2, uncaught);
        // Storage still holds only the caught frame, because the second uncaught error went to the
        // sink.
        assertEquals(1, storage.frames.size());
        ErrorFrameData crash = (ErrorFrameData) crashes.get(0).getValue();
        assertEquals(3, crash.errorType);
        assertEquals(crumbs, crash.breadcrumbs);
        // The crash's id is the caught id plus two, so the uncaught error routed without a sink
        // still used up an id.
        assertEquals(caught.errorId + 2, crash.errorId);

        route(2, new ErrorData("native", 3L, "main", "signal", null, null, null, null));
        // A native error with no throwable also gets type 3, but it lands in storage, not in the
        // sink.
        assertEquals(3, ((ErrorFrameData) last(ParamType.ERROR_FRAME)).errorType);
    }

    @Test
    public void moreThanTenOriginParamsCollapseToTheLimitEntry() {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < 9; i++) {
            params.put("key" + i, "value");
        }
        route(5, new OriginEvent(params));
        // Nine parameters come out as ten, because the router adds one entry.
        assertEquals(10, ((OriginParams) last(ParamType.ORIGIN_ATTRIBUTE)).params.size());
        params.put("key9", "value");
        params.put("key10", "value");
        route(5, new OriginEvent(params));
        // Eleven parameters plus that added entry make twelve, which is over the limit of ten. The
        // map is therefore replaced by a single entry holding the count 12.
        assertEquals(Collections.singletonMap("fl.parameter.limit.exceeded", "12"),
                ((OriginParams) last(ParamType.ORIGIN_ATTRIBUTE)).params);
    }
}
