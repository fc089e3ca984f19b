package app.scheduler.android;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.Scheduler;

/**
 * Gives the {@link Scheduler} that runs work on the Android main thread.
 */
public final class AndroidSchedulers {
    /**
     * The Callable defers creating the scheduler. MainThreadHolder is initialised only when its
     * field is first read.
     */
    private static final Scheduler mainThread = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override public Scheduler call() {
            return MainThreadHolder.scheduler;
        }
    });

    /** A {@link Scheduler} which executes actions on the Android UI thread. */
    public static Scheduler getMainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainThread);
    }

    private static final class MainThreadHolder {
        /**
         * false means messages are sent synchronously, so they wait behind Looper sync barriers.
         */
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
