/*
 * Mirrors distributor records in the local database and updates their last visit and order
 * details. Each write method returns immediately after putting a private static helper on an
 * RxJava io thread. The add and record methods first drop null or empty input on the caller's
 * side. Read methods return LiveData queries straight from the distributor DAO. Visit and order
 * updates stamp rows with the current time in one shared text pattern, and the batch update writes
 * all its rows inside one transaction.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorLastVisitOrderDto;
import com.dalveno.generic.dto.microservice.DistributorDto;

import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

import app.model2.RangeMetricRecord;

import app.util2.AppUtils;

import app.util2.DateUtils;

import app.mapper.DistributorMapper;

import io.reactivex.Observable;

public class DistributorRepository {

    private static DistributorRepository instance;
    private final AppDatabase database;

    private DistributorRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The database passed on the first call is kept, and later arguments are ignored.
     */
    public static DistributorRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DistributorRepository.class) {
                if (instance == null) {
                    instance = new DistributorRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void clearDistributors() {
        // Deletes every distributor row on the io thread. The call returns before the delete runs,
        // so a read made right after may still see the old rows.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(DistributorRepository::clearAll);
    }

    @SuppressLint("CheckResult")
    public void refreshDistributors(List<DistributorDto> dtoList) {
        // Both the mapping and the replacement happen on the io thread, inside
        // saveAllDistributors.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> saveAllDistributors(dtoList, database));
    }

    @SuppressLint("CheckResult")
    public void addDistributor(DistributorDTO distributor) {
        // A null distributor is dropped here, before any background work is scheduled.
        if (distributor == null) return;
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> saveDistributor(distributor, database));
    }

    @SuppressLint("CheckResult")
    public void recordVisit(Long partyId, String visitId, Double orderAmount) {
        // A null party id schedules nothing. A null visitId or orderAmount is passed on as it is.
        if (partyId == null) return;
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> updateVisitDate(partyId, visitId, orderAmount, database));
    }

    @SuppressLint("CheckResult")
    public void recordVisitOrder(Long partyId, String visitId, String orderId, Double orderAmount) {
        // Differs from recordVisit by also carrying orderId, which routes the write to the DAO's
        // updateFull instead of updateDetails.
        if (partyId == null) return;
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> updateVisitOrder(partyId, visitId, orderId, orderAmount, database));
    }

    @SuppressLint("CheckResult")
    public void recordLastVisitOrders(List<DistributorLastVisitOrderDto> list) {
        // AppUtils.isEmpty guards the whole list here. Null entries inside a non-empty list are
        // skipped later, in updateLastVisitOrders.
        if (AppUtils.isEmpty(list)) return;
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> updateLastVisitOrdersAsync(list, database));
    }

    public LiveData<RangeMetricRecord> getById(Long id) {
        return database.getDistributorBaseDao().getById(id);
    }

    public LiveData<List<RangeMetricRecord>> getByParties(Long customerId, Long subordinateId) {
        // The DAO takes the subordinate id as text, so a Long of 15 becomes "15". A null id stays
        // null rather than becoming the text "null".
        String subordinateIdStr = subordinateId == null ? null : subordinateId.toString();
        return database.getDistributorBaseDao().findByIdAndLabel(customerId, subordinateIdStr);
    }

    public LiveData<List<RangeMetricRecord>> getByIds(List<Long> idList) {
        return database.getDistributorBaseDao().getByIds(idList);
    }

    public LiveData<List<RangeMetricRecord>> getByIdsAndFlag(List<Long> idList, Boolean flag) {
        // The lower bound for order dates is the current moment, formatted once per call. The
        // returned LiveData keeps that bound even after the day changes.
        String orderDateFrom = DateUtils.formatIsoDate(Calendar.getInstance());
        return database.getDistributorBaseDao().findByIdsFiltered(idList, flag, orderDateFrom);
    }

    public LiveData<String> getSyncDate() {
        return database.getDistributorBaseDao().getLabels();
    }

    private static void clearAll(AppDatabase database) {
        database.getDistributorBaseDao().deleteAll();
    }

    private static void saveAllDistributors(List<DistributorDto> dtoList, AppDatabase database) {
        database.getDistributorBaseDao().replaceAll(DistributorMapper.toDistributorModelList(dtoList));
    }

    private static void saveDistributor(DistributorDTO distributor, AppDatabase database) {
        // The mapper can return null, and then nothing is written. Otherwise the row keyed by the
        // DTO's id is replaced with the mapped model.
        RangeMetricRecord model = DistributorMapper.toDistributorModel(distributor);
        if (model != null)
            database.getDistributorBaseDao().replaceById(distributor.getId(), model);
    }

    private static void updateVisitDate(
            Long customerId, String visitId, Double orderAmount, AppDatabase database
    ) {
        // The stamp is taken when the io thread runs the job, not when recordVisit was called, so
        // a queued job records a slightly later time.
        String syncDate = DateUtils.formatNow("MMMM dd, yyyy hh:mm a");
        database.getDistributorBaseDao().updateDetails(customerId, visitId, orderAmount, syncDate);
    }

    private static void updateVisitOrder(
            Long customerId,
            String visitId,
            String orderId,
            Double orderAmount,
            AppDatabase database
    ) {
        String syncDate = DateUtils.formatNow("MMMM dd, yyyy hh:mm a");
        // Uses the same stamp pattern as updateVisitDate, so rows written by either path carry
        // text in one form.
        database.getDistributorBaseDao().updateFull(customerId, visitId, orderId, orderAmount, syncDate);
    }

    private static void updateLastVisitOrders(
            List<DistributorLastVisitOrderDto> list, AppDatabase database
    ) {
        // One stamp is computed before the loop, so every row in the batch gets identical sync
        // text.
        String syncDate = DateUtils.formatNow("MMMM dd, yyyy hh:mm a");
        for (DistributorLastVisitOrderDto item : list) {
            // Null items and items without a party id are skipped without aborting the rest of the
            // batch.
            if (item == null || item.getPartyId() == null) continue;
            database.getDistributorBaseDao().updateFull(
                    item.getPartyId(), item.getVisitDate(), item.getOrderDate(), item.getOrderAmount(), syncDate
            );
        }
    }

    private static void updateLastVisitOrdersAsync(
            List<DistributorLastVisitOrderDto> list, AppDatabase database
    ) {
        // Runs the per-item updates in one database transaction so the batch is written together.
        // This method itself blocks; it stays off the caller's thread only because
        // recordLastVisitOrders runs it on the io thread.
        database.runInTransaction(() -> updateLastVisitOrders(list, database));
    }
}
