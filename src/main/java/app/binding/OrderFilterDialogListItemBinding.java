package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.IdentifiedEntity;

/**
 * The selected item, checked flag and enabled flag are independent variables, so each setter can
 * be called alone and in any order.
 */
public abstract class OrderFilterDialogListItemBinding extends ViewDataBinding {
	public final CheckBox checkBox;

	public final ImageView icon;

	public final TextView label;

	public final TextView detail;

	protected IdentifiedEntity mSelectedItem;

	/**
	 * Both flags are primitive booleans, so they read false until their setters are called.
	 */
	protected boolean mChecked;

	protected boolean mEnabled;

	protected OrderFilterDialogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox,
			ImageView icon, TextView label, TextView detail) {
		super(_bindingComponent, _root, _localFieldCount);
		this.checkBox = checkBox;
		this.icon = icon;
		this.label = label;
		this.detail = detail;
	}

	public abstract void setSelectedItem(IdentifiedEntity selectedItem);

	public abstract void setChecked(boolean checked);

	public abstract void setEnabled(boolean enabled);
}
