package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Two text views with a title and subtitle value. Subclasses implement how each value is applied.
 */
public abstract class DashboardMarketGridItemBinding extends ViewDataBinding {
    protected String subtitle;
    protected String title;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    protected DashboardMarketGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
            , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Either value may be null.
     */
    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTitle(@Nullable String title);

}
