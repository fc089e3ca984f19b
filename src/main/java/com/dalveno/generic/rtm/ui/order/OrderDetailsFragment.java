/*
 * Shows one order, either a primary (dealer) order or a secondary order chosen by a flag in the
 * fragment arguments, with its status, products, returns, offers, invoices and the action buttons
 * the user may press. onActivityCreated obtains the view models, copies the arguments into
 * orderViewModel, starts a fetch, then observes the order and invoice LiveData and wires the
 * buttons. Every network task is created with this fragment as its ResultListener, so all results
 * come back through onResult, which matches the request id and posts data into orderViewModel. The
 * observers then call showOrder and showInvoices, which rebuild the panels and button visibility
 * from scratch on each post. Button actions start approval, reset, close, edit, invoice and
 * delivery flows; edits and deliveries that return RESULT_OK through onActivityResult trigger a
 * refetch of the same order.
 */
package com.dalveno.generic.rtm.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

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
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.microservice.OrderReturnItemDto;
import com.dalveno.generic.response.customResponse.OrderApproveCustomResponse;
import com.dalveno.generic.ui.delivery.DeliveryAddActivity;
import com.dalveno.generic.ui.order.OrderEditActivity;
import com.dalveno.robiSfa.R;

import app.binding.DashboardFilterBinding;
import app.binding.FlagTextBinding;
import app.binding.StatusBinding;
import app.binding.RtmOrderDetailsInvoiceSectionBinding;
import app.garvotec.GarvoTecList;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.order4.FenroBexResetTask;
import app.order6.FenroBexViewModel2;
import app.order6.StatusViewModel;
import app.permission.ApprovalStatus;
import app.permission.OrderStatus2;
import app.support.OrderNotificationHelper;
import app.support.UserAccessChecks;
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

public class OrderDetailsFragment extends Fragment implements ResultListener {

    /**
     * Request codes compared in onActivityResult; a RESULT_OK under any of these three makes the
     * fragment reload the order.
     */
    private final int editRequestCode = 101;
    private final int approvalRequestCode = 102;
    private final int deliveryRequestCode = 103;

    /**
     * Stored in onAttach and used for every task, dialog and inflation here, so none of those
     * calls may run before the fragment is attached.
     */
    private Context context;
    /**
     * Created in onCreateView; its generated setters such as setSixthVisible control which
     * sections and buttons show, and its panels are cleared and refilled on each render.
     */
    private DashboardFilterBinding binding;

    // view models
    private FenroBexViewModel2 orderViewModel;
    /**
     * Scoped to the hosting activity rather than this fragment, so the status set after an
     * approval result is visible to any other component that gets the same StatusViewModel from
     * that activity.
     */
    private StatusViewModel approvalViewModel;

    public OrderDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Passed with the activity to the UiHelper result dialogs shown after a successful close or
     * approval.
     */
    private Bundle createActionBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ACTION_OCCURRED", true);
        return bundle;
    }

    private void approveOrder() {
        submitApproval(true);
    }

    /**
     * The delivery screen gets the dealer flag, the current order and the ids of every non-null
     * loaded invoice joined by AppUtils.joinComma; returning RESULT_OK under deliveryRequestCode
     * refetches the order.
     */
    private void openDeliveryAdd() {
        Intent intent = new Intent(context, DeliveryAddActivity.class);
        intent.putExtra("IS_PRIMARY", orderViewModel.isDealer());
        intent.putExtra("FOR_DEALER_ORDER", false);
        intent.putExtra("ORDER", (Serializable) orderViewModel.getOrderLiveData().getValue());
        List<Long> invoiceIdList = new ArrayList<>();
        // A null invoice list, as posted when the order has no invoices, still launches the screen
        // with an empty id list.
        if (orderViewModel.getOrderListLiveData().getValue() != null) {
            for (OrderBaseDTO invoice : orderViewModel.getOrderListLiveData().getValue()) {
                if (invoice != null) {
                    invoiceIdList.add(invoice.getId());
                }
            }
        }
        String invoiceIds = AppUtils.joinComma(invoiceIdList);
        intent.putExtra("INVOICE_ID_LIST", invoiceIds);
        startActivityForResult(intent, deliveryRequestCode);
    }

    /**
     * Assumes the loaded order is a FenroBexDTO; any other type makes the cast throw.
     */
    private void openInvoiceAdd() {
        Bundle bundle = new Bundle();
        FenroBexDTO orderDTO = (FenroBexDTO) orderViewModel.getOrderLiveData().getValue();
        Serializable dto = orderViewModel.toFenroBexDto(orderDTO);
        bundle.putSerializable("ORDER_DETAILS", dto);
        // Navigation goes through the activity's nav host view rather than this fragment's own
        // NavController; both thirdButton and fourthButton lead here.
        View navHostFragmentView = ((Activity) context).findViewById(R.id.my_nav_host_fragment);
        NavController navController = Navigation.findNavController(navHostFragmentView);
        navController.navigate(R.id.dest_rtm_invoice_add, bundle);
    }

    private void showCloseWarning() {
        DialogInterface.OnClickListener callback;
        // The confirm callback is chosen by order kind; the dialog gets no listener for the
        // negative choice, so declining does nothing.
        if (orderViewModel.isDealer()) {
            callback = this::onPrimaryCloseConfirmed;
        } else {
            callback = this::onSecondaryCloseConfirmed;
        }
        UiHelper.showYesNoDialog(context, R.string.dialog_title_warning, R.string.order_close_warning, callback, null);

    }

    /**
     * Only the primary path returns through onActivityResult; the secondary path navigates inside
     * the nav graph and gets no result callback here.
     */
    private void editOrder() {
        if (orderViewModel.isDealer()) {
            // open primary order screen
            Intent intent = new Intent(context, OrderEditActivity.class);
            intent.putExtra("IS_PRIMARY_ORDER", true);
            intent.putExtra("FOR_DEALER_ORDER", false);
            intent.putExtra("ORDER", (Serializable) orderViewModel.getOrderLiveData().getValue());
            startActivityForResult(intent, editRequestCode);
        } else {
            // open secondary order graph
            openOrderGraph();
        }
    }

    private void rejectOrder() {
        submitApproval(false);
    }

    /**
     * Missing keys fall back to a secondary order and id -1; with no argument bundle at all the
     * view model keeps whatever dealer flag and id it already holds.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean isPrimaryOrder = bundle.getBoolean("IS_PRIMARY_ORDER", false);
            Long id = bundle.getLong("ORDER_DATA_KEY", -1);
            orderViewModel.setDealer(isPrimaryOrder);
            orderViewModel.setSelectedId(id);
        }
    }

    /**
     * Each button only starts an action; whether it is visible is decided separately in
     * updateActionButtons and updateInvoiceButton.
     */
    private void bindClickListeners() {
        binding.sixthButton.setOnClickListener(this::onEditClicked);
        binding.firstButton.setOnClickListener(this::onApproveClicked);
        binding.eighthButton.setOnClickListener(this::onRejectClicked);
        binding.thirdButton.setOnClickListener(this::onInvoiceAddClicked);
        binding.secondButton.setOnClickListener(this::onDeliveryAddClicked);
        binding.fourthButton.setOnClickListener(this::onNewInvoiceClicked);
        binding.seventhButton.setOnClickListener(this::onCancelClicked);
        binding.fifthButton.setOnClickListener(this::onCloseClicked);
    }

    /**
     * The fetched order arrives later in onResult and is posted to the view model, and that post
     * triggers showOrder.
     */
    private void loadOrderByType() {
        if (orderViewModel.isDealer()) {
            // load primary order
            fetchPrimaryOrder();
        } else {
            // load secondary order
            fetchFenroBex();
        }
    }

    /**
     * Runs only when the user confirms the close warning for a primary order.
     */
    private void onPrimaryCloseConfirmed(DialogInterface dialogInterface, int i) {
        closePrimaryOrder();
    }

    /**
     * Runs only when the user confirms the close warning for a secondary order.
     */
    private void onSecondaryCloseConfirmed(DialogInterface dialogInterface, int i) {
        closeFenroBex();
    }

    private void onEditClicked(View view) {
        editOrder();
    }

    private void onApproveClicked(View view) {
        approveOrder();
    }

    private void onRejectClicked(View view) {
        rejectOrder();
    }

    private void onInvoiceAddClicked(View view) {
        openInvoiceAdd();
    }

    private void onDeliveryAddClicked(View view) {
        openDeliveryAdd();
    }

    private void onNewInvoiceClicked(View view) {
        openInvoiceAdd();
    }

    private void onCancelClicked(View view) {
        cancelOrder();
    }

    private void onCloseClicked(View view) {
        showCloseWarning();
    }

    /**
     * Static because it needs nothing from the fragment: the NavController is found from the
     * clicked invoice row itself.
     */
    private static void openInvoiceDetails(OrderBaseDTO invoice, View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("DETAILS_ID_KEY", invoice.getId());
        NavController navController = Navigation.findNavController(v);
        navController.navigate(R.id.dest_rtm_invoice_details, bundle);
    }

    /**
     * Called by the order observer on every post, so it must fully redraw from the given order;
     * fields set only when they have text keep their previous value when a later load lacks them.
     */
    private void showOrder(OrderBaseDTO order) {
        // Only secondary orders carry a customer, which is posted separately for the layout bound
        // to the view model.
        if (!orderViewModel.isDealer() && order instanceof FenroBexDTO) {
            FenroBexDTO fenroBex = (FenroBexDTO) order;
            CustomerDTO customer = fenroBex.getCustomer();
            orderViewModel.postCustomer(customer);
        }

        String status;
        // Primary orders show the server's status string unchanged; other orders derive it from
        // the three-state approval flag: null is pending, true approved, false rejected.
        if (order instanceof PrimaryOrderDTO) {
            status = order.getStatus();
        } else {
            if (order.getIsApproved() == null) {
                status = getResources().getString(R.string.order_status_pending);
            } else if (order.getIsApproved()) {
                status = getResources().getString(R.string.order_status_approved);
            } else {
                status = getResources().getString(R.string.order_status_rejected);
            }
        }
        // load invoices
        if (order.getInvoiceCount() != null && order.getInvoiceCount() > 0) {
            if (!orderViewModel.isDealer()) {
                loadCustomerInvoices(order.getId());
            } else if (orderViewModel.canViewGarvoTec()) {
                loadDistributorInvoices(order.getId());
            } else {
                orderViewModel.postOrderList(null);
            }

        } else {
            orderViewModel.postOrderList(null);
        }

        // The badge tint is picked by a case-insensitive match against the display names of
        // APPROVED and PENDING; any other text, such as a rejected status or a different primary
        // status, is tinted red. An empty status leaves the tint untouched but still sets the
        // text.
        if (AppUtils.hasText(status)) {
            ColorStateList csl = null;
            if (AppUtils.equalsIgnoreCase(status, ApprovalStatus.APPROVED.getDisplayName())) {
                csl = ColorStateList.valueOf(getResources().getColor(R.color.cart_approved_color));
                // setBackgroundTintList exists only from API 21, so older devices keep the
                // layout's default background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.detailFive.setBackgroundTintList(csl);
                }
            } else if (AppUtils.equalsIgnoreCase(status, ApprovalStatus.PENDING.getDisplayName())) {
                csl = ColorStateList.valueOf(getResources().getColor(R.color.colorGray));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.detailFive.setBackgroundTintList(csl);
                }
            } else {
                csl = ColorStateList.valueOf(getResources().getColor(R.color.colorRed));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.detailFive.setBackgroundTintList(csl);
                }
            }
        }
        binding.setSecondText(status);
        int color = ContextCompat.getColor(context, R.color.colorWhite);
        binding.detailFive.setTextColor(color);

        String text;
        // A missing creation time leaves the date text from any earlier render in place rather
        // than clearing it.
        if (order.getCreatedAt() != null) {
            text = DateUtils.formatDateTime(order.getCreatedAt());
        } else {
            text = null;
        }
        if (AppUtils.hasText(text)) {
            binding.setFirstText(text);
        }
        // Transport mode, delivery date, credit option and distribution point belong only to
        // primary orders, so this block needs both the dealer flag and a PrimaryOrderDTO.
        if (orderViewModel.isDealer() && order instanceof PrimaryOrderDTO) {
            PrimaryOrderDTO primaryOrder = (PrimaryOrderDTO) order;
            String deliveryDate;
            if (primaryOrder.getDeliveryDate() != null) {
                deliveryDate = DateUtils.formatDate(primaryOrder.getDeliveryDate());
            } else {
                deliveryDate = null;
            }
            String creditOption;
            String transportMode;
            if (primaryOrder.getTransportMode() != null) {
                transportMode = primaryOrder.getTransportMode().getName();
            } else {
                transportMode = null;
            }
            if (primaryOrder.getCreditOption() != null) {
                creditOption = primaryOrder.getCreditOption().getName();
            } else {
                creditOption = null;
            }
            if (AppUtils.hasText(transportMode)) {
                binding.setThirdText(transportMode);
            }
            if (AppUtils.hasText(deliveryDate)) {
                binding.setSubtitle(deliveryDate);
            }
            if (AppUtils.hasText(creditOption)) {
                binding.setTitle(creditOption);
            }

            String distributorDistributionPointDetails = null;
            // The distribution point line appears only when the view model says distribution
            // points are assigned and the order has one; the format string receives name, contact
            // person and contact number in that order.
            if (orderViewModel.isAssignDistributionPoint()) {
                if (primaryOrder.getDistributorDistributionPoint() != null) {
                    DistributorDistributionPointDTO point = primaryOrder.getDistributorDistributionPoint();
                    distributorDistributionPointDetails = String.format(getResources().getString(R.string.distribution_point_name_with_contact), point.getName(), point.getContactPerson(), point.getContactNo());
                }
            }
            if (AppUtils.hasText(distributorDistributionPointDetails)) {
                binding.setDescription(distributorDistributionPointDetails);
            }
        }

        // show products
        showProductList(order);

        // show returns
        showReturnList(order);

        // show return reason
        showReturnReason(order);

        // show offers
        showOfferList(order);

        // update buttons
        updateActionButtons(order);
    }

    /**
     * Assumes a secondary order is loaded, since the value is cast to FenroBexDTO; used for
     * secondary edits and after a successful reset.
     */
    private void openOrderGraph() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER_DETAILS", (FenroBexDTO) orderViewModel.getOrderLiveData().getValue());
        NavHostFragment.findNavController(this).navigate(R.id.order_nav_graph, bundle);
    }

    /**
     * Each flag combines a permission check from the view model with the order's state; in dealer
     * mode the order must be a PrimaryOrderDTO because the server-supplied canEdit and canApprove
     * flags are read from it.
     */
    private void updateActionButtons(OrderBaseDTO order) {
        boolean canEdit = orderViewModel.isDealer() ? orderViewModel.canEditPrimaryOrder() : orderViewModel.canEditFenroBex();
        // Secondary orders are editable only while pending, that is while the approval flag is
        // still null.
        canEdit = canEdit && (orderViewModel.isDealer() ? ((PrimaryOrderDTO) order).getCanEdit() : (order != null && order.getIsApproved() == null));
        binding.setEighthVisible(canEdit);
        // The close action applies only to secondary orders that are approved, not yet complete
        // and whose user may reset approval.
        boolean canClose = !orderViewModel.isDealer() && order != null && AppUtils.isTrue(order.getIsApproved()) && (order.getIsComplete() == null || !order.getIsComplete()) && orderViewModel.canResetApproval();
        binding.setFifthVisible(canClose);
        boolean rankRestricted = false;
        if (order != null) {
            // When order is null rankRestricted stays false, so the secondary approve expressions
            // below short-circuit before reading the approval flag.
            rankRestricted = UserAccessChecks.isRankRestricted(context, order.getCreatedBy());
        }
        // setSixthVisible and setNinthVisible receive the same rule: the server flag for primary
        // orders, or approve permission, a true rank check and a pending state for secondary
        // orders.
        boolean canApprove = orderViewModel.isDealer() ? ((PrimaryOrderDTO) order).getCanApprove() : (orderViewModel.canApproveOrder() && rankRestricted && order.getIsApproved() == null);
        binding.setSixthVisible(canApprove);
        boolean canShowApprovalActions = orderViewModel.isDealer() ? ((PrimaryOrderDTO) order).getCanApprove() : (orderViewModel.canApproveOrder() && rankRestricted && order.getIsApproved() == null);
        binding.setNinthVisible(canShowApprovalActions);
        // Invoice creation and delivery creation both need an approved, incomplete order and
        // differ only by isAutomaticDelivery. For example, an approved incomplete secondary order
        // with automatic delivery on hides the fourth action and shows the third, provided
        // canCreateSecondaryInvoice is true.
        boolean canCreateInvoice = orderViewModel.isDealer() ? orderViewModel.canCreateGarvoTec() : orderViewModel.canCreateSecondaryInvoice();
        canCreateInvoice = canCreateInvoice && (order != null && order.getIsApproved() != null && order.getIsApproved() && (order.getIsComplete() == null || !order.getIsComplete()) && !orderViewModel.isAutomaticDelivery());
        binding.setFourthVisible(canCreateInvoice);
        boolean canCreateDeliver = orderViewModel.isDealer() ? orderViewModel.canCreateCustomerDelivery() : orderViewModel.canCreateSecondaryInvoice();
        canCreateDeliver = canCreateDeliver && (order != null && order.getIsApproved() != null && order.getIsApproved() && (order.getIsComplete() == null || !order.getIsComplete()) && orderViewModel.isAutomaticDelivery());
        binding.setThirdVisible(canCreateDeliver);
        // Resetting approval needs the close permission for the order kind plus an approved,
        // incomplete order.
        boolean canResetApproval = orderViewModel.isDealer() ? orderViewModel.canClosePrimaryOrder() : orderViewModel.canCloseFenroBex();
        canResetApproval = canResetApproval && (order != null && order.getIsApproved() != null && order.getIsApproved() && (order.getIsComplete() == null || !order.getIsComplete()));
        binding.setSeventhVisible(canResetApproval);
    }

    /**
     * Order-level offers are listed before item-level offers in one panel that is emptied first,
     * so repeated renders do not stack rows.
     */
    private void showOfferList(OrderBaseDTO order) {
        binding.sixthPanel.removeAllViews();
        List<OrderOfferDTO> offerList = new ArrayList<>();
        if (order != null && AppUtils.isNotEmpty(order.getOrderOfferList())) {
            offerList.addAll(order.getOrderOfferList());
        }
        if (order != null && AppUtils.isNotEmpty(order.getItemOfferList())) {
            offerList.addAll(order.getItemOfferList());
        }
        if (AppUtils.isNotEmpty(offerList)) {
            binding.setFirstVisible(true);
            int index = 0;
            for (OrderOfferDTO offer : offerList) {
                if (offer == null) {
                    continue;
                }
                FlagTextBinding offerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rtm_order_details_campaign_list_item, null, false);
                // Only the row whose index matches the list's last position shows the note.
                offerBinding.setShowNote(index == offerList.size() - 1);
                index++;
                // The row label is the product name when the offer names a product, otherwise the
                // campaign name; with neither, the label is left unset.
                if (offer.getProduct() == null) {
                    if (offer.getCampaign() != null) {
                        offerBinding.noteView.setText(offer.getCampaign().getName());
                    }
                } else {
                    offerBinding.noteView.setText(offer.getProduct().getName());
                }

                // Each of the three values shows only when it is positive; the offer amount is
                // displayed as a percentage, so an amount of 5.0 shows as "5.0%".
                Double discountAmount = offer.getOffer().getAmount();
                Double freeQty = offer.getQuantity();
                Double discountedProduct = offer.getDiscount();
                if (discountAmount != null && discountAmount > 0) {
                    offerBinding.setShowDetails(true);
                    offerBinding.titleView.setText(discountAmount + "%");
                }
                if (freeQty != null && freeQty > 0) {
                    offerBinding.setShowStatus(true);
                    offerBinding.statusView.setText(String.valueOf(freeQty));
                }
                if (discountedProduct != null && discountedProduct > 0) {
                    offerBinding.setShowTotal(true);
                    offerBinding.valueView.setText(String.valueOf(discountedProduct));
                }
                binding.sixthPanel.addView(offerBinding.getRoot());
            }
        }

    }

    /**
     * Makes the set-second action visible when at least one invoice of the type matching the mode,
     * GarvoTecDTO for dealers and CustomerInvoiceDTO for secondary orders, has exactly the CREATED
     * or PARTIALLY_DELIVERED enum name as its status.
     */
    private void updateInvoiceButton(List<? extends OrderBaseDTO> invoiceList) {
        // enable button if any invoice has CREATED or PARTIALLY_DELIVERED status
        boolean check = false;
        if (invoiceList != null) {
            for (OrderBaseDTO orderBaseDTO : invoiceList) {
                if (orderBaseDTO != null) {
                    String status = null;
                    // Invoices of the other type leave status null, so they never turn the check
                    // on.
                    if (orderViewModel.isDealer() ? orderBaseDTO instanceof GarvoTecDTO : orderBaseDTO instanceof CustomerInvoiceDTO) {
                        status = orderBaseDTO.getStatus();
                    }
                    if (AppUtils.equalsText(status, OrderStatus2.CREATED.name()) || AppUtils.equalsText(status, OrderStatus2.PARTIALLY_DELIVERED.name())) {
                        check = true;
                    }
                }
            }
        }
        // The permission differs by mode, customer delivery for dealers and distributor delivery
        // for secondary orders, and automatic delivery always hides this action.
        boolean visible = orderViewModel.isDealer() ? orderViewModel.canCreateCustomerDelivery() : orderViewModel.canCreateDistributorDelivery();
        visible = visible && check && !orderViewModel.isAutomaticDelivery();
        binding.setSecondVisible(visible);
    }

    /**
     * Called by the invoice observer, including with null, which clears the panel and recomputes
     * the button from an empty set.
     */
    private void showInvoices(List<? extends OrderBaseDTO> invoices) {
        updateInvoiceButton(invoices);
        binding.fifthPanel.removeAllViews();
        if (AppUtils.isNotEmpty(invoices)) {
            for (OrderBaseDTO invoice : invoices) {
                if (invoice == null) {
                    continue;
                }
                RtmOrderDetailsInvoiceSectionBinding invoiceBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rtm_order_details_invoice_section, null, false);
                invoiceBinding.extraView.setText(String.valueOf(invoice.getId()));
                String invoiceDate = null;
                // Distributor invoices show their invoiced time and customer invoices their
                // creation time; any other type leaves the date blank.
                if (invoice instanceof GarvoTecDTO) {
                    invoiceDate = ((GarvoTecDTO) invoice).getInvoicedAt();
                } else if (invoice instanceof CustomerInvoiceDTO) {
                    invoiceDate = invoice.getCreatedAt();
                }
                invoiceBinding.valueView.setText(invoiceDate);
                invoiceBinding.titleView.setText(NumberFormatUtils.formatCurrency(invoice.getTotalAmount()));
                invoiceBinding.layoutRoot.setOnClickListener(v -> openInvoiceDetails(invoice, v));
                binding.fifthPanel.addView(invoiceBinding.getRoot());
            }
        }
    }


    /**
     * Uses the primary detail list in dealer mode and the secondary detail list otherwise; an
     * order of the wrong type or an empty list leaves the panel empty and the summary fields
     * untouched.
     */
    private void showProductList(OrderBaseDTO order) {
        binding.seventhPanel.removeAllViews();
        if (order == null) {
            return;
        }
        List<? extends OrderDetailsBaseDTO> products = new ArrayList<>();

        if (orderViewModel.isDealer()) {
            if (order instanceof PrimaryOrderDTO) {
                products = ((PrimaryOrderDTO) order).getPrimaryOrderDetailList();
            }
        } else {
            if (order instanceof FenroBexDTO) {
                products = ((FenroBexDTO) order).getFenroBexDetailList();
            }
        }
        if (AppUtils.isEmpty(products)) {
            return;
        }
        // Any exception while building rows or the summary is only printed, so rows added before
        // it stay on screen and the remaining rows and summary are skipped.
        try {
            OrderDetailsBaseDTO o = products.get(0);
            String orderType = null;
            if (o != null) {
                orderType = OrderNotificationHelper.getOrderQuantityType(o, orderViewModel.isDealer(), false, true);
            }
            int i = 0;
            double sub = 0;
            for (OrderDetailsBaseDTO orderDetails : products) {
                if (orderDetails == null) {
                    continue;
                }
                ProductDTO productDTO = orderDetails.getProduct();
                if (productDTO == null) {
                    continue;
                }
                StatusBinding productBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rtm_order_details_product_list_item, null, false);
                // The expanded flag marks the row whose position matches the last index of the
                // product list.
                productBinding.setExpanded(i == products.size() - 1);
                i++;
                // Price and quantity are read through toString, so each detail must carry both.
                productBinding.valueFive.setText("Tk " + orderDetails.getPrice().toString());
                productBinding.valueTwo.setText(productDTO.getName());
                productBinding.valueOne.setText(productDTO.getCode());

                productBinding.titleText.setText(orderDetails.getQuantity().toString());
                productBinding.valueThree.setText(OrderNotificationHelper.getMeasurementUnitText(context, orderDetails));
                productBinding.setLoading(false);
                productBinding.valueSix.setText(UiHelper.formatDoubleText(context, orderDetails.getTotalAmount()));

                double subTotal = orderDetails.getSubTotal();
                // Sums each row's total; for example rows of 100.0 and 50.0 give 150.0 for the
                // interim total text.
                sub += orderDetails.getTotalAmount();

                String newOrderType = OrderNotificationHelper.getOrderQuantityType(orderDetails, orderViewModel.isDealer(), false, true);
                boolean theSame = AppUtils.equalsIgnoreCase(newOrderType, orderType);
                double qty = OrderNotificationHelper.getOrderQuantity(orderDetails);
                binding.seventhPanel.addView(productBinding.getRoot());
            }
            binding.detailEleven.setText("Tk." + NumberFormatUtils.formatCurrency(sub));

            // show summary
            Double extraDiscountPercentage = order.getAdditionalDiscount();
            // Only primary orders carry a transport cost; other orders display freight as 0.0.
            Double freightCharge = (order instanceof PrimaryOrderDTO) ? ((PrimaryOrderDTO) order).getTransportCost() : Double.valueOf(0.0);

            // Locale.US fixes a dot as the decimal separator whatever the device locale, so 125.5
            // is shown as "125.50".
            binding.detailFourteen.setText(String.format(Locale.US,"%.2f",freightCharge));
            binding.detailTen.setText(NumberFormatUtils.formatCurrency(order.getSubTotal()));
            binding.detailEleven.setText(String.format(NumberFormatUtils.formatCurrency(order.getTotalAmount())));
            binding.detailTwelve.setText(String.format(NumberFormatUtils.formatCurrency(order.getDiscountTotal())));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns exist only for secondary orders; the panel is cleared first so a dealer order or an
     * order without returns shows none.
     */
    private void showReturnList(OrderBaseDTO order) {
        binding.eighthPanel.removeAllViews();
        if (order == null || orderViewModel.isDealer()) {
            return;
        }
        List<OrderReturnItemDto> products = null;

        if (order instanceof FenroBexDTO) {
            FenroBexDTO fenroBex = (FenroBexDTO) order;
            products = fenroBex.getReturnList();
            // The return total is written even when the return list turns out empty.
            binding.detailNine.setText("Tk." + NumberFormatUtils.formatCurrency(fenroBex.getTotalReturnAmount()));
        }
        if (AppUtils.isEmpty(products)) {
            return;
        }
        // The section is made visible only when at least one return exists; nothing here hides it
        // again.
        binding.setTenthVisible(true);
        try {
            int i = 0;
            for (OrderReturnItemDto orderReturnItem : products) {
                if (orderReturnItem == null) {
                    continue;
                }
                ProductDTO productDTO = orderReturnItem.getProduct();
                if (productDTO == null) {
                    continue;
                }
                StatusBinding returnProductBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rtm_order_details_product_list_item, null, false);
                returnProductBinding.setExpanded(i == products.size() - 1);
                i++;
                // The shown price is the product's retailer price rather than a price stored on
                // the return item, and unit and return value are filled only when present.
                returnProductBinding.valueFive.setText("Tk " + productDTO.getRetailerPrice().toString());
                returnProductBinding.valueTwo.setText(productDTO.getName());
                returnProductBinding.valueOne.setText(productDTO.getCode());
                if (orderReturnItem.getUnit() != null) {
                    returnProductBinding.titleText.setText(orderReturnItem.getUnit().toString());
                }
                if (orderReturnItem.getReturnValue() != null)
                    returnProductBinding.valueSix.setText(UiHelper.formatDoubleText(context, orderReturnItem.getReturnValue()));
                binding.eighthPanel.addView(returnProductBinding.getRoot());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the return reason section only for a secondary order that carries a reason object.
     */
    private void showReturnReason(OrderBaseDTO order) {
        if (order == null || orderViewModel.isDealer()) {
            return;
        }
        ReturnReasonDTO reason = null;
        if (order instanceof FenroBexDTO) {
            FenroBexDTO fenroBexDTO = (FenroBexDTO) order;
            reason = fenroBexDTO.getReturnReason();
        }
        if (reason != null) {
            binding.setEleventhVisible(true);
            String finalReason = UiHelper.blankToResourceString(context, reason.getReason());
            binding.detailSeven.setText(finalReason);
        }
    }

    /**
     * The result returns asynchronously to onResult under CustomerInvoiceListTask.sourceId; a null
     * id starts no request.
     */
    private void loadCustomerInvoices(Long orderId) {
        if (orderId == null) {
            return;
        }
        CustomerInvoiceListTask customerInvoiceListTask = new CustomerInvoiceListTask(context, this);
        customerInvoiceListTask.setOrderId(orderId);
        customerInvoiceListTask.loadData();
    }

    /**
     * The result returns to onResult under GarvoTecList.resultTag; a null id starts no request.
     */
    private void loadDistributorInvoices(Long orderId) {
        if (orderId == null) {
            return;
        }
        GarvoTecList garvoTecList = new GarvoTecList(context, this);
        garvoTecList.setOrderId(orderId);
        garvoTecList.loadData();
    }

    /**
     * Approve and reject share this path and differ only in the flag; when no order is loaded yet
     * the DTO is sent without an id.
     */
    private void submitApproval(boolean approved) {
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        if (orderViewModel.getOrderLiveData().getValue() != null) {
            dto.setId(orderViewModel.getOrderLiveData().getValue().getId());
        }
        dto.setIsApproved(approved);
        // Primary and secondary orders use different approvers, which report under different
        // request codes that onResult handles the same way.
        if (orderViewModel.isDealer()) {
            OrderApprovePresenter presenter = new OrderApprovePresenter(context, this);
            presenter.setApproved(approved);
            presenter.approve(dto);
        } else {
            OrderApprover presenter = new OrderApprover(context, this);
            presenter.setApproved(approved);
            presenter.approveOrder(dto);
        }

    }

    /**
     * Success shows a result dialog and refetches the order so the buttons reflect its new state.
     */
    private void closePrimaryOrder() {
        PrimaryOrderDeletePresenter presenter = new PrimaryOrderDeletePresenter(context, this);
        presenter.delete(orderViewModel.getSelectedId());
    }

    /**
     * Uses the id read from the arguments; the result is posted to the view model in onResult,
     * which redraws through the observer.
     */
    private void fetchPrimaryOrder() {
        PrimaryOrderDetailsPresenter presenter = new PrimaryOrderDetailsPresenter(context, this);
        presenter.setPrimaryOrderId(orderViewModel.getSelectedId());
        presenter.loadData();

    }

    /**
     * Resets a secondary order by its selected id; onResult decides whether to reopen the edit
     * graph or refetch the order.
     */
    private void cancelOrder() {
        FenroBexResetTask resetTask = new FenroBexResetTask(context, this);
        resetTask.resetFenroBex(orderViewModel.getSelectedId());
    }

    /**
     * Success shows a result dialog but, unlike the primary close, does not refetch the order.
     */
    private void closeFenroBex() {
        OrderCanceller canceller = new OrderCanceller(context, this);
        canceller.cancelOrder(orderViewModel.getSelectedId());
    }

    /**
     * Uses the id read from the arguments, the same id that the reset and close tasks for
     * secondary orders use.
     */
    private void fetchFenroBex() {
        FenroBexDetailsFetcher fetcher = new FenroBexDetailsFetcher(context, this);
        fetcher.setOrderId(orderViewModel.getSelectedId());
        fetcher.load();
    }

    /**
     * Observers are bound to the view lifecycle, and LiveData hands a new observer its latest
     * value, so an order posted before this call is still drawn.
     */
    private void observeViewModels() {
        observeOrder(orderViewModel.getOrderLiveData());
        observeInvoices(orderViewModel.getOrderListLiveData());
    }

    private void observeInvoices(LiveData<List<? extends OrderBaseDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showInvoices);
    }

    @SuppressLint("ResourceAsColor")
    private void observeOrder(LiveData<OrderBaseDTO> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showOrder);
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) {
            return;
        }
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), PrimaryOrderDetailsPresenter.requestCode)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                PrimaryOrderDTO order = (PrimaryOrderDTO) resultEvent.getData();
                orderViewModel.postOrder(order);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), FenroBexDetailsFetcher.requestCode)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                FenroBexDTO order = (FenroBexDTO) resultEvent.getData();
                orderViewModel.postOrder(order);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), GarvoTecList.resultTag)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<GarvoTecDTO> invoiceList = (List<GarvoTecDTO>) resultEvent.getData();
                orderViewModel.postOrderList(invoiceList);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), CustomerInvoiceListTask.sourceId)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<CustomerInvoiceDTO> invoiceList = (List<CustomerInvoiceDTO>) resultEvent.getData();
                // An empty invoice list shows a no-data dialog but is still posted, which clears
                // the invoice panel.
                if (invoiceList.isEmpty()) {
                    UiHelper.showOkDialog(context, R.string.dialog_title_success, R.string.common_no_data);
                }
                orderViewModel.postOrderList(invoiceList);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), PrimaryOrderDeletePresenter.requestCode)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                UiHelper.showResultDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.order_close_submit_successful, getActivity(), createActionBundle());
                loadOrderByType();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), OrderCanceller.requestCode)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                UiHelper.showResultDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.order_close_submit_successful, getActivity(), createActionBundle());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), OrderApprovePresenter.requestCode)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                OrderApproveCustomResponse response = (OrderApproveCustomResponse) resultEvent.getData();
                // The shared status is set to true as soon as a response arrives, whether or not
                // the server reports success.
                approvalViewModel.setStatus(true);
                if (response.getData().getSuccess()) {
                    // The wording comes from the response's approved flag, so a rejection reads
                    // "Order Rejected Successfully" and a failed approval "Order Approve Failed".
                    UiHelper.showResultMessageDialog(context, binding.getRoot(), R.string.dialog_title_success, String.format("Order %s Successfully", (!response.isApproved() ? "Rejected" : "Approved")), getActivity(), createActionBundle());

                } else {
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, String.format("Order %s Failed", (!response.isApproved() ? "Reject" : "Approve")));

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), OrderApprover.requestCode)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                OrderApproveCustomResponse response = (OrderApproveCustomResponse) resultEvent.getData();
                // Same handling as the primary approval branch, for the secondary approver's
                // request code.
                approvalViewModel.setStatus(true);
                if (response.getData().getSuccess()) {
                    UiHelper.showResultMessageDialog(context, binding.getRoot(), R.string.dialog_title_success, String.format("Order %s Successfully", (!response.isApproved() ? "Rejected" : "Approved")), getActivity(), createActionBundle());

                } else {
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, String.format("Order %s Failed", (!response.isApproved() ? "Reject" : "Approve")));

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), FenroBexResetTask.requestId)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // After a reset, a user who may edit secondary orders goes straight to the edit
                // graph; anyone else sees the refetched order.
                if (orderViewModel.canEditFenroBex()) {
                    openOrderGraph();
                } else {
                    fetchFenroBex();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order of steps matters: the view models must exist before readArguments writes into
        // orderViewModel, and the id and dealer flag must be set before loadOrderByType picks and
        // starts a fetch.
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // requireNonNull throws when the host activity has no support action bar, and the cast
            // requires an AppCompatActivity host.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        orderViewModel = new ViewModelProvider(this).get(FenroBexViewModel2.class);
        approvalViewModel = new ViewModelProvider(requireActivity()).get(StatusViewModel.class);

        // Exposes the view model to the layout, which is bound to the view's lifecycle owner in
        // onCreateView.
        binding.setOrderSummary(orderViewModel);

        readArguments();

        loadOrderByType();

        observeViewModels();

        bindClickListeners();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK under one of the three request codes reloads; a cancelled screen keeps
        // the order already shown.
        boolean reloadData = (requestCode == editRequestCode && resultCode == Activity.RESULT_OK) || (requestCode == approvalRequestCode && resultCode == Activity.RESULT_OK) || (requestCode == deliveryRequestCode && resultCode == Activity.RESULT_OK);
        if (reloadData) {
            loadOrderByType();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the tasks and dialogs created later, which are all built with this context.
        this.context = context;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.rtm_order_product_details_fragment, container, false);
        // Setting the view lifecycle owner lets LiveData expressions in the layout update while
        // the view exists; the binding must be ready here because onActivityCreated uses it right
        // after.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

}
