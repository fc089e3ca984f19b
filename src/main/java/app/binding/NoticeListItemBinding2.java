/*
 * Declares a binding holder for a notice list row with a container LinearLayout and title,
 * subtitle and date text views, plus a MyNoticeListDTO field and an abstract setNotice that
 * subclasses implement. The constructor stores the four views after passing the root to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.MyNoticeListDTO;

public abstract class NoticeListItemBinding2 extends ViewDataBinding {
	public final LinearLayout container;

	public final TextView title;

	public final TextView subtitle;

	public final TextView date;

	protected MyNoticeListDTO mNotice;

	protected NoticeListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout container, TextView title, TextView subtitle, TextView date) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
		this.title = title;
		this.subtitle = subtitle;
		this.date = date;
	}

	public abstract void setNotice(MyNoticeListDTO notice);
}
