/*
 * Data binding for a checkout form that shows or hides the add button, the footer and a summary
 * card, and fills customer and distributor text from an OrderDetailsViewModel. Each setter stores
 * its value, sets a bit in dirtyFlags under the object lock, notifies a property id and requests a
 * rebind. executeBindings later takes and clears the bits and updates only the views whose mask
 * matches. Bit 0x20 marks full invalidation and is part of every mask, so invalidateAll refreshes
 * every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewBinder;
import app.order2.OrderDetailsViewModel;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;

public class CheckoutFormBinding extends BaseFormBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 7 to 34 are found by these ids,
     * and slots 0 to 6 are found by their binding tags in the layout.
     */
    @NonNull
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        CheckoutFormBinding.viewsWithIds.put(R.id.tv_distributor_code, 7);
        CheckoutFormBinding.viewsWithIds.put(R.id.radio_group_payment_type, 8);
        CheckoutFormBinding.viewsWithIds.put(R.id.radio_cash, 9);
        CheckoutFormBinding.viewsWithIds.put(R.id.radio_credit, 10);
        CheckoutFormBinding.viewsWithIds.put(R.id.ll_market, 11);
        CheckoutFormBinding.viewsWithIds.put(R.id.spinner_market, 12);
        CheckoutFormBinding.viewsWithIds.put(R.id.iv_add_product, 13);
        CheckoutFormBinding.viewsWithIds.put(R.id.tv_add_more_product, 14);
        CheckoutFormBinding.viewsWithIds.put(R.id.recycler_view, 15);
        CheckoutFormBinding.viewsWithIds.put(R.id.ll_campaign_new, 16);
        CheckoutFormBinding.viewsWithIds.put(R.id.iv_campaign_ref, 17);
        CheckoutFormBinding.viewsWithIds.put(R.id.btn_check_stock, 18);
        CheckoutFormBinding.viewsWithIds.put(R.id.tv_title_total_bonus, 19);
        CheckoutFormBinding.viewsWithIds.put(R.id.tv_title_total_quantity_with_bonus, 20);
        CheckoutFormBinding.viewsWithIds.put(R.id.tv_title_total_price, 21);
        CheckoutFormBinding.viewsWithIds.put(R.id.tv_total_price, 22);
        CheckoutFormBinding.viewsWithIds.put(R.id.tv_title_total_discount, 23);
        CheckoutFormBinding.viewsWithIds.put(R.id.tv_discount_amount, 24);
        CheckoutFormBinding.viewsWithIds.put(R.id.tv_total_vat, 25);
        CheckoutFormBinding.viewsWithIds.put(R.id.tv_vat_amount, 26);
        CheckoutFormBinding.viewsWithIds.put(R.id.tv_total, 27);
        CheckoutFormBinding.viewsWithIds.put(R.id.ll_transport_mode, 28);
        CheckoutFormBinding.viewsWithIds.put(R.id.spinner_transport_mode, 29);
        CheckoutFormBinding.viewsWithIds.put(R.id.ll_credit_option, 30);
        CheckoutFormBinding.viewsWithIds.put(R.id.spinner_credit_option, 31);
        CheckoutFormBinding.viewsWithIds.put(R.id.et_comment, 32);
        CheckoutFormBinding.viewsWithIds.put(R.id.btn_save, 33);
        CheckoutFormBinding.viewsWithIds.put(R.id.btn_checkout, 34);
    }

    @NonNull
    private final NestedScrollView nestedScrollView;
    @NonNull
    private final CardView summaryCard;
    @NonNull
    private final TextView subtotalText;
    @NonNull
    private final TextView customerText;
    @NonNull
    private final TextView nameText;
    /**
     * Bitset of pending changes: 0x2 and 0x4 for the two boolean setters, 0x8 for the item
     * listener and 0x20 for full invalidation. Always read and written under synchronized(this).
     */
    private long dirtyFlags;

    public CheckoutFormBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 35 is the size of the bindings array, one past the highest slot index, 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, CheckoutFormBinding.includes, CheckoutFormBinding.viewsWithIds));
    }

    private CheckoutFormBinding(final DataBindingComponent dataBindingComponent, final View root, @NonNull final Object[] bindings) {
        super(dataBindingComponent, root, 0, (Button) bindings[18], (Button) bindings[34], (Button) bindings[6], (Button) bindings[33], (EditText) bindings[32], (ImageView) bindings[13], (ImageView) bindings[17], (LinearLayout) bindings[16], (LinearLayout) bindings[5], (CardView) bindings[30], (LinearLayout) bindings[11], (LinearLayout) bindings[28], (RadioButton) bindings[9], (RadioButton) bindings[10], (RadioGroup) bindings[8], (RecyclerView) bindings[15], (Spinner) bindings[31], (Spinner) bindings[12], (Spinner) bindings[29], (TextView) bindings[14], (TextView) bindings[24], (TextView) bindings[7], (TextView) bindings[19], (TextView) bindings[23], (TextView) bindings[21], (TextView) bindings[20], (TextView) bindings[27], (TextView) bindings[22], (TextView) bindings[25], (TextView) bindings[26]);
        // Starts with every bit set, but the invalidateAll call at the end of the constructor
        // replaces this with 0x20.
        this.dirtyFlags = -1L;
        this.btnAdd.setTag((Object) null);
        this.llFooter.setTag((Object) null);
        (this.nestedScrollView = (NestedScrollView) bindings[0]).setTag((Object) null);
        (this.summaryCard = (CardView) bindings[1]).setTag((Object) null);
        (this.subtotalText = (TextView) bindings[2]).setTag((Object) null);
        (this.customerText = (TextView) bindings[3]).setTag((Object) null);
        (this.nameText = (TextView) bindings[4]).setTag((Object) null);
        // Tags the root with this binding so the binding can later be retrieved from the view.
        this.setRootTag(root);
        // Schedules the first full pass so the views reflect the initial null and false values.
        this.invalidateAll();
    }

    /**
     * No observable fields are registered, because the field count passed to super is 0, so there
     * is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object variable, final int fieldId) {
        return false;
    }

    /**
     * Only records the change and requests a rebind; the footer visibility is applied later by
     * executeBindings, not here.
     */
    @Override
    public void setLoading(final boolean selected) {
        this.selectable = selected;
        synchronized (this) {
            // Bit 0x4 tracks selectable, which gates the footer visibility in executeBindings.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Stores into loading and marks bit 0x2, which executeBindings uses for the add button's
     * visibility.
     */
    @Override
    public void setEditable(final boolean isLoading) {
        this.loading = isLoading;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setSelectable(final boolean isEditable) {
        this.editable = isEditable;
    }

    /**
     * Marks bit 0x8, which refreshes the summary card and all three texts together, since they all
     * come from this view model.
     */
    @Override
    public void setItemListener(@Nullable final OrderDetailsViewModel itemListener) {
        this.itemListener = itemListener;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter called during binding sets new bits and
        // triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean isLoading = false;
        final boolean isEditable = this.loading;
        final boolean isSelectable = this.selectable;
        final OrderDetailsViewModel itemListener = this.itemListener;
        DistributorDTO distributor = null;
        String customerCode = null;
        String distributorName = null;
        String customerName = null;
        CustomerDTO customer = null;
        // Reads the view model only when the listener changed or a full invalidation is pending;
        // otherwise these locals stay null and are not applied.
        if ((dirtyFlags & 0x28L) != 0x0L) {
            if (itemListener != null) {
                isLoading = itemListener.isPrimaryOrder();
                distributor = itemListener.getDistributor();
                customer = itemListener.getCustomer();
            }
            // isLoading ends as the negation of isPrimaryOrder, or true when there is no listener.
            // For example, a null listener gives false and then true, so the summary card is shown
            // with null texts.
            final boolean b = !isLoading;
            isLoading = b;
            if (distributor != null) {
                distributorName = distributor.getName();
            }
            if (customer != null) {
                customerCode = customer.getCustomerCode();
                customerName = customer.getCustomerName();
            }
        }
        // 0x22 means loading changed or full invalidation. The 0x24 mask below means selectable
        // changed or full invalidation.
        if ((dirtyFlags & 0x22L) != 0x0L) {
            ViewBinder.setVisibleIfTrue(this.btnAdd, isEditable);
        }
        if ((dirtyFlags & 0x24L) != 0x0L) {
            ViewBinder.setVisibleIfTrue(this.llFooter, isSelectable);
        }
        // When the customer or distributor is missing, the text setters receive null, which clears
        // those views.
        if ((dirtyFlags & 0x28L) != 0x0L) {
            ViewBinder.setVisibleIfTrue(this.summaryCard, isLoading);
            this.subtotalText.setText(customerName);
            this.customerText.setText(customerCode);
            this.nameText.setText(distributorName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including just after invalidateAll and before the
            // scheduled pass runs.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops other pending bits, which does no harm because
            // 0x20 is in every mask in executeBindings.
            this.dirtyFlags = 0x20L;
        }
        this.requestRebind();
    }
}
