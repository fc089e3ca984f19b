/*
 * Carries the confirmed date range from the date range sheet to the parent fragment that shares
 * this model.
 */
package app.orderdelivery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

 public class SharedDateRangeViewModel extends ViewModel {
     private DateRange dateRange;

     private MutableLiveData<Boolean> confirmSignal = new MutableLiveData<>();

     private MutableLiveData<Boolean> closeSignal = new MutableLiveData<>();

     public LiveData<Boolean> getConfirmSignal() {
         return confirmSignal;
     }

     public DateRange getDateRange() {
         return dateRange;
     }

     /**
      * Delivered later on the main thread. setDateRange stores the range first, so observers read
      * the new value.
      */
     public void postConfirm(Boolean signal) {
         confirmSignal.postValue(signal);
     }

     public void setDateRange(DateRange dateRange) {
         this.dateRange = dateRange;
     }
 }
