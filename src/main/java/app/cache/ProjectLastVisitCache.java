/*
 * Keeps per-project last-visit records and the visit dates of their parties, and serves them
 * filtered, counted or whole. Write methods schedule work on RxJava's io scheduler and return at
 * once. saveLastVisits first calls updateAll for the project and visit type, then applies incoming
 * order dates in transactional chunks of 100. saveProjectLastVisit also fans the project out to
 * ProjectPartyCache and ProjectLocationCache, whose writes run as separate tasks. countLastVisits
 * and getLastVisitList query synchronously on the calling thread; the other getters return
 * LiveData.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ProjectMapper;
import app.model2.Record;
import app.util.QueryBuilder;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.microservice.ProjectLastVisitOrderDto;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ProjectLastVisitCache {
    private final AppDatabase database;
    private static ProjectLastVisitCache instance;

    private static void clearLastVisits(AppDatabase database) {
        database.getVisitDao().deleteAll();
    }

    private static void insertProjectLastVisit(ProjectDTO project, AppDatabase database) {
        database.getVisitDao().replace(project.getId(), ProjectMapper.toModel(project));
    }

    /**
     * Null orders and orders without a partyId are skipped, so one incomplete entry does not stop
     * the rest of the chunk. Each kept order updates by party id with its own visit date and the
     * shared visit type.
     */
    private static void insertLastVisitOrders(List<ProjectLastVisitOrderDto> orders,
                                              AppDatabase database, String visitType) {
        for (ProjectLastVisitOrderDto order : orders) {
            if (order == null || order.getPartyId() == null) continue;

            database.getVisitDao().update(
                    order.getPartyId(),
                    order.getVisitDate(),
                    visitType
            );
        }
    }

    private static void insertLastVisitBatch(Long projectId, String visitType,
                                             List<ProjectLastVisitOrderDto> orders,
                                             AppDatabase database) {
        // A null projectId is sent as an empty string, otherwise as its decimal text, so 42
        // becomes "42". This call runs before, and outside, the chunk transactions below.
        database.getVisitDao().updateAll(
                projectId != null ? String.valueOf(projectId) : "",
                visitType
        );

        // Null orders skip the chunk loop, leaving only the updateAll above; an empty list has the
        // same effect.
        if (orders != null) {
            // Each chunk of 100 orders is written in its own transaction
            int batchSize = 100;
            // With 250 orders the chunks are [0,100), [100,200) and [200,250); Math.min caps the
            // last bound at the list size.
            for (int i=0; i<orders.size(); i+=batchSize){
                // subList is a view of the caller's list, so that list must not be structurally
                // changed while this runs on the io thread, or reading the view throws.
                List<ProjectLastVisitOrderDto> batchedList = orders.subList(i, Math.min(i+batchSize, orders.size()));
                // Each chunk commits on its own. An exception rolls back only its chunk, leaves
                // earlier chunks written, and escapes the loop, so later chunks are not applied.
                database.runInTransaction(() -> insertLastVisitOrders(batchedList, database, visitType));
            }
        }
    }

    private static void updateLastVisitStatus(Long projectId, String visitType,
                                              String outcome, AppDatabase database) {
        // The value returned by updateAndCount is not used.
        database.getVisitDao().updateAndCount(projectId, visitType, outcome);
    }

    private ProjectLastVisitCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static ProjectLastVisitCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProjectLastVisitCache.class) {
                if (instance == null) {
                    instance = new ProjectLastVisitCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void clearAllLastVisits() {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(ProjectLastVisitCache::clearLastVisits);
    }

    public LiveData<Record> getProjectLastVisit(Long projectId) {
        return database.getVisitDao().getById(projectId);
    }

    public LiveData<List<Record>> getFilteredLastVisits(Boolean isDone,
                                                        Boolean todayOnly,
                                                        Long startDate, Long endDate,
                                                        Long projectId, Long filterId) {
        // filterId reaches the DAO as text, with null turned into an empty string; the other
        // filters pass through unchanged.
        return database.getVisitDao().getFiltered(isDone, todayOnly, startDate, endDate, projectId,
                filterId == null ? "" : String.valueOf(filterId));
    }

    public LiveData<List<Record>> getAllLastVisits() {
        return database.getVisitDao().getAll();
    }

    /**
     * Runs on the calling thread and returns the number directly, unlike the LiveData getters.
     */
    public int countLastVisits(QueryBuilder.Spec filter) {
        return database.getVisitDao().count(filter);
    }

    public List<Record> getLastVisitList(QueryBuilder.Spec filter) {
        return database.getVisitDao().getByQuery(filter);
    }

    public LiveData<Integer> getLastVisitCount() {
        return database.getVisitDao().observeCount();
    }

    @SuppressLint("CheckResult")
    public void saveProjectLastVisit(ProjectDTO projectDto) {
        // A null DTO returns before any of the three writes is scheduled.
        if (projectDto == null) return;
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d -> insertProjectLastVisit(projectDto, d));

        // The party and location caches are fetched with this cache's database and each schedules
        // its own io task, so the three writes can finish in any order.
        ProjectPartyCache projectPartyCache = ProjectPartyCache.getInstance(database);
        projectPartyCache.saveProject(projectDto.getId(), projectDto);

        ProjectLocationCache locationCache = ProjectLocationCache.getInstance(database);
        locationCache.saveLocation(projectDto.getId(), projectDto);
    }

    @SuppressLint("CheckResult")
    public void saveLastVisits(Long projectId, String visitType, List<ProjectLastVisitOrderDto> orders) {
        // The whole updateAll-then-chunks sequence runs inside one io task, so its steps keep
        // their order relative to each other.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d->insertLastVisitBatch(projectId, visitType, orders, d));
    }

    @SuppressLint("CheckResult")
    public void updateLastVisit(Long projectId, String visitType, String outcome) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d-> updateLastVisitStatus(projectId, visitType, outcome, d));
    }
}
