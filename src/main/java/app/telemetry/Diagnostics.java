/*
 * A shared id-to-name map; register adds or replaces an entry under the class lock.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the diagnostic counters, by id.
 */
public final class Diagnostics {
    public static final Map<Integer, String> names = new HashMap<>();

    public static synchronized void register(int id, String name) {
        names.put(id, name);
    }
}
