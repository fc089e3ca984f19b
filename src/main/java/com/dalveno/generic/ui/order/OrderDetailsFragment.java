/*
 * Shows one order and lets the user act on it. The order is either a primary order or a secondary
 * one, as set by the IS_PRIMARY_ORDER argument. The order id and the primary flag are read from
 * the arguments into OrderViewModel, and a presenter or fetcher is started. Every request reports
 * back to onResult, which matches the request id and posts the data to the view model's LiveData.
 * Observers of that LiveData rebuild the header, product rows, offers, image, invoices and button
 * visibility. Button clicks open edit, invoice or delivery screens, or send approve, reject and
 * close requests, and a successful return or close reloads the order.
 */
package com.dalveno.generic.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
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

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DistributorDistributionPointDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.customResponse.OrderApproveCustomResponse;
import com.dalveno.generic.ui.delivery.DeliveryAddActivity;
import com.dalveno.generic.ui.invoice.InvoiceAddActivity;
import com.dalveno.generic.ui.invoice.InvoiceDetailsActivity;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.support.ImageViewerLauncher;
import app.support.OrderNotificationHelper;
import app.support.UserAccessChecks;

import app.garvotec.GarvoTecList;
import app.binding.CardDetailsBinding;
import app.binding.CartDetailsCampaignListItemBinding;
import app.binding.ExpandableRowBinding2;
import app.binding.OrderDetailsInvoiceSectionItemBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.order3.InvoiceViewModel;
import app.order3.OrderViewModel;
import app.permission.ApprovalStatus;
import app.permission.OrderStatus2;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;
import invoices.CustomerInvoiceListTask;
import order2.OrderApprover;
import order2.OrderCanceller;
import order2.FenroBexDetailsFetcher;
import primaryorder.OrderApprovePresenter;
import primaryorder.PrimaryOrderDeletePresenter;
import primaryorder.PrimaryOrderDetailsPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements ResultListener so that each presenter, fetcher and task created here, all of which
 * receive this fragment as listener, delivers its outcome to onResult.
 */
public class OrderDetailsFragment extends Fragment implements ResultListener {
    /**
     * The three request codes below are the only ones onActivityResult reacts to. Any other code,
     * such as the 1005 used for invoice details, never triggers a reload.
     */
    private final int editRequestCode = 101;
    private final int invoiceRequestCode = 102;
    private final int deliveryRequestCode = 103;
    /**
     * Stored in onAttach and used for every presenter, dialog, intent and inflater in this
     * fragment, so those calls need the fragment to be attached.
     */
    private Context context;
    /**
     * Scoped to this fragment. It holds the primary flag, the order id, the permission flags, and
     * the order and invoice LiveData that drive the UI.
     */
    private OrderViewModel orderViewModel;
    private CardDetailsBinding binding;
    /**
     * Scoped to the activity, so other fragments of the same activity see the same instance.
     * onResult sets invoiceAllowed to true after any approval response.
     */
    private InvoiceViewModel approvalViewModel;

    public OrderDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.order_details_fragment, container, false);
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not update.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // requireNonNull throws if the hosting activity has no support action bar, and the
            // cast needs an AppCompatActivity host.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        // Calls in this method run in order: the view model must exist before readArguments stores
        // the flag and id, and loadOrder needs both of them to pick and address a request.
        orderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        approvalViewModel = new ViewModelProvider(requireActivity()).get(InvoiceViewModel.class);
        binding.setDetails(orderViewModel);
        readArguments();
        loadOrder();
        // Observers are attached after the request starts. LiveData hands a new observer its
        // latest value, so data posted in between is still rendered.
        observeData();
        bindClickListeners();
    }

    /**
     * This function called when data receive from the API call.
     *
     * @param result contains API call result
     */
    @Override
    public void onResult(ResultEvent result) {
        // A null event is ignored. Inside the try, an ErrorInfo payload throws a plain Exception
        // that is only printed at the catch, so failed requests show no dialog and leave the
        // screen unchanged.
        if (result == null) return;
        try {
            // Dispatch is by request id. Each id belongs to one presenter or task class, and an id
            // that matches no branch is silently dropped.
            if (AppUtils.isIntegerEqual(result.getRequestId(), PrimaryOrderDetailsPresenter.requestCode)) {
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                PrimaryOrderDTO primaryOrder = (PrimaryOrderDTO) result.getData();
                // Posting the order fires the observer registered in observeOrder, which calls
                // showOrder on the main thread.
                orderViewModel.postOrder(primaryOrder);
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexDetailsFetcher.requestCode)) {
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                FenroBexDTO fenroBex = (FenroBexDTO) result.getData();
                orderViewModel.postOrder(fenroBex);
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), GarvoTecList.resultTag)) {
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                // Unchecked cast: the task for this tag is expected to return a list of
                // OrderBaseDTO subtypes. The list feeds showInvoices through the invoice observer.
                List<? extends OrderBaseDTO> orderBaseDTOList = (List<? extends OrderBaseDTO>) result.getData();
                orderViewModel.postOrderList(orderBaseDTOList);
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), CustomerInvoiceListTask.sourceId)) {
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                List<? extends OrderBaseDTO> orderBaseDTOList = (List<? extends OrderBaseDTO>) result.getData();
                // An empty list still shows the no-data dialog, and it is then posted so that the
                // invoice rows are cleared.
                if (orderBaseDTOList.isEmpty())
                    UiHelper.showOkDialog(context, R.string.dialog_title_success, R.string.common_no_data);
                orderViewModel.postOrderList(orderBaseDTOList);
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), PrimaryOrderDeletePresenter.requestCode)) {
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                UiHelper.showOkDialog(context, R.string.dialog_title_success, R.string.order_close_submit_successful);
                // After a successful close, the order is reloaded so the header and buttons
                // reflect the new server state.
                loadOrder();
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), OrderCanceller.requestCode)) {
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                UiHelper.showOkDialog(context, R.string.dialog_title_success, R.string.order_close_submit_successful);
                loadOrder();
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), OrderApprovePresenter.requestCode)) {
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                OrderApproveCustomResponse orderApproveCustomResponse = (OrderApproveCustomResponse) result.getData();
                // invoiceAllowed is set before the success flag is checked, so it becomes true
                // even when the server reports failure.
                approvalViewModel.setInvoiceAllowed(true);
                if (orderApproveCustomResponse.getData().getSuccess()) {
                    // Wording follows isApproved. A response for a reject, where isApproved is
                    // false, reads "Order Rejected Successfully", and an approve reads "Order
                    // Approved Successfully".
                    UiHelper.showDialogWithViewMessage(context, binding.getRoot(), R.string.dialog_title_success, String.format("Order %s Successfully", !orderApproveCustomResponse.isApproved() ? "Rejected" : "Approved"));
                } else {
                    // On failure the verb form changes, for example "Order Reject Failed" for a
                    // rejected request that did not succeed.
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, String.format("Order %s Failed", !orderApproveCustomResponse.isApproved() ? "Reject" : "Approve"));
                }
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), OrderApprover.requestCode)) {
                // Secondary approvals come back here through OrderApprover. They are handled
                // exactly like the OrderApprovePresenter branch above.
                if (result.getData() instanceof ErrorInfo) throw new Exception();
                OrderApproveCustomResponse orderApproveCustomResponse = (OrderApproveCustomResponse) result.getData();
                approvalViewModel.setInvoiceAllowed(true);
                if (orderApproveCustomResponse.getData().getSuccess()) {
                    UiHelper.showDialogWithViewMessage(context, binding.getRoot(), R.string.dialog_title_success, String.format("Order %s Successfully", !orderApproveCustomResponse.isApproved() ? "Rejected" : "Approved"));
                } else {
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, String.format("Order %s Failed", !orderApproveCustomResponse.isApproved() ? "Reject" : "Approve"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the edit, invoice-add or delivery screens reloads the order. A
        // cancelled screen leaves the current data as it is.
        if ((requestCode == editRequestCode && resultCode == Activity.RESULT_OK)
                || (requestCode == invoiceRequestCode && resultCode == Activity.RESULT_OK)
                || (requestCode == deliveryRequestCode && resultCode == Activity.RESULT_OK)) {
            loadOrder();
        }
    }


    /**
     * Bind button click events.
     */
    private void bindClickListeners() {
        // Both fourthButton and sixthButton open InvoiceAddActivity through openInvoiceActivity.
        // Their visibility comes from the binding flags set in updateButtonStates and
        // updateInvoiceButton.
        binding.firstButton.setOnClickListener(this::onEditClick);
        binding.secondButton.setOnClickListener(this::onApproveClick);
        binding.thirdButton.setOnClickListener(this::onRejectClick);
        binding.fourthButton.setOnClickListener(this::onAddInvoiceClick);
        binding.fifthButton.setOnClickListener(this::onDeliveryClick);
        binding.sixthButton.setOnClickListener(this::onInvoiceClick);
        binding.seventhButton.setOnClickListener(this::onCloseClick);

    }

    /**
     * Load order data.
     */
    private void loadOrder() {
        // The primary flag picks the endpoint. Either fetch reports back through onResult with its
        // own request id, which then posts the order.
        if (orderViewModel.getPrimaryOrder()) {
            fetchPrimaryOrder();
        } else {
            fetchFenroBex();
        }
    }


    /**
     * This method handles click event of Edit button.
     *
     * @param view of edit button
     */
    private void onEditClick(View view) {
        openEditActivity();
    }

    /**
     * This method handles click event of Approve button.
     *
     * @param view of approve button
     */
    private void onApproveClick(View view) {
        approve();
    }

    /**
     * This method handles click event of Reject button.
     *
     * @param view of reject button
     */
    private void onRejectClick(View view) {
        reject();
    }

    /**
     * This method handles click event of Invoice button.
     *
     * @param view of invoice button
     */
    private void onInvoiceClick(View view) {
        openInvoiceActivity();

    }

    /**
     * This method handles click event of Delivery button.
     *
     * @param view of delivery button
     */
    private void onDeliveryClick(View view) {
        openDeliveryActivity();
    }

    /**
     * This method handles click event of Add Invoice button.
     *
     * @param view of add invoice button
     */
    private void onAddInvoiceClick(View view) {
        openInvoiceActivity();
    }

    /**
     * This method handles click event of Close button.
     *
     * @param view of close button
     */
    private void onCloseClick(View view) {
        confirmClose();
    }


    /**
     * Open Edit activity.
     */
    private void openEditActivity() {
        Intent intent = new Intent(context, OrderEditActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", orderViewModel.getPrimaryOrder());
        intent.putExtra("FOR_DEALER_ORDER", false);
        // getValue is null until the first load finishes, so an early click sends a null ORDER
        // extra. The cast fails at runtime if the loaded DTO is not Serializable.
        intent.putExtra("ORDER", (Serializable) orderViewModel.getOrderData().getValue());
        startActivityForResult(intent, editRequestCode);
    }


    /**
     * opens invoice add activity.
     */
    private void openInvoiceActivity() {
        Intent intent = new Intent(context, InvoiceAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", orderViewModel.getPrimaryOrder());
        intent.putExtra("FOR_DEALER_ORDER", false);
        intent.putExtra("ORDER", (Serializable) orderViewModel.getOrderData().getValue());
        // Same extras as the edit screen, but with invoiceRequestCode, so a successful invoice
        // creation reloads the order.
        startActivityForResult(intent, invoiceRequestCode);
    }

    /**
     * opens delivery add activity.
     */
    private void openDeliveryActivity() {
        Intent intent = new Intent(context, DeliveryAddActivity.class);
        // This screen receives the flag under the key IS_PRIMARY rather than IS_PRIMARY_ORDER.
        intent.putExtra("IS_PRIMARY", orderViewModel.getPrimaryOrder());
        intent.putExtra("FOR_DEALER_ORDER", false);
        intent.putExtra("ORDER", (Serializable) orderViewModel.getOrderData().getValue());
        // Collects the ids of the invoices currently shown, skipping null entries. If no list has
        // been loaded, an empty list is joined.
        List<Long> invoiceIdList = new ArrayList<>();
        if (orderViewModel.getOrderListData().getValue() != null) {
            for (OrderBaseDTO orderBaseDTO : orderViewModel.getOrderListData().getValue()) {
                if (orderBaseDTO == null) continue;
                invoiceIdList.add(orderBaseDTO.getId());
            }
        }
        // The ids travel as a single string produced by AppUtils.joinComma, not as a list extra.
        intent.putExtra("INVOICE_ID_LIST", AppUtils.joinComma(invoiceIdList));
        startActivityForResult(intent, deliveryRequestCode);
    }

    /**
     * Approves the order.
     */
    private void approve() {
        submitApproval(true);
    }

    /**
     * Rejects the order.
     */
    private void reject() {
        submitApproval(false);
    }

    /**
     * Get page arguments.
     */
    private void readArguments() {
        // Without arguments nothing is stored, and the view model keeps whatever defaults it has
        // for the flag and id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean isPrimaryOrder = bundle.getBoolean("IS_PRIMARY_ORDER", false);
            // A missing ORDER_DATA_KEY yields -1, which is then passed to the fetch requests as
            // the order id.
            Long orderId = bundle.getLong("ORDER_DATA_KEY", -1L);
            orderViewModel.setPrimaryOrder(isPrimaryOrder);
            orderViewModel.setOrderId(orderId);
        }
    }

    /**
     * Show order information
     *
     * @param orderInfo to show
     */
    private void showOrder(OrderBaseDTO orderInfo) {
        String status;
        String deliveryDate;
        String createdAt;
        // transportMode and creditOption are only filled for primary orders, so they stay null for
        // secondary ones.
        String transportMode = null;
        String creditOption = null;

        // The customer is posted only for a secondary order that arrived as a FenroBexDTO.
        if (!orderViewModel.getPrimaryOrder() && orderInfo instanceof FenroBexDTO) {
            CustomerDTO customer = ((FenroBexDTO) orderInfo).getCustomer();
            orderViewModel.postCustomer(customer);
        }
        // Primary orders show the server's status text. Other orders derive it from the
        // three-state isApproved: null gives pending, true gives approved, and false gives
        // rejected.
        if (orderInfo instanceof PrimaryOrderDTO) {
            status = orderInfo.getStatus();
        } else {
            status = orderInfo.getIsApproved() == null ? getResources().getString(R.string.order_status_pending) : (orderInfo.getIsApproved() ? getResources().getString(R.string.order_status_approved) : getResources().getString(R.string.order_status_rejected)
            );
        }

        // Secondary orders load customer invoices. Primary orders load distributor invoices only
        // when getViewGarvoTec allows it. Every other case posts null, so the invoice
        // list is cleared and the delivery button is hidden through showInvoices.
        if (orderInfo.getInvoiceCount() != null && orderInfo.getInvoiceCount() > 0) {
            if (!orderViewModel.getPrimaryOrder()) {
                runPrimaryInvoiceTask(orderInfo.getId());
            } else {
                if (orderViewModel.getViewGarvoTec()) {
                    runSecondaryInvoiceTask(orderInfo.getId());
                } else {
                    orderViewModel.postOrderList(null);
                }
            }
        } else {
            orderViewModel.postOrderList(null);
        }


        // The header tint follows the status, ignoring case: the approved name gets the approved
        // color and the pending name gets gray. Any other non-empty text, such as a rejected
        // status, gets red. An empty status leaves the tint unchanged.
        if (AppUtils.hasText(status)) {
            ColorStateList colorStateList;

            if (AppUtils.equalsIgnoreCase(status, ApprovalStatus.APPROVED.getDisplayName())) {
                colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.cart_approved_color));
                // setBackgroundTintList needs API 21 or newer, so older devices keep the header's
                // default background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.header.setBackgroundTintList(colorStateList);
                }
            } else if (AppUtils.equalsIgnoreCase(status, ApprovalStatus.PENDING.getDisplayName())) {
                colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorGray));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.header.setBackgroundTintList(colorStateList);
                }
            } else {
                colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorRed));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.header.setBackgroundTintList(colorStateList);
                }
            }
        }
        // The title is set even when the status is empty, while the header text is always forced
        // to white.
        binding.setTitle(status);
        int colorWhite = ContextCompat.getColor(context, R.color.colorWhite);
        binding.header.setTextColor(colorWhite);

        // A missing creation time leaves the previous subtitle in place, because the subtitle is
        // only set when text exists.
        createdAt = orderInfo.getCreatedAt() != null ? DateUtils.formatDateTime(orderInfo.getCreatedAt()) : null;
        if (AppUtils.hasText(createdAt)) binding.setSubtitle(createdAt);
        // The primary-only fields below are each set only when they have text. After a reload in
        // which a field became empty, the binding keeps the earlier value.
        if (orderViewModel.getPrimaryOrder() && orderInfo instanceof PrimaryOrderDTO) {
            PrimaryOrderDTO primaryOrderDTO = (PrimaryOrderDTO) orderInfo;

            deliveryDate = primaryOrderDTO.getDeliveryDate() != null ? DateUtils.formatDate(primaryOrderDTO.getDeliveryDate()) : null;
            transportMode = primaryOrderDTO.getTransportMode() != null ? primaryOrderDTO.getTransportMode().getName() : null;
            creditOption = primaryOrderDTO.getCreditOption() != null ? primaryOrderDTO.getCreditOption().getName() : null;


            if (AppUtils.hasText(transportMode)) binding.setValue(transportMode);
            if (AppUtils.hasText(deliveryDate)) binding.setLabel(deliveryDate);
            if (AppUtils.hasText(creditOption)) binding.setTextA(creditOption);


            String orderType = primaryOrderDTO.getValmeFen() != null ? primaryOrderDTO.getValmeFen().getName() : null;
            if (AppUtils.hasText(orderType)) binding.setTextB(orderType);
            String sohName = primaryOrderDTO.getDistributionCenter() != null ? primaryOrderDTO.getDistributionCenter().getName() : null;
            if (AppUtils.hasText(sohName)) binding.setTextC(sohName);
            // The distribution point line appears only when the view model's assign flag is on and
            // the order has a point. The resource string is formatted with its name, contact
            // person and contact number.
            if (orderViewModel.getAssignDistributionPoint() && primaryOrderDTO.getDistributorDistributionPoint() != null) {
                DistributorDistributionPointDTO distributorDistributionPoint = primaryOrderDTO.getDistributorDistributionPoint();
                String distributionPoint = String.format(getResources().getString(R.string.distribution_point_name_with_contact), distributorDistributionPoint.getName(), distributorDistributionPoint.getContactPerson(), distributorDistributionPoint.getContactNo());

                if (AppUtils.hasText(distributionPoint)) binding.setTextD(distributionPoint);
            }
        }

        // These render the product rows, offers and image before the button visibility is computed
        // from the same order.
        showOrderDetails(orderInfo);
        showOffers(orderInfo);
        showImage(orderInfo);
        updateButtonStates(orderInfo);

    }

    /**
     * Each visible flag combines a permission flag from the view model with the order's state.
     * Primary branches cast orderInfo to PrimaryOrderDTO and use its server-side canEdit and
     * canApprove. Secondary branches check isApproved: edit, approve and reject need it to be null
     * (pending).
     */
    private void updateButtonStates(OrderBaseDTO orderInfo) {
        boolean edit = (orderViewModel.getPrimaryOrder() ? orderViewModel.getEditPrimaryOrder() : orderViewModel.getEditSecondaryDiscount()) && (orderViewModel.getPrimaryOrder() ? ((PrimaryOrderDTO) orderInfo).getCanEdit() : orderInfo != null && orderInfo.getIsApproved() == null);

        binding.setVisibleA(edit);
        boolean isCreatedByALowerRank = false;
        if (orderInfo != null) {
            // isRankRestricted receives the order creator. Secondary orders show approve and
            // reject only when it returns true and the permission flag is on.
            isCreatedByALowerRank = UserAccessChecks.isRankRestricted(context, orderInfo.getCreatedBy());
        }
        boolean approve = orderViewModel.getPrimaryOrder() ? ((PrimaryOrderDTO) orderInfo).getCanApprove() : orderViewModel.getApproveSecondaryDiscount() && isCreatedByALowerRank && (orderInfo.getIsApproved() == null);

        binding.setVisibleB(approve);
        // Computed exactly like approve, so the reject button is shown or hidden together with the
        // approve button.
        boolean send = orderViewModel.getPrimaryOrder() ? ((PrimaryOrderDTO) orderInfo).getCanApprove() : orderViewModel.getApproveSecondaryDiscount() && isCreatedByALowerRank && (orderInfo.getIsApproved() == null);
        binding.setVisibleC(send);
        boolean garvoTec = orderViewModel.getPrimaryOrder() ? orderViewModel.getCreateGarvoTec() : orderViewModel.getCreateSecondaryInvoice();
        // Needs approval set to true, completion null or false, and automatic delivery off.
        // Example: a secondary order with createSecondaryInvoice on, isApproved true, isComplete
        // null and automatic delivery off gives true here and false for customerInvoice.
        garvoTec = garvoTec && orderInfo != null && orderInfo.getIsApproved() != null && orderInfo.getIsApproved() && (orderInfo.getIsComplete() == null || !orderInfo.getIsComplete()) && !orderViewModel.getAutomaticDeliveryOnInvoice();
        binding.setVisibleD(garvoTec);
        boolean customerInvoice = orderViewModel.getPrimaryOrder() ? orderViewModel.getCreateDistributorDelivery() : orderViewModel.getCreateSecondaryInvoice();
        // Same test as above but requiring automatic delivery on, so for identical flags at most
        // one of visibleD and visibleE is true.
        customerInvoice = customerInvoice && orderInfo != null && orderInfo.getIsApproved() != null && orderInfo.getIsApproved() && (orderInfo.getIsComplete() == null || !orderInfo.getIsComplete()) && orderViewModel.getAutomaticDeliveryOnInvoice();
        binding.setVisibleE(customerInvoice);
        boolean close = orderViewModel.getPrimaryOrder() ? orderViewModel.getClosePrimaryOrder() : orderViewModel.getCloseSecondaryDiscount();
        // Close needs the close permission for the order type, plus an approved order that is not
        // complete. A null isComplete counts as not complete.
        close = close && orderInfo != null && orderInfo.getIsApproved() != null && orderInfo.getIsApproved() && (orderInfo.getIsComplete() == null || !orderInfo.getIsComplete());
        binding.setVisibleF(close);
    }

    /**
     * Show offer information
     *
     * @param orderInfo to show
     */
    private void showOffers(OrderBaseDTO orderInfo) {

        // Rows are removed first so that each reload rebuilds the list instead of appending
        // duplicates.
        binding.middleLayout.removeAllViews();

        // Order-level offers come first, then item-level offers, in their server order.
        List<OrderOfferDTO> offerList = new ArrayList<>();
        if (orderInfo != null && AppUtils.isNotEmpty(orderInfo.getOrderOfferList()))
            offerList.addAll(orderInfo.getOrderOfferList());
        if (orderInfo != null && AppUtils.isNotEmpty(orderInfo.getItemOfferList()))
            offerList.addAll(orderInfo.getItemOfferList());

        if (AppUtils.isNotEmpty(offerList)) {
            binding.setVisibleG(true);
            int index = 0;
            for (OrderOfferDTO offerDTO : offerList) {
                if (offerDTO == null) continue;
                CartDetailsCampaignListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cart_details_campaign_list_item, null, false);
                // hideOther is true only for the row whose running index equals offerList.size() -
                // 1. Null entries are skipped before index is incremented.
                itemBinding.setHideOther(index == offerList.size() - 1);
                index++;
                // The label is the product name, or the campaign name when there is no product.
                // With neither, the text is left as inflated.
                if (offerDTO.getProduct() == null) {
                    if (offerDTO.getCampaign() != null) {
                        itemBinding.tvProduct.setText(offerDTO.getCampaign().getName());
                    }
                } else {
                    itemBinding.tvProduct.setText(offerDTO.getProduct().getName());
                }

                final Double offer = offerDTO.getOffer().getAmount();
                final Double quantity = offerDTO.getQuantity();
                final Double amount = offerDTO.getDiscount();

                // Each of the percentage, quantity and discount columns appears only for a
                // positive value. For example, offer 10.0 shows "10.0%", and a quantity of 0 keeps
                // its column hidden.
                if (offer != null && offer > 0) {
                    itemBinding.setShowSecond(true);
                    itemBinding.tvAmountPercentage.setText(offer + "%");
                }

                if (quantity != null && quantity > 0) {
                    itemBinding.setShowThird(true);
                    itemBinding.tvQuantity.setText(String.valueOf(quantity));
                }

                if (amount != null && amount > 0) {
                    itemBinding.setShowFourth(true);
                    itemBinding.tvDiscountAmount.setText(String.valueOf(amount));
                }
                binding.middleLayout.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Shows the delivery button when any invoice of the expected type has status CREATED or
     * PARTIALLY_DELIVERED. Primary orders check GarvoTecDTO entries and secondary orders check
     * CustomerInvoiceDTO entries, and other types are ignored.
     */
    private void updateInvoiceButton(List<? extends OrderBaseDTO> invoiceList) {
        boolean show = false;

        if (invoiceList != null) {
            for (OrderBaseDTO orderBaseDTO : invoiceList) {
                if (orderBaseDTO == null) continue;
                String status = null;
                if (orderViewModel.getPrimaryOrder()) {
                    if (orderBaseDTO instanceof GarvoTecDTO) {
                        status = orderBaseDTO.getStatus();

                    }
                } else {
                    if (orderBaseDTO instanceof CustomerInvoiceDTO) {
                        status = orderBaseDTO.getStatus();
                    }
                }
                if (AppUtils.equalsText(status, OrderStatus2.CREATED.name()) || AppUtils.equalsText(status, OrderStatus2.PARTIALLY_DELIVERED.name())) {
                    show = true;
                }
            }
        }
        // The list result is gated by the delivery permission for the order type and by automatic
        // delivery being off. Example: one CREATED invoice with the permission on and automatic
        // delivery on still hides the button.
        show = (orderViewModel.getPrimaryOrder() ? orderViewModel.getCreateDistributorDelivery() : orderViewModel.getCreateCustomerDelivery()) && show && !orderViewModel.getAutomaticDeliveryOnInvoice();
        binding.setVisibleH(show);
    }

    private void showImage(OrderBaseDTO orderInfo) {
        String image = null;
        // Only secondary orders of type FenroBexDTO carry an image, so any other order hides the
        // card.
        if (orderInfo instanceof FenroBexDTO) {
            image = ((FenroBexDTO) orderInfo).getImage();
        }
        if (AppUtils.hasNonEmptyText(image)) {
            binding.cardView.setVisibility(View.VISIBLE);
            String url = AppUtils.normalizeText(image);
            Picasso p = Picasso.get();
            // Picasso loads asynchronously into the icon and falls back to the sync-problem
            // drawable if the load fails.
            p.load(url).error(R.drawable.baseline_sync_problem_24).into(binding.icon);
            binding.icon.setOnClickListener(clickView -> onImageClick(url, clickView));
        } else {
            binding.cardView.setVisibility(View.GONE);
            // The listener is cleared so that a reload without an image cannot reopen an earlier
            // URL.
            binding.icon.setOnClickListener(null);
        }

    }

    /**
     * This method handles click event on an invoice item
     *
     * @param orderBaseDTO represents the item
     * @param view         represents the view that was clicked
     */
    private void onInvoiceItemClick(OrderBaseDTO orderBaseDTO, View view) {
        Intent intent = new Intent(context, InvoiceDetailsActivity.class);
        intent.putExtra("IS_PRIMARY", orderViewModel.getPrimaryOrder());
        intent.putExtra("FOR_DEALER_ORDER", false);
        intent.putExtra("INVOICE_DETAILS_KEY", orderBaseDTO);
        // Request code 1005 is not handled in onActivityResult, so returning from invoice details
        // does not reload the order.
        startActivityForResult(intent, 1005);
    }

    private void onImageClick(String url, View clickView) {
        ImageViewerLauncher.openImageViewer(context, url);
    }

    /**
     * Show invoice information
     *
     * @param invoiceList list of invoices
     */
    private void showInvoices(List<? extends OrderBaseDTO> invoiceList) {
        // The delivery button is updated before the rows are rebuilt. A null or empty list
        // therefore both hides the button and leaves the footer empty.
        updateInvoiceButton(invoiceList);
        binding.footerLayout.removeAllViews();
        if (AppUtils.isNotEmpty(invoiceList)) {
            for (OrderBaseDTO orderBaseDTO : invoiceList) {
                if (orderBaseDTO == null) continue;
                OrderDetailsInvoiceSectionItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_details_invoice_section_item, null, false);
                String invoiceNo = null;
                String invoiceDate = null;
                String invoiceAmount = null;

                // The invoice number shown is the DTO id.
                invoiceNo = String.valueOf(orderBaseDTO.getId());
                // The date comes from invoicedAt for distributor invoices and from createdAt for
                // customer invoices. For any other type it stays null.
                if (orderBaseDTO instanceof GarvoTecDTO) {
                    invoiceDate = ((GarvoTecDTO) orderBaseDTO).getInvoicedAt();
                } else if (orderBaseDTO instanceof CustomerInvoiceDTO) {
                    invoiceDate = orderBaseDTO.getCreatedAt();
                }
                invoiceAmount = NumberFormatUtils.formatCurrency(orderBaseDTO.getTotalAmount());

                itemBinding.unitText.setText(invoiceNo);
                itemBinding.valueText.setText(invoiceDate);
                itemBinding.labelText.setText(invoiceAmount);
                // Each row's listener captures its own DTO, which is sent as INVOICE_DETAILS_KEY
                // when the row is opened.
                itemBinding.container.setOnClickListener(clickView -> onInvoiceItemClick(orderBaseDTO, clickView));


                binding.footerLayout.addView(itemBinding.getRoot());
            }

        }
    }


    /**
     * Show order details information
     *
     * @param orderBaseDTO order object
     */
    @SuppressLint("SetTextI18n")
    private void showOrderDetails(OrderBaseDTO orderBaseDTO) {
        // Rows are cleared before the null check, so a null order leaves an empty list rather than
        // stale rows.
        binding.extraLayout.removeAllViews();
        if (orderBaseDTO == null) return;

        List<? extends OrderDetailsBaseDTO> orderDetailsList = new ArrayList<>();

        // The detail list is picked by both the primary flag and the DTO type. A mismatch keeps
        // the empty list and returns at the isEmpty check.
        if (orderViewModel.getPrimaryOrder()) {
            if (orderBaseDTO instanceof PrimaryOrderDTO) {
                orderDetailsList = ((PrimaryOrderDTO) orderBaseDTO).getPrimaryOrderDetailList();
            }
        } else {
            if (orderBaseDTO instanceof FenroBexDTO) {
                orderDetailsList = ((FenroBexDTO) orderBaseDTO).getFenroBexDetailList();
            }

        }
        if (AppUtils.isEmpty(orderDetailsList)) return;
        // Any exception inside, such as a null price or quantity in a row, stops the remaining
        // rows and all totals. It is only printed.
        try {
            OrderDetailsBaseDTO firstOrderDetails = orderDetailsList.get(0);
            String baseQuantityType = null;
            // The quantity type of the first row is taken as the base used for comparison with
            // every later row.
            if (firstOrderDetails != null)
                baseQuantityType = OrderNotificationHelper.getOrderQuantityType(firstOrderDetails, orderViewModel.getPrimaryOrder(), false, true);
            double totalPrice = 0;
            int index = 0;
            for (OrderDetailsBaseDTO orderDetails : orderDetailsList) {
                if (orderDetails == null) continue;
                ProductDTO product = orderDetails.getProduct();
                // Rows without a product are skipped, but index is still compared against the full
                // list size for the last-row flag.
                if (product == null) continue;
                ExpandableRowBinding2 itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_details_product_list_item, null, false);
                itemBinding.setChecked(index == orderDetailsList.size() - 1);
                index++;
                String tp = "Tk " + orderDetails.getPrice().toString();
                itemBinding.valueTotal.setText(tp);
                itemBinding.labelEnd.setText(product.getName());
                itemBinding.labelStart.setText(product.getCode());
                itemBinding.subtitleView.setText(orderDetails.getQuantity().toString());
                itemBinding.valueEnd.setText(OrderNotificationHelper.getMeasurementUnitText(context, orderDetails));

                // With additional discount on, the row shows getDiscount, otherwise
                // getDiscountAmount. A null becomes 0, so "0.0" is displayed.
                Double productDiscount = orderViewModel.getApplyAdditionalDiscount() ? orderDetails.getDiscount() : orderDetails.getDiscountAmount();
                productDiscount = productDiscount != null ? productDiscount : 0;
                itemBinding.titleView.setText(Double.toString(productDiscount));
                itemBinding.setExpanded(false);
                itemBinding.badge.setText(UiHelper.formatDoubleText(context, orderDetails.getTotalAmount()));
                // The discount unit is "%" when the view model's discount-in-percentage flag is
                // set, otherwise "৳".
                itemBinding.valueStart.setText(orderViewModel.getDiscountInPercentage() ? "%" : "৳");
                itemBinding.titleView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                orderDetails.getSubTotal().doubleValue();
                // A running sum of row totals. For example, rows of 100.0 and 250.5 give 350.5,
                // which is shown briefly before the order total below replaces it.
                totalPrice = totalPrice + orderDetails.getTotalAmount();
                String rowQuantityType = OrderNotificationHelper.getOrderQuantityType(orderDetails, orderViewModel.getPrimaryOrder(), false, true);
                boolean renderQuantity = AppUtils.equalsIgnoreCase(rowQuantityType, baseQuantityType);
                OrderNotificationHelper.getOrderQuantity(orderDetails);
                binding.extraLayout.addView(itemBinding.getRoot());
            }
            binding.textView7.setText("Tk." + NumberFormatUtils.formatCurrency(totalPrice));

            // A missing additional discount becomes 0 before it is formatted into the resource
            // string.
            Double additionalDiscount = orderBaseDTO.getAdditionalDiscount() == null ? 0d : orderBaseDTO.getAdditionalDiscount();
            Double transportCost = 0d;

            if (orderBaseDTO instanceof PrimaryOrderDTO) {
                transportCost = ((PrimaryOrderDTO) orderBaseDTO).getTransportCost();
            }


            // It stays 0 unless getApplyAdditionalDiscount is on.
            double totalAdditionalDiscount = 0;
            if (orderViewModel.getApplyAdditionalDiscount()) {
                totalAdditionalDiscount = orderBaseDTO.getTotalAdditionalDiscount();
            }

            // Locale.US keeps a dot as the decimal separator whatever the device locale, so 12.5
            // shows as "12.50".
            binding.textView9.setText(String.format(Locale.US, "%.2f", transportCost));
            binding.textView6.setText(NumberFormatUtils.formatCurrency(orderBaseDTO.getSubTotal()));
            binding.textView13.setText(String.format(Locale.US, getResources().getString(R.string.order_additional_discount_tv), additionalDiscount));
            binding.textView1.setText(String.format(Locale.US, "%.2f", totalAdditionalDiscount));
            binding.textView10.setText(String.format(Locale.US, "%.2f", orderBaseDTO.getAdjustment()));
            // Overwrites the row sum with the order's own total amount, so the final text is the
            // server total.
            binding.textView7.setText(String.format(NumberFormatUtils.formatCurrency(orderBaseDTO.getTotalAmount())));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Loads the customer invoices of the order.
     */
    private void runPrimaryInvoiceTask(Long orderId) {
        // A null id skips the request. Results arrive in onResult under
        // CustomerInvoiceListTask.sourceId.
        if (orderId == null) return;
        CustomerInvoiceListTask task = new CustomerInvoiceListTask(context, this);
        task.setOrderId(orderId);
        task.loadData();
    }

    /**
     * Loads the distributor invoices of the order.
     */
    private void runSecondaryInvoiceTask(Long orderId) {
        // A null id skips the request. Results arrive in onResult under
        // GarvoTecList.resultTag.
        if (orderId == null) return;
        GarvoTecList task = new GarvoTecList(context, this);
        task.setOrderId(orderId);
        task.loadData();
    }

    private void submitApproval(boolean isApproved) {
        // If the order has not loaded yet, the DTO is sent without an id.
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        if (orderViewModel.getOrderData().getValue() != null) {
            dto.setId(orderViewModel.getOrderData().getValue().getId());
        }
        // The same flag is set on the DTO and on the presenter or approver. onResult reads
        // isApproved from the response to pick the dialog wording.
        dto.setIsApproved(isApproved);
        // Primary orders go through OrderApprovePresenter and secondary orders through
        // OrderApprover. Both report back through onResult.
        if (orderViewModel.getPrimaryOrder()) {
            OrderApprovePresenter presenter = new OrderApprovePresenter(context, this);
            presenter.setApproved(isApproved);
            presenter.approve(dto);
        } else {
            OrderApprover orderApprover = new OrderApprover(context, this);
            orderApprover.setApproved(isApproved);
            orderApprover.approveOrder(dto);
        }
    }

    /**
     * Show a confirmation dialog and if confirmed close the order.
     */
    private void confirmClose() {
        Context context = this.context;
        DialogInterface.OnClickListener onClickListener;
        // The confirm handler is chosen when the dialog opens, from the primary flag at that
        // moment. The "no" handler is null, so declining only dismisses the dialog.
        if (orderViewModel.getPrimaryOrder()) {
            onClickListener = this::onClosePrimaryConfirmed;
        } else {
            onClickListener = this::onCloseSecondaryConfirmed;
        }
        UiHelper.showYesNoDialog(context, R.string.dialog_title_warning, R.string.order_close_warning, onClickListener, null);
    }

    /**
     * This method handles the process if confirmed to close a primary order
     */
    private void onClosePrimaryConfirmed(DialogInterface dialog, int which) {
        closePrimaryOrder();
    }

    /**
     * This method handles the process if confirmed to close a secondary order
     */
    private void onCloseSecondaryConfirmed(DialogInterface dialog, int which) {
        closeFenroBex();
    }

    private void closePrimaryOrder() {
        // Primary orders are closed through the delete presenter using the stored order id.
        // Success arrives under PrimaryOrderDeletePresenter.requestCode and reloads the order.
        new PrimaryOrderDeletePresenter(context, this).delete(orderViewModel.getOrderId());
    }

    /**
     * Load order details by id.
     */
    private void fetchPrimaryOrder() {
        PrimaryOrderDetailsPresenter presenter = new PrimaryOrderDetailsPresenter(context, this);
        // The id must be set before loadData, because loadData reads it for the request.
        presenter.setPrimaryOrderId(orderViewModel.getOrderId());
        presenter.loadData();
    }

    private void closeFenroBex() {
        // Secondary orders are closed through OrderCanceller. Success arrives under
        // OrderCanceller.requestCode and reloads the order.
        new OrderCanceller(context, this).cancelOrder(orderViewModel.getOrderId());
    }

    /**
     * Load order details by id.
     */
    private void fetchFenroBex() {
        FenroBexDetailsFetcher fetcher = new FenroBexDetailsFetcher(context, this);
        // The id is set before load, as in fetchPrimaryOrder. The result is posted from onResult
        // under FenroBexDetailsFetcher.requestCode.
        fetcher.setOrderId(orderViewModel.getOrderId());
        fetcher.load();
    }

    /**
     * Observe order data
     */
    private void observeData() {
        // One observer renders the order and the other renders its invoice list. Both are fed from
        // onResult through the view model.
        observeOrder(orderViewModel.getOrderData());
        observeInvoices(orderViewModel.getOrderListData());
    }

    private void observeInvoices(LiveData<List<? extends OrderBaseDTO>> invoiceData) {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // is added again the next time onActivityCreated runs.
        invoiceData.observe(getViewLifecycleOwner(), this::showInvoices);
    }

    @SuppressLint("ResourceAsColor")
    private void observeOrder(LiveData<OrderBaseDTO> orderData) {
        // Every new order value reruns showOrder in full, which in turn may start an invoice
        // request and post a new invoice list.
        orderData.observe(getViewLifecycleOwner(), this::showOrder);
    }


}
