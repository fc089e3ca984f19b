/*
 * Lets the user build a customer invoice from an order: it lists the order's products with
 * editable quantities, keeps running totals, sends the order to the server for priced details and
 * campaign offers, lets the user choose among competing campaigns, and saves the invoice. Both
 * network calls report back through onResult, which tells the replies apart by request id. Until
 * the first details reply sets the view model's save-result flag, each new order value triggers a
 * details request; after it, quantity edits trigger a delayed request instead. Campaign state is
 * shared by the dialog, applySelectedCampaigns and the view model's campaign list, whose size is
 * compared with the server's campaign groups to decide whether the dialog must open again.
 */
package com.dalveno.generic.rtm.ui.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.invoice2.CustomerInvoiceSaver;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.robiSfa.R;

import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsQuantityListener;
import app.offer.OrderDetailsSubmitListener;
import app.offer.OrderDetailsChangeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.ErrorInfo;

import order2.FenroBexDetailsPresenter;

import app.model.Site;

import app.util2.AppUtils;
import app.util2.UiHelper;
import app.util2.NumberFormatUtils;

import app.order5.FenroBexViewModel;
import app.order5.CustomerInvoiceViewModel;

import app.binding.SpinnerFormBinding;
import app.binding.OrderDetailsBaseBinding;
import app.binding.CartDetailsCampaignListItemBinding;

/**
 * Receives network replies through ResultListener, and product-list callbacks through the other
 * interfaces, so it can be passed as the listener to the presenters it creates.
 */
public class InvoiceAddFragment extends Fragment
        implements ResultListener,
        OrderDetailsQuantityListener,
        OrderDetailsSubmitListener,
        OrderDetailsChangeListener,
        OnIdSelectedListener {

    private SpinnerFormBinding binding;
    private FenroBexViewModel viewModel;
    private CustomerInvoiceViewModel invoiceViewModel;
    /**
     * Set in onAttach and used for every dialog, toast, inflation and presenter below, so those
     * calls are valid only while the fragment is attached.
     */
    private Context context;
    /**
     * Latest order returned by the details request; the totals, the offer rows and validateOrder's
     * negative-total check read it.
     */
    private OrderBaseDTO currentOrder;
    /**
     * One inner list per campaign group from the server: a group of exactly one campaign is
     * applied without asking, a group of more than one needs the user to pick one.
     */
    private List<List<CampaignDTO>> applicableCampaigns;
    private List<CampaignDTO> campaignSuggestions;
    /**
     * Becomes true once the dialog has listed the suggestions, so later details replies that still
     * carry suggestions do not reopen the dialog for them alone.
     */
    private boolean suggestionShown;
    /**
     * Parallel to applicableCampaigns: entry i holds the radio buttons built for group i, rebuilt
     * each time the dialog is built.
     */
    private List<List<RadioButton>> campaignRadioButtons;
    /**
     * Last applied choices, used to pre-check the matching radio buttons when the dialog is
     * rebuilt.
     */
    private List<CampaignDTO> selectedCampaigns;
    /**
     * Sum of the discounts on the chosen campaigns' order offers, reset to zero on each apply.
     */
    private double campaignDiscount = 0.0;

    /**
     * Posts to the main looper, so the delayed submit runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable submitRunnable;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The form view model is scoped to this fragment, while the invoice view model is scoped
        // to the activity and so is shared with other fragments of that activity.
        viewModel = new ViewModelProvider(this).get(FenroBexViewModel.class);
        invoiceViewModel = new ViewModelProvider(requireActivity()).get(CustomerInvoiceViewModel.class);
        binding.setForm(viewModel);
        // Arguments are read before the observers are attached; LiveData still hands the observers
        // the latest order value when they start observing.
        readArguments();
        bindClickListeners();
        observeData();
    }

    /**
     * Saves the invoice only after validateOrder passes; unlike canSubmit, validateOrder shows a
     * toast for each failure.
     */
    private void onSaveClicked() {
        if (validateOrder()) {
            submitInvoice();
        }
    }

    /**
     * The third button only re-sends the order for details, recalculating offers, while the second
     * button saves the invoice.
     */
    private void onSubmitButtonClicked(View view) {
        onSubmitClicked();
    }

    private void onSubmitClicked() {
        submitIfValid();
    }

    private void submitInvoice() {
        // The saver replies through onResult with its request tag.
        CustomerInvoiceDTO customerInvoiceDTO = viewModel.buildCustomerInvoice();
        CustomerInvoiceSaver presenter = new CustomerInvoiceSaver(context, this);
        presenter.save(customerInvoiceDTO);
    }

    @Override
    public void onResult(ResultEvent result) {
        // The details reply is matched first; any other request id falls through to the
        // invoice-save branch or is ignored.
        if (result == null) {
            return;
        }
        if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexDetailsPresenter.requestId)) {
            // The flag is set before the error check, so even a failed details reply switches the
            // screen from submit-on-order-change to submit-on-quantity-edit.
            this.viewModel.setSaveResult(true);
            try {
                if (result.getData() instanceof ErrorInfo) {
                    // Throwing jumps to the catch below, so an error reply is only logged and the
                    // screen keeps its previous totals and offers.
                    throw new Exception();
                }
                if (result.getData() instanceof FenroBexDTO) {
                    FenroBexDTO orderDTO = (FenroBexDTO) result.getData();
                    currentOrder = orderDTO;
                    if (orderDTO != null) {
                        showOrderTotals();
                        showReturnAmount();
                        applicableCampaigns = orderDTO.getApplicableCampaignList();
                        campaignSuggestions = orderDTO.getCampaignSuggestionList();

                        // Offers are shown directly only when the view model already holds one
                        // selection per server campaign group and no unseen suggestions remain.
                        // For example, with two groups and no selections yet, the sizes are 2 and
                        // 0, so the dialog opens; after applying two selections and re-submitting,
                        // 2 equals 2 and the offers are rendered.
                        if (AppUtils.sizeOf(applicableCampaigns) == AppUtils.sizeOf(viewModel.getCampaigns())
                                && (suggestionShown || AppUtils.sizeOf(campaignSuggestions) <= 0)) {
                            renderCampaignOffers();

                        } else {
                            showCampaignDialog();
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), CustomerInvoiceSaver.requestTag)) {
            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // A reply that is not a Long throws ClassCastException, which the catch logs
                // without showing the success dialog.
                Long invoiceId = (Long) result.getData();
                UiHelper.showCancelableDialog(context, R.string.dialog_title_success, R.string.submit_successful
                        , false, (dialog, which) -> onSubmitSuccess(dialog, which));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    private void onSubmitSuccess(DialogInterface dialog, int which) {
        navigateBack();

    }

    /**
     * Marks the activity result as OK with an ACTION_OCCURRED extra, then pops until the
     * order-details destination is on top, or until no destination remains if it is not on the
     * stack.
     */
    private void navigateBack() {
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("ACTION_OCCURRED", true);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        // The controller is looked up from the parent fragment, so this fragment must be a child
        // of a navigation host.
        NavController navController = NavHostFragment.findNavController(requireParentFragment());
        while (navController.getCurrentDestination() != null) {
            if (navController.getCurrentDestination().getId() == R.id.dest_rtm_order_details) {
                break;
            }
            navController.popBackStack();
        }
    }

    private void onSaveButtonClicked(View view) {
        onSaveClicked();
    }

    private void onCancelClicked(View view) {
        onBackClicked();
    }

    private void onBackClicked() {
        navigateBack();
    }

    private void onProductListClicked(View view) {
        openProductList();
    }

    private void bindClickListeners() {
        binding.firstIcon.setOnClickListener(v -> onProductListClicked(v));
        binding.firstButton.setOnClickListener(view -> onCancelClicked(view));
        binding.secondButton.setOnClickListener(v -> onSaveButtonClicked(v));
        binding.thirdButton.setOnClickListener(v -> onSubmitButtonClicked(v));
    }

    private void observeData() {
        observeProducts(viewModel.getOrderItems());
        observeOrder(viewModel.getOrder());

    }

    private void observeOrder(LiveData<Site> liveOrder) {
        liveOrder.observe(getViewLifecycleOwner(), order -> onOrderChanged(order));
    }

    private void observeProducts(LiveData<List<OrderDetailsBaseDTO>> orderItems) {
        orderItems.observe(getViewLifecycleOwner(), products -> onProductsChanged(products));
    }

    /**
     * A null order clears the product list; the details request runs only while no details reply
     * has arrived yet.
     */
    private void onOrderChanged(Site order) {
        List<OrderDetailsBaseDTO> items = order != null ? order.getDetails() : null;
        viewModel.setOrderItems(items);
        if (!AppUtils.isTrue(viewModel.getSaveResult().getValue())) {
            submitOrder();
        }
    }

    private void onProductsChanged(List<OrderDetailsBaseDTO> products) {
        updateTotals(products);
        renderProductList(products);
    }

    /**
     * Rebuilds every product row from scratch, so row positions captured by the listeners always
     * match the list they were built from.
     */
    private void renderProductList(List<OrderDetailsBaseDTO> products) {
        binding.thirdLayout.removeAllViews();
        if (!AppUtils.isNotEmpty(products)) {
            return;
        }

        int total = products.size();
        int index = 0;
        for (OrderDetailsBaseDTO item : products) {
            OrderDetailsBaseBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.rtm_invoice_add_product_item, null, false);
            // The last row hides its divider so no line is drawn below the list.
            boolean isLastItem = index == total - 1;
            if (isLastItem || total == 1) {
                itemBinding.divider.setVisibility(View.GONE);
            }

            itemBinding.setDetails(item);
            final int position = index;
            // The delete listener keeps a reference to this exact list and position; the list is
            // changed in place on delete and then pushed back into the view model.
            itemBinding.closeButton.setOnClickListener(v ->
                    onProductDeleteClicked(position, products, v));
            itemBinding.searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Empty or unparsable input becomes 0, which shows the error and still
                        // writes quantity 0 into the item, so canSubmit and validateOrder reject
                        // it until fixed.
                        String rawValue = s == null ? "" : s.toString();
                        double parsed = AppUtils.hasText(rawValue) ? parseAmount(rawValue) : 0;

                        if (parsed <= 0) {
                            itemBinding.searchInput.setError("Quantity is required");
                        } else {
                            itemBinding.searchInput.setError(null);

                        }
                        // With a retailer price of 40 and input "2.5", the sub-total becomes 100
                        // and the discount 0, because the offer price is set equal to the retailer
                        // price.
                        updateProductSubTotal(item, parsed, itemBinding.totalView, position);

                        updateTotals(viewModel.getOrderItems().getValue());

                        // Once the first details reply has arrived, each keystroke schedules a new
                        // server recalculation; scheduleSubmit collapses rapid edits into one
                        // request.
                        if (AppUtils.isTrue(viewModel.getSaveResult().getValue())) {
                            scheduleSubmit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            binding.thirdLayout.addView(itemBinding.getRoot());
            index++;
        }
    }

    private void onProductDeleteClicked(int index, List<OrderDetailsBaseDTO> products, View view) {
        confirmProductDelete(index, products);
    }

    /**
     * The confirmation names the product at that position; the row is removed only if the user
     * answers yes.
     */
    private void confirmProductDelete(int position, List<OrderDetailsBaseDTO> products) {
        UiHelper.showYesNoMessageDialog(context,
                R.string.dialog_title_warning,
                String.format(context.getString(R.string.order_add_product_delete_message),
                        products.get(position).getProduct().getName()),
                (dialog, which) -> removeProductAt(products, position, dialog, which),
                null);
    }

    private void removeProductAt(List<OrderDetailsBaseDTO> products, int position, DialogInterface dialog, int which) {
        // Removing from the list and setting it again makes the products observer re-render the
        // rows and totals.
        products.remove(position);
        this.viewModel.setOrderItems(products);
    }

    /**
     * Gross is the sum of retailer price times quantity, net is the sum of item sub-totals; null
     * items and null quantities or sub-totals count as zero. For example, two units at 50 with a
     * sub-total of 90 give gross 100 and net 90.
     */
    private void updateTotals(List<OrderDetailsBaseDTO> products) {
        double grossTotal = 0;
        double netTotal = 0;
        if (products != null) {
            for (OrderDetailsBaseDTO item : products) {
                if (item == null) {
                    continue;
                }
                double quantity = item.getQuantity() != null ? item.getQuantity().doubleValue() : 0;
                double listPrice = item.getProduct() != null ? item.getProduct().getRetailerPrice().doubleValue() : 0;
                double netAmount = item.getSubTotal() != null ? item.getSubTotal().doubleValue() : 0;

                netTotal += netAmount;
                grossTotal += listPrice * quantity;
                if (item.getDiscount() != null) {
                    item.getOfferPrice().doubleValue();
                }
            }
        }
        // labelView shows gross and totalView shows net; showOrderTotals also writes totalView, so
        // whichever runs last decides what it shows.
        binding.labelView.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, NumberFormatUtils.formatCurrency(grossTotal)));
        binding.totalView.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, NumberFormatUtils.formatCurrency(netTotal)));
    }

    /**
     * The offer price is taken from the product's retailer price, so the item ends up priced at
     * the full price with no discount; a null item leaves the view untouched.
     */
    private void updateProductSubTotal(OrderDetailsBaseDTO details, double quantity, TextView totalView, int index) {
        double offerPrice = details != null && details.getProduct() != null ? details.getProduct().getRetailerPrice().doubleValue() : 0;
        if (details != null) {
            details.setQuantity(quantity);
            details.setOfferPrice(offerPrice);
            details.setSubTotal(calculatePrice(details.getProduct().getRetailerPrice(), offerPrice, quantity));
            details.setDiscount(calculateDiscount(details.getProduct().getRetailerPrice(), offerPrice, quantity));
            totalView.setText(UiHelper.formatResource(context, R.string.common_taka_tv, details.getSubTotal()));
        }
    }

    /**
     * List price 50, offer price 45 and quantity 2 give a discount of 10.
     */
    private double calculateDiscount(double listPrice, double offerPrice, double quantity) {
        return (listPrice - offerPrice) * quantity;
    }

    /**
     * Blank or non-numeric text is treated as 0 instead of throwing, so the quantity listener can
     * run on any keystroke.
     */
    private double parseAmount(String value) {
        if (AppUtils.isBlankText(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Uses the offer price when it is positive and the list price otherwise; list 50, offer 45,
     * quantity 2 gives 90, while offer 0 gives 100.
     */
    private double calculatePrice(double listPrice, double offerPrice, double quantity) {
        if (offerPrice > 0) {
            return offerPrice * quantity;
        } else {
            return listPrice * quantity;
        }
    }

    /**
     * Order-level offers are listed before item-level ones; with neither, the area is left empty.
     */
    private void renderCampaignOffers() {
        binding.firstLayout.removeAllViews();
        List<OrderOfferDTO> offers = new ArrayList<>();
        if (currentOrder != null && AppUtils.isNotEmpty(currentOrder.getOrderOfferList())) {
            offers.addAll(currentOrder.getOrderOfferList());
        }
        if (currentOrder != null && AppUtils.isNotEmpty(currentOrder.getItemOfferList())) {
            offers.addAll(currentOrder.getItemOfferList());
        }
        if (!AppUtils.isNotEmpty(offers)) {
            return;
        }

        binding.setLoading(true);
        int index = 0;
        for (OrderOfferDTO offer : offers) {
            if (offer == null) {
                continue;
            }

            CartDetailsCampaignListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.cart_details_campaign_list_item, null, false);
            // Only the last row hides its trailing part; the index counts null offers too, so
            // skipped entries still shift which row is treated as last.
            itemBinding.setHideOther(index == offers.size() - 1);
            index++;

            // An offer without a product is a discount on the whole amount, so it gets a generic
            // label instead of a product name.
            if (offer.getProduct() == null) {
                itemBinding.tvProduct.setText(getResources().getString(R.string.cart_amount_discount));
            } else {
                itemBinding.tvProduct.setText(offer.getProduct().getName());
            }

            Double amount = offer.getOffer().getAmount();
            Double quantity = offer.getQuantity();
            Double discount = offer.getDiscount();

            if (offer.getOffer().getPercentage()) {
                itemBinding.setShowSecond(true);
                itemBinding.tvAmountPercentage.setText(amount + "%");
            }
            // The quantity and discount fields are shown only when their values are positive, so
            // zero-valued offers show just the name and percentage.
            if (quantity != null && quantity > 0) {
                itemBinding.setShowThird(true);
                itemBinding.tvQuantity.setText(String.valueOf(quantity));
            }
            if (discount != null && discount > 0) {
                itemBinding.setShowFourth(true);
                itemBinding.tvDiscountAmount.setText(String.valueOf(discount));
            }
            binding.firstLayout.addView(itemBinding.getRoot());
        }
    }

    private void showCampaignDialog() {
        // With neither groups nor suggestions, an OK dialog is shown and no campaigns are applied.
        if (!(AppUtils.isNotEmpty(applicableCampaigns) || AppUtils.isNotEmpty(campaignSuggestions))) {
            UiHelper.showOkDialog(context, R.string.dialog_title_success, R.string.campaign_nothing_to_apply);

            return;
        }
        campaignRadioButtons = new ArrayList<>();
        // The dialog fills the screen and cannot be dismissed by back or an outside touch, so it
        // closes only through its two buttons or the automatic path below.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_campaign);
        LinearLayout l1 = (LinearLayout) dialog.findViewById(R.id.ll_campaign_select);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnCampaignSelectionDone = dialog.findViewById(R.id.btn_campaign_selection_done);

        List<View> campaignConditionList = new ArrayList<>();
        boolean hasAppliedAutomatically = false;
        boolean hasMultipleSelectionAvailable = false;
        // set once a selectable option row has been added to the dialog
        boolean hasSelectableCampaign = false;

        //region show applied campaign(s)
        if (AppUtils.isNotEmpty(applicableCampaigns)) {
            // Single-campaign groups are only listed as already applied; the flags decide whether
            // headings and dividers are needed later.
            for (List<CampaignDTO> campaignDTOS : applicableCampaigns) {
                if (AppUtils.sizeOf(campaignDTOS) == 1) {
                    hasAppliedAutomatically = true;
                    continue;
                }
                if (AppUtils.sizeOf(campaignDTOS) > 1) {
                    hasMultipleSelectionAvailable = true;
                }
            }

            if (hasAppliedAutomatically) {
                TextView textView = new TextView(context);
                textView.setText(R.string.campaign_applied);
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                l1.addView(textView);
                for (List<CampaignDTO> campaignDTOS : applicableCampaigns) {
                    if (AppUtils.sizeOf(campaignDTOS) == 1) {
                        for (CampaignDTO campaignDTO : campaignDTOS) {
                            if (campaignDTO != null) {
                                TextView textView2 = new TextView(context);
                                textView2.setText(UiHelper.formatResourceWithRef(context, R.string.campaign_applied_tv, campaignDTO.getName()));
                                l1.addView(textView2);
                            }
                        }
                    }
                }
            }
        }
        //endregion

        //region show user selectable campaign(s)
        if (AppUtils.isNotEmpty(applicableCampaigns)) {
            for (int campaignOfferIndex = 0; campaignOfferIndex < applicableCampaigns.size(); campaignOfferIndex++) {
                List<CampaignDTO> campaignList = applicableCampaigns.get(campaignOfferIndex);
                RadioGroup rgCampaign = new RadioGroup(context);
                List<RadioButton> radioButtons = new ArrayList<>();
                if (AppUtils.isNotEmpty(campaignList)) {
                    if (AppUtils.sizeOf(campaignList) > 1) {
                        addDivider(l1);
                        TextView textView = new TextView(context);
                        textView.setText(R.string.campaign_select);
                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                        l1.addView(textView);
                    }
                    for (CampaignDTO campaign : campaignList) {
                        if (campaign != null) {
                            // A button is built for every non-null campaign, even in single-option
                            // groups where it is never shown, so that each inner list of
                            // campaignRadioButtons lines up with its group.
                            RadioButton radioButton = new RadioButton(context);
                            radioButton.setId(View.generateViewId());
                            radioButtons.add(radioButton);
                            // Pre-checks a button whose campaign id matches an earlier selection,
                            // so reopening the dialog keeps previous choices.
                            if (AppUtils.isNotEmpty(selectedCampaigns)) {
                                for (CampaignDTO campaignDTO : selectedCampaigns) {
                                    if (AppUtils.isLongEqual(campaign.getId(), campaignDTO.getId())) {
                                        radioButton.setChecked(true);
                                    }
                                }
                            }
                            if (AppUtils.sizeOf(campaignList) > 1) {
                                // only groups with several options are shown for selection
                                LinearLayout horizontalLayout = new LinearLayout(context);
                                LinearLayout verticalLayout = new LinearLayout(context);
                                verticalLayout.setOrientation(LinearLayout.VERTICAL);
                                horizontalLayout.addView(radioButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                horizontalLayout.addView(verticalLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                                TextView textViewName = new TextView(context);
                                textViewName.setText(UiHelper.blankToResourceString(context, campaign.getName()));
                                verticalLayout.addView(textViewName);

                                final int groupIndex = campaignOfferIndex;
                                // The buttons sit inside LinearLayouts rather than directly in the
                                // RadioGroup, so the group does not uncheck their siblings; this
                                // listener does it through checkCampaignRadio.
                                radioButton.setOnClickListener(v -> onCampaignSelected(groupIndex, v));
                                rgCampaign.addView(horizontalLayout);
                                hasSelectableCampaign = true;
                            }
                        }
                    }
                }
                // A RadioGroup is added for every group, even an empty one, to keep the group
                // index the same as the position in applicableCampaigns.
                l1.addView(rgCampaign);
                campaignConditionList.add(rgCampaign);
                campaignRadioButtons.add(radioButtons);
            }
        }
        //endregion


        //region campaign suggestion(s)
        if (AppUtils.isNotEmpty(campaignSuggestions)) {
            if (hasAppliedAutomatically || hasMultipleSelectionAvailable) {
                addDivider(l1);
            }
            TextView textView = new TextView(context);
            textView.setText(R.string.campaign_suggestion);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            l1.addView(textView);
            for (CampaignDTO campaignDTO : campaignSuggestions) {
                if (campaignDTO != null) {
                    TextView textView2 = new TextView(context);
                    textView2.setText(UiHelper.formatResourceWithRef(context, R.string.campaign_suggestion_tv, campaignDTO.getName()));
                    l1.addView(textView2);
                }
            }
            suggestionShown = true;

        }
        //endregion

        btnCancel.setOnClickListener(v -> onCampaignDialogCancel(dialog, v));
        btnCampaignSelectionDone.setOnClickListener(v -> onApplyCampaigns(dialog, v));
        // With nothing to choose and no suggestions, the dialog is never shown: the single-option
        // groups are applied directly, the totals and offers refreshed, and the order re-sent.
        if (AppUtils.isNotEmpty(campaignSuggestions) || hasSelectableCampaign) {
            dialog.show();
        } else {
            applySelectedCampaigns();
            updateTotals(viewModel.getOrderItems().getValue());
            renderCampaignOffers();
            dialog.dismiss();
            submitIfValid();
        }
    }

    /**
     * Cancel only closes the dialog; the view model's campaign list stays as it was, so the next
     * details reply opens the dialog again.
     */
    private static void onCampaignDialogCancel(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Checks only the clicked button in the given group; an out-of-range index is logged and
     * leaves every button unchanged.
     */
    private void checkCampaignRadio(int campaignIndex, int targetRadioButtonId) {
        if (AppUtils.isNotEmpty(campaignRadioButtons)) {
            List<RadioButton> radioButtons = null;
            try {
                radioButtons = campaignRadioButtons.get(campaignIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (AppUtils.isNotEmpty(radioButtons)) {
                for (RadioButton radioButton : radioButtons) {
                    radioButton.setChecked(radioButton.getId() == targetRadioButtonId);
                }
            }
        }
    }

    private void onCampaignSelected(int campaignIndex, View v) {
        checkCampaignRadio(campaignIndex, v.getId());
    }

    /**
     * The selections are stored before checking them, then a null entry means a multi-option group
     * with nothing picked; the dialog stays open and a toast reports the count.
     */
    private void onApplyCampaigns(Dialog dialog, View v) {
        applySelectedCampaigns();
        updateTotals(viewModel.getOrderItems().getValue());

        try {
            if (AppUtils.isNotEmpty(viewModel.getCampaigns())) {
                // The count covers groups with more than one option up to and including the first
                // empty choice. For group sizes 1, 3 and 2 with the second group unpicked, the
                // count reaches 1 and the toast shows 1.
                int requiredSize = 0;
                for (int i = 0; i < viewModel.getCampaigns().size(); i++) {
                    if (AppUtils.sizeOf(applicableCampaigns.get(i)) > 1) {
                        requiredSize++;
                    }
                    if (viewModel.getCampaigns().get(i) == null) {
                        UiHelper.showLongToast(context, String.format(getResources().getString(R.string.order_select_campaign_option_tv), requiredSize));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The offers are refreshed and the order re-sent with the stored selections, so the next
        // reply's group count matches and skips the dialog.
        renderCampaignOffers();
        dialog.dismiss();
        submitIfValid();
    }

    private void applySelectedCampaigns() {
        try {
            List<CampaignDTO> selections = new ArrayList<>();
            campaignDiscount = 0;
            if (AppUtils.isNotEmpty(campaignRadioButtons)) {
                for (int i = 0; i < campaignRadioButtons.size(); i++) {
                    CampaignDTO selectedCampaign = null;
                    List<RadioButton> campaignOptions = campaignRadioButtons.get(i);
                    if (AppUtils.isNotEmpty(campaignOptions)) {
                        // A group with one button takes its only campaign; otherwise the checked
                        // button's index picks the campaign at that index in the group.
                        if (AppUtils.sizeOf(campaignOptions) == 1) {
                            selectedCampaign = applicableCampaigns.get(i).get(0);
                        } else {
                            for (int opIndex = 0; opIndex < campaignOptions.size(); opIndex++) {
                                RadioButton rd = campaignOptions.get(opIndex);
                                if (rd.isChecked()) {
                                    try {
                                        selectedCampaign = applicableCampaigns.get(i).get(opIndex);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    }
                    if (selectedCampaign != null) {
                        List<OrderOfferDTO> offers = selectedCampaign.getOrderOfferList();
                        if (AppUtils.isNotEmpty(offers)) {
                            for (OrderOfferDTO offer : offers) {
                                if (offer.getDiscount() != null) {
                                    this.campaignDiscount += offer.getDiscount().doubleValue();
                                }
                            }
                        }
                    }

                    // A null is added when a group has nothing chosen, keeping the selection list
                    // the same length as the groups for the size check in onResult.
                    selections.add(selectedCampaign);
                }
            }
            this.viewModel.setCampaigns(selections);
            this.selectedCampaigns = new ArrayList<>(selections);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a blank full-width view 8 pixels tall as spacing between dialog sections.
     */
    private void addDivider(LinearLayout l1) {
        View v1 = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 8);
        v1.setLayoutParams(params);
        l1.addView(v1);
    }

    /**
     * Shows the server's total amount and, if present, its discount total.
     */
    private void showOrderTotals() {
        if (currentOrder != null) {
            binding.totalView.setText(String.format(NumberFormatUtils.formatCurrency(currentOrder.getTotalAmount())));
            if (currentOrder.getDiscountTotal() != null) {
                binding.subtitleView.setText(currentOrder.getDiscountTotal().toString());
            }
        }
    }

    /**
     * Only a details reply of the FenroBexDTO type with a return amount shows that amount and
     * enables the bound views.
     */
    private void showReturnAmount() {
        if (currentOrder != null && currentOrder instanceof FenroBexDTO) {
            FenroBexDTO fenroBex = (FenroBexDTO) currentOrder;
            if (fenroBex.getTotalReturnAmount() != null) {
                binding.setEnabled(true);
                binding.noteView.setText(fenroBex.getTotalReturnAmount().toString());
            }
        }
    }

    /**
     * Rejects an empty list or any missing or non-positive quantity, then rejects a negative
     * server total; with no server order or total yet, the check passes.
     */
    private boolean validateOrder() {
        List<OrderDetailsBaseDTO> products = viewModel.getOrderItems().getValue();
        if (AppUtils.isEmpty(products)) {
            UiHelper.showLongToastRes(context, R.string.common_validation_sku);
            return false;
        }
        if (hasInvalidQuantity(products)) {
            UiHelper.showLongToastRes(context, R.string.empty_quantity_product_validation_invoice);
            return false;
        }
        if (currentOrder == null || currentOrder.getTotalAmount() == null) {
            return true;
        }
        if (currentOrder.getTotalAmount() < 0) {
            UiHelper.showLongToastRes(context, R.string.order_total_amount_validation);
            return false;
        }
        return true;
    }

    /**
     * Same product checks as validateOrder but silent and without the total check, for automatic
     * re-submits.
     */
    private boolean canSubmit() {
        List<OrderDetailsBaseDTO> products = viewModel.getOrderItems().getValue();
        if (AppUtils.isEmpty(products)) {
            return false;
        }
        return !hasInvalidQuantity(products);
    }

    /**
     * An empty or null list counts as valid here; the callers reject empty lists on their own.
     */
    private boolean hasInvalidQuantity(List<OrderDetailsBaseDTO> products) {
        if (products == null || products.isEmpty()) return false;
        for (OrderDetailsBaseDTO p : products) {
            if (p == null || p.getQuantity() == null || p.getQuantity() <= 0) {
                return true;
            }
        }
        return false;
    }

    private void submitIfValid() {
        if (canSubmit()) {
            submitOrder();
        }
    }

    /**
     * This sends the order to the server for details; the reply returns to onResult matched by
     * FenroBexDetailsPresenter.requestId.
     */
    private void submitOrder() {
        FenroBexDTO orderDTO = viewModel.buildFenroBex();
        FenroBexDetailsPresenter presenter = new FenroBexDetailsPresenter(context, this);
        presenter.loadDetails(orderDTO, false);
    }

    /**
     * Cancels any pending submit and posts a new one 2000 milliseconds later, so a burst of edits
     * yields a single request after the last edit.
     */
    public void scheduleSubmit() {
        handler.removeCallbacks(submitRunnable);
        submitRunnable = new Runnable() {
            @Override
            public void run() {
                submitOrder();
            }
        };
        handler.postDelayed(submitRunnable, 2000);
    }

    /**
     * An "ORDER" key supplies a Site, with null replaced by an empty Site; otherwise an
     * "ORDER_DETAILS" order is loaded. Without arguments, nothing is loaded.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("ORDER")) {
                Site order = (Site) bundle.getSerializable("ORDER");
                if (order == null) {
                    order = new Site();
                }
                viewModel.setOrder(order);
            } else {
                FenroBexDto orderDto = (FenroBexDto) bundle.getSerializable("ORDER_DETAILS");
                viewModel.loadOrder(orderDto);
            }
        }
    }

    private void openProductList() {
        Bundle bundle = new Bundle();
        // The current order and items are passed along with this screen's destination id; the
        // customer, distributor and order id are added only when an order exists.
        bundle.putSerializable("ORDER", (Serializable) viewModel.getOrder().getValue());
        bundle.putSerializable("ORDER_PRODUCT_LIST", (Serializable) viewModel.getOrderItems().getValue());
        bundle.putBoolean("IS_PRIMARY", false);
        if (viewModel.getOrder().getValue() != null) {
            bundle.putSerializable("CUSTOMER_DETAILS_KEY", viewModel.getOrder().getValue().getCustomer());
            bundle.putSerializable("DISTRIBUTOR_DETAILS_KEY", viewModel.getOrder().getValue().getDistributor());
            bundle.putLong("ORDER_ID", viewModel.getOrder().getValue().getId());
        }
        bundle.putInt("DESTINATION_ID", R.id.dest_rtm_invoice_add);
        // The attached context must be an Activity for this lookup to work.
        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.action_go_to_invoice_product_list_from_invoice, bundle);
    }

    @Override
    public void onIdSelected(Long id) {

    }

    @Override
    public void onQuantityChanged(OrderDetailsBaseDTO details, int position) {

    }

    @Override
    public void onDetailsSelected(List<OrderDetailsBaseDTO> otherList) {
        // Replaces the items even with an empty or null list, whereas onDetailsChanged ignores
        // empty lists.
        viewModel.setOrderItems(otherList);
    }

    @Override
    public void onDetailsChanged(List<OrderDetailsBaseDTO> otherList) {
        if (AppUtils.isNotEmpty(otherList)) {
            viewModel.setOrderItems(otherList);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops any pending delayed submit so it cannot run after the view and its bindings are
        // gone.
        handler.removeCallbacks(submitRunnable);
        super.onDestroyView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rtm_invoice_add_fragment,
                container, false);
        // Binding to the view's lifecycle lets LiveData-backed layout expressions update and stop
        // with the view.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws if the activity has no support action bar; the cast also requires an
            // AppCompatActivity host.
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }
}
