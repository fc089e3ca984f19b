package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ImsListDTO;
import com.dalveno.robiSfa.R;

import app.base.ViewBinder;
import app.util2.DateUtils;

/**
 * Concrete binding for one IMS list row, fed by a single ImsListDTO.
 */
public class ImsListItemBindingImpl extends ImsListItemBinding {
  @Nullable
  private static final IncludedLayouts includes = null;

  /**
   * Only the guideline is found by id, at slot 8. Slots 0 to 7 are the tagged root and text views,
   * giving 9 slots in total.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.guideline, 8);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  // dirty bits: 0x1 item changed, 0x2 full rebind
  private long pendingFlags = -1L;

  /**
   * 9 is the highest slot index (8) plus one.
   */
  public ImsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
  }

  private ImsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order. For example, bindings[7] is nameText and
    // bindings[1] is valueTwo.
    super(bindingComponent, root, 0, (Guideline) bindings[8], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    this.valueOne.setTag(null);
    this.valueTwo.setTag(null);
    this.valueThree.setTag(null);
    this.valueFour.setTag(null);
    this.valueFive.setTag(null);
    this.valueSix.setTag(null);
    setRootTag(root);
    // Forces a full first bind, so the labels appear even before any item is set.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setImsList(@Nullable ImsListDTO ImsList) {
    this.imsList = ImsList;
    // Shares the lock with executeBindings and hasPendingBindings.
    synchronized (this) {
      pendingFlags |= 0x1L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared atomically, so a set arriving mid-bind schedules another pass.
    synchronized (this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    // imsAmount and imsVolume are primitive doubles. A null item therefore shows 0.0 for both.
    double imsListImsAmount = 0.0;
    com.dalveno.generic.dto.ImsListDTO.DistributorDto imsListDistributor = null;
    java.lang.String imsListDistributorName = null;
    java.lang.String imsListSrRoleName = null;
    java.lang.String imsListSrName = null;
    java.lang.Boolean imsListApproved = null;
    com.dalveno.generic.dto.ImsListDTO.SrDto.RoleDto imsListSrRole = null;
    java.lang.String imsListOrderDate = null;
    java.lang.String imsListDeliveryDate = null;
    java.lang.String stringConvertIsoToLongDateImsListOrderDate = null;
    com.dalveno.generic.dto.ImsListDTO.SrDto imsListSr = null;
    double imsListImsVolume = 0.0;
    java.lang.String stringConvertIsoToLongDateImsListDeliveryDate = null;
    ImsListDTO imsList = this.imsList;

    if ((dirtyFlags & 0x3L) != 0) {
      if (imsList != null) {
        // read imsList.imsAmount
        imsListImsAmount = imsList.getImsAmount();
        // read imsList.distributor
        imsListDistributor = imsList.getDistributor();
        // read imsList.orderDate
        imsListOrderDate = imsList.getOrderDate();
        // read imsList.imsVolume
        imsListImsVolume = imsList.getImsVolume();
        // read imsList.deliveryDate
        imsListDeliveryDate = imsList.getDeliveryDate();
        // read imsList.approved
        imsListApproved = imsList.getApproved();
        // read imsList.sr
        imsListSr = imsList.getSr();
      }


      if (imsListDistributor != null) {
        // read imsList.distributor.name
        imsListDistributorName = imsListDistributor.getName();
      }
      // read DateUtils.convertIsoToLongDate(imsList.getOrderDate())
      stringConvertIsoToLongDateImsListOrderDate = DateUtils.convertIsoToLongDate(imsListOrderDate);
      // read DateUtils.convertIsoToLongDate(imsList.getDeliveryDate())
      stringConvertIsoToLongDateImsListDeliveryDate = DateUtils.convertIsoToLongDate(imsListDeliveryDate);
      // Role and name both depend on sr. If sr is null, both stay null.
      if (imsListSr != null) {
        // read imsList.sr.role
        imsListSrRole = imsListSr.getRole();
        // read imsList.sr.name
        imsListSrName = imsListSr.getName();
      }


      // The role name becomes the label for the SR name on the next write.
      if (imsListSrRole != null) {
        // read imsList.sr.role.name
        imsListSrRoleName = imsListSrRole.getName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ViewBinder.setApprovalStatus(this.nameText, imsListApproved);
      // The label is read from resources at bind time, so it follows the current configuration.
      ViewBinder.setLabeledString(this.valueOne, this.valueOne.getResources().getString(R.string.delivery_date_colon), stringConvertIsoToLongDateImsListDeliveryDate);
      ViewBinder.setVisibleText(this.valueTwo, this.valueTwo.getResources().getString(R.string.distributor_colon), imsListDistributorName, false);
      ViewBinder.setLabeledString(this.valueThree, this.valueThree.getResources().getString(R.string.order_date_colon), stringConvertIsoToLongDateImsListOrderDate);
      ViewBinder.setVisibleText(this.valueFour, imsListSrRoleName, imsListSrName, true);
      // Visibility is set before the text. With a null item, the value passed is 0.0.
      ViewBinder.setVisibleIfPresent(this.valueFive, imsListImsAmount);
      ViewBinder.setLabeledAmount(this.valueFive, this.valueFive.getResources().getString(R.string.common_taka_tv), imsListImsAmount);
      ViewBinder.setLabeledAmount(this.valueSix, this.valueSix.getResources().getString(R.string.ims_kg_or_ltr_tv), imsListImsVolume);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The field starts at -1, so a new binding reports pending work.
      if (pendingFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The 0x2 bit alone triggers every read and write in executeBindings.
      pendingFlags = 0x2L;
    }
    requestRebind();
  }
}
