/*
 * An observable holder for one selected DescribedNameRecord, used by data binding. copy makes a
 * new holder that points at the same record, so changing one holder's selection leaves the other
 * as it was.
 */
package stock;

import androidx.databinding.BaseObservable;

import app.model2.DescribedNameRecord;

public class SelectedItemHolder extends BaseObservable {

	private DescribedNameRecord selected;

	public static SelectedItemHolder copy(SelectedItemHolder original) {
		if (original == null) return null;
		SelectedItemHolder instance = new SelectedItemHolder();
		instance.selected = original.selected;
		return instance;
	}

	public DescribedNameRecord getSelected() {
		return selected;
	}

	public void setSelected(DescribedNameRecord selected) {
		// Compares references, so setting the same record again sends no notification.
		if (this.selected != selected) {
			this.selected = selected;
			// generated binding property id
			notifyPropertyChanged(10);
		}
	}
}
