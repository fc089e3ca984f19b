/*
 * Abstract contract for storing OwnedLabelRecord lists: replaceAll clears everything and then
 * inserts the new list, in that order, so only the new items remain; subclasses supply the
 * queries.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.OwnedLabelRecord;

import java.util.List;

public abstract class CustomerTypeBaseDao {
    public abstract void insertAll(List<OwnedLabelRecord> items);

    public void replaceAll(List<OwnedLabelRecord> items) {
        deleteAll();
        insertAll(items);
    }

    public abstract void deleteAll();

    public abstract LiveData<List<OwnedLabelRecord>> observeAll();
}
