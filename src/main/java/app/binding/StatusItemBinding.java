package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.movement.DateRangeViewModel;

/**
 * Base for a filter section that includes a date range layout and a status layout, bound to a
 * DateRangeViewModel.
 */
public abstract class StatusItemBinding extends ViewDataBinding {

    @NonNull
    public final DateRangeBinding contentLayout;
    @NonNull
    public final FilterTopLayoutBinding statusLayout;
    protected DateRangeViewModel mViewModel;

    protected StatusItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull DateRangeBinding contentLayout, @NonNull FilterTopLayoutBinding statusLayout) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.statusLayout = statusLayout;
    }

    public abstract void setViewModel(@Nullable DateRangeViewModel viewModel);

}
