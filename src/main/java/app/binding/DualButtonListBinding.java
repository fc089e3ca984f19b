/*
 * Declares the views of a list row with two buttons, two linear layouts and nine text views, bound
 * to an InvoicePreviewViewModel item. The constructor hands the binding component, root and local
 * field count to ViewDataBinding and keeps every view reference. setItem is abstract, so a
 * concrete subclass decides how the item is stored and how it reaches the views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.invoice3.InvoicePreviewViewModel;

public abstract class DualButtonListBinding extends ViewDataBinding {
    @Bindable
    protected InvoicePreviewViewModel item;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView totalView;
    @NonNull
    public final TextView noteView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView footerView;

    /**
     * A subclass must pass its views in this parameter order, since each argument is stored
     * straight into the field of the same name.
     */
    protected DualButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton
        , Button secondaryButton
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , TextView labelView
        , TextView valueView
        , TextView totalView
        , TextView noteView
        , TextView dateView
        , TextView amountView
        , TextView statusView
        , TextView detailView
        , TextView footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.totalView = totalView;
        this.noteView = noteView;
        this.dateView = dateView;
        this.amountView = amountView;
        this.statusView = statusView;
        this.detailView = detailView;
        this.footerView = footerView;
    }

    /**
     * Implemented by the concrete binding; the annotation allows null to be passed.
     */
    public abstract void setItem(@Nullable InvoicePreviewViewModel InvoicePreviewViewModel);
}
