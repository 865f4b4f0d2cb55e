/*
 * A ParamEvent of type ERROR_FRAME carrying ErrorFrameData; the static counter is shared by every
 * error frame.
 */
package app.telemetry;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The frame for one error; counter gives the error ids.
 */
public final class ErrorFrame extends ParamEvent {
    public static final AtomicInteger counter = new AtomicInteger();

    public ErrorFrame(ErrorFrameData errorFrameData) {
        super(errorFrameData);
    }

    @Override
    public final ParamType getType() {
        return ParamType.ERROR_FRAME;
    }
}
