/*
 * Caches product brands as DescribedNameRecord rows and converts between those rows and
 * IdentifiedEntity items. saveBrands maps DTOs and bulk inserts them on RxJava's io scheduler and
 * returns before the write; getBrands and getSortedBrands return two different DAO LiveData
 * queries. The static converters need no instance.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ProductBrandMapper;
import app.model.IdentifiedEntity;
import app.model2.DescribedNameRecord;
import app.util2.AppUtils;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductBrandDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class ProductBrandCache {
    private final AppDatabase database;
    private static ProductBrandCache instance;

    /**
     * Only the first list element is used. A null or empty list, or a null first element, yields
     * null. The item's key becomes parentId and its code becomes name.
     */
    public static DescribedNameRecord toBrand(List<IdentifiedEntity> items) {
        DescribedNameRecord categories = null;
        IdentifiedEntity item = AppUtils.isNotEmpty(items) ? items.get(0) : null;
        if (item != null) {
            categories = new DescribedNameRecord();
            categories.setParentId(item.getKey());
            categories.setName(item.getCode());
            categories.setParentId(item.getKey());
        }
        return categories;
    }

    /**
     * Null in gives null out and an empty list gives an empty list. A null brand becomes a null
     * entry, so the result keeps the input's size and order.
     */
    public static List<IdentifiedEntity> toItemList(List<DescribedNameRecord> brands) {
        List<IdentifiedEntity> items = null;
        if (brands != null) {
            items = new ArrayList<>();
            for (DescribedNameRecord brand : brands) {
                items.add(toItem(brand));
            }
        }
        return items;
    }

    /**
     * Passes parentId, then name, to the IdentifiedEntity constructor; a null brand returns null.
     */
    public static IdentifiedEntity toItem(DescribedNameRecord brand) {
        IdentifiedEntity item = null;
        if (brand != null) {
            item = new IdentifiedEntity(brand.getParentId(), brand.getName());
        }
        return item;
    }

    /**
     * Unlike getInstance, this constructor is public, so calling new directly makes a separate
     * cache that getInstance never returns.
     */
    public ProductBrandCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static ProductBrandCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProductBrandCache.class) {
                if (instance == null) {
                    instance = new ProductBrandCache(database);
                }
            }
        }
        return instance;
    }

    private static void insertBrands(List<ProductBrandDTO> brands, AppDatabase database) {
        List<DescribedNameRecord> productBrands = ProductBrandMapper.toProductBrandModels(brands);
        database.getSiteDao().insertAll(productBrands);
    }

    @SuppressLint("CheckResult")
    public void saveBrands(List<ProductBrandDTO> brands) {
        // The list is read later on an io thread, so the caller should not change it after this
        // returns.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d -> insertBrands(brands, d));
    }

    public LiveData<List<DescribedNameRecord>> getBrands() {
        return database.getSiteDao().getAll();
    }

    public LiveData<List<DescribedNameRecord>> getSortedBrands() {
        return database.getSiteDao().observeAll();
    }
}
