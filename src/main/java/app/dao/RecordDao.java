/*
 * Abstract contract for storing FlaggedDatedRecord rows: insert one, list all, or delete a batch
 * by ids.
 */
package app.dao;

import app.model2.FlaggedDatedRecord;

import java.util.List;

/**
 * Records DAO
 *
 */
public abstract class RecordDao {
    public abstract void insert(FlaggedDatedRecord record);

    public abstract List<FlaggedDatedRecord> getAll();

    public abstract void deleteByIds(List<Long> ids);
}
