/*
 * Holds state that StockSelectionSheet shares with its activity: a busy flag exposed as LiveData
 * and the last confirmed selection.
 */
package stock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ActionViewModel extends ViewModel {

	private MutableLiveData<Boolean> busy;
	private MutableLiveData<Boolean> done;

	/**
	 * A plain field, not LiveData, so changes to it are not observed.
	 */
	private SelectedItemHolder selection;

	public ActionViewModel() {
		super();
		busy = new MutableLiveData<>();
		done = new MutableLiveData<>();
	}

	public LiveData<Boolean> getBusy() {
		return busy;
	}

	public SelectedItemHolder getSelection() {
		return selection;
	}

	public void setBusy(Boolean nextBusy) {
		// postValue lets any thread set the flag; observers receive it later on the main thread.
		busy.postValue(nextBusy);
	}

	public void setSelection(SelectedItemHolder updated) {
		selection = updated;
	}
}
