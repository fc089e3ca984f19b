/*
 * Declares the storage operations for Account items, with list reads exposed as LiveData, and
 * supplies replaceAll, which clears the store before inserting the new list.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.Account;

import java.util.List;

public abstract class ItemDao {

    public abstract void insertAll(List<Account> items);

    public abstract LiveData<List<Account>> getAll();

    public abstract LiveData<List<Account>> getAllOrdered();

    public abstract void deleteAll();

    /**
     * Replaces all stored items with the given list.
     */
    public void replaceAll(List<Account> items) {
        // The delete runs first so that only the given items remain afterwards; this method opens
        // no transaction itself.
        deleteAll();
        insertAll(items);
    }

    public abstract LiveData<Integer> countById(Long id);

    public abstract LiveData<List<Account>> getByFilter(Integer tier, Long customerId, String search);

    public abstract LiveData<List<Account>> getByName(String search);
}
