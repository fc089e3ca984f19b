package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.model2.ArticleRecord;

public abstract class DistributionCenterDao {
    /**
     * Gets any {@link ArticleRecord} entry in the table.
     *
     * @return {@link ArticleRecord} entries of the table as an {@link LiveData}.
     */
    public abstract LiveData<List<ArticleRecord>> observeAll();


    /**
     * Insets all {@link ArticleRecord}.
     *
     * @param distributionCenters {@link List} of {@link ArticleRecord}
     */
    public abstract void insert(List<ArticleRecord> distributionCenters);

    /**
     * Inserts a new set of {@link ArticleRecord} in the database, first, removing old entries.
     *
     * @param upsertDistributionCenterList A list of {@link ArticleRecord} to be added to the database.
     */
    public void replaceAll(List<ArticleRecord> upsertDistributionCenterList) {
        clear();
        insert(upsertDistributionCenterList);
    }

    /**
     * Deletes all entries in the table.
     *
     */
    public abstract void clear();
}
