/*
 * Binds an order-entry form to an OrderConfigViewModel. Setters store values and set dirty bits,
 * and executeBindings clears the mask under a lock and refreshes only the views tied to the set
 * bits. The view model's date LiveData is observed as local field 0, so a new date sets bit 1 and
 * re-renders just the date label. Customer, distributor and primary mode are read from plain view
 * model getters, so they refresh only when the view model is set or everything is invalidated.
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

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewBinder;
import app.order.OrderConfigViewModel;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;

import java.util.Calendar;

public class OrderEditBinding extends DataEntryFormBinding {

    private final CardView cardContainer;
    private final TextView customerNameText;
    private final TextView customerCodeText;
    private final TextView distributorNameText;
    private final LinearLayout containerLayout;
    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 128.
     */
    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView scrollContainer;

    public OrderEditBinding(DataBindingComponent bindingComponent, View view) {
        // The inflated tree is mapped into 38 slots that the private constructor casts by index,
        // so each index must match the layout's view type.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 38, sIncludes, sViewsWithIds));
    }

    private OrderEditBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 means only the date LiveData is observed.
        super(bindingComponent, view, 1, (Button)bindings[20], (Button)bindings[9], (Button)bindings[36], (Button)bindings[37], (CardView)bindings[34], (EditText)bindings[35], (ImageView)bindings[15], (ImageView)bindings[19], (LinearLayout)bindings[18], (LinearLayout)bindings[7], (CardView)bindings[32], (LinearLayout)bindings[13], (LinearLayout)bindings[30], (RadioButton)bindings[11], (RadioButton)bindings[12], (RadioGroup)bindings[10], (RecyclerView)bindings[17], (Spinner)bindings[33], (Spinner)bindings[14], (Spinner)bindings[31], (TextView)bindings[16], (TextView)bindings[8], (TextView)bindings[26], (TextView)bindings[6], (TextView)bindings[21], (TextView)bindings[25], (TextView)bindings[23], (TextView)bindings[22], (TextView)bindings[29], (TextView)bindings[24], (TextView)bindings[27], (TextView)bindings[28]);
        this.cancelButton.setTag((Object)null);
        this.footerLayout.setTag((Object)null);
        this.scrollContainer = (NestedScrollView)bindings[0];
        this.scrollContainer.setTag((Object)null);
        this.cardContainer = (CardView)bindings[1];
        this.cardContainer.setTag((Object)null);
        this.customerNameText = (TextView)bindings[2];
        this.customerNameText.setTag((Object)null);
        this.customerCodeText = (TextView)bindings[3];
        this.customerCodeText.setTag((Object)null);
        this.distributorNameText = (TextView)bindings[4];
        this.distributorNameText.setTag((Object)null);
        this.containerLayout = (LinearLayout)bindings[5];
        this.containerLayout.setTag((Object)null);
        this.labelOne.setTag((Object)null);
        this.labelThree.setTag((Object)null);
        this.setRootTag(view);
        // Schedules the first full bind of every view.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 128 is in every mask tested in executeBindings (132, 136, 144, 160, 161), so
            // every bound view is rewritten.
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeDateLiveData((LiveData)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDateLiveData(LiveData<Calendar> LiveData, int fieldId) {
        // Bit 1 appears only in mask 161, so a date change re-reads the date and rewrites labelOne
        // without touching the customer or distributor text.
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
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The flag is kept in isVisible under bit 8, which drives footerLayout's visibility.
        this.isVisible = isLoading;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setEditable(boolean isEditable) {
        // Stored in isLoading under bit 4, which drives cancelButton's visibility.
        this.isLoading = isEditable;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setShowHeader(boolean showHeader) {
        this.isEditable = showHeader;
    }

    @Override
    public void setViewModel(OrderConfigViewModel viewModel) {
        // Bit 32 re-reads primary mode, customer and distributor, and re-registers the new view
        // model's date LiveData.
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass trigger another
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean isLoading = this.isLoading;
        boolean isVisible = this.isVisible;
        String title = this.title;
        OrderConfigViewModel viewModel = this.viewModel;
        boolean cardContainerVisible = false;
        String customerCode = null;
        String customerName = null;
        String distributorName = null;
        Calendar date = null;
        // 161 = 128 + 32 + 1, so this block runs on a full refresh, a new view model or a new
        // date. The inner 160 test skips the plain getters when only the date changed.
        if ((dirtyFlags & 161L) != 0L) {
            if ((dirtyFlags & 160L) != 0L) {
                boolean isPrimaryOrder = false;
                DistributorDTO distributor = null;
                CustomerDTO customer = null;
                if (viewModel != null) {
                    isPrimaryOrder = viewModel.isPrimary();
                    distributor = viewModel.getDistributor();
                    customer = viewModel.getCustomer();
                }

                // A missing view model counts as not primary, so the card is shown with empty
                // texts.
                cardContainerVisible = !isPrimaryOrder;
                if (distributor != null) {
                    distributorName = distributor.getName();
                }

                if (customer != null) {
                    customerCode = customer.getCustomerCode();
                    customerName = customer.getCustomerName();
                }
            }

            LiveData<Calendar> dateLiveData = null;
            if (viewModel != null) {
                dateLiveData = viewModel.getDate();
            }

            // Points the observer at the current date LiveData, or drops it when there is none,
            // leaving date null.
            this.updateLiveDataRegistration(0, dateLiveData);
            if (dateLiveData != null) {
                date = dateLiveData.getValue();
            }
        }

        // For example, after setEditable alone the flags are 4; 4 & 132 is nonzero and the other
        // masks give 0, so only cancelButton's visibility changes.
        if ((dirtyFlags & 132L) != 0L) {
            ViewBinder.setVisibleIfTrue(this.cancelButton, isLoading);
        }

        if ((dirtyFlags & 136L) != 0L) {
            ViewBinder.setVisibleIfTrue(this.footerLayout, isVisible);
        }

        if ((dirtyFlags & 160L) != 0L) {
            ViewBinder.setVisibleIfTrue(this.cardContainer, cardContainerVisible);
            this.customerNameText.setText(customerName);
            this.customerCodeText.setText(customerCode);
            this.distributorNameText.setText(distributorName);
        }

        if ((dirtyFlags & 144L) != 0L) {
            // Under bit 16, both the container and labelThree take their state from title.
            ViewBinder.setVisibleIfPresent(this.containerLayout, title);
            ViewBinder.setTextOrHide(this.labelThree, title);
        }

        if ((dirtyFlags & 161L) != 0L) {
            // labelOne renders the date, which is null when the view model or its date is absent.
            ViewBinder.setDateText(this.labelOne, date);
        }

    }

    static  {
        // Maps layout ids to slots 10 to 37 of the bindings array, whose views the constructor
        // hands to the super class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_group_payment_type, 10);
        sViewsWithIds.put(R.id.radio_cash, 11);
        sViewsWithIds.put(R.id.radio_credit, 12);
        sViewsWithIds.put(R.id.ll_market, 13);
        sViewsWithIds.put(R.id.spinner_market, 14);
        sViewsWithIds.put(R.id.iv_add_product, 15);
        sViewsWithIds.put(R.id.tv_add_more_product, 16);
        sViewsWithIds.put(R.id.recycler_view, 17);
        sViewsWithIds.put(R.id.ll_campaign_new, 18);
        sViewsWithIds.put(R.id.iv_campaign_ref, 19);
        sViewsWithIds.put(R.id.btn_check_stock, 20);
        sViewsWithIds.put(R.id.tv_title_total_bonus, 21);
        sViewsWithIds.put(R.id.tv_title_total_quantity_with_bonus, 22);
        sViewsWithIds.put(R.id.tv_title_total_price, 23);
        sViewsWithIds.put(R.id.tv_total_price, 24);
        sViewsWithIds.put(R.id.tv_title_total_discount, 25);
        sViewsWithIds.put(R.id.tv_discount_amount, 26);
        sViewsWithIds.put(R.id.tv_total_vat, 27);
        sViewsWithIds.put(R.id.tv_vat_amount, 28);
        sViewsWithIds.put(R.id.tv_total, 29);
        sViewsWithIds.put(R.id.ll_transport_mode, 30);
        sViewsWithIds.put(R.id.spinner_transport_mode, 31);
        sViewsWithIds.put(R.id.ll_credit_option, 32);
        sViewsWithIds.put(R.id.spinner_credit_option, 33);
        sViewsWithIds.put(R.id.delivery_date, 34);
        sViewsWithIds.put(R.id.et_comment, 35);
        sViewsWithIds.put(R.id.btn_save, 36);
        sViewsWithIds.put(R.id.btn_submit, 37);
    }
}
