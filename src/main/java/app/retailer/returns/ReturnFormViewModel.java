/*
 * Holds the form state being edited inside one sheet and exposes it read-only as LiveData, backed
 * by a BindingLiveData so the layout can observe it.
 */
package app.retailer.returns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.util2.BindingLiveData;

public class ReturnFormViewModel extends ViewModel {

    private BindingLiveData<ReturnFormState> formStateEvent = new BindingLiveData<>();

    public LiveData<ReturnFormState> getFormState() {
        return formStateEvent;
    }

    public void setFormState(ReturnFormState formState) {
        formStateEvent.setValue(formState);
    }
}
