/*
 * A stateful gate: filter returns ACCEPT or the limit that blocked a param, and reset clears
 * whatever count it keeps.
 */
package app.telemetry;

/**
 * Decides whether a param may be sent; reset starts a new count.
 */
public interface ParamFilter {
    FilterResult ACCEPT = FilterResult.ACCEPT;
    FilterResult ORIGIN_LIMIT = FilterResult.ORIGIN_LIMIT;
    FilterResult SESSION_PROPERTIES_LIMIT = FilterResult.SESSION_PROPERTIES_LIMIT;

    enum FilterResult { ACCEPT, ORIGIN_LIMIT, SESSION_PROPERTIES_LIMIT }

    void reset();

    FilterResult filter(Param param);
}
