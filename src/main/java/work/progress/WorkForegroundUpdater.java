/*
 * Moves a running WorkManager job into a foreground service on request. setForegroundAsync does
 * its work on the task executor's background thread and reports back through a SettableFuture. It
 * reads the job's state from the work spec table, refuses jobs that are unknown or finished, and
 * registers the ForegroundInfo with the ForegroundProcessor. It then starts the system foreground
 * service with an intent. Any throwable, including a failed state check, reaches the caller as the
 * future's exception.
 */
package work.progress;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.Logger;
import androidx.work.WorkInfo;

import java.util.UUID;

public class WorkForegroundUpdater implements ForegroundUpdater {
  private static final String TAG = Logger.tagWithPrefix("WMFgUpdater");

  /**
   * Receives the job id and ForegroundInfo before the service intent is sent.
   */
  final ForegroundProcessor progressTracker;

  final WorkSpecDao workSpecDao;

  private final TaskExecutor taskExecutor;

  public WorkForegroundUpdater(WorkDatabase workDatabase,
      ForegroundProcessor progressTracker,
      TaskExecutor taskExecutor) {
    this.progressTracker = progressTracker;
    this.taskExecutor = taskExecutor;
    this.workSpecDao = workDatabase.workSpecDao();
  }

  /**
   * @return {@link ListenableFuture} that can be used to determine the state of foreground state
   * update request.
   */
  @Override
  public ListenableFuture<Void> setForegroundAsync(final Context context,
      final UUID id,
      final ForegroundInfo foregroundInfo) {
    final SettableFuture<Void> future = SettableFuture.create();
    taskExecutor.executeOnBackgroundThread(new Runnable() {
      @Override
      public void run() {
        try {
          // A future cancelled before the task runs skips all foreground work, and the later
          // set(null) leaves its cancelled state as it is.
          if (!future.isCancelled()) {
            String workSpecId = id.toString();
            WorkInfo.State state = workSpecDao.getState(workSpecId);
            // A null state means there is no work spec with this id. Both that and a finished
            // state fail the future with this exception instead of starting the service.
            if (state == null || state.isFinished()) {
              throw new IllegalStateException(
                  "Calls to setForegroundAsync() must complete before a ListenableWorker"
                      + " signals completion of work by returning an instance of "
                      + "Result."
              );
            }
            progressTracker.startForeground(workSpecId, foregroundInfo);
            // Send an intent to the foreground service
            Intent intent = SystemForegroundDispatcher.createStartForegroundIntent(context, workSpecId, foregroundInfo);
            context.startService(intent);
          }
          future.set(null);
        } catch (Throwable throwable) {
          future.setException(throwable);
        }
      }
    });
    return future;
  }
}
