package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;

import app.base.ViewBinder;
import app.model.Site;
import app.order5.FenroBexViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalveno.robiSfa.R;
import app.util2.DateUtils;
import app.util2.UiHelper;

import java.util.Calendar;

/**
 * This class binds the order form widgets.
 * It handles various bindings such as setting text, controlling visibility, and updating views based on user data.
 *
 *
 * Tags:
 * - Binding
 * - DataBinding
 * - UI
 */
public class SpinnerFormBindingImpl extends SpinnerFormBinding {

  /**
   * Dirty bits used below: 0x1 message field, 0x2 order LiveData, 0x4 save-result LiveData, 0x8
   * loading, 0x20 enabled, 0x40 form, 0x80 full rebind. Most view updates test their own bit
   * together with 0x40 and 0x80. Loading (0x88) and enabled (0xa0) leave out 0x40 because they are
   * not read from the form.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includeLayouts = null;

  /**
   * Maps view ids to fixed slots 14 to 37 in the bindings array; slots 0 to 13 are found by tag.
   * These slot numbers must match the casts in the private constructor, or the cast fails or the
   * wrong widget is wired.
   */
  @Nullable
  private static final SparseIntArray viewIdsMap = new SparseIntArray();

  static {
    viewIdsMap.put(R.id.iv_add_product, 14);
    viewIdsMap.put(R.id.tv_add_more_product, 15);
    viewIdsMap.put(R.id.ll_campaign_new, 16);
    viewIdsMap.put(R.id.iv_campaign_ref, 17);
    viewIdsMap.put(R.id.llProducts, 18);
    viewIdsMap.put(R.id.recycler_view, 19);
    viewIdsMap.put(R.id.tv_title_total_bonus, 20);
    viewIdsMap.put(R.id.tv_title_total_quantity_with_bonus, 21);
    viewIdsMap.put(R.id.tv_title_total_price, 22);
    viewIdsMap.put(R.id.tv_total_price, 23);
    viewIdsMap.put(R.id.tv_total_vat, 24);
    viewIdsMap.put(R.id.tv_vat_amount, 25);
    viewIdsMap.put(R.id.tv_sub_total, 26);
    viewIdsMap.put(R.id.tvDiscountTotal, 27);
    viewIdsMap.put(R.id.tvTotalReturn, 28);
    viewIdsMap.put(R.id.tv_total, 29);
    viewIdsMap.put(R.id.ll_transport_mode, 30);
    viewIdsMap.put(R.id.spinner_transport_mode, 31);
    viewIdsMap.put(R.id.ll_credit_option, 32);
    viewIdsMap.put(R.id.spinner_credit_option, 33);
    viewIdsMap.put(R.id.cvComment, 34);
    viewIdsMap.put(R.id.btn_submit, 35);
    viewIdsMap.put(R.id.ll_submit_or_cancel_order, 36);
    viewIdsMap.put(R.id.btn_cancel, 37);
  }

  @NonNull
  private final NestedScrollView scrollView;

  @NonNull
  private final TextView customerNameView;

  @NonNull
  private final LinearLayout sectionLayout;

  @NonNull
  private final TextView customerCodeView;

  @NonNull
  private final TextView distributorNameView;

  @NonNull
  private final TextView distributorCodeView;

  @NonNull
  private final TextView orderDateView;

  @NonNull
  private final TextView marketNameView;

  @NonNull
  private final TextView secondaryTextView;

  @NonNull
  private final CardView cardView;

  /**
   * Inverse binding for the message text box, which copies its text into the form's message field.
   * It does nothing while no form or no message field is set, so edits made then are not stored.
   */
  private InverseBindingListener orderNameListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the edited text back to the form's message field
      String textString = TextViewBindingAdapter.getTextString(inputView);
      //1. Try to set the value to ViewModel
      FenroBexViewModel model = mForm;
      //2. if view model is not null then set variable state
      boolean viewModelVariable = model != null;
      if (viewModelVariable) {
        // 3. Get the observable field
        //4. set value to observable field if observable field is not null
        ObservableField<String> observableMessage = model.getMessage();
        boolean observableMessageVariable = observableMessage != null;
        if (observableMessageVariable) {
          observableMessage.set(textString);
        }
      }
    }
  };

  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 0x80, so pending
   * work is reported from the start.
   */
  private long dirtyFlags = -1L;

  public SpinnerFormBindingImpl(@Nullable
      DataBindingComponent bindingComponent, @NonNull View root) {
    // 38 slots in all: 0 to 13 are tagged views and 14 to 37 come from viewIdsMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, includeLayouts, viewIdsMap));
  }

  private SpinnerFormBindingImpl(@Nullable
      DataBindingComponent bindingComponent, @NonNull View root, @NonNull
      Object[] bindings) {
    // The 3 is the number of observed fields (message, order, save result). It fixes the slots 0
    // to 2 used by onFieldChange and the registration calls.
    super(bindingComponent, root, 3
        , (android.widget.Button) bindings[37], (android.widget.Button) bindings[13], (android.widget.Button) bindings[35], (androidx.constraintlayout.widget.ConstraintLayout) bindings[34], (com.google.android.material.textfield.TextInputEditText) bindings[12], (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[17], (android.widget.LinearLayout) bindings[16], (android.widget.LinearLayout) bindings[10], (androidx.cardview.widget.CardView) bindings[32], (android.widget.LinearLayout) bindings[18], (android.widget.LinearLayout) bindings[36], (android.widget.LinearLayout) bindings[30], (androidx.recyclerview.widget.RecyclerView) bindings[19], (android.widget.Spinner) bindings[33], (android.widget.Spinner) bindings[31], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[29], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[25]);
    // The layout tags only served to locate views; clearing them leaves setTag free for other
    // code.
    this.secondButton.setTag(null);
    this.inputView.setTag(null);
    this.secondLayout.setTag(null);
    this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.customerNameView = (android.widget.TextView) bindings[1];
    this.customerNameView.setTag(null);
    this.sectionLayout = (android.widget.LinearLayout) bindings[11];
    this.sectionLayout.setTag(null);
    this.customerCodeView = (android.widget.TextView) bindings[2];
    this.customerCodeView.setTag(null);
    this.distributorNameView = (android.widget.TextView) bindings[3];
    this.distributorNameView.setTag(null);
    this.distributorCodeView = (android.widget.TextView) bindings[4];
    this.distributorCodeView.setTag(null);
    this.orderDateView = (android.widget.TextView) bindings[5];
    this.orderDateView.setTag(null);
    this.marketNameView = (android.widget.TextView) bindings[7];
    this.marketNameView.setTag(null);
    this.secondaryTextView = (android.widget.TextView) bindings[8];
    this.secondaryTextView.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[9];
    this.cardView.setTag(null);
    this.valueView.setTag(null);
    setRootTag(root);
    // Schedules the first full bind so every view gets its initial values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This replaces the flags rather than ORing them in, because every mask tested in
      // executeBindings includes 0x80.
      dirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot: 0 is the message field, 1 the order, 2 the save
    // result. fieldId 0 means the whole value changed, and other property ids are ignored.
    // Returning true makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onDataChanged((LiveData<Site>) object, fieldId);
      case 2 :
        return onFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onNameChanged(ObservableField<String> Name, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onDataChanged(LiveData<Site> Data, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onFlagChanged(LiveData<Boolean> Flag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Stores the loading flag and requests a rebind.
   *
   * @param loading: the new loading flag.
   */
  @Override
  public void setLoading(@Nullable boolean loading) {
    // executeBindings reads this field directly, so the dirty bit only decides whether the loading
    // view is refreshed.
    this.mLoading = loading;
    synchronized(this) {
      // mark the loading flag as changed
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(54);
    //trigger the change propagation and causes the data binding system to re-evaluate
    // any expressions that depend on the notified property, thereby updating the UI accordingly.
    super.requestRebind();
  }
  @Override
  public void setEnabled(@Nullable boolean enabled) {
    this.mEnabled = enabled;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(169);
    super.requestRebind();
  }
  @Override
  public void setForm(@Nullable FenroBexViewModel form) {
    this.mForm = form;
    synchronized(this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  /**
   * This method is responsible for updating the UI elements with data from the ViewModel.
   * It is called whenever the bound data changes (bindings).
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    String formOrderMessageValue = null;
    // The flags are taken and cleared in one locked step, so a change arriving during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String formOrderCustomerNameCustomerNameValue = null;
    boolean enabledActiveMembers = this.mEnabled;
    String viewModelOrderReferenceFormOrderDate = null;
    Boolean formSaveResultSubmitValue = null;
    boolean flagActiveMembersActiveMembers = false;
    boolean loadingValue = this.mLoading;
    String formOrderMarketMarketName = null;
    FenroBexViewModel formViewModel = this.mForm;
    String formOrderCustomerNameCustomerCode = null;
    Long formOrderIdValue = null;
    String formOrderRemarkValue = null;
    String formOrderDistributorNameValue = null;
    String formOrderDistributorCodeValue = null;
    String formOrderIdText = null;
    String formOrderDateText = null;
    DistributorDTO formOrderDistributor = null;
    Site formOrderValue = null;
    LiveData<Site> formOrderLiveData = null;
    MarketDTO formOrderMarket = null;
    CustomerDTO formOrderCustomerName = null;
    LiveData<Boolean> formSaveResultFlagLiveData = null;
    // 0x88 means loading changed or a full rebind, 0xa0 means enabled changed or a full rebind,
    // and 0xc0 means the form was replaced or a full rebind.
    long flagActiveMembers = dirtyFlags & 0x88L;
    boolean enabledActiveMembersForState = (dirtyFlags & 0xa0L) != 0;
    long getApproved = dirtyFlags & 0xc0L;
    // With a null form, approved stays false, and false is what the card's visibility then
    // receives.
    if (getApproved != 0 && formViewModel != null) {
      // read getApproved
      flagActiveMembersActiveMembers = formViewModel.isCampaignEnabled();
    }

    long viewModelMessage = dirtyFlags & 0xc1L;
    if (viewModelMessage != 0) {
      // read getMessage
      ObservableField<String> observableMessage = null;
      if (formViewModel != null) {
        observableMessage = formViewModel.getMessage();
      }
      // Registering on every pass moves the observer to the current form's field. A null here
      // drops the old registration once the form is cleared.
      updateRegistration(0, observableMessage);

      if (observableMessage != null) {
        // read getMessage.get()
        formOrderMessageValue = observableMessage.get();
      }
    }

    long viewModelOrder = dirtyFlags & 0xc2L;
    if (viewModelOrder != 0) {
      // read getOrder
      if (formViewModel != null) {
        formOrderLiveData = formViewModel.getOrder();
      }
      // Same as the message: slot 1 follows the current form's order, and a null form unregisters
      // it.
      updateLiveDataRegistration(1, formOrderLiveData);

      if (formOrderLiveData != null) {
        // read getOrder.getValue()
        formOrderValue = formOrderLiveData.getValue();
      }

      // When the order is null, every text below resolves to null or to the fallback values.
      final boolean isFormOrderValueNotNull = formOrderValue != null;
      if (isFormOrderValueNotNull) {
        // read getOrder.getValue().getReference()
        viewModelOrderReferenceFormOrderDate = formOrderValue.getReference();
        // read getOrder.getValue().getMarket()
        formOrderMarket = formOrderValue.getMarket();
        // read getOrder.getValue().getId()
        formOrderIdValue = formOrderValue.getId();
        // read getOrder.getValue().getDistributor()
        formOrderDistributor = formOrderValue.getDistributor();
        // read getOrder.getValue().getCustomer()
        formOrderCustomerName = formOrderValue.getCustomer();
        // read getOrder.getValue().getRemark()
        formOrderRemarkValue = formOrderValue.getRemark();
      }

      // The date shown is parsed from the order's reference and then reformatted. With no order,
      // the reference passed here is null.
      Calendar formOrderDateValue = DateUtils.parseDateTime(viewModelOrderReferenceFormOrderDate);
      // A null id unboxes to 0, so an order without an id is shown with id 0.
      long formOrderIdValueLong = ViewDataBinding.safeUnbox(formOrderIdValue);
      boolean isFormOrderMarketNotNull = formOrderMarket != null;
      if (isFormOrderMarketNotNull) {
        // read getOrder.getValue().getMarket().getMarketName()
        formOrderMarketMarketName = formOrderMarket.getMarketName();
      }

      boolean formOrderDistributorNotNull = formOrderDistributor != null;
      if (formOrderDistributorNotNull) {
        // read getOrder.getValue().getDistributor().getName()
        formOrderDistributorNameValue = formOrderDistributor.getName();
        // read getOrder.getValue().getDistributor().getCode()
        formOrderDistributorCodeValue = formOrderDistributor.getCode();
      }

      boolean formOrderCustomerNameNotNull = formOrderCustomerName != null;
      if (formOrderCustomerNameNotNull) {
        // read getOrder.getValue().getCustomer().getCustomerCode()
        formOrderCustomerNameCustomerCode = formOrderCustomerName.getCustomerCode();
        // read getOrder.getValue().getCustomer().getCustomerName()
        formOrderCustomerNameCustomerNameValue = formOrderCustomerName.getCustomerName();
      }

      String formOrderDateFormatted = DateUtils.formatIsoDate(formOrderDateValue);
      // Both texts are built even with no order, from id 0 and the formatted null date.
      formOrderIdText = UiHelper.formatWithResolved(this.getRoot().getContext(),
              this.valueView.getResources().getString(R.string.cart_order_id), formOrderIdValueLong);
      formOrderDateText = UiHelper.formatWithRef(this.getRoot().getContext(), this.orderDateView.getResources().getString(R.string.cart_order_date_tv),
              formOrderDateFormatted);
    }
    long viewModelFlag = dirtyFlags & 0xc4L;
    if (viewModelFlag != 0) {
      // read getSaveResult
      if (formViewModel != null) {
        formSaveResultFlagLiveData = formViewModel.getSaveResult();
      }
      updateLiveDataRegistration(2, formSaveResultFlagLiveData);

      if (formSaveResultFlagLiveData != null) {
        // read getSaveResult.getValue()
        formSaveResultSubmitValue = formSaveResultFlagLiveData.getValue();
      }
    }
    // All reads happen above; the view writes below use only values collected in this pass.
    if ((dirtyFlags & 0xc4L) != 0) {
      ViewBinder.setVisibleIfTrue(this.secondButton, formSaveResultSubmitValue);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      TextViewBindingAdapter.setText(this.inputView, formOrderMessageValue);
    }
    // The watcher is attached only on a full rebind, so it is installed once instead of being
    // added again on every message change.
    if ((dirtyFlags & 0x80L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.inputView, null, null, null, orderNameListener);
    }
    if (flagActiveMembers != 0) {
      ViewBinder.setVisibleIfTrue(this.secondLayout, loadingValue);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      this.customerNameView.setText(formOrderCustomerNameCustomerNameValue);
      this.customerCodeView.setText(formOrderCustomerNameCustomerCode);
      this.distributorNameView.setText(formOrderDistributorNameValue);
      this.distributorCodeView.setText(formOrderDistributorCodeValue);
      this.orderDateView.setText(formOrderDateText);
      this.marketNameView.setText(formOrderMarketMarketName);
      this.secondaryTextView.setText(formOrderRemarkValue);
      this.valueView.setText(formOrderIdText);
    }
    if (enabledActiveMembersForState) {
      ViewBinder.setVisibleIfTrue(this.sectionLayout, enabledActiveMembers);
    }
    if (getApproved != 0) {
      ViewBinder.setVisibleIfTrue(this.cardView, flagActiveMembersActiveMembers);
    }
  }
}
