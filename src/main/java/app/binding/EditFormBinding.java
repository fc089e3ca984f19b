/*
 * Abstract holder for a form layout with two text inputs, a frame, an icon, a container and eight
 * text views. The constructor only stores the views a subclass has looked up and forwards the
 * component, root and local field count to ViewDataBinding. Subclasses implement the four setters
 * and read the stored option, text, visibility and enabled values in their own binding pass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText firstInput;
    @NonNull
    public final android.widget.EditText secondInput;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView errorText;
    // variables
        protected app.model2.WeightedGroupRecord mOption;
        protected java.lang.String mText;
        protected boolean mVisible;
        protected boolean mEnabled;

    protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText firstInput
        , android.widget.EditText secondInput
        , android.widget.FrameLayout frameLayout
        , android.widget.ImageView iconView
        , android.widget.LinearLayout container
        , android.widget.TextView valueText
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView dateText
        , android.widget.TextView amountText
        , android.widget.TextView statusText
        , android.widget.TextView hintText
        , android.widget.TextView errorText
        ) {
        // _localFieldCount is the number of observable fields a subclass registers for change
        // tracking, and it goes straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.frameLayout = frameLayout;
        this.iconView = iconView;
        this.container = container;
        this.valueText = valueText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.errorText = errorText;
    }
    /**
     * Setters are left to subclasses, which decide which dirty bit each one sets and which views
     * it refreshes.
     */
    public abstract void setEnabled(boolean enabled);
        public abstract void setText(@Nullable java.lang.String text);
        public abstract void setVisible(boolean visible);
        public abstract void setOption(@Nullable app.model2.WeightedGroupRecord option);
}
