package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds only view references; there are no bindable values. Every field is final and set once in
 * the constructor from the mapped views.
 */
public abstract class BarcodeScannerNewActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button doneButton;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleView;

    protected BarcodeScannerNewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button cancelButton
            , Button doneButton
            , EditText inputField
            , ImageView iconView
            , LinearLayout firstLayout
            , LinearLayout secondLayout
            , LinearLayout thirdLayout
            , ConstraintLayout contentLayout
            , TextView titleView
    ) {
        // The base class takes ownership of the root and the observed field count; the views are
        // then assigned in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
        this.inputField = inputField;
        this.iconView = iconView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

}
