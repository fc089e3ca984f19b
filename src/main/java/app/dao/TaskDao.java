/*
 * Abstract access to SerialLabelRecord rows: replaceAll empties the store with deleteAll and then
 * inserts the given list, and getAll returns LiveData.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.SerialLabelRecord;

import java.util.List;

public abstract class TaskDao {
    public void replaceAll(List<SerialLabelRecord> items) {
        deleteAll();
        insert(items);
    }

    public abstract LiveData<List<SerialLabelRecord>> getAll();

    public abstract void insert(List<SerialLabelRecord> items);

    public abstract void deleteAll();
}
