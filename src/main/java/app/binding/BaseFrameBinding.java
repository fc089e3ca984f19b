/*
 * Abstract data binding base that holds the FrameLayout view passed in by a subclass constructor
 * and leaves the setter for the string viewModelKey to each concrete binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding
{
    public final FrameLayout frameLayout;
    protected String viewModelKey;

    protected BaseFrameBinding(@Nullable Object bindingComponent, View root, int localFieldCount  , FrameLayout frameLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }

    public abstract void setViewModelKey(@Nullable String viewModelKey);
}
