/*
 * Binds an order-detail layout to a FenroBexViewModel2. Setters store values and set bits in a
 * shared dirty mask; executeBindings later reads and clears that mask under a lock, then updates
 * only the views whose bits are set. The order comes from the view model's order LiveData,
 * observed as local field 0, so a new value sets bit 1 and triggers a rebind. Order fields are
 * turned into localized labels from string resources before they reach the text views.
 */
package app.binding;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.order2.FenroBexViewModel2;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.akijPlastics.FenroBexDto;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;

import java.util.Calendar;

public class OrderDetailBinding extends ChipFormBinding {

    /**
     * Card shown only when the view model is not in primary mode.
     */
    private final CardView cardContainer;
    private final TextView remarksText;
    private final TextView totalAmountText;
    private final CardView cardSecondary;
    private final TextView marketText;
    private final TextView customerNameText;
    private final TextView customerCodeText;
    private final TextView distributorNameText;
    private final TextView distributorCodeText;
    private final TextView orderDateText;
    private final TextView marketNameText;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the single
     * full-refresh bit 16384.
     */
    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block with layout ids mapped to slots 17 to 27 of the array that
     * mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView scrollContainer;

    public OrderDetailBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree into an array of 28 slots. The private
        // constructor casts those slots by index, so each index must match the view type at that
        // position in the layout.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 28, sIncludes, sViewsWithIds));
    }

    private OrderDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 matches the single observable tracked in slot 0, the order
        // LiveData.
        super(bindingComponent, view, 1, (Button)bindings[15], (Button)bindings[16], (Chip)bindings[27], (TextView)bindings[14], (LinearLayout)bindings[17], (TextView)bindings[26], (TextView)bindings[23], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[18], (TextView)bindings[22], (TextView)bindings[20], (TextView)bindings[19], (TextView)bindings[21], (TextView)bindings[24], (TextView)bindings[25]);
        // Tags on bound views are cleared once their references are captured, and setRootTag links
        // this binding to the root view.
        this.firstButton.setTag((Object)null);
        this.secondButton.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.scrollContainer = (ScrollView)bindings[0];
        this.scrollContainer.setTag((Object)null);
        this.cardContainer = (CardView)bindings[1];
        this.cardContainer.setTag((Object)null);
        this.remarksText = (TextView)bindings[10];
        this.remarksText.setTag((Object)null);
        this.totalAmountText = (TextView)bindings[11];
        this.totalAmountText.setTag((Object)null);
        this.cardSecondary = (CardView)bindings[12];
        this.cardSecondary.setTag((Object)null);
        this.marketText = (TextView)bindings[13];
        this.marketText.setTag((Object)null);
        this.customerNameText = (TextView)bindings[2];
        this.customerNameText.setTag((Object)null);
        this.customerCodeText = (TextView)bindings[3];
        this.customerCodeText.setTag((Object)null);
        this.distributorNameText = (TextView)bindings[4];
        this.distributorNameText.setTag((Object)null);
        this.distributorCodeText = (TextView)bindings[5];
        this.distributorCodeText.setTag((Object)null);
        this.orderDateText = (TextView)bindings[6];
        this.orderDateText.setTag((Object)null);
        this.marketNameText = (TextView)bindings[9];
        this.marketNameText.setTag((Object)null);
        this.totalText.setTag((Object)null);
        this.noteText.setTag((Object)null);
        this.setRootTag(view);
        // Schedules the first full bind; until it runs, the views keep their inflated content.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Every access to mDirtyFlags synchronizes on this, so a setter's compound update and
        // executeBindings never see a half-written long.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every mask tested in executeBindings contains 16384 (16448, 16512, 17408, 20481,
            // 20480), so a full refresh rewrites every bound view.
            this.mDirtyFlags = 16384L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Only local field 0 is registered, through updateLiveDataRegistration in
                // executeBindings; any other id reports no change.
                return this.onChangeOrderLiveData((LiveData)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeOrderLiveData(LiveData<FenroBexDto> LiveData, int fieldId) {
        // Bit 1 is part of the order mask 20481 but not of 20480. A new order value therefore
        // rebuilds the order labels without recomputing card visibility.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setFlagOne(boolean flagOne) {
        // Each setter stores its value, sets its own bit (here 128), announces the property change
        // and requests a rebind. Several setters called before the rebind runs share one
        // executeBindings pass.
        this.flagOne = flagOne;
        synchronized(this) {
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setFlagTwo(boolean flagTwo) {
        // Bit 1024 is tested only for the second button's visibility.
        this.flagTwo = flagTwo;
        synchronized(this) {
            this.mDirtyFlags |= 1024L;
        }

        this.notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setTextValue(String textValue) {
        // Bit 64 is tested only for noteText.
        this.textValue = textValue;
        synchronized(this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setFormViewModel(FenroBexViewModel2 formViewModel) {
        // Bit 4096 enters both the order block and the card-visibility block, since a new view
        // model may carry a different order LiveData and mode.
        this.viewModel = formViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4096L;
        }

        this.notifyPropertyChanged(217);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot, then clear, so that changes arriving during this pass set fresh bits and
            // cause another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String textValue = this.textValue;
        boolean flagOne = this.flagOne;
        boolean flagTwo = this.flagTwo;
        FenroBexViewModel2 viewModel2 = this.viewModel;
        // Each mask is a field's own bit plus 16384. For example, after setTextValue alone the
        // flags are 64; 64 & 16448 is nonzero while the other masks give 0, so only noteText is
        // touched.
        long textValuePresent = dirtyFlags & 16448L;
        long flagOnePresent = dirtyFlags & 16512L;
        long flagTwoPresent = dirtyFlags & 17408L;
        // 20481 = 16384 + 4096 + 1, so a full refresh, a new view model or a new order value each
        // rebuild the order labels.
        long orderPresent = dirtyFlags & 20481L;
        boolean hasRemarks = false;
        boolean hasData = false;
        boolean isCardVisible = false;
        String remarks = null;
        String marketName = null;
        String distributorName = null;
        String distributorCode = null;
        String customerName = null;
        String customerCode = null;
        String orderedByValue = null;
        String totalAmountValue = null;
        String orderIdValue = null;
        String orderDateValue = null;
        if (orderPresent != 0L) {
            if ((dirtyFlags & 20480L) != 0L) {
                // Without a view model the mode counts as not primary, so the card is shown.
                isCardVisible = !(viewModel2 != null ? viewModel2.isPrimaryMode() : false);
            }

            LiveData<FenroBexDto> orderResultLiveData = null;
            if (viewModel2 != null) {
                orderResultLiveData = viewModel2.getOrderResult();
            }

            // Points the observer at the current LiveData and drops any earlier one. A null
            // argument just unregisters, which leaves the order fields empty.
            this.updateLiveDataRegistration(0, orderResultLiveData);
            FenroBexDto fenroBex = null;
            if (orderResultLiveData != null) {
                fenroBex = orderResultLiveData.getValue();
            }

            // These defaults stand when no order is loaded. totalAmount stays 0.0 and id stays
            // null, which safeUnbox turns into 0, so the total and id labels are built from zeros.
            double totalAmount = 0.0D;
            FenroBexDto.MarketDto market = null;
            FenroBexDto.DistributorDto distributorDTO = null;
            FenroBexDto.CustomerDto customerDTO = null;
            FenroBexDto.UserDto orderedBy = null;
            String createdAt = null;
            Long id = null;
            if (fenroBex != null) {
                remarks = fenroBex.getRemarks();
                market = fenroBex.getMarket();
                totalAmount = fenroBex.getTotalAmount();
                distributorDTO = fenroBex.getDistributor();
                customerDTO = fenroBex.getCustomer();
                orderedBy = fenroBex.getOrderCreatedBy();
                createdAt = fenroBex.getCreatedAt();
                id = fenroBex.getId();
            }

            // hasData drives the scroll container's visibility, so the content stays hidden until
            // an order arrives.
            hasData = fenroBex != null;
            // hasRemarks gates the titleText visibility, the secondary card and marketText.
            hasRemarks = AppUtils.hasText(remarks);
            String formattedAmount = NumberFormatUtils.formatCurrency(totalAmount);
            Calendar createdDate = DateUtils.parseDateTime(createdAt);
            long orderIdResolved = ViewDataBinding.safeUnbox(id);
            if (market != null) {
                marketName = market.getName();
            }

            if (distributorDTO != null) {
                distributorName = distributorDTO.getName();
                distributorCode = distributorDTO.getCode();
            }

            if (customerDTO != null) {
                customerName = customerDTO.getName();
                customerCode = customerDTO.getCode();
            }

            String orderedByName = null;
            if (orderedBy != null) {
                orderedByName = orderedBy.getName();
            }

            // Each label joins a localized format string with one value. With no order loaded, the
            // creator name and date passed in are null.
            Context context = this.getRoot().getContext();
            Resources resources = this.totalAmountText.getResources();
            totalAmountValue = UiHelper.formatWithRef(context, resources.getString(R.string.cart_total_amount), formattedAmount);
            String createdDateText = DateUtils.formatIsoDate(createdDate);
            orderIdValue = UiHelper.formatWithResolved(this.getRoot().getContext(), this.totalText.getResources().getString(R.string.cart_order_id), orderIdResolved);
            orderedByValue = UiHelper.formatWithRef(this.getRoot().getContext(), this.remarksText.getResources().getString(R.string.order_created_by), orderedByName);
            orderDateValue = UiHelper.formatWithRef(this.getRoot().getContext(), this.orderDateText.getResources().getString(R.string.cart_order_date_tv), createdDateText);
        }

        if (flagOnePresent != 0L) {
            // Each button's visibility follows its own flag, independently of the order data.
            ViewBinder.setVisibleIfTrue(this.firstButton, flagOne);
        }

        if (flagTwoPresent != 0L) {
            ViewBinder.setVisibleIfTrue(this.secondButton, flagTwo);
        }

        if (orderPresent != 0L) {
            // titleText carries the remarks and is shown only when the remarks contain text.
            ViewBinder.setVisibleIfTrue(this.titleText, hasRemarks);
            ViewBinder.setResourceText(this.titleText, remarks);
            ViewBinder.setVisibleIfTrue(this.scrollContainer, hasData);
            // remarksText receives the created-by label, and totalText further down receives the
            // order-id label.
            this.remarksText.setText(orderedByValue);
            this.totalAmountText.setText(totalAmountValue);
            ViewBinder.setVisibleIfTrue(this.cardSecondary, hasRemarks);
            ViewBinder.setVisibleIfTrue(this.marketText, hasRemarks);
            this.customerNameText.setText(customerName);
            this.customerCodeText.setText(customerCode);
            this.distributorNameText.setText(distributorName);
            this.distributorCodeText.setText(distributorCode);
            this.orderDateText.setText(orderDateValue);
            this.marketNameText.setText(marketName);
            this.totalText.setText(orderIdValue);
        }

        // Card visibility is refreshed only on a full refresh or a view model change, not when a
        // new order value arrives.
        if ((dirtyFlags & 20480L) != 0L) {
            ViewBinder.setVisibleIfTrue(this.cardContainer, isCardVisible);
        }

        if (textValuePresent != 0L) {
            this.noteText.setText(textValue);
        }

    }

    static  {
        // Slots 17 to 27 hold views located by id through this table; the views in lower slots
        // have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_product_list, 17);
        sViewsWithIds.put(R.id.tv_title_total_bonus, 18);
        sViewsWithIds.put(R.id.tv_title_total_quantity_with_bonus, 19);
        sViewsWithIds.put(R.id.tv_title_total_price, 20);
        sViewsWithIds.put(R.id.tv_total_price, 21);
        sViewsWithIds.put(R.id.tv_title_total_discount, 22);
        sViewsWithIds.put(R.id.tv_discount_amount, 23);
        sViewsWithIds.put(R.id.tv_total_vat, 24);
        sViewsWithIds.put(R.id.tv_vat_amount, 25);
        sViewsWithIds.put(R.id.total_payable_tv, 26);
        sViewsWithIds.put(R.id.chip_share_pdf, 27);
    }
}
