/*
 * Abstract access to RangeMetricRecord rows: subclasses supply the storage through the abstract
 * insert, delete, query and update methods, and the two concrete helpers only fix the order of
 * those calls. Reads come back as LiveData, while writes return nothing.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.RangeMetricRecord;

import java.util.List;

public abstract class DistributorBaseDao {
    /**
     * Runs deleteById for the id before insert, so both calls reach the subclass in that order.
     */
    public void replaceById(Long id, RangeMetricRecord item) {
        deleteById(id);
        insert(item);
    }

    /**
     * Clears everything with deleteAll before insertAll, so the stored rows end up as exactly the
     * given list.
     */
    public void replaceAll(List<RangeMetricRecord> items) {
        deleteAll();
        insertAll(items);
    }

    public abstract LiveData<RangeMetricRecord> getById(Long id);

    public abstract void insert(RangeMetricRecord item);

    public abstract void insertAll(List<RangeMetricRecord> items);

    public abstract void deleteById(Long id);

    public abstract void deleteAll();

    public abstract LiveData<List<RangeMetricRecord>> findByIdAndLabel(Long id, String name);

    public abstract LiveData<List<RangeMetricRecord>> getByIds(List<Long> ids);

    public abstract LiveData<List<RangeMetricRecord>> findByIdsFiltered(List<Long> ids, Boolean includeInternal, String sortNewestFirst);

    public abstract LiveData<String> getLabels();

    public abstract void updateFull(Long id, String name, String code, Double value, String label);

    public abstract void updateDetails(Long id, String name, Double value, String code);
}
