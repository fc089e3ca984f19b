package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.offer.OrderViewModel;
import app.order6.OrderSettingsViewModel;

import com.google.android.material.chip.Chip;

/**
 * Abstract binding for a filter screen with status chips, region, area, territory and type
 * spinners and a result list. The views are public and final, so callers can wire listeners to
 * them directly.
 */
public abstract class RtmOrderProductListFragmentBinding extends ViewDataBinding {

    public final Chip chipAll;
    public final Chip chipActive;
    public final Chip chipInactive;
    public final Chip chipPending;
    public final Chip chipClosed;
    public final ImageView imageClear;
    public final LinearLayout layoutFilters;
    public final RecyclerView recyclerList;
    public final Spinner spinnerRegion;
    public final Spinner spinnerArea;
    public final Spinner spinnerTerritory;
    public final Spinner spinnerType;
    public final TextView textTitle;
    public final TextView textEmpty;
    /**
     * Layout variable values, read by the concrete binding when it binds.
     */
    protected boolean mShowAll;
    protected String mQuery;
    protected OrderSettingsViewModel mFilter;
    protected OrderViewModel mViewModel;

    protected RtmOrderProductListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Chip chipAll, Chip chipActive, Chip chipInactive, Chip chipPending, Chip chipClosed, ImageView imageClear, LinearLayout layoutFilters, RecyclerView recyclerList, Spinner spinnerRegion, Spinner spinnerArea, Spinner spinnerTerritory, Spinner spinnerType, TextView textTitle, TextView textEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipAll = chipAll;
        this.chipActive = chipActive;
        this.chipInactive = chipInactive;
        this.chipPending = chipPending;
        this.chipClosed = chipClosed;
        this.imageClear = imageClear;
        this.layoutFilters = layoutFilters;
        this.recyclerList = recyclerList;
        this.spinnerRegion = spinnerRegion;
        this.spinnerArea = spinnerArea;
        this.spinnerTerritory = spinnerTerritory;
        this.spinnerType = spinnerType;
        this.textTitle = textTitle;
        this.textEmpty = textEmpty;
    }

    /**
     * showAll, query and filter are set through these setters. The concrete binding decides which
     * views each one drives.
     */
    public abstract void setShowAll(boolean showAll);

    public abstract void setQuery(String query);

    public abstract void setFilter(OrderSettingsViewModel filter);
}
