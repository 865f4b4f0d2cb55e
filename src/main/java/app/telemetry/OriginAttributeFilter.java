/*
 * Limits distinct origin ids across all origin-attribute params to 10; params of other types pass
 * unchanged.
 */
package app.telemetry;

import java.util.HashSet;

public final class OriginAttributeFilter implements ParamFilter {
    /**
     * Static, so the set is shared by every instance and cleared by reset on any of them.
     */
    public static final HashSet origins = new HashSet();

    @Override
    public final void reset() {
        origins.clear();
    }

    @Override
    public final ParamFilter.FilterResult filter(Param param) {
        if (!param.getType().equals(ParamType.ORIGIN_ATTRIBUTE)) {
            return ParamFilter.ACCEPT;
        }
        String str = ((OriginParams) param.getValue()).originId;
        // Ids already seen are always accepted; an 11th distinct id is refused until reset.
        if (origins.size() >= 10 && !origins.contains(str)) {
            Logger.logMessage(5, "MaxOrigins exceeded: ".concat(String.valueOf(origins.size())));
            return ParamFilter.ORIGIN_LIMIT;
        }
        origins.add(str);
        return ParamFilter.ACCEPT;
    }
}
