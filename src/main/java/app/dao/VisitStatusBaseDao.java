/*
 * Abstract store for FlaggedTitleRecord lists: one insert, one delete and four LiveData reads,
 * plus a concrete replaceAll composed from deleteAll and insert.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.FlaggedTitleRecord;

import java.util.List;

public abstract class VisitStatusBaseDao {
  public abstract void insert(final List<FlaggedTitleRecord> list);

  public abstract LiveData<List<FlaggedTitleRecord>> getAll();

  public abstract LiveData<List<FlaggedTitleRecord>> getForProjects();

  public abstract LiveData<List<FlaggedTitleRecord>> getForCustomers();

  public abstract LiveData<List<FlaggedTitleRecord>> getForDistributors();

  public abstract void deleteAll();

  /**
   * Order matters: deleteAll runs first so that it does not wipe the list that was just inserted.
   */
  public void replaceAll(final List<FlaggedTitleRecord> list) {
    deleteAll();
    insert(list);
  }
}
