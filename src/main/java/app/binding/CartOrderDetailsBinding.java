/*
 * Binds an order screen. setSecondaryModel, setLoading and setPrimaryModel store their argument,
 * mark a bit in dirtyFlags and request a rebind. executeBindings snapshots those bits, registers
 * the remarks ObservableField and the order LiveData, and observes them. Their changes come back
 * through onFieldChange as more bits, which schedule further passes. The order's customer,
 * distributor, market, id, date and remark fill text views. Two switches from the primary model
 * show or hide cards. Text typed into inputField is written back into the remarks field by
 * inverseCodeListener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.model.Site;
import app.order6.OrderFeatureViewModel;
import app.order6.FenroBexViewModel;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;

/**
 * Binds an order's details from FenroBexViewModel (remarks, order LiveData), the loading
 * flag, and OrderFeatureViewModel switches that control card visibility.
 */
public class CartOrderDetailsBinding extends FormWithSpinnersBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Layout ids are mapped to slots 15 to 41 of the 42-slot array filled by mapBindings. The
    // constructor reads slots 0 to 14 as well, for the views bound with data.
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_add_product, 15);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_add_more_product, 16);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.llProducts, 17);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_title_total_bonus, 18);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_title_total_quantity_with_bonus, 19);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_title_total_price, 20);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_total_price, 21);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_total_vat, 22);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_vat_amount, 23);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.ll_campaign_new, 24);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_campaign_ref, 25);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvAddReturn, 26);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.llReturnProduct, 27);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvReturnReasonTitle, 28);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.spinnerReturnReason, 29);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_sub_total, 30);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvDiscountTotal, 31);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvReturnTotal, 32);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_total, 33);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.ll_transport_mode, 34);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.spinner_transport_mode, 35);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.ll_credit_option, 36);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.spinner_credit_option, 37);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.cvComment, 38);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.btn_submit, 39);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.ll_submit_or_cancel_order, 40);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.btn_confirm, 41);
  }

  @NonNull
  private final NestedScrollView scrollView;

  @NonNull
  private final TextView customerNameView;

  @NonNull
  private final CardView cardOne;

  @NonNull
  private final CardView cardTwo;

  @NonNull
  private final LinearLayout returnLayout;

  @NonNull
  private final TextView customerCodeView;

  @NonNull
  private final TextView productNameView;

  @NonNull
  private final TextView productCodeView;

  @NonNull
  private final TextView orderDateView;

  @NonNull
  private final TextView marketNameView;

  @NonNull
  private final TextView returnTotalView;

  @NonNull
  private final CardView returnCard;

  /**
   * Bit map: 1 is the remarks field, 2 the order LiveData, 4 secondaryModel, 8 loading, 32
   * primaryModel and 64 full invalidation. The all-ones start is replaced by 64 when the
   * constructor calls invalidateAll.
   */
  private long dirtyFlags = -1L;

  /**
   * This is the reverse half of the two-way remarks binding: it reads inputField's current text
   * and stores it in the remarks field. If secondaryModel or its remarks field is null, the edit
   * is not stored anywhere. A successful set notifies the registered field, which marks bit 1 and
   * schedules another pass.
   */
  private InverseBindingListener inverseCodeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the edited text back into secondaryModel.getRemarks()
      String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
      FenroBexViewModel secondaryModel = CartOrderDetailsBinding.this.secondaryModel;
      if (secondaryModel != null) {
        ObservableField<String> secondaryModelRemarks = secondaryModel.getRemarks();
        if (secondaryModelRemarks != null) {
          secondaryModelRemarks.set(callbackArg_0);
        }
      }
    }
  };

  public CartOrderDetailsBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 42, includes, sViewsWithIds)
    );
  }

  private CartOrderDetailsBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @Nullable Object[] bindings) {
    // The local field count of 2 matches the two registration slots used in executeBindings: 0 for
    // remarks and 1 for the order LiveData.
    super(
        bindingComponent,
        root,
        2,
        (Button) bindings[41],
        (Button) bindings[39],
        (ConstraintLayout) bindings[38],
        (TextInputEditText) bindings[14],
        (ImageView) bindings[15],
        (ImageView) bindings[25],
        (LinearLayout) bindings[24],
        (LinearLayout) bindings[10],
        (CardView) bindings[36],
        (LinearLayout) bindings[17],
        (LinearLayout) bindings[27],
        (LinearLayout) bindings[40],
        (LinearLayout) bindings[34],
        (Spinner) bindings[37],
        (Spinner) bindings[29],
        (Spinner) bindings[35],
        (TextView) bindings[16],
        (TextView) bindings[26],
        (TextView) bindings[31],
        (TextView) bindings[6],
        (TextView) bindings[28],
        (TextView) bindings[32],
        (TextView) bindings[30],
        (TextView) bindings[18],
        (TextView) bindings[20],
        (TextView) bindings[19],
        (TextView) bindings[33],
        (TextView) bindings[21],
        (TextView) bindings[22],
        (TextView) bindings[23]
    );
    this.inputField.setTag(null);
    this.contentLayout.setTag(null);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.customerNameView = (TextView) bindings[1];
    this.customerNameView.setTag(null);
    this.cardOne = (CardView) bindings[11];
    this.cardOne.setTag(null);
    this.cardTwo = (CardView) bindings[12];
    this.cardTwo.setTag(null);
    this.returnLayout = (LinearLayout) bindings[13];
    this.returnLayout.setTag(null);
    this.customerCodeView = (TextView) bindings[2];
    this.customerCodeView.setTag(null);
    this.productNameView = (TextView) bindings[3];
    this.productNameView.setTag(null);
    this.productCodeView = (TextView) bindings[4];
    this.productCodeView.setTag(null);
    this.orderDateView = (TextView) bindings[5];
    this.orderDateView.setTag(null);
    this.marketNameView = (TextView) bindings[7];
    this.marketNameView.setTag(null);
    this.returnTotalView = (TextView) bindings[8];
    this.returnTotalView.setTag(null);
    this.returnCard = (CardView) bindings[9];
    this.returnCard.setTag(null);
    this.marketView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids follow the registration slots, so a remarks change sets bit 1 and a new LiveData
    // value sets bit 2.
    switch (localFieldId) {
      case 0: {
        return onNameObservableChanged((ObservableField<String>) object, fieldId);
      }
      case 1: {
        return onDataLiveChanged((LiveData<Site>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onNameObservableChanged(ObservableField<String> nameObservable,
      int fieldId) {
    // Only fieldId 0 marks the bit; any other property id returns false and leaves dirtyFlags
    // unchanged.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onDataLiveChanged(LiveData<Site> data, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLoading(boolean loading) {
    this.loading = loading;
    synchronized (this) {
      dirtyFlags |= 8L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public void setSecondaryModel(@Nullable FenroBexViewModel secondaryModel) {
    this.secondaryModel = secondaryModel;
    synchronized (this) {
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(146);
    super.requestRebind();
  }

  @Override
  public void setPrimaryModel(@Nullable OrderFeatureViewModel primaryModel) {
    this.primaryModel = primaryModel;
    synchronized (this) {
      // Bit 32 lies outside 0x47, so replacing the primary model recomputes only the two switches
      // and card visibility, not the text views.
      dirtyFlags |= 32L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear in one locked step. A notification that arrives after this sets a new
      // bit and triggers another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    FenroBexViewModel secondaryModel = this.secondaryModel;
    boolean loading = this.loading;
    OrderFeatureViewModel primaryModel = this.primaryModel;
    // remarks.get()
    String remarksText = null;
    // data.getRemark()
    String remark = null;
    String orderIdText = null;
    String orderDateText = null;
    String productCode = null;
    String productName = null;
    String customerName = null;
    String marketName = null;
    String customerCode = null;

    // 0x47 is 64|4|2|1; the inner masks split it into 0x45 for remarks and 0x46 for order data.
    // Example: a remarks change alone (bit 1) passes 0x45 but not 0x46, so the order text views
    // are not touched.
    if ((dirtyFlags & 0x47L) != 0) {
      if ((dirtyFlags & 0x45L) != 0) {
        ObservableField<String> remarks =
            (secondaryModel != null) ? secondaryModel.getRemarks() : null;
        // Registering on each such pass moves observation to the current model's field when
        // secondaryModel is swapped. Passing null drops the earlier registration.
        updateRegistration(0, remarks);
        if (remarks != null) {
          remarksText = remarks.get();
        }
      }
      if ((dirtyFlags & 0x46L) != 0) {
        LiveData<Site> fenroBexLiveData =
            (secondaryModel != null) ? secondaryModel.getFenroBexLiveData() : null;
        // The LiveData is registered in slot 1 the same way, so a later value marks bit 2 and
        // rebinds only the order views.
        updateLiveDataRegistration(1, fenroBexLiveData);
        // When the model, the LiveData or its value is null, every order string stays null and the
        // views below receive null text.
        Site data = null;
        if (fenroBexLiveData != null) {
          data = fenroBexLiveData.getValue();
        }
        String orderDateReference = null;
        DistributorDTO distributor = null;
        Long orderId = null;
        CustomerDTO customer = null;
        MarketDTO market = null;
        if (data != null) {
          orderDateReference = data.getReference();
          distributor = data.getDistributor();
          orderId = data.getId();
          customer = data.getCustomer();
          market = data.getMarket();
          remark = data.getRemark();
        }
        // The order date is parsed from the record's reference string, and that parse runs even
        // when no record is present.
        Calendar orderDate = DateUtils.parseDateTime(orderDateReference);
        // safeUnbox turns a missing id into 0, so the formatted id label then carries 0.
        long orderIdLong = ViewDataBinding.safeUnbox(orderId);
        if (distributor != null) {
          // The distributor's name and code go to the views held as productNameView and
          // productCodeView.
          productName = distributor.getName();
          productCode = distributor.getCode();
        }
        if (customer != null) {
          customerCode = customer.getCustomerCode();
          customerName = customer.getCustomerName();
        }
        marketName = (market != null) ? market.getMarketName() : null;
        String orderDateStringL = DateUtils.formatIsoDate(orderDate);
        // The id label is built from the cart_order_id string resource and the numeric id. The
        // date label is built from cart_order_date_tv and the ISO-formatted date.
        orderIdText = UiHelper.formatWithResolved(getRoot().getContext(),
            marketView.getResources().getString(com.dalveno.robiSfa.R.string.cart_order_id),
            orderIdLong);
        orderDateText = UiHelper.formatWithRef(getRoot().getContext(),
            orderDateView.getResources().getString(com.dalveno.robiSfa.R.string.cart_order_date_tv),
            orderDateStringL);
      }
    }
    // 0x48 is the loading bit or a full invalidation; 0x60 is the primary-model bit or a full
    // invalidation.
    long loadingFlags = dirtyFlags & 0x48L;
    long primaryModelFlags = dirtyFlags & 0x60L;
    boolean primaryModelCampaignEnabled = false;
    boolean primaryModelAddReturnedItemsEnabled = false;
    // A null primary model leaves both switches false, so all four cards below are passed false.
    if (primaryModelFlags != 0 && primaryModel != null) {
      primaryModelCampaignEnabled = primaryModel.isCampaignEnabled();
      primaryModelAddReturnedItemsEnabled = primaryModel.isAddReturnedItemsEnabled();
    }
    if ((dirtyFlags & 0x45L) != 0) {
      TextViewBindingAdapter.setText(this.inputField, remarksText);
    }
    // The text watcher is attached only on passes after invalidateAll, including the first one
    // started by the constructor, not on every remarks change.
    if ((dirtyFlags & 0x40L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inverseCodeListener);
    }
    if (loadingFlags != 0) {
      // The content layout's visibility follows the loading flag directly through
      // ViewBinder.setVisibleIfTrue.
      ViewBinder.setVisibleIfTrue(this.contentLayout, loading);
    }
    if ((dirtyFlags & 0x46L) != 0) {
      this.customerNameView.setText(customerName);
      this.customerCodeView.setText(customerCode);
      this.productNameView.setText(productName);
      this.productCodeView.setText(productCode);
      this.orderDateView.setText(orderDateText);
      this.marketNameView.setText(marketName);
      // returnTotalView shows the order's remark, and marketView, a parent field, shows the
      // formatted order id.
      this.returnTotalView.setText(remark);
      this.marketView.setText(orderIdText);
    }
    if (primaryModelFlags != 0) {
      // The two cards and the return layout share the add-returned-items switch; returnCard alone
      // follows the campaign switch.
      ViewBinder.setVisibleIfTrue(this.cardOne, primaryModelAddReturnedItemsEnabled);
      ViewBinder.setVisibleIfTrue(this.cardTwo, primaryModelAddReturnedItemsEnabled);
      ViewBinder.setVisibleIfTrue(this.returnLayout, primaryModelAddReturnedItemsEnabled);
      ViewBinder.setVisibleIfTrue(this.returnCard, primaryModelCampaignEnabled);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 64 is inside every mask that executeBindings checks. The next pass therefore refreshes
      // all views and attaches the text watcher again.
      dirtyFlags = 64L;
    }
    requestRebind();
  }
}
