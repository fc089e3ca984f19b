/*
 * Abstract contract for Binding lists: replaceAll deletes everything and then inserts the given
 * items, leaving only those. Subclasses supply the queries and any transaction.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.Binding;

import java.util.List;

public abstract class SiteTypeBaseDao {
    public abstract void insertAll(List<Binding> items);

    public void replaceAll(List<Binding> items) {
        deleteAll();
        insertAll(items);
    }

    public abstract void deleteAll();

    public abstract LiveData<List<Binding>> observeAll();
}
