package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyListDto;
import com.dalveno.robiSfa.R;

import app.base.ViewBinder;

/**
 * Concrete binding for one fridge stock survey row. It maps views from the inflated layout and
 * binds a single FridgeStockSurveyListDto into them.
 */
public class FridgeStockSurveyItemBindingImpl extends FridgeStockSurveyItemBinding {
  @Nullable
  private static final IncludedLayouts includes = null;

  /**
   * Views that have no binding expression are found by id and stored at slots 12 to 18. Slots 0 to
   * 11 hold the views the layout tags for binding, so the array size is 12 + 7 = 19.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.glEnd, 12);
    viewIdMap.put(R.id.tvSurveyDateTitle, 13);
    viewIdMap.put(R.id.tvSalesProjectionTitle, 14);
    viewIdMap.put(R.id.tvQuantityTitle, 15);
    viewIdMap.put(R.id.tvAmountTitle, 16);
    viewIdMap.put(R.id.tvCreatedByTitle, 17);
    viewIdMap.put(R.id.ivImage, 18);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Each group shows or hides a title and its value together.
   */
  @NonNull
  private final Group groupDate;
  @NonNull
  private final Group groupProjection;
  @NonNull
  private final Group groupQuantity;
  @NonNull
  private final Group groupAmount;
  @NonNull
  private final Group groupCreatedBy;
  // dirty bits: 0x1 survey changed, 0x2 full rebind
  private long pendingFlags = -1L;

  /**
   * 19 must equal the highest slot index in viewIdMap (18) plus one.
   */
  public FridgeStockSurveyItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewIdMap));
  }

  private FridgeStockSurveyItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order. For example,
    // bindings[12] (glEnd) comes first and bindings[18] (ivImage) second.
    super(bindingComponent, root, 0, (Guideline) bindings[12], (ImageView) bindings[18], (TextView) bindings[10], (TextView) bindings[16], (TextView) bindings[11], (TextView) bindings[17], (TextView) bindings[9], (TextView) bindings[15], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[7], (TextView) bindings[13]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The layout tags these views so mapBindings can locate them. Once a view is mapped, its tag
    // is cleared.
    this.rootLayout.setTag(null);
    this.groupDate = (Group) bindings[1];
    this.groupDate.setTag(null);
    this.groupProjection = (Group) bindings[2];
    this.groupProjection.setTag(null);
    this.groupQuantity = (Group) bindings[3];
    this.groupQuantity.setTag(null);
    this.groupAmount = (Group) bindings[4];
    this.groupAmount.setTag(null);
    this.groupCreatedBy = (Group) bindings[5];
    this.groupCreatedBy.setTag(null);
    this.labelOne.setTag(null);
    this.labelThree.setTag(null);
    this.labelFive.setTag(null);
    this.labelSeven.setTag(null);
    this.labelEight.setTag(null);
    this.labelTen.setTag(null);
    // Links the root view to this binding so it can be looked up from the view.
    setRootTag(root);
    // Sets the full-rebind bit, so the first pass binds every view even if no survey is ever set.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable local fields (count 0), so there is no change to react to.
    return false;
  }

  @Override
  public void setFridgeStockSurvey(
      @Nullable FridgeStockSurveyListDto FridgeStockSurvey) {
    this.fridgeStockSurvey = FridgeStockSurvey;
    // pendingFlags is also read and cleared in executeBindings, so every access holds the same
    // lock.
    synchronized (this) {
      pendingFlags |= 0x1L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are taken and cleared under the lock. A survey set while binding is running sets a
    // fresh bit and gets its own pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    // These defaults are what the views receive when the survey is null. The text values stay null
    // and the quantity stays 0.
    int totalQuantityInt = 0;
    FridgeStockSurveyListDto.Retailer fridgeStockSurveyRetailer = null;
    String createdByDtoNameString = null;
    java.lang.Double totalAmountDouble = null;
    java.lang.String fridgeStockSurveyRetailerName = null;
    java.lang.Double salesProjectionDouble = null;
    java.lang.String surveyDate = null;
    FridgeStockSurveyListDto.CreatedBy fridgeStockSurveyCreatedBy = null;
    FridgeStockSurveyListDto fridgeStockSurvey = this.fridgeStockSurvey;

    // 0x3 covers both "survey changed" and "full rebind".
    if ((dirtyFlags & 0x3L) != 0) {
      if (fridgeStockSurvey != null) {
        // read fridgeStockSurvey.surveyDate
        surveyDate = fridgeStockSurvey.getSurveyDate();
        // read fridgeStockSurvey.totalAmount
        totalAmountDouble = fridgeStockSurvey.getTotalAmount();
        // read fridgeStockSurvey.salesProjection
        salesProjectionDouble = fridgeStockSurvey.getSalesProjection();
        // read fridgeStockSurvey.totalQuantity
        totalQuantityInt = fridgeStockSurvey.getTotalQuantity();
        // read fridgeStockSurvey.retailer
        fridgeStockSurveyRetailer = fridgeStockSurvey.getRetailer();
        // read fridgeStockSurvey.createdBy
        fridgeStockSurveyCreatedBy = fridgeStockSurvey.getCreatedBy();
      }


      // A null retailer leaves the name null instead of throwing.
      if (fridgeStockSurveyRetailer != null) {
        // read fridgeStockSurvey.retailer.name
        fridgeStockSurveyRetailerName = fridgeStockSurveyRetailer.getName();
      }
      if (fridgeStockSurveyCreatedBy != null) {
        // read fridgeStockSurvey.createdBy.name
        createdByDtoNameString = fridgeStockSurveyCreatedBy.getName();
      }
    }
    // Same mask as the read block, so views are written only when the values above were refreshed.
    if ((dirtyFlags & 0x3L) != 0) {

      ViewBinder.setVisibleIfPresent(this.groupDate, surveyDate);
      ViewBinder.setVisibleIfPresent(this.groupProjection, salesProjectionDouble);
      // totalQuantityInt is a primitive int, so a missing survey passes 0 here, not null.
      ViewBinder.setVisibleIfPresent(this.groupQuantity, totalQuantityInt);
      ViewBinder.setVisibleIfPresent(this.groupAmount, totalAmountDouble);
      // Visibility follows the CreatedBy object, not its name. A CreatedBy with a null name still
      // passes a non-null value.
      ViewBinder.setVisibleIfPresent(this.groupCreatedBy, fridgeStockSurveyCreatedBy);
      ViewBinder.setAmountWithCurrency(this.labelOne, totalAmountDouble);
      ViewBinder.setResourceText(this.labelThree, createdByDtoNameString);
      ViewBinder.setCountText(this.labelFive, totalQuantityInt);
      ViewBinder.setResourceText(this.labelSeven, fridgeStockSurveyRetailerName);
      ViewBinder.setAmountWithCurrency(this.labelEight, salesProjectionDouble);
      ViewBinder.setFormattedText(this.labelTen, surveyDate);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // A new instance starts at -1 (every bit set), so it reports pending work before its first
      // bind.
      if (pendingFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This is an assignment, not an OR. The 0x2 bit alone already forces every view to rebind.
      pendingFlags = 0x2L;
    }
    requestRebind();
  }
}
