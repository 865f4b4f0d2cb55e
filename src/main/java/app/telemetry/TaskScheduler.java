/*
 * Collects scheduled params in one process-wide instance: schedule appends each param to the
 * storage list inside the pipeline, where frames stay in call order.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes the frames that EventRouter builds and keeps them in its pipeline's storage, on the device.
 */
public final class TaskScheduler {
    private static TaskScheduler instance;
    public final Pipeline pipeline = new Pipeline();

    /**
     * Synchronized lazy creation, so every caller gets the same instance and the same frames list.
     */
    public static synchronized TaskScheduler getInstance() {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    public void schedule(Param param) {
        pipeline.storage.frames.add(param);
    }

    /**
     * The way a scheduled frame goes; it ends in storage.
     */
    public static final class Pipeline {
        public final Storage storage = new Storage();
    }

    /**
     * The scheduled frames, and the sink that takes crash frames (none until one is set).
     */
    public static final class Storage {
        public final List<Param> frames = Collections.synchronizedList(new ArrayList<>());
        /**
         * Non-final and null until assigned from outside.
         */
        public FrameSink crashSink;
    }
}
