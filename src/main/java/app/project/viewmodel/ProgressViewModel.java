/*
 * Holds two observable flags, progress and done, and a plain selected ReportState whose changes
 * notify nobody. Both flag setters use setValue, so they must run on the main thread. The selected
 * item is only seen by callers that read getSelectedItem again.
 */
package app.project.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dashboard.filter.ReportState;

public class ProgressViewModel extends ViewModel {

    private MutableLiveData<Boolean> doneFlag = new MutableLiveData<>();
    private MutableLiveData<Boolean> progress = new MutableLiveData<>();
    private ReportState selectedItem;

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public LiveData<Boolean> isDone() {
        return doneFlag;
    }

    public ReportState getSelectedItem() {
        return selectedItem;
    }

    public void setProgress(Boolean flag) {
        progress.setValue(flag);
    }

    public void setDone(Boolean flag) {
        doneFlag.setValue(flag);
    }

    public void setSelectedItem(ReportState selectedItem) {
        this.selectedItem = selectedItem;
    }
}
