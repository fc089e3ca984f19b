package stock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

/**
 * Activity-scoped state shared with StockSelectionSheet. The selection is a plain field, so
 * setting it notifies no one. Observers watch busy.
 */
public class ActionViewModel extends ViewModel {

	private r_2<Boolean> busy;
	private r_2<Boolean> done;

	private SelectedItemHolder selection;

	public ActionViewModel() {
		super();
		busy = new r_2<>();
		done = new r_2<>();
	}

	public LiveData<Boolean> getBusy() {
		return busy;
	}

	public SelectedItemHolder getSelection() {
		return selection;
	}

	public void setBusy(Boolean nextBusy) {
		busy.l(nextBusy);
	}

	public void setSelection(SelectedItemHolder updated) {
		selection = updated;
	}
}
