/*
 * Runs RxJava work on an Android Handler's thread, with an optional delay. scheduleDirect wraps
 * each task in a ScheduledRunnable and posts it with a delay. createWorker returns a HandlerWorker
 * that sends Messages tagged with that worker, so disposing the worker removes all of its pending
 * tasks at once. The async flag marks worker messages as asynchronous. Exceptions thrown by a task
 * go to RxJavaPlugins.onError instead of propagating into the Handler's looper.
 */
package app.scheduler.android;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

/**
 * {@link Scheduler} which posts {@link Runnable} instances to
 * a specified {@link Handler}.
 */
final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    /**
     * When true, every message sent by a worker is marked asynchronous; scheduleDirect does not
     * read it.
     */
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // Lets a registered RxJava hook wrap the task before it is posted.
        run = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        // The delay becomes milliseconds for the Handler, e.g. 2 SECONDS posts with 2000.
        handler.postDelayed(scheduled, unit.toMillis(delay));

        return scheduled;
    }

    /**
     * Represents a cancellable task of {@link Handler#post(Runnable)}.
     * Calling {@link #dispose()} will unschedule this runnable.
     */
    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final    Handler  handler;
        private final    Runnable delegate;
        private volatile boolean  disposed;

        ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override public void dispose() {
            // Removes the task if it is still pending; a run that has already started is not
            // interrupted.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override public boolean isDisposed() {
            return disposed;
        }

        @Override public void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                // A failure is handed to the global RxJava error handler rather than thrown on the
                // Handler thread.
                RxJavaPlugins.onError(t);
            }
        }
    }

    /**
     * Worker which enqueues {@link Runnable} instances with a specific {@link Handler}.
     */
    private static final class HandlerWorker extends Scheduler.Worker {
        private final    Handler  handler;
        private final    boolean  async;
        private volatile boolean  disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // A disposed worker posts nothing and returns an already-disposed handle.
            if (disposed) {
                return Disposables.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            // The message's callback is the ScheduledRunnable, so the Handler runs it directly
            // when the message is delivered.
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Tag the message with this worker so dispose() can remove it.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }

        @Override public void dispose() {
            disposed = true;
            // Removes every pending callback and message whose obj is this worker, so tasks from
            // other workers on the same Handler stay queued.
            handler.removeCallbacksAndMessages(this);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }
}
