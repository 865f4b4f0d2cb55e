/*
 * Base for a chain of dispatchers, each with an optional parent. A ChainedTask asks its owning
 * dispatcher to run it through tryExecute; if that is refused, it tries the parents in turn, and
 * if none accepts it runs on the calling thread. The task's state field stops a re-entrant run()
 * call from dispatching again.
 */
package app.telemetry;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public abstract class TaskDispatcher {

    /**
     * Copied from the parent at construction and false when there is none; flag is set on its own.
     */
    public final boolean inheritedFlag;

    public final TaskDispatcher parent;

    public final boolean flag;

    public class ChainedTask extends FutureTask<Void> {
        public final TaskDispatcher owner = TaskDispatcher.this;

        // 0: the no-op task, 1: waiting, 2: being handed to a dispatcher
        public int state;

        public ChainedTask(Runnable runnable) {
            super(runnable, null);
            // Identity check: only the shared naTask instance gets state 0.
            if (runnable == TaskDispatcher.naTask) {
                this.state = 0;
            } else {
                this.state = 1;
            }
        }

        @Override
        public final synchronized boolean cancel(boolean mayInterruptIfRunning) {
            super.cancel(mayInterruptIfRunning);
            // Always reports success, whatever the underlying cancel returned.
            return true;
        }

        @Override
        public final synchronized void run() {
            if (this.state == 1) {
                // State 2 marks the handoff. If the task re-enters run() on this thread, as when
                // dispatchToChain runs it inline, it runs the wrapped runnable instead of
                // dispatching again.
                this.state = 2;
                if (!this.owner.tryExecute(this)) {
                    this.owner.dispatchToChain(this);
                }
                // Reset to 1 after the handoff, so a later run() call dispatches again.
                this.state = 1;
                return;
            }
            super.run();
        }
    }

    public abstract void discard(Event event) throws CancellationException;

    public abstract void execute(Runnable runnable);

    public void onTaskQueued(ChainedTask chainedTask) {
    }

    public abstract Future<Void> submit(Runnable runnable);

    public abstract boolean tryExecute(Runnable runnable);

    public static Runnable naTask = new Runnable() {
        @Override
        public final void run() {
        }
    };

    public TaskDispatcher(ExecutorDispatcher executorDispatcher, boolean flag) {
        boolean inheritedFlag = false;
        if (executorDispatcher != null) {
            inheritedFlag = executorDispatcher.inheritedFlag;
        }
        this.parent = executorDispatcher;
        this.flag = flag;
        this.inheritedFlag = inheritedFlag;
    }

    public final void dispatchToChain(Runnable runnable) {
        TaskDispatcher taskDispatcher = this.parent;
        if (taskDispatcher != null) {
            // Tries each ancestor from the nearest upward and stops at the first that accepts. A
            // refusing parent with no grandparent leads to the run below on the current thread.
            do {
                if (!taskDispatcher.tryExecute(runnable)) {
                    taskDispatcher = taskDispatcher.parent;
                    if (taskDispatcher == null) {
                        continue;
                    }
                } else {
                    return;
                }
            } while (taskDispatcher != null);
        }
        runnable.run();
    }
}
