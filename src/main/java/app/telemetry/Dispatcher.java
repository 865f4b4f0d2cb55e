/*
 * Turns each runnable into a ChainedTask and hands it to the subclass's dispatch, whose boolean
 * says whether it took the task.
 */
package app.telemetry;

import java.util.concurrent.Future;

/**
 * A root dispatcher (no parent) that hands each task on at once through dispatch, so it keeps
 * nothing to discard. From the chain it takes plain runnables, wrapped in its own task; a task that
 * is already a ChainedTask is declined, so it runs on the thread that runs it instead of being
 * handed round again.
 */
public abstract class Dispatcher extends TaskDispatcher {
    public Dispatcher() {
        super(null, false);
    }

    public abstract boolean dispatch(TaskDispatcher.ChainedTask chainedTask);

    @Override
    public void discard(Event event) {
    }

    @Override
    public void execute(Runnable runnable) {
        // execute drops dispatch's answer; tryExecute is the path that reports it.
        dispatch(new ChainedTask(runnable));
    }

    @Override
    public Future<Void> submit(Runnable runnable) {
        ChainedTask chainedTask = new ChainedTask(runnable);
        dispatch(chainedTask);
        // The ChainedTask is itself the returned Future, so the caller holds the very task
        // dispatch was given.
        return chainedTask;
    }

    @Override
    public boolean tryExecute(Runnable runnable) {
        return !(runnable instanceof ChainedTask) && dispatch(new ChainedTask(runnable));
    }
}
