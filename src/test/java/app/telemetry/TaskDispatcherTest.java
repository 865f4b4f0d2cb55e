/*
 * Plain JUnit tests of how TaskDispatcher passes work along its parent chain to an
 * ExecutorDispatcher. A task the dispatcher does not take goes up to the parent, whose
 * single-thread pool runs it off the test thread. With no parent, or when a ChainedTask is run
 * directly, the task runs on the caller.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class TaskDispatcherTest {

    /**
     * One worker thread and an unbounded queue; getTaskCount shows whether anything reached the
     * pool.
     */
    private final ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private final ExecutorDispatcher root = new ExecutorDispatcher(pool);
    /**
     * JUnit builds the instance on the thread that runs the test, so this is the test thread.
     */
    private final Thread caller = Thread.currentThread();
    /**
     * volatile because the pool thread writes it and the test thread reads it.
     */
    private volatile Thread ranOn;

    @After
    public void tearDown() {
        // Stops the worker so that a test's pool thread does not outlive it.
        pool.shutdownNow();
    }

    /** A dispatcher that takes no task itself. */
    private static TaskDispatcher declining(ExecutorDispatcher parent) {
        return new TaskDispatcher(parent, false) {
            // Every method refuses or ignores work, so any task must be taken by the parent or run
            // inline.
            @Override public void discard(Event event) { }
            @Override public void execute(Runnable runnable) { }
            @Override public Future<Void> submit(Runnable runnable) { return null; }
            @Override public boolean tryExecute(Runnable runnable) { return false; }
        };
    }

    @Test
    public void untakenTaskGoesUpTheChainElseRunsOnTheCaller() throws Exception {
        TaskDispatcher owner = declining(root);
        CountDownLatch done = new CountDownLatch(1);
        owner.dispatchToChain(() -> {
            ranOn = Thread.currentThread();
            done.countDown();
        });
        // Waiting on the latch means ranOn is read only after the pool has run the task.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(caller, ranOn);

        TaskDispatcher.ChainedTask task = owner.new ChainedTask(() -> ranOn = Thread.currentThread());
        // Running a ChainedTask directly executes it on the calling thread.
        task.run();
        assertSame(caller, ranOn);

        // With no parent to take it, the task runs inline.
        declining(null).dispatchToChain(() -> ranOn = Thread.currentThread());
        assertSame(caller, ranOn);
    }

    @Test
    public void noOpTaskRunsInlineOthersOnTheExecutor() throws Exception {
        TaskDispatcher.ChainedTask noOp = root.new ChainedTask(TaskDispatcher.naTask);
        // The no-op task is handled inline: it is done at once and nothing is sent to the pool.
        assertTrue(root.dispatch(noOp));
        assertTrue(noOp.isDone());
        assertEquals(0, pool.getTaskCount());

        root.submit(() -> ranOn = Thread.currentThread()).get(5, TimeUnit.SECONDS);
        assertNotSame(caller, ranOn);

        pool.shutdown();
        // After shutdown, the executor refuses new work and dispatch reports false.
        assertFalse(root.dispatch(root.new ChainedTask(() -> { })));
    }
}
