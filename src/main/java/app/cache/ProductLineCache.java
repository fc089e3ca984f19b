/*
 * Caches product lines as ChildLabelRecord rows and converts between those rows and
 * IdentifiedEntity items. saveLines maps line DTOs and inserts them on RxJava's io scheduler,
 * returning before the write; getLines and getSortedLines return two different DAO LiveData
 * queries. The static converters are independent of any instance.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ProductLineMapper2;
import app.model.IdentifiedEntity;
import app.model2.ChildLabelRecord;
import app.util2.AppUtils;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.MyProductListDto.ProductLineDto;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class ProductLineCache {
    private final AppDatabase database;
    private static ProductLineCache instance;

    /**
     * Only the first list element is used. A null or empty list, or a null first element, yields
     * null. The item's key becomes ownerId and its code becomes label.
     */
    public static ChildLabelRecord toProductLine(List<IdentifiedEntity> items) {
        ChildLabelRecord categories = null;
        IdentifiedEntity item = AppUtils.isNotEmpty(items) ? items.get(0) : null;
        if (item != null) {
            categories = new ChildLabelRecord();
            categories.setOwnerId(item.getKey());
            categories.setLabel(item.getCode());
            categories.setOwnerId(item.getKey());
        }
        return categories;
    }

    /**
     * Null in gives null out and an empty list gives an empty list. Null lines become null
     * entries, keeping the input's size and order.
     */
    public static List<IdentifiedEntity> toItemList(List<ChildLabelRecord> lines) {
        List<IdentifiedEntity> items = null;
        if (lines != null) {
            items = new ArrayList<>();
            for (ChildLabelRecord line : lines) {
                items.add(toItem(line));
            }
        }
        return items;
    }

    /**
     * Passes ownerId, then label, to the IdentifiedEntity constructor; a null line returns null.
     */
    public static IdentifiedEntity toItem(ChildLabelRecord line) {
        IdentifiedEntity item = null;
        if (line != null) {
            item = new IdentifiedEntity(line.getOwnerId(), line.getLabel());
        }
        return item;
    }

    /**
     * Public, so direct construction bypasses the shared instance kept by getInstance.
     */
    public ProductLineCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static ProductLineCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProductLineCache.class) {
                if (instance == null) {
                    instance = new ProductLineCache(database);
                }
            }
        }
        return instance;
    }

    /**
     * Runs on an io thread, where ProductLineMapper2 converts the DTOs before the DAO insert.
     */
    private static void insertLines(List<ProductLineDto> lines, AppDatabase database) {
        List<ChildLabelRecord> productLines = ProductLineMapper2.toProductLineModels(lines);
        database.getProductLineDao().insert(productLines);
    }

    @SuppressLint("CheckResult")
    public void saveLines(List<ProductLineDto> lines) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d -> insertLines(lines, d));
    }

    public LiveData<List<ChildLabelRecord>> getLines() {
        return database.getProductLineDao().observeAll();
    }

    public LiveData<List<ChildLabelRecord>> getSortedLines() {
        return database.getProductLineDao().observeAllRows();
    }
}
