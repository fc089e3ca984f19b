/*
 * Stores progress data for a WorkManager job in the work database. updateProgress runs on the task
 * executor's background thread inside a database transaction. It reads the work spec and inserts a
 * WorkProgress row only when the job is RUNNING. The returned future completes normally both after
 * an insert and after an ignored update.
 */
package work.progress;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.Logger;
import androidx.work.ProgressUpdater;
import androidx.work.Data;
import androidx.work.WorkInfo;

import java.util.UUID;

public class WorkProgressUpdater implements ProgressUpdater {

  static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");

  final WorkDatabase database;

  final TaskExecutor taskExecutor;

  public WorkProgressUpdater(
      WorkDatabase workDatabase,
      TaskExecutor taskExecutor) {

    database = workDatabase;
    this.taskExecutor = taskExecutor;
  }

  /**
   * Stores the progress of running work off the caller's thread. Work that is not running keeps
   * no progress; failures reach the caller only through the returned future.
   */
  @Override
  public ListenableFuture<Void> updateProgress(final Context context,
      final UUID id,
      final Data data) {
    final SettableFuture<Void> future = SettableFuture.create();
    taskExecutor.executeOnBackgroundThread(new Runnable() {
      @Override
      public void run() {
        String workSpecId = id.toString();
        // The state read and the insert share one transaction. endTransaction in finally closes it
        // on every path, and when setTransactionSuccessful was not reached the changes are rolled
        // back.
        database.beginTransaction();
        try {
          WorkSpec workSpec = database.workSpecDao().getWorkSpec(workSpecId);
          // A missing spec is handled the same way as one that is not running: a warning is logged
          // and no row is written.
          if (workSpec != null && workSpec.state == WorkInfo.State.RUNNING) {
            database.workProgressDao().insert(new WorkProgress(workSpecId, data));
          } else {
            Logger.get().warning(TAG, String.format(
                "Ignoring setProgressAsync(...). WorkSpec (%s) is not in a RUNNING state.", workSpecId));
          }
          future.set(null);
          database.setTransactionSuccessful();
        } catch (Throwable throwable) {
          // Errors from the read, insert or log fail the future, and because they skip
          // setTransactionSuccessful, nothing is committed.
          future.setException(throwable);
        } finally {
          database.endTransaction();
        }
      }
    });
    return future;
  }
}
