package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.model2.Token;

public abstract class TourTypeDao {
    /**
     * Gets any {@link Token} entry in the table.
     *
     * @return {@link Token} entries of the table as an {@link LiveData}.
     */
    public abstract LiveData<List<Token>> observeAll();



    /**
     * Insets all {@link Token}.
     *
     * @param tourTypes {@link List} of {@link Token}
     */
    public abstract void insert(List<Token> tourTypes);


    /**
     * Inserts a new set of {@link Token} in the database, first, removing old entries.
     *
     * @param upsertTourTypeList A list of {@link Token} to be added to the database.
     */
    public void replaceAll(List<Token> upsertTourTypeList) {
        // Clearing must come before inserting, or the new rows would be deleted. TourTypeRoomDao
        // overrides this method and calls it inside its own try/finally.
        clear();
        insert(upsertTourTypeList);
    }

    /**
     * Deletes all entries in the table.
     */
    public abstract void clear();
}
