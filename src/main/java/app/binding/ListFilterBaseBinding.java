/*
 * Abstract base that stores three layouts and a title view passed in by a subclass constructor,
 * and holds a ZaltaRoDetailViewModel for the subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.zaltaro.ZaltaRoDetailViewModel;

/**
 * Base for bindings with three LinearLayouts, a title and a ZaltaRoDetailViewModel.
 */
public abstract class ListFilterBaseBinding extends ViewDataBinding {

    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final TextView titleView;
    protected ZaltaRoDetailViewModel mViewModel;

    /**
     * The views are stored as given and the model is never read here, so filling the views is left
     * to the subclass's setViewModel and binding code.
     */
    protected ListFilterBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo, @NonNull LinearLayout layoutThree, @NonNull TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable ZaltaRoDetailViewModel viewModel);

}
