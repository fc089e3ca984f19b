/*
 * Binds a SurveyViewModel to a cart order form with two inputs: the comment ObservableField drives
 * a two-way text field, and the order LiveData fills customer, distributor, market, date, remark
 * and order-id labels. Setters and registered observables set dirty bits, and executeBindings
 * reads and writes only the groups whose bits are set. The bits are: 1 for a comment change, 2 for
 * an order change, 8 for a replaced view model, and 16 for a full invalidation, which also
 * attaches the text watcher. Mask 25 (16|8|1) rebinds the comment, and mask 26 (16|8|2) rebinds
 * the order labels.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.invoice3.SurveyViewModel;
import app.model.Site;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.robiSfa.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;

public class CartOrderFragmentBinding extends SurveyFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with IDs take slots 10 to 27 as listed here, and slots 0 to 9 hold the other bound
        // views cast in the constructor.
        sViewsWithIds.put(R.id.iv_add_product, 10);
        sViewsWithIds.put(R.id.tv_add_more_product, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.tv_title_total_bonus, 13);
        sViewsWithIds.put(R.id.tv_title_total_quantity_with_bonus, 14);
        sViewsWithIds.put(R.id.tv_title_total_price, 15);
        sViewsWithIds.put(R.id.tv_total_price, 16);
        sViewsWithIds.put(R.id.tv_title_total_discount, 17);
        sViewsWithIds.put(R.id.tv_discount_amount, 18);
        sViewsWithIds.put(R.id.tv_total_vat, 19);
        sViewsWithIds.put(R.id.tv_vat_amount, 20);
        sViewsWithIds.put(R.id.tv_total, 21);
        sViewsWithIds.put(R.id.ll_transport_mode, 22);
        sViewsWithIds.put(R.id.spinner_transport_mode, 23);
        sViewsWithIds.put(R.id.ll_credit_option, 24);
        sViewsWithIds.put(R.id.spinner_credit_option, 25);
        sViewsWithIds.put(R.id.cvComment, 26);
        sViewsWithIds.put(R.id.btn_submit, 27);
    }

    private final NestedScrollView scrollView;
    // writes the edited comment text back into the view model
    private InverseBindingListener customerNameListener =
        new InverseBindingListener() {

            @Override
            public void onChange() {
                // Reads the edited text and skips the write when the view model or its comment
                // field is null, so text typed before setViewModel is not stored. Setting the
                // field notifies the observable registered in slot 0, which marks bit 1 and
                // schedules a rebind that writes the same text back.
                String AtoInTextAndroidTextAttrChanged = TextViewBindingAdapter.getTextString(commentInput);

                SurveyViewModel viewModel = CartOrderFragmentBinding.this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    ObservableField<String> viewModelComment = viewModel.getComment();
                    boolean viewModelCommentNotNull = viewModelComment != null;
                    if (viewModelCommentNotNull) {
                        viewModelComment.set(AtoInTextAndroidTextAttrChanged);
                    }
                }
            }
        };
    private final TextView textCustomerName;
    private final TextView textCustomerCode;
    private final TextView textDistributorName;
    private final TextView textDistributorCode;
    private final TextView textOrderDate;
    private final TextView textMarketName;
    private final TextView textTransport;
    /**
     * Stays -1 only until the constructor's invalidateAll replaces it with 16.
     */
    private long dirtyFlags = -1L;

    public CartOrderFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 28 slots cover indices 0 to 9 plus the 18 ID-mapped views ending at 27.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private CartOrderFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two registrations: the comment observable in slot 0
        // and the order LiveData in slot 1.
        super(bindingComponent, root, 2, (Button) bindings[27], (ConstraintLayout) bindings[26], (TextInputEditText) bindings[9], (ImageView) bindings[10], (CardView) bindings[24], (LinearLayout) bindings[22], (RecyclerView) bindings[12], (Spinner) bindings[25], (Spinner) bindings[23], (TextView) bindings[11], (TextView) bindings[18], (TextView) bindings[6], (TextView) bindings[13], (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[21], (TextView) bindings[16], (TextView) bindings[19], (TextView) bindings[20]);

        commentInput.setTag(null);

        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);

        textCustomerName = (TextView) bindings[1];
        textCustomerName.setTag(null);

        textCustomerCode = (TextView) bindings[2];
        textCustomerCode.setTag(null);

        textDistributorName = (TextView) bindings[3];
        textDistributorName.setTag(null);

        textDistributorCode = (TextView) bindings[4];
        textDistributorCode.setTag(null);

        textOrderDate = (TextView) bindings[5];
        textOrderDate.setTag(null);

        textMarketName = (TextView) bindings[7];
        textMarketName.setTag(null);

        textTransport = (TextView) bindings[8];
        textTransport.setTag(null);

        labelThree.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private boolean onTextFieldChanged(final ObservableField<String> localFieldObservable, final int fieldId) {
        // ObservableField reports value changes with id 0, and only that id marks bit 1. Any other
        // id returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    private boolean onOrderChanged(final LiveData<Site> localFieldOrder, final int fieldId) {
        // Bit 2 makes executeBindings reread the order under mask 26. Other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 0
        // for the comment and 1 for the order.
        switch (localFieldId) {
            case 0: {
                return onTextFieldChanged((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onOrderChanged((LiveData<Site>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SurveyViewModel viewModel) {
        // Bit 8 is in both masks 25 and 26, so a new view model rereads the comment and the order
        // and moves both registrations to the new sources.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so changes that arrive mid-pass set
            // fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Locals default to null or 0, so any group whose view model or order is missing writes
        // null text rather than stale values.
        ObservableField<String> textFieldComment = null;
        String textField = null;
        LiveData<Site> textFieldOrder = null;
        Site orderItem = null;
        String orderReference = null;

        Long orderId = null;
        MarketDTO orderMarket = null;
        DistributorDTO orderDistributor = null;
        CustomerDTO orderCustomer = null;
        String orderRemark = null;
        String formattedOrderCode = null;
        String customerName = null;
        String customerCode = null;

        Calendar orderCalendar = null;
        long orderCode = 0;

        String marketName = null;
        String formattedOrderDate = null;

        String distributorName = null;
        String distributorCode = null;


        final SurveyViewModel localViewModel = this.viewModel;


        // 27 is 16|8|2|1, meaning any bit that needs a value read from the view model.
        if ((dirtyFlags & 27L) != 0L) {


            if ((dirtyFlags & 25L) != 0L) {
                if (localViewModel != null) {
                    // read SurveyViewModel.comment
                    textFieldComment = localViewModel.getComment();
                }

                // Runs even with a null view model, so slot 0 is re-registered to null and a
                // previous comment field stops triggering rebinds.
                updateRegistration(0, textFieldComment);

                if (textFieldComment != null) {
                    textField = textFieldComment.get();
                }
            }

            if ((dirtyFlags & 26L) != 0L) {
                if (localViewModel != null) {
                    // read SurveyViewModel.order
                    textFieldOrder = localViewModel.getOrder();
                }


                // As with the comment, this runs with a null source too, moving slot 1 off any
                // previous order LiveData.
                updateLiveDataRegistration(1, textFieldOrder);


                if (textFieldOrder != null) {
                    orderItem = textFieldOrder.getValue();
                }


                if (orderItem != null) {
                    // read SalesOrder.reference
                    orderReference = orderItem.getReference();
                    // read SalesOrder.market
                    orderMarket = orderItem.getMarket();
                    // read SalesOrder.id
                    orderId = orderItem.getId();
                    // read SalesOrder.distributor
                    orderDistributor = orderItem.getDistributor();
                    // read SalesOrder.customer
                    orderCustomer = orderItem.getCustomer();
                    // read SalesOrder.remark
                    orderRemark = orderItem.getRemark();
                }

                // parseDateTime gets the order reference, or null when there is no order, and its
                // result only feeds formatIsoDate below.
                orderCalendar = DateUtils.parseDateTime(orderReference);
                // safeUnbox turns a null id into 0. For example, with no order value the id label
                // is still formatted from 0, while the name and code labels are cleared to null.
                orderCode = ViewDataBinding.safeUnbox(orderId);

                if (orderMarket != null) {
                    // read Market.marketName
                    marketName = orderMarket.getMarketName();
                }
                if (orderDistributor != null) {
                    // read Distributor.name
                    distributorName = orderDistributor.getName();
                    // read Distributor.code
                    distributorCode = orderDistributor.getCode();
                }
                if (orderCustomer != null) {
                    // read Customer.customerCode
                    customerCode = orderCustomer.getCustomerCode();
                    // read Customer.customerName
                    customerName = orderCustomer.getCustomerName();
                }
                // The order-id label text combines the cart_order_id string resource with
                // orderCode through UiHelper.formatWithResolved.
                formattedOrderCode = UiHelper.formatWithResolved(getRoot().getContext(), labelThree.getResources().getString(R.string.cart_order_id), orderCode);

                String isoDate = DateUtils.formatIsoDate(orderCalendar);

                final Context context = getRoot().getContext();
                final String label = textOrderDate.getResources().getString(R.string.cart_order_date_tv);
                // The date label combines the cart_order_date_tv resource with the ISO date string
                // derived from the reference.
                formattedOrderDate = UiHelper.formatWithRef(context, label, isoDate);
            }
        }



        // Writes the comment only for bits 1, 8 or 16, so an order-only change (bit 2) does not
        // overwrite text the user is editing.
        if ((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(commentInput, textField);
        }
        // The watcher is attached only on bit 16, which invalidateAll sets, not on ordinary
        // rebinds.
        if ((dirtyFlags & 16L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(commentInput, null, null, null, customerNameListener);
        }
        // All eight labels are written together. With a null order the name, code, market and
        // remark labels get null, while the id and date labels still receive formatted text.
        if ((dirtyFlags & 26L) != 0L) {
            textCustomerName.setText(customerName);
            textCustomerCode.setText(customerCode);
            textDistributorName.setText(distributorName);
            textDistributorCode.setText(distributorCode);
            textOrderDate.setText(formattedOrderDate);
            textMarketName.setText(marketName);
            textTransport.setText(orderRemark);
            labelThree.setText(formattedOrderCode);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 alone matches masks 25, 26 and 27, so the next pass binds every view and installs
            // the comment watcher.
            dirtyFlags = 16L;
        }
        requestRebind();
    }
}
