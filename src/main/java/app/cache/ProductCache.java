/*
 * Stores products as WeightedGroupRecord rows and serves them as LiveData: one by id, all of them,
 * or filtered by order type, division, group and line, optionally split into active and inactive
 * queries. Writes (clear all, bulk save, single save) are each scheduled as a separate task on
 * RxJava's io scheduler and return before the database changes, while reads go straight to the
 * DAO. Because the io scheduler uses a pool of threads, clearAllProducts followed by saveProducts
 * is not guaranteed to run in that order.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ProductMapper;
import app.model2.WeightedGroupRecord;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ProductCache {
    private final AppDatabase database;
    private static ProductCache instance;

    private static void deleteAllProducts(AppDatabase database) {
        database.getSiteProductLineBaseDao().deleteAll();
    }

    private static void insertProducts(List<ProductDTO> products, AppDatabase database) {
        List<WeightedGroupRecord> productModels = ProductMapper.toProductModels(products);
        database.getSiteProductLineBaseDao().insertAll(productModels);
    }

    /**
     * Runs on an io thread and calls getId() on the DTO, so it depends on saveProduct having
     * already rejected null.
     */
    private static void insertProduct(ProductDTO product, AppDatabase database) {
        WeightedGroupRecord productModel = ProductMapper.toProductModel(product);
        database.getSiteProductLineBaseDao().replace(product.getId(), productModel);
    }

    private ProductCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Double-checked creation: only the first call's database is used, and later calls get the
     * same instance.
     */
    public static ProductCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProductCache.class) {
                if (instance == null) {
                    instance = new ProductCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void clearAllProducts() {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(ProductCache::deleteAllProducts);
    }

    public LiveData<WeightedGroupRecord> getProduct(Long productId) {
        return database.getSiteProductLineBaseDao().observeById(productId);
    }

    public LiveData<List<WeightedGroupRecord>> getProducts() {
        return database.getSiteProductLineBaseDao().observeAll();
    }

    /**
     * All four ids reach the DAO unchanged, nulls included, so how a missing filter is treated is
     * decided by the DAO query.
     */
    public LiveData<List<WeightedGroupRecord>> getProductsByHierarchy(Long orderTypeId,
                                                                      Long divisionId,
                                                                      Long groupId,
                                                                      Long lineId) {
        return database.getSiteProductLineBaseDao().observeFiltered(orderTypeId, divisionId, groupId, lineId);
    }

    /**
     * Takes the same arguments as getInactiveProducts; the two differ only in which DAO query they
     * call.
     */
    public LiveData<List<WeightedGroupRecord>> getActiveProducts(Long orderTypeId,
                                                                 Long divisionId,
                                                                 Long groupId,
                                                                 Long lineId,
                                                                 Boolean isActive,
                                                                 Boolean isPromo) {
        return database.getSiteProductLineBaseDao().observeFilteredActive(orderTypeId, divisionId, groupId, lineId,
                isActive, isPromo);
    }

    public LiveData<List<WeightedGroupRecord>> getInactiveProducts(Long orderTypeId,
                                                                   Long divisionId,
                                                                   Long groupId,
                                                                   Long lineId,
                                                                   Boolean isActive,
                                                                   Boolean isPromo) {
        return database.getSiteProductLineBaseDao().observeFilteredInactive(orderTypeId, divisionId, groupId, lineId,
                isActive, isPromo);
    }

    @SuppressLint("CheckResult")
    public void saveProducts(List<ProductDTO> products) {
        // Mapping and insert both happen later on the io thread, so the list must stay unchanged
        // after this returns.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d -> insertProducts(products, d));
    }

    @SuppressLint("CheckResult")
    public void saveProduct(ProductDTO product) {
        // A null product returns here on the caller's thread, so no task is scheduled for it.
        if (product == null) return;
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d-> insertProduct(product, d));
    }
}
