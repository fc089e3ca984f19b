package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.sales.target.AppContextViewModel;

/**
 * Holds one frame layout and the app context view model bound into it.
 */
public abstract class TargetAndAchievementOptionFragmentBinding extends ViewDataBinding {
    @Bindable
    protected AppContextViewModel item;
    @NonNull
    public final FrameLayout containerLayout;

    protected TargetAndAchievementOptionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout containerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
    }

    /**
     * Null is accepted and is stored as the current item.
     */
    public abstract void setItem(@Nullable AppContextViewModel item);
}
