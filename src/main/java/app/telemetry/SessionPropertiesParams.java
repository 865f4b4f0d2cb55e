package app.telemetry;

/**
 * The value of a SESSION_PROPERTIES_PARAMS param.
 */
public final class SessionPropertiesParams {
}
