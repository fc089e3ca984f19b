/*
 * Holds the income list screen's data: the loaded records, three totals and the loading flags as
 * LiveData, plus the current date-range filter as a plain field. loadItems and loadTotals each
 * start a separate task for a user and a range, and their callbacks publish the results. An
 * ErrorInfo result or any exception is printed and leaves the previous values in place.
 * clearResults empties the records and totals but not the flags or the filter.
 */
package app.income2;

import app.income.IncomeListTask;
import app.income.IncomeTotalTask;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.microservice.ServiceIncomeDto;
import com.dalveno.generic.response.IncomeListTotalResponseData;

import java.util.List;

import app.network.ErrorInfo;
import app.network.ResultEvent;

import app.dashboard.filter.ReportDateRange;

public class IncomeListViewModel extends AndroidViewModel {

    /**
     * Information about loading data
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<List<ServiceIncomeDto>> items = new MutableLiveData<>();
    private MutableLiveData<Boolean> loaded = new MutableLiveData<>();
    private MutableLiveData<Boolean> submitting = new MutableLiveData<>();
    private MutableLiveData<Long> serviceTotal = new MutableLiveData<>();
    private MutableLiveData<Long> mrpTotal = new MutableLiveData<>();
    private MutableLiveData<Long> grandTotal = new MutableLiveData<>();

    /**
     * Not LiveData, so changing it notifies no one; the filter dialog reads it to seed its
     * selection and writes it back on apply.
     */
    private ReportDateRange filter;

    public IncomeListViewModel(Application application) {
        super(application);
    }

    public LiveData<Boolean> getSubmitting() {
        return submitting;
    }

    public LiveData<Boolean> getLoaded() {
        return loaded;
    }

    public ReportDateRange getFilter() {
        return filter;
    }

    public LiveData<Long> getMrpTotal() {
        return mrpTotal;
    }

    public LiveData<Long> getServiceTotal() {
        return serviceTotal;
    }

    public LiveData<List<ServiceIncomeDto>> getItems() {
        return items;
    }

    public LiveData<Long> getGrandTotal() {
        return grandTotal;
    }

    public void loadItems(Long userId, ReportDateRange filter) {
        IncomeListTask task = new IncomeListTask(getApplication().getApplicationContext(), (rslt) -> {
            onItemsLoaded(rslt);
        });
        task.setUserId(userId);
        task.setDateRange(filter);
        task.execute();
    }

    public void loadTotals(Long userId, ReportDateRange filter) {
        IncomeTotalTask task = new IncomeTotalTask(getApplication().getApplicationContext(), (rslt) -> {
            onTotalsLoaded(rslt);
        });
        task.setUserId(userId);
        task.setDateRange(filter);
        task.execute();
    }

    public void clearResults() {
        // setValue is used here, so this must be called on the main thread; loading, loaded,
        // submitting and the filter are left as they are.
        items.setValue(null);
        serviceTotal.setValue(null);
        mrpTotal.setValue(null);
        grandTotal.setValue(null);
    }

    private void onItemsLoaded(ResultEvent event) {
        try {
            // An error result is turned into an exception so the catch below handles it like a
            // failed cast, and the old list stays.
            if (event.getData() instanceof ErrorInfo) throw new Exception();
            List<ServiceIncomeDto> list = (List<ServiceIncomeDto>) event.getData();
            // setValue needs this callback to arrive on the main thread, unlike the totals
            // callback below, which uses postValue.
            items.setValue(list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onTotalsLoaded(ResultEvent event) {
        try {
            if (event.getData() instanceof ErrorInfo) throw new Exception();
            IncomeListTotalResponseData data = (IncomeListTotalResponseData) event.getData();
            // A null payload posts nothing, so the previous totals stay.
            if (data != null) {
                serviceTotal.postValue(data.getFromServiceOrDelivery());
                mrpTotal.postValue(data.getFromMrp());
                grandTotal.postValue(data.getTotal());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setSubmitting(Boolean submitting) {
        this.submitting.postValue(submitting);
    }

    public void setLoaded(Boolean loaded) {
        this.loaded.postValue(loaded);
    }

    public void setFilter(ReportDateRange filter) {
        this.filter = filter;
    }
}
