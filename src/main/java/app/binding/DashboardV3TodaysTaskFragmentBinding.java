package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.pjp.TodaysTaskViewModel;

/**
 * Binds a loading flag and a TodaysTaskViewModel to a list with an action button, two icons and an
 * empty-state text.
 */
public abstract class DashboardV3TodaysTaskFragmentBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final RecyclerView itemList;
    public final TextView emptyText;

    /**
     * Both fields are filled only through the abstract setters below.
     */
    protected boolean loading;

    protected TodaysTaskViewModel productModel;

    /**
     * Views are stored in the order given; the super call must run first.
     */
    protected DashboardV3TodaysTaskFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, ImageView iconStart, ImageView iconEnd, RecyclerView itemList, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setProductModel(TodaysTaskViewModel productModel);

    /** The hosting fragment, a layout variable that no expression reads. */
    protected androidx.fragment.app.Fragment mFragment;

    public abstract void setFragment(androidx.fragment.app.Fragment fragment);
}
