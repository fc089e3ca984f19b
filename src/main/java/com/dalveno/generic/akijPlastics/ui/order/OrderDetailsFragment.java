/*
 * Shows one order's details and lets an authorized user approve, reject or open its PDF.
 * readArguments puts the mode flag and order id into a fragment-scoped view model, and
 * refreshOrder then picks the loader. The loaded order goes into the view model's LiveData, whose
 * observer, bindOrderStatus, tints the status label, rebuilds the item rows and totals, and sets
 * the approve and reject flags. onCreateView must create the binding before onActivityCreated
 * runs, and readArguments must run before refreshOrder, because both loaders read the order id
 * back from the view model.
 */
package com.dalveno.generic.akijPlastics.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.dto.akijPlastics.FenroBexDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import app.support.OrderNotificationHelper;
import app.support.UserAccessChecks;

import app.order2.LoadingViewModel;
import app.order2.FenroBexViewModel2;

import java.io.File;
import java.util.List;
import java.util.Objects;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.AppUtils;
import app.util2.CacheManager;
import app.util2.FileOpener;
import app.util2.UiHelper;

import app.binding.ChipFormBinding;
import app.binding.FenroBexItemBinding;

import app.permission.ApprovalStatus;

import app.quadero.FenroBexApprove;
import app.quadero.FenroBexDetails;
import app.quadero.FenroBexFileDownload;

import primaryorder.PrimaryOrderDetailsPresenter;

/**
 * Shows one order, loaded by the primary presenter or the secondary loader depending on the mode
 * in the arguments. Every loader gets this fragment as its ResultListener, and onResult tells
 * their replies apart by request id.
 */
public class OrderDetailsFragment extends Fragment implements ResultListener {
  /**
   * Created in onCreateView; every other method writes to it, so none may run before the view
   * exists.
   */
  private ChipFormBinding binding;
  private Context context;
  /**
   * Only onActivityResult reads these codes; a RESULT_OK for any of them reloads the order.
   */
  private final int requestCodeOne = 101;
  private final int requestCodeTwo = 102;
  private final int requestCodeThree = 103;
  private FenroBexViewModel2 fenroBexViewModel;
  private LoadingViewModel loadingViewModel;
  /**
   * Holds which action was last sent, so onResult can choose the approved or rejected success
   * message; the Boolean in the reply does not affect the message.
   */
  private boolean approveRequested;

  private void setupClickListeners() {
    binding.firstButton.setOnClickListener(this::onApproveClicked);
    binding.secondButton.setOnClickListener(this::onRejectClicked);
    binding.chip.setOnClickListener(this::onDownloadClicked);
  }

  /**
   * The order id and mode both come from the view model, so readArguments has to fill them in
   * before this runs.
   */
  private void refreshOrder() {
    if (fenroBexViewModel.isPrimaryMode()) {
      openPrimaryOrderDetails();
    } else {
      openFenroBexDetails();
    }
  }

  private void onApproveClicked(View view) {
    approve();
  }

  private void onRejectClicked(View view) {
    reject();
  }

  private void onDownloadClicked(View view) {
    downloadOrderFile();
  }

  /**
   * Observer for the order LiveData; each new order rebinds the whole screen.
   */
  private void bindOrderStatus(FenroBexDto orderDto) {
    fenroBexViewModel.isPrimaryMode();

    // Maps the nullable approved flag to a label: null gives pending, true gives approved and
    // false gives rejected.
    String orderStatus;
    if (orderDto.getApproved() == null) {
      orderStatus = getResources().getString(R.string.order_status_pending);
    } else if (orderDto.getApproved()) {
      orderStatus = getResources().getString(R.string.order_status_approved);
    } else {
      orderStatus = getResources().getString(R.string.order_status_rejected);
    }

    if (AppUtils.hasText(orderStatus)) {
      ColorStateList stateList;
      // The tint is picked by matching the resource text, ignoring case, against the
      // ApprovalStatus display names. Any label that matches neither the approved nor the pending
      // name gets red.
      if (AppUtils.equalsIgnoreCase(orderStatus, ApprovalStatus.APPROVED.getDisplayName())) {
        stateList = ColorStateList.valueOf(getResources().getColor(R.color.cart_approved_color));
        // setBackgroundTintList needs API 21, so older devices keep the default background and
        // only the white text is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          binding.noteText.setBackgroundTintList(stateList);
        }
      } else if (AppUtils.equalsIgnoreCase(orderStatus, ApprovalStatus.PENDING.getDisplayName())) {
        stateList = ColorStateList.valueOf(getResources().getColor(R.color.colorGray));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          binding.noteText.setBackgroundTintList(stateList);
        }
      } else {
        stateList = ColorStateList.valueOf(getResources().getColor(R.color.colorRed));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          binding.noteText.setBackgroundTintList(stateList);
        }
      }
    }
    binding.setTextValue(orderStatus);
    int textColor = ContextCompat.getColor(context, R.color.colorWhite);
    binding.noteText.setTextColor(textColor);
    renderItems(orderDto);
    updateActionButtons(orderDto);
  }

  /**
   * Button visibility is recomputed each time the order changes, so a decided order hides both
   * actions after it reloads.
   */
  private void updateActionButtons(FenroBexDto orderDto) {
    boolean isAuthorized = false;
    // Only the creator's role id is copied into a new UserDTO, so that UserAccessChecks can test
    // the role.
    if (orderDto != null && orderDto.getOrderCreatedBy() != null) {
      UserDTO orderCreatorDto = new UserDTO();
      UserRoleDTO userRoleDTO = new UserRoleDTO();
      userRoleDTO.setId(orderDto.getOrderCreatedBy().getUserRoleId());
      orderCreatorDto.setUserRole(userRoleDTO);
      isAuthorized = UserAccessChecks.isUserRoleAllowed(context, orderCreatorDto);
    }

    // Both flags use the same test: secondary mode, the view model's approve setting, an allowed
    // creator role, and an order that is still undecided (approved is null).
    binding.setFlagOne(
        !fenroBexViewModel.isPrimaryMode()
            && fenroBexViewModel.isApproveFenroBex()
            && isAuthorized
            && orderDto.getApproved() == null);

    binding.setFlagTwo(
        !fenroBexViewModel.isPrimaryMode()
            && fenroBexViewModel.isApproveFenroBex()
            && isAuthorized
            && orderDto.getApproved() == null);
  }

  private void addItemViews(FenroBexDto orderDto) {
    if (orderDto == null) {
      return;
    }

    List<FenroBexDto.FenroBexItemDto> orderItems = orderDto.getItems();
    if (orderItems != null) {
      int itemCount = orderItems.size();
      // The last row is flagged so it can be drawn differently; with three items, rows 0 and 1 get
      // selected true and row 2 gets false.
      for (int i = 0; i < itemCount; i++) {
        FenroBexDto.FenroBexItemDto orderItem = orderItems.get(i);
        // Null entries in the item list are skipped without leaving a gap.
        if (orderItem != null) {
          View itemView = createItemView(orderItem, i == itemCount - 1);
          if (itemView != null) {
            binding.contentLayout.addView(itemView);
          }
        }
      }
    }
  }

  private View createItemView(FenroBexDto.FenroBexItemDto orderItem, boolean isLast) {
    if (orderItem == null) {
      return null;
    }

    LayoutInflater inflater = LayoutInflater.from(context);
    // The row is inflated with no parent and attachToRoot false; addItemViews adds it to
    // contentLayout afterwards.
    FenroBexItemBinding itemBinding =
        DataBindingUtil.inflate(
            inflater, R.layout.akij_plastics_order_list_item_layout, null, false);
    itemBinding.setOrderItem(orderItem);
    if (orderItem.getProduct() != null) {
      itemBinding.nameText.setText(orderItem.getProduct().getName());
    }
    itemBinding.retailerPriceText.setText(
        UiHelper.formatResource(context, R.string.common_taka_tv, orderItem.getPrice()));
    itemBinding.quantityText.setText(UiHelper.formatDoubleAsInt(context, orderItem.getQuantity()));
    // The offer price is the unit price minus the per-unit discount. For example, a price of 120
    // and a discount of 20 show 100, passed through formatDoubleAsInt.
    itemBinding.offerPriceText.setText(
        UiHelper.formatResourceWithRef(
            context,
            R.string.common_taka_tv,
            UiHelper.formatDoubleAsInt(context, (orderItem.getPrice() - orderItem.getDiscount()))));
    itemBinding.discountText.setText(
        UiHelper.formatResource(context, R.string.common_taka_tv, orderItem.getDiscountTotal()));
    itemBinding.subTotalText.setText(
        UiHelper.formatResource(context, R.string.common_taka_tv, orderItem.getTotalAmount()));
    itemBinding.setSelected(!isLast);
    return itemBinding.getRoot();
  }

  private void renderItems(FenroBexDto order) {
    // Old rows are removed first, so each reload starts from an empty list instead of adding a
    // second copy of the items.
    binding.contentLayout.removeAllViews();
    if (order == null) {
      return;
    }
    addItemViews(order);
    bindTotals(order);
  }

  private void approveOrder(boolean isApproved) {
    approveRequested = isApproved;
    FenroBexApprove fenroBexApprove = new FenroBexApprove(context, this);
    // The result comes back through onResult under FenroBexApprove.resultTag.
    fenroBexApprove.approveOrder(fenroBexViewModel.getOrderId(), isApproved);
  }

  private void openPrimaryOrderDetails() {
    PrimaryOrderDetailsPresenter primaryOrderDetailsPresenter =
            new PrimaryOrderDetailsPresenter(context, this);
    primaryOrderDetailsPresenter.setPrimaryOrderId(fenroBexViewModel.getOrderId());
    primaryOrderDetailsPresenter.loadData();
  }

  private void openFenroBexDetails() {
    FenroBexDetails orderDetails = new FenroBexDetails(context, this);
    orderDetails.loadDetails(fenroBexViewModel.getOrderId());
  }

  /**
   * The four total labels use the layout's generic view names: nameText holds the subtotal,
   * subtitleText the total, phoneText the VAT and valueText the discount.
   */
  private void bindTotals(FenroBexDto order) {
    if (order != null) {
      binding.nameText.setText(
          UiHelper.formatResource(context, R.string.common_taka_tv, order.getSubTotal()));
      binding.subtitleText.setText(
          UiHelper.formatResource(context, R.string.common_taka_tv, order.getTotalAmount()));
      binding.phoneText.setText(
          UiHelper.formatResource(context, R.string.common_taka_tv, order.getVatTotal()));
      binding.valueText.setText(
          UiHelper.formatResource(context, R.string.common_taka_tv, order.getDiscountTotal()));
    }
  }

  private void observeOrder() {
    LiveData<FenroBexDto> order = fenroBexViewModel.getOrderResult();
    observeOrderData(order);
  }

  @SuppressLint("ResourceAsColor")
  private void observeOrderData(LiveData<FenroBexDto> order) {
    // Observing with the view lifecycle owner stops updates when the view is destroyed and avoids
    // stacking observers if the view is recreated.
    order.observe(this.getViewLifecycleOwner(), this::bindOrderStatus);
  }

  private void approve() {
    boolean isApproved = true;
    approveOrder(isApproved);
  }

  private void reject() {
    boolean isApproved = false;
    approveOrder(isApproved);
  }

  /**
   * The file name is built from the order id, so each order has at most one cached PDF.
   */
  private void downloadOrderFile() {
    String pdfFileName = OrderNotificationHelper.getOrderPdfFileName(fenroBexViewModel.getOrderId());
    // Open the cached PDF if present, otherwise download it first
    if (CacheManager.isCachedFile(context, pdfFileName)) {
      File file = CacheManager.getCachedPdf(context, pdfFileName);
      FileOpener.openFile(context, file);
    } else {
      // If the PDF is not cached, it is downloaded; the reply reaches onResult under
      // FenroBexFileDownload.resultTag, and the file opens there.
      FenroBexFileDownload fileDownload =
          new FenroBexFileDownload(context, OrderDetailsFragment.this);
      fileDownload.downloadFile(fenroBexViewModel.getOrderId());
    }
  }

  /**
   * When the arguments are missing, the view model keeps its current values. When a key is
   * missing, the defaults are secondary mode and order id -1.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      boolean isPrimaryMode = args.getBoolean("IS_PRIMARY_ORDER", false);
      Long orderId = args.getLong("ORDER_DATA_KEY", -1L);

      fenroBexViewModel.setPrimaryMode(isPrimaryMode);
      fenroBexViewModel.setOrderId(orderId);
    }
  }

  /**
   * Each branch turns an ErrorInfo reply, or a payload of the wrong type, into an exception in its
   * catch block. The failure is then only logged and the screen stays unchanged.
   */
  @Override
  public void onResult(ResultEvent resultEvent) {
    if (resultEvent == null) {
      return;
    }

    if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), FenroBexDetails.resultTag)) {
      try {
        if (resultEvent.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        FenroBexDto fenroBexDto = (FenroBexDto) resultEvent.getData();
        // Setting the LiveData value triggers bindOrderStatus through the observer added in
        // observeOrder.
        fenroBexViewModel.setOrderResult(fenroBexDto);
      } catch (Exception ex) {
        ex.printStackTrace();
      }

    } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), FenroBexApprove.resultTag)) {
      try {
        if (resultEvent.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        Boolean isApproved = (Boolean) resultEvent.getData();

        // The flag is set on the activity-scoped LoadingViewModel, so other screens sharing the
        // activity can see that an approval finished. The order shown here is not reloaded.
        loadingViewModel.setFlag(true);

        UiHelper.showDismissDialogForView(
                context, binding.getRoot(),
                R.string.dialog_title_success,
                approveRequested ? R.string.akij_order_approved_successfully : R.string.reject_successful);
      } catch (Exception ex) {
        ex.printStackTrace();
      }

    } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), FenroBexFileDownload.resultTag)) {
      try {
        if (resultEvent.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        File file = (File) resultEvent.getData();
        // Opens the file only if the download produced one that exists on disk.
        if (file != null && file.exists()) {
          FileOpener.openFile(context, file);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The form view model is scoped to this fragment, while LoadingViewModel below is scoped to
    // the activity.
    FenroBexViewModel2 viewModel =
        new ViewModelProvider(this).get(FenroBexViewModel2.class);
    fenroBexViewModel = viewModel;

    if (getActivity() != null) {
      // Throws if the host activity has no support action bar.
      Objects.requireNonNull(((AppCompatActivity) getActivity())
          .getSupportActionBar())
          .setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    loadingViewModel = new ViewModelProvider(requireActivity()).get(LoadingViewModel.class);
    // Binding the view model lets layout expressions read its mode and flags.
    binding.setFormViewModel(fenroBexViewModel);

    readArguments();
    refreshOrder();
    observeOrder();
    setupClickListeners();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    boolean isSuccess = false;
    if (requestCode == requestCodeOne) {
      if (resultCode == Activity.RESULT_OK) {
        isSuccess = true;
      }
    } else if (requestCode == requestCodeTwo) {
      if (resultCode == Activity.RESULT_OK) {
        isSuccess = true;
      }
    } else if (requestCode == requestCodeThree) {
      if (resultCode == Activity.RESULT_OK) {
        isSuccess = true;
      }
    }
    if (isSuccess) {
      refreshOrder();
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.akij_plastics_order_details_fragment, container, false);
    // Setting the lifecycle owner lets LiveData-backed binding expressions update automatically.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).hideBottomNav();
  }
}
