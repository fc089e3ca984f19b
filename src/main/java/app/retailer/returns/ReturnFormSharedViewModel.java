/*
 * Scoped to the parent fragment, it carries the form state into and out of AlviRoAddFragment and
 * signals through saveCompleted when the sheet saves.
 */
package app.retailer.returns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ReturnFormSharedViewModel extends ViewModel {
    private MutableLiveData<Boolean> saveCompleted = new MutableLiveData<>();
    /**
     * Plain field, not observable, so readers fetch it when saveCompleted fires.
     */
    private ReturnFormState formState;
    private MutableLiveData<Boolean> saveTrigger = new MutableLiveData<>();

    public LiveData<Boolean> getSaveCompleted() {
        return saveCompleted;
    }

    public ReturnFormState getFormState() {
        return formState;
    }

    public void setSaveCompleted(Boolean saved) {
        saveCompleted.setValue(saved);
    }

    public void setFormState(ReturnFormState formState) {
        this.formState = formState;
    }
}
