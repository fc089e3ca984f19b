package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.income2.FilterViewModel;

/**
 * Exposes the form's button, two text fields with their input layouts, three icons and an error
 * text. The FilterViewModel is bound through setViewModel.
 */
public abstract class ServiceIncomeAddFragmentBinding extends ViewDataBinding {
	public final Button saveButton;

	public final EditText firstField;

	public final EditText secondField;

	public final ImageView icon1;

	public final ImageView icon2;

	public final ImageView icon3;

	public final LinearLayout formLayout;

	public final TextInputLayout inputLayout1;

	public final TextInputLayout inputLayout2;

	public final TextView errorText;

	/**
	 * This is the only bound variable. The views are public final and fixed at construction, so
	 * callers reach them directly rather than through the view model.
	 */
	protected FilterViewModel mViewModel;

	protected ServiceIncomeAddFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button saveButton,
			EditText firstField, EditText secondField, ImageView icon1, ImageView icon2, ImageView icon3,
			LinearLayout formLayout, TextInputLayout inputLayout1, TextInputLayout inputLayout2, TextView errorText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.saveButton = saveButton;
		this.firstField = firstField;
		this.secondField = secondField;
		this.icon1 = icon1;
		this.icon2 = icon2;
		this.icon3 = icon3;
		this.formLayout = formLayout;
		this.inputLayout1 = inputLayout1;
		this.inputLayout2 = inputLayout2;
		this.errorText = errorText;
	}

	public abstract void setViewModel(FilterViewModel viewModel);
}
