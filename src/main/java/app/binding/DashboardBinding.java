/*
 * Binds a dashboard layout to two view models. A SecondaryTargetViewModel supplies LiveData values
 * and feature switches that fill progress bars, amount and count texts, row visibility and two
 * included bindings. A DateFilterViewModel supplies the shown date and the calendar row's
 * visibility. Each observed source owns one bit in mDirtyFlags: LiveData and included-binding
 * changes arrive through onFieldChange, the two setters set a model bit, and invalidateAll sets
 * the full-rebind bit. executeBindings takes and clears those bits under the lock, re-reads only
 * the values whose own bit, model bit or full-rebind bit is set, and writes only the views gated
 * by that same mask, then runs the two included bindings' pending work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Calendar;

import app.base.ViewBinder;
import app.dashboard2.DateFilterViewModel;
import app.dashboard2.SecondaryTargetViewModel;

/**
 * The superclass holds the shared view fields, the summary and status model fields and the two
 * includes; this class adds the dirty-bit bookkeeping, the slot dispatch and the pass that copies
 * model values into the views.
 */
public class DashboardBinding extends DashboardFragmentBinding {

    /**
     * Describes the include tags of the layout: the container at binding index 16 holds two
     * included layouts, whose bindings land at slots 39 and 40 of the array that mapBindings
     * fills.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by a binding tag, each mapped to its slot (38 to 49)
     * in the same array, so the private constructor can pick them out by position.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * llSummaryTop, llTargetRow and llCustomerRow only have their tags cleared; the other
     * containers here get visibility writes and the two value texts get formatted amounts in
     * executeBindings.
     */
    private final LinearLayout llSummaryTop;
    private final LinearLayout llTargetRow;
    private final LinearLayout llOrderSummary;
    private final HorizontalScrollView hsvCategoryTabs;
    private final LinearLayout llCalendarRow;
    private final LinearLayout llCollectionRow;
    private final LinearLayout llPaymentRow;
    private final LinearLayout llCustomerRow;
    private final TextView tvTargetValue;
    private final TextView tvDeliveryValue;
    private final LinearLayout llReturnRow;
    private final LinearLayout llVisitRow;
    // Bits 0-30: observed LiveData and included bindings, bit 31: summary model,
    // bit 32: date filter model, bit 33: full rebind.
    private long mDirtyFlags;

    static {
        // 50 must equal the array size passed to mapBindings in the public constructor, since slot
        // indices up to 49 are read from that array.
        sIncludes = new IncludedLayouts(50);
        sIncludes.setIncludes(16, new String[]{"progress_indicator_item", "memo_progress_indicator"}, new int[]{39, 40}, new int[]{com.dalveno.robiSfa.R.layout.progress_indicator_item, com.dalveno.robiSfa.R.layout.memo_progress_indicator});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.team_progress_layout, 38);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.pi_api_calling, 41);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_date, 42);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_filter, 43);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.ll_customer_count, 44);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.text_view_above_progress, 45);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.guideline, 46);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_delivery, 47);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.guide, 48);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_above_collection_progress, 49);
    }

    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns one slot per bound view, with included
        // bindings and id-mapped views at the positions set in the static block; the private
        // constructor then casts each slot by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // 31 is the number of local observable slots (0 to 30) that onFieldChange dispatches. Each
        // slot is cast to the type the superclass expects at that argument position, so slot
        // numbers here, in the static block and in the layout must stay in step. The pie chart
        // binding is created only when slot 38 holds a view; otherwise null is passed.
        super(bindingComponent, root, 31, (ProgressBar) os[11], (TextView) os[7], (Guideline) os[48], (Guideline) os[46], (ImageView) os[42], (ImageView) os[43], (LinearLayout) os[44], (ProgressTextBinding) os[40], (ProgressBar) os[29], (ProgressBar) os[34], (ProgressBar) os[24], (LinearProgressIndicator) os[41], os[38] != null ? AttendancePieChartBinding.bind((View) os[38]) : null, (TextView) os[45], (TextView) os[25], (TextView) os[49], (TextView) os[26], (TextView) os[12], (TextView) os[20], (TextView) os[19], (TextView) os[6], (TextView) os[5], (TextView) os[8], (TextView) os[37], (TextView) os[35], (TextView) os[36], (TextView) os[1], (TextView) os[14], (TextView) os[47], (TextView) os[30], (TextView) os[21], (TextView) os[10], (TextView) os[27], (TextView) os[4], (TextView) os[15], (TextView) os[22], (TextView) os[13], (ProgressIndicatorItemBinding) os[39]);
        // Overwritten by invalidateAll at the end of this constructor, which leaves only the
        // full-rebind bit set.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings used to locate each view,
        // so they do not remain as ordinary view tags.
        this.progressMain.setTag(null);
        this.textStatus.setTag(null);
        this.llSummaryTop = (LinearLayout) os[0];
        this.llSummaryTop.setTag(null);
        this.llTargetRow = (LinearLayout) os[16];
        this.llTargetRow.setTag(null);
        this.llOrderSummary = (LinearLayout) os[17];
        this.llOrderSummary.setTag(null);
        this.hsvCategoryTabs = (HorizontalScrollView) os[18];
        this.hsvCategoryTabs.setTag(null);
        this.llCalendarRow = (LinearLayout) os[2];
        this.llCalendarRow.setTag(null);
        this.llCollectionRow = (LinearLayout) os[23];
        this.llCollectionRow.setTag(null);
        this.llPaymentRow = (LinearLayout) os[28];
        this.llPaymentRow.setTag(null);
        this.llCustomerRow = (LinearLayout) os[3];
        this.llCustomerRow.setTag(null);
        this.tvTargetValue = (TextView) os[31];
        this.tvTargetValue.setTag(null);
        this.tvDeliveryValue = (TextView) os[32];
        this.tvDeliveryValue.setTag(null);
        this.llReturnRow = (LinearLayout) os[33];
        this.llReturnRow.setTag(null);
        this.llVisitRow = (LinearLayout) os[9];
        this.llVisitRow.setTag(null);
        // Registers the include as a child of this binding, so it is tracked together with this
        // one.
        setContainedBinding(this.includedHeader);
        this.progressOne.setTag(null);
        this.progressTwo.setTag(null);
        this.progressThree.setTag(null);
        this.textTwo.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        this.textEight.setTag(null);
        this.textNine.setTag(null);
        this.textTen.setTag(null);
        this.textEleven.setTag(null);
        this.textTwelve.setTag(null);
        this.textThirteen.setTag(null);
        this.textFourteen.setTag(null);
        this.textFifteen.setTag(null);
        this.textSeventeen.setTag(null);
        this.textEighteen.setTag(null);
        this.textNineteen.setTag(null);
        this.textTwenty.setTag(null);
        this.textTwentyOne.setTag(null);
        this.textTwentyTwo.setTag(null);
        this.textTwentyThree.setTag(null);
        this.textTwentyFour.setTag(null);
        setContainedBinding(this.includedToolbar);
        // Attaches this binding to the root view, so a lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        // Schedules the first full pass; until it runs, no view shows model data.
        invalidateAll();
    }

    /**
     * Slot 5 holds an included binding. A whole-object change (fieldId 0, the id LiveData and
     * included bindings report with) sets bit 5 and returns true, so the base class requests a
     * rebind. No block in executeBindings tests bit 5; the bit keeps hasPendingBindings true, and
     * the pass ends by running both includes. Any other fieldId returns false and schedules
     * nothing.
     */
    private boolean onChangeProgressItem(ProgressTextBinding progressTextBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14, bit 16384: the getTotalValue LiveData; its bit gates the amount written to
     * textEight.
     */
    private boolean onChangeSalesRatio(LiveData<Double> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 29, bit 536870912: getTargetValue; gates the amount written to textTen.
     */
    private boolean onChangeTotalDue(LiveData<Double> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 536870912;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19, bit 524288: getDeliveryValue; gates the amount written to textTwentyOne.
     */
    private boolean onChangeVisitRatio(LiveData<Double> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 524288;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15, bit 32768: getOrderValue; gates the amount written to textStatus.
     */
    private boolean onChangeTargetRatio(LiveData<Double> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21, bit 2097152: getCollectionValue; gates the amount written to textNine.
     */
    private boolean onChangeOrderRatio(LiveData<Double> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2097152;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 64: getRatio; drives progressTwo and the capped percent text in textTwelve.
     */
    private boolean onChangeCustomerProgress(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17, bit 131072: getDeliveryProgress; gates the formatted value in textFour.
     */
    private boolean onChangeReturnAmount(LiveData<Double> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 131072;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, bit 2048: getDaysRemaining; gates the days-left text in textFifteen.
     */
    private boolean onChangeDaysLeft(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18, bit 262144: getOrderPercent; drives progressOne and the capped percent text in
     * textSeventeen.
     */
    private boolean onChangeCollectionProgress(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 262144;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, bit 1024: getCollectionTargetRemaining; gates the integer text in textEighteen.
     */
    private boolean onChangeOrderCountCard(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 23, bit 8388608: getDeliveryCount; gates the integer text in textSix.
     */
    private boolean onChangeDeliveryCount(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8388608;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 26, bit 67108864: getRateA; gates the taka-formatted text in textFive.
     */
    private boolean onChangeTotalTaka(LiveData<Double> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 67108864;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22, bit 4194304: getRateB; gates the taka-formatted text in textTwentyFour.
     */
    private boolean onChangeTakaAmount(LiveData<Double> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4194304;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 128: getOrderGoal; passed to includedHeader.setProgress.
     */
    private boolean onChangeMemoCount(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20, bit 1048576: getCollectionGoal; passed to includedHeader.setPercent.
     */
    private boolean onChangeOrderCountFinal(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1048576;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 27, bit 134217728: getCollectionPercent; drives progressMain and the capped percent
     * text in textNineteen.
     */
    private boolean onChangeDeliveryProgress(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 134217728;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 512: getDeliveryGoal; passed to includedHeader.setMaxProgress.
     */
    private boolean onChangeVisitCount(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 24, bit 16777216: getCollectionAchieved; passed to includedToolbar.setMax.
     */
    private boolean onChangeTargetCount(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16777216;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 28, bit 268435456: getTargetRemainingTotal; drives progressThree and the capped percent
     * text in textTwo.
     */
    private boolean onChangeTargetProgress(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 268435456;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 2: getOrderTargetRemaining; passed to includedToolbar.setCount.
     */
    private boolean onChangeOrderTotal(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, bit 1: getOrderProgress; gates the percentage text in textTwentyThree.
     */
    private boolean onChangeSummaryPercent(LiveData<Double> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 30, bit 1073741824: getCollectionProgress; one value written to both textSeven and
     * textTwenty.
     */
    private boolean onChangeDueTotal(LiveData<Double> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1073741824;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16, bit 65536: getCollectionShare; gates the formatted value in textThirteen.
     */
    private boolean onChangeTargetAmount(LiveData<Double> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 16: getTotalShare; gates the payment-formatted value in textEleven.
     */
    private boolean onChangePaymentAmount(LiveData<Double> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 25, bit 33554432: getDeliveryShare; gates the formatted value in tvDeliveryValue.
     */
    private boolean onChangeDeliveryAmount(LiveData<Double> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 33554432;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13, bit 8192: getOrderShare; gates the formatted value in tvTargetValue.
     */
    private boolean onChangeTargetTaka(LiveData<Double> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 4: getDeliveryTargetRemaining; gates the integer text in textTwentyTwo.
     */
    private boolean onChangeTotalCount(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 8: getDeliveryAchieved; passed to includedToolbar.setProgress.
     */
    private boolean onChangeProgressCount(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, bit 256: the date model's getDateData. It refreshes only the date in textFourteen;
     * the calendar row's visibility is not recomputed for this bit alone.
     */
    private boolean onChangeDate(LiveData<Calendar> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12, bit 4096: the second included binding. As with slot 5, no view write tests this
     * bit; it only marks pending work and triggers a pass.
     */
    private boolean onChangeMemoIndicator(ProgressIndicatorItemBinding progressBinding3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        LiveData<Integer> liveData;
        LiveData<Double> liveData2;
        ProgressIndicatorItemBinding progressBinding3;
        LiveData<Calendar> liveData3;
        ProgressTextBinding progressTextBinding;
        // Routes a change from local slot N to its handler, and every handler sets bit 1 << N.
        // LiveData slots are assigned by the updateLiveDataRegistration calls in executeBindings,
        // and slots 5 and 12 carry the two included bindings. The casts are unchecked, so a slot
        // must keep the same value type across registrations. Unknown slots return false and
        // schedule nothing.
        switch (localFieldId) {
            case 0:
                liveData2 = (LiveData) object;
                return onChangeSummaryPercent(liveData2, fieldId);
            case 1:
                liveData = (LiveData) object;
                return onChangeOrderTotal(liveData, fieldId);
            case 2:
                liveData = (LiveData) object;
                return onChangeTotalCount(liveData, fieldId);
            case 3:
                liveData = (LiveData) object;
                return onChangeProgressCount(liveData, fieldId);
            case 4:
                liveData2 = (LiveData) object;
                return onChangePaymentAmount(liveData2, fieldId);
            case 5:
                progressTextBinding = (ProgressTextBinding) object;
                return onChangeProgressItem(progressTextBinding, fieldId);
            case 6:
                liveData = (LiveData) object;
                return onChangeCustomerProgress(liveData, fieldId);
            case 7:
                liveData = (LiveData) object;
                return onChangeMemoCount(liveData, fieldId);
            case 8:
                liveData3 = (LiveData) object;
                return onChangeDate(liveData3, fieldId);
            case 9:
                liveData = (LiveData) object;
                return onChangeVisitCount(liveData, fieldId);
            case 10:
                liveData = (LiveData) object;
                return onChangeOrderCountCard(liveData, fieldId);
            case 11:
                liveData = (LiveData) object;
                return onChangeDaysLeft(liveData, fieldId);
            case 12:
                progressBinding3 = (ProgressIndicatorItemBinding) object;
                return onChangeMemoIndicator(progressBinding3, fieldId);
            case 13:
                liveData2 = (LiveData) object;
                return onChangeTargetTaka(liveData2, fieldId);
            case 14:
                liveData2 = (LiveData) object;
                return onChangeSalesRatio(liveData2, fieldId);
            case 15:
                liveData2 = (LiveData) object;
                return onChangeTargetRatio(liveData2, fieldId);
            case 16:
                liveData2 = (LiveData) object;
                return onChangeTargetAmount(liveData2, fieldId);
            case 17:
                liveData2 = (LiveData) object;
                return onChangeReturnAmount(liveData2, fieldId);
            case 18:
                liveData = (LiveData) object;
                return onChangeCollectionProgress(liveData, fieldId);
            case 19:
                liveData2 = (LiveData) object;
                return onChangeVisitRatio(liveData2, fieldId);
            case 20:
                liveData = (LiveData) object;
                return onChangeOrderCountFinal(liveData, fieldId);
            case 21:
                liveData2 = (LiveData) object;
                return onChangeOrderRatio(liveData2, fieldId);
            case 22:
                liveData2 = (LiveData) object;
                return onChangeTakaAmount(liveData2, fieldId);
            case 23:
                liveData = (LiveData) object;
                return onChangeDeliveryCount(liveData, fieldId);
            case 24:
                liveData = (LiveData) object;
                return onChangeTargetCount(liveData, fieldId);
            case 25:
                liveData2 = (LiveData) object;
                return onChangeDeliveryAmount(liveData2, fieldId);
            case 26:
                liveData2 = (LiveData) object;
                return onChangeTotalTaka(liveData2, fieldId);
            case 27:
                liveData = (LiveData) object;
                return onChangeDeliveryProgress(liveData, fieldId);
            case 28:
                liveData = (LiveData) object;
                return onChangeTargetProgress(liveData, fieldId);
            case 29:
                liveData2 = (LiveData) object;
                return onChangeTotalDue(liveData2, fieldId);
            case 30:
                liveData2 = (LiveData) object;
                return onChangeDueTotal(liveData2, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner down, so the includes observe their own LiveData under the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedToolbar.setLifecycleOwner(lifecycleOwner);
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSummary(SecondaryTargetViewModel summary) {
        // Setting a model sets bit 31, which is in every summary-side mask, so the next pass
        // fetches each LiveData from the new model again, moves its observer there and rewrites
        // every view it feeds. Passing null drops those registrations and writes null or 0 values
        // and hidden rows. 146 is the property id reported to listeners of this binding.
        this.summary = summary;
        synchronized (this) {
            this.mDirtyFlags |= 2147483648L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public void setStatus(DateFilterViewModel status) {
        // Sets bit 32, which only the date block and the calendar-row visibility test. The outer
        // summary block excludes it, so replacing this model leaves every summary view untouched.
        // 216 is the property id reported to listeners.
        this.status = status;
        synchronized (this) {
            this.mDirtyFlags |= 4294967296L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        // Snapshot and clear under the same lock the setters and handlers use, so a change
        // arriving mid-pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each model is read once into a local; every lookup below checks it for null, so a
        // missing model gives null values and removed observers rather than an exception.
        SecondaryTargetViewModel dashboardVM = this.summary;
        DateFilterViewModel dateVM = this.status;
        Calendar calendar = null;
        Integer visitCount;
        boolean customerProgressCapped;
        boolean collectionProgressCapped;
        boolean deliveryProgressCapped;
        Double totalDue;
        Double summaryPercent;
        Integer orderTotal;
        Integer totalCount;
        Integer progressCount;
        Double paymentAmount;
        int customerProgress;
        Integer orderCountCard;
        Integer daysLeft;
        Double targetTaka;
        Double targetRatio;
        Double targetAmount;
        int collectionProgress;
        Double visitRatio;
        Integer orderCountFinal;
        Double takaAmount;
        Integer targetCount;
        Double deliveryAmount;
        boolean targetProgressCapped;
        boolean isCollectionVisible;
        boolean isReturnVisible;
        boolean isPaymentVisible;
        Double salesRatio;
        Double orderRatio;
        Integer deliveryCount;
        Integer memoCount;
        boolean isOrderSummaryVisible;
        boolean isVisitVisible;
        int deliveryProgress;
        Double returnAmount;
        Double totalTaka;
        int targetProgress;
        Double dueTotal;
        // 0x2ffffeedf covers bits 0 to 31 and bit 33 except bits 5, 8 and 12. Bit 32 is outside it
        // too, so a change to only the includes or the date model skips every summary lookup.
        if ((0x2ffffeedfL & dirtyFlag) != 0L) {
            // Pattern for each block below: the mask is the value's own bit plus bit 31 (model
            // set) and bit 33 (full rebind). When any is set, the LiveData is fetched from the
            // model and registered at its slot, replacing the earlier observer there, and its
            // current value is read. Otherwise the value stays null and the matching write later
            // is skipped by the same mask.
            if ((dirtyFlag & 0x280000001L) != 0L) {
                LiveData<Double> data = dashboardVM != null ? dashboardVM.getOrderProgress() : null;
                updateLiveDataRegistration(0, data);
                summaryPercent = data != null ? data.getValue() : null;
            } else {
                summaryPercent = null;
            }
            if ((dirtyFlag & 0x280000002L) != 0L) {
                LiveData<Integer> data = dashboardVM != null ? dashboardVM.getOrderTargetRemaining() : null;
                updateLiveDataRegistration(1, data);
                orderTotal = data != null ? data.getValue() : null;
            } else {
                orderTotal = null;
            }
            if ((dirtyFlag & 0x280000004L) != 0L) {
                LiveData<Integer> data = dashboardVM != null ? dashboardVM.getDeliveryTargetRemaining() : null;
                updateLiveDataRegistration(2, data);
                totalCount = data != null ? data.getValue() : null;
            } else {
                totalCount = null;
            }
            if ((dirtyFlag & 0x280000008L) != 0L) {
                LiveData<Integer> data = dashboardVM != null ? dashboardVM.getDeliveryAchieved() : null;
                updateLiveDataRegistration(3, data);
                progressCount = data != null ? data.getValue() : null;
            } else {
                progressCount = null;
            }
            long summaryDirty = dirtyFlag & 0x280000000L;
            // The five switches are plain getters, not LiveData, so they refresh only on a model
            // change or a full rebind. Example: isFenroBexViewEnabled true with
            // isOrderTargetDayEnabled false hides llOrderSummary, hsvCategoryTabs and
            // llCollectionRow.
            if (summaryDirty != 0L) {
                if (dashboardVM != null) {
                    isVisitVisible = dashboardVM.isOrderTargetMonthEnabled();
                    isCollectionVisible = dashboardVM.isOrderTargetDayEnabled();
                    isReturnVisible = dashboardVM.isCollectionTargetDayEnabled();
                    isPaymentVisible = dashboardVM.isDeliveryTargetDayEnabled();
                    isOrderSummaryVisible = dashboardVM.isFenroBexViewEnabled();
                } else {
                    isVisitVisible = false;
                    isCollectionVisible = false;
                    isReturnVisible = false;
                    isPaymentVisible = false;
                    isOrderSummaryVisible = false;
                }
                if (summaryDirty != 0L) {
                    // Records the switch outcome as bit 35 (on) or bit 34 (off) in the local copy
                    // only; mDirtyFlags is not changed.
                    dirtyFlag |= isOrderSummaryVisible ? 34359738368L : 17179869184L;
                }
            } else {
                // Defaults only; the visibility writes test the same model bits, so these false
                // values are never applied.
                isVisitVisible = false;
                isCollectionVisible = false;
                isReturnVisible = false;
                isPaymentVisible = false;
                isOrderSummaryVisible = false;
            }
            if ((dirtyFlag & 0x280000010L) != 0L) {
                LiveData<Double> data = dashboardVM != null ? dashboardVM.getTotalShare() : null;
                updateLiveDataRegistration(4, data);
                paymentAmount = data != null ? data.getValue() : null;
            } else {
                paymentAmount = null;
            }
            long customerProgressDirty = dirtyFlag & 0x280000040L;
            // safeUnbox turns a null value into 0, so a model or LiveData without a value gives an
            // empty bar and 0 percent. Example: 135 sets customerProgressCapped, the bar receives
            // 135 and textTwelve shows 100.
            if (customerProgressDirty != 0L) {
                LiveData<Integer> data = dashboardVM != null ? dashboardVM.getRatio() : null;
                updateLiveDataRegistration(6, data);
                customerProgress = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                customerProgressCapped = customerProgress > 100;
                if (customerProgressDirty != 0L) {
                    // Bits 41 and 40 record the cap decision in the local flags only, like the
                    // other derived bits set in this pass.
                    dirtyFlag |= customerProgressCapped ? 2199023255552L : 1099511627776L;
                }
            } else {
                customerProgress = 0;
                customerProgressCapped = false;
            }
            if ((dirtyFlag & 0x280000080L) != 0L) {
                LiveData<Integer> data = dashboardVM != null ? dashboardVM.getOrderGoal() : null;
                updateLiveDataRegistration(7, data);
                memoCount = data != null ? data.getValue() : null;
            } else {
                memoCount = null;
            }
            if ((dirtyFlag & 0x280000200L) != 0L) {
                LiveData<Integer> data = dashboardVM != null ? dashboardVM.getDeliveryGoal() : null;
                updateLiveDataRegistration(9, data);
                visitCount = data != null ? data.getValue() : null;
            } else {
                visitCount = null;
            }
            if ((dirtyFlag & 0x280000400L) != 0L) {
                LiveData<Integer> data = dashboardVM != null ? dashboardVM.getCollectionTargetRemaining() : null;
                updateLiveDataRegistration(10, data);
                orderCountCard = data != null ? data.getValue() : null;
            } else {
                orderCountCard = null;
            }
            if ((dirtyFlag & 0x280000800L) != 0L) {
                LiveData<Integer> data = dashboardVM != null ? dashboardVM.getDaysRemaining() : null;
                updateLiveDataRegistration(11, data);
                daysLeft = data != null ? data.getValue() : null;
            } else {
                daysLeft = null;
            }
            if ((dirtyFlag & 0x280002000L) != 0L) {
                LiveData<Double> data = dashboardVM != null ? dashboardVM.getOrderShare() : null;
                updateLiveDataRegistration(13, data);
                targetTaka = data != null ? data.getValue() : null;
            } else {
                targetTaka = null;
            }
            if ((dirtyFlag & 0x280004000L) != 0L) {
                LiveData<Double> data = dashboardVM != null ? dashboardVM.getTotalValue() : null;
                updateLiveDataRegistration(14, data);
                salesRatio = data != null ? data.getValue() : null;
            } else {
                salesRatio = null;
            }
            if ((dirtyFlag & 0x280008000L) != 0L) {
                LiveData<Double> data = dashboardVM != null ? dashboardVM.getOrderValue() : null;
                updateLiveDataRegistration(15, data);
                targetRatio = data != null ? data.getValue() : null;
            } else {
                targetRatio = null;
            }
            if ((dirtyFlag & 0x280010000L) != 0L) {
                LiveData<Double> data = dashboardVM != null ? dashboardVM.getCollectionShare() : null;
                updateLiveDataRegistration(16, data);
                targetAmount = data != null ? data.getValue() : null;
            } else {
                targetAmount = null;
            }
            if ((dirtyFlag & 0x280020000L) != 0L) {
                LiveData<Double> data = dashboardVM != null ? dashboardVM.getDeliveryProgress() : null;
                updateLiveDataRegistration(17, data);
                returnAmount = data != null ? data.getValue() : null;
            } else {
                returnAmount = null;
            }
            long collectionProgressDirty = dirtyFlag & 0x280040000L;
            if (collectionProgressDirty != 0L) {
                // getOrderPercent feeds collectionProgress, which drives progressOne and
                // textSeventeen with the same null-to-0 and cap rule as the getRatio block.
                LiveData<Integer> data = dashboardVM != null ? dashboardVM.getOrderPercent() : null;
                updateLiveDataRegistration(18, data);
                collectionProgress = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                collectionProgressCapped = collectionProgress > 100;
                if (collectionProgressDirty != 0L) {
                    dirtyFlag |= collectionProgressCapped ? 8796093022208L : 4398046511104L;
                }
            } else {
                collectionProgress = 0;
                collectionProgressCapped = false;
            }
            if ((dirtyFlag & 0x280080000L) != 0L) {
                LiveData<Double> data = dashboardVM != null ? dashboardVM.getDeliveryValue() : null;
                updateLiveDataRegistration(19, data);
                visitRatio = data != null ? data.getValue() : null;
            } else {
                visitRatio = null;
            }
            if ((dirtyFlag & 0x280100000L) != 0L) {
                LiveData<Integer> data = dashboardVM != null ? dashboardVM.getCollectionGoal() : null;
                updateLiveDataRegistration(20, data);
                orderCountFinal = data != null ? data.getValue() : null;
            } else {
                orderCountFinal = null;
            }
            if ((dirtyFlag & 0x280200000L) != 0L) {
                LiveData<Double> data = dashboardVM != null ? dashboardVM.getCollectionValue() : null;
                updateLiveDataRegistration(21, data);
                orderRatio = data != null ? data.getValue() : null;
            } else {
                orderRatio = null;
            }
            if ((dirtyFlag & 0x280400000L) != 0L) {
                LiveData<Double> data = dashboardVM != null ? dashboardVM.getRateB() : null;
                updateLiveDataRegistration(22, data);
                takaAmount = data != null ? data.getValue() : null;
            } else {
                takaAmount = null;
            }
            if ((dirtyFlag & 0x280800000L) != 0L) {
                LiveData<Integer> data = dashboardVM != null ? dashboardVM.getDeliveryCount() : null;
                updateLiveDataRegistration(23, data);
                deliveryCount = data != null ? data.getValue() : null;
            } else {
                deliveryCount = null;
            }
            if ((dirtyFlag & 0x281000000L) != 0L) {
                LiveData<Integer> data = dashboardVM != null ? dashboardVM.getCollectionAchieved() : null;
                updateLiveDataRegistration(24, data);
                targetCount = data != null ? data.getValue() : null;
            } else {
                targetCount = null;
            }
            if ((dirtyFlag & 0x282000000L) != 0L) {
                LiveData<Double> data = dashboardVM != null ? dashboardVM.getDeliveryShare() : null;
                updateLiveDataRegistration(25, data);
                deliveryAmount = data != null ? data.getValue() : null;
            } else {
                deliveryAmount = null;
            }
            if ((dirtyFlag & 0x284000000L) != 0L) {
                LiveData<Double> data = dashboardVM != null ? dashboardVM.getRateA() : null;
                updateLiveDataRegistration(26, data);
                totalTaka = data != null ? data.getValue() : null;
            } else {
                totalTaka = null;
            }
            long deliveryProgressDirty = dirtyFlag & 0x288000000L;
            if (deliveryProgressDirty != 0L) {
                // getCollectionPercent feeds deliveryProgress, which drives progressMain and
                // textNineteen.
                LiveData<Integer> data = dashboardVM != null ? dashboardVM.getCollectionPercent() : null;
                updateLiveDataRegistration(27, data);
                deliveryProgress = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                deliveryProgressCapped = deliveryProgress > 100;
                if (deliveryProgressDirty != 0L) {
                    dirtyFlag |= deliveryProgressCapped ? 549755813888L : 274877906944L;
                }
            } else {
                deliveryProgress = 0;
                deliveryProgressCapped = false;
            }
            long targetProgressDirty = dirtyFlag & 0x290000000L;
            if (targetProgressDirty != 0L) {
                // getTargetRemainingTotal feeds targetProgress, which drives progressThree and
                // textTwo.
                LiveData<Integer> data = dashboardVM != null ? dashboardVM.getTargetRemainingTotal() : null;
                updateLiveDataRegistration(28, data);
                targetProgress = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                targetProgressCapped = targetProgress > 100;
                if (targetProgressDirty != 0L) {
                    dirtyFlag |= targetProgressCapped ? 137438953472L : 68719476736L;
                }
            } else {
                targetProgress = 0;
                targetProgressCapped = false;
            }
            if ((dirtyFlag & 0x2a0000000L) != 0L) {
                LiveData<Double> data = dashboardVM != null ? dashboardVM.getTargetValue() : null;
                updateLiveDataRegistration(29, data);
                totalDue = data != null ? data.getValue() : null;
            } else {
                totalDue = null;
            }
            if ((dirtyFlag & 0x2c0000000L) != 0L) {
                // This single value is written to two texts with different format strings, so both
                // writes share this slot's mask.
                LiveData<Double> data = dashboardVM != null ? dashboardVM.getCollectionProgress() : null;
                updateLiveDataRegistration(30, data);
                dueTotal = data != null ? data.getValue() : null;
            } else {
                dueTotal = null;
            }
        } else {
            // No summary bit set: each value gets a default, and none is written, because every
            // summary-side write tests a mask contained in 0x2ffffeedf.
            memoCount = null;
            targetRatio = null;
            targetTaka = null;
            deliveryAmount = null;
            orderCountFinal = null;
            returnAmount = null;
            totalTaka = null;
            visitCount = null;
            orderRatio = null;
            salesRatio = null;
            dueTotal = null;
            deliveryCount = null;
            targetAmount = null;
            daysLeft = null;
            orderCountCard = null;
            visitRatio = null;
            takaAmount = null;
            targetCount = null;
            totalDue = null;
            summaryPercent = null;
            orderTotal = null;
            totalCount = null;
            progressCount = null;
            paymentAmount = null;
            customerProgress = 0;
            collectionProgress = 0;
            targetProgress = 0;
            deliveryProgress = 0;
            isVisitVisible = false;
            targetProgressCapped = false;
            isCollectionVisible = false;
            isReturnVisible = false;
            isPaymentVisible = false;
            isOrderSummaryVisible = false;
            customerProgressCapped = false;
            collectionProgressCapped = false;
            deliveryProgressCapped = false;
        }
        // Bit 8 (date LiveData), bit 32 (date model) or bit 33 re-registers getDateData at slot 8
        // and reads its Calendar. A null model or LiveData leaves calendar null, and null is then
        // passed to setDate.
        long dateFlags = dirtyFlag & 0x300000100L;
        boolean isCalendarVisible;
        if (dateFlags != 0L) {
            LiveData<Calendar> data = dateVM != null ? dateVM.getDateData() : null;
            updateLiveDataRegistration(8, data);
            if (data != null) {
                calendar = data.getValue();
            }
            // isEnabled is read only on a model change or full rebind. After a date-only change
            // (bit 8) this stays false, but the llCalendarRow write tests bits 32 and 33, so the
            // row keeps its current state.
            if ((dirtyFlag & 0x300000000L) != 0L && dateVM != null) {
                isCalendarVisible = dateVM.isEnabled();
            } else {
                isCalendarVisible = false;
            }
        } else {
            isCalendarVisible = false;
        }
        long summaryFlags = dirtyFlag & 0x280000000L;
        boolean isOrderSummaryShown;
        // The order summary and category tabs show only when isFenroBexViewEnabled and
        // isOrderTargetDayEnabled are both true. Outside a model change this stays false and is
        // never written.
        if (summaryFlags != 0L && isOrderSummaryVisible) {
            isOrderSummaryShown = isCollectionVisible;
        } else {
            isOrderSummaryShown = false;
        }
        // Percentages above 100 are shown as 100 while the bars keep the raw value.
        long targetProgressFlags = dirtyFlag & 0x290000000L;
        // Example: 100 stays 100, 101 shows as 100, and a negative value passes through unchanged
        // because only values above 100 are capped.
        int targetProgressText = targetProgressFlags != 0L ? targetProgressCapped ? 100 : targetProgress : 0;
        long deliveryProgressFlags = dirtyFlag & 0x288000000L;
        int deliveryProgressText = deliveryProgressFlags != 0L ? deliveryProgressCapped ? 100 : deliveryProgress : 0;
        long customerProgressFlags = dirtyFlag & 0x280000040L;
        int customerProgressText = customerProgressFlags != 0L ? customerProgressCapped ? 100 : customerProgress : 0;
        long collectionProgressFlags = dirtyFlag & 0x280040000L;
        int collectionProgressText;
        if (collectionProgressFlags != 0L) {
            collectionProgressText = collectionProgressCapped ? 100 : collectionProgress;
        } else {
            collectionProgressText = 0;
        }
        if (deliveryProgressFlags != 0L) {
            // The bar and its percent text share one mask, so they always update in the same pass.
            this.progressMain.setProgress(deliveryProgress);
            ViewBinder.setFormattedText(this.textNineteen, this.textNineteen.getResources().getString(com.dalveno.robiSfa.R.string.common_percentage_int_tv), deliveryProgressText);
        }
        if ((0x280008000L & dirtyFlag) != 0L) {
            ViewBinder.setAmount(this.textStatus, targetRatio);
        }
        // These six visibilities depend only on model and full-rebind bits; no LiveData change
        // toggles a row.
        if (summaryFlags != 0L) {
            ViewBinder.setVisible(this.llOrderSummary, isOrderSummaryShown);
            ViewBinder.setVisible(this.hsvCategoryTabs, isOrderSummaryShown);
            ViewBinder.setVisible(this.llCollectionRow, isCollectionVisible);
            ViewBinder.setVisible(this.llPaymentRow, isPaymentVisible);
            ViewBinder.setVisible(this.llReturnRow, isReturnVisible);
            ViewBinder.setVisible(this.llVisitRow, isVisitVisible);
        }
        if ((dirtyFlag & 0x300000000L) != 0L) {
            ViewBinder.setVisible(this.llCalendarRow, isCalendarVisible);
        }
        if ((0x280002000L & dirtyFlag) != 0L) {
            // Each formatted write looks up its format string from the view's resources when it
            // runs. The value may be null when the LiveData has not emitted yet, and it is passed
            // to ViewBinder as is.
            ViewBinder.setFormattedText(this.tvTargetValue, this.tvTargetValue.getResources().getString(com.dalveno.robiSfa.R.string.dashboard_target_tv), targetTaka);
        }
        if ((0x282000000L & dirtyFlag) != 0L) {
            ViewBinder.setFormattedText(this.tvDeliveryValue, this.tvDeliveryValue.getResources().getString(com.dalveno.robiSfa.R.string.dashboard_delivery_tv), deliveryAmount);
        }
        if ((0x280100000L & dirtyFlag) != 0L) {
            // The header include receives values from slots 20, 7 and 9; they reach its views when
            // executeBindingsOn runs it at the end of this pass.
            this.includedHeader.setPercent(orderCountFinal);
        }
        if ((0x280000080L & dirtyFlag) != 0L) {
            this.includedHeader.setProgress(memoCount);
        }
        if ((0x280000200L & dirtyFlag) != 0L) {
            this.includedHeader.setMaxProgress(visitCount);
        }
        if (collectionProgressFlags != 0L) {
            this.progressOne.setProgress(collectionProgress);
            ViewBinder.setFormattedText(this.textSeventeen, this.textSeventeen.getResources().getString(com.dalveno.robiSfa.R.string.common_percentage_int_tv), collectionProgressText);
        }
        if (customerProgressFlags != 0L) {
            this.progressTwo.setProgress(customerProgress);
            ViewBinder.setFormattedText(this.textTwelve, this.textTwelve.getResources().getString(com.dalveno.robiSfa.R.string.common_percentage_int_tv), customerProgressText);
        }
        if (targetProgressFlags != 0L) {
            this.progressThree.setProgress(targetProgress);
            ViewBinder.setFormattedText(this.textTwo, this.textTwo.getResources().getString(com.dalveno.robiSfa.R.string.common_percentage_int_tv), targetProgressText);
        }
        if ((0x280020000L & dirtyFlag) != 0L) {
            ViewBinder.setFormattedText(this.textFour, this.textFour.getResources().getString(com.dalveno.robiSfa.R.string.dashboard_target_tv), returnAmount);
        }
        if ((0x284000000L & dirtyFlag) != 0L) {
            ViewBinder.setFormattedText(this.textFive, this.textFive.getResources().getString(com.dalveno.robiSfa.R.string.common_taka_tv), totalTaka);
        }
        if ((0x280800000L & dirtyFlag) != 0L) {
            ViewBinder.setIntegerText(this.textSix, deliveryCount);
        }
        if ((0x2c0000000L & dirtyFlag) != 0L) {
            ViewBinder.setFormattedText(this.textSeven, this.textSeven.getResources().getString(com.dalveno.robiSfa.R.string.dashboard_tdays_total_order_taka_tv), dueTotal);
            ViewBinder.setFormattedText(this.textTwenty, this.textTwenty.getResources().getString(com.dalveno.robiSfa.R.string.dashboard_order_tv), dueTotal);
        }
        if ((0x280004000L & dirtyFlag) != 0L) {
            ViewBinder.setAmount(this.textEight, salesRatio);
        }
        if ((0x280200000L & dirtyFlag) != 0L) {
            ViewBinder.setAmount(this.textNine, orderRatio);
        }
        if ((0x2a0000000L & dirtyFlag) != 0L) {
            ViewBinder.setAmount(this.textTen, totalDue);
        }
        if ((dirtyFlag & 0x280000010L) != 0L) {
            ViewBinder.setFormattedText(this.textEleven, this.textEleven.getResources().getString(com.dalveno.robiSfa.R.string.dashboard_payment_tv), paymentAmount);
        }
        if ((0x280010000L & dirtyFlag) != 0L) {
            ViewBinder.setFormattedText(this.textThirteen, this.textThirteen.getResources().getString(com.dalveno.robiSfa.R.string.dashboard_target_tv), targetAmount);
        }
        if (dateFlags != 0L) {
            // Slot 8's Calendar, or null, goes to textFourteen whenever the date LiveData, the
            // date model or a full rebind is flagged.
            ViewBinder.setDate(this.textFourteen, calendar);
        }
        if ((0x280000800L & dirtyFlag) != 0L) {
            ViewBinder.setFormattedText(this.textFifteen, this.textFifteen.getResources().getString(com.dalveno.robiSfa.R.string.dashboard_days_left_tv), daysLeft);
        }
        if ((0x280000400L & dirtyFlag) != 0L) {
            ViewBinder.setIntegerText(this.textEighteen, orderCountCard);
        }
        if ((0x280080000L & dirtyFlag) != 0L) {
            ViewBinder.setAmount(this.textTwentyOne, visitRatio);
        }
        if ((dirtyFlag & 0x280000004L) != 0L) {
            ViewBinder.setIntegerText(this.textTwentyTwo, totalCount);
        }
        if ((dirtyFlag & 0x280000001L) != 0L) {
            ViewBinder.setFormattedText(this.textTwentyThree, this.textTwentyThree.getResources().getString(com.dalveno.robiSfa.R.string.common_percentage_int_tv), summaryPercent);
        }
        if ((0x280400000L & dirtyFlag) != 0L) {
            ViewBinder.setFormattedText(this.textTwentyFour, this.textTwentyFour.getResources().getString(com.dalveno.robiSfa.R.string.common_taka_tv), takaAmount);
        }
        if ((dirtyFlag & 0x280000002L) != 0L) {
            // The toolbar include receives values from slots 1, 3 and 24 under their own masks.
            this.includedToolbar.setCount(orderTotal);
        }
        if ((dirtyFlag & 0x280000008L) != 0L) {
            this.includedToolbar.setProgress(progressCount);
        }
        if ((dirtyFlag & 0x281000000L) != 0L) {
            this.includedToolbar.setMax(targetCount);
        }
        // Runs the includes' pending bindings now, so the values set on them above and any of
        // their own changes are applied within this pass.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
        ViewDataBinding.executeBindingsOn(this.includedHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when any own bit is set, including the include bits 5 and 12, or
        // when either include has work of its own. The lock is released before the includes are
        // asked.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        if (this.includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 33 instead of ORing it in, which drops any individual bits. That is
            // enough because bit 33 is in every mask executeBindings tests, so it alone refreshes
            // every bound view. The includes are invalidated too, and requestRebind schedules the
            // pass.
            this.mDirtyFlags = 8589934592L;
        }
        this.includedToolbar.invalidateAll();
        this.includedHeader.invalidateAll();
        requestRebind();
    }
}
