/*
 * Filter for session-properties params, with a shared static set and a limit of 10; params of any
 * other type are accepted.
 */
package app.telemetry;

import java.util.HashSet;

public final class SessionPropertiesFilter implements ParamFilter {

    /**
     * Static, so the set is shared by all instances and emptied by reset.
     */
    public static final HashSet properties = new HashSet();

    @Override
    public final void reset() {
        properties.clear();
    }

    @Override
    public final ParamFilter.FilterResult filter(Param param) {
        if (!param.getType().equals(ParamType.SESSION_PROPERTIES_PARAMS)) {
            return ParamFilter.ACCEPT;
        }
        ((SessionPropertiesParams) param.getValue()).getClass();
        if (properties.size() >= 10 && !properties.contains(null)) {
            Logger.logMessage(5, "MaxSessionPropertiesParams exceeded: ".concat(String.valueOf(10)));
            return ParamFilter.SESSION_PROPERTIES_LIMIT;
        }
        properties.add(null);
        return ParamFilter.ACCEPT;
    }
}
