/*
 * Caches product groups as SlottedLabelRecord rows and converts between those rows and
 * IdentifiedEntity items. saveGroups maps DTOs and bulk inserts them on RxJava's io scheduler
 * without waiting; getGroups and getSortedGroups return two different DAO LiveData queries. The
 * static converters can be used without an instance.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ProductGroupMapper;
import app.model.IdentifiedEntity;
import app.model2.SlottedLabelRecord;
import app.util2.AppUtils;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductGroupDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class ProductGroupCache {
    private final AppDatabase database;
    private static ProductGroupCache instance;

    /**
     * Only the first list element is used. A null or empty list, or a null first element, yields
     * null. The item's key becomes ownerId and its code becomes label.
     */
    public static SlottedLabelRecord toProductGroup(List<IdentifiedEntity> items) {
        SlottedLabelRecord categories = null;
        IdentifiedEntity item = AppUtils.isNotEmpty(items) ? items.get(0) : null;
        if (item != null) {
            categories = new SlottedLabelRecord();
            categories.setOwnerId(item.getKey());
            categories.setLabel(item.getCode());
            categories.setOwnerId(item.getKey());
        }
        return categories;
    }

    /**
     * Null in gives null out and an empty list gives an empty list. A null group becomes a null
     * entry, so sizes and positions match the input.
     */
    public static List<IdentifiedEntity> toItemList(List<SlottedLabelRecord> groups) {
        List<IdentifiedEntity> items = null;
        if (groups != null) {
            items = new ArrayList<>();
            for (SlottedLabelRecord group : groups) {
                items.add(toItem(group));
            }
        }
        return items;
    }

    /**
     * Passes ownerId, then label, to the IdentifiedEntity constructor; a null group returns null.
     */
    public static IdentifiedEntity toItem(SlottedLabelRecord group) {
        IdentifiedEntity item = null;
        if (group != null) {
            item = new IdentifiedEntity(group.getOwnerId(), group.getLabel());
        }
        return item;
    }

    /**
     * Public, so new ProductGroupCache(db) creates an instance separate from the one getInstance
     * hands out.
     */
    public ProductGroupCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static ProductGroupCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProductGroupCache.class) {
                if (instance == null) {
                    instance = new ProductGroupCache(database);
                }
            }
        }
        return instance;
    }

    private static void insertGroups(List<ProductGroupDTO> groups, AppDatabase database) {
        List<SlottedLabelRecord> productGroups = ProductGroupMapper.toProductGroupModels(groups);
        database.getProductGroupDao().insertAll(productGroups);
    }

    @SuppressLint("CheckResult")
    public void saveGroups(List<ProductGroupDTO> groups) {
        // The caller's list is read later on an io thread, after this method has returned.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d -> insertGroups(groups, d));
    }

    public LiveData<List<SlottedLabelRecord>> getGroups() {
        return database.getProductGroupDao().observeGroups();
    }

    public LiveData<List<SlottedLabelRecord>> getSortedGroups() {
        return database.getProductGroupDao().getLiveGroups();
    }
}
