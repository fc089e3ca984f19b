/*
 * Typed binding for the filter_top_layout layout that exposes its button and image, and creates
 * itself from an already inflated view through the default or a given component.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public abstract class FilterTopLayoutBinding extends ViewDataBinding
{
    public final Button filterTopButton;
    public final ImageView filterTopImage;

    protected FilterTopLayoutBinding(final Object o, final View view, final int n, final Button filterTopButton, final ImageView filterTopImage)
    {
        super(o, view, n);
        this.filterTopButton = filterTopButton;
        this.filterTopImage = filterTopImage;
    }

    public static FilterTopLayoutBinding bind(final View view)
    {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilterTopLayoutBinding bindWithComponent(final View view, final Object o)
    {
        // Casts whatever ViewDataBinding.bind returns for filter_top_layout, so the view is
        // expected to be the root of that layout.
        return (FilterTopLayoutBinding) ViewDataBinding.bind(o, view, R.layout.filter_top_layout);
    }
}
