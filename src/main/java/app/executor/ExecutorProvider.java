/*
 * Creates the executors once per instance and hands them out through getters. Disk tasks go to the
 * single thread, so they run one at a time in submission order.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Holds a single-thread executor, a fixed pool of three threads and a main-thread executor.
 */
public class ExecutorProvider {
    private final Executor networkExecutor;
    private final Executor diskIoExecutor;
    private final Executor mainThreadExecutor;

    public ExecutorProvider() {
        // Argument order matters here. The private constructor takes the disk executor first, so
        // the single thread becomes the disk executor and the three-thread pool becomes the
        // network executor.
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3), new MainThreadExecutor());
    }

    private ExecutorProvider(Executor diskIoExecutor, Executor networkExecutor,
                             Executor mainThreadExecutor) {
        this.diskIoExecutor = diskIoExecutor;

        this.networkExecutor = networkExecutor;

        this.mainThreadExecutor = mainThreadExecutor;
    }

    public Executor getDiskIoExecutor() {
        return diskIoExecutor;
    }

    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    /**
     * Executor that posts tasks to the main thread
     */
    private static class MainThreadExecutor implements Executor {
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            // post always queues the task on the main looper, so the task never runs inline, even
            // when execute is called from the main thread.
            handler.post(runnable);
        }
    }
}
