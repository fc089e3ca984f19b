package app.util2;

import androidx.databinding.Observable;
import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;

public class BindingLiveData<T extends BaseObservable> extends MutableLiveData<T> {

	@Override
	public void setValue(T value) {
		// Runs super.setValue before attaching the listener, and attaches on every non-null call,
		// including calls from the listener itself.
		T old = getValue();
		if (old != null) {
			old.removeOnPropertyChangedCallback(listener);
		}
		super.setValue(value);
		if (value != null) {
			value.addOnPropertyChangedCallback(listener);
		}
	}

	// Re-publishes the current value whenever the observed object reports a property change
	private Observable.OnPropertyChangedCallback listener = new Observable.OnPropertyChangedCallback() {
		@Override
		public void onPropertyChanged(Observable sender, int propertyId) {
			setValue(getValue());
		}
	};
}
