/*
 * Declares a LiveData-based store of DescribedNameRecord lists whose replaceAll clears every row
 * before inserting the new list.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.DescribedNameRecord;

import java.util.List;

public abstract class SiteDao {

    public abstract LiveData<List<DescribedNameRecord>> observeAll();

    public abstract LiveData<List<DescribedNameRecord>> getAll();

    /**
     * The order matters: the delete runs first, so it never removes the newly inserted list.
     */
    public void replaceAll(List<DescribedNameRecord> list) {
        deleteAll();
        insertAll(list);
    }

    public abstract void deleteAll();

    public abstract void insertAll(List<DescribedNameRecord> account);

}
