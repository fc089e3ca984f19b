/*
 * Shows one order, chosen by id from the fragment arguments, and lets the user approve it, go on
 * to invoice creation or open its PDF. Dealer (primary) orders load through a presenter and other
 * orders through a details task. Every async request calls back into onResult, which tells the
 * results apart by request id. A loaded order is posted to OrderViewModel, and that LiveData
 * drives bindOrder, which redraws the status label, item rows, totals and button flags. A true
 * value in InvoicePreviewViewModel's success data reloads the order under the invoice id. The view
 * models and binding must exist before the arguments are read, the load starts and the observers
 * attach, which is why all of this runs in onActivityCreated.
 */
package com.dalveno.generic.akijFlour.ui.order;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.binding.FilterFormBinding;
import app.binding.AkijFlourOrderListItemLayoutBinding;
import app.invoice3.InvoicePreviewViewModel;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.order.OrderViewModel;
import app.order.ProgressViewModel;
import app.quadero.FenroBexFileDownload;
import app.permission.InvoiceStatus;
import app.gartetia.FenroBexApproveTask;
import app.gartetia.FenroBexDetailsTask;
import app.support.OrderNotificationHelper;
import app.support.UserAccessChecks;
import app.util2.AppUtils;
import app.util2.CacheManager;
import app.util2.FileOpener;
import app.util2.UiHelper;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import primaryorder.PrimaryOrderDetailsPresenter;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Shows a primary or secondary order with its items and totals, and offers approval, invoice
 * creation and the order PDF. Async tasks report back through onResult.
 */
public class OrderDetailsFragment extends Fragment implements ResultListener {

    /**
     * Request codes matched in onActivityResult; each of the three reloads the order when the
     * result is RESULT_OK and ignores any other result.
     */
    private final int requestCodeFirst = 101;
    private final int requestCodeSecond = 102;
    private final int requestCodeThird = 103;

    /**
     * Created in onCreateView; every method that touches views assumes it is already set.
     */
    private FilterFormBinding binding;
    /**
     * Host context saved in onAttach and used for inflation, resources, tasks, file opening and
     * the Activity cast during navigation.
     */
    private Context context;
    /**
     * Scoped to this fragment; holds the dealer flag, the order id and the LiveData of the loaded
     * order.
     */
    private OrderViewModel orderViewModel;
    /**
     * Scoped to the activity, so the loading flag set after approval is visible to anything else
     * sharing that activity's view model.
     */
    private ProgressViewModel approvalViewModel;
    /**
     * Scoped to this fragment; its success data triggers a reload under the invoice id.
     */
    private InvoicePreviewViewModel invoiceViewModel;
    /**
     * Records which approve button started the request, so onResult shows the approved message for
     * true and the reject message for false.
     */
    private boolean approveRequested;

    @SuppressLint("ResourceAsColor")
    private void observeOrder(LiveData<FenroBexDto> order) {
        // Bound to the view lifecycle so updates stop once the view is destroyed; each emitted
        // order redraws the whole screen.
        order.observe(getViewLifecycleOwner(), fenroBexDto -> bindOrder(fenroBexDto));
    }

    private void observeRefresh(LiveData<Boolean> success) {
        // Bound to the view lifecycle; each value goes to onRefreshSignal, which ignores anything
        // but true.
        success.observe(getViewLifecycleOwner(), success2 -> onRefreshSignal(success2));
    }

    private void bindOrder(FenroBexDto order) {
        boolean isPrimaryOrder = orderViewModel.isDealer();

        // findByName can give null for an unknown status string; the label is then empty and the
        // hasText check below skips tinting.
        InvoiceStatus status = InvoiceStatus.findByName(order.getStatus());
        String statusName = status != null ? status.getDisplayName() : "";

        // The details section shows only for an approved, incomplete order when invoices use the
        // selling price. For example, status "approved" in any case, complete false and the flag
        // true give true, and any one of them failing gives false.
        boolean showDetails = AppUtils.equalsIgnoreCase(order.getStatus(), InvoiceStatus.APPROVED.getName()) && !order.isComplete() && orderViewModel.isCreateInvoiceWithSellingPrice();
        binding.setShowDetails(showDetails);

        // The tint follows the display name: approved and delivered use the approved color,
        // pending and invoice-created use gray, and any other non-empty name uses red.
        if (AppUtils.hasText(statusName)) {
            ColorStateList states = null;
            if (AppUtils.equalsIgnoreCase(statusName, InvoiceStatus.APPROVED.getDisplayName()) ||
                    AppUtils.equalsIgnoreCase(statusName, InvoiceStatus.INVOICE_DELIVERED.getDisplayName())) {
                states = ColorStateList.valueOf(getResources().getColor(R.color.cart_approved_color));
                // setBackgroundTintList exists on View only from API 21, so older devices keep the
                // layout's background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.filterText5.setBackgroundTintList(states);
                }
            } else if (AppUtils.equalsIgnoreCase(statusName, InvoiceStatus.PENDING.getDisplayName()) || AppUtils.equalsIgnoreCase(statusName, InvoiceStatus.INVOICE_CREATED.getDisplayName())) {
                states = ColorStateList.valueOf(getResources().getColor(R.color.colorGray));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.filterText5.setBackgroundTintList(states);
                }
            } else {
                states = ColorStateList.valueOf(getResources().getColor(R.color.colorRed));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.filterText5.setBackgroundTintList(states);
                }
            }
        }
        binding.setSearchText(statusName);

        // White text is applied for every status so it stays readable on each of the three tints.
        int tint = ContextCompat.getColor(context, R.color.colorWhite);
        binding.filterText5.setTextColor(tint);
        renderOrder(order);
        // Button flags are recomputed on each load, so they follow the latest approval state.
        updateActionButtons(order);
    }

    private void approveOrderWithoutPrompt() {
        approveOrder(false);
    }

    private void openOrderDocument() {
        // A cached PDF opens at once. Otherwise the download runs and the file is opened later in
        // onResult under FenroBexFileDownload.resultTag.
        String fileName = OrderNotificationHelper.getOrderPdfFileName(orderViewModel.getOrderId());
        if (CacheManager.isCachedFile(context, fileName)) {
            File openableFile = CacheManager.getCachedPdf(context, fileName);
            FileOpener.openFile(context, openableFile);
        } else {
            FenroBexFileDownload downloadFenroBexFileAsync = new FenroBexFileDownload(context, this);
            downloadFenroBexFileAsync.downloadFile(orderViewModel.getOrderId());
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to false and -1. Without any arguments the view model keeps
            // its current values.
            boolean isDealer = bundle.getBoolean("IS_PRIMARY_ORDER", false);
            Long orderId = bundle.getLong("ORDER_DATA_KEY", -1);
            orderViewModel.setDealer(isDealer);
            orderViewModel.setOrderId(orderId);
        }
    }

    private void bindClickListeners() {
        // Each button maps to one action: approve with a dialog, approve quietly, add an invoice,
        // or open the PDF.
        binding.resetButton.setOnClickListener(this::onApproveClicked);
        binding.closeButton.setOnClickListener(this::onQuietApproveClicked);
        binding.applyButton.setOnClickListener(this::onInvoiceAddClicked);
        binding.chipAll.setOnClickListener(this::onDocumentClicked);
    }

    /**
     * The dealer flag picks the primary presenter or the secondary task. Both report back through
     * onResult.
     */
    private void loadOrderDetails() {
        boolean isDealer = orderViewModel.isDealer();
        if (isDealer) {
            loadPrimaryOrderDetails();
        } else {
            loadFenroBexDetails();
        }
    }

    private void onApproveClicked(View view) {
        confirmApproval();
    }

    private void onQuietApproveClicked(View view) {
        approveOrderWithoutPrompt();
    }

    private void onInvoiceAddClicked(View view) {
        navigateToInvoiceAdd();
    }

    private void onDocumentClicked(View view) {
        openOrderDocument();
    }

    private void onRefreshSignal(Boolean success2) {
        // isTrue treats null as false. The order id is swapped for the invoice id before the
        // reload. The flag is then reset, so the same true value is not acted on again when the
        // LiveData is observed anew.
        if (AppUtils.isTrue(success2)) {
            orderViewModel.setOrderId(invoiceViewModel.getInvoiceId());
            loadOrderDetails();
            invoiceViewModel.setSuccess(false);
        }
    }


    private void updateActionButtons(FenroBexDto order) {

        // Only the creator's role id is placed on a new UserDTO, so the access check depends on
        // that role alone; with no creator the flag stays false.
        boolean userRoleAllowed = false;
        if (order != null && order.getOrderCreatedBy() != null) {
            UserDTO user = new UserDTO();
            UserRoleDTO role = new UserRoleDTO();
            role.setId(order.getOrderCreatedBy().getUserRoleId());
            user.setUserRole(role);
            userRoleAllowed = UserAccessChecks.isUserRoleAllowed(context, user);
        }

        // Both flags share one rule: a secondary order, selling-price approval enabled, an allowed
        // creator role and no approval decision recorded yet (getApproved() is null).
        boolean selectAllVisible = !orderViewModel.isDealer() && orderViewModel.isApproveSellingPrice() && userRoleAllowed && order.getApproved() == null;
        binding.setIsAll(selectAllVisible);
        boolean isFinalUpdateEnabled = !orderViewModel.isDealer() && orderViewModel.isApproveSellingPrice() && userRoleAllowed && order.getApproved() == null;
        binding.setIsActive(isFinalUpdateEnabled);
    }

    private void addItemViews(FenroBexDto order) {
        if (order == null) {
            return;
        }

        List<FenroBexDto.FenroBexItemDto> items = order.getItems();
        if (items == null) {
            return;
        }
        // The last index is passed on so its row is bound differently; with 3 items, rows 0 and 1
        // get selected true and row 2 gets false.
        int count = items.size();
        for (int i = 0; i < count; i++) {
            FenroBexDto.FenroBexItemDto item = items.get(i);
            if (item == null) {
                continue;
            }
            View itemView = createItemView(item, i == count - 1);
            // createItemView returns null only for a null item, which the loop has already
            // skipped.
            if (itemView == null) {
                continue;
            }
            binding.filterContainer.addView(itemView);
        }
    }

    private View createItemView(FenroBexDto.FenroBexItemDto item, boolean isLast) {
        if (item == null) {
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent and without attaching; the caller adds the row to the container.
        AkijFlourOrderListItemLayoutBinding itemBinding = DataBindingUtil.inflate(
                inflater, R.layout.akij_flour_order_list_item_layout, null, false
        );
        itemBinding.setItem(item);
        if (item.getProduct() != null) {
            itemBinding.nameView.setText(item.getProduct().getName());
        }
        itemBinding.priceView.setText(UiHelper.formatResource(context, R.string.common_taka_tv, item.getPrice()));
        itemBinding.quantityView.setText(UiHelper.formatDoubleAsInt(context, item.getQuantity()));
        // The unit cell shows price minus per-unit discount; for example, price 500.0 and discount
        // 20.0 pass 480.0 to formatDoubleAsInt before the taka format.
        itemBinding.unitView.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, UiHelper.formatDoubleAsInt(context, item.getPrice() - item.getDiscount())));
        itemBinding.discountView.setText(UiHelper.formatResource(context, R.string.common_taka_tv, item.getDiscountTotal()));
        itemBinding.totalView.setText(UiHelper.formatResource(context, R.string.common_taka_tv, item.getTotalAmount()));
        // selected is true for every row except the last.
        itemBinding.setSelected(!isLast);
        View view = itemBinding.getRoot();
        return view;
    }

    private void renderOrder(FenroBexDto order) {
        // Rows are cleared first so that reloads do not stack duplicate items; a null order leaves
        // the list empty.
        binding.filterContainer.removeAllViews();
        if (order == null) {
            return;
        }

        addItemViews(order);
        bindTotals(order);
    }

    /**
     * true comes from the approve button and false from the quiet one. The result arrives under
     * FenroBexApproveTask.requestCode.
     */
    private void approveOrder(boolean showDialog) {
        // Stored before the task starts, so onResult reads the value that belongs to this request.
        approveRequested = showDialog;
        new FenroBexApproveTask(context, this).approveOrder(orderViewModel.getOrderId(), showDialog);
    }

    private void loadPrimaryOrderDetails() {
        // A new presenter is made for each load, with this fragment as its listener, so the result
        // comes back through onResult.
        PrimaryOrderDetailsPresenter presenter = new PrimaryOrderDetailsPresenter(context, this);
        presenter.setPrimaryOrderId(orderViewModel.getOrderId());
        presenter.loadData();
    }

    private void loadFenroBexDetails() {
        new FenroBexDetailsTask(context, this).loadDetails(orderViewModel.getOrderId());
    }

    private void bindTotals(FenroBexDto order) {
        if (order == null) {
            return;
        }

        binding.filterText10.setText(UiHelper.formatResource(context, R.string.common_taka_tv, order.getSubTotal()));
        binding.filterText2.setText(UiHelper.formatResource(context, R.string.common_taka_tv, order.getTotalAmount()));
        binding.filterText13.setText(UiHelper.formatResource(context, R.string.common_taka_tv, order.getVatTotal()));
        binding.filterText3.setText(UiHelper.formatResource(context, R.string.common_taka_tv, order.getDiscountTotal()));
        // The volume line is only ever made visible here; when the flag is off, it keeps the
        // visibility set by the layout.
        if (orderViewModel.isShowVolumeWithAmount()) {
            binding.filterText12.setVisibility(View.VISIBLE);
            binding.filterText12.setText(UiHelper.formatResource(context, R.string.order_details_total_volume_tv, order.getVolume()));
        }
    }

    private void observeData() {
        // Observers attach after the load has started; LiveData still delivers a posted value once
        // the view lifecycle is active.
        observeOrder(orderViewModel.getFenroBexLiveData());
        observeRefresh(invoiceViewModel.getSuccessData());
    }

    private void confirmApproval() {
        approveOrder(true);
    }

    private void navigateToInvoiceAdd() {
        Bundle bundle = new Bundle();
        // Passes the order currently held in LiveData; this is null if no order has arrived yet.
        bundle.putSerializable("ORDER_DETAILS", (Serializable) orderViewModel.getFenroBexLiveData().getValue());
        // The nav controller is found through the nav host view in the host activity, so context
        // has to be that Activity.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_customer_invoice_add, bundle);
    }

    // Handles the result of the details, approval and file download requests.
    @Override
    public void onResult(ResultEvent result) {
        if (result == null) {
            return;
        }
        try {
            // Request ids are compared with isIntegerEqual. In each branch an ErrorInfo payload
            // becomes an exception, and the shared catch only logs it, leaving the screen
            // unchanged.
            if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexDetailsTask.requestCode)) {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                FenroBexDto order = (FenroBexDto) result.getData();
                // postFenroBex updates the order LiveData, and its observer then calls bindOrder
                // to redraw.
                orderViewModel.postFenroBex(order);
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexApproveTask.requestCode)) {

                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                Boolean isOrderApproved = (Boolean) result.getData();
                // Sets the shared progress flag, then shows a success dialog whose text depends on
                // approveRequested.
                approvalViewModel.setLoading(true);
                UiHelper.showDismissDialogForView(context, binding.getRoot(), R.string.dialog_title_success,
                        approveRequested ? R.string.akij_order_approved_successfully : R.string.reject_successful);
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexFileDownload.resultTag)) {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                File openableFile = (File) result.getData();
                // Only an existing file is opened; a null or missing file is passed over without
                // any message.
                if (openableFile != null && openableFile.exists()) {
                    FileOpener.openFile(context, openableFile);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both of these view models are scoped to the fragment, so they last as long as it does
        // across view recreation.
        orderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        invoiceViewModel = new ViewModelProvider(this).get(InvoicePreviewViewModel.class);
        if (getActivity() != null) {
            // requireNonNull throws if the host activity has no support action bar.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        // Scoped to the activity so the approval loading state can be shared beyond this fragment.
        approvalViewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);
        binding.setFilter(orderViewModel);
        // Arguments must be read before loading, since the load relies on the dealer flag and
        // order id they set.
        readArguments();
        loadOrderDetails();
        observeData();
        bindClickListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeFirst) {
            if (resultCode == Activity.RESULT_OK) {
                loadOrderDetails();
            }
        } else if (requestCode == requestCodeSecond) {
            if (resultCode == Activity.RESULT_OK) {
                loadOrderDetails();
            }
        } else if (requestCode == requestCodeThird) {
            if (resultCode == Activity.RESULT_OK) {
                loadOrderDetails();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later use by tasks, inflation and resources after attachment.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.akij_flour_order_details_fragment, container, false);
        // The view lifecycle owner lets LiveData expressions in the layout stop updating with the
        // view.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Hides the bottom navigation each time the fragment resumes; the host must be a
        // HomeActivity or the cast throws.
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

}
