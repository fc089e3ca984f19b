/*
 * Declares a binding holder for a report row with four label text views, five value text views and
 * a divider view, all stored by the constructor after the root is passed to ViewDataBinding. It
 * declares no setter, so this class gives no public way to change the protected mSelected flag.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReportItemBinding extends ViewDataBinding {
	public final TextView label1;

	public final TextView label2;

	public final TextView label3;

	public final TextView label4;

	public final TextView value1;

	public final TextView value2;

	public final TextView value3;

	public final TextView value4;

	public final TextView value5;

	public final View divider;

	protected boolean mSelected;

	protected ReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label1,
			TextView label2, TextView label3, TextView label4, TextView value1, TextView value2, TextView value3,
			TextView value4, TextView value5, View divider) {
		super(_bindingComponent, _root, _localFieldCount);
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
		this.label4 = label4;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.value5 = value5;
		this.divider = divider;
	}
}
