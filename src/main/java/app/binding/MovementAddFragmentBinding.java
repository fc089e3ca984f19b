/*
 * Gives typed access to a form layout's submit button and its name, code and date texts, binds the
 * layout to a DateFilterViewModel, and inflates it from R.layout.movement_add_fragment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.movement.DateFilterViewModel;

import com.dalveno.robiSfa.R;

public abstract class MovementAddFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView dateText;

    @Bindable
    protected DateFilterViewModel mViewModel;

    protected MovementAddFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , Button submitButton
            , TextView nameText
            , TextView codeText
            , TextView dateText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.nameText = nameText;
        this.codeText = codeText;
        this.dateText = dateText;
    }

    /**
     * Uses the app-wide default binding component, so callers only need an inflater. When
     * attachToParent is true, the root view is added to parent as it is inflated.
     */
    @NonNull
    public static MovementAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MovementAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Hands off to the data binding library, which inflates the layout by its resource id and
        // builds the concrete binding for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.movement_add_fragment, parent, attachToParent, component);
    }

    public abstract void setViewModel(@Nullable DateFilterViewModel viewModel);
}
