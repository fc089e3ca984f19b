package app.util2;

import androidx.databinding.Observable;
import androidx.databinding.a_2;
import androidx.lifecycle.r_2;

public class BindingLiveData<T extends a_2> extends r_2<T> {

	@Override
	public void n(T value) {
		// Runs super.n before attaching the listener, and attaches on every non-null call,
		// including calls from the listener itself.
		super.n(value);
		if (value != null) {
			value.a(listener);
		}
	}

	// Re-publishes the current value whenever the observed object reports a property change
	private Observable.OnPropertyChangedCallback listener = new Observable.OnPropertyChangedCallback() {
		@Override
		public void onPropertyChanged(Observable sender, int propertyId) {
			n(e());
		}
	};
}
