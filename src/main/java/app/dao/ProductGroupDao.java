/*
 * Abstract data access for product group records, where replaceAll is built from deleteAll
 * followed by insertAll; ProductGroupDaoImpl supplies the Room queries and wraps replaceAll in a
 * transaction.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.SlottedLabelRecord;

import java.util.List;

public abstract class ProductGroupDao {
    public abstract void insertAll(List<SlottedLabelRecord> groups);

    public abstract void deleteAll();

    // Clears the table, then inserts the given groups.
    public void replaceAll(List<SlottedLabelRecord> groups) {
        deleteAll();
        insertAll(groups);
    }

    public abstract LiveData<List<SlottedLabelRecord>> observeGroups();

    public abstract LiveData<List<SlottedLabelRecord>> getLiveGroups();
}
