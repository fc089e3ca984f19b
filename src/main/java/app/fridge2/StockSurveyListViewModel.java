/*
 * Holds the state of a stock survey list screen: the customer and a start and end date as plain
 * fields, and the loaded surveys as LiveData. updateItems appends new items onto the current list
 * through AppUtils.concatLists and posts the combined list, while setItems replaces the list
 * outright.
 */
package app.fridge2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyListDto;

import java.util.Calendar;
import java.util.List;

import app.util2.AppUtils;

public class StockSurveyListViewModel extends ViewModel {

    private CustomerDTO customer;
    /**
     * The start and end dates are stored as given, with no check that the start comes before the
     * end.
     */
    private Calendar startDate;
    private Calendar endDate;
    private final MutableLiveData<List<FridgeStockSurveyListDto>> items = new MutableLiveData<>();


    public CustomerDTO getCustomer() {
        return customer;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public LiveData<List<FridgeStockSurveyListDto>> getItems() {
        return items;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }



    public void setItems(List<FridgeStockSurveyListDto> items) {
        this.items.postValue(items);
    }

    /**
     * getValue returns the last value already dispatched, not one still waiting from an earlier
     * postValue, so the append builds on that dispatched list.
     */
    public void updateItems(List<FridgeStockSurveyListDto> newItems) {
        List<FridgeStockSurveyListDto> oldItems = items.getValue();
        setItems(AppUtils.concatLists(oldItems, newItems));
    }
}
