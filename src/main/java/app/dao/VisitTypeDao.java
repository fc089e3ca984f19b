package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.ScoredTitleRecord;

import java.util.List;

/**
 * Room DAO for the visit_types table; VisitTypeDaoImpl supplies the queries. getByName uses LIMIT
 * 1 with no ORDER BY, so when names repeat, the query does not fix which row is returned.
 */
public abstract class VisitTypeDao {

    /**
     * Inserts a list of visit types into the database.
     *
     * @param types List of [ScoredTitleRecord] to be inserted.
     */
    public abstract void insertAll(List<ScoredTitleRecord> types);

    /**
     * Deletes all visit types from the database.
     */
    public abstract void deleteAll();

    /**
     * Replaces all existing visit types in the database with the provided list.
     *
     * @param types List of [ScoredTitleRecord] to replace the existing records.
     */
    public void replaceAll(List<ScoredTitleRecord> types) {
        // Order matters: inserting first would let the delete remove the new rows.
        // VisitTypeDaoImpl runs both calls in one transaction, so a failed insert also undoes the
        // delete.
        deleteAll();
        insertAll(types);
    }

    /**
     * Retrieves all visit types from the database.
     *
     * @return A [LiveData] object containing a list of ScoredTitleRecord representing all
     * the visit types.
     */
    public abstract LiveData<List<ScoredTitleRecord>> getAll();

    /**
     * Fetches the visit type for the provided visit type name.
     * <p>
     * Note: This function only returns the first entry matching the visit type name.
     *
     * @param typeName Visit Type name of the visit type.
     * @return A [LiveData] object containing a ScoredTitleRecord for the selected visit type.
     */
    public abstract LiveData<ScoredTitleRecord> getByName(String typeName);

    /**
     * Fetches all customer visit types from the database.
     * <p>
     * It applies a filter on the [forCustomer] column to fetch only the relevant visit-types.
     *
     * @return A [LiveData] object containing a list of ScoredTitleRecord with all customer visit types.
     */
    public abstract LiveData<List<ScoredTitleRecord>> getCustomerTypes();

    /**
     * Fetches all distributor visit types from the database.
     * <p>
     * It applies a filter on the [forDistributor] column to fetch only the relevant visit-types.
     *
     * @return A [LiveData] object containing a list of ScoredTitleRecord with all distributor visit types.
     */
    public abstract LiveData<List<ScoredTitleRecord>> getDistributorTypes();

    /**
     * Fetches all project visit types from the database.
     * <p>
     * It applies a filter on the [forProject] column to fetch only the relevant visit-types.
     *
     * @return A [LiveData] object containing a list of ScoredTitleRecord with all project visit types.
     */
    public abstract LiveData<List<ScoredTitleRecord>> getProjectTypes();
}
