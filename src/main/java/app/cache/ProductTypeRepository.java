/*
 * Caches product types and converts between ParentLabelRecord rows and IdentifiedEntity values.
 * refresh maps ProductTypeDto items and hands them to the DAO's replaceAll on an RxJava io thread.
 * getAll and getActive return two different DAO queries as LiveData. The static helpers map in
 * both directions: one turns key into owner id and code into label, and the other builds an
 * IdentifiedEntity from owner id and label.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.MyProductListDto.ProductTypeDto;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

import app.model2.ParentLabelRecord;

import app.model.IdentifiedEntity;

import app.mapper.ProductTypeMapper;

import io.reactivex.Observable;

public class ProductTypeRepository {
    private static ProductTypeRepository instance;
    private final AppDatabase database;

    /**
     * The constructor is public, so callers can build separate repositories besides the shared one
     * from getInstance.
     */
    public ProductTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls return the first instance and ignore their database argument.
     */
    public static ProductTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProductBrandCache.class) {
                if (instance == null) {
                    instance = new ProductTypeRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void refresh(List<ProductTypeDto> dtoList) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<ProductTypeDto> dtoList, AppDatabase database) {
        database.getProductTypeDao().replaceAll(ProductTypeMapper.toProductTypeModels(dtoList));
    }

    public static ParentLabelRecord firstToModel(List<IdentifiedEntity> dtoList) {
        ParentLabelRecord model = null;
        // Only the first element is converted. When AppUtils.isNotEmpty rejects the list or the
        // first element is null, the result is null.
        IdentifiedEntity firstDto = AppUtils.isNotEmpty(dtoList) ? dtoList.get(0) : null;
        if (firstDto != null) {
            model = new ParentLabelRecord();
            model.setOwnerId(firstDto.getKey());
            model.setLabel(firstDto.getCode());
            model.setOwnerId(firstDto.getKey());
        }
        return model;
    }

    public LiveData<List<ParentLabelRecord>> getAll() {
        return database.getProductTypeDao().getAll();
    }

    public LiveData<List<ParentLabelRecord>> getActive() {
        // getActive reads the DAO's getAllAsync query, not the getAll query used above.
        return database.getProductTypeDao().getAllAsync();
    }

    public static List<IdentifiedEntity> toDtoList(List<ParentLabelRecord> modelList) {
        List<IdentifiedEntity> dtoList = null;
        // A null input gives null rather than an empty list, while an empty input gives an empty
        // list.
        if (modelList != null) {
            dtoList = new ArrayList<>();
            for (ParentLabelRecord model : modelList) {
                // Null models map to null entries, so the output keeps the input's size and order.
                IdentifiedEntity dto = toDto(model);
                dtoList.add(dto);
            }
        }
        return dtoList;
    }

    public static IdentifiedEntity toDto(ParentLabelRecord model) {
        IdentifiedEntity dto = null;
        if (model != null) {
            dto = new IdentifiedEntity(model.getOwnerId(), model.getLabel());
        }
        return dto;
    }
}
