package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.model2.ChildLabelRecord;

/**
 * ProductLineRoomDao implements the abstract methods and also overrides replaceAll.
 */
public abstract class ProductLineDao {
    /**
     * Gets any {@link ChildLabelRecord} entry in the table.
     *
     * @return {@link ChildLabelRecord} entries of the table as an {@link LiveData}.
     */
    public abstract LiveData<List<ChildLabelRecord>> observeAll();

    /**
     * Gets any {@link ChildLabelRecord} entry in the table.
     *
     * @return {@link ChildLabelRecord} entries of the table.
     */
    public abstract LiveData<List<ChildLabelRecord>> observeAllRows();


    /**
     * Insets all {@link ChildLabelRecord}.
     *
     * @param productLines {@link List} of {@link ChildLabelRecord}
     */
    public abstract void insert(List<ChildLabelRecord> productLines);

    /**
     * Inserts a new set of {@link ChildLabelRecord} in the database, first, removing old entries.
     *
     * @param upsertProductLineList A list of {@link ChildLabelRecord} to be added to the database.
     */
    public void replaceAll(List<ChildLabelRecord> upsertProductLineList) {
        // Clearing must come before inserting, or the new rows would be deleted.
        // ProductLineRoomDao calls this inside its own try/finally.
        clear();
        insert(upsertProductLineList);
    }

    /**
     * Deletes all entries in the table.
     */
    public abstract void clear();
}
