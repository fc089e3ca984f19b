/*
 * Inflates field_force_list_fragment and exposes its card, icon, recycler list and two text views
 * as public fields. A subclass supplies setAdapter, which receives the MarketSyvaNorViewModel for
 * the viewModel field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.syvanor.MarketSyvaNorViewModel;
import com.dalveno.robiSfa.R;

/**
 * Base binding for the field_force_list_fragment layout: a card holding a recycler list, plus a
 * MarketSyvaNorViewModel.
 */
public abstract class SyvaNorListBinding
        extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Starts unset and is filled only through the subclass's setAdapter.
     */
    protected MarketSyvaNorViewModel viewModel;

    protected SyvaNorListBinding(Object object, View view, int n, CardView cardView, ImageView imageView, RecyclerView recyclerView, TextView textView, TextView textView2) {
        super(object, view, n);
        this.cardView = cardView;
        this.iconView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public static SyvaNorListBinding inflate(LayoutInflater layoutInflater) {
        // Uses the application-wide default binding component.
        return SyvaNorListBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SyvaNorListBinding inflate(LayoutInflater layoutInflater, Object object) {
        // The layout is inflated with no parent and is not attached, so the caller must add
        // getRoot() to its own view hierarchy.
        return (SyvaNorListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.field_force_list_fragment, null, false, object);
    }

    /**
     * Despite its name, this takes the MarketSyvaNorViewModel.
     */
    public abstract void setAdapter(MarketSyvaNorViewModel viewModel);
}
