/*
 * Holds references to a filter screen's views together with the variables bound into them. These
 * views are the status chips, the region, area, team and status spinners, the result list, the
 * empty-state icon, and the header and count texts. The setters for selection, query and filter
 * are abstract, so their implementation is left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.offer.OrderViewModel;
import app.offer.ProductOfferViewModel;

import com.google.android.material.chip.Chip;

public abstract class FilterBinding extends ViewDataBinding {
    public final Chip chipAll;

    public final Chip chipActive;

    public final Chip chipInactive;

    public final Chip chipPending;

    public final Chip chipCompleted;

    public final ImageView emptyIcon;

    public final LinearLayout filterContainer;

    public final RecyclerView list;

    public final Spinner spinnerRegion;

    public final Spinner spinnerArea;

    public final Spinner spinnerTeam;

    public final Spinner spinnerStatus;

    public final TextView headerView;

    public final TextView countView;

    /**
     * These variable fields are protected so that a subclass's setters and binding pass can store
     * and read them.
     */
    protected boolean mSelected;

    protected String mQuery;

    protected ProductOfferViewModel mFilter;

    protected OrderViewModel mSortOption;

    /**
     * Each view argument is stored in a final field, so the view references are fixed for the
     * binding's lifetime. The local field count is passed straight to ViewDataBinding, which sizes
     * its observer slots from it.
     */
    protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount, Chip chipAll,
                            Chip chipActive, Chip chipInactive, Chip chipPending, Chip chipCompleted, ImageView emptyIcon,
                            LinearLayout filterContainer, RecyclerView list, Spinner spinnerRegion, Spinner spinnerArea,
                            Spinner spinnerTeam, Spinner spinnerStatus, TextView headerView, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipAll = chipAll;
        this.chipActive = chipActive;
        this.chipInactive = chipInactive;
        this.chipPending = chipPending;
        this.chipCompleted = chipCompleted;
        this.emptyIcon = emptyIcon;
        this.filterContainer = filterContainer;
        this.list = list;
        this.spinnerRegion = spinnerRegion;
        this.spinnerArea = spinnerArea;
        this.spinnerTeam = spinnerTeam;
        this.spinnerStatus = spinnerStatus;
        this.headerView = headerView;
        this.countView = countView;
    }

    /**
     * Abstract, so the concrete subclass decides which dirty bits a new value sets and which views
     * it refreshes.
     */
    public abstract void setSelected(boolean selected);

    public abstract void setQuery(String query);

    public abstract void setFilter(ProductOfferViewModel filter);
}
