/*
 * Declares the views of a form with two buttons, two linear layouts and nine text views, plus a
 * bindable CustomerInvoiceViewModel for a concrete subclass to draw into them. The constructor
 * passes the binding component, root and local field count up to ViewDataBinding, then stores each
 * view reference as given. No setter for the view model is declared here, so the subclass decides
 * how it is set and which views it fills.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.order5.CustomerInvoiceViewModel;

public abstract class DualButtonFormBinding extends ViewDataBinding {
    @Bindable
    protected CustomerInvoiceViewModel viewModel;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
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
    public final TextView footerView;

    /**
     * Each argument goes straight into the field of the same name, so a subclass must pass its
     * views in exactly this parameter order.
     */
    protected DualButtonFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button firstButton
        , Button secondButton
        , LinearLayout firstLayout
        , LinearLayout secondLayout
        , TextView titleView
        , TextView subtitleView
        , TextView valueView
        , TextView totalView
        , TextView noteView
        , TextView dateView
        , TextView amountView
        , TextView statusView
        , TextView footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.totalView = totalView;
        this.noteView = noteView;
        this.dateView = dateView;
        this.amountView = amountView;
        this.statusView = statusView;
        this.footerView = footerView;
    }
}
