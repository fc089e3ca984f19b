package work.progress;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.Logger;
import androidx.work.ProgressUpdater;

/**
 * Stores the database and task executor as given. The constructor reads neither.
 */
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
}
