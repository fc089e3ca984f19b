package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.retailer.returns.AlviRoEditViewModel;
import app.util2.DateUtils;

import com.dalveno.generic.dto.AlviRoDetailsDTO;

import java.util.Calendar;

public class AbstractAlviRoEditBindingImpl extends AbstractAlviRoEditBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts. Views 10 to 18 have ids but no expressions, so this class
    // never updates them.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvOrderDateTitle, 10);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.ivOrderDate, 11);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.spinner_return_reason, 12);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_add_item, 13);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_quantity, 14);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_returnValue, 15);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.ll_product_list, 16);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_return, 17);
    sViewsWithIds.put(com.dalveno.robiSfa.R.id.btnSubmit, 18);
  }
  // views
  private final LinearLayout mboundView0;
  // two-way binding listeners
  private InverseBindingListener etCommenttextAttrChanged = new InverseBindingListener() {
    // Copies the comment box text into viewModel.getNote(). The view model is read when the event
    // fires, so the listener follows setViewModel without being re-attached.
    @Override
    public void onChange() {
      // Inverse of viewModel.note
      //         is viewModel.getNote().set(callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etComment);
      // localize variables for thread safety
      // viewModel.getNote()
      ObservableField<String> viewModelNoteInt0Get = null;
      // viewModel.getNote() != null
      boolean viewModelNoteJavaLangObjectNull1 = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      AlviRoEditViewModel viewModel = AbstractAlviRoEditBindingImpl.this.viewModel;

      // If the view model or its note field is null, the typed text is not written anywhere.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelNoteInt0Get = viewModel.getNote();

        viewModelNoteJavaLangObjectNull1 = (viewModelNoteInt0Get) != (null);
        if (viewModelNoteJavaLangObjectNull1) {




          viewModelNoteInt0Get.set(callbackArg_0);
        }
      }
    }
  };
  /**
   * Works like the comment listener, but for the reference box and viewModel.getRefId().
   */
  private InverseBindingListener etReferencetextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.refId
      //         is viewModel.getRefId().set(callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etReference);
      // localize variables for thread safety
      // viewModel.getRefId() != null
      boolean viewModelRefIdJavaLangObjectNull1 = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.getRefId()
      ObservableField<String> viewModelRefIdInt0Get = null;
      // viewModel
      AlviRoEditViewModel viewModel = AbstractAlviRoEditBindingImpl.this.viewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelRefIdInt0Get = viewModel.getRefId();

        viewModelRefIdJavaLangObjectNull1 = (viewModelRefIdInt0Get) != (null);
        if (viewModelRefIdJavaLangObjectNull1) {




          viewModelRefIdInt0Get.set(callbackArg_0);
        }
      }
    }
  };
  private long mDirtyFlags = -1L;

  public AbstractAlviRoEditBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private AbstractAlviRoEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed slots, as registered in executeBindings: 0 is the order date LiveData, 1 the
    // refId field and 2 the note field.
    super(bindingComponent, root, 3
        , (android.widget.Button) bindings[18]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[7]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.Spinner) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        );
    this.cardView.setTag(null);
    this.etComment.setTag(null);
    this.etReference.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAddMoreProduct.setTag(null);
    this.tvDateTitle.setTag(null);
    this.tvDiscountTotal.setTag(null);
    this.tvTotal.setTag(null);
    this.tvSubTotal.setTag(null);
    this.tvTotalProducts.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Dirty bits: 0x1 order date, 0x2 refId, 0x4 note, 0x8 view model, 0x10 full refresh. Only
        // 0x10 attaches the text watchers.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeOrderDate((LiveData<Calendar>) object, fieldId);
      case 1 :
        // Slot 1 holds the refId field registered in executeBindings, so this sets 0x2, which
        // refreshes etReference.
        return onChangeViewModelName((ObservableField<String>) object, fieldId);
      case 2 :
        // Slot 2 holds the note field, so this sets 0x4, which refreshes etComment.
        return onChangeViewModelCode((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeOrderDate(LiveData<Calendar> OrderDate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCode(ObservableField<String> ViewModelCode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(AlviRoEditViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // A new view model rebinds everything read from it and moves the three observations onto
        // its fields.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so changes that arrive during binding schedule another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so every branch uses the same view model, even if setViewModel runs
    // meanwhile.
    AlviRoEditViewModel viewModel = this.viewModel;
    String orderDateText = null;
    String viewModelCode = null;
    Boolean returnDetailsApproved = null;
    String distributorAddress = null;
    String distributorName = null;
    String distributorCode = null;
    String customerName = null;
    String customerAddress = null;
    String customerCode = null;
    String viewModelRefIdValue = null;
    String viewModelNoteValue = null;

    // 0x1f covers every bit, so nothing is read unless something is dirty.
    if ((dirtyFlags & 0x1fL) != 0) {

      if ((dirtyFlags & 0x19L) != 0) {
        LiveData<Calendar> OrderDate = null;
        if (viewModel != null) {
          // read viewModel.getReturnDate()
          OrderDate = viewModel.getReturnDate();
        }
        // Moves the slot-0 observation to the current LiveData, or drops it when the view model is
        // null. After that, an old view model's date no longer triggers rebinds.
        updateLiveDataRegistration(0, OrderDate);

        // With no LiveData, the formatter receives null.
        orderDateText = DateUtils.formatLongDateFull(OrderDate != null ? OrderDate.getValue() : null);
      }
      // Return details and code come from plain getters and are not observed. A change inside them
      // shows only after setViewModel or invalidateAll.
      if ((dirtyFlags & 0x18L) != 0) {
        AlviRoDetailsDTO returnDetails = null;
        if (viewModel != null) {
          returnDetails = viewModel.getReturnDetails();
          viewModelCode = viewModel.getReturnCode();
        }

        AlviRoDetailsDTO.DistributorDto distributor = null;
        AlviRoDetailsDTO.CustomerDto customer = null;
        // A null at any level (view model, details, distributor or customer) leaves the matching
        // strings null instead of failing.
        if (returnDetails != null) {
          returnDetailsApproved = returnDetails.isApproved();
          distributor = returnDetails.getDistributor();
          customer = returnDetails.getCustomer();
        }

        if (distributor != null) {
          distributorAddress = distributor.getAddress();
          distributorName = distributor.getName();
          distributorCode = distributor.getCode();
        }

        if (customer != null) {
          customerName = customer.getName();
          customerAddress = customer.getAddress();
          customerCode = customer.getCode();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        ObservableField<String> viewModelRefId = null;
        if (viewModel != null) {
          // read viewModel.getRefId()
          viewModelRefId = viewModel.getRefId();
        }
        updateRegistration(1, viewModelRefId);

        if (viewModelRefId != null) {
          viewModelRefIdValue = viewModelRefId.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        ObservableField<String> viewModelNote = null;
        if (viewModel != null) {
          // read viewModel.getNote()
          viewModelNote = viewModel.getNote();
        }
        updateRegistration(2, viewModelNote);

        if (viewModelNote != null) {
          viewModelNoteValue = viewModelNote.get();
        }
      }
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // The card shows only when the view model's code is non-empty.
      ViewBinder.setVisibleIfNotEmpty(this.cardView, viewModelCode);
      ViewBinder.setApprovalStatus(this.tvAddMoreProduct, returnDetailsApproved);
      ViewBinder.setVisibleText(this.tvDateTitle,
          this.tvDateTitle.getResources().getString(com.dalveno.robiSfa.R.string.return_customer_address_colon),
          customerAddress, false);
      ViewBinder.setNameCodeText(this.tvDiscountTotal,
          this.tvDiscountTotal.getResources().getString(com.dalveno.robiSfa.R.string.return_customer_name_code_tv),
          customerName, customerCode);
      ViewBinder.setVisibleText(this.tvTotal,
          this.tvTotal.getResources().getString(com.dalveno.robiSfa.R.string.return_customer_address_colon),
          distributorAddress, false);
      ViewBinder.setNameCodeText(this.tvSubTotal,
          this.tvSubTotal.getResources().getString(com.dalveno.robiSfa.R.string.return_distributor_name_code_tv),
          distributorName, distributorCode);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      TextViewBindingAdapter.setText(this.etComment, viewModelNoteValue);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Watchers are attached only on a full refresh, once after construction, not on each view
      // model change. The listeners look up the view model when they fire.
      TextViewBindingAdapter.setTextWatcher(this.etComment, null, null, null, this.etCommenttextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.etReference, null, null, null, this.etReferencetextAttrChanged);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      TextViewBindingAdapter.setText(this.etReference, viewModelRefIdValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // tvTotalProducts receives the formatted order date.
      TextViewBindingAdapter.setText(this.tvTotalProducts, orderDateText);
    }
  }
}
