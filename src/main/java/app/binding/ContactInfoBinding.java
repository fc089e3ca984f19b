/*
 * Declares a binding holder for a contact layout with name, phone and email text views and a
 * SalesQuery contact that subclasses accept through setContact. The constructor stores the three
 * views after passing the root to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.SalesQuery;

public abstract class ContactInfoBinding extends ViewDataBinding {
	public final TextView name;

	public final TextView phone;

	public final TextView email;

	protected SalesQuery mContact;

	protected ContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name,
			TextView phone, TextView email) {
		super(_bindingComponent, _root, _localFieldCount);
		this.name = name;
		this.phone = phone;
		this.email = email;
	}

	public abstract void setContact(SalesQuery contact);
}
