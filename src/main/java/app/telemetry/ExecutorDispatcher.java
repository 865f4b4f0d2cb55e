/*
 * Hands ChainedTasks to a thread pool, except the no-op task, which runs on the caller's thread.
 */
package app.telemetry;

import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorDispatcher extends Dispatcher {

    public Executor executor;

    static {
        new Timer("ExecutorQueue Global Timer", true);
    }

    public ExecutorDispatcher(ThreadPoolExecutor threadPoolExecutor) {
        this.executor = threadPoolExecutor;
    }

    @Override
    public final synchronized boolean dispatch(TaskDispatcher.ChainedTask chainedTask) {
        boolean noOpTask;
        try {
            // State is read under the task's lock, which ChainedTask.run also holds while it
            // changes the state.
            synchronized (chainedTask) {
                noOpTask = chainedTask.state == 0;
            }
            if (noOpTask) {
                chainedTask.run();
            } else {
                this.executor.execute(chainedTask);
            }
            return true;
        } catch (Exception e) {
            // A failure to run or hand off, such as the pool rejecting the task, is returned as
            // false rather than thrown.
            return false;
        }
    }
}
