package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.base.ViewBinder;
import app.orderdelivery.OrderVsDeliveryByUserViewModel;
import app.util2.AppUtils;

import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;
import com.dalveno.robiSfa.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Binds the order-versus-delivery summary: four labelled text rows, a filter row, a summary
 * container and an included no-data layout. Dirty bits: 1 is the orders LiveData, 2 the included
 * layout, 4 setStartDate, 8 setEndDate, 16 setUserName, 32 setRegion, 64 setReport and 128 a full
 * rebind.
 */
public class OrderReportFragmentBindingImpl extends OrderReportFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ScrollView scrollRoot;
    private final LinearLayout llSummaryContainer;
    private long dirtyFlags;

    public OrderReportFragmentBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings collects 13 views. The indexes cast in the constructor must match the slots
        // given in the static block.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    private OrderReportFragmentBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 covers the two observed objects: the orders LiveData as field 0
        // and the included layout as field 1.
        super(dataBindingComponent, root, 2, (Guideline)bindings[9], (ImageView)bindings[8], (LinearLayout)bindings[6], (FlexboxLayout)bindings[12], (EmptyStateBinding)bindings[7], (TextView)bindings[3], (TextView)bindings[11], (TextView)bindings[4], (TextView)bindings[1], (TextView)bindings[10], (TextView)bindings[2]);
        // Every bit starts set, and invalidateAll then narrows this to the full-rebind bit.
        this.dirtyFlags = -1L;
        this.filterRow.setTag((Object)null);
        this.setContainedBinding(this.includedLayout);
        this.scrollRoot = (ScrollView)bindings[0];
        this.scrollRoot.setTag((Object)null);
        this.llSummaryContainer = (LinearLayout)bindings[5];
        this.llSummaryContainer.setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.totalView.setTag((Object)null);
        this.valueView.setTag((Object)null);
        this.footerView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only bit 128 is enough, because every mask in executeBindings includes it.
            this.dirtyFlags = 128L;
        }

        // The included layout keeps its own flags, so it has to be invalidated separately.
        this.includedLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included layout also counts as pending here.
        return this.includedLayout.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included layout observes with the same lifecycle.
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeSummaryData((LiveData)object, fieldId);
            case 1:
                return this.onChangeNoDataLayout((EmptyStateBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSummaryData(LiveData<List<OrderVsDeliveryByUserDto>> viewModelOrders, int fieldId) {
        // Only a whole-object change, fieldId 0, marks this binding dirty. Other property ids are
        // ignored.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeNoDataLayout(EmptyStateBinding includedLayout, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // sets its bit again for the next pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String startDate = this.region;
        String endDate = this.startDate;
        String totalHeader = this.endDate;
        String totalLabel = this.userName;
        OrderVsDeliveryByUserViewModel report = this.report;
        // Each mask is one setter bit plus 128. For example, 132 = 4 (setStartDate) | 128.
        boolean hasValue = (dirtyFlags & 132L) != 0L;
        boolean hasTotal = (dirtyFlags & 136L) != 0L;
        boolean hasUser = (dirtyFlags & 144L) != 0L;
        boolean hasValueCol = (dirtyFlags & 160L) != 0L;
        boolean dataEmpty = false;
        boolean hasData = false;
        // 193 = 1 (list changed) | 64 (new report) | 128. A new report must move the observer to
        // that report's LiveData.
        if ((dirtyFlags & 193L) != 0L) {
            LiveData<List<OrderVsDeliveryByUserDto>> ordersLive = report != null ? report.getOrders() : null;
            // Slot 0 is re-registered, which drops the observer on the previous LiveData. A null
            // report leaves nothing observed.
            this.updateLiveDataRegistration(0, ordersLive);
            List<OrderVsDeliveryByUserDto> orderList = ordersLive != null ? ordersLive.getValue() : null;
            // dataEmpty and hasData keep their false defaults when this block is skipped. The
            // visibility block below uses the same mask, so those defaults are never applied.
            dataEmpty = AppUtils.isEmpty(orderList);
            hasData = AppUtils.isNotEmpty(orderList);
        }

        // The summary rows show only with data, the no-data container only without
        if ((dirtyFlags & 193L) != 0L) {
            ViewBinder.setVisibleIfTrue(this.filterRow, hasData);
            ViewBinder.setVisibleIfTrue(this.llSummaryContainer, dataEmpty);
        }

        if (hasValueCol) {
            ViewBinder.setVisibleText(this.titleView, this.titleView.getResources().getString(R.string.order_vs_delivery_sub_total), totalLabel, true);
        }

        if (hasValue) {
            ViewBinder.setVisibleText(this.totalView, this.totalView.getResources().getString(R.string.order_vs_delivery_total), startDate, true);
        }

        if (hasTotal) {
            ViewBinder.setVisibleText(this.valueView, this.valueView.getResources().getString(R.string.order_vs_delivery_sub_total), endDate, true);
        }

        if (hasUser) {
            ViewBinder.setVisibleText(this.footerView, this.footerView.getResources().getString(R.string.order_vs_delivery_total), totalHeader, true);
        }

        // The included layout runs its own pending bindings at the end of every pass, even when no
        // flag here was set.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override
    public void setStartDate(String startDate) {
        this.region = startDate;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        // Property ids such as 195 notify observers of this binding that the value changed.
        this.notifyPropertyChanged(195);
        super.requestRebind();
    }

    @Override
    public void setEndDate(String endDate) {
        this.startDate = endDate;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    public void setUserName(String userName) {
        this.endDate = userName;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    public void setRegion(String region) {
        this.userName = region;
        synchronized(this) {
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    public void setReport(OrderVsDeliveryByUserViewModel viewModel) {
        this.report = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The included layout sits inside the view at index 5 and takes binding slot 7.
        INCLUDES.setIncludes(5, new String[]{"summary_no_data_layout"}, new int[]{7}, new int[]{R.layout.summary_no_data_layout});
        // These views have ids but no bound values. Together they fill slots 8 to 12 of the 13.
        VIEWS_WITH_IDS.put(R.id.imgFilter, 8);
        VIEWS_WITH_IDS.put(R.id.glCenter, 9);
        VIEWS_WITH_IDS.put(R.id.tvOrderTitle, 10);
        VIEWS_WITH_IDS.put(R.id.tvDeliveryTitle, 11);
        VIEWS_WITH_IDS.put(R.id.llMarketBreadCrumb, 12);
    }
}
