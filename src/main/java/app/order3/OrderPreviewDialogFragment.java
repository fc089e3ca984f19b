/*
 * Shows a preview of the order held in the activity-scoped OrderPreviewViewModel and lets the user
 * close or confirm it. Setup binds the view model, reloads settings for the current flags,
 * registers observers, then renders detail and offer cards once from the current order value. The
 * distributor and dealer flags choose which order subtype supplies the detail list and which
 * packaging name each product uses. Volume, total quantity and the same-product flag are written
 * back to the view model. Confirm marks transport mode visible before dismissing, and every resume
 * logs a screen-view event.
 */
package app.order3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.robiSfa.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.binding.BaseOrderBinding;
import app.binding.OrderDetailsListItemBinding;
import app.binding.OrderOfferItemBinding;
import app.permission.PackagingType;
import app.support.OrderNotificationHelper;
import app.support.ProductUtils;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderPreviewDialogFragment
    extends DialogFragment {
  /**
   * Reported as the screen class in the screen-view event logged on every resume.
   */
  private final String screenName = "OrderPreviewDialogFragment";
  private Context context;

  private BaseOrderBinding binding;

  private OrderPreviewViewModel viewModel;

  /**
   * Created in onCreateView from the attached context; onResume uses it afterwards.
   */
  private FirebaseAnalytics analytics;

  // Method for creating an instance of the dialog
  public static OrderPreviewDialogFragment newInstance() {
    OrderPreviewDialogFragment fragment = new OrderPreviewDialogFragment();
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.order_preview_dialog_fragment, container, false);
    analytics = FirebaseAnalytics.getInstance(context);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Activity scope means the order and flags set by the host activity are the very instance this
    // dialog reads.
    viewModel = new ViewModelProvider(requireActivity()).get(OrderPreviewViewModel.class);
    binding.setOrderViewModel(viewModel);
    // Settings are loaded for the flag values present now. Observing a flag that already has a
    // value delivers it at once, which calls loadSettings again.
    viewModel.loadSettings(context);
    bindListeners();
    observeLiveData();
    // renderOrder reads getOrder().getValue() once here. A later order change reaches only
    // updateFromOrder through the observer, and the cards are not rebuilt.
    renderOrder();
  }

  @Override
  public void onResume() {
    super.onResume();
    Bundle params = new Bundle();
    params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);
    analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
  }

  /**
   * The new value itself is ignored. Any flag change just reloads the settings keys for the
   * current flag pair.
   */
  private void onModeChanged(Boolean flag) {
    viewModel.loadSettings(context);
  }

  private void onTypeChanged(Boolean flag) {
    viewModel.loadSettings(context);
  }

  private void onCloseClick(View v) {
    close();
  }

  private void onConfirmClick(View v) {
    confirm();
  }

  private void close() {
    OrderPreviewDialogFragment.this.dismiss();
  }

  private void confirm() {
    // Only confirm sets this flag. close dismisses without touching it, so transportModeVisible
    // becomes true only by confirming.
    viewModel.setTransportModeVisible(Boolean.TRUE);
    OrderPreviewDialogFragment.this.dismiss();
  }

  private void observeLiveData() {
    observeModeFlag(viewModel.getDealerFlag());
    observeTypeFlag(viewModel.getDistributorFlag());
    observeOrder(viewModel.getOrder());
  }

  private void observeModeFlag(LiveData<Boolean> source) {
    source.observe(
        OrderPreviewDialogFragment.this.getViewLifecycleOwner(),
        flag -> onModeChanged(flag));
  }

  private void observeTypeFlag(LiveData<Boolean> source) {
    source.observe(
        OrderPreviewDialogFragment.this.getViewLifecycleOwner(),
        flag -> onTypeChanged(flag));
  }

  private void observeOrder(LiveData<OrderBaseDTO> source) {
    // Each order value refreshes the transport name, transport cost and delivery date fields in
    // the view model.
    source.observe(OrderPreviewDialogFragment.this.getViewLifecycleOwner(), viewModel::updateFromOrder);
  }

  private void bindListeners() {
    binding.closeButton.setOnClickListener(v -> onCloseClick(v));
    binding.confirmButton.setOnClickListener(v -> onConfirmClick(v));
  }

  private void renderOrder() {
    renderOrderDetails();
    renderCampaignOffers();
  }

  /**
   * Asks ProductUtils for the product's order quantity type under the current flag pair and maps
   * it to a PackagingType display name. Returns null when no PackagingType matches.
   */
  private String getProductDisplayName(ProductDTO product) {
    String orderQuantityType =
        ProductUtils.getOrderQuantityType(
            product,
            AppUtils.isTrue(viewModel.getDealerFlag().getValue()),
            AppUtils.isTrue(viewModel.getDistributorFlag().getValue()));
    PackagingType packagingType = PackagingType.findByName(orderQuantityType);
    return packagingType != null ? packagingType.getDisplayName() : null;
  }

  /**
   * Sums the order quantity of the details and records whether they share one packaging display
   * name, comparing without case. Null details are skipped, but deleted details are included here,
   * unlike in the volume sum. An empty list returns early and leaves the earlier totals in place.
   */
  private void updateTotals(List<? extends OrderDetailsBaseDTO> dtos) {
    if (AppUtils.isEmpty(dtos)) {
      return;
    }
    Double totalAmount = 0.0;
    String productName = null;
    // Stays true only when every non-null detail has the first detail's packaging type
    boolean sameProduct = true;
    OrderDetailsBaseDTO firstDetail = dtos.get(0);
    if (firstDetail != null) {
      productName = getProductDisplayName(firstDetail.getProduct());
    }
    for (int i = 0; i < dtos.size(); i++) {
      OrderDetailsBaseDTO detail = dtos.get(i);
      if (detail == null) {
        continue;
      }
      String currentProductName = getProductDisplayName(detail.getProduct());
      totalAmount += OrderNotificationHelper.getOrderQuantity(detail);
      // The quantity is added before this check, and the loop stops at the first mismatch. For
      // example, names [box, piece, box] with quantities 2, 3, 4 give sameProduct false and a
      // total of 5.
      if (!AppUtils.equalsIgnoreCase(currentProductName, productName)) {
        sameProduct = false;
        break;
      }
    }
    viewModel.setSameProduct(sameProduct);
    viewModel.setTotalAmount(totalAmount);
  }

  private void renderOrderDetails() {
    // The container is cleared before the null-order check, so a missing order leaves it empty.
    binding.orderDetailsContainer.removeAllViews();
    OrderBaseDTO order = viewModel.getOrder().getValue();
    if (order == null) {
      return;
    }

    List<? extends OrderDetailsBaseDTO> detailsList = null;

    boolean distributorOrder = AppUtils.isTrue(viewModel.getDistributorFlag().getValue());

    // The flag pair decides which subtype holds the details. Distributor with dealer gives
    // DealerOrderDTO, distributor alone gives RetailerToDealerOrderDTO, dealer alone gives
    // PrimaryOrderDTO, and neither gives FenroBexDTO. If the order is not that subtype,
    // nothing is rendered.
    if (distributorOrder) {
      boolean dealerOrder = AppUtils.isTrue(viewModel.getDealerFlag().getValue());

      if (dealerOrder) {
        if (order instanceof DealerOrderDTO) {
          detailsList = ((DealerOrderDTO) order).getDealerOrderDetailList();
        }
      } else {
        if (order instanceof RetailerToDealerOrderDTO) {
          detailsList = ((RetailerToDealerOrderDTO) order).getRetailerToDealerOrderDetailList();
        }
      }
    } else {
      boolean dealerOrder = AppUtils.isTrue(viewModel.getDealerFlag().getValue());

      if (dealerOrder) {
        if (order instanceof PrimaryOrderDTO) {
          detailsList = ((PrimaryOrderDTO) order).getPrimaryOrderDetailList();
        }
      } else {
        if (order instanceof FenroBexDTO) {
          detailsList = ((FenroBexDTO) order).getFenroBexDetailList();
        }
      }
    }
    // Reached both when the order is not the subtype the flags call for and when that subtype's
    // list is null.
    if (detailsList == null) {
      return;
    }

    if (AppUtils.isNotEmpty(detailsList)) {
      Double totalVolume = 0.0;
      for (OrderDetailsBaseDTO dto : detailsList) {
        // Null and deleted details get no card and add no volume. A detail with a null volume
        // still gets a card but adds nothing to the total.
        if (dto != null && AppUtils.isNotTrue(dto.getDeleted())) {
          OrderDetailsListItemBinding cardView =
              DataBindingUtil.inflate(
                  LayoutInflater.from(context),
                  R.layout.order_details_list_item,
                  null,
                  false);
          cardView.setOrderDetails(dto);
          cardView.setItemModel(viewModel);
          if (dto.getVolume() != null) {
            totalVolume += dto.getVolume();
          }
          binding.orderDetailsContainer.addView(cardView.getRoot());
        }
      }
      // Volume is stored before updateTotals runs, and only for a non-empty list. An empty list
      // keeps the earlier volume and totals.
      viewModel.setTotalVolume(totalVolume);
      updateTotals(detailsList);
    }
  }

  private void renderCampaignOffers() {
    binding.campaignOffersContainer.removeAllViews();
    OrderBaseDTO order = viewModel.getOrder().getValue();
    // Order-level offers come first, then item-level offers, all rendered with the same card
    // layout. Either list may be absent, and a null order gives no cards.
    List<OrderOfferDTO> orderOfferList = new ArrayList<>();
    if (order != null && AppUtils.isNotEmpty(order.getOrderOfferList())) {
      orderOfferList.addAll(order.getOrderOfferList());
    }
    if (order != null && AppUtils.isNotEmpty(order.getItemOfferList())) {
      orderOfferList.addAll(order.getItemOfferList());
    }
    if (AppUtils.isNotEmpty(orderOfferList)) {
      for (OrderOfferDTO orderOffer : orderOfferList) {
        if (orderOffer == null) {
          continue;
        }
        OrderOfferItemBinding cardView =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.order_details_campaign_list_item,
                null,
                false);
        cardView.setOrderOffer(orderOffer);
        binding.campaignOffersContainer.addView(cardView.getRoot());
      }
    }
  }
}
