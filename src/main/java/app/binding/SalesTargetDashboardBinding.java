/*
 * Binds a sales dashboard layout of cards, labelled counts, amounts and five included bar charts
 * to a DashboardViewModel using androidx data binding. Twelve LiveData sources each own one bit of
 * dirtyFlags, from 0x1 to 0x800. The view model owns 0x1000 and a full refresh owns 0x2000.
 * Observers, setViewModel and invalidateAll set bits and request a rebind. executeBindings then
 * takes and clears the bits, reads only the sources whose bits are set, and writes only the views
 * that depend on them. Card visibility comes from boolean getters on the view model and is
 * recomputed only when the model is set or everything is invalidated. Invalidation, pending
 * checks, lifecycle owner and execution are forwarded to the nested chart bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import com.dalveno.generic.dto.CustomerVisitSummaryDTO;
import com.dalveno.generic.dto.DailyCountDTO;
import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;
import com.dalveno.robiSfa.R;
import dashboard2.DashboardViewModel;
import app.dashboard.filter.DateFilter;
import app.util2.NumberFormatUtils;

import java.util.Calendar;

/**
 * The superclass receives the scroll view, the logo image and the ten fragment containers through
 * its constructor. This class keeps the remaining views and all dirty-bit state.
 */
public class SalesTargetDashboardBinding extends FragmentContainersBinding {

  /**
   * Sized 74 to match the slot array that mapBindings fills. Each include puts a
   * bar_chart_dashboard_layout binding into one slot from 59 to 63, nested inside a parent view at
   * slot 4, 7, 12, 15 or 20.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Views found by resource id rather than by layout tag. The ten fragment containers go to slots
   * 64 to 73, which the constructor hands to the superclass.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(74);
    // Slot 59 becomes visitedSummaryChart inside totalLayout (slot 4). The calls below pair 7 with
    // 60 (summaryChart), 12 with 61 (visitedChart), 15 with 62 (orderedChart) and 20 with 63
    // (countChart).
    sIncludes.setIncludes(
        4,
        new String[]{"bar_chart_dashboard_layout"},
        new int[]{59},
        new int[]{R.layout.bar_chart_dashboard_layout});
    sIncludes.setIncludes(
        7,
        new String[]{"bar_chart_dashboard_layout"},
        new int[]{60},
        new int[]{R.layout.bar_chart_dashboard_layout});
    sIncludes.setIncludes(
        12,
        new String[]{"bar_chart_dashboard_layout"},
        new int[]{61},
        new int[]{R.layout.bar_chart_dashboard_layout});
    sIncludes.setIncludes(
        15,
        new String[]{"bar_chart_dashboard_layout"},
        new int[]{62},
        new int[]{R.layout.bar_chart_dashboard_layout});
    sIncludes.setIncludes(
        20,
        new String[]{"bar_chart_dashboard_layout"},
        new int[]{63},
        new int[]{R.layout.bar_chart_dashboard_layout});
    sViewsWithIds = new SparseIntArray();
    // The superclass constructor call reads these exact slot numbers, so an id moved to another
    // slot here must also move there.
    sViewsWithIds.put(R.id.primary_sales_target_achievement_fragment_container, 64);
    sViewsWithIds.put(R.id.secondary_sales_target_achievement_fragment_container, 65);
    sViewsWithIds.put(R.id.dealer_sales_target_achievement_fragment_container, 66);
    sViewsWithIds.put(R.id.sales_target_fragment_container, 67);
    sViewsWithIds.put(R.id.product_target_fragment_container, 68);
    sViewsWithIds.put(R.id.misc_target_fragment_container, 69);
    sViewsWithIds.put(R.id.misc_product_line_fragment_container, 70);
    sViewsWithIds.put(R.id.misc_product_group_fragment_container, 71);
    sViewsWithIds.put(R.id.misc_product_type_fragment_container, 72);
    sViewsWithIds.put(R.id.misc_product_brand_fragment_container, 73);
  }

  // views
  @NonNull private final TextView dateText;
  /**
   * Shown from getDistributorVisitSummary. Likewise, visitedCard follows getAttendedCount and
   * newDistributorCard follows getCustomerVisitSummary, so card names do not decide which flag
   * drives them.
   */
  @NonNull private final CardView dateCard;
  @NonNull private final TextView newDistributorText;
  @NonNull private final LinearLayout newDistributorLayout;
  /**
   * Nested chart binding for the distributor visited ratio. It gets its value through
   * setDoubleValue and runs its own pending work from executeBindings.
   */
  @NonNull private final BarChartDashboardLayoutBinding visitedChart;
  @NonNull private final TextView visitedCountText;
  @NonNull private final TextView visitedTotalText;
  @NonNull private final LinearLayout visitedLayout;
  @NonNull private final BarChartDashboardLayoutBinding orderedChart;
  @NonNull private final TextView orderedCountText;
  @NonNull private final TextView orderedTotalText;
  @NonNull private final CardView visitedCard;
  @NonNull private final CardView newDistributorCard;
  @NonNull private final LinearLayout targetLayout;
  @NonNull private final BarChartDashboardLayoutBinding countChart;
  @NonNull private final TextView countCountText;
  @NonNull private final TextView countTotalText;
  @NonNull private final CardView paymentCard;
  @NonNull private final TextView orderLabelText;
  @NonNull private final TextView invoiceLabelText;
  @NonNull private final TextView paymentLabelText;
  @NonNull private final CardView invoiceCard;
  @NonNull private final TextView orderAmountText;
  @NonNull private final TextView countBlockOrderedAmountText;
  @NonNull private final TextView newCustomerText;
  @NonNull private final TextView summaryOrderedAmountText;
  @NonNull private final TextView orderInvoicedAmountText;
  @NonNull private final TextView countInvoicedAmountText;
  @NonNull private final TextView summaryInvoicedAmountText;
  @NonNull private final TextView orderPaymentAmountText;
  @NonNull private final TextView countPaymentAmountText;
  @NonNull private final TextView summaryPaymentAmountText;
  @NonNull private final CardView hiddenCard;
  @NonNull private final TextView orderAmountLabelText;
  @NonNull private final CardView totalCard;
  @NonNull private final LinearLayout totalLayout;
  @NonNull private final TextView orderedAmountTotalText;
  @NonNull private final BarChartDashboardLayoutBinding visitedSummaryChart;
  @NonNull private final TextView paymentOrderedText;
  @NonNull private final TextView paymentSummaryOrderedText;
  @NonNull private final TextView invoicedTotalText;
  @NonNull private final TextView paymentInvoicedText;
  @NonNull private final TextView summaryInvoicedText;
  @NonNull private final TextView summaryPaymentText;
  @NonNull private final TextView paymentPaymentText;
  @NonNull private final TextView summaryPaymentAmountLabelText;
  /**
   * Shown by the primary target chain in executeBindings. orderCard follows the secondary chain,
   * visitedSummaryCard the dealer chain, newCustomerCard userTarget, newDistributorSummaryCard
   * userProductTarget and invoiceSummaryCard userJalnoLix.
   */
  @NonNull private final CardView summaryCard;
  @NonNull private final TextView totalVisitedCountText;
  @NonNull private final CardView orderCard;
  @NonNull private final CardView visitedSummaryCard;
  @NonNull private final CardView newCustomerCard;
  @NonNull private final CardView newDistributorSummaryCard;
  @NonNull private final CardView invoiceSummaryCard;
  @NonNull private final CardView orderSummaryCard;
  @NonNull private final CardView countCard;
  @NonNull private final CardView newRetailerCard;
  @NonNull private final CardView newDealerCard;
  @NonNull private final TextView summaryTotalText;
  @NonNull private final LinearLayout summaryLayout;
  @NonNull private final BarChartDashboardLayoutBinding summaryChart;
  @NonNull private final TextView summaryCountText;
  @NonNull private final TextView summaryTotalCountText;
  /**
   * Pending-change bits. 0x1 to 0x800 are LiveData slots 0 to 11, 0x1000 is the view model and
   * 0x2000 is a full refresh. The field starts as all ones, but the constructor's invalidateAll
   * replaces it with 0x2000 before any pass runs. Every access in the methods below is inside
   * synchronized (this).
   */
  private long dirtyFlags = -1;

  /**
   * mapBindings walks root and fills a 74-slot array with tagged views, the five include bindings
   * and the id-mapped containers. The private constructor then unpacks that array.
   */
  public SalesTargetDashboardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
  }

  /**
   * Each cast must match the view type the layout places at that slot, or a ClassCastException is
   * thrown during construction.
   */
  private SalesTargetDashboardBinding(
      DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // 12 equals the number of LiveData slots, ids 0 to 11, that executeBindings registers and
    // onFieldChange dispatches on. The remaining arguments are the superclass views, taken from
    // their slots.
    super(
        bindingComponent,
        root,
        12,
        (FragmentContainerView) bindings[66],
        (ImageView) bindings[19],
        (FragmentContainerView) bindings[73],
        (FragmentContainerView) bindings[71],
        (FragmentContainerView) bindings[70],
        (FragmentContainerView) bindings[72],
        (FragmentContainerView) bindings[69],
        (NestedScrollView) bindings[0],
        (FragmentContainerView) bindings[64],
        (FragmentContainerView) bindings[68],
        (FragmentContainerView) bindings[67],
        (FragmentContainerView) bindings[65]);
    // Each setTag(null) clears the tag that mapBindings used to find that view, so the tag is free
    // once binding is set up.
    this.logoView.setTag(null);
    this.dateText = (TextView) bindings[1];
    this.dateText.setTag(null);
    this.dateCard = (CardView) bindings[10];
    this.dateCard.setTag(null);
    this.newDistributorText = (TextView) bindings[11];
    this.newDistributorText.setTag(null);
    this.newDistributorLayout = (LinearLayout) bindings[12];
    this.newDistributorLayout.setTag(null);
    this.visitedChart = (BarChartDashboardLayoutBinding) bindings[61];
    // Links the chart binding to this parent. The overrides below still forward invalidation,
    // lifecycle and execution to each chart explicitly.
    setContainedBinding(this.visitedChart);
    this.visitedCountText = (TextView) bindings[13];
    this.visitedCountText.setTag(null);
    this.visitedTotalText = (TextView) bindings[14];
    this.visitedTotalText.setTag(null);
    this.visitedLayout = (LinearLayout) bindings[15];
    this.visitedLayout.setTag(null);
    this.orderedChart = (BarChartDashboardLayoutBinding) bindings[62];
    setContainedBinding(this.orderedChart);
    this.orderedCountText = (TextView) bindings[16];
    this.orderedCountText.setTag(null);
    this.orderedTotalText = (TextView) bindings[17];
    this.orderedTotalText.setTag(null);
    this.visitedCard = (CardView) bindings[18];
    this.visitedCard.setTag(null);
    this.newDistributorCard = (CardView) bindings[2];
    this.newDistributorCard.setTag(null);
    this.targetLayout = (LinearLayout) bindings[20];
    this.targetLayout.setTag(null);
    this.countChart = (BarChartDashboardLayoutBinding) bindings[63];
    setContainedBinding(this.countChart);
    this.countCountText = (TextView) bindings[21];
    this.countCountText.setTag(null);
    this.countTotalText = (TextView) bindings[22];
    this.countTotalText.setTag(null);
    this.paymentCard = (CardView) bindings[23];
    this.paymentCard.setTag(null);
    this.orderLabelText = (TextView) bindings[24];
    this.orderLabelText.setTag(null);
    this.invoiceLabelText = (TextView) bindings[25];
    this.invoiceLabelText.setTag(null);
    this.paymentLabelText = (TextView) bindings[26];
    this.paymentLabelText.setTag(null);
    this.invoiceCard = (CardView) bindings[27];
    this.invoiceCard.setTag(null);
    this.orderAmountText = (TextView) bindings[28];
    this.orderAmountText.setTag(null);
    this.countBlockOrderedAmountText = (TextView) bindings[29];
    this.countBlockOrderedAmountText.setTag(null);
    this.newCustomerText = (TextView) bindings[3];
    this.newCustomerText.setTag(null);
    this.summaryOrderedAmountText = (TextView) bindings[30];
    this.summaryOrderedAmountText.setTag(null);
    this.orderInvoicedAmountText = (TextView) bindings[31];
    this.orderInvoicedAmountText.setTag(null);
    this.countInvoicedAmountText = (TextView) bindings[32];
    this.countInvoicedAmountText.setTag(null);
    this.summaryInvoicedAmountText = (TextView) bindings[33];
    this.summaryInvoicedAmountText.setTag(null);
    this.orderPaymentAmountText = (TextView) bindings[34];
    this.orderPaymentAmountText.setTag(null);
    this.countPaymentAmountText = (TextView) bindings[35];
    this.countPaymentAmountText.setTag(null);
    this.summaryPaymentAmountText = (TextView) bindings[36];
    this.summaryPaymentAmountText.setTag(null);
    this.hiddenCard = (CardView) bindings[37];
    this.hiddenCard.setTag(null);
    this.orderAmountLabelText = (TextView) bindings[38];
    this.orderAmountLabelText.setTag(null);
    this.totalCard = (CardView) bindings[39];
    this.totalCard.setTag(null);
    this.totalLayout = (LinearLayout) bindings[4];
    this.totalLayout.setTag(null);
    this.orderedAmountTotalText = (TextView) bindings[40];
    this.orderedAmountTotalText.setTag(null);
    this.visitedSummaryChart = (BarChartDashboardLayoutBinding) bindings[59];
    setContainedBinding(this.visitedSummaryChart);
    this.paymentOrderedText = (TextView) bindings[41];
    this.paymentOrderedText.setTag(null);
    this.paymentSummaryOrderedText = (TextView) bindings[42];
    this.paymentSummaryOrderedText.setTag(null);
    this.invoicedTotalText = (TextView) bindings[43];
    this.invoicedTotalText.setTag(null);
    this.paymentInvoicedText = (TextView) bindings[44];
    this.paymentInvoicedText.setTag(null);
    this.summaryInvoicedText = (TextView) bindings[45];
    this.summaryInvoicedText.setTag(null);
    this.summaryPaymentText = (TextView) bindings[46];
    this.summaryPaymentText.setTag(null);
    this.paymentPaymentText = (TextView) bindings[47];
    this.paymentPaymentText.setTag(null);
    this.summaryPaymentAmountLabelText = (TextView) bindings[48];
    this.summaryPaymentAmountLabelText.setTag(null);
    this.summaryCard = (CardView) bindings[49];
    this.summaryCard.setTag(null);
    this.totalVisitedCountText = (TextView) bindings[5];
    this.totalVisitedCountText.setTag(null);
    this.orderCard = (CardView) bindings[50];
    this.orderCard.setTag(null);
    this.visitedSummaryCard = (CardView) bindings[51];
    this.visitedSummaryCard.setTag(null);
    this.newCustomerCard = (CardView) bindings[52];
    this.newCustomerCard.setTag(null);
    this.newDistributorSummaryCard = (CardView) bindings[53];
    this.newDistributorSummaryCard.setTag(null);
    this.invoiceSummaryCard = (CardView) bindings[54];
    this.invoiceSummaryCard.setTag(null);
    this.orderSummaryCard = (CardView) bindings[55];
    this.orderSummaryCard.setTag(null);
    this.countCard = (CardView) bindings[56];
    this.countCard.setTag(null);
    this.newRetailerCard = (CardView) bindings[57];
    this.newRetailerCard.setTag(null);
    this.newDealerCard = (CardView) bindings[58];
    this.newDealerCard.setTag(null);
    this.summaryTotalText = (TextView) bindings[6];
    this.summaryTotalText.setTag(null);
    this.summaryLayout = (LinearLayout) bindings[7];
    this.summaryLayout.setTag(null);
    this.summaryChart = (BarChartDashboardLayoutBinding) bindings[60];
    setContainedBinding(this.summaryChart);
    this.summaryCountText = (TextView) bindings[8];
    this.summaryCountText.setTag(null);
    this.summaryTotalCountText = (TextView) bindings[9];
    this.summaryTotalCountText.setTag(null);
    this.scrollView.setTag(null);
    // Associates root with this binding so the binding can be looked up from the view.
    setRootTag(root);
    // Schedules the first full pass. Until it runs, hasPendingBindings reports true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 8192L;
    }
    visitedSummaryChart.invalidateAll();
    summaryChart.invalidateAll();
    visitedChart.invalidateAll();
    orderedChart.invalidateAll();
    countChart.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (visitedSummaryChart.hasPendingBindings()) {
      return true;
    }
    if (summaryChart.hasPendingBindings()) {
      return true;
    }
    if (visitedChart.hasPendingBindings()) {
      return true;
    }
    if (orderedChart.hasPendingBindings()) {
      return true;
    }
    if (countChart.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    visitedSummaryChart.setLifecycleOwner(lifecycleOwner);
    summaryChart.setLifecycleOwner(lifecycleOwner);
    visitedChart.setLifecycleOwner(lifecycleOwner);
    orderedChart.setLifecycleOwner(lifecycleOwner);
    countChart.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Handler for slot 0. Bit 0x1 makes the next pass re-read getDailyCount and redraw countChart
   * with its count and total labels. Only fieldId 0 counts as a change; any other id returns false
   * and leaves the flags alone.
   */
  private boolean onDailyCountChanged(LiveData<DailyCountDTO> LiveData, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            dirtyFlags |= 0x1L;
          }
          return true;
        }
    }
    return false;
  }

  /**
   * Handler for slot 4. Bit 0x10 re-reads getProductTypeOrderPayment and rewrites
   * paymentSummaryOrderedText, summaryInvoicedText and summaryPaymentAmountLabelText.
   */
  private boolean onPaymentSummaryChanged(
      LiveData<DailyOrderPaymentInfoDTO> LiveData, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            dirtyFlags |= 0x10L;
          }
          return true;
        }
    }
    return false;
  }

  /**
   * Handler for slot 5. Bit 0x20 re-reads getProductLineOrderPayment and rewrites
   * paymentOrderedText, paymentInvoicedText and paymentPaymentText.
   */
  private boolean onOrderSummaryChanged(LiveData<DailyOrderPaymentInfoDTO> LiveData, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            dirtyFlags |= 0x20L;
          }
          return true;
        }
    }
    return false;
  }

  /**
   * Handler for slot 6. Bit 0x40 re-reads getProductGroupOrderPayment and rewrites
   * orderedAmountTotalText, invoicedTotalText and summaryPaymentText.
   */
  private boolean onTotalSummaryChanged(LiveData<DailyOrderPaymentInfoDTO> LiveData, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            dirtyFlags |= 0x40L;
          }
          return true;
        }
    }
    return false;
  }

  /**
   * Handler for slot 10. Bit 0x400 re-reads getCustomerVisitSummaryData and redraws
   * visitedSummaryChart, summaryChart and their four count labels.
   */
  private boolean onVisitSummaryChanged(LiveData<CustomerVisitSummaryDTO> LiveData, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            dirtyFlags |= 0x400L;
          }
          return true;
        }
    }
    return false;
  }

  /**
   * Handler for slot 1. Bit 0x2 re-reads getProductOrderPayment and rewrites orderAmountLabelText
   * only.
   */
  private boolean onOrderedAmountChanged(
      LiveData<DailyOrderPaymentInfoDTO> LiveData, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            dirtyFlags |= 0x2L;
          }
          return true;
        }
    }
    return false;
  }

  /**
   * Handler for slot 8. Bit 0x100 re-reads getMarketOrderPayment and rewrites the three summary
   * amount texts.
   */
  private boolean onInvoiceSummaryChanged(LiveData<DailyOrderPaymentInfoDTO> LiveData, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            dirtyFlags |= 0x100L;
          }
          return true;
        }
    }
    return false;
  }

  /**
   * Handler for slot 3. Bit 0x8 re-reads getDistributorOrderPayment and rewrites the three
   * count-block amount texts.
   */
  private boolean onPaymentTotalChanged(
      LiveData<DailyOrderPaymentInfoDTO> LiveData, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            dirtyFlags |= 0x8L;
          }
          return true;
        }
    }
    return false;
  }

  /**
   * Handler for slot 11. Bit 0x800 re-reads getCustomerOrderPayment and rewrites both the three
   * labelled currency strings and the three order decimal texts.
   */
  private boolean onInvoicedTotalChanged(
      LiveData<DailyOrderPaymentInfoDTO> LiveData, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            dirtyFlags |= 0x800L;
          }
          return true;
        }
    }
    return false;
  }

  /**
   * Handler for slot 7. Bit 0x80 re-reads getDistributorVisitSummaryData and redraws visitedChart,
   * orderedChart and their four count labels.
   */
  private boolean onVisitedSummaryChanged(LiveData<CustomerVisitSummaryDTO> LiveData, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            dirtyFlags |= 0x80L;
          }
          return true;
        }
    }
    return false;
  }

  /**
   * Handler for slot 9. Bit 0x200 re-reads getCustomerVisitCountData and rewrites newCustomerText.
   */
  private boolean onNewCustomerCountChanged(LiveData<Integer> LiveData, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            dirtyFlags |= 0x200L;
          }
          return true;
        }
    }
    return false;
  }

  /**
   * Handler for slot 2. Bit 0x4 re-reads getDistributorVisitCountData and rewrites
   * newDistributorText.
   */
  private boolean onTotalCountChanged(LiveData<Integer> LiveData, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            dirtyFlags |= 0x4L;
          }
          return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onDailyCountChanged((LiveData<DailyCountDTO>) object, fieldId);
      case 1:
        return onOrderedAmountChanged((LiveData<DailyOrderPaymentInfoDTO>) object, fieldId);
      case 2:
        return onTotalCountChanged((LiveData<Integer>) object, fieldId);
      case 3:
        return onPaymentTotalChanged((LiveData<DailyOrderPaymentInfoDTO>) object, fieldId);
      case 4:
        return onPaymentSummaryChanged((LiveData<DailyOrderPaymentInfoDTO>) object, fieldId);
      case 5:
        return onOrderSummaryChanged((LiveData<DailyOrderPaymentInfoDTO>) object, fieldId);
      case 6:
        return onTotalSummaryChanged((LiveData<DailyOrderPaymentInfoDTO>) object, fieldId);
      case 7:
        return onVisitedSummaryChanged((LiveData<CustomerVisitSummaryDTO>) object, fieldId);
      case 8:
        return onInvoiceSummaryChanged((LiveData<DailyOrderPaymentInfoDTO>) object, fieldId);
      case 9:
        return onNewCustomerCountChanged((LiveData<Integer>) object, fieldId);
      case 10:
        return onVisitSummaryChanged((LiveData<CustomerVisitSummaryDTO>) object, fieldId);
      case 11:
        return onInvoicedTotalChanged((LiveData<DailyOrderPaymentInfoDTO>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable DashboardViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x1000L;
    }
    // Notifies property-change listeners on this binding before the rebind is scheduled, so they
    // see the new model already stored.
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // This local copy shadows the field. The branch bits from 0x4000 upward are added only to this
    // copy and never reach the field.
    long dirtyFlags;
    // Taking and zeroing the flags together means a change arriving while this pass runs sets a
    // fresh bit for a later pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DashboardViewModel viewModel = this.mViewModel;
    // The 0x3000 bits mean the model changed or everything was invalidated. Only then are the
    // visibility getters and the filter date read.
    long viewModelDirty = dirtyFlags & 0x3000L;
    if (viewModelDirty != 0 && viewModelDirty != 0) {
      dirtyFlags |= 0x400000L;
    }
    // Defaults for every derived value. A skipped section leaves its value at null, 0.0 or false,
    // and the matching view write below is skipped too because it tests the same mask.
    double dailyCountRatio = 0.0;
    double distributorVisitedRatio = 0.0;
    double distributorOrderedRatio = 0.0;
    double customerVisitedRatio = 0.0;
    double customerOrderedRatio = 0.0;
    Integer dailyCount = null;
    Integer dailyTotal = null;
    Integer newDistributorCountValue = null;
    Integer newCustomerCountValue = null;
    Integer distributorVisitedCount = null;
    Integer distributorOrderedCount = null;
    Integer distributorTotalCount = null;
    Integer customerVisitedCount = null;
    Integer customerOrderedCount = null;
    Integer customerTotalCount = null;
    Calendar filterDate = null;
    String productOrderAmountText = null;
    Double distributorOrderedAmount = null;
    Double distributorInvoicedAmount = null;
    Double distributorPaymentAmount = null;
    Double productTypeOrderedAmount = null;
    Double productTypeInvoicedAmount = null;
    Double productTypePaymentAmount = null;
    Double productLineOrderedAmount = null;
    Double productLineInvoicedAmount = null;
    Double productLinePaymentAmount = null;
    Double productGroupOrderedAmount = null;
    Double productGroupInvoicedAmount = null;
    Double productGroupPaymentAmount = null;
    Double marketOrderedAmount = null;
    Double marketInvoicedAmount = null;
    Double marketPaymentAmount = null;
    Double customerOrderedAmount = null;
    Double customerInvoicedAmount = null;
    Double customerPaymentAmount = null;
    String orderedAmountAsString = null;
    String invoicedAmountAsString = null;
    String paymentAmountAsString = null;
    boolean productTypeTarget = false;
    boolean productBrandTarget = false;
    boolean productLineTarget = false;
    boolean customerOrderInvoicePayment = false;
    boolean customerVisitSummary = false;
    boolean attendedCount = false;
    boolean newDistributorCount = false;
    boolean orderInvoicePaymentCompare = false;
    boolean userJalnoLix = false;
    boolean productOrderInvoicePaymentCompare = false;
    boolean secondaryTargetAchievement = false;
    boolean locationBoolean = false;
    boolean productGroupTarget = false;
    boolean userTarget = false;
    boolean dealerTargetAchievement = false;
    boolean newCustomerCount = false;
    boolean distributorVisitSummary = false;
    boolean userProductTarget = false;
    boolean primaryTargetAchievement = false;

    // 0x3fff covers all fourteen low bits. Every write below tests a mask inside it, so with none
    // set no source is read and no view is touched; only the charts' own pending work runs.
    if ((dirtyFlags & 0x3fffL) != 0) {

      if ((dirtyFlags & 0x3001L) != 0) {

        // read viewModel.dailyCount
        LiveData<DailyCountDTO> dailyCountDTOLiveData =
            viewModel != null ? viewModel.getDailyCount() : null;
        // Observes this LiveData under slot 0 in place of any earlier one, so later changes reach
        // onFieldChange. A null LiveData clears the slot.
        updateLiveDataRegistration(0, dailyCountDTOLiveData);
        DailyCountDTO dailyCountDTO =
            dailyCountDTOLiveData != null ? dailyCountDTOLiveData.getValue() : null;
        if (dailyCountDTO != null) {
          dailyTotal = dailyCountDTO.getTotal();
          dailyCount = dailyCountDTO.getCount();
        }
        // safeUnbox turns a null Integer into 0. The cast makes the division floating-point: count
        // 3 and total 12 give 0.25. A total of 0 gives NaN for a count of 0 and Infinity
        // otherwise, and that value goes to countChart unchanged.
        int dailyTotalValue = safeUnbox(dailyTotal);
        dailyCountRatio = (double) safeUnbox(dailyCount) / dailyTotalValue;
      }
      // With a null model every flag here stays false and filter stays null, so all cards bound in
      // the visibility block receive false.
      long filterDirty = dirtyFlags & 0x3000L;
      if (filterDirty != 0) {
        DateFilter filter = null;
        if (viewModel != null) {
          productTypeTarget = viewModel.getTargetAchievementOfProductType();
          productBrandTarget = viewModel.getTargetAchievementOfProductBrand();
          productLineTarget = viewModel.getTargetAchievementOfProductLine();
          customerOrderInvoicePayment = viewModel.getDistributorOrderInvoicePayment();
          customerVisitSummary = viewModel.getCustomerVisitSummary();
          attendedCount = viewModel.getAttendedCount();
          newDistributorCount = viewModel.getNewDistributorCount();
          orderInvoicePaymentCompare = viewModel.getDistributorOrderInvoicePaymentCompare();
          userJalnoLix = viewModel.getUserJalnoLixAndAchievement();
          productOrderInvoicePaymentCompare = viewModel.getCustomerOrderInvoicePaymentCompare();
          secondaryTargetAchievement = viewModel.getMarketProductGroupWiseSecondaryTargetAchievement();
          locationBoolean = viewModel.getLocation();
          productGroupTarget = viewModel.getTargetAchievementOfProductGroup();
          userTarget = viewModel.getUserTargetAndAchievement();
          dealerTargetAchievement = viewModel.getMarketProductGroupWiseDealerTargetAchievement();
          filter = viewModel.getFilter();
          newCustomerCount = viewModel.getNewCustomerCount();
          distributorVisitSummary = viewModel.getDistributorVisitSummary();
          userProductTarget = viewModel.getUserProductTargetAndAchievement();
          primaryTargetAchievement = viewModel.getMarketProductGroupWisePrimaryTargetAchievement();
        }
        // Each flag records its branch in a pair of bits on the local copy. The "false" bit tells
        // the code after this block to ask the market-wise getter; the "true" bit means the
        // user-level flag already decides. For userJalnoLix, 0x4000000 leads to
        // getMiscSalesTarget() and 0x8000000 skips it. The other "false" bits are 0x10000
        // secondary, 0x100000000 userTarget, 0x4000 dealer, 0x1000000 userProduct and 0x100000
        // primary.
        if (filterDirty != 0) {
          if (userJalnoLix) {
            dirtyFlags |= 0x8000000L;
          } else {
            dirtyFlags |= 0x4000000L;
          }
        }
        // These repeat the 0x3000 test on the updated copy. The bits just added lie outside
        // 0x3000, so each test has the same result as filterDirty.
        if ((dirtyFlags & 0x3000L) != 0) {
          if (secondaryTargetAchievement) {
            dirtyFlags |= 0x20000L;
          } else {
            dirtyFlags |= 0x10000L;
          }
        }
        if ((dirtyFlags & 0x3000L) != 0) {
          if (userTarget) {
            dirtyFlags |= 0x200000000L;
          } else {
            dirtyFlags |= 0x100000000L;
          }
        }
        if ((dirtyFlags & 0x3000L) != 0) {
          if (dealerTargetAchievement) {
            dirtyFlags |= 0x8000L;
          } else {
            dirtyFlags |= 0x4000L;
          }
        }
        if ((dirtyFlags & 0x3000L) != 0) {
          if (userProductTarget) {
            dirtyFlags |= 0x2000000L;
          } else {
            dirtyFlags |= 0x1000000L;
          }
        }
        if ((dirtyFlags & 0x3000L) != 0) {
          if (primaryTargetAchievement) {
            dirtyFlags |= 0x200000L;
          } else {
            dirtyFlags |= 0x100000L;
          }
        }
        // The filter's Calendar, or null when there is no model or no filter.
        // ViewBinder.setDateText receives it as is.
        filterDate = filter != null ? filter.getDate() : null;
      }
      if ((dirtyFlags & 0x3002L) != 0) {

        // read viewModel.productOrderPayment
        LiveData<DailyOrderPaymentInfoDTO> productOrderPaymentData =
            viewModel != null ? viewModel.getProductOrderPayment() : null;
        // Slot 1 feeds only orderAmountLabelText. It uses getOrderAmount rather than the
        // total-ordered getter the other order sections use, and passes null to formatCurrency
        // when no DTO has been posted.
        updateLiveDataRegistration(1, productOrderPaymentData);
        DailyOrderPaymentInfoDTO productOrderPayment =
            productOrderPaymentData != null ? productOrderPaymentData.getValue() : null;
        productOrderAmountText = NumberFormatUtils.formatCurrency(
            productOrderPayment != null ? productOrderPayment.getOrderAmount() : null);
      }
      if ((dirtyFlags & 0x3004L) != 0) {

        // read viewModel.distributorVisitCountData
        LiveData<Integer> newDistributorCountData =
            viewModel != null ? viewModel.getDistributorVisitCountData() : null;
        // The Integer is kept boxed, possibly null, and handed to setLabeledCount for
        // newDistributorText without unboxing.
        updateLiveDataRegistration(2, newDistributorCountData);
        newDistributorCountValue =
            newDistributorCountData != null ? newDistributorCountData.getValue() : null;
      }
      if ((dirtyFlags & 0x3008L) != 0) {

        // read viewModel.distributorOrderPayment
        LiveData<DailyOrderPaymentInfoDTO> distributorOrderPaymentData =
            viewModel != null ? viewModel.getDistributorOrderPayment() : null;
        updateLiveDataRegistration(3, distributorOrderPaymentData);
        DailyOrderPaymentInfoDTO distributorOrderPayment =
            distributorOrderPaymentData != null ? distributorOrderPaymentData.getValue() : null;
        // Slots 3, 4, 5, 6 and 8 share this shape: the three totals stay boxed Doubles and remain
        // null when the DTO is absent, so setDecimalText below receives null.
        if (distributorOrderPayment != null) {
          distributorInvoicedAmount = distributorOrderPayment.getTotalInvoicedAmount();
          distributorPaymentAmount = distributorOrderPayment.getTotalPaymentAmount();
          distributorOrderedAmount = distributorOrderPayment.getTotalOrderedAmount();
        }
      }
      if ((dirtyFlags & 0x3010L) != 0) {

        // read viewModel.productTypeOrderPayment
        LiveData<DailyOrderPaymentInfoDTO> productTypeOrderPaymentData =
            viewModel != null ? viewModel.getProductTypeOrderPayment() : null;
        updateLiveDataRegistration(4, productTypeOrderPaymentData);
        DailyOrderPaymentInfoDTO productTypeOrderPayment =
            productTypeOrderPaymentData != null ? productTypeOrderPaymentData.getValue() : null;
        if (productTypeOrderPayment != null) {
          productTypePaymentAmount = productTypeOrderPayment.getTotalPaymentAmount();
          productTypeInvoicedAmount = productTypeOrderPayment.getTotalInvoicedAmount();
          productTypeOrderedAmount = productTypeOrderPayment.getTotalOrderedAmount();
        }
      }
      if ((dirtyFlags & 0x3020L) != 0) {

        // read viewModel.productLineOrderPayment
        LiveData<DailyOrderPaymentInfoDTO> productLineOrderPaymentData =
            viewModel != null ? viewModel.getProductLineOrderPayment() : null;
        updateLiveDataRegistration(5, productLineOrderPaymentData);
        DailyOrderPaymentInfoDTO productLineOrderPayment =
            productLineOrderPaymentData != null ? productLineOrderPaymentData.getValue() : null;
        if (productLineOrderPayment != null) {
          productLineOrderedAmount = productLineOrderPayment.getTotalOrderedAmount();
          productLinePaymentAmount = productLineOrderPayment.getTotalPaymentAmount();
          productLineInvoicedAmount = productLineOrderPayment.getTotalInvoicedAmount();
        }
      }
      if ((dirtyFlags & 0x3040L) != 0) {

        // read viewModel.productGroupOrderPayment
        LiveData<DailyOrderPaymentInfoDTO> productGroupOrderPaymentData =
            viewModel != null ? viewModel.getProductGroupOrderPayment() : null;
        updateLiveDataRegistration(6, productGroupOrderPaymentData);
        DailyOrderPaymentInfoDTO productGroupOrderPayment =
            productGroupOrderPaymentData != null ? productGroupOrderPaymentData.getValue() : null;
        if (productGroupOrderPayment != null) {
          productGroupInvoicedAmount = productGroupOrderPayment.getTotalInvoicedAmount();
          productGroupOrderedAmount = productGroupOrderPayment.getTotalOrderedAmount();
          productGroupPaymentAmount = productGroupOrderPayment.getTotalPaymentAmount();
        }
      }
      if ((dirtyFlags & 0x3080L) != 0) {

        // read viewModel.distributorVisitSummaryData
        LiveData<CustomerVisitSummaryDTO> distributorVisitSummaryData =
            viewModel != null ? viewModel.getDistributorVisitSummaryData() : null;
        updateLiveDataRegistration(7, distributorVisitSummaryData);
        CustomerVisitSummaryDTO distributorVisitSummaryDTO =
            distributorVisitSummaryData != null ? distributorVisitSummaryData.getValue() : null;
        if (distributorVisitSummaryDTO != null) {
          distributorOrderedCount = distributorVisitSummaryDTO.getOrderedCount();
          distributorTotalCount = distributorVisitSummaryDTO.getTotalCount();
          distributorVisitedCount = distributorVisitSummaryDTO.getVisitedCount();
        }
        // Missing counts unbox to 0, so an absent DTO yields 0 divided by 0.0, which is NaN, for
        // both ratios.
        int orderedValue = safeUnbox(distributorOrderedCount);
        int totalValue = safeUnbox(distributorTotalCount);
        int visitedValue = safeUnbox(distributorVisitedCount);
        // Widening the total to double makes both divisions floating-point. With int division, 3
        // ordered out of 12 would give 0 instead of 0.25. Both ratios share this one denominator.
        double total = totalValue;
        distributorOrderedRatio = orderedValue / total;
        distributorVisitedRatio = visitedValue / total;
      }
      if ((dirtyFlags & 0x3100L) != 0) {

        // read viewModel.marketOrderPayment
        LiveData<DailyOrderPaymentInfoDTO> marketOrderPaymentData =
            viewModel != null ? viewModel.getMarketOrderPayment() : null;
        updateLiveDataRegistration(8, marketOrderPaymentData);
        DailyOrderPaymentInfoDTO marketOrderPayment =
            marketOrderPaymentData != null ? marketOrderPaymentData.getValue() : null;
        if (marketOrderPayment != null) {
          marketPaymentAmount = marketOrderPayment.getTotalPaymentAmount();
          marketOrderedAmount = marketOrderPayment.getTotalOrderedAmount();
          marketInvoicedAmount = marketOrderPayment.getTotalInvoicedAmount();
        }
      }
      if ((dirtyFlags & 0x3200L) != 0) {

        // read viewModel.customerVisitCountData
        LiveData<Integer> customerVisitCountData =
            viewModel != null ? viewModel.getCustomerVisitCountData() : null;
        updateLiveDataRegistration(9, customerVisitCountData);
        // Slot 9 keeps the raw Integer for newCustomerText, possibly null.
        newCustomerCountValue =
            customerVisitCountData != null ? customerVisitCountData.getValue() : null;
      }
      if ((dirtyFlags & 0x3400L) != 0) {

        // read viewModel.customerVisitSummaryData
        LiveData<CustomerVisitSummaryDTO> customerVisitSummaryData =
            viewModel != null ? viewModel.getCustomerVisitSummaryData() : null;
        updateLiveDataRegistration(10, customerVisitSummaryData);
        CustomerVisitSummaryDTO customerVisitSummaryDTO =
            customerVisitSummaryData != null ? customerVisitSummaryData.getValue() : null;
        if (customerVisitSummaryDTO != null) {
          customerOrderedCount = customerVisitSummaryDTO.getOrderedCount();
          customerTotalCount = customerVisitSummaryDTO.getTotalCount();
          customerVisitedCount = customerVisitSummaryDTO.getVisitedCount();
        }
        // Same derivation as slot 7 but for customers: for example, visited 5 of total 20 gives
        // customerVisitedRatio 0.25 for visitedSummaryChart.
        int orderedValue = safeUnbox(customerOrderedCount);
        int totalValue = safeUnbox(customerTotalCount);
        int visitedValue = safeUnbox(customerVisitedCount);
        double total = totalValue;
        customerOrderedRatio = orderedValue / total;
        customerVisitedRatio = visitedValue / total;
      }
      if ((dirtyFlags & 0x3800L) != 0) {

        // read viewModel.customerOrderPayment
        LiveData<DailyOrderPaymentInfoDTO> customerOrderPaymentData =
            viewModel != null ? viewModel.getCustomerOrderPayment() : null;
        updateLiveDataRegistration(11, customerOrderPaymentData);
        DailyOrderPaymentInfoDTO customerOrderPayment =
            customerOrderPaymentData != null ? customerOrderPaymentData.getValue() : null;
        // Slot 11's amounts are used twice: as currency strings for the labelled texts and as raw
        // Doubles for the decimal texts.
        if (customerOrderPayment != null) {
          customerOrderedAmount = customerOrderPayment.getTotalOrderedAmount();
          customerPaymentAmount = customerOrderPayment.getTotalPaymentAmount();
          customerInvoicedAmount = customerOrderPayment.getTotalInvoicedAmount();
        }

        // Formatting runs even when the DTO is absent, so formatCurrency then receives null.
        orderedAmountAsString = NumberFormatUtils.formatCurrency(customerOrderedAmount);
        paymentAmountAsString = NumberFormatUtils.formatCurrency(customerPaymentAmount);
        invoicedAmountAsString = NumberFormatUtils.formatCurrency(customerInvoicedAmount);
      }
    }

    // each card is shown when any of its flags is set; later flags are only read when needed
    boolean secondaryTargetVisible;
    // Bit 0x10000 is set above only when secondaryTargetAchievement was false during this pass.
    // After a LiveData-only change it is never set, and the market-wise getter is not called.
    if ((dirtyFlags & 0x10000L) != 0 && viewModel != null) {
      secondaryTargetVisible = viewModel.getMarketWiseSecondaryTargetAchievement();
    } else {
      secondaryTargetVisible = false;
    }
    if ((dirtyFlags & 0x800000L) != 0 && viewModel != null) {
      viewModel.getCustomerDailyOrderChart();
    }
    // Same pattern for userTarget (bit 0x100000000), userJalnoLix (0x4000000) and
    // userProductTarget (0x1000000): the market-level getter's result, or false when its bit is
    // absent.
    boolean salesTargetVisible =
        (dirtyFlags & 0x100000000L) != 0 && viewModel != null ? viewModel.getTargetForMarket() : false;
    boolean jalnoLixVisible =
        (dirtyFlags & 0x4000000L) != 0 && viewModel != null ? viewModel.getMiscSalesTarget() : false;
    boolean productTargetVisible =
        (dirtyFlags & 0x1000000L) != 0 && viewModel != null ? viewModel.getProductWiseTargetForMarket() : false;
    boolean dealerTargetVisible;
    if ((dirtyFlags & 0x4000L) != 0 && viewModel != null) {
      dealerTargetVisible = viewModel.getMarketWiseDealerTargetAchievement();
    } else {
      dealerTargetVisible = false;
    }
    boolean primaryTargetVisible;
    if ((dirtyFlags & 0x100000L) != 0 && viewModel != null) {
      primaryTargetVisible = viewModel.getMarketWisePrimaryTargetAchievement();
    } else {
      primaryTargetVisible = false;
    }
    long targetDirty = dirtyFlags & 0x3000L;
    // A target card shows when its user-level flag is true or, failing that, when the market-wise
    // getter read above returned true. That getter was only called when the user flag was false.
    // For example, dealerTargetAchievement false and getMarketWiseDealerTargetAchievement() true
    // give dealerTargetVisible true.
    if (targetDirty != 0) {
      if (dealerTargetAchievement) {
        dealerTargetVisible = true;
      }
      if (secondaryTargetAchievement) {
        secondaryTargetVisible = true;
      }
      if (primaryTargetAchievement) {
        primaryTargetVisible = true;
      }
      if (userProductTarget) {
        productTargetVisible = true;
      }
      if (userJalnoLix) {
        jalnoLixVisible = true;
      }
      if (userTarget) {
        salesTargetVisible = true;
      }
      // Second tier, for dealer, secondary and primary only: the combined result chooses another
      // pair of bits, and the false bit calls the market-product-wise getter below. Product, sales
      // and jalnoLix targets stop at two levels.
      if (targetDirty != 0) {
        dirtyFlags |= dealerTargetVisible ? 0x80000L : 0x40000L;
      }
      if ((dirtyFlags & 0x3000L) != 0) {
        dirtyFlags |= secondaryTargetVisible ? 0x80000000L : 0x40000000L;
      }
      if ((dirtyFlags & 0x3000L) != 0) {
        if (primaryTargetVisible) {
          dirtyFlags |= 0x20000000L;
        } else {
          dirtyFlags |= 0x10000000L;
        }
      }
    } else {
      // Without 0x3000 every target result is reset to false. Nothing visible depends on them in
      // that case, since the visibility block tests the same bits.
      dealerTargetVisible = false;
      primaryTargetVisible = false;
      productTargetVisible = false;
      jalnoLixVisible = false;
      salesTargetVisible = false;
      secondaryTargetVisible = false;
    }
    // Read only when the combined primary result was false. For example, primaryTargetAchievement
    // false, getMarketWisePrimaryTargetAchievement false and
    // getMarketProductWisePrimaryTargetAchievement true give primaryCardVisible true, so
    // summaryCard is shown.
    boolean primaryCardVisible =
        (dirtyFlags & 0x10000000L) != 0 && viewModel != null
            ? viewModel.getMarketProductWisePrimaryTargetAchievement() : false;
    boolean secondaryCardVisible =
        (dirtyFlags & 0x40000000L) != 0 && viewModel != null
            ? viewModel.getMarketProductWiseSecondaryTargetAchievement() : false;
    boolean dealerCardVisible =
        (dirtyFlags & 0x40000L) != 0 && viewModel != null
            ? viewModel.getMarketProductWiseDealerTargetAchievement() : false;
    // After this block, summaryCard, orderCard and visitedSummaryCard each show when any of the
    // three getters in their chain returned true.
    long visibilityDirty = dirtyFlags & 0x3000L;
    if (visibilityDirty != 0) {
      if (dealerTargetVisible) {
        dealerCardVisible = true;
      }
      if (primaryTargetVisible) {
        primaryCardVisible = true;
      }
      if (secondaryTargetVisible) {
        secondaryCardVisible = true;
      }
    } else {
      dealerCardVisible = false;
      primaryCardVisible = false;
      secondaryCardVisible = false;
    }
    // Visibility and the date are written only when the model changed or everything was
    // invalidated, so LiveData changes never alter which cards are shown.
    if (visibilityDirty != 0) {
      ViewBinder.setVisible(this.logoView, locationBoolean);
      ViewBinder.setDateText(this.dateText, filterDate);
      ViewBinder.setVisible(this.dateCard, distributorVisitSummary);
      ViewBinder.setVisible(this.newDistributorText, newDistributorCount);
      ViewBinder.setVisible(this.visitedCard, attendedCount);
      ViewBinder.setVisible(this.newDistributorCard, customerVisitSummary);
      ViewBinder.setVisible(this.paymentCard, customerOrderInvoicePayment);
      ViewBinder.setVisible(this.invoiceCard, orderInvoicePaymentCompare);
      ViewBinder.setVisible(this.newCustomerText, newCustomerCount);
      // A constant false, so no view-model value can show hiddenCard.
      ViewBinder.setVisible(this.hiddenCard, false);
      ViewBinder.setVisible(this.totalCard, productOrderInvoicePaymentCompare);
      ViewBinder.setVisible(this.summaryCard, primaryCardVisible);
      ViewBinder.setVisible(this.orderCard, secondaryCardVisible);
      ViewBinder.setVisible(this.visitedSummaryCard, dealerCardVisible);
      ViewBinder.setVisible(this.newCustomerCard, salesTargetVisible);
      ViewBinder.setVisible(this.newDistributorSummaryCard, productTargetVisible);
      ViewBinder.setVisible(this.invoiceSummaryCard, jalnoLixVisible);
      ViewBinder.setVisible(this.orderSummaryCard, productLineTarget);
      ViewBinder.setVisible(this.countCard, productGroupTarget);
      ViewBinder.setVisible(this.newRetailerCard, productTypeTarget);
      ViewBinder.setVisible(this.newDealerCard, productBrandTarget);
    }

    // The label is read from the view's own resources on each pass and combined with the possibly
    // null count by ViewBinder.setLabeledCount.
    if ((dirtyFlags & 0x3004L) != 0) {
      TextView view1 = this.newDistributorText;
      String viewString1 = view1.getResources().getString(R.string.new_distributor_tv);
      ViewBinder.setLabeledCount(view1, viewString1, newDistributorCountValue);
    }
    // Both distributor bars share distributorTotalCount, so the same total appears on
    // visitedTotalText and orderedTotalText.
    if ((dirtyFlags & 0x3080L) != 0) {

      this.visitedChart.setDoubleValue(distributorVisitedRatio);

      TextView view1 = this.visitedCountText;
      String viewString1 = view1.getResources().getString(R.string.count_tv);
      ViewBinder.setLabeledCount(view1, viewString1, distributorVisitedCount);

      TextView textView2 = this.visitedTotalText;
      String viewString2 = textView2.getResources().getString(R.string.total_tv);
      ViewBinder.setLabeledCount(textView2, viewString2, distributorTotalCount);

      this.orderedChart.setDoubleValue(distributorOrderedRatio);

      TextView view3 = this.orderedCountText;
      String viewString3 = view3.getResources().getString(R.string.count_tv);
      ViewBinder.setLabeledCount(view3, viewString3, distributorOrderedCount);

      TextView textView4 = this.orderedTotalText;
      String viewString4 = textView4.getResources().getString(R.string.total_tv);
      ViewBinder.setLabeledCount(textView4, viewString4, distributorTotalCount);
    }
    // countChart shows dailyCountRatio, which can be NaN or Infinity when the daily total is 0,
    // next to the raw count and total.
    if ((dirtyFlags & 0x3001L) != 0) {

      this.countChart.setDoubleValue(dailyCountRatio);

      TextView view1 = this.countCountText;
      String viewString1 = view1.getResources().getString(R.string.count_tv);
      ViewBinder.setLabeledCount(view1, viewString1, dailyCount);

      TextView textView2 = this.countTotalText;
      String viewString2 = textView2.getResources().getString(R.string.total_tv);
      ViewBinder.setLabeledCount(textView2, viewString2, dailyTotal);
    }
    // Customer order, invoice and payment amounts appear as labelled currency strings and again as
    // plain decimals in the three order amount texts.
    if ((dirtyFlags & 0x3800L) != 0) {
      TextView view1 = this.orderLabelText;
      String viewString1 = view1.getResources().getString(R.string.order_tv);
      ViewBinder.setLabeledString(view1, viewString1, orderedAmountAsString);

      TextView textView2 = this.invoiceLabelText;
      String viewString2 = textView2.getResources().getString(R.string.invoice_tv);
      ViewBinder.setLabeledString(textView2, viewString2, invoicedAmountAsString);

      TextView textView3 = this.paymentLabelText;
      String viewString3 = textView3.getResources().getString(R.string.payment_tv);
      ViewBinder.setLabeledString(textView3, viewString3, paymentAmountAsString);

      ViewBinder.setDecimalText(this.orderAmountText, customerOrderedAmount);
      ViewBinder.setDecimalText(this.orderInvoicedAmountText, customerInvoicedAmount);
      ViewBinder.setDecimalText(this.orderPaymentAmountText, customerPaymentAmount);
    }
    // Distributor totals from slot 3. A null amount reaches setDecimalText unchanged.
    if ((dirtyFlags & 0x3008L) != 0) {
      ViewBinder.setDecimalText(this.countBlockOrderedAmountText, distributorOrderedAmount);
      ViewBinder.setDecimalText(this.countInvoicedAmountText, distributorInvoicedAmount);
      ViewBinder.setDecimalText(this.countPaymentAmountText, distributorPaymentAmount);
    }
    // Customer count from slot 9, labelled with new_customer_tv.
    if ((dirtyFlags & 0x3200L) != 0) {
      TextView view1 = this.newCustomerText;
      String viewString1 = view1.getResources().getString(R.string.new_customer_tv);
      ViewBinder.setLabeledCount(view1, viewString1, newCustomerCountValue);
    }
    // Market totals from slot 8 fill the three summary amount texts.
    if ((dirtyFlags & 0x3100L) != 0) {
      ViewBinder.setDecimalText(this.summaryOrderedAmountText, marketOrderedAmount);
      ViewBinder.setDecimalText(this.summaryInvoicedAmountText, marketInvoicedAmount);
      ViewBinder.setDecimalText(this.summaryPaymentAmountText, marketPaymentAmount);
    }
    // Slot 1's formatted order amount is the only value shown from that source.
    if ((dirtyFlags & 0x3002L) != 0) {
      TextView view1 = this.orderAmountLabelText;
      String viewString1 = view1.getResources().getString(R.string.order_tv);
      ViewBinder.setLabeledString(view1, viewString1, productOrderAmountText);
    }
    // Product-group totals from slot 6. The payment total goes to summaryPaymentText.
    if ((dirtyFlags & 0x3040L) != 0) {
      ViewBinder.setDecimalText(this.orderedAmountTotalText, productGroupOrderedAmount);
      ViewBinder.setDecimalText(this.invoicedTotalText, productGroupInvoicedAmount);
      ViewBinder.setDecimalText(this.summaryPaymentText, productGroupPaymentAmount);
    }
    // Customer bars share customerTotalCount, shown on both summaryTotalText and
    // summaryTotalCountText.
    if ((dirtyFlags & 0x3400L) != 0) {

      this.visitedSummaryChart.setDoubleValue(customerVisitedRatio);

      TextView view1 = this.totalVisitedCountText;
      String viewString1 = view1.getResources().getString(R.string.count_tv);
      ViewBinder.setLabeledCount(view1, viewString1, customerVisitedCount);

      TextView textView2 = this.summaryTotalText;
      String viewString2 = textView2.getResources().getString(R.string.total_tv);
      ViewBinder.setLabeledCount(textView2, viewString2, customerTotalCount);

      this.summaryChart.setDoubleValue(customerOrderedRatio);

      TextView view3 = this.summaryCountText;
      String viewString3 = view3.getResources().getString(R.string.count_tv);
      ViewBinder.setLabeledCount(view3, viewString3, customerOrderedCount);

      TextView textView4 = this.summaryTotalCountText;
      String viewString4 = textView4.getResources().getString(R.string.total_tv);
      ViewBinder.setLabeledCount(textView4, viewString4, customerTotalCount);
    }
    // Product-line totals from slot 5.
    if ((dirtyFlags & 0x3020L) != 0) {
      ViewBinder.setDecimalText(this.paymentOrderedText, productLineOrderedAmount);
      ViewBinder.setDecimalText(this.paymentInvoicedText, productLineInvoicedAmount);
      ViewBinder.setDecimalText(this.paymentPaymentText, productLinePaymentAmount);
    }
    // Product-type totals from slot 4. The payment total goes to summaryPaymentAmountLabelText.
    if ((dirtyFlags & 0x3010L) != 0) {
      ViewBinder.setDecimalText(this.paymentSummaryOrderedText, productTypeOrderedAmount);
      ViewBinder.setDecimalText(this.summaryInvoicedText, productTypeInvoicedAmount);
      ViewBinder.setDecimalText(this.summaryPaymentAmountLabelText, productTypePaymentAmount);
    }
    // Runs each chart's pending work now, after its value was set above, rather than leaving it
    // for a later pass of the chart's own.
    executeBindingsOn(visitedSummaryChart);
    executeBindingsOn(summaryChart);
    executeBindingsOn(visitedChart);
    executeBindingsOn(orderedChart);
    executeBindingsOn(countChart);
  }
}
