/*
 * Binds a delivery-order summary screen to an ImsOrderViewModel. It observes eight sources: the
 * account from getSrLive, the delivery and order dates, the ordered items, the memo, the
 * distributor, a submit flag, and an included empty-state layout. From these it sets texts, panel
 * and icon visibility, and whether the spinner is enabled. Each observed slot has an onChange
 * method that only ORs one bit into dirtyFlags. executeBindings later takes a snapshot of those
 * bits, re-reads only the affected values and updates only the views that depend on them. The memo
 * is two-way: edits in inputField go back to the model through memoChangedListener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.domain.ImsOrderViewModel;
import app.model2.Account;
import app.util2.DateUtils;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.microservice.OrderedItemsForDeliveryInfoDto;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.List;

public class DeliveryOrderSummaryBinding extends ImsAddFragmentBinding
{
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Index table for mapBindings. Slot 15 hosts the included summary_no_data_layout, whose
     * binding goes to index 18. The ids below give indices 19–33 to views that are referenced but
     * carry no binding expression, for 34 slots in all.
     */
    static
    {
        (sIncludes = new IncludedLayouts(34)).setIncludes(15, new String[]{"summary_no_data_layout"}, new int[]{18}, new int[]{R.layout.summary_no_data_layout});
        (sViewsWithIds = new SparseIntArray()).put(R.id.tvOrderDateTitle, 19);
        DeliveryOrderSummaryBinding.sViewsWithIds.put(R.id.tvDistributorTitle, 20);
        DeliveryOrderSummaryBinding.sViewsWithIds.put(R.id.tvSrTitle, 21);
        DeliveryOrderSummaryBinding.sViewsWithIds.put(R.id.tvSrNameTitle, 22);
        DeliveryOrderSummaryBinding.sViewsWithIds.put(R.id.tvMarketTitle, 23);
        DeliveryOrderSummaryBinding.sViewsWithIds.put(R.id.tvDeliveryDateTitle, 24);
        DeliveryOrderSummaryBinding.sViewsWithIds.put(R.id.ctMemoCount, 25);
        DeliveryOrderSummaryBinding.sViewsWithIds.put(R.id.glMiddle, 26);
        DeliveryOrderSummaryBinding.sViewsWithIds.put(R.id.tvMemo, 27);
        DeliveryOrderSummaryBinding.sViewsWithIds.put(R.id.tvDeliveryTitle, 28);
        DeliveryOrderSummaryBinding.sViewsWithIds.put(R.id.glProductName, 29);
        DeliveryOrderSummaryBinding.sViewsWithIds.put(R.id.glOrderQty, 30);
        DeliveryOrderSummaryBinding.sViewsWithIds.put(R.id.glDeliveryQty, 31);
        DeliveryOrderSummaryBinding.sViewsWithIds.put(R.id.tvOrderQtyTitle, 32);
        DeliveryOrderSummaryBinding.sViewsWithIds.put(R.id.tvProductTitle, 33);
    }

    /**
     * Two-way listener for inputField; it is attached only during a pass that carries the
     * full-invalidation bit 0x200.
     */
    private InverseBindingListener memoChangedListener;
    /**
     * Bits 0x1–0x80 belong to observed slots 0–7: 0x1 account, 0x2 delivery date, 0x4 ordered
     * items, 0x8 order date, 0x10 included layout, 0x20 memo, 0x40 distributor, 0x80 submit flag.
     * 0x100 means a new view model and 0x200 a full invalidation. Bits 0x400–0x8000 exist only in
     * the local copy inside executeBindings.
     */
    private long dirtyFlags;
    private final ScrollView mboundView0;
    private final LinearLayout mboundView11;
    private final LinearLayout mboundView15;
    private final ConstraintLayout mboundView6;
    private final ConstraintLayout mboundView8;

    public DeliveryOrderSummaryBinding(final DataBindingComponent bindingComponent, final View root)
    {
        // mapBindings walks the inflated view tree and fills a 34-entry array from the binding
        // tags, the include table and the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, DeliveryOrderSummaryBinding.sIncludes, DeliveryOrderSummaryBinding.sViewsWithIds));
    }

    private DeliveryOrderSummaryBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array)
    {
        // The 8 given to super is the number of observed slots, matching cases 0–7 in
        // onFieldChange.
        super(bindingComponent, root, 8, (Button) array[17], (ConstraintLayout) array[25], (EditText) array[14], (Guideline) array[31], (Guideline) array[26], (Guideline) array[30], (Guideline) array[29], (ImageView) array[5], (ImageView) array[2], (ImageView) array[4], (EmptyStateBinding) array[18], (LinearLayout) array[16], (Spinner) array[7], (TextView) array[24], (TextView) array[13], (TextView) array[28], (TextView) array[3], (TextView) array[20], (TextView) array[23], (TextView) array[12], (TextView) array[27], (TextView) array[10], (TextView) array[19], (TextView) array[1], (TextView) array[32], (TextView) array[33], (TextView) array[22], (TextView) array[21], (TextView) array[9]);
        // writes the edited memo back into the view model
        this.memoChangedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // If the view model or its memo field is null, the typed text is dropped rather
                // than stored.
                final String text = TextViewBindingAdapter.getTextString(DeliveryOrderSummaryBinding.this.inputField);
                final ImsOrderViewModel viewModel = DeliveryOrderSummaryBinding.this.mViewModel;
                final boolean noValue = false;
                boolean hasViewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }
                else {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    final ObservableField<String> memoInput = viewModel.getMemoInput();
                    boolean hasMemoInput = noValue;
                    if (memoInput != null) {
                        hasMemoInput = true;
                    }
                    if (hasMemoInput) {
                        memoInput.set(text);
                    }
                }
            }
        };
        // Replaced by invalidateAll at the end of this constructor.
        this.dirtyFlags = -1L;
        // Clearing each bound view's tag removes the markers that mapBindings used to find it.
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        // Registers the included empty-state binding as a child, so it is flushed and invalidated
        // together with this one.
        this.setContainedBinding(this.loaderView);
        this.container.setTag(null);
        this.mboundView0 = (ScrollView)array[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (LinearLayout)array[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (LinearLayout)array[15];
        this.mboundView15.setTag(null);
        this.mboundView6 = (ConstraintLayout)array[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ConstraintLayout)array[8];
        this.mboundView8.setTag(null);
        this.spinner.setTag(null);
        this.labelTotal.setTag(null);
        this.labelDate.setTag(null);
        this.detailA.setTag(null);
        this.labelCode.setTag(null);
        this.detailC.setTag(null);
        this.detailH.setTag(null);
        this.setRootTag(root);
        // Forces a first full pass with bit 0x200, so every view and the memo watcher are bound
        // once.
        this.invalidateAll();
    }

    /**
     * In every onChange method here, only change id 0 (the whole value changed) marks a bit, and
     * any other id reports no change. Bit 0x10 is in none of the masks that executeBindings tests;
     * the included layout is refreshed instead by executeBindingsOn at the end of every pass.
     */
    private boolean onChangeIncludedLayout(final EmptyStateBinding summaryNoDataBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 is registered with the order-date LiveData, so its bit 0x8 selects the order-date
     * text in detailC.
     */
    private boolean onChangeDeliveryDate(final LiveData<Calendar> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMemo(final ObservableField<String> memoField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 is registered with the delivery-date LiveData, so its bit 0x2 drives the labelTotal
     * text.
     */
    private boolean onChangeOrderDate(final LiveData<Calendar> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEnabled(final LiveData<Boolean> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeOrderedItems(final LiveData<OrderedItemsForDeliveryInfoDto> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDistributor(final LiveData<DistributorDTO> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 holds the account LiveData from getSrLive; its bit 0x1 refreshes the user name shown
     * in detailH.
     */
    private boolean onChangeProductInfo(final androidx.lifecycle.MutableLiveData<Account> accountLive, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a change in observed slot n to its handler. Slot numbers are the ones passed to the
     * registration calls in executeBindings, and an unknown slot reports no change.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2)
    {
        switch (n) {
            default:
                return false;
            case 7:
                return this.onChangeEnabled((LiveData<Boolean>)o, n2);
            case 6:
                return this.onChangeDistributor((LiveData<DistributorDTO>)o, n2);
            case 5:
                return this.onChangeMemo((ObservableField<String>)o, n2);
            case 4:
                return this.onChangeIncludedLayout((EmptyStateBinding)o, n2);
            case 3:
                return this.onChangeDeliveryDate((LiveData<Calendar>)o, n2);
            case 2:
                return this.onChangeOrderedItems((LiveData<OrderedItemsForDeliveryInfoDto>)o, n2);
            case 1:
                return this.onChangeOrderDate((LiveData<Calendar>)o, n2);
            case 0:
                return this.onChangeProductInfo((androidx.lifecycle.MutableLiveData<Account>)o, n2);
        }
    }

    /**
     * Passes the owner to the included binding too, so its LiveData observers follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loaderView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 0x100 appears in every per-value mask (0x3xx), so the next pass re-reads every value
     * from the new model and moves all observers to it.
     */
    @Override
    public void setViewModel(final ImsOrderViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the pending bits in one locked step. Changes that arrive during the
        // pass set new bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ImsOrderViewModel viewModel = this.mViewModel;
        String machineCode;
        String deliveryDate;
        List<OrderedItemsForDeliveryInfoDto.OrderedItem> orderedItems;
        String marketName;
        boolean noItems;
        boolean hasItems;
        String orderDate;
        String memo;
        LiveData<DistributorDTO> distributorLive;
        DistributorDTO distributorDTO;
        Boolean canSubmitValue;
        boolean canSubmit;
        boolean cannotSubmit;
        String distributorName;
        boolean spinnerEnabled;
        // 0x3EF covers every source bit except 0x10, so a change only in the included layout skips
        // all value reads and leaves every local at its default.
        if ((dirtyFlags & 0x3EFL) != 0x0L) {
            if ((dirtyFlags & 0x301L) != 0x0L) {
                LiveData<Account> srLive;
                if (viewModel != null) {
                    srLive = viewModel.getSrLive();
                }
                else {
                    srLive = null;
                }
                // Each block re-registers its slot with the current source. A null source
                // unregisters the slot and yields a null value downstream.
                this.updateLiveDataRegistration(0, srLive);
                Account account;
                if (srLive != null) {
                    account = srLive.getValue();
                }
                else {
                    account = null;
                }
                if (account != null) {
                    machineCode = account.getUserName();
                }
                else {
                    machineCode = null;
                }
            }
            else {
                machineCode = null;
            }
            if ((dirtyFlags & 0x302L) != 0x0L) {
                LiveData<Calendar> deliveryDateLive;
                if (viewModel != null) {
                    deliveryDateLive = viewModel.getDeliveryDateLive();
                }
                else {
                    deliveryDateLive = null;
                }
                this.updateLiveDataRegistration(1, deliveryDateLive);
                Calendar date;
                if (deliveryDateLive != null) {
                    date = deliveryDateLive.getValue();
                }
                else {
                    date = null;
                }
                deliveryDate = DateUtils.formatLongDateFull(date);
            }
            else {
                deliveryDate = null;
            }
            if ((dirtyFlags & 0x304L) != 0x0L) {
                LiveData<OrderedItemsForDeliveryInfoDto> orderedItemsLive;
                if (viewModel != null) {
                    orderedItemsLive = viewModel.getOrderedItemsLive();
                }
                else {
                    orderedItemsLive = null;
                }
                this.updateLiveDataRegistration(2, orderedItemsLive);
                OrderedItemsForDeliveryInfoDto orderedItemsInfo;
                if (orderedItemsLive != null) {
                    orderedItemsInfo = orderedItemsLive.getValue();
                }
                else {
                    orderedItemsInfo = null;
                }
                OrderedItemsForDeliveryInfoDto.Market market;
                if (orderedItemsInfo != null) {
                    market = orderedItemsInfo.getMarket();
                    orderedItems = orderedItemsInfo.getOrderedItems();
                }
                else {
                    orderedItems = null;
                    market = null;
                }
                // A missing DTO or market leaves marketName null.
                marketName = market != null ? market.getName() : null;
                int size;
                if (orderedItems != null) {
                    size = orderedItems.size();
                }
                else {
                    size = 0;
                }
                // A null model, DTO or list counts as size 0, so noItems is true and hasItems
                // false. For a 3-item list it is the reverse.
                noItems = size == 0;
                hasItems = size > 0;
            }
            else {
                orderedItems = null;
                marketName = null;
                hasItems = false;
                noItems = false;
            }
            if ((dirtyFlags & 0x308L) != 0x0L) {
                LiveData<Calendar> orderDateLive;
                if (viewModel != null) {
                    orderDateLive = viewModel.getOrderDateLive();
                }
                else {
                    orderDateLive = null;
                }
                this.updateLiveDataRegistration(3, orderDateLive);
                Calendar calendar;
                if (orderDateLive != null) {
                    calendar = orderDateLive.getValue();
                }
                else {
                    calendar = null;
                }
                orderDate = DateUtils.formatLongDateFull(calendar);
            }
            else {
                orderDate = null;
            }
            if ((dirtyFlags & 0x320L) != 0x0L) {
                ObservableField<String> memoInput;
                if (viewModel != null) {
                    memoInput = viewModel.getMemoInput();
                }
                else {
                    memoInput = null;
                }
                this.updateRegistration(5, memoInput);
                if (memoInput != null) {
                    memo = memoInput.get();
                }
                else {
                    memo = null;
                }
            }
            else {
                memo = null;
            }
            if ((dirtyFlags & 0x340L) != 0x0L) {
                if (viewModel != null) {
                    distributorLive = viewModel.getDistributorLive();
                }
                else {
                    distributorLive = null;
                }
                this.updateLiveDataRegistration(6, distributorLive);
                if (distributorLive != null) {
                    distributorDTO = distributorLive.getValue();
                }
                else {
                    distributorDTO = null;
                }
                if (distributorDTO != null) {
                    distributorName = distributorDTO.getName();
                }
                else {
                    distributorName = null;
                }
            }
            else {
                distributorLive = null;
                distributorDTO = null;
                distributorName = null;
            }
            // Runs when the distributor or the submit flag changed. The submit flag is read in
            // both cases because icon visibility combines the two.
            if ((dirtyFlags & 0x3C0L) != 0x0L) {
                LiveData<Boolean> canSubmitLive;
                if (viewModel != null) {
                    canSubmitLive = viewModel.getCanSubmitLive();
                }
                else {
                    canSubmitLive = null;
                }
                this.updateLiveDataRegistration(7, canSubmitLive);
                if (canSubmitLive != null) {
                    canSubmitValue = canSubmitLive.getValue();
                }
                else {
                    canSubmitValue = null;
                }
                // safeUnbox turns a missing Boolean into false, so no value counts as cannot
                // submit.
                canSubmit = ViewDataBinding.safeUnbox(canSubmitValue);
                // The bits set here live only in the local copy. 0x400 or 0x800 record canSubmit
                // false or true for the submit-dependent views. 0x1000|0x4000 or 0x2000|0x8000
                // record it for the distributor-dependent icons. Later steps test these bits
                // instead of canSubmit.
                if ((dirtyFlags & 0x380L) != 0x0L) {
                    if (canSubmit) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x3C0L) != 0x0L) {
                    if (canSubmit) {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x380L) != 0x0L) {
                    cannotSubmit = !canSubmit;
                    // The spinner is enabled only while the order cannot be submitted.
                    spinnerEnabled = ViewDataBinding.safeUnbox(cannotSubmit);
                }
                else {
                    cannotSubmit = false;
                    spinnerEnabled = false;
                }
            }
            else {
                canSubmitValue = null;
                canSubmit = false;
                cannotSubmit = false;
                spinnerEnabled = false;
            }
        }
        else {
            machineCode = null;
            canSubmitValue = null;
            canSubmit = false;
            memo = null;
            distributorLive = null;
            orderedItems = null;
            deliveryDate = null;
            orderDate = null;
            distributorDTO = null;
            marketName = null;
            hasItems = false;
            noItems = false;
            cannotSubmit = false;
            distributorName = null;
            spinnerEnabled = false;
        }
        boolean hasDistributor;
        boolean noDistributor;
        // 0x1000 and 0x4000 are set together, and only when canSubmit is false, so the distributor
        // is read here only in that case. It is fetched again because the 0x340 block may not have
        // run. For example, when only the submit flag (0x80) changed, distributorLive is still
        // null at this point.
        if ((dirtyFlags & 0x5000L) != 0x0L) {
            if (viewModel != null) {
                distributorLive = viewModel.getDistributorLive();
            }
            this.updateLiveDataRegistration(6, distributorLive);
            if (distributorLive != null) {
                distributorDTO = distributorLive.getValue();
            }
            // With canSubmit false, hasDistributor is true when a distributor value exists, and
            // noDistributor is true when it is null.
            hasDistributor = (dirtyFlags & 0x4000L) != 0x0L && distributorDTO != null;
            if ((dirtyFlags & 0x1000L) != 0x0L && distributorDTO == null) {
                noDistributor = true;
            }
            else {
                noDistributor = false;
            }
        }
        else {
            hasDistributor = false;
            noDistributor = false;
        }
        boolean distributorLocked;
        // isSrSelected is asked only when canSubmit is false (bit 0x400). When canSubmit is true,
        // the value is forced to true just below.
        if ((dirtyFlags & 0x400L) != 0x0L && viewModel != null) {
            distributorLocked = viewModel.isSrSelected();
        }
        else {
            distributorLocked = false;
        }
        final long submitFlags = dirtyFlags & 0x380L;
        boolean distributorUnlocked;
        if (submitFlags != 0x0L) {
            if (canSubmit) {
                distributorLocked = true;
            }
            // Locked and unlocked are always opposites here. With canSubmit true, mboundView8
            // shows and mboundView6 hides. With canSubmit false and isSrSelected() false, it is
            // the other way round.
            distributorUnlocked = !distributorLocked;
        }
        else {
            distributorLocked = false;
            distributorUnlocked = false;
        }
        final long iconFlags = dirtyFlags & 0x3C0L;
        boolean thirdIconVisible;
        boolean firstIconVisible;
        if (iconFlags != 0x0L) {
            // Worked case: canSubmit false with no distributor gives noDistributor true and
            // hasDistributor false, so iconFirst shows and iconThird hides. Choosing a distributor
            // swaps them, and canSubmit true hides both.
            thirdIconVisible = !(canSubmit ? true : noDistributor);
            firstIconVisible = !(canSubmit ? true : hasDistributor);
        }
        else {
            thirdIconVisible = false;
            firstIconVisible = false;
        }
        if ((dirtyFlags & 0x304L) != 0x0L) {
            // mboundView15 hosts the included no-data layout, so an empty list shows it and hides
            // the submit button.
            ViewBinder.setVisibleIfTrue(this.submitButton, hasItems);
            ViewBinder.setOrderedItems(this.container, orderedItems);
            ViewBinder.setVisibleIfTrue(this.mboundView15, noItems);
            ViewBinder.setResourceText(this.detailA, marketName);
        }
        if ((dirtyFlags & 0x320L) != 0x0L) {
            TextViewBindingAdapter.setText(this.inputField, memo);
        }
        // Only a full invalidation (0x200) attaches the watcher; ordinary memo updates keep using
        // the one already installed.
        if ((dirtyFlags & 0x200L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.memoChangedListener);
        }
        if (iconFlags != 0x0L) {
            ViewBinder.setVisibleIfTrue(this.iconFirst, firstIconVisible);
            ViewBinder.setVisibleIfTrue(this.iconThird, thirdIconVisible);
        }
        if (submitFlags != 0x0L) {
            // These views depend only on the submit flag. cannotSubmit shows iconSecond and
            // labelCode, while mboundView11 follows the Boolean as read.
            ViewBinder.setVisibleIfTrue(this.iconSecond, cannotSubmit);
            ViewBinder.setVisibleIfTrue(this.mboundView11, canSubmitValue);
            ViewBinder.setVisibleIfTrue(this.mboundView6, distributorUnlocked);
            ViewBinder.setVisibleIfTrue(this.mboundView8, distributorLocked);
            this.spinner.setEnabled(spinnerEnabled);
            ViewBinder.setVisibleIfTrue(this.labelCode, cannotSubmit);
        }
        if ((dirtyFlags & 0x302L) != 0x0L) {
            ViewBinder.setResourceText(this.labelTotal, deliveryDate);
        }
        if ((dirtyFlags & 0x340L) != 0x0L) {
            ViewBinder.setTextOrHide(this.labelDate, distributorName);
        }
        if ((dirtyFlags & 0x308L) != 0x0L) {
            ViewBinder.setResourceText(this.detailC, orderDate);
        }
        if ((dirtyFlags & 0x301L) != 0x0L) {
            ViewBinder.setResourceText(this.detailH, machineCode);
        }
        // The included binding is flushed at the end of every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.loaderView);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending bindings exist if this binding has bits left or the included one does.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.loaderView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x200 rather than ORing it. Every value mask contains 0x200, so the next
            // pass rebinds everything and reattaches the memo watcher. The child binding is
            // invalidated too.
            this.dirtyFlags = 512L;
        }
        this.loaderView.invalidateAll();
        this.requestRebind();
    }
}
