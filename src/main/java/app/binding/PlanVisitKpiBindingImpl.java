package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.dalveno.robiSfa.R;

import app.base.ViewBinder;
import app.util2.AppUtils;

/**
 * Binds a PlanVisitOrderInvoiceKpiDto and a flag onto four included KPI tables, a title and an
 * icon. Dirty bits: 0x1 to 0x8 mean one included table changed, 0x10 the flag, 0x20 kpiDto, and
 * 0x40 a full invalidate that redraws labels and values. 0x80 and 0x100 are set only inside
 * executeBindings.
 */
public class PlanVisitKpiBindingImpl extends PlanVisitKpiBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array has 14 slots: 0 is the root, 1 to 4 are tagged views, 5 to 8 are the included
        // tables, and 9 to 13 are views found by id. The four includes attach under the view in
        // slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(4,
                new String[]{"kpi_five_column_table_layout", "kpi_five_column_table_layout",
                        "kpi_five_column_table_layout", "kpi_three_column_table_layout"},
                new int[]{5, 6, 7, 8}, new int[]{R.layout.kpi_five_column_table_layout,
                        R.layout.kpi_five_column_table_layout,
                        R.layout.kpi_five_column_table_layout,
                        R.layout.kpi_three_column_table_layout});
        // These ids fill slots 9 to 13. Changing their order or count also means changing the
        // casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMarket, 9);
        sViewsWithIds.put(R.id.tvPosition, 10);
        sViewsWithIds.put(R.id.llUser, 11);
        sViewsWithIds.put(R.id.ivExpand, 12);
        sViewsWithIds.put(R.id.ivCollapse, 13);
    }

    private final LinearLayout layoutTop;
    private final LinearLayout layoutBottom;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x40, so the binding is
     * pending from construction.
     */
    private long dirtyFlags = -1L;

    public PlanVisitKpiBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PlanVisitKpiBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 registers the included bindings as observed fields 0 to 3, which match the cases
        // in onFieldChange. Each cast must match the slot assigned in sIncludes or sViewsWithIds.
        super(bindingComponent, root, 4, (ProfileDetailBinding) bindings[5],
                (KpiThreeColumnTableLayoutBinding) bindings[8], (ImageView) bindings[1], (ImageView) bindings[13],
                (ImageView) bindings[12], (LinearLayout) bindings[4], (LinearLayout) bindings[11],
                (ProfileDetailBinding) bindings[6], (ProfileDetailBinding) bindings[7],
                (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[10]
        );
        // Each included binding is attached here so that its rebinds are driven by this binding.
        setContainedBinding(this.profile);
        setContainedBinding(this.productInfo);
        // Removes the tags left by inflation now that the views are resolved.
        this.iconOne.setTag(null);
        this.leftLayout.setTag(null);
        this.layoutTop = (LinearLayout) bindings[0];
        this.layoutTop.setTag(null);
        this.layoutBottom = (LinearLayout) bindings[2];
        this.layoutBottom.setTag(null);
        setContainedBinding(this.leftProfile);
        setContainedBinding(this.rightProfile);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFlag(boolean flag) {
        // Only the dirty bit is guarded by the lock. The field is written first, so the rebind
        // reads the latest value.
        this.flagValue = flag;
        synchronized (this) {
            // 0x10 alone redraws only the icon visibility and leaves all values untouched.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    public void setKpiDto(PlanVisitOrderInvoiceKpiDto kpiDto) {
        this.kpiDto = kpiDto;
        synchronized (this) {
            // 0x20 recomputes every value text, the title and the visibility of the bottom
            // section.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id 0 to 3 maps to its own bit, 0x1 to 0x8. Returning true schedules a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeKpiTableA((ProfileDetailBinding) object, fieldId);
            case 1:
                return onChangeKpiTableB((ProfileDetailBinding) object, fieldId);
            case 2:
                return onChangeKpiTableC((KpiThreeColumnTableLayoutBinding) object, fieldId);
            case 3:
                return onChangeKpiTableD((ProfileDetailBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeKpiTableA(ProfileDetailBinding KpiTableA, int fieldId) {
        // Only fieldId 0, a change of the whole child, marks the binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeKpiTableB(ProfileDetailBinding KpiTableB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeKpiTableC(KpiThreeColumnTableLayoutBinding KpiTableC, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeKpiTableD(ProfileDetailBinding KpiTableD, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so setters called during this pass
            // set fresh bits and schedule another pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean flag = this.flagValue;
        PlanVisitOrderInvoiceKpiDto kpiDto = this.kpiDto;
        // Values are recomputed on a kpiDto change (0x20) or a full invalidate (0x40). Right after
        // construction the flags are 0x40, so values are formatted from whatever kpiDto holds
        // then, including null.
        long kpiDtoDirty = flags & 0x60L;
        String soCountText;
        boolean hasDbInfo;
        String dbName;
        String lpcText;
        String avgDeliveryPerDayText;
        String visitedCallText;
        String deliveryAmountText;
        String lineCountText;
        String orderAmountText;
        String orderCountText;
        String strikeRateText;
        String avgMemoPerDayText;
        String bouncePercentageText;
        String scheduleCallText;
        String visitedPercentageText;
        String workingDaysText;
        String perMemoValueText;
        String avgOrderPerDayText;
        String avgVisitTime;
        String totalVisitTime;
        if (kpiDtoDirty != 0L) {
            int soCount;
            double lpc;
            double avgDeliveryPerDay;
            int visitedCall;
            double deliveryAmount;
            int lineCount;
            double orderAmount;
            int orderCount;
            double strikeRate;
            double avgMemoPerDay;
            double bouncePercentage;
            int scheduleCall;
            double visitedPercentage;
            int workingDays;
            PlanVisitOrderInvoiceKpiDto.DbInfo dbInfo;
            double perMemoValue;
            double avgOrderPerDay;
            // A null kpiDto shows zero for every number, null for both visit times and no
            // distributor name.
            if (kpiDto != null) {
                soCount = kpiDto.getSoCount();
                lpc = kpiDto.getLpc();
                avgDeliveryPerDay = kpiDto.getAvgDeliveryPerDay();
                visitedCall = kpiDto.getVisitedCall();
                deliveryAmount = kpiDto.getDeliveryAmount();
                lineCount = kpiDto.getLineCount();
                orderAmount = kpiDto.getOrderAmount();
                orderCount = kpiDto.getOrderCount();
                strikeRate = kpiDto.getStrikeRate();
                avgMemoPerDay = kpiDto.getAvgMemoPerDay();
                bouncePercentage = kpiDto.getBouncePercentage();
                scheduleCall = kpiDto.getScheduleCall();
                visitedPercentage = kpiDto.getVisitedPercentage();
                workingDays = kpiDto.getWorkingDays();
                dbInfo = kpiDto.getDbInfo();
                perMemoValue = kpiDto.getPerMemoValue();
                avgVisitTime = kpiDto.getAvgVisitTime();
                avgOrderPerDay = kpiDto.getAvgOrderPerDay();
                totalVisitTime = kpiDto.getTotalVisitTime();
            } else {
                avgDeliveryPerDay = 0.0;
                deliveryAmount = 0.0;
                orderAmount = 0.0;
                strikeRate = 0.0;
                avgMemoPerDay = 0.0;
                bouncePercentage = 0.0;
                visitedPercentage = 0.0;
                perMemoValue = 0.0;
                avgOrderPerDay = 0.0;
                visitedCall = 0;
                lineCount = 0;
                orderCount = 0;
                scheduleCall = 0;
                workingDays = 0;
                dbInfo = null;
                avgVisitTime = null;
                totalVisitTime = null;
                lpc = 0.0;
                soCount = 0;
            }
            soCountText = AppUtils.integerToString(soCount);
            lpcText = AppUtils.doubleToString(lpc);
            avgDeliveryPerDayText = AppUtils.doubleToString(avgDeliveryPerDay);
            visitedCallText = AppUtils.integerToString(visitedCall);
            deliveryAmountText = AppUtils.doubleToString(deliveryAmount);
            lineCountText = AppUtils.integerToString(lineCount);
            orderAmountText = AppUtils.doubleToString(orderAmount);
            orderCountText = AppUtils.integerToString(orderCount);
            strikeRateText = AppUtils.doubleToString(strikeRate);
            avgMemoPerDayText = AppUtils.doubleToString(avgMemoPerDay);
            bouncePercentageText = AppUtils.doubleToString(bouncePercentage);
            scheduleCallText = AppUtils.integerToString(scheduleCall);
            visitedPercentageText = AppUtils.doubleToString(visitedPercentage);
            workingDaysText = AppUtils.integerToString(workingDays);
            // Without distributor info, the 0x80 path below checks the users list.
            hasDbInfo = dbInfo != null;
            perMemoValueText = AppUtils.doubleToString(perMemoValue);
            avgOrderPerDayText = AppUtils.doubleToString(avgOrderPerDay);
            if (kpiDtoDirty != 0L) {
                // 0x80 marks that the user list has to be checked because no distributor info is present
                if (hasDbInfo) {
                    flags |= 0x100L;
                } else {
                    flags |= 0x80L;
                }
            }
            if (dbInfo != null) {
                dbName = dbInfo.getDbName();
            } else {
                dbName = null;
            }
        } else {
            dbName = null;
            visitedCallText = null;
            lpcText = null;
            avgDeliveryPerDayText = null;
            soCountText = null;
            hasDbInfo = false;
            deliveryAmountText = null;
            lineCountText = null;
            orderAmountText = null;
            orderCountText = null;
            strikeRateText = null;
            avgMemoPerDayText = null;
            bouncePercentageText = null;
            scheduleCallText = null;
            visitedPercentageText = null;
            workingDaysText = null;
            perMemoValueText = null;
            avgOrderPerDayText = null;
            avgVisitTime = null;
            totalVisitTime = null;
        }
        boolean hasUsers;
        // hasUsers is true for any non-null users list, including an empty one. When distributor
        // info exists it stays false because showBottom does not need it.
        if ((0x80L & flags) != 0L) {
            PlanVisitOrderInvoiceKpiDto.MarketAndUser marketAndUser;
            if (kpiDto != null) {
                marketAndUser = kpiDto.getMarketAndUser();
            } else {
                marketAndUser = null;
            }
            if ((marketAndUser != null ? marketAndUser.getUsers() : null) != null) {
                hasUsers = true;
            } else {
                hasUsers = false;
            }
        } else {
            hasUsers = false;
        }
        long kpiDtoChanged = 0x60L & flags;
        // The bottom section is shown only when values were recomputed and there is either
        // distributor info or a users list. A null kpiDto therefore hides it.
        boolean showBottom = kpiDtoChanged != 0L ? hasDbInfo ? true : hasUsers : false;
        // The labels are fixed strings, so they are set only on a full invalidate (0x40), not on
        // every kpiDto change.
        if ((0x40L & flags) != 0L) {
            this.profile.setName(getRoot().getResources().getString(R.string.kpi_so_count));
            this.profile.setEmail(getRoot().getResources().getString(R.string.kpi_working_days));
            this.profile.setPhone(getRoot().getResources().getString(R.string.kpi_schedule_call));
            this.profile.setAddress(getRoot().getResources().getString(R.string.kpi_visited_call));
            this.profile.setCity(getRoot().getResources().getString(R.string.kpi_visited_percentage));
            this.productInfo.setTitle(getRoot().getResources().getString(R.string.avg_memo_per_day_colon));
            this.productInfo.setSubtitle(getRoot().getResources().getString(R.string.avg_order_per_day_colon));
            this.productInfo.setDate(getRoot().getResources().getString(R.string.avg_delivery_per_day_colon));
            this.leftProfile.setName(getRoot().getResources().getString(R.string.total_visit_time_colon));
            this.leftProfile.setEmail(getRoot().getResources().getString(R.string.avg_visit_time_colon));
            this.leftProfile.setPhone(getRoot().getResources().getString(R.string.line_count_colon));
            this.leftProfile.setAddress(getRoot().getResources().getString(R.string.lpc_colon));
            this.leftProfile.setCity(getRoot().getResources().getString(R.string.strike_rate_colon));
            this.rightProfile.setName(getRoot().getResources().getString(R.string.order_count_colon));
            this.rightProfile.setEmail(getRoot().getResources().getString(R.string.order_amount_colon));
            this.rightProfile.setPhone(getRoot().getResources().getString(R.string.delivery_amount_colon));
            this.rightProfile.setAddress(getRoot().getResources().getString(R.string.per_memo_value_colon));
            this.rightProfile.setCity(getRoot().getResources().getString(R.string.bounce_percentage_colon));
        }
        // All value setters and the title run together, so a kpiDto change never leaves the tables
        // partly updated.
        if (kpiDtoChanged != 0L) {
            this.profile.setCountry(soCountText);
            this.profile.setPostcode(workingDaysText);
            this.profile.setCompany(scheduleCallText);
            this.profile.setRole(visitedCallText);
            this.profile.setNotes(visitedPercentageText);
            this.productInfo.setStatus(avgMemoPerDayText);
            this.productInfo.setCode(avgOrderPerDayText);
            this.productInfo.setAmount(avgDeliveryPerDayText);
            ViewBinder.setVisible(this.layoutBottom, showBottom);
            this.leftProfile.setCountry(totalVisitTime);
            this.leftProfile.setPostcode(avgVisitTime);
            this.leftProfile.setCompany(lineCountText);
            this.leftProfile.setRole(lpcText);
            this.leftProfile.setNotes(strikeRateText);
            this.rightProfile.setCountry(orderCountText);
            this.rightProfile.setPostcode(orderAmountText);
            this.rightProfile.setCompany(deliveryAmountText);
            this.rightProfile.setRole(perMemoValueText);
            this.rightProfile.setNotes(bouncePercentageText);
            TextView titleView = this.valueText;
            ViewBinder.setLabelledText(titleView,
                    titleView.getResources().getString(R.string.sync_distributor), dbName, true);
        }
        // The icon visibility follows flag on a flag change (0x10) or a full invalidate (0x40).
        if ((flags & 0x50L) != 0L) {
            ViewBinder.setVisible(this.iconOne, flag);
        }
        // The children are flushed after their labels and values are set, so the included tables
        // show them in this same pass.
        ViewDataBinding.executeBindingsOn(this.profile);
        ViewDataBinding.executeBindingsOn(this.leftProfile);
        ViewDataBinding.executeBindingsOn(this.rightProfile);
        ViewDataBinding.executeBindingsOn(this.productInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending if it or any included table still has work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.profile.hasPendingBindings()) {
            return true;
        }
        if (this.leftProfile.hasPendingBindings()) {
            return true;
        }
        if (this.rightProfile.hasPendingBindings()) {
            return true;
        }
        if (this.productInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is overwritten rather than ORed in, because 0x40 already covers the value
            // and icon paths that 0x20 and 0x10 select.
            dirtyFlags = 0x40L;
        }
        // The children are invalidated too, so their own views redraw with the labels and values
        // set here.
        this.profile.invalidateAll();
        this.leftProfile.invalidateAll();
        this.rightProfile.invalidateAll();
        this.productInfo.invalidateAll();
        requestRebind();
    }
}
