/*
 * Declares storage for NamedToggleRecord rows: replaceAll clears all rows and then inserts the
 * list, and getAll exposes them as LiveData.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.model2.NamedToggleRecord;

public abstract class ValmeFenDao {

    public abstract void insertAll(List<NamedToggleRecord> list);

    public abstract void deleteAll();

    public void replaceAll(final List<NamedToggleRecord> list) {
        deleteAll();
        insertAll(list);
    }

    public abstract LiveData<List<NamedToggleRecord>> getAll();
}
