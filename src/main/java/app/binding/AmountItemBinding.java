/*
 * Declares a data-binding holder for a layout with two text views, title and value, plus three
 * double amounts, a label and a unit that concrete subclasses receive through abstract setters.
 * The constructor only hands the root and binding component to ViewDataBinding and stores the two
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AmountItemBinding extends ViewDataBinding {
	protected double mAmount1;

	public final TextView title;

	protected String mLabel;

	protected double mAmount2;

	public final TextView value;

	protected double mAmount3;

	protected String mUnit;

	protected AmountItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title,
			TextView value) {
		super(_bindingComponent, _root, _localFieldCount);
		this.title = title;
		this.value = value;
	}

	public abstract void setAmount1(double amount1);

	public abstract void setLabel(String label);

	public abstract void setAmount2(double amount2);

	public abstract void setAmount3(double amount3);

	public abstract void setUnit(String unit);
}
