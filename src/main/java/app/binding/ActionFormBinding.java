/*
 * Abstract view-binding base for a form layout with three buttons, a text input, an icon, a title
 * and three linear containers under a constraint root. A subclass constructor passes in views that
 * are already inflated, and they are exposed as public final fields so callers reach them directly
 * without lookups. The ViewDataBinding superclass receives the binding component, the root view
 * and the count of observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActionFormBinding extends ViewDataBinding {

    protected ActionFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button primaryButton
            , Button secondaryButton
            , Button tertiaryButton
            , EditText inputField
            , ImageView iconView
            , LinearLayout firstContainer
            , LinearLayout secondContainer
            , LinearLayout thirdContainer
            , ConstraintLayout rootLayout
            , TextView titleView
    ) {
        // The superclass must be set up first. The view fields are then assigned once and stay
        // fixed, since they are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.inputField = inputField;
        this.iconView = iconView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final EditText inputField;
    public final ImageView iconView;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;
    public final LinearLayout thirdContainer;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
}
