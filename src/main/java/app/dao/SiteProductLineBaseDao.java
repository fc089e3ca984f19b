/*
 * Abstract contract for WeightedGroupRecord storage keyed by site id: inserts, deletes by site or
 * of everything, and LiveData queries filtered by site, label, owner and parent ids. The active
 * and inactive variants also take featured and available flags. replace deletes the site's
 * existing records before inserting the new one, so that deletion cannot remove the new item. It
 * opens no transaction itself.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.WeightedGroupRecord;

import java.util.List;

public abstract class SiteProductLineBaseDao {
    public abstract void insert(WeightedGroupRecord item);

    public abstract void insertAll(List<WeightedGroupRecord> items);

    public abstract void deleteBySiteId(Long siteId);

    public void replace(Long siteId, WeightedGroupRecord item) {
        deleteBySiteId(siteId);
        insert(item);
    }

    public abstract void deleteAll();

    public abstract LiveData<List<WeightedGroupRecord>> observeFiltered(
            Long siteId, Long labelId, Long ownerId, Long parentId
    );

    public abstract LiveData<List<WeightedGroupRecord>> observeFilteredActive(
            Long siteId, Long labelId, Long ownerId, Long parentId, Boolean featured, Boolean available
    );

    public abstract LiveData<List<WeightedGroupRecord>> observeFilteredInactive(
            Long siteId, Long labelId, Long ownerId, Long parentId, Boolean featured, Boolean available
    );

    public abstract LiveData<List<WeightedGroupRecord>> observeAll();

    public abstract LiveData<WeightedGroupRecord> observeById(Long siteId);
}
