/*
 * Robolectric tests of the per-session limits in OriginAttributeFilter and
 * SessionPropertiesFilter, and of the JSON from SessionTimingParams. Both filters keep what they
 * have seen in static sets that reset() empties, so each test clears them before use.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamsTest {

    private static Param param(ParamType type, Object value) {
        // An anonymous ParamEvent whose type is fixed by the caller, so a filter can be shown any
        // type with any value.
        return new ParamEvent(value) {
            @Override
            public ParamType getType() {
                return type;
            }
        };
    }

    private static Param origin(String id) {
        // The map is null; only originId matters to the filter.
        OriginParams params = new OriginParams(null);
        params.originId = id;
        // Wraps the params in a DeferredTask tagged with the origin attribute code.
        return new DeferredTask(params, ParamType.ORIGIN_ATTRIBUTE.code);
    }

    @Test
    public void originFilterPassesAtMostTenDistinctOriginsUntilReset() {
        OriginAttributeFilter filter = new OriginAttributeFilter();
        // The origin set is static and may still hold entries from other tests.
        OriginAttributeFilter.origins.clear();
        for (int i = 0; i < 10; i++) {
            assertEquals(ParamFilter.ACCEPT, filter.filter(origin("origin" + i)));
        }
        // An eleventh new origin is refused, while origin3, already counted, passes again.
        assertEquals(ParamFilter.ORIGIN_LIMIT, filter.filter(origin("origin10")));
        assertEquals(ParamFilter.ACCEPT, filter.filter(origin("origin3")));
        filter.reset();
        // After reset the set is empty, so the origin refused before is now accepted.
        assertEquals(ParamFilter.ACCEPT, filter.filter(origin("origin10")));
    }

    @Test
    public void sessionPropertiesFilterCapsAtTenUntilReset() {
        SessionPropertiesFilter filter = new SessionPropertiesFilter();
        Param properties = param(ParamType.SESSION_PROPERTIES_PARAMS, new SessionPropertiesParams());
        filter.reset();
        // filter counts every params value as one entry (null); ten other entries fill the set
        for (int i = 0; i < 10; i++) {
            SessionPropertiesFilter.properties.add("property" + i);
        }
        assertEquals(ParamFilter.SESSION_PROPERTIES_LIMIT, filter.filter(properties));
        filter.reset();
        // reset empties the set again, so the same params now pass.
        assertEquals(ParamFilter.ACCEPT, filter.filter(properties));
    }

    @Test
    public void sessionTimingJsonHasTheEndTimeOnlyWhenNotBeforeTheStart() throws JSONException {
        // The arguments are session id, start time, end time and state. When the end equals the
        // start, the end time is kept.
        JSONObject json = new SessionTimingParams(7, 5000, 5000, 2).toJson();
        assertEquals(7, json.getLong("fl.session.id"));
        assertEquals(5000, json.getLong("fl.session.elapsed.start.time"));
        assertEquals(5000, json.getLong("fl.session.elapsed.end.time"));
        assertEquals(2, json.getInt("fl.session.id.current.state"));
        // An end of 3000, which is before the start of 5000, leaves the end key out.
        assertFalse(new SessionTimingParams(7, 5000, 3000, 2).toJson().has("fl.session.elapsed.end.time"));
    }
}
