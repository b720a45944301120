/*
 * Tests HandlerExecutor and CallbackTask with Robolectric's paused main looper. Work sent through
 * a Handler stays queued until the looper is idled, which shows it was posted rather than run
 * inline.
 */
package util.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * The executors the face parts hand their work and results to: a task runs on the handler's
 * looper, a quitting looper refuses it, and a callable's result (null when it throws) comes back
 * through the handler.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlerExecutorTest {

    @Test
    public void runsOnTheHandlersLooperAndRefusesOnceItQuits() {
        Handler main = new Handler(Looper.getMainLooper());
        List<Looper> ranOn = new ArrayList<>();
        new HandlerExecutor(main).execute(() -> ranOn.add(Looper.myLooper()));
        // Not yet run, because execute only posted the task.
        assertTrue(ranOn.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The task ran on the main looper.
        assertEquals(Looper.getMainLooper(), ranOn.get(0));

        HandlerThread thread = new HandlerThread("quit");
        thread.start();
        Looper quitting = thread.getLooper();
        // The looper quits before execute, so posting to it fails; the test expects a
        // RejectedExecutionException.
        quitting.quit();
        try {
            new HandlerExecutor(new Handler(quitting)).execute(() -> { });
            throw new AssertionError("a quitting looper took the task");
        } catch (RejectedExecutionException expected) {
            // refused, not dropped
        }
    }

    @Test
    public void callbackTaskDeliversTheResultOrNullThroughTheHandler() {
        Handler main = new Handler(Looper.getMainLooper());
        List<Object> results = new ArrayList<>();
        // run() calls the callable at once, but the result reaches the consumer only through the
        // handler.
        new CallbackTask<>(main, () -> "done", results::add).run();
        // A callable that throws delivers null instead of an exception.
        new CallbackTask<String>(main, () -> { throw new IllegalStateException(); }, results::add).run();
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("done", results.get(0));
        // Results arrive in posting order: the value first, then null.
        assertNull(results.get(1));
    }
}
