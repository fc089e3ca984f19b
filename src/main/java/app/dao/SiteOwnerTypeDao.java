/*
 * Declares a LiveData store of Link lists whose replaceAll deletes every row before inserting the
 * new list.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.Link;

import java.util.List;

public abstract class SiteOwnerTypeDao {

    public abstract LiveData<List<Link>> getAll();

    public void replaceAll(List<Link> list) {
        deleteAll();
        insertAll(list);
    }

    public abstract void deleteAll();

    public abstract void insertAll(List<Link> account);

}
