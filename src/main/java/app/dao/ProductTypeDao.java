/*
 * Declares storage for ParentLabelRecord rows and builds replaceAll from two abstract steps,
 * deleting every record and then inserting the given list; a subclass may wrap both in one
 * transaction.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.ParentLabelRecord;

import java.util.List;

public abstract class ProductTypeDao {

    public abstract void insert(List<ParentLabelRecord> list);

    public abstract void deleteAll();

    public void replaceAll(List<ParentLabelRecord> list) {
        deleteAll();
        insert(list);
    }

    public abstract LiveData<List<ParentLabelRecord>> getAll();

    public abstract LiveData<List<ParentLabelRecord>> getAllAsync();
}
