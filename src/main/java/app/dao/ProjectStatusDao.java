package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.ActiveLabelRecord;

import java.util.List;

/**
 * Room DAO for the project_status table; ProjectStatusDaoImpl supplies the SQL.
 */
public abstract class ProjectStatusDao {

    /**
     * Inserts a list of active label records into the database.
     *
     * @param states List of [ActiveLabelRecord] to be inserted.
     */
    public abstract void insertAll(List<ActiveLabelRecord> states);

    /**
     * Deletes all active label records from the database.
     */
    public abstract void deleteAll();

    /**
     * Replaces all existing active label records in the database with the provided list.
     *
     * @param states List of ActiveLabelRecord to replace the existing records.
     */
    public void replaceAll(List<ActiveLabelRecord> states) {
        // Delete must run before insert, or the fresh rows would be wiped. ProjectStatusDaoImpl
        // runs both calls in one transaction.
        deleteAll();
        insertAll(states);
    }

    /**
     * Retrieves all project statuses from the database.
     *
     * @return A [LiveData] object containing a list of ActiveLabelRecord representing all
     * the project statuses.
     */
    public abstract LiveData<List<ActiveLabelRecord>> getAll();
}
