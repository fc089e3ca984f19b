/*
 * Binds an order detail view to a filter view model. It observes the model's order LiveData and
 * copies the order's fields into text views, while four booleans and a search string drive button
 * visibility and one text. Each setter stores its value, sets its own dirty bit, notifies its
 * property id and requests a rebind. executeBindings takes and clears the bits under the lock and
 * runs only the blocks whose masks match. The bits are 0x1 for an order LiveData change, 0x2000
 * for a new view model and 0x8000 for a full invalidation.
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

import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;

import java.util.Calendar;

import app.base.ViewBinder;
import app.order.OrderViewModel;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

public class FenroBexDetailBinding extends FilterFormBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Fixes slots 20 to 31 of the bindings array for these ids; slots 0 to 19 are not listed here.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_product_list, 20);
    sViewsWithIds.put(R.id.tv_title_total_bonus, 21);
    sViewsWithIds.put(R.id.tv_title_total_quantity_with_bonus, 22);
    sViewsWithIds.put(R.id.tv_title_total_price, 23);
    sViewsWithIds.put(R.id.tv_total_price, 24);
    sViewsWithIds.put(R.id.tv_title_total_discount, 25);
    sViewsWithIds.put(R.id.tv_discount_amount, 26);
    sViewsWithIds.put(R.id.tv_total_vat, 27);
    sViewsWithIds.put(R.id.tv_vat_amount, 28);
    sViewsWithIds.put(R.id.total_payable_tv, 29);
    sViewsWithIds.put(R.id.tvTotalVolume, 30);
    sViewsWithIds.put(R.id.chipSharePdf, 31);
  }
  // views
  private final ScrollView svRoot;
  private final TextView tvCustomerName;
  private final LinearLayout llProducts;
  private final TextView tvDeliveryDate;
  private final TextView tvTotalAmount;
  private final CardView cardDiscount;
  private final TextView tvDiscount;
  private final CardView cardVat;
  private final TextView tvOrderCustomerCode;
  private final TextView tvDistributorCode;
  private final TextView tvDistributorName;
  private final TextView tvOrderId;
  private final TextView tvOrderDate;
  private final TextView tvRemarks;

  /**
   * Every bit is set until the constructor's invalidateAll replaces them with 0x8000.
   */
  private long mDirtyFlags = -1L;

  public FenroBexDetailBinding(final DataBindingComponent bindingComponent,
      final View root) {
    // 32 slots, indices 0 through 31, as the casts below use.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }
  private FenroBexDetailBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // One local field, slot 0, for the order LiveData. The views passed up are the ones the base
    // class exposes, among them the three buttons, the chip and the filter texts.
    super(bindingComponent, root, 1
        , (Button) bindings[19]
        , (Button) bindings[17]
        , (Button) bindings[18]
        , (Chip) bindings[31]
        , (TextView) bindings[16]
        , (LinearLayout) bindings[20]
        , (TextView) bindings[29]
        , (TextView) bindings[26]
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        , (TextView) bindings[21]
        , (TextView) bindings[25]
        , (TextView) bindings[23]
        , (TextView) bindings[22]
        , (TextView) bindings[24]
        , (TextView) bindings[27]
        , (TextView) bindings[30]
        , (TextView) bindings[28]
        );
    // views initialize.
    this.applyButton.setTag(null);
    this.resetButton.setTag(null);
    this.closeButton.setTag(null);
    this.filterText1.setTag(null);
    this.svRoot = (ScrollView) bindings[0];
    this.svRoot.setTag(null);
    this.tvCustomerName = (TextView) bindings[10];
    this.tvCustomerName.setTag(null);
    this.llProducts = (LinearLayout) bindings[11];
    this.llProducts.setTag(null);
    this.tvDeliveryDate = (TextView) bindings[12];
    this.tvDeliveryDate.setTag(null);
    this.tvTotalAmount = (TextView) bindings[13];
    this.tvTotalAmount.setTag(null);
    this.cardDiscount = (CardView) bindings[14];
    this.cardDiscount.setTag(null);
    this.tvDiscount = (TextView) bindings[15];
    this.tvDiscount.setTag(null);
    this.cardVat = (CardView) bindings[2];
    this.cardVat.setTag(null);
    this.tvOrderCustomerCode = (TextView) bindings[3];
    this.tvOrderCustomerCode.setTag(null);
    this.tvDistributorCode = (TextView) bindings[4];
    this.tvDistributorCode.setTag(null);
    this.tvDistributorName = (TextView) bindings[5];
    this.tvDistributorName.setTag(null);
    this.tvOrderId = (TextView) bindings[6];
    this.tvOrderId.setTag(null);
    this.tvOrderDate = (TextView) bindings[7];
    this.tvOrderDate.setTag(null);
    this.tvRemarks = (TextView) bindings[9];
    this.tvRemarks.setTag(null);
    this.filterText4.setTag(null);
    this.filterText5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8000 is part of every mask in executeBindings, so the next pass writes every view.
        mDirtyFlags = 0x8000L;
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
  public void setShowDetails(boolean ShowDetails) {
    this.mShowDetails = ShowDetails;
    synchronized(this) {
      // Bit 0x20 affects only applyButton's visibility. 0x100, 0x800 and 0x80 below likewise drive
      // only resetButton, closeButton and filterText5.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }
  @Override
  public void setIsAll(boolean SelectAllVisible) {
    this.mIsAll = SelectAllVisible;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }
  @Override
  public void setIsActive(boolean LoadingState) {
    this.mIsActive = LoadingState;
    synchronized(this) {
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
  }
  @Override
  public void setSearchText(String SearchQuery) {
    this.mSearchText = SearchQuery;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(116);
    super.requestRebind();
  }
  @Override
  public void setFilter(OrderViewModel FilterSelection) {
    this.mFilter = FilterSelection;
    synchronized(this) {
      // 0x2000 falls in both 0xa001 and 0xa000, so a new view model reloads the order fields and
      // the VAT card's visibility.
      mDirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(217);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field; any other id reports no change.
    if (localFieldId != 0) {
      return false;
    }
    return onOrderChanged((LiveData<FenroBexDto>) object, fieldId);
  }
  private boolean onOrderChanged(LiveData<FenroBexDto> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The bits are copied and cleared under the lock, so a setter called during this pass sets a
      // bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // isCancelled holds the showDetails value and only drives applyButton.
    boolean isCancelled = this.mShowDetails;
    String searchText = this.mSearchText;
    boolean isAll = this.mIsAll;
    boolean isActive = this.mIsActive;
    OrderViewModel filter = this.mFilter;
    boolean hasRemarks = false;
    boolean hasOrder = false;
    boolean showVatCard = false;
    String createdByName = null;
    String remarks = null;
    String deliveryDate = null;
    String totalAmountLabel = null;
    String orderIdLabel = null;
    String orderDateLabel = null;
    String marketName = null;
    String distributorName = null;
    String distributorCode = null;
    String customerName = null;
    String customerCode = null;

    // 0xa001 = 0x8000 | 0x2000 | 0x1: this block runs for a full invalidation, a new view model or
    // a change in the order LiveData.
    if ((dirtyFlags & 0xa001L) != 0) {
        if ((dirtyFlags & 0xa000L) != 0) {
          // With no view model this is true and the VAT card is shown; it is false only when the
          // model reports canModifyDelete. If only 0x1 is set, it keeps its default false, but
          // cardVat is written only under the same 0xa000 mask, so that default is never applied.
          showVatCard = !(filter != null && filter.canModifyDelete());
        }

        LiveData<FenroBexDto> orderLiveData = null;
        if (filter != null) {
          orderLiveData = filter.getFenroBexLiveData();
        }
        // Moves observation slot 0 to the current model's order LiveData, or removes it when there
        // is no model, so later order updates call onOrderChanged.
        updateLiveDataRegistration(0, orderLiveData);

        FenroBexDto order = null;
        if (orderLiveData != null) {
          order = orderLiveData.getValue();
        }

        FenroBexDto.MarketDto market = null;
        FenroBexDto.DistributorDto distributor = null;
        FenroBexDto.CustomerDto customer = null;
        FenroBexDto.UserDto orderCreatedBy = null;
        String createdAt = null;
        Long id = null;
        double totalAmount = 0.0;
        // With no order every field stays null and totalAmount stays 0.0, so the labels are built
        // from these empty values.
        if (order != null) {
          remarks = order.getRemarks();
          market = order.getMarket();
          totalAmount = order.getTotalAmount();
          distributor = order.getDistributor();
          customer = order.getCustomer();
          orderCreatedBy = order.getOrderCreatedBy();
          deliveryDate = order.getDeliveryDate();
          createdAt = order.getCreatedAt();
          id = order.getId();
        }
        // svRoot is shown only while an order is present.
        hasOrder = order != null;

        hasRemarks = AppUtils.hasText(remarks);
        String totalAmountText = NumberFormatUtils.formatCurrency(totalAmount);
        Calendar createdDate = DateUtils.parseDateTime(createdAt);
        // safeUnbox turns a null id into 0, so the order id label then shows 0.
        long orderId = ViewDataBinding.safeUnbox(id);

        if (market != null) {
          marketName = market.getName();
        }
        if (distributor != null) {
          distributorName = distributor.getName();
          distributorCode = distributor.getCode();
        }
        if (customer != null) {
          customerName = customer.getName();
          customerCode = customer.getCode();
        }
        if (orderCreatedBy != null) {
          createdByName = orderCreatedBy.getName();
        }

        // Each label is formatted with the root's context and a string resource read through a
        // view's resources: the total amount label, the order id label shown in filterText4 and
        // the order date label.
        Context context = getRoot().getContext();
        Resources resources = this.tvTotalAmount.getResources();
        totalAmountLabel = UiHelper.formatWithRef(context,
            resources.getString(R.string.cart_total_amount), totalAmountText);
        String orderDate = DateUtils.formatDate(createdDate);
        orderIdLabel = UiHelper.formatWithResolved(getRoot().getContext(),
            this.filterText4.getResources().getString(R.string.cart_order_id), orderId);
        orderDateLabel = UiHelper.formatWithRef(getRoot().getContext(),
            this.tvOrderDate.getResources().getString(R.string.cart_order_date_tv), orderDate);
    }
    // Every mask includes 0x8000, so the constructor's invalidateAll writes each of these views
    // once.
    if ((dirtyFlags & 0x8020L) != 0) {
        ViewBinder.setVisibleIfTrue(this.applyButton, isCancelled);
    }
    if ((dirtyFlags & 0x8100L) != 0) {
        ViewBinder.setVisibleIfTrue(this.resetButton, isAll);
    }
    if ((dirtyFlags & 0x8800L) != 0) {
        ViewBinder.setVisibleIfTrue(this.closeButton, isActive);
    }
    // Each view gets the value on its own line. For example, tvOrderCustomerCode shows the
    // customer name, tvOrderId the distributor code and tvRemarks the market name. filterText1,
    // cardDiscount and tvDiscount all follow hasRemarks.
    if ((dirtyFlags & 0xa001L) != 0) {
        ViewBinder.setVisibleIfTrue(this.filterText1, hasRemarks);
        ViewBinder.setResourceText(this.filterText1, remarks);
        ViewBinder.setVisibleIfTrue(this.svRoot, hasOrder);
        this.tvCustomerName.setText(createdByName);
        // Both llProducts' visibility and tvDeliveryDate's text follow the delivery date string.
        ViewBinder.setVisibleIfPresent(this.llProducts, deliveryDate);
        ViewBinder.setFormattedText(this.tvDeliveryDate, deliveryDate);
        this.tvTotalAmount.setText(totalAmountLabel);
        ViewBinder.setVisibleIfTrue(this.cardDiscount, hasRemarks);
        ViewBinder.setVisibleIfTrue(this.tvDiscount, hasRemarks);
        this.tvOrderCustomerCode.setText(customerName);
        this.tvDistributorCode.setText(customerCode);
        this.tvDistributorName.setText(distributorName);
        this.tvOrderId.setText(distributorCode);
        this.tvOrderDate.setText(orderDateLabel);
        this.tvRemarks.setText(marketName);
        this.filterText4.setText(orderIdLabel);
    }
    if ((dirtyFlags & 0xa000L) != 0) {
        ViewBinder.setVisibleIfTrue(this.cardVat, showVatCard);
    }
    // The search text is written only on 0x80 or a full invalidation.
    if ((dirtyFlags & 0x8080L) != 0) {
        this.filterText5.setText(searchText);
    }
  }
}
