/*
 * Declares a binding holder for a summary grid: three ConstraintLayout guidelines, twelve value
 * text views, a title string and six Integer counts, each count with its own abstract setter for
 * subclasses. The constructor passes the root to ViewDataBinding and then stores every guideline
 * and view in argument order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryDetailsBinding extends ViewDataBinding {
	protected String mTitle;

	/**
	 * The counts are Integer rather than int, so each can be null as well as a number; code
	 * reading them must allow for null before unboxing.
	 */
	protected Integer mCount1;

	protected Integer mCount2;

	protected Integer mCount3;

	protected Integer mCount4;

	protected Integer mCount5;

	protected Integer mCount6;

	public final Guideline guideline1;

	public final Guideline guideline2;

	public final Guideline guideline3;

	/**
	 * There are twelve value views but only six counts and a title, and this class does not pair
	 * any view with a count.
	 */
	public final TextView value1;

	public final TextView value2;

	public final TextView value3;

	public final TextView value4;

	public final TextView value5;

	public final TextView value6;

	public final TextView value7;

	public final TextView value8;

	public final TextView value9;

	public final TextView value10;

	public final TextView value11;

	public final TextView value12;

	protected SummaryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Guideline guideline1, Guideline guideline2, Guideline guideline3, TextView value1, TextView value2,
			TextView value3, TextView value4, TextView value5, TextView value6, TextView value7, TextView value8,
			TextView value9, TextView value10, TextView value11, TextView value12) {
		super(_bindingComponent, _root, _localFieldCount);
		this.guideline1 = guideline1;
		this.guideline2 = guideline2;
		this.guideline3 = guideline3;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.value5 = value5;
		this.value6 = value6;
		this.value7 = value7;
		this.value8 = value8;
		this.value9 = value9;
		this.value10 = value10;
		this.value11 = value11;
		this.value12 = value12;
	}

	public abstract void setTitle(String title);

	public abstract void setCount1(Integer count1);

	public abstract void setCount2(Integer count2);

	public abstract void setCount3(Integer count3);

	public abstract void setCount4(Integer count4);

	public abstract void setCount5(Integer count5);

	public abstract void setCount6(Integer count6);
}
