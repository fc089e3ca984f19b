/*
 * Debounces typed search text and turns zero-invoiced customer records into full customer objects.
 * search delays each query by 600 ms on the main looper and cancels the one still pending, so only
 * the last query typed within that window reaches searchQuery. setInvoicedCustomers collects the
 * ids, remembers each customer's last sales date, then loads the matching customers through the
 * DAO and posts them to customers.
 */
package app.order.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.ZeroInvoicedCustomerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.CustomerDao;

public class ZeroInvoicedCustomerViewModel extends AndroidViewModel {

    private Handler handler;
    private Runnable pendingSearch;
    private CustomerDao repository;



    private MutableLiveData<String> searchQuery=new MutableLiveData<>();
    private final MutableLiveData<List<CustomerDTO>> customers=new MutableLiveData<>();
    /**
     * Keyed by customer id. Entries build up across calls and are never removed, and a repeated id
     * keeps the latest date.
     */
    private Map<Long,String> lastSalesDates=new HashMap<>();

    public ZeroInvoicedCustomerViewModel(@NonNull Application application) {
        super(application);

        handler=new Handler(Looper.getMainLooper());
        repository=new CustomerDao(application.getApplicationContext());

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops a search that is still queued so it cannot fire after the view model is cleared.
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }
    }
    private void postQuery(String query) {
        searchQuery.setValue(query);
    }

    public LiveData<List<CustomerDTO>> getCustomers() {
        return customers;
    }

    public Map<Long, String> getLastSalesDates() {
        return lastSalesDates;
    }

    public LiveData<String> getSearchQuery() {
        return searchQuery;
    }

    public void search(String query) {
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }
        pendingSearch = () -> postQuery(query);
        // Example: typing "a" and then "ab" 300 ms later cancels the first runnable, so only "ab"
        // is posted, 600 ms after the second call.
        handler.postDelayed(pendingSearch, 600);
    }

    public void setInvoicedCustomers(List<ZeroInvoicedCustomerInfo> invoicedCustomers) {
        List<Long> customerIds=new ArrayList<>();
        if(invoicedCustomers!=null) {
            for(ZeroInvoicedCustomerInfo info:invoicedCustomers){
                customerIds.add(info.getId());
                lastSalesDates.put(info.getId(),info.getLastSalesDate());
            }
        }
        // With null input the id list is empty and findByIds is still called. postValue lets this
        // run off the main thread, and the DAO lookup runs on the caller's thread.
        this.customers.postValue(repository.findByIds(customerIds));
    }
}
