package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.base.ViewBinder;
import app.dashboard2.DashboardViewModel;
import app.util2.UiHelper;

/**
 * Binds the dashboard layout. Each model value is read only when one of its dirty bits is set, and
 * only the views tied to those bits are touched. The included team progress summary is driven as a
 * child binding.
 */
public class FragmentDashboardBindingImpl extends FragmentDashboardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;

    private static final SparseIntArray sViewsWithIds;

    static {
        // 38 slots, indices 0..37, one per bound view. Slot 22 holds the included
        // team_progress_summary binding. Its container view sits at slot 12.
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(38);

        sIncludedLayouts.setIncludes(
                12,
                new String[] { "team_progress_summary" },
                new int[] { 22 },
                new int[] { R.layout.team_progress_summary }
        );

        // Views with ids but no binding expressions, mapped to slots 19..37 so the constructor can
        // pick them out. Slot 22 is skipped because the include uses it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_toolbar, 19);
        sViewsWithIds.put(R.id.orderSummaryWithVolumeLayout, 20);
        sViewsWithIds.put(R.id.orderVisitSummaryWithVolumeLayout, 21);
        sViewsWithIds.put(R.id.pi_api_calling, 23);
        sViewsWithIds.put(R.id.ll_distributor_layout, 24);
        sViewsWithIds.put(R.id.llretailerTypeSection, 25);
        sViewsWithIds.put(R.id.tv_total_retailer_count, 26);
        sViewsWithIds.put(R.id.tv_order_from, 27);
        sViewsWithIds.put(R.id.tv_order_amount, 28);
        sViewsWithIds.put(R.id.iv_sync_order, 29);
        sViewsWithIds.put(R.id.tv_order_visit_count, 30);
        sViewsWithIds.put(R.id.ll_visit_summary, 31);
        sViewsWithIds.put(R.id.tv_visit_order_from, 32);
        sViewsWithIds.put(R.id.tv_visit_order_amount, 33);
        sViewsWithIds.put(R.id.todays_task, 34);
        sViewsWithIds.put(R.id.ll_todays_task_pjp, 35);
        sViewsWithIds.put(R.id.nested_scroll_view, 36);
        sViewsWithIds.put(R.id.recycler_view, 37);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x80. Bits:
     * 0x1 pie chart binding, 0x2 visit label, 0x4 sync-needed flag, 0x8 submit-enabled flag, 0x10
     * order label, 0x20 view model, 0x40 loading, 0x80 full rebind. Bits from 0x100 up are only
     * ever set on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout visitSummaryLayout;
    private final LinearLayout retailerTypeLayout;
    private final LinearLayout todaysTaskLayout;

    public FragmentDashboardBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 38, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentDashboardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // 5 is the number of observable slots and must match the cases 0..4 in onFieldChange.
        // Slots 19..21 are bound only when the view exists; otherwise that field is null.
        super(
                component,
                root,
                5,
                (Chip) bindings[10],
                bindings[19] != null ? ToolbarProfileBinding.bind((View) bindings[19]) : null,
                (RecyclerView) bindings[5],
                (CardView) bindings[6],
                (ImageView) bindings[4],
                (CardView) bindings[18],
                (ImageView) bindings[29],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[24],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[35],
                (CardView) bindings[17],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[31],
                (LinearLayout) bindings[25],
                (RecyclerView) bindings[3],
                (NestedScrollView) bindings[36],
                bindings[20] != null ? OrderSummaryBinding6.bind((View) bindings[20]) : null,
                bindings[21] != null ? VisitSummaryBinding.bind((View) bindings[21]) : null,
                (LinearProgressIndicator) bindings[23],
                (RecyclerView) bindings[37],
                (SwipeRefreshLayout) bindings[0],
                (PieChartBinding) bindings[22],
                (LinearLayout) bindings[34],
                (TextView) bindings[9],
                (TextView) bindings[28],
                (TextView) bindings[27],
                (TextView) bindings[30],
                (TextView) bindings[11],
                (TextView) bindings[26],
                (TextView) bindings[33],
                (TextView) bindings[32]
        );

        // Removes the markers mapBindings used to locate these views.
        chip.setTag(null);
        recyclerView.setTag(null);
        firstCard.setTag(null);
        firstImage.setTag(null);
        secondCard.setTag(null);
        layoutOne.setTag(null);
        layoutTwo.setTag(null);
        layoutFour.setTag(null);
        layoutFive.setTag(null);
        layoutSix.setTag(null);
        cardThird.setTag(null);
        layoutEight.setTag(null);
        listView.setTag(null);

        visitSummaryLayout = (LinearLayout) bindings[12];
        visitSummaryLayout.setTag(null);

        retailerTypeLayout = (LinearLayout) bindings[14];
        retailerTypeLayout.setTag(null);

        todaysTaskLayout = (LinearLayout) bindings[16];
        todaysTaskLayout.setTag(null);

        refreshLayout.setTag(null);
        // Registers the included summary as a child; hasPendingBindings, invalidateAll and
        // executeBindings also forward to it.
        setContainedBinding(pieChart);
        textOne.setTag(null);
        textFive.setTag(null);

        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    /**
     * index is the slot given at registration. Slot 1 watches the visit label, 2 the sync-needed
     * flag, 3 the submit-enabled flag and 4 the order label.
     */
    @Override
    protected boolean onFieldChange(int index, Object field, int errorId) {
        switch (index) {
            case 0:
                return onChangeSummaryState((PieChartBinding) field, errorId);
            case 1:
                return onChangeTitle((LiveData<String>) field, errorId);
            case 2:
                return onChangeFlag((LiveData<Boolean>) field, errorId);
            case 3:
                return onChangeLoading((LiveData<Boolean>) field, errorId);
            case 4:
                return onChangeSubtitle((LiveData<String>) field, errorId);
            default:
                return false;
        }
    }

    /**
     * Every handler follows one rule: only a whole-object change (id 0) sets its bit and returns
     * true to ask for a rebind; other property ids are ignored.
     */
    private boolean onChangeSummaryState(PieChartBinding summaryState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(LiveData<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag(LiveData<Boolean> flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwarded so LiveData observed inside the included summary uses the same owner; without it
     * that layout would not react to its own LiveData.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        pieChart.setLifecycleOwner(owner);
    }

    /**
     * Only the loading bar and the attendance view depend on this, through masks 0xC0 and 0xE0.
     */
    @Override
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    /**
     * Bit 0x20 is in every mask except the loading one (0xC0), so a new model refreshes those
     * views and re-registers every LiveData slot.
     */
    @Override
    public void setViewModel(DashboardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    /**
     * Locals for skipped branches default to false or null. This is harmless because views whose
     * mask did not match are not updated in this pass.
     */
    @Override
    protected void executeBindings() {
        long flags;
        // Take and clear the bits under the lock. A change arriving mid-bind sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        DashboardViewModel model = this.mViewModel;
        boolean loading = this.mLoading;

        boolean isShowVisitOrderCard;
        boolean isCanViewDateWiseRoute;
        boolean isShowOrderCard;
        boolean isShowMarketInfo;
        boolean isShowMelveNor;
        boolean isCanViewPjp;
        LiveData<String> labelData;
        String visitLabelText;
        boolean isVisible;
        Boolean flagValue;
        boolean syncVisible;
        boolean syncHidden;
        boolean allowVisible;
        Boolean allowValue;
        String formattedLabel;
        boolean canSubmitAttendance;

        // 0xFE is every bit except the pie chart's; that bit only needs the child binding to run
        // at the end.
        if ((flags & 0xFEL) != 0L) {
            // 0xA0: the model changed or a full rebind was requested.
            if ((flags & 0xA0L) != 0L) {
                if (model != null) {
                    isShowVisitOrderCard = model.isShowVisitOrderCard();
                    isCanViewDateWiseRoute = model.isCanViewDateWiseRoute();
                    isShowOrderCard = model.isShowOrderCard();
                    isShowMarketInfo = model.isShowMarketInfo();
                    isShowMelveNor = model.isShowMelveNor();
                    isCanViewPjp = model.isCanViewPjp();
                } else {
                    isShowVisitOrderCard = false;
                    isCanViewDateWiseRoute = false;
                    isShowOrderCard = false;
                    isShowMarketInfo = false;
                    isShowMelveNor = false;
                    isCanViewPjp = false;
                }

                // The higher bits record which branch each flag took, for the lookups below.
                if ((flags & 0xA0L) != 0L) {
                    if (isShowVisitOrderCard) {
                        flags |= 0x8000L | 0x800000L;
                    } else {
                        flags |= 0x4000L | 0x400000L;
                    }
                }

                if ((flags & 0xA0L) != 0L) {
                    if (isCanViewDateWiseRoute) {
                        flags |= 0x200000L;
                    } else {
                        flags |= 0x100000L;
                    }
                }

                if ((flags & 0xA0L) != 0L) {
                    if (isShowOrderCard) {
                        flags |= 0x800L | 0x80000L;
                    } else {
                        flags |= 0x400L | 0x40000L;
                    }
                }
            } else {
                isShowVisitOrderCard = false;
                isCanViewDateWiseRoute = false;
                isShowOrderCard = false;
                isShowMarketInfo = false;
                isShowMelveNor = false;
                isCanViewPjp = false;
            }

            // Re-registering slot 1 moves the observer to the current model's LiveData, or drops
            // it when the model is null.
            if ((flags & 0xA2L) != 0L) {
                labelData = model != null ? model.getVisitLabel() : null;
                updateLiveDataRegistration(1, labelData);
                visitLabelText = labelData != null ? labelData.getValue() : null;
            } else {
                labelData = null;
                visitLabelText = null;
            }

            if ((flags & 0xA4L) != 0L) {
                LiveData<Boolean> flagData = null;
                isVisible = false;
                if (model != null) {
                    flagData = model.getSyncNecessary();
                    isVisible = model.isCanViewRetailerCount();
                }
                updateLiveDataRegistration(2, flagData);

                if ((flags & 0xA4L) != 0L) {
                    // 512 records that the retailer count is viewable, 256 that it is not.
                    flags |= isVisible ? 512L : 256L;
                }

                flagValue = flagData != null ? flagData.getValue() : null;
                // safeUnbox turns null into false, so a missing flag hides the list and shows
                // firstImage.
                syncVisible = safeUnbox(flagValue);
                syncHidden = !syncVisible;
            } else {
                syncVisible = false;
                syncHidden = false;
                isVisible = false;
                flagValue = null;
            }

            // 0xAA includes the visit-label bit because the chip depends on both the
            // submit-enabled value and the label.
            long protocolMask = 0xAAL & flags;
            if (protocolMask != 0L) {
                LiveData<Boolean> allowData = null;
                if (model != null) {
                    allowData = model.getSubmitEnabled();
                }
                updateLiveDataRegistration(3, allowData);

                allowValue = allowData != null ? allowData.getValue() : null;
                allowVisible = safeUnbox(allowValue);

                if (protocolMask != 0L) {
                    // 0x20000 means submitting is enabled; only then is the label looked up again
                    // below.
                    flags |= allowVisible ? 0x20000L : 0x10000L;
                }
            } else {
                allowVisible = false;
                allowValue = null;
            }

            if ((flags & 0xB0L) != 0L) {
                LiveData<String> orderLabelData = model != null ? model.getOrderLabel() : null;
                updateLiveDataRegistration(4, orderLabelData);
                String rawLabel = (orderLabelData != null) ? orderLabelData.getValue() : null;
                formattedLabel = UiHelper.blankAsSpace(getRoot().getContext(), rawLabel);
            } else {
                formattedLabel = null;
            }

            // 0xE0 includes the loading bit because the attendance view depends on both values.
            if ((flags & 0xE0L) != 0L) {
                canSubmitAttendance = model != null && model.isCanSubmitAttendance();
                if ((flags & 0xE0L) != 0L) {
                    flags |= canSubmitAttendance ? 0x2000L : 0x1000L;
                }
            } else {
                canSubmitAttendance = false;
            }
        } else {
            allowVisible = false;
            syncVisible = false;
            canSubmitAttendance = false;
            isShowVisitOrderCard = false;
            isCanViewDateWiseRoute = false;
            isShowOrderCard = false;
            isShowMarketInfo = false;
            isShowMelveNor = false;
            isCanViewPjp = false;
            syncHidden = false;
            isVisible = false;
            labelData = null;
            formattedLabel = null;
            flagValue = null;
            allowValue = null;
            visitLabelText = null;
        }

        long loadingMask = flags & 0xC0L;
        long syncMask = flags & 0xA4L;
        // The list also needs the retailer count to be viewable. If a sync is needed but the count
        // is hidden, the list stays gone.
        if (syncMask == 0L || !isVisible) {
            syncVisible = false;
        }

        boolean useAlternateSummary;
        boolean showPrimarySummary;
        // 0x888800 is set when the order card or the visit order card is shown, so
        // isShowAlternateSummary is only read then. Primary shows only when alternate is off, so
        // the two never show together.
        if ((flags & 0x888800L) != 0L) {
            useAlternateSummary = model != null && model.isShowOrderVolume();
            showPrimarySummary = (flags & 0x8800L) != 0L && !useAlternateSummary;
        } else {
            useAlternateSummary = false;
            showPrimarySummary = false;
        }

        // isShowRouteCard is read only when the date-wise route is not viewable (0x100000).
        // Combined below, the route card shows if either is true.
        boolean showRouteCard = (flags & 0x100000L) != 0L && model != null && model.isCanViewDayWiseRoute();

        boolean hasVisitLabel;
        // The label only matters when submitting is enabled. Slot 1 is registered again here in
        // case the 0xA2 branch was skipped.
        if ((flags & 0x20000L) != 0L) {
            if (model != null) {
                labelData = model.getVisitLabel();
            }
            updateLiveDataRegistration(1, labelData);
            if (labelData != null) {
                visitLabelText = labelData.getValue();
            }
            hasVisitLabel = visitLabelText != null;
        } else {
            hasVisitLabel = false;
        }

        // The attendance view shows only while attendance may be submitted and nothing is loading.
        boolean customerVisibility = (flags & 0x2000L) != 0L && !loading;

        long modelMask = flags & 0xA0L;
        boolean orderPrimaryVisible;
        boolean visitPrimaryVisible;
        boolean orderAlternateVisible;
        boolean visitAlternateVisible;
        if (modelMask != 0L) {
            orderPrimaryVisible = isShowOrderCard && showPrimarySummary;
            visitPrimaryVisible = isShowVisitOrderCard && showPrimarySummary;
            orderAlternateVisible = isShowOrderCard && useAlternateSummary;
            visitAlternateVisible = isShowVisitOrderCard && useAlternateSummary;
            showRouteCard = isCanViewDateWiseRoute || showRouteCard;
        } else {
            showRouteCard = false;
            orderPrimaryVisible = false;
            visitPrimaryVisible = false;
            orderAlternateVisible = false;
            visitAlternateVisible = false;
        }

        long attendanceMask = flags & 0xE0L;
        if (attendanceMask == 0L || !canSubmitAttendance) {
            customerVisibility = false;
        }

        long allowMask = flags & 0xAAL;
        boolean isChipVisible = false;
        if (allowMask != 0L) {
            // Example: submit enabled with a non-null label hides the chip; if either is missing,
            // the chip shows.
            isChipVisible = !(allowVisible && hasVisitLabel);
        }

        if (allowMask != 0L) {
            ViewBinder.setVisibleIfTrue(chip, isChipVisible);
        }
        if (syncMask != 0L) {
            ViewBinder.setVisibleIfTrue(recyclerView, syncVisible);
            // firstCard and listView get the raw Boolean, so a null value reaches
            // ViewBinder unchanged.
            ViewBinder.setVisibleIfTrue(firstCard, flagValue);
            ViewBinder.setVisibleIfTrue(firstImage, syncHidden);
            ViewBinder.setVisibleIfTrue(listView, flagValue);
        }
        if (modelMask != 0L) {
            ViewBinder.setVisibleIfTrue(secondCard, isCanViewPjp);
            ViewBinder.setVisibleIfTrue(layoutFive, orderPrimaryVisible);
            ViewBinder.setVisibleIfTrue(layoutSix, visitPrimaryVisible);
            ViewBinder.setVisibleIfTrue(cardThird, showRouteCard);
            ViewBinder.setVisibleIfTrue(layoutEight, isShowMarketInfo);
            ViewBinder.setVisibleIfTrue(visitSummaryLayout, isShowMelveNor);
            ViewBinder.setVisibleIfTrue(retailerTypeLayout, orderAlternateVisible);
            ViewBinder.setVisibleIfTrue(todaysTaskLayout, visitAlternateVisible);
        }
        if (attendanceMask != 0L) {
            ViewBinder.setVisibleIfTrue(layoutOne, customerVisibility);
        }
        if (loadingMask != 0L) {
            ViewBinder.setVisibleIfTrue(layoutFour, loading);
        }
        if ((flags & 0xA8L) != 0L) {
            // Both views get the raw submit-enabled Boolean, not the unboxed one.
            ViewBinder.setVisibleIfTrue(textOne, allowValue);
            ViewBinder.setVisibleIfTrue(textFive, allowValue);
        }
        if ((flags & 0xA2L) != 0L) {
            ViewBinder.setLocalizedText(textOne, visitLabelText);
        }
        if ((flags & 0xB0L) != 0L) {
            textFive.setText(formattedLabel);
        }

        // Runs the included summary's own pending bindings after this layout's views are set.
        executeBindingsOn(pieChart);
    }

    /**
     * Pending if this binding or the included summary still has dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (pieChart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        pieChart.invalidateAll();
        requestRebind();
    }
}
