/*
 * Abstract access to LinkedLabelRecord rows: replaceAll clears the store with deleteAll and then
 * inserts the given list, and getAll returns LiveData.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.LinkedLabelRecord;

import java.util.List;

public abstract class OrderDao {
    public void replaceAll(List<LinkedLabelRecord> items) {
        deleteAll();
        insert(items);
    }

    public abstract LiveData<List<LinkedLabelRecord>> getAll();

    public abstract void insert(List<LinkedLabelRecord> items);

    public abstract void deleteAll();
}
