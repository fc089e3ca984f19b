/*
 * Passes the confirmed delivery filter from the filter sheet to its parent fragment, which shares
 * this model.
 */
package app.orderdelivery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

 public class DeliveryFilterSharedViewModel extends ViewModel {
     private DeliveryFilter dateRange;

     private MutableLiveData<Boolean> confirmSignal = new MutableLiveData<>();

     private MutableLiveData<Boolean> closeSignal = new MutableLiveData<>();

     public LiveData<Boolean> getConfirmSignal() {
         return confirmSignal;
     }

     public DeliveryFilter getDateRange() {
         return dateRange;
     }

     /**
      * LiveData keeps the last value, so an observer added later still receives the last posted
      * true.
      */
     public void postConfirm(Boolean signal) {
         confirmSignal.postValue(signal);
     }

     public void setDateRange(DeliveryFilter dateRange) {
         this.dateRange = dateRange;
     }
 }
