package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.DatedTitleRecord;

import java.util.List;

/**
 * Data access for customer reports keyed by customer id; only replace has a body here.
 */
public abstract class ReportDao {
    /**
     * Fetches a customer report by customer id.
     *
     * @param customerId Customer Id of the customer whose report has to be fetched.
     * @return A [LiveData] object containing a [DatedTitleRecord] of the requested customer.
     */
    public abstract LiveData<DatedTitleRecord> getById(String customerId);

    /**
     * Fetches a customer report by customer ID within a specified date range.
     *
     * @param customerId Customer ID of the customer whose report has to be fetched.
     * @param startDate Start date of the date range.
     * @param endDate End date of the date range.
     * @return A [LiveData] object containing a [DatedTitleRecord] of the requested customer.
     */
    public abstract LiveData<DatedTitleRecord> getByIdRange(
            String customerId, long startDate, long endDate);

    /**
     * Fetches the report for the list of customer IDs.
     *
     * @param customerIds List of customer IDs for which reports need to be fetched.
     * @return A [LiveData] object containing a list of [DatedTitleRecord] for the provided customer IDs.
     */
    public abstract LiveData<List<DatedTitleRecord>> getByIds(List<String> customerIds);

    /**
     * Fetches the report for the list of customer IDs within a specified date range.
     * @param customerIds List of customer IDs for which reports need to be fetched.
     * @param startDate Start date of the date range.
     * @param endDate End date of the date range.
     * @return A [LiveData] object containing a list of [DatedTitleRecord] for the provided customer IDs.
     */
    public abstract LiveData<List<DatedTitleRecord>> getByIdsRange(
            List<String> customerIds, long startDate, long endDate);

    /**
     * Inserts a customer report into the database.
     *
     * @param report [DatedTitleRecord] to be inserted into the database.
     */
    public abstract void insert(DatedTitleRecord report);

    /**
     * Deletes a customer report for a given customerId.
     *
     * @param customerId [id] of the customer whose report needs to be deleted.
     */
    public abstract void deleteById(String customerId);

    /**
     * Deletes all customer reports from the database.
     */
    public abstract void deleteAll();

    /**
     * Replaces the customer report for the given customerId with the provided [report] in the database.
     *
     * @param customerId [id] of the customer whose report has to be replaced.
     * @param report New [DatedTitleRecord] to replace the existing one.
     */
    public void replace(String customerId, DatedTitleRecord report) {
        // Deleting first keeps the new report from colliding with the old one. The two calls are
        // separate. Unless an override or the caller wraps them in one transaction, a failed
        // insert leaves that customer with no report.
        deleteById(customerId); // Delete the existing report
        insert(report); // Insert the updated report
    }
}
