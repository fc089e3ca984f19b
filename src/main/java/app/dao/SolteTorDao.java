package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.Flag;

import java.util.List;

public abstract class SolteTorDao {
    public abstract void insertAll(List<Flag> tourPurposes);

    public abstract void deleteAll();

    // Clears the table, then inserts the given tour purposes.
    public void replaceAll(List<Flag> groups) {
        // SolteTorDaoImpl wraps both calls in one transaction, so they commit together.
        deleteAll();
        insertAll(groups);
    }

    public abstract LiveData<List<Flag>> getLiveTourPurposes();
}
