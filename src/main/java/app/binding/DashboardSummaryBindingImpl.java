/*
 * Binds a scrolling dashboard summary layout to a SecondaryTargetViewModel and a CalendarViewModel
 * through the androidx data binding library. The constructor locates views by binding index. The
 * two model setters and twenty-eight LiveData observers each set bits in one long dirty mask, and
 * a rebind request leads to executeBindings. That method snapshots and clears the mask, re-reads
 * only the LiveData values whose own bit or whose model's bit is set, and writes only the views
 * tied to those bits. Four integer values are capped at 100 for their text, the calendar state
 * decides one container's visibility, and two included bindings receive values during the pass and
 * are flushed at its end.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.robiSfa.R;

import app.base.ViewBinder;
import app.dashboard2.CalendarViewModel;
import app.dashboard2.SecondaryTargetViewModel;

/**
 * Holds the views mapped by the constructor and the dirty mask that every update path shares. The
 * public view fields and the two model fields mDashboardSummary and mDashboardState are not
 * declared in this class, so they come from DashboardSummaryBinding.
 */
public class DashboardSummaryBindingImpl extends DashboardSummaryBinding {

    /**
     * Tells mapBindings which layouts are included and where their bindings go in the 43-entry
     * array; it is filled once in the static block and shared by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array indexes for views that mapBindings finds by id rather than by a
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0 to 29 match the observed slots in onFieldChange, bit 30 means a new summary model,
     * bit 31 a new calendar state and bit 32 a full invalidation. executeBindings also ORs bits 33
     * to 42 into its local copy to record which branch each capped value or the state check took.
     * The -1 start value is replaced by exactly bit 32 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root ScrollView at index 0; only its tag is cleared, and nothing in executeBindings writes
     * to it.
     */
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Index 1; its visibility is the only view output driven by the calendar state.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Index 15; it hosts the two included layouts, and nothing in executeBindings writes to it
     * directly.
     */
    @NonNull
    private final LinearLayout mboundView15;
    /**
     * Index 2; its tag is cleared in the constructor and executeBindings never writes to it.
     */
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Index 20; shown or hidden from isOrderTargetDayEnabled.
     */
    @NonNull
    private final LinearLayout mboundView20;
    /**
     * Index 25; shown or hidden from isDeliveryTargetDayEnabled.
     */
    @NonNull
    private final LinearLayout mboundView25;
    /**
     * Index 28; its text is built from the getOrderShare value.
     */
    @NonNull
    private final TextView mboundView28;
    /**
     * Index 29; its text is built from the getDeliveryShare value.
     */
    @NonNull
    private final TextView mboundView29;
    /**
     * Index 30; shown or hidden from isCollectionTargetDayEnabled.
     */
    @NonNull
    private final LinearLayout mboundView30;
    /**
     * Index 8; shown or hidden from isOrderTargetMonthEnabled.
     */
    @NonNull
    private final LinearLayout mboundView8;


    static {
        // The 43 must equal the array size passed to mapBindings in the public constructor, or the
        // include indexes would fall outside the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        // The LinearLayout at index 15 contains both includes. Their bindings are stored at 36 and
        // 37, which the private constructor casts to ProgressIndicatorItemBinding and
        // ProgressTextBinding in that order, so the two arrays here must stay in the same order.
        sIncludes.setIncludes(15, new String[]{"progress_indicator_item", "memo_progress_indicator"}, new int[]{36, 37}, new int[]{R.layout.progress_indicator_item, R.layout.memo_progress_indicator});
        sViewsWithIds = new SparseIntArray();
        // Index 35 is not kept as a plain view: the constructor wraps the view found under this id
        // with AttendancePieChartBinding.bind, and passes null when the view is absent.
        sViewsWithIds.put(R.id.team_progress_layout, 35);
        sViewsWithIds.put(R.id.text_view_above_progress, 38);
        sViewsWithIds.put(R.id.guideline, 39);
        sViewsWithIds.put(R.id.tv_delivery, 40);
        sViewsWithIds.put(R.id.guide, 41);
        sViewsWithIds.put(R.id.tv_above_collection_progress, 42);
    }

    /**
     * mapBindings walks root once and returns the 43-entry array indexed as in sIncludes,
     * sViewsWithIds and the layout's binding tags. The indexes used in the private constructor
     * must stay in step with those three sources.
     */
    public DashboardSummaryBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each array slot to the type the superclass field expects. A wrong index fails with a
     * ClassCastException while the binding is being constructed, not later during a bind.
     */
    private DashboardSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 30 is the number of local observable slots, 0 to 29, matching the cases in
        // onFieldChange and the updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 30,
                (ProgressBar) bindings[10],
                (TextView) bindings[6],
                (Guideline) bindings[41],
                (Guideline) bindings[39],
                (ProgressTextBinding) bindings[37],
                (ProgressBar) bindings[26],
                (ProgressBar) bindings[31],
                (ProgressBar) bindings[21],
                bindings[35] != null ? AttendancePieChartBinding.bind((View) bindings[35]) : null,
                (TextView) bindings[38],
                (TextView) bindings[22],
                (TextView) bindings[42],
                (TextView) bindings[23],
                (TextView) bindings[11],
                (TextView) bindings[17],
                (TextView) bindings[16],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[34],
                (TextView) bindings[32],
                (TextView) bindings[33],
                (TextView) bindings[13],
                (TextView) bindings[40],
                (TextView) bindings[27],
                (TextView) bindings[18],
                (TextView) bindings[9],
                (TextView) bindings[24],
                (TextView) bindings[3],
                (TextView) bindings[14],
                (TextView) bindings[19],
                (TextView) bindings[12],
                (ProgressIndicatorItemBinding) bindings[36]);
        // Clears the binding tag the layout put on this view. Every mapped view that takes a value
        // below is cleared the same way, including the private mboundView fields.
        visitSummaryEnabled.setTag(null);
        saveEngagement.setTag(null);
        // The private mboundView fields keep the views whose indexes are not passed to the
        // superclass: 0, 1, 2, 8, 15, 20, 25, 28, 29 and 30.
        mboundView0 = (ScrollView) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView15 = (LinearLayout) bindings[15];
        mboundView15.setTag(null);
        mboundView2 = (LinearLayout) bindings[2];
        mboundView2.setTag(null);
        mboundView20 = (LinearLayout) bindings[20];
        mboundView20.setTag(null);
        mboundView25 = (LinearLayout) bindings[25];
        mboundView25.setTag(null);
        mboundView28 = (TextView) bindings[28];
        mboundView28.setTag(null);
        mboundView29 = (TextView) bindings[29];
        mboundView29.setTag(null);
        mboundView30 = (LinearLayout) bindings[30];
        mboundView30.setTag(null);
        mboundView8 = (LinearLayout) bindings[8];
        mboundView8.setTag(null);
        // Makes this binding the container of the included binding, so its rebind requests reach
        // this binding; paymentNumberView is attached the same way further down.
        setContainedBinding(checkInImageRequired);
        viewModel.setTag(null);
        salesProgressBar.setTag(null);
        customer.setTag(null);
        latitude.setTag(null);
        targetTotalView.setTag(null);
        checkInLongitude.setTag(null);
        checkInLatitude.setTag(null);
        checkOutLongitude.setTag(null);
        checkOutLatitude.setTag(null);
        engagement.setTag(null);
        checkInLocation.setTag(null);
        checkOutLocation.setTag(null);
        locationRequested.setTag(null);
        customerNameView.setTag(null);
        addressView.setTag(null);
        customerCodeView.setTag(null);
        customerTypeView.setTag(null);
        customerImageView.setTag(null);
        marketView.setTag(null);
        mobileView.setTag(null);
        ownerNameView.setTag(null);
        solnoToView.setTag(null);
        routeLabelView.setTag(null);
        setContainedBinding(paymentNumberView);
        // Stores this binding on root so the library can find it again from the view.
        setRootTag(root);
        // Sets bit 32 and requests the first full pass, so every bound view is written once even
        // before any model is set. With both models still null, that pass writes null, 0 and false
        // values and hides the four summary containers and mboundView1.
        invalidateAll();
    }

    /**
     * Returns true only for fieldId 0, the whole-object change code, and the library then requests
     * a rebind; other field ids are ignored. Bit 0x20 appears in none of the masks in
     * executeBindings, so its only effect is a pass that writes no view of its own and ends by
     * flushing the included bindings.
     */
    private boolean onChangeProgressIndicator(ProgressTextBinding Boolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13, bit 0x2000. The next pass re-reads getTotalValue and hands it to
     * ViewBinder.setAmountText for checkOutLatitude.
     */
    private boolean onChangeTargetPercent(LiveData<Double> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 28, bit 0x10000000. The next pass re-reads getTargetValue and writes it to
     * checkInLocation through setAmountText.
     */
    private boolean onChangeOrderTaka(LiveData<Double> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18, bit 0x40000. The next pass re-reads getDeliveryValue and writes it to mobileView
     * through setAmountText.
     */
    private boolean onChangePaymentTaka(LiveData<Double> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14, bit 0x4000. The next pass re-reads getOrderValue and writes it to saveEngagement
     * through setAmountText.
     */
    private boolean onChangeCollectionPercent(LiveData<Double> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20, bit 0x100000. The next pass re-reads getCollectionValue and writes it to engagement
     * through setAmountText.
     */
    private boolean onChangeDeliveryTaka(LiveData<Double> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40. The next pass re-reads getRatio, sets salesProgressBar to the raw value
     * and puts the capped value on locationRequested.
     */
    private boolean onChangeDaysLeft(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16, bit 0x10000. The next pass re-reads getDeliveryProgress and formats it into
     * targetTotalView with dashboard_target_tv.
     */
    private boolean onChangeOrderPercent(LiveData<Double> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, bit 0x400. The next pass re-reads getDaysRemaining and formats it into addressView
     * with dashboard_days_left_tv.
     */
    private boolean onChangeDeliveryPercent(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17, bit 0x20000. The next pass re-reads getOrderPercent, sets viewModel's progress to
     * the raw value and puts the capped value on customerCodeView.
     */
    private boolean onChangeDeliveryCount(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200. The next pass re-reads getCollectionTargetRemaining and writes it to
     * customerTypeView through setCountText.
     */
    private boolean onChangeTargetCount(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22, bit 0x400000. The next pass re-reads getDeliveryCount and writes it to
     * checkInLatitude through setCountText.
     */
    private boolean onChangeDaysLeftPercent(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 25, bit 0x2000000. The next pass re-reads getRateA and formats it into checkInLongitude
     * with common_taka_tv.
     */
    private boolean onChangeSalesTaka(LiveData<Double> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21, bit 0x200000. The next pass re-reads getRateB and formats it into routeLabelView
     * with common_taka_tv.
     */
    private boolean onChangeSalesPercent(LiveData<Double> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80. It is passed to checkInImageRequired.setProgress.
     */
    private boolean onChangeTargetTotal(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19, bit 0x80000. It is passed to checkInImageRequired.setPercent.
     */
    private boolean onChangeCollectionCount(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 26, bit 0x4000000. The next pass re-reads getCollectionPercent, sets
     * visitSummaryEnabled's progress to the raw value and puts the capped value on
     * customerImageView.
     */
    private boolean onChangeCollectionTotal(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, bit 0x100. It is passed to checkInImageRequired.setMaxProgress.
     */
    private boolean onChangeAchievedCount(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 23, bit 0x800000. It is passed to paymentNumberView.setMax.
     */
    private boolean onChangeAchievedPercent(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 27, bit 0x8000000. The next pass re-reads getTargetRemainingTotal, sets customer's
     * progress to the raw value and puts the capped value on latitude.
     */
    private boolean onChangeOrderCount(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2. It is passed to paymentNumberView.setCount.
     */
    private boolean onChangeTeamTarget(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, bit 0x1. It refreshes solnoToView.
     */
    private boolean onChangeProgressPercent(LiveData<Double> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 29, bit 0x20000000. The next pass re-reads getCollectionProgress and writes that one
     * value into both checkOutLongitude and marketView.
     */
    private boolean onChangeOrderTotal(LiveData<Double> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15, bit 0x8000. The next pass re-reads getCollectionShare and formats it into
     * customerNameView with dashboard_target_tv.
     */
    private boolean onChangeDeliveryTotal(LiveData<Double> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10. The next pass re-reads getTotalShare and formats it into checkOutLocation
     * with dashboard_payment_tv.
     */
    private boolean onChangeTargetTaka(LiveData<Double> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 24, bit 0x1000000. The next pass re-reads getDeliveryShare and formats it into
     * mboundView29 with dashboard_delivery_tv.
     */
    private boolean onChangeCollectionTaka(LiveData<Double> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12, bit 0x1000. The next pass re-reads getOrderShare and formats it into mboundView28
     * with dashboard_target_tv.
     */
    private boolean onChangeTargetDays(LiveData<Double> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4. The next pass re-reads getDeliveryTargetRemaining and writes it to
     * ownerNameView through setCountText.
     */
    private boolean onChangeSalesCount(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8. It is passed to paymentNumberView.setProgress.
     */
    private boolean onChangeSalesTarget(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, bit 0x800. Like bit 0x20, this bit is tested by no mask in executeBindings, so a
     * change here only leads to a pass that flushes the included bindings.
     */
    private boolean onChangeDashboardSummaryItem(ProgressIndicatorItemBinding Boolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * The library calls this when the object observed in local slot localFieldId reports a change.
     * Each case casts to the type expected in that slot, so the slot numbers must match the
     * updateLiveDataRegistration calls in executeBindings; cases 5 and 11 expect the two included
     * binding types. A true result requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgressPercent((LiveData<Double>) object, fieldId);
            case 1:
                return onChangeTeamTarget((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeSalesCount((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeSalesTarget((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeTargetTaka((LiveData<Double>) object, fieldId);
            case 5:
                return onChangeProgressIndicator((ProgressTextBinding) object, fieldId);
            case 6:
                return onChangeDaysLeft((LiveData<Integer>) object, fieldId);
            case 7:
                return onChangeTargetTotal((LiveData<Integer>) object, fieldId);
            case 8:
                return onChangeAchievedCount((LiveData<Integer>) object, fieldId);
            case 9:
                return onChangeTargetCount((LiveData<Integer>) object, fieldId);
            case 10:
                return onChangeDeliveryPercent((LiveData<Integer>) object, fieldId);
            case 11:
                return onChangeDashboardSummaryItem((ProgressIndicatorItemBinding) object, fieldId);
            case 12:
                return onChangeTargetDays((LiveData<Double>) object, fieldId);
            case 13:
                return onChangeTargetPercent((LiveData<Double>) object, fieldId);
            case 14:
                return onChangeCollectionPercent((LiveData<Double>) object, fieldId);
            case 15:
                return onChangeDeliveryTotal((LiveData<Double>) object, fieldId);
            case 16:
                return onChangeOrderPercent((LiveData<Double>) object, fieldId);
            case 17:
                return onChangeDeliveryCount((LiveData<Integer>) object, fieldId);
            case 18:
                return onChangePaymentTaka((LiveData<Double>) object, fieldId);
            case 19:
                return onChangeCollectionCount((LiveData<Integer>) object, fieldId);
            case 20:
                return onChangeDeliveryTaka((LiveData<Double>) object, fieldId);
            case 21:
                return onChangeSalesPercent((LiveData<Double>) object, fieldId);
            case 22:
                return onChangeDaysLeftPercent((LiveData<Integer>) object, fieldId);
            case 23:
                return onChangeAchievedPercent((LiveData<Integer>) object, fieldId);
            case 24:
                return onChangeCollectionTaka((LiveData<Double>) object, fieldId);
            case 25:
                return onChangeSalesTaka((LiveData<Double>) object, fieldId);
            case 26:
                return onChangeCollectionTotal((LiveData<Integer>) object, fieldId);
            case 27:
                return onChangeOrderCount((LiveData<Integer>) object, fieldId);
            case 28:
                return onChangeOrderTaka((LiveData<Double>) object, fieldId);
            case 29:
                return onChangeOrderTotal((LiveData<Double>) object, fieldId);
        }
        // A slot outside 0 to 29 marks nothing dirty and requests no rebind.
        return false;
    }

    /**
     * The library needs a lifecycle owner to observe the LiveData registered in executeBindings.
     * Forwarding the owner to both included bindings gives their own observers the same lifecycle
     * as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.paymentNumberView.setLifecycleOwner(lifecycleOwner);
        this.checkInImageRequired.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the model and marks bit 30, which is part of every summary mask. The next pass
     * therefore re-fetches all 28 LiveData objects from the model, re-registers each slot and
     * re-reads the four visibility flags. Passing null unregisters every slot in that pass, and
     * the values fall to null, 0 or false.
     */
    @Override
    public void setDashboardSummary(
            @Nullable SecondaryTargetViewModel DashboardSummary) {
        this.mDashboardSummary = DashboardSummary;
        synchronized (this) {
            mDirtyFlags |= 0x40000000L;
        }
        // The id passed here only tells property listeners what changed; the views themselves are
        // updated by the rebind requested next.
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    /**
     * Stores the calendar state and marks bit 31. That bit is outside the summary block's mask
     * 0x17ffff7df, so a state change alone skips every LiveData read and only recomputes the
     * mboundView1 visibility.
     */
    @Override
    public void setDashboardState(@Nullable CalendarViewModel Boolean) {
        this.mDashboardState = Boolean;
        synchronized (this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    /**
     * Runs when the library executes a requested rebind. Each view write is guarded by a mask that
     * combines its own slot bit with bit 30 and bit 32; for example 0x140000001 is bit 32, bit 30
     * and bit 0, so solnoToView is rewritten for a new summary, a full invalidation or a change in
     * slot 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the same lock that the setters and observers use,
        // so a bit set while this pass runs survives for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both models are read once into locals, so every branch below sees the same two objects
        // throughout the pass.
        SecondaryTargetViewModel dashboardSummary = this.mDashboardSummary;
        CalendarViewModel dashboardState = this.mDashboardState;
        int daysLeftOverLimit;
        int deliveryCountOverLimit;
        int collectionTotalOverLimit;
        Double orderTaka;
        Double progressPercent;
        Integer teamTarget;
        Integer salesCount;
        Integer salesTarget;
        boolean showSales;
        Double targetTaka;
        Integer targetCount;
        Integer deliveryPercent;
        Double targetDays;
        Double targetPercent;
        Double collectionPercent;
        Double deliveryTotal;
        int deliveryCount;
        Double paymentTaka;
        Double deliveryTaka;
        Double salesPercent;
        Integer daysLeftPercent;
        Integer achievedPercent;
        Double collectionTaka;
        int collectionTotal;
        Integer targetTotal;
        int daysLeft;
        Integer collectionCount;
        int orderCountOverLimit;
        boolean showCollection;
        boolean showDays;
        boolean showOrder;
        Integer achievedCount;
        Double salesTaka;
        Double orderPercent;
        int orderCount;
        Double orderTotal;
        // 0x17ffff7df covers bits 0 to 4, 6 to 10, 12 to 30 and 32. Bits 5, 11 and 31 are left
        // out, so a pass started only by an included binding or by the state goes to the else
        // branch with every value at its default.
        if ((0x17ffff7dfL & dirtyFlags) != 0L) {
            // Each block below follows one pattern. When its slot bit, bit 30 or bit 32 is set, it
            // fetches the LiveData from the summary (null when the summary is null), points the
            // slot's observer at it with updateLiveDataRegistration and reads its current value,
            // which may itself be null.
            if ((dirtyFlags & 0x140000001L) != 0L) {
                LiveData<Double> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getOrderProgress();
                } else {
                    data = null;
                }
                // Registering the slot before reading it means that a later change on this
                // LiveData reaches onFieldChange as slot 0 and sets bit 0 for the next pass.
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    progressPercent = data.getValue();
                } else {
                    progressPercent = null;
                }
            } else {
                progressPercent = null;
            }
            if ((dirtyFlags & 0x140000002L) != 0L) {
                LiveData<Integer> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getOrderTargetRemaining();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    teamTarget = data.getValue();
                } else {
                    teamTarget = null;
                }
            } else {
                teamTarget = null;
            }
            if ((dirtyFlags & 0x140000004L) != 0L) {
                LiveData<Integer> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getDeliveryTargetRemaining();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    salesCount = data.getValue();
                } else {
                    salesCount = null;
                }
            } else {
                salesCount = null;
            }
            if ((dirtyFlags & 0x140000008L) != 0L) {
                LiveData<Integer> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getDeliveryAchieved();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                if (data != null) {
                    salesTarget = data.getValue();
                } else {
                    salesTarget = null;
                }
            } else {
                salesTarget = null;
            }
            // These four booleans are not observed. They change only when bit 30 or 32 forces a
            // re-read, and a null summary hides all four containers. The pairings as written are:
            // isOrderTargetMonthEnabled drives mboundView8, isOrderTargetDayEnabled drives
            // mboundView20, isCollectionTargetDayEnabled drives mboundView30 and
            // isDeliveryTargetDayEnabled drives mboundView25.
            if ((dirtyFlags & 0x140000000L) != 0L && dashboardSummary != null) {
                showSales = dashboardSummary.isOrderTargetMonthEnabled();
                showOrder = dashboardSummary.isOrderTargetDayEnabled();
                showDays = dashboardSummary.isCollectionTargetDayEnabled();
                showCollection = dashboardSummary.isDeliveryTargetDayEnabled();
            } else {
                showSales = false;
                showOrder = false;
                showDays = false;
                showCollection = false;
            }
            if ((dirtyFlags & 0x140000010L) != 0L) {
                LiveData<Double> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getTotalShare();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                if (data != null) {
                    targetTaka = data.getValue();
                } else {
                    targetTaka = null;
                }
            } else {
                targetTaka = null;
            }
            // getRatio feeds slot 6. The value is unboxed so that the comparison with 100 can run,
            // and safeUnbox turns a null LiveData or a null value into 0.
            long daysLeftDirty = dirtyFlags & 0x140000040L;
            if (daysLeftDirty != 0L) {
                LiveData<Integer> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getRatio();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                daysLeft = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                // Example: a value of 120 sets daysLeftOverLimit to 1, while exactly 100 leaves it
                // at 0 because the test is strictly greater than 100.
                if (daysLeft > 100) {
                    daysLeftOverLimit = 1;
                } else {
                    daysLeftOverLimit = 0;
                }
                if (daysLeftDirty != 0L) {
                    // Records the branch taken, only in the local copy: bit 40 when the value is
                    // over 100, bit 39 otherwise. The field mDirtyFlags is not touched.
                    dirtyFlags |= daysLeftOverLimit != 0 ? 1099511627776L : 549755813888L;
                }
            } else {
                // These defaults are never written to a view, because every later use of daysLeft
                // sits behind the same 0x140000040 mask.
                daysLeft = 0;
                daysLeftOverLimit = 0;
            }
            if ((dirtyFlags & 0x140000080L) != 0L) {
                LiveData<Integer> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getOrderGoal();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                if (data != null) {
                    targetTotal = data.getValue();
                } else {
                    targetTotal = null;
                }
            } else {
                targetTotal = null;
            }
            if ((dirtyFlags & 0x140000100L) != 0L) {
                LiveData<Integer> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getDeliveryGoal();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(8, data);
                if (data != null) {
                    achievedCount = data.getValue();
                } else {
                    achievedCount = null;
                }
            } else {
                achievedCount = null;
            }
            if ((dirtyFlags & 0x140000200L) != 0L) {
                LiveData<Integer> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getCollectionTargetRemaining();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                if (data != null) {
                    targetCount = data.getValue();
                } else {
                    targetCount = null;
                }
            } else {
                targetCount = null;
            }
            if ((dirtyFlags & 0x140000400L) != 0L) {
                LiveData<Integer> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getDaysRemaining();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                if (data != null) {
                    deliveryPercent = data.getValue();
                } else {
                    deliveryPercent = null;
                }
            } else {
                deliveryPercent = null;
            }
            if ((dirtyFlags & 0x140001000L) != 0L) {
                LiveData<Double> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getOrderShare();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(12, data);
                if (data != null) {
                    targetDays = data.getValue();
                } else {
                    targetDays = null;
                }
            } else {
                targetDays = null;
            }
            if ((dirtyFlags & 0x140002000L) != 0L) {
                LiveData<Double> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getTotalValue();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(13, data);
                if (data != null) {
                    targetPercent = data.getValue();
                } else {
                    targetPercent = null;
                }
            } else {
                targetPercent = null;
            }
            if ((dirtyFlags & 0x140004000L) != 0L) {
                LiveData<Double> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getOrderValue();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(14, data);
                if (data != null) {
                    collectionPercent = data.getValue();
                } else {
                    collectionPercent = null;
                }
            } else {
                collectionPercent = null;
            }
            if ((dirtyFlags & 0x140008000L) != 0L) {
                LiveData<Double> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getCollectionShare();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(15, data);
                if (data != null) {
                    deliveryTotal = data.getValue();
                } else {
                    deliveryTotal = null;
                }
            } else {
                deliveryTotal = null;
            }
            if ((dirtyFlags & 0x140010000L) != 0L) {
                LiveData<Double> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getDeliveryProgress();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(16, data);
                if (data != null) {
                    orderPercent = data.getValue();
                } else {
                    orderPercent = null;
                }
            } else {
                orderPercent = null;
            }
            // getOrderPercent feeds slot 17 and is unboxed the same way, with null becoming 0. The
            // branch is recorded as bit 42 when the value is over 100 and bit 41 otherwise.
            long deliveryCountDirty = dirtyFlags & 0x140020000L;
            if (deliveryCountDirty != 0L) {
                LiveData<Integer> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getOrderPercent();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(17, data);
                deliveryCount = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                if (deliveryCount > 100) {
                    deliveryCountOverLimit = 1;
                } else {
                    deliveryCountOverLimit = 0;
                }
                if (deliveryCountDirty != 0L) {
                    dirtyFlags |= deliveryCountOverLimit != 0 ? 4398046511104L : 2199023255552L;
                }
            } else {
                deliveryCount = 0;
                deliveryCountOverLimit = 0;
            }
            if ((dirtyFlags & 0x140040000L) != 0L) {
                LiveData<Double> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getDeliveryValue();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(18, data);
                if (data != null) {
                    paymentTaka = data.getValue();
                } else {
                    paymentTaka = null;
                }
            } else {
                paymentTaka = null;
            }
            if ((dirtyFlags & 0x140080000L) != 0L) {
                LiveData<Integer> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getCollectionGoal();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(19, data);
                if (data != null) {
                    collectionCount = data.getValue();
                } else {
                    collectionCount = null;
                }
            } else {
                collectionCount = null;
            }
            if ((dirtyFlags & 0x140100000L) != 0L) {
                LiveData<Double> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getCollectionValue();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(20, data);
                if (data != null) {
                    deliveryTaka = data.getValue();
                } else {
                    deliveryTaka = null;
                }
            } else {
                deliveryTaka = null;
            }
            if ((dirtyFlags & 0x140200000L) != 0L) {
                LiveData<Double> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getRateB();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(21, data);
                if (data != null) {
                    salesPercent = data.getValue();
                } else {
                    salesPercent = null;
                }
            } else {
                salesPercent = null;
            }
            if ((dirtyFlags & 0x140400000L) != 0L) {
                LiveData<Integer> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getDeliveryCount();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(22, data);
                if (data != null) {
                    daysLeftPercent = data.getValue();
                } else {
                    daysLeftPercent = null;
                }
            } else {
                daysLeftPercent = null;
            }
            if ((dirtyFlags & 0x140800000L) != 0L) {
                LiveData<Integer> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getCollectionAchieved();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(23, data);
                if (data != null) {
                    achievedPercent = data.getValue();
                } else {
                    achievedPercent = null;
                }
            } else {
                achievedPercent = null;
            }
            if ((dirtyFlags & 0x141000000L) != 0L) {
                LiveData<Double> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getDeliveryShare();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(24, data);
                if (data != null) {
                    collectionTaka = data.getValue();
                } else {
                    collectionTaka = null;
                }
            } else {
                collectionTaka = null;
            }
            if ((dirtyFlags & 0x142000000L) != 0L) {
                LiveData<Double> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getRateA();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(25, data);
                if (data != null) {
                    salesTaka = data.getValue();
                } else {
                    salesTaka = null;
                }
            } else {
                salesTaka = null;
            }
            // getCollectionPercent feeds slot 26 and is unboxed the same way. The branch is
            // recorded as bit 38 when the value is over 100 and bit 37 otherwise.
            long collectionTotalDirty = dirtyFlags & 0x144000000L;
            if (collectionTotalDirty != 0L) {
                LiveData<Integer> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getCollectionPercent();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(26, data);
                collectionTotal = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                if (collectionTotal > 100) {
                    collectionTotalOverLimit = 1;
                } else {
                    collectionTotalOverLimit = 0;
                }
                if (collectionTotalDirty != 0L) {
                    dirtyFlags |= collectionTotalOverLimit != 0 ? 274877906944L : 137438953472L;
                }
            } else {
                collectionTotal = 0;
                collectionTotalOverLimit = 0;
            }
            // getTargetRemainingTotal feeds slot 27 and is unboxed the same way. The branch is
            // recorded as bit 34 when the value is over 100 and bit 33 otherwise.
            long orderCountDirty = dirtyFlags & 0x148000000L;
            if (orderCountDirty != 0L) {
                LiveData<Integer> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getTargetRemainingTotal();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(27, data);
                orderCount = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                if (orderCount > 100) {
                    orderCountOverLimit = 1;
                } else {
                    orderCountOverLimit = 0;
                }
                if (orderCountDirty != 0L) {
                    dirtyFlags |= orderCountOverLimit != 0 ? 17179869184L : 8589934592L;
                }
            } else {
                orderCount = 0;
                orderCountOverLimit = 0;
            }
            // Mask 0x150000000 is bit 32, bit 30 and bit 28. getTargetValue is read only for that
            // slot's change, a new summary or a full refresh.
            if ((dirtyFlags & 0x150000000L) != 0L) {
                LiveData<Double> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getTargetValue();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(28, data);
                if (data != null) {
                    orderTaka = data.getValue();
                } else {
                    orderTaka = null;
                }
            } else {
                orderTaka = null;
            }
            // getCollectionProgress fills orderTotal, which is later written to two views together
            // under mask 0x160000000.
            if ((dirtyFlags & 0x160000000L) != 0L) {
                LiveData<Double> data;
                if (dashboardSummary != null) {
                    data = dashboardSummary.getCollectionProgress();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(29, data);
                if (data != null) {
                    orderTotal = data.getValue();
                } else {
                    orderTotal = null;
                }
            } else {
                orderTotal = null;
            }
        } else {
            // Reached only when bits 5, 11 or 31 are the only dirty bits. These defaults exist for
            // definite assignment; none of them reaches a view, because every summary write below
            // tests a mask that is zero in this case.
            deliveryCount = 0;
            daysLeft = 0;
            collectionTotal = 0;
            orderCount = 0;
            targetDays = null;
            collectionPercent = null;
            collectionTaka = null;
            collectionCount = null;
            targetTotal = null;
            achievedCount = null;
            orderPercent = null;
            salesTaka = null;
            showSales = false;
            showOrder = false;
            showDays = false;
            showCollection = false;
            orderCountOverLimit = 0;
            daysLeftOverLimit = 0;
            deliveryCountOverLimit = 0;
            collectionTotalOverLimit = 0;
            daysLeftPercent = null;
            orderTotal = null;
            targetPercent = null;
            deliveryTaka = null;
            orderTaka = null;
            targetTaka = null;
            deliveryTotal = null;
            deliveryPercent = null;
            targetCount = null;
            paymentTaka = null;
            salesCount = null;
            progressPercent = null;
            salesPercent = null;
            teamTarget = null;
            salesTarget = null;
            achievedPercent = null;
        }
        // The state is re-read only on setDashboardState (bit 31) or invalidateAll (bit 32).
        // isEnabled and getPosition are plain getters, so changes inside the state are not
        // observed.
        long stateDirty = dirtyFlags & 0x180000000L;
        // stateEnabled is evaluated only for bit 31 or 32, and a null state counts as disabled.
        boolean stateEnabled;
        if (stateDirty != 0L) {
            if (dashboardState != null) {
                stateEnabled = dashboardState.isEnabled();
            } else {
                stateEnabled = false;
            }
            if (stateDirty != 0L) {
                if (stateEnabled) {
                    // Bit 36 marks the enabled branch and is the bit the day-index check below
                    // tests; bit 35 marks the disabled branch.
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
        } else {
            stateEnabled = false;
        }
        // progress values above 100 are shown as 100
        long orderCountDirty = dirtyFlags & 0x148000000L;
        // Example: orderCount 135 gives orderCountShown 100 while customer.setProgress still
        // receives 135. orderCount 40 gives 40. A clean mask gives 0, which is never written
        // because the write is behind the same mask.
        int orderCountShown = orderCountDirty != 0L ? orderCountOverLimit != 0 ? 100 : orderCount : 0;
        long collectionTotalDirty = dirtyFlags & 0x144000000L;
        int collectionTotalShown = collectionTotalDirty != 0L ? collectionTotalOverLimit != 0 ? 100 : collectionTotal : 0;
        long daysLeftDirty = dirtyFlags & 0x140000040L;
        int daysLeftShown = daysLeftDirty != 0L ? daysLeftOverLimit != 0 ? 100 : daysLeft : 0;
        long deliveryCountDirty = dirtyFlags & 0x140020000L;
        // Each mask is re-derived from dirtyFlags because the earlier locals were scoped to the
        // summary block. The constants here must stay equal to the ones used there, or the capped
        // text and the raw progress would be guarded differently.
        int deliveryCountShown = deliveryCountDirty != 0L ? deliveryCountOverLimit != 0 ? 100 : deliveryCount : 0;
        // visible only when the state is enabled and its day index is 1
        boolean showFirstDay;
        // getPosition is only called when bit 36 was set just above, so a null state never reaches
        // it. A null state leaves stateEnabled false, which sets bit 35 instead.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            int dayIndex;
            if (dashboardState != null) {
                dayIndex = dashboardState.getPosition();
            } else {
                dayIndex = 0;
            }
            // Example: an enabled state at position 1 gives true, while position 0 or 2 gives
            // false.
            showFirstDay = true;
            if (dayIndex != 1) {
                showFirstDay = false;
            }
        } else {
            showFirstDay = false;
        }
        // Repeats the bit 31 or 32 test. When it is set, a disabled state forces false; when it is
        // clear, the mboundView1 write below is skipped anyway.
        long visibilityDirty = dirtyFlags & 0x180000000L;
        if (visibilityDirty != 0L) {
            if (!stateEnabled) {
                showFirstDay = false;
            }
        } else {
            showFirstDay = false;
        }
        // The getCollectionPercent value: the raw number goes to visitSummaryEnabled's progress,
        // and the capped one goes into the common_percentage_int_tv format on customerImageView.
        if (collectionTotalDirty != 0L) {
            visitSummaryEnabled.setProgress(collectionTotal);
            TextView view = customerImageView;
            // The format string is looked up from the view's resources on every write, so it
            // follows the current configuration.
            ViewBinder.setFormattedText(view, view.getResources().getString(R.string.common_percentage_int_tv), collectionTotalShown);
        }
        // getOrderValue's value, possibly null, is passed on unchanged; how null is displayed is
        // decided inside ViewBinder.setAmountText.
        if ((dirtyFlags & 0x140004000L) != 0L) {
            ViewBinder.setAmountText(saveEngagement, collectionPercent);
        }
        // mboundView1 depends only on the calendar state, so a new summary or a LiveData change
        // never touches it.
        if (visibilityDirty != 0L) {
            ViewBinder.setVisible(mboundView1, showFirstDay);
        }
        // All four containers are rewritten whenever bit 30 or 32 is set, even if none of the
        // booleans changed.
        if ((dirtyFlags & 0x140000000L) != 0L) {
            ViewBinder.setVisible(mboundView20, showOrder);
            ViewBinder.setVisible(mboundView25, showCollection);
            ViewBinder.setVisible(mboundView30, showDays);
            ViewBinder.setVisible(mboundView8, showSales);
        }
        // The getOrderShare value goes into dashboard_target_tv; the same format resource is used
        // for targetTotalView and customerNameView below, with different values.
        if ((0x140001000L & dirtyFlags) != 0L) {
            TextView view = mboundView28;
            ViewBinder.setFormattedText(view, view.getResources().getString(R.string.dashboard_target_tv), targetDays);
        }
        if ((0x141000000L & dirtyFlags) != 0L) {
            TextView view = mboundView29;
            ViewBinder.setFormattedText(view, view.getResources().getString(R.string.dashboard_delivery_tv), collectionTaka);
        }
        // checkInImageRequired takes collectionCount, targetTotal and achievedCount in three
        // separately guarded calls, so a change in one LiveData pushes only its own value.
        if ((0x140080000L & dirtyFlags) != 0L) {
            checkInImageRequired.setPercent(collectionCount);
        }
        if ((0x140000080L & dirtyFlags) != 0L) {
            checkInImageRequired.setProgress(targetTotal);
        }
        if ((0x140000100L & dirtyFlags) != 0L) {
            checkInImageRequired.setMaxProgress(achievedCount);
        }
        // The getOrderPercent value: the raw number sets viewModel's progress, and the capped
        // number is formatted into customerCodeView.
        if (deliveryCountDirty != 0L) {
            viewModel.setProgress(deliveryCount);
            TextView view = customerCodeView;
            ViewBinder.setFormattedText(view, view.getResources().getString(R.string.common_percentage_int_tv), deliveryCountShown);
        }
        // The getRatio value: the raw number sets salesProgressBar, and the capped number is
        // formatted into locationRequested.
        if (daysLeftDirty != 0L) {
            salesProgressBar.setProgress(daysLeft);
            TextView view = locationRequested;
            ViewBinder.setFormattedText(view, view.getResources().getString(R.string.common_percentage_int_tv), daysLeftShown);
        }
        // The getTargetRemainingTotal value: the raw number sets customer's progress, and the
        // capped number is formatted into latitude.
        if (orderCountDirty != 0L) {
            customer.setProgress(orderCount);
            TextView view = latitude;
            ViewBinder.setFormattedText(view, view.getResources().getString(R.string.common_percentage_int_tv), orderCountShown);
        }
        if ((0x140010000L & dirtyFlags) != 0L) {
            TextView view = targetTotalView;
            ViewBinder.setFormattedText(view, view.getResources().getString(R.string.dashboard_target_tv), orderPercent);
        }
        if ((0x142000000L & dirtyFlags) != 0L) {
            TextView view = checkInLongitude;
            ViewBinder.setFormattedText(view, view.getResources().getString(R.string.common_taka_tv), salesTaka);
        }
        if ((0x140400000L & dirtyFlags) != 0L) {
            ViewBinder.setCountText(checkInLatitude, daysLeftPercent);
        }
        // One value from getCollectionProgress fills two texts with different format resources, so
        // both are refreshed together whenever bit 29, 30 or 32 is set.
        if ((0x160000000L & dirtyFlags) != 0L) {
            TextView view = checkOutLongitude;
            ViewBinder.setFormattedText(view,
                    view.getResources().getString(R.string.dashboard_tdays_total_order_taka_tv),
                    orderTotal);
            TextView orderView = marketView;
            ViewBinder.setFormattedText(orderView, orderView.getResources().getString(R.string.dashboard_order_tv), orderTotal);
        }
        if ((0x140002000L & dirtyFlags) != 0L) {
            ViewBinder.setAmountText(checkOutLatitude, targetPercent);
        }
        if ((0x140100000L & dirtyFlags) != 0L) {
            ViewBinder.setAmountText(engagement, deliveryTaka);
        }
        if ((0x150000000L & dirtyFlags) != 0L) {
            ViewBinder.setAmountText(checkInLocation, orderTaka);
        }
        // getTotalShare's value is formatted with dashboard_payment_tv.
        if ((0x140000010L & dirtyFlags) != 0L) {
            TextView view = checkOutLocation;
            ViewBinder.setFormattedText(view, view.getResources().getString(R.string.dashboard_payment_tv), targetTaka);
        }
        if ((0x140008000L & dirtyFlags) != 0L) {
            TextView view = customerNameView;
            ViewBinder.setFormattedText(view, view.getResources().getString(R.string.dashboard_target_tv), deliveryTotal);
        }
        if ((0x140000400L & dirtyFlags) != 0L) {
            TextView view = addressView;
            ViewBinder.setFormattedText(view, view.getResources().getString(R.string.dashboard_days_left_tv), deliveryPercent);
        }
        if ((0x140000200L & dirtyFlags) != 0L) {
            ViewBinder.setCountText(customerTypeView, targetCount);
        }
        if ((0x140040000L & dirtyFlags) != 0L) {
            ViewBinder.setAmountText(mobileView, paymentTaka);
        }
        // getDeliveryTargetRemaining's value reaches ownerNameView through setCountText, possibly
        // as null.
        if ((dirtyFlags & 0x140000004L) != 0L) {
            ViewBinder.setCountText(ownerNameView, salesCount);
        }
        if ((dirtyFlags & 0x140000001L) != 0L) {
            TextView view = solnoToView;
            ViewBinder.setFormattedText(view, view.getResources().getString(R.string.common_percentage_int_tv), progressPercent);
        }
        if ((0x140200000L & dirtyFlags) != 0L) {
            TextView view = routeLabelView;
            ViewBinder.setFormattedText(view, view.getResources().getString(R.string.common_taka_tv), salesPercent);
        }
        // paymentNumberView receives the values of slots 1, 3 and 23 in three independent calls,
        // so one changing LiveData pushes only its own value.
        if ((dirtyFlags & 0x140000002L) != 0L) {
            paymentNumberView.setCount(teamTarget);
        }
        if ((dirtyFlags & 0x140000008L) != 0L) {
            paymentNumberView.setProgress(salesTarget);
        }
        if ((dirtyFlags & 0x140800000L) != 0L) {
            paymentNumberView.setMax(achievedPercent);
        }
        // The contained bindings are flushed last. The setPercent, setProgress, setMaxProgress, setCount and setMax
        // values pushed above are then applied in this same pass.
        ViewDataBinding.executeBindingsOn(paymentNumberView);
        ViewDataBinding.executeBindingsOn(checkInImageRequired);
    }

    /**
     * Reports pending work when any bit of this binding is set or when either included binding has
     * work. Only this binding's flags are read under its lock; each included binding answers for
     * itself.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.paymentNumberView.hasPendingBindings()) {
            return true;
        }
        if (this.checkInImageRequired.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns bit 32 instead of OR-ing it, so any other pending bits are dropped. Because bit 32
     * appears in every mask, including the state mask, the next pass still re-reads and rewrites
     * every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100000000L;
        }
        // Invalidates the included bindings too, so they also rebuild fully when they are flushed
        // at the end of the next pass.
        this.paymentNumberView.invalidateAll();
        this.checkInImageRequired.invalidateAll();
        // Schedules executeBindings through the library instead of running it here.
        requestRebind();
    }

}
