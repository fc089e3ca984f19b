/*
 * Binds a dashboard screen's views to a DashboardViewModel, a refreshing flag and a movement list.
 * Setters and change callbacks only OR bits into mDirtyFlags under a lock and ask for a rebind.
 * executeBindings then takes and clears those bits, reads only the view-model values that the set
 * bits call for, and shows or hides the included cards, the KPI list and the update banner. Each
 * included layout binding gets the same lifecycle owner, invalidation and pending-binding checks,
 * and runs its own bindings after this binding has set its own views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ViewBinder;
import app.pjp.DashboardViewModel;
import app.util2.AppUtils;
import app.util2.DateUtils;

import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Calendar;
import java.util.List;

/**
 * Slot numbers used in the bindings array, onFieldChange and updateLiveDataRegistration must stay
 * in step with sIncludes and sViewsWithIds, or the casts in the constructor fail or the wrong view
 * is updated.
 */
public class DashboardV3Binding extends DashboardV3FragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones until invalidateAll in the constructor replaces it with 0x8000. Bits 0x1
     * to 0x800 are set by the twelve change handlers, 0x2000 by setViewModel, 0x4000 by
     * setRefreshing and 0x8000 by invalidateAll. The higher bits are only ever added to the local
     * copy in executeBindings.
     */
    private long mDirtyFlags = -1L;
    static {
        // The array built by mapBindings has 26 slots, and every index below must be less than 26.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // The layout at slot 1 holds one include, whose binding lands in slot 8.
        sIncludes.setIncludes(1, new String[]{"optional_update_layout"}, new int[]{8}, new int[]{com.dalveno.robiSfa.R.layout.optional_update_layout});
        // The layout at slot 2 holds nine includes, placed in slots 9 to 17 in the same order as
        // the names and layout ids.
        sIncludes.setIncludes(2, new String[]{"dashboard_v3_attendance_layout", "dashboard_v3_movement_layout", "dashboard_v3_target_achievement_layout", "dashboard_v3_top_info_layout", "dashboard_v3_order_summary_layout", "dashboard_v3_order_summary_with_volume_layout", "dashboard_v3_order_visit_summary_layout", "dashboard_v3_order_visit_summary_with_volume_layout", "dashboard_v3_team_presence_layout"}, new int[]{9, 10, 11, 12, 13, 14, 15, 16, 17}, new int[]{com.dalveno.robiSfa.R.layout.dashboard_v3_attendance_layout, com.dalveno.robiSfa.R.layout.dashboard_v3_movement_layout, com.dalveno.robiSfa.R.layout.dashboard_v3_target_achievement_layout, com.dalveno.robiSfa.R.layout.dashboard_v3_top_info_layout, com.dalveno.robiSfa.R.layout.dashboard_v3_order_summary_layout, com.dalveno.robiSfa.R.layout.dashboard_v3_order_summary_with_volume_layout, com.dalveno.robiSfa.R.layout.dashboard_v3_order_visit_summary_layout, com.dalveno.robiSfa.R.layout.dashboard_v3_order_visit_summary_with_volume_layout, com.dalveno.robiSfa.R.layout.dashboard_v3_team_presence_layout});
        // Views that have ids but no binding expressions: the toolbar goes to slot 7 and the rest
        // to slots 18 to 25.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.custom_toolbar, 7);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.pi_api_calling, 18);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.todays_task, 19);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.llPjp, 20);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.llTodaysPjp, 21);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.llWorkSchedule, 22);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.llTodaysWorkSchedule, 23);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.titleMainMenu, 24);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.rvMainMenu, 25);
    }
    public DashboardV3Binding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree and fills a 26-entry array using the two static
        // tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DashboardV3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 12 is the number of local observable slots, which matches cases 0 to 11 in
        // onFieldChange. Slot 7 may be null, so the toolbar binding is only created when that view
        // exists.
        super(bindingComponent, root, 12
                , (ConstraintLayout) bindings[2]
                , bindings[7] != null ? ToolbarHeaderBinding.bind((View) bindings[7]) : null
                , (ConstraintLayout) bindings[1]
                , (CardTitleBinding) bindings[9]
                , (MovementItemBinding) bindings[10]
                , (GuidelineCountsBinding) bindings[13]
                , (DashboardV3OrderSummaryWithVolumeLayoutBinding) bindings[14]
                , (ChartOverlayBinding) bindings[15]
                , (SummaryGuidelineBinding) bindings[16]
                , (DashboardV3TargetAchievementLayoutBinding) bindings[11]
                , (GuidelineTextBinding) bindings[12]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[22]
                , (ConstraintTextBinding) bindings[8]
                , (LinearProgressIndicator) bindings[18]
                , (RecyclerView) bindings[6]
                , (RecyclerView) bindings[25]
                , (SwipeRefreshLayout) bindings[0]
                , (PieChartSummaryBinding) bindings[17]
                , (TextView) bindings[4]
                , (TextView) bindings[24]
                , (LinearLayout) bindings[19]
                , (TextView) bindings[5]
        );
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        // Links each included binding to this one, so that a rebind request from the child is
        // routed through this binding.
        setContainedBinding(this.summaryView);
        setContainedBinding(this.sectionOne);
        setContainedBinding(this.sectionTwo);
        setContainedBinding(this.sectionThree);
        setContainedBinding(this.sectionFour);
        setContainedBinding(this.sectionFive);
        setContainedBinding(this.sectionSix);
        setContainedBinding(this.sectionSeven);
        this.footerLayout.setTag(null);
        setContainedBinding(this.loadingView);
        this.primaryList.setTag(null);
        this.refreshLayout.setTag(null);
        setContainedBinding(this.footerCard);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Sets the full-invalidation bit and schedules the first complete bind.
        invalidateAll();
    }
    /**
     * Each change handler follows this pattern: only fieldId 0 (the whole observable changed) sets
     * the slot's bit, and returning true tells the library to schedule a rebind. This one covers
     * slot 9 with bit 0x200.
     */
    private boolean onChangeAttendanceLayout(CardTitleBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20.
     */
    private boolean onChangeMovementLayout(MovementItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40.
     */
    private boolean onChangeOrderSummaryLayout(GuidelineCountsBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1.
     */
    private boolean onChangeOrderSummaryWithVolumeLayout(DashboardV3OrderSummaryWithVolumeLayoutBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100.
     */
    private boolean onChangeOrderVisitSummaryLayout(ChartOverlayBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400.
     */
    private boolean onChangeOrderVisitSummaryWithVolumeLayout(SummaryGuidelineBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2.
     */
    private boolean onChangeTargetAchievementLayout(DashboardV3TargetAchievementLayoutBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10.
     */
    private boolean onChangeTopInfoLayout(GuidelineTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800.
     */
    private boolean onChangeOptionalUpdateLayout(ConstraintTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4.
     */
    private boolean onChangeMelveNorLayout(PieChartSummaryBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is registered in executeBindings with getShowOptionalUpdate(). Bit 0x8 falls in masks
     * 0xe088 and 0xa008, so a new value is read again and applied to loadingView's visibility.
     */
    private boolean onChangeIsLoading(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds getInvoiceKpiList(). Bit 0x80 falls in mask 0xa080, so a list change re-checks both
     * KPI visibility and the list.
     */
    private boolean onChangeVisitOrderKpiList(LiveData<List<PlanVisitOrderInvoiceKpiDto>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderSummaryWithVolumeLayout((DashboardV3OrderSummaryWithVolumeLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTargetAchievementLayout((DashboardV3TargetAchievementLayoutBinding) object, fieldId);
            case 2 :
                return onChangeMelveNorLayout((PieChartSummaryBinding) object, fieldId);
            case 3 :
                return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeTopInfoLayout((GuidelineTextBinding) object, fieldId);
            case 5 :
                return onChangeMovementLayout((MovementItemBinding) object, fieldId);
            case 6 :
                return onChangeOrderSummaryLayout((GuidelineCountsBinding) object, fieldId);
            case 7 :
                return onChangeVisitOrderKpiList((LiveData<List<PlanVisitOrderInvoiceKpiDto>>) object, fieldId);
            case 8 :
                return onChangeOrderVisitSummaryLayout((ChartOverlayBinding) object, fieldId);
            case 9 :
                return onChangeAttendanceLayout((CardTitleBinding) object, fieldId);
            case 10 :
                return onChangeOrderVisitSummaryWithVolumeLayout((SummaryGuidelineBinding) object, fieldId);
            case 11 :
                return onChangeOptionalUpdateLayout((ConstraintTextBinding) object, fieldId);
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingView.setLifecycleOwner(lifecycleOwner);
        this.summaryView.setLifecycleOwner(lifecycleOwner);
        this.sectionOne.setLifecycleOwner(lifecycleOwner);
        this.sectionSix.setLifecycleOwner(lifecycleOwner);
        this.sectionSeven.setLifecycleOwner(lifecycleOwner);
        this.sectionTwo.setLifecycleOwner(lifecycleOwner);
        this.sectionThree.setLifecycleOwner(lifecycleOwner);
        this.sectionFour.setLifecycleOwner(lifecycleOwner);
        this.sectionFive.setLifecycleOwner(lifecycleOwner);
        this.footerCard.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setViewModel(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means any change that arrives during this
        // pass sets fresh bits and triggers another pass, and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so the whole pass sees one consistent set of
        // inputs.
        MovementListDto movement = this.movementList;
        DashboardViewModel viewModel = this.viewModel;
        boolean refreshing = this.refreshing;
        String displayDate = null;
        boolean viewModelOrderVisitSummary = false;
        boolean viewModelSection = false;
        boolean viewModelOrderSummary = false;
        boolean viewModelMelveNor = false;
        boolean viewModelTargetAchievement = false;
        boolean viewModelKpi = false;
        Boolean optionalUpdateVisible = null;
        boolean viewModelAttendance = false;
        List<PlanVisitOrderInvoiceKpiDto> kpiList = null;

        // 0xe088 is the union of every mask tested inside this block: view model, refresh,
        // invalidation, and slots 3 and 7.
        if ((dirtyFlags & 0xe088L) != 0) {
            // Runs on full invalidation or a new view model. A null view model leaves every card
            // flag false, and date stays null.
            if ((dirtyFlags & 0xa000L) != 0) {
                Calendar date = null;
                if (viewModel != null) {
                    viewModelOrderVisitSummary = viewModel.isVisitSummaryEnabled();
                    viewModelSection = viewModel.canViewDateWiseRoute();
                    viewModelOrderSummary = viewModel.isOrderCardEnabled();
                    viewModelMelveNor = viewModel.isMelveNorVisible();
                    date = viewModel.getCalendar();
                    viewModelTargetAchievement = viewModel.isMarketProductEnabled();
                }
                if ((dirtyFlags & 0xa000L) != 0) {
                    // The high bits are recorded only in the local copy, to note which branch was
                    // taken. Later expressions use them to decide whether a value needs to be read
                    // at all.
                    if (viewModelOrderVisitSummary) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x40000000L;
                    }
                }
                // 0x4000000 (section flag false) is the only case in which canViewDayWiseRoute() is
                // asked below.
                if ((dirtyFlags & 0xa000L) != 0) {
                    if (viewModelSection) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0xa000L) != 0) {
                    // 0x80000 and 0x2000000 mark "order summary on", and both are tested again at
                    // the volume check.
                    if (viewModelOrderSummary) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // 0x20000000 (target card wanted) is the only case in which getReportId() is
                // read.
                if ((dirtyFlags & 0xa000L) != 0) {
                    if (viewModelTargetAchievement) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // Formats as a two-digit day, an abbreviated month and a four-digit year. The
                // result becomes the title of summaryView and sectionOne.
                displayDate = DateUtils.formatCalendar("dd MMM yyyy", date);
            }

            // A change to the KPI list (0x80) also re-reads isKpiEnabled, because the list is only
            // shown when KPI is enabled.
            if ((dirtyFlags & 0xa080L) != 0) {
                if (viewModel != null) {
                    viewModelKpi = viewModel.isKpiEnabled();
                }
                if ((dirtyFlags & 0xa080L) != 0) {
                    if (viewModelKpi) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }

            // Runs for slot 3 changes as well as view-model and invalidation passes.
            if ((dirtyFlags & 0xa008L) != 0) {
                LiveData<Boolean> showOptionalUpdate = null;
                if (viewModel != null) {
                    showOptionalUpdate = viewModel.getShowOptionalUpdate();
                }
                // Registering again swaps the observed LiveData in slot 3, so a new view model's
                // LiveData replaces the old one. A null view model passes null here.
                updateLiveDataRegistration(3, showOptionalUpdate);

                if (showOptionalUpdate != null) {
                    optionalUpdateVisible = showOptionalUpdate.getValue();
                }
            }

            // Included in mask 0xe000 along with the refresh bit, because the attendance card's
            // visibility depends on both.
            if ((dirtyFlags & 0xe000L) != 0) {
                if (viewModel != null) {
                    viewModelAttendance = viewModel.isAttendanceSubmitAllowed();
                }
                if ((dirtyFlags & 0xe000L) != 0) {
                    if (viewModelAttendance) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
        }

        boolean volumeEnabled = false;
        boolean volumeDisabled = false;
        // isOrderVolumeEnabled is only asked when at least one summary card, order or visit, is
        // switched on.
        if ((dirtyFlags & 0x82880000L) != 0) {
            if (viewModel != null) {
                volumeEnabled = viewModel.isOrderVolumeEnabled();
            }
            // 0x880000 covers the same two "on" cases. When both cards are off, volumeDisabled
            // stays false, which does no harm because every visibility that uses it is ANDed with
            // a false card flag.
            if ((dirtyFlags & 0x880000L) != 0) {
                volumeDisabled = !volumeEnabled;
            }
        }

        boolean visitOrderKpiListVisible = false;
        // 0x20000 is only set when isKpiEnabled returned true, so the list LiveData is only
        // observed while KPI is enabled.
        if ((dirtyFlags & 0x20000L) != 0) {
            LiveData<List<PlanVisitOrderInvoiceKpiDto>> kpiListData = null;
            if (viewModel != null) {
                kpiListData = viewModel.getInvoiceKpiList();
            }
            // Slot 7 is re-registered only on this path. When KPI is off it is not updated, so it
            // keeps whatever registration it had before.
            updateLiveDataRegistration(7, kpiListData);

            if (kpiListData != null) {
                kpiList = kpiListData.getValue();
            }
            // An empty or null list hides primaryList, and one or more entries shows it.
            visitOrderKpiListVisible = AppUtils.isNotEmpty(kpiList);
        }

        // Each operand is evaluated only when its branch bit allows it. For example, a report
        // id of 0 gives false; 1 or more gives true.
        boolean sectionHasContent = (dirtyFlags & 0x4000000L) != 0 && viewModel != null && viewModel.canViewDayWiseRoute();
        boolean targetAvailable = (dirtyFlags & 0x20000000L) != 0 && (viewModel != null ? viewModel.getReportId() : 0L) > 0L;
        // True only when attendance submission is allowed and no refresh is running.
        boolean refreshingNot = (dirtyFlags & 0x200000L) != 0 && !refreshing;

        // Forces the list hidden when this pass did not touch KPI state or KPI is disabled. That
        // way the value applied at the primaryList visibility step never depends on the list
        // alone.
        if ((dirtyFlags & 0xa080L) == 0 || !viewModelKpi) {
            visitOrderKpiListVisible = false;
        }

        boolean orderSummaryVisible = false;
        boolean orderSummaryWithVolumeVisible = false;
        boolean orderVisitSummaryVisible = false;
        boolean orderVisitSummaryWithVolumeVisible = false;
        boolean sectionVisible = false;
        boolean targetAchievementVisible = false;
        // These flags are only recomputed on a view-model or full pass. A refresh-only pass leaves
        // the card views as they were.
        if ((dirtyFlags & 0xa000L) != 0) {
            // the volume variants replace the plain summaries when volume is enabled
            orderSummaryVisible = viewModelOrderSummary && volumeDisabled;
            orderSummaryWithVolumeVisible = viewModelOrderSummary && volumeEnabled;
            // Example: visit summary on and volume off gives sectionFour shown and sectionFive
            // hidden. With volume on, the two swap.
            orderVisitSummaryVisible = viewModelOrderVisitSummary && volumeDisabled;
            orderVisitSummaryWithVolumeVisible = viewModelOrderVisitSummary && volumeEnabled;
            // Example: canViewDateWiseRoute false and canViewDayWiseRoute true still shows
            // footerLayout.
            sectionVisible = viewModelSection || sectionHasContent;
            targetAchievementVisible = viewModelTargetAchievement && targetAvailable;
        }

        // Example: attendance allowed and refreshing true gives false, so the attendance card
        // hides while a refresh is running and returns once it ends.
        boolean attendanceLayoutVisible = (dirtyFlags & 0xe000L) != 0 && viewModelAttendance && refreshingNot;

        if ((dirtyFlags & 0xe000L) != 0) {
            // Applied on refresh, view-model and full passes, which is the same set of bits that
            // computed the value.
            ViewBinder.setVisibility(this.summaryView.getRoot(), attendanceLayoutVisible);
        }
        if ((dirtyFlags & 0xa000L) != 0) {
            // The same formatted date is used for both cards.
            this.summaryView.setTitle(displayDate);
            this.sectionOne.setTitle(displayDate);
            ViewBinder.setVisibility(this.sectionTwo.getRoot(), orderSummaryVisible);
            ViewBinder.setVisibility(this.sectionThree.getRoot(), orderSummaryWithVolumeVisible);
            ViewBinder.setVisibility(this.sectionFour.getRoot(), orderVisitSummaryVisible);
            ViewBinder.setVisibility(this.sectionFive.getRoot(), orderVisitSummaryWithVolumeVisible);
            ViewBinder.setVisibility(this.sectionSix.getRoot(), targetAchievementVisible);
            // footerLayout is a plain view here, so it is hidden directly rather than through an
            // included binding.
            ViewBinder.setVisibility(this.footerLayout, sectionVisible);
            ViewBinder.setVisibility(this.footerCard.getRoot(), viewModelMelveNor);
            // Both text views follow the KPI flag itself, even when the KPI list is empty.
            ViewBinder.setVisibility(this.titleText, viewModelKpi);
            ViewBinder.setVisibility(this.amountText, viewModelKpi);
        }
        // sectionOne is shown while refreshing, which is the opposite of the attendance card.
        if ((dirtyFlags & 0xc000L) != 0) {
            ViewBinder.setVisibility(this.sectionOne.getRoot(), refreshing);
        }
        // Mask 0x9000 covers full invalidation plus bit 0x1000, so the movement is passed to
        // sectionOne only on those passes.
        if ((dirtyFlags & 0x9000L) != 0) {
            this.sectionOne.setMovement(movement);
        }
        if ((dirtyFlags & 0xa008L) != 0) {
            // optionalUpdateVisible is the boxed LiveData value, and stays null when no view model
            // or LiveData was present.
            ViewBinder.setVisibility(this.loadingView.getRoot(), optionalUpdateVisible);
        }
        if ((dirtyFlags & 0xa080L) != 0) {
            // visitOrderKpiListVisible has already been forced false by the check after the three
            // branch flags whenever KPI is off.
            ViewBinder.setVisibility(this.primaryList, visitOrderKpiListVisible);
        }
        // Runs each included binding's own pending work after this binding's views are set, in the
        // same order used elsewhere in this class.
        executeBindingsOn(loadingView);
        executeBindingsOn(summaryView);
        executeBindingsOn(sectionOne);
        executeBindingsOn(sectionSix);
        executeBindingsOn(sectionSeven);
        executeBindingsOn(sectionTwo);
        executeBindingsOn(sectionThree);
        executeBindingsOn(sectionFour);
        executeBindingsOn(sectionFive);
        executeBindingsOn(footerCard);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (summaryView.hasPendingBindings()) {
            return true;
        }
        if (sectionOne.hasPendingBindings()) {
            return true;
        }
        if (sectionSix.hasPendingBindings()) {
            return true;
        }
        if (sectionSeven.hasPendingBindings()) {
            return true;
        }
        if (sectionTwo.hasPendingBindings()) {
            return true;
        }
        if (sectionThree.hasPendingBindings()) {
            return true;
        }
        if (sectionFour.hasPendingBindings()) {
            return true;
        }
        if (sectionFive.hasPendingBindings()) {
            return true;
        }
        if (footerCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8000L;
        }
        loadingView.invalidateAll();
        summaryView.invalidateAll();
        sectionOne.invalidateAll();
        sectionSix.invalidateAll();
        sectionSeven.invalidateAll();
        sectionTwo.invalidateAll();
        sectionThree.invalidateAll();
        sectionFour.invalidateAll();
        sectionFive.invalidateAll();
        footerCard.invalidateAll();
        requestRebind();
    }
}
