/*
 * Abstract data-binding class for a contact form layout. It holds final references to two buttons,
 * a guideline and nine text views, and declares seven string variables whose setters are abstract.
 * The constructor passes the binding component, root view and observed-field count to
 * ViewDataBinding, then stores each view reference unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ContactFormBinding extends ViewDataBinding {
    public final Button saveButton;
    public final TextView headerView;
    public final TextView bodyView;
    public final TextView captionView;
    public final TextView valueView;
    public final Button cancelButton;
    public final TextView hintView;
    public final TextView errorView;
    public final TextView linkView;
    public final TextView countView;
    public final TextView badgeView;
    public final Guideline centerGuideline;
    /**
     * This class never assigns any of these seven strings, so each stays null until code outside
     * it writes a value.
     */
    protected String name;
    protected String notes;
    protected String phone;
    protected String email;
    protected String address;
    protected String city;
    protected String region;

    /**
     * Views are taken with the buttons and guideline first and the text views after, which differs
     * from the field declaration order. Callers must follow this signature, not the field list.
     * Null arguments are stored as-is with no check.
     */
    protected ContactFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Button saveButton, Button cancelButton, Guideline centerGuideline,
                                 TextView headerView, TextView bodyView, TextView captionView,
                                 TextView valueView, TextView hintView, TextView errorView,
                                 TextView linkView, TextView countView, TextView badgeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.centerGuideline = centerGuideline;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.captionView = captionView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.errorView = errorView;
        this.linkView = linkView;
        this.countView = countView;
        this.badgeView = badgeView;
    }


    public abstract void setName(String value);

    public abstract void setAddress(String value);

    public abstract void setPhone(String value);

    public abstract void setEmail(String value);

    public abstract void setCity(String value);

    public abstract void setRegion(String value);

    public abstract void setNotes(String value);

}
