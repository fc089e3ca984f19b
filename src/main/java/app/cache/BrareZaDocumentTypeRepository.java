/*
 * Keeps a local database copy of BrareZa document types. refresh maps incoming DTOs to
 * TaggedLabelRecord rows and hands them to the DAO's replaceAll on a background thread, while
 * getAll exposes the stored rows as LiveData. One shared instance holds the database it was first
 * given.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.BrareZaDocumentTypeDto;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.model2.TaggedLabelRecord;

import app.mapper.BrareZaDocumentTypeMapper;

import io.reactivex.Observable;

public class BrareZaDocumentTypeRepository {
    private static BrareZaDocumentTypeRepository instance;
    private final AppDatabase database;

    private BrareZaDocumentTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Lazily creates the one instance under a class lock. The database passed on any later call is
     * ignored.
     */
    public static BrareZaDocumentTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (BrareZaDocumentTypeRepository.class) {
                if (instance == null) {
                    instance = new BrareZaDocumentTypeRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void refresh(List<BrareZaDocumentTypeDto> dtoList) {
        // Returns at once, and saveAll runs later on an RxJava io thread. The returned Disposable
        // is dropped, which is why CheckResult is suppressed.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<BrareZaDocumentTypeDto> dtoList, AppDatabase database) {
        database.getBrareZaDocumentTypeBaseDao().replaceAll(BrareZaDocumentTypeMapper.toModelList(dtoList));
    }

    public LiveData<List<TaggedLabelRecord>> getAll() {
        return database.getBrareZaDocumentTypeBaseDao().getAll();
    }
}
