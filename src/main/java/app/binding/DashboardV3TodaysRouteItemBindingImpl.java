package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.robiSfa.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.util2.UiHelper;

/**
 * Binds a tour plan card: five text views whose text and visibility follow three boolean flags,
 * three strings and the ZaltaRoDetailDTO counts. 0x80 is the full-rebind bit and is part of every
 * mask below.
 */
public class DashboardV3TodaysRouteItemBindingImpl extends DashboardV3TodaysRouteItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the info container is located by id, into slot 6. Slot 0 is the root layout and slots 1
     * to 5 are the bound text views.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.ll_tour_plan_info, 6);
    }
    private final android.widget.LinearLayout llZaltaRoInfo;

    private long dirtyFlags = -1L;
    public DashboardV3TodaysRouteItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private DashboardV3TodaysRouteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.llZaltaRoInfo = (android.widget.LinearLayout) bindings[0];
        this.llZaltaRoInfo.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.remarksView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPlanDate(java.lang.String PlanDate) {
        this.planCode = PlanDate;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setCanEdit(boolean CanEdit) {
        this.canDelete = CanEdit;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    @Override
    public void setPlanCode(java.lang.String PlanCode) {
        this.planDate = PlanCode;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setCanDelete(boolean CanDelete) {
        this.selected = CanDelete;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.canEdit = Selected;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    @Override
    public void setPlanStatus(java.lang.String PlanStatus) {
        this.planStatus = PlanStatus;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    @Override
    public void setZaltaRo(ZaltaRoDetailDTO ZaltaRo) {
        this.zaltaRo = ZaltaRo;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so a change made during this pass sets new bits and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean statusVisible = this.selected;
        java.lang.String planCode = this.planCode;
        boolean canDelete = this.canDelete;
        boolean canEdit = this.canEdit;
        ZaltaRoDetailDTO zaltaRo = this.zaltaRo;
        java.lang.String planStatus = this.planStatus;
        java.lang.String planDate = this.planDate;
        java.lang.Integer zaltaRoDistributorCount = null;
        java.lang.Integer zaltaRoCustomerCount = null;
        java.lang.String distributorCountText = null;

        // Both counts are read only when zaltaRo (0x10) changed or on a full rebind. safeUnbox
        // turns a null count, or a null zaltaRo, into 0; for example, a null zaltaRo formats the
        // distributor text with 0.
        if ((dirtyFlags & 0x90L) != 0) {

                if (zaltaRo != null) {
                    // read zaltaRo.distributorCount
                    zaltaRoDistributorCount = zaltaRo.getDistributorCount();
                    // read zaltaRo.customerCount
                    zaltaRoCustomerCount = zaltaRo.getCustomerCount();
                }
                // read safeUnbox(zaltaRo.distributorCount)
                int zaltaRoDistributorCountInt = safeUnbox(zaltaRoDistributorCount);
                // read UiHelper.formatWithResolved(context, getString(R.string.tour_plan_distributor_count_tv), safeUnbox(zaltaRo.distributorCount))
                distributorCountText = UiHelper.formatWithResolved(getRoot().getContext(),
                        this.statusView.getResources().getString(R.string.tour_plan_distributor_count_tv), zaltaRoDistributorCountInt);
        }
        // Each block is gated by one variable's bit plus 0x80, so a single setter refreshes only
        // the views that variable feeds.
        if ((dirtyFlags & 0x84L) != 0) {
            ViewBinder.setVisibleIfTrue(this.titleView, canDelete);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // The customer count is passed as a nullable Integer here, unlike the distributor
            // count, which was unboxed to 0 above.
            ViewBinder.setVisibleText(this.titleView, this.titleView.getResources().getString(R.string.dashboard_v3_customer_count), zaltaRoCustomerCount, true);
            TextViewBindingAdapter.setText(this.statusView, distributorCountText);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.dateView, planDate);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            ViewBinder.setVisibleIfTrue(this.statusView, statusVisible);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            ViewBinder.setVisibleIfTrue(this.remarksView, canEdit);
            ViewBinder.setVisibleIfTrue(this.countView, canEdit);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            ViewBinder.setLabeledString(this.remarksView, this.remarksView.getResources().getString(R.string.tour_plan_end_time_tv), planCode);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            ViewBinder.setLabeledString(this.countView, this.countView.getResources().getString(R.string.tour_plan_start_time_tv), planStatus);
        }
    }
}
