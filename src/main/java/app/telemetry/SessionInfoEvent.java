/*
 * Wraps session info params in a parameter event whose type is always SESSION_INFO.
 */
package app.telemetry;

public final class SessionInfoEvent extends ParamEvent {
    public SessionInfoEvent(SessionInfoParams sessionInfoParams) {
        super(sessionInfoParams);
    }

    @Override
    public final ParamType getType() {
        return ParamType.SESSION_INFO;
    }
}
