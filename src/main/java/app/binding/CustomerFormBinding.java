/*
 * Holds the views of a customer entry form, plus four bindable values (a selected record, a text,
 * a visible flag and an editable flag) that callers set through abstract setters. A concrete
 * subclass passes the views to the constructor and implements the setters, so callers work against
 * this type while the subclass decides how each value reaches the views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model2.WeightedGroupRecord;

public abstract class CustomerFormBinding extends ViewDataBinding {
    /**
     * These four fields are neither read nor written in this class. The setters below are the
     * public way to change them, and the subclass decides when a change is pushed to the views.
     */
    protected WeightedGroupRecord selectedItem;
    protected boolean visible;
    protected String text;
    protected boolean editable;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText addressInput;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final LinearLayout dateLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final TextView codeLabel;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final TextView emailLabel;
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final TextView dateLabel;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView amountText;

    /**
     * Receives every view already looked up by the subclass. _localFieldCount is passed on to
     * ViewDataBinding and sets how many observed values the base class can track for this binding.
     */
    protected CustomerFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText nameInput
            , EditText codeInput
            , EditText phoneInput
            , EditText emailInput
            , EditText addressInput
            , FrameLayout fragmentContainer
            , ImageView arrowIcon
            , LinearLayout dateLayout
            , TextView titleText
            , TextView nameLabel
            , TextView codeLabel
            , TextView phoneLabel
            , TextView emailLabel
            , TextView addressLabel
            , TextView dateLabel
            , TextView statusText
            , TextView countText
            , TextView amountText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.addressInput = addressInput;
        this.fragmentContainer = fragmentContainer;
        this.arrowIcon = arrowIcon;
        this.dateLayout = dateLayout;
        this.titleText = titleText;
        this.nameLabel = nameLabel;
        this.codeLabel = codeLabel;
        this.phoneLabel = phoneLabel;
        this.emailLabel = emailLabel;
        this.addressLabel = addressLabel;
        this.dateLabel = dateLabel;
        this.statusText = statusText;
        this.countText = countText;
        this.amountText = amountText;
    }

    /**
     * Each setter accepts null for reference values; what a null does to the form is left to the
     * implementing subclass.
     */
    public abstract void setSelectedItem(@Nullable WeightedGroupRecord selectedItem);
    public abstract void setText(@Nullable String text);
    public abstract void setVisible(boolean visible);
    public abstract void setEditable(boolean editable);
}
