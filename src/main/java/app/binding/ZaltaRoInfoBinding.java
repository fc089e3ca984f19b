/*
 * Binds an info row of five text views and an inner LinearLayout through seven setters for three
 * strings, three booleans and a ZaltaRoDetailDTO. Each setter stores its value, ORs in its own
 * dirty bit, notifies its property id and requests a rebind. invalidateAll sets 0x80, which every
 * mask in executeBindings includes. executeBindings snapshots and clears the flags under the lock,
 * then updates only the views whose masks meet a set bit, so changing one value rewrites only the
 * views that depend on it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveno.robiSfa.R;

import app.util2.UiHelper;
import app.base.ViewBinder;

public class ZaltaRoInfoBinding extends app.binding.TodaysTaskTourPlanItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the inner LinearLayout has an id-map entry, slot 6; the root and the five text
        // views in slots 1 to 5 are found by their binding tags, giving the 7 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.ll_tour_plan_info, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ZaltaRoInfoBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ZaltaRoInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken from slots 6, 5, 1, 4, 3, 2 in turn, so the parent's field order and
        // the layout's slot order differ.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.planDateText.setTag(null);
        this.planIdText.setTag(null);
        this.planNameText.setTag(null);
        this.planStatusText.setTag(null);
        this.planCodeText.setTag(null);
        setRootTag(root);
        // Sets 0x80, so the first pass writes every view, including the count texts built from
        // zero counts when no zaltaRo is set yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object var, int oldVal) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    public void setPlanName(@Nullable String PlanName) {
        this.planName = PlanName;
        synchronized(this) {
            // Bit 0x2 drives only the labeled text in planStatusText.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setPlanCode(@Nullable String PlanCode) {
        this.planCode = PlanCode;
        synchronized(this) {
            // Bit 0x40 drives only the planIdText text.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void setEditable(boolean Editable) {
        this.editable = Editable;
        synchronized(this) {
            // Bit 0x4 drives only planDateText visibility.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            // Bit 0x1 drives only planNameText visibility.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Bit 0x8 drives the visibility of both planStatusText and planCodeText.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }

    @Override
    public void setPlanDate(@Nullable String PlanDate) {
        this.planDate = PlanDate;
        synchronized(this) {
            // Bit 0x20 drives only the labeled text in planCodeText.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public void setZaltaRo(@Nullable com.dalveno.generic.dto.ZaltaRoDetailDTO ZaltaRo) {
        this.zaltaRo = ZaltaRo;
        synchronized(this) {
            // Bit 0x10 makes executeBindings reread both counts and rewrite the texts of
            // planDateText and planNameText.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean expanded = this.expanded;
        java.lang.String planName = this.planName;
        boolean editable = this.editable;
        boolean selected = this.selected;
        com.dalveno.generic.dto.ZaltaRoDetailDTO zaltaRo = this.zaltaRo;
        java.lang.String planDate = this.planDate;
        java.lang.String planCode = this.planCode;
        // zaltaRo.distributorCount
        java.lang.Integer zaltaRoDistributorCount = null;
        java.lang.String customerCountText = null;
        java.lang.String distributorCountText = null;

        // 0x90 is the zaltaRo bit (0x10) plus the rebind-all bit (0x80). The apply block below
        // uses the same mask, so the null locals are never written out on other passes.
        if ((dirtyFlags & 0x90L) != 0) {
            // zaltaRo.customerCount
            java.lang.Integer zaltaRoCustomerCount = null;
            if (zaltaRo != null) {
                zaltaRoDistributorCount = zaltaRo.getDistributorCount();
                zaltaRoCustomerCount = zaltaRo.getCustomerCount();
            }
            // safeUnbox turns a null count into 0, so with zaltaRo null both texts are formatted
            // with 0 instead of failing on unboxing.
            int distributorCount = safeUnbox(zaltaRoDistributorCount);
            int customerCount = safeUnbox(zaltaRoCustomerCount);
            // Each count is placed into a format string from resources by
            // UiHelper.formatWithResolved, using the root view's context.
            distributorCountText = UiHelper.formatWithResolved(getRoot().getContext(),
                    this.planNameText.getResources().getString(R.string.tour_plan_distributor_count_tv), distributorCount);
            customerCountText = UiHelper.formatWithResolved(getRoot().getContext(),
                    this.planDateText.getResources().getString(R.string.tour_plan_customer_count_tv), customerCount);
        }
        // Example: setEditable(false) leaves the flags at 0x4, which meets only this mask, so that
        // pass changes only planDateText's visibility.
        if ((dirtyFlags & 0x84L) != 0) {
            ViewBinder.setVisible(this.planDateText, editable);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // The customer count text goes to planDateText and the distributor count text to
            // planNameText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planDateText, customerCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planNameText, distributorCountText);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // planIdText shows planCode as given, with no label or formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planIdText, planCode);
        }
        // expanded toggles planNameText, the same view that holds the distributor count text.
        if ((dirtyFlags & 0x81L) != 0) {
            ViewBinder.setVisible(this.planNameText, expanded);
        }
        // The single selected flag sets the visibility of two views at once.
        if ((dirtyFlags & 0x88L) != 0) {
            ViewBinder.setVisible(this.planStatusText, selected);
            ViewBinder.setVisible(this.planCodeText, selected);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            android.widget.TextView planStatusText = this.planStatusText;
            // planName is written into planStatusText together with the end-time label string
            // through ViewBinder.setLabeledString.
            ViewBinder.setLabeledString(planStatusText, planStatusText.getResources().getString(R.string.tour_plan_end_time_tv), planName);
        }
        // 0xa0: planDate is shown in planCodeText under the start-time label.
        if ((dirtyFlags & 0xa0L) != 0) {
            android.widget.TextView planCodeText = this.planCodeText;
            ViewBinder.setLabeledString(planCodeText, planCodeText.getResources().getString(R.string.tour_plan_start_time_tv), planDate);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expanded
        flag 1 (0x2L): planName
        flag 2 (0x4L): editable
        flag 3 (0x8L): selected
        flag 4 (0x10L): zaltaRo
        flag 5 (0x20L): planDate
        flag 6 (0x40L): planCode
        flag 7 (0x80L): null
    flag mapping end*/
}
