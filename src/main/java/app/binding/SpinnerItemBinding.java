/*
 * Declares a binding holder around a single Spinner, with a selected-value string that subclasses
 * receive through the abstract setSelectedValue.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerItemBinding extends ViewDataBinding {
	public final Spinner spinner;

	protected String mSelectedValue;

	protected SpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner spinner) {
		super(_bindingComponent, _root, _localFieldCount);
		this.spinner = spinner;
	}

	public abstract void setSelectedValue(String selectedValue);
}
