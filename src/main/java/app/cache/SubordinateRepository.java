/*
 * Caches subordinate accounts and serves filtered views of them. refresh maps SubordinateListDto
 * items with UserMapper and replaces the stored Account rows on an RxJava io thread. Reads return
 * LiveData from the item DAO. getFiltered and getCount also take values from UserSession through
 * the given Context, and getBySr narrows the rows to the SR sales role.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.SubordinateListDto;

import app.support.UserSession;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.permission.SalesRole;

import app.dashboard.filter.ItemSelection;

import app.model2.SerialLabelRecord;

import app.model2.LinkedGroupRecord;

import app.model2.Account;

import app.mapper.UserMapper;

import io.reactivex.Observable;

public class SubordinateRepository {
    private static SubordinateRepository instance;
    private final AppDatabase database;

    private SubordinateRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The database from the first call is kept, and later arguments are ignored.
     */
    public static SubordinateRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SubordinateRepository.class) {
                if (instance == null) {
                    instance = new SubordinateRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void refresh(List<SubordinateListDto> dtoList) {
        // Queues saveAll on an io thread and returns, dropping the Disposable.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<SubordinateListDto> dtoList, AppDatabase database) {
        database.getItemDao()
                .replaceAll(UserMapper.toSubordinateModels(dtoList));
    }

    public LiveData<List<Account>> getAll() {
        return database.getItemDao().getAll();
    }

    public LiveData<List<Account>> getFiltered(
            Context context, ItemSelection itemSelection
    ) {
        // Nulls at any level of the selection leave positionId null and territoryId as an empty
        // string. These defaults are passed to the DAO unchanged.
        Long positionId = null;
        String territoryId = "";
        if (itemSelection != null) {
            SerialLabelRecord positionSelection = itemSelection.getItem();
            if (positionSelection != null) {
                // The position filter is the selected item's parent id, not the item's own id.
                positionId = positionSelection.getParentId();
            }
            LinkedGroupRecord territorySelection = itemSelection.getGroup();
            // The territory id goes to the DAO as text, so an owner id of 42 becomes "42".
            if (territorySelection != null && territorySelection.getOwnerId() != null)
                territoryId = territorySelection.getOwnerId().toString();
        }
        // The current user's rank from UserSession is a third filter value, alongside position and
        // territory.
        return database.getItemDao().getByFilter(UserSession.getUserRank(context), positionId, territoryId);
    }

    public LiveData<Integer> getCount(Context context) {
        Long userId = UserSession.getUserId(context);
        // Counts rows for the id that UserSession holds for the current user.
        return database.getItemDao().countById(userId);
    }

    public LiveData<List<Account>> getList() {
        return database.getItemDao().getAllOrdered();
    }

    public LiveData<List<Account>> getBySr() {
        // SalesRole.SR.name() is the constant's name, "SR", which is passed to the DAO's
        // getByName.
        return database.getItemDao().getByName(SalesRole.SR.name());
    }
}
