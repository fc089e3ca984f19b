package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.WeightedGroupRecord;

public abstract class ProductSelectionDialogListItemBinding extends ViewDataBinding {
	public final CheckBox checkBox;

	public final ImageView icon;

	public final LinearLayout row;

	public final TextView label;

	public final TextView value;

	/**
	 * Text, the selected record and the active flag are separate variables. Active is primitive
	 * and reads false until set; text and record may be null.
	 */
	protected String mText;

	protected WeightedGroupRecord mSelectable;

	protected boolean mActive;

	protected ProductSelectionDialogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox,
			ImageView icon, LinearLayout row, TextView label, TextView value) {
		super(_bindingComponent, _root, _localFieldCount);
		this.checkBox = checkBox;
		this.icon = icon;
		this.row = row;
		this.label = label;
		this.value = value;
	}

	public abstract void setText(String text);

	public abstract void setActive(boolean active);

	public abstract void setSelectable(WeightedGroupRecord selectable);
}
