/*
 * Edits an existing order together with returned items, campaign choices and a return reason.
 * Arguments seed an activity-scoped view model, and LiveData observers then redraw the product
 * rows, the return rows and the subtotal whenever the details or the return items change. Quantity
 * edits schedule a delayed reload that rebuilds the order DTO and asks a presenter for
 * recalculated details. The response, handled in onResult, refreshes the totals and then either
 * opens a campaign selection dialog or draws the applied offers. Submitting validates the rows,
 * return units, return reason and total, then passes the built DTO to a submitter; on success the
 * view model is cleared and the screen navigates up.
 */
package com.dalveno.generic.rtm.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.robiSfa.R;

import app.binding.AmountInputBinding;
import app.binding.CartDetailsCampaignListItemBinding;
import app.binding.FormWithSpinnersBinding;
import app.binding.OrderDetailsBaseBinding;
import app.model.Checklist;
import app.model.Site;
import app.model2.WeightedGroupRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.offer.OrderDetailsQuantityListener;
import app.offer.OrderDetailsSubmitListener;
import app.order4.FenroBexSubmitter;
import app.order6.OrderFeatureViewModel;
import app.order6.FenroBexViewModel;
import permission.ActionPermission;
import app.productselection.ProductSelectionDialog;
import app.support.PermissionUtils;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;
import order2.FenroBexDetailsPresenter;
import returnreason.ReturnReasonPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the result listener for three request ids (details reload, submission, return reasons)
 * and as the target of detail-change callbacks from other screens. It holds both the
 * fragment-scoped feature model and the shared activity-scoped order model.
 */
public class OrderEditFragment extends Fragment implements ResultListener, OrderDetailsQuantityListener,
        OrderDetailsSubmitListener, OrderDetailsChangeListener, OnIdSelectedListener {

    private FormWithSpinnersBinding binding;
    private Context context;
    /**
     * Scoped to the activity, so the order, its details, return items and campaign choices are
     * shared with other fragments of the same activity. That is why clearAndNavigateUp has to wipe
     * it explicitly.
     */
    private FenroBexViewModel viewModel;
    private OrderFeatureViewModel feature;
    /**
     * Holds the last recalculated order from a details response. It stays null until the first 200
     * response, and validateOrder and updateTotals both read it.
     */
    private OrderBaseDTO order;
    /**
     * Holds the applicable campaigns as groups. A group with one entry is treated as already
     * applied, and a group with more entries as a choice. Index i here matches index i in
     * listRadioGroup and in the selected list built by applySelectedCampaigns.
     */
    private List<List<CampaignDTO>> campaigns;
    private List<CampaignDTO> suggestions;
    /**
     * Becomes true once suggestions have been shown. After that, a later response opens the dialog
     * again only when the group count differs from the selected count.
     */
    private boolean suggestionPrompted;
    /**
     * Posts to the main looper so the delayed reload can touch views. The runnable field keeps the
     * pending reload so the next edit can cancel it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable;
    /**
     * Holds, for each campaign group, the radio buttons created for its non-null campaigns in list
     * order. Single-entry groups still get one button, even though it is never added to the
     * dialog.
     */
    private List<List<RadioButton>> listRadioGroup;
    /**
     * A copy of the last applied selection. It is used to pre-check matching radio buttons when
     * the dialog is built again.
     */
    private List<CampaignDTO> campaignList;
    /**
     * The sum of the non-null offer discounts of the currently selected campaigns. It is reset to
     * zero at the start of every apply.
     */
    private double totalCampaignDiscount = 0.0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is kept for toasts, dialogs, inflaters and presenters used later in this
        // class.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.rtm_order_edit_fragment,
                container,
                false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            // The cast requires the host to be an AppCompatActivity, and requireNonNull throws
            // when that activity has no support action bar.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models must exist before readBundle pushes data into them. Observers are
        // registered after readBundle, so they receive the seeded values once the view lifecycle
        // starts.
        feature = new ViewModelProvider(this).get(OrderFeatureViewModel.class);
        viewModel = new ViewModelProvider(requireActivity()).get(FenroBexViewModel.class);
        binding.setPrimaryModel(feature);
        binding.setSecondaryModel(viewModel);
        readBundle();
        linkEvents();
        observeViewModel();
        // Return reasons are fetched only when the feature model enables returned items, so the
        // spinner stays unfilled otherwise.
        if (feature.isAddReturnedItemsEnabled()) {
            checkReturnReasonPermission();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending delayed reload, so it cannot run against this view after the view
        // has been destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    private void checkReturnReasonPermission() {
        // The presenter reports back through onResult under ReturnReasonPresenter.requestCode;
        // without the permission, the spinner is never filled.
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_CUSTOMER_RETURN_REASON)) {
            // getting return reason
            ReturnReasonPresenter presenter = new ReturnReasonPresenter(context, this);
            presenter.loadReturnReasons(false);
        }
    }


    /**
     * Wiring goes by what each handler does, not by view names: photoView opens the add-product
     * screen, iconView reloads details, cancelButton submits, and customerImageView opens the
     * return product picker.
     */
    private void linkEvents() {
        binding.photoView.setOnClickListener(v -> openAddProduct());
        binding.iconView.setOnClickListener(v -> refreshDetails());
        binding.cancelButton.setOnClickListener(v -> submitIfValid());
        binding.customerImageView.setOnClickListener(v -> openProductList());
    }

    private void openProductList() {
        // The dialog needs an Activity context, so other contexts leave the picker closed.
        if (!(context instanceof Activity)) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Checklist list = viewModel.getReturnItemsLiveData().getValue();
        // With no return items yet, an empty checklist marked as selected is handed to the dialog
        // instead of null.
        if (list == null) {
            list = new Checklist();
            list.setSelected(true);
        }
        // dialog
        ProductSelectionDialog dialog = ProductSelectionDialog.newInstance(list);
        dialog.show(transaction, "Product List");
        // A pick replaces the return items in the view model, and the observer then redraws the
        // return rows through onReturnItemsChanged.
        dialog.setListener(s -> {
            viewModel.setReturnItems(s);
            dialog.dismiss();
        });
    }

    private void refreshDetails() {
        reloadIfValid();
    }

    private void submitIfValid() {
        if (validateOrder()) submitOrder();
    }

    private void submitOrder() {
        // The submitter reports through onResult under FenroBexSubmitter.loaderId, where the
        // success dialog is shown.
        FenroBexDTO dto = viewModel.buildFenroBexWithReturns();
        FenroBexSubmitter submitter = new FenroBexSubmitter(context, this);
        submitter.submit(dto);
    }

    private void reloadIfValid() {
        // A reload is sent only when every detail row is non-null, has a positive quantity and is
        // not deleted. Otherwise nothing is requested and no message is shown.
        if (hasValidDetails()) reloadOrderDetails();
    }

    private void reloadOrderDetails() {
        FenroBexDTO dto = viewModel.buildFenroBexWithReturns();
        // A null DTO from the view model skips the request entirely.
        if (dto != null) {
            FenroBexDetailsPresenter presenter = new FenroBexDetailsPresenter(context, this);
            presenter.loadDetails(dto, true);
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown as a toast. For example, an
     * empty detail list reports the SKU message even if other checks would also fail. The return
     * reason is required only when at least one return unit entry exists. The total check uses the
     * last server response, so it passes while order is null or its total is null.
     */
    private boolean validateOrder() {
        List<OrderDetailsBaseDTO> list = viewModel.getOrderDetailsLiveData().getValue();
        int message;
        if (AppUtils.isEmpty(list)) {
            message = R.string.common_validation_sku;

        } else if (hasInvalidDetails(list)) {
            message = R.string.empty_quantity_product_validation_invoice;

        } else if (feature.hasNonPositiveValue(viewModel.getUnitByProductId())) {
            message = R.string.empty_quantity_product_validation_order_with_return;

        } else if (!viewModel.getUnitByProductId().isEmpty() && viewModel.getReturnReason() == null) {
            message = R.string.return_validation_return_reason;

        } else if (order != null && order.getTotalAmount() != null && order.getTotalAmount() < 0) {
            message = R.string.order_total_amount_validation;

        } else {
            return true;
        }
        UiHelper.showLongToastRes(context, message);
        return false;
    }

    /**
     * Repeats the first two checks of validateOrder without any toast, so background reloads are
     * gated silently.
     */
    private boolean hasValidDetails() {
        List<OrderDetailsBaseDTO> list = viewModel.getOrderDetailsLiveData().getValue();
        if (AppUtils.isEmpty(list)) {
            return false;
        }
        return !hasInvalidDetails(list);
    }

    private void addDivider(LinearLayout linearLayout) {
        View divider = new View(context);
        // Adds an empty, full-width view 8 pixels tall to space sections in the dialog.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8);
        divider.setLayoutParams(layoutParams);
        linearLayout.addView(divider);
    }

    /**
     * Computes the per-unit saving times quantity; for example, price 100, offer 80 and quantity 3
     * give (100 - 80) * 3 = 60.
     */
    private double calculateDiscountAmount(double price, double offerPrice, double quantity) {
        return (price - offerPrice) * quantity;
    }

    /**
     * Builds one entry per campaign group. A single-entry group always yields that campaign, a
     * multi-entry group yields the campaign at the index of its checked button, and a group with
     * nothing checked or no buttons yields null. For example, groups [A] and [B, C] with C checked
     * give [A, C], and the discount is the sum of the offer discounts of A and C. Any exception is
     * printed and leaves the earlier selection in place.
     */
    private void applySelectedCampaigns() {
        try {
            List<CampaignDTO> selected = new ArrayList<>();
            totalCampaignDiscount = 0.0;
            if (AppUtils.isNotEmpty(listRadioGroup)) {
                for (int i = 0; i < listRadioGroup.size(); i++) {
                    CampaignDTO selectedCampaign = null;
                    List<RadioButton> radios = listRadioGroup.get(i);
                    if (AppUtils.isNotEmpty(radios)) {
                        if (AppUtils.sizeOf(radios) == 1) {
                            selectedCampaign = campaigns.get(i).get(0);
                        } else {
                            for (int index = 0; index < radios.size(); index++) {
                                // If more than one button in a group is checked, the later index
                                // wins because the loop keeps overwriting the choice.
                                if (!radios.get(index).isChecked()) continue;
                                try {
                                    selectedCampaign = campaigns.get(i).get(index);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    if (selectedCampaign != null) {
                        List<OrderOfferDTO> offers = selectedCampaign.getOrderOfferList();
                        if (AppUtils.isNotEmpty(offers)) {
                            for (OrderOfferDTO offer : offers) {
                                Double discount = offer.getDiscount();
                                if (discount == null) continue;
                                totalCampaignDiscount += discount;
                            }
                        }
                    }
                    // Null is added as well, so the list keeps one slot per group.
                    // onCampaignApplyClicked relies on those null slots to find groups with no
                    // choice made.
                    selected.add(selectedCampaign);
                }
            }
            // The size of this list is compared with the group count in onResult to decide whether
            // to prompt again.
            viewModel.setCampaignList(selected);
            campaignList = new ArrayList<>(selected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each radio button sits inside its own LinearLayout, so the RadioGroup cannot manage
     * exclusivity; RadioGroup only tracks direct RadioButton children. This method does it by
     * hand, checking the clicked id and unchecking every other button of the same group.
     */
    private void checkRadioButton(int index, int selectedButtonId) {
        if (AppUtils.isNotEmpty(listRadioGroup)) {
            List<RadioButton> radioGroup = null;
            try {
                // An out-of-range index is caught and printed, leaving radioGroup null, so nothing
                // changes.
                radioGroup = listRadioGroup.get(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (AppUtils.isNotEmpty(radioGroup)) {
                for (RadioButton radio : radioGroup) {
                    boolean checked = radio.getId() == selectedButtonId;
                    radio.setChecked(checked);
                }
            }
        }
    }

    @Override
    public void onResult(ResultEvent result) {
        // Dispatches on the request id; results with unknown ids are ignored.
        if (result == null) return;

        if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexDetailsPresenter.requestId)) {
            if (result.getData() instanceof FenroBexDetailsResponse) {
                FenroBexDetailsResponse details = (FenroBexDetailsResponse) result.getData();
                // Any status other than 200 returns early and leaves the screen and the previous
                // order unchanged.
                if (details.getStatusCode() != 200) {
                    String statusMessage = details.getStatusMessage();
                    return;
                }
                // The response replaces the stored order, and the totals are refreshed before the
                // campaigns are examined.
                order = details.getData().getFenroBex();
                if (order == null) return;
                updateTotals();
                campaigns = order.getApplicableCampaignList();
                suggestions = order.getCampaignSuggestionList();
                // The dialog opens when the group count differs from the number of applied
                // selections, or when suggestions exist and have not been shown yet. For example,
                // 2 groups with 0 selections prompt; 2 groups with 2 selections and
                // suggestionPrompted true just redraw the offers.
                boolean shouldPrompt = AppUtils.sizeOf(campaigns) != AppUtils.sizeOf(viewModel.getCampaignList()) ||
                        !suggestionPrompted && AppUtils.sizeOf(suggestions) > 0;
                if (shouldPrompt) {
                    showCampaignDialog();
                } else {
                    renderCampaignOffers();
                }
            }

        } else if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexSubmitter.loaderId)) {
            try {
                // An ErrorInfo payload is thrown into the catch, where it is only printed. Any
                // other non-Long payload fails the cast the same way, so the success dialog
                // appears only for a Long.
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                Long response = (Long) result.getData();
                // success
                UiHelper.showCancelableDialog(
                        context,
                        R.string.dialog_title_success,
                        R.string.order_edit_submit_successful,
                        false,
                        (dialog, which) -> clearAndNavigateUp());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(ReturnReasonPresenter.requestCode, result.getRequestId())) {
            try {
                // get return reason
                List<ReturnReasonDTO> reasons = (List<ReturnReasonDTO>) result.getData();
                renderReturnReasons(reasons);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void clearAndNavigateUp() {
        // The view model is shared across the activity, so it is cleared before leaving; otherwise
        // the next edit would start with this order's data.
        viewModel.clearAll();
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    /**
     * Redraws the offer rows: order-level offers first, then item-level offers, each as one
     * inflated row. Null offers are skipped. The "hide other" flag is set on the row whose counter
     * equals the last index of the combined list. The percentage, quantity and discount parts
     * appear only when the offer is a percentage or the value is positive.
     */
    private void renderCampaignOffers() {
        binding.headerLayout.removeAllViews();
        List<OrderOfferDTO> offerDetails = new ArrayList<>();
        if (order != null && AppUtils.isNotEmpty(order.getOrderOfferList())) {
            offerDetails.addAll(order.getOrderOfferList());
        }
        if (order != null && AppUtils.isNotEmpty(order.getItemOfferList())) {
            offerDetails.addAll(order.getItemOfferList());
        }
        if (AppUtils.isNotEmpty(offerDetails)) {
            binding.setLoading(true);
            int counter = 0;
            for (OrderOfferDTO offer : offerDetails) {
                if (offer == null) continue;
                LayoutInflater inflater = LayoutInflater.from(context);
                CartDetailsCampaignListItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.cart_details_campaign_list_item, null, false);
                itemBinding.setHideOther(counter == offerDetails.size() - 1);
                counter++;

                // Name
                if (offer.getProduct() == null) {
                    // An offer without a product is labelled with the generic amount-discount
                    // string.
                    itemBinding.tvProduct.setText(getResources().getString(R.string.cart_amount_discount));
                } else {
                    itemBinding.tvProduct.setText(offer.getProduct().getName());
                }

                Double offerValue = offer.getOffer().getAmount();
                Double quantity = offer.getQuantity();
                Double discountAmount = offer.getDiscount();

                if (offer.getOffer().getPercentage()) {
                    itemBinding.setShowSecond(true);
                    // The raw double is shown, so an amount of 10 appears as "10.0%".
                    String value = offerValue + "%";
                    itemBinding.tvAmountPercentage.setText(value);
                }
                if (quantity != null && quantity > 0) {
                    itemBinding.setShowThird(true);
                    String value = String.valueOf(quantity);
                    itemBinding.tvQuantity.setText(value);
                }
                if (discountAmount != null && discountAmount > 0) {
                    itemBinding.setShowFourth(true);
                    String value = String.valueOf(discountAmount);
                    itemBinding.tvDiscountAmount.setText(value);
                }
                binding.headerLayout.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Builds a full-screen dialog that cannot be cancelled. It first lists the applied
     * single-entry campaigns by name, then adds one RadioGroup per group, with a titled option row
     * for each campaign in multi-entry groups, and finally lists suggestions as plain text.
     * Options whose id matches the previous selection start checked. When there are neither groups
     * nor suggestions, only an OK dialog is shown.
     */
    private void showCampaignDialog() {
        if (!AppUtils.isNotEmpty(campaigns) && !AppUtils.isNotEmpty(suggestions)) {
            // No Campaign or Campaign suggestions are applicable...
            UiHelper.showOkDialog(context, R.string.dialog_title_success, R.string.campaign_nothing_to_apply);
            return;
        }
        // Rebuilt on every prompt, so the button lists always line up with the current campaigns.
        listRadioGroup = new ArrayList<>();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog);
        Window window = dialog.getWindow();
        if (window != null) window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_campaign);

        LinearLayout campaignLayout = (LinearLayout) dialog.findViewById(R.id.ll_campaign_select);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        Button updateButton = (Button) dialog.findViewById(R.id.btn_campaign_selection_done);

        boolean isCampaignApplied = false;
        boolean isCampaignAvailable = false;
        // set once a selectable option is shown in the dialog
        boolean hasCampaignOptions = false;

        List<RadioGroup> radioGroups = new ArrayList<>();
        // applied
        if (AppUtils.isNotEmpty(campaigns)) {
            // The first pass only classifies groups, so the applied header and divider decisions
            // are known before any rows are added.
            for (List<CampaignDTO> campaignDTOList : campaigns) {
                if (AppUtils.sizeOf(campaignDTOList) == 1) {
                    isCampaignApplied = true;
                    continue;
                }
                if (AppUtils.sizeOf(campaignDTOList) > 1) {
                    isCampaignAvailable = true;
                }
            }
            if (isCampaignApplied) {
                TextView campaignAppliedTitleTextView = new TextView(context);
                campaignAppliedTitleTextView.setText(R.string.campaign_applied);
                campaignAppliedTitleTextView.setTypeface(campaignAppliedTitleTextView.getTypeface(), Typeface.BOLD);
                campaignLayout.addView(campaignAppliedTitleTextView);

                for (List<CampaignDTO> campaignList : campaigns) {
                    if (AppUtils.sizeOf(campaignList) == 1) {
                        for (CampaignDTO campaignDTO : campaignList) {
                            if (campaignDTO == null) continue;
                            TextView campaignAppliedTextView = new TextView(context);
                            String stringValue = UiHelper.formatResourceWithRef(context, R.string.campaign_applied_tv, campaignDTO.getName());
                            campaignAppliedTextView.setText(stringValue);
                            campaignLayout.addView(campaignAppliedTextView);
                        }
                    }
                }

            }

            // Every group, even a single-entry one, gets a RadioGroup and a button list entry.
            // This keeps listRadioGroup index-aligned with campaigns for applySelectedCampaigns
            // and checkRadioButton.
            for (int i = 0; i < campaigns.size(); i++) {
                List<CampaignDTO> campaignList = campaigns.get(i);
                RadioGroup radioGroup = new RadioGroup(context);
                List<RadioButton> radioButtonList = new ArrayList<>();
                if (AppUtils.isNotEmpty(campaignList)) {
                    if (AppUtils.sizeOf(campaignList) > 1) {
                        addDivider(campaignLayout);
                        TextView campaignSelectTitleView = new TextView(context);
                        campaignSelectTitleView.setText(R.string.campaign_select);
                        campaignSelectTitleView.setTypeface(campaignSelectTitleView.getTypeface(), Typeface.BOLD);
                        campaignLayout.addView(campaignSelectTitleView);
                    }

                    for (CampaignDTO campaign : campaignList) {
                        if (campaign == null) continue;

                        RadioButton radioButton = new RadioButton(context);
                        // Generated ids let checkRadioButton tell the clicked button apart from
                        // its siblings.
                        radioButton.setId(View.generateViewId());
                        radioButtonList.add(radioButton);
                        if (AppUtils.isNotEmpty(this.campaignList)) {
                            for (CampaignDTO cDTO : this.campaignList) {
                                // Campaigns are matched to the previous selection by id, so a
                                // campaign applied earlier stays checked after a reload.
                                if (cDTO != null && AppUtils.isLongEqual(campaign.getId(), cDTO.getId())) {
                                    radioButton.setChecked(true);
                                }
                            }
                        }
                        if (AppUtils.sizeOf(campaignList) > 1) {
                            LinearLayout linearLayout = new LinearLayout(context);
                            LinearLayout subLinearLayout = new LinearLayout(context);
                            subLinearLayout.setOrientation(LinearLayout.VERTICAL);
                            linearLayout.addView(radioButton, new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));

                            linearLayout.addView(subLinearLayout, new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));

                            TextView campaignNameTextView = new TextView(context);
                            campaignNameTextView.setText(UiHelper.blankToResourceString(context, campaign.getName()));

                            subLinearLayout.addView(campaignNameTextView);
                            // OnClick listener
                            int finalI = i;
                            radioButton.setOnClickListener(v -> checkRadioButton(finalI, v.getId()));
                            // Radio Group
                            radioGroup.addView(linearLayout);
                            hasCampaignOptions = true;
                        }
                    }
                }
                campaignLayout.addView(radioGroup);
                radioGroups.add(radioGroup);

                listRadioGroup.add(radioButtonList);
            }

        }
        // Suggestion
        if (AppUtils.isNotEmpty(suggestions)) {
            if (isCampaignApplied || isCampaignAvailable) {
                addDivider(campaignLayout);
            }
            TextView campaignSuggestionTextView = new TextView(context);
            campaignSuggestionTextView.setText(R.string.campaign_suggestion);
            campaignSuggestionTextView.setTypeface(campaignSuggestionTextView.getTypeface(), Typeface.BOLD);
            campaignLayout.addView(campaignSuggestionTextView);
            for (CampaignDTO suggestion : suggestions) {
                if (suggestion == null) continue;

                TextView campaignSuggestTextView = new TextView(context);
                String stringValue = UiHelper.formatResourceWithRef(context, R.string.campaign_suggestion_tv, suggestion.getName());
                campaignSuggestTextView.setText(stringValue);
                campaignLayout.addView(campaignSuggestTextView);
            }
            // Set only when suggestions are actually listed, so onResult does not prompt again
            // just for the same suggestions.
            suggestionPrompted = true;
        }

        cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));
        updateButton.setOnClickListener(v -> onCampaignApplyClicked(dialog, v));

        // With only applied single-entry campaigns there is nothing to choose, so the selection is
        // applied, the offers are redrawn and a reload is sent without showing the dialog.
        if (AppUtils.isNotEmpty(suggestions) || hasCampaignOptions) {
            dialog.show();
        } else {
            applySelectedCampaigns();
            updateSubTotal();
            renderCampaignOffers();
            dialog.dismiss();
            reloadIfValid();
        }

    }

    /**
     * Closes the dialog without applying anything, so the view model keeps its earlier campaign
     * selection.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Applies the choices first, then looks for a null slot. The counter counts multi-option
     * groups up to and including that slot, giving its number among the choice groups. For
     * example, groups [A], [B, C] and [D, E] with nothing chosen in [D, E] give a counter of 2, so
     * the toast names option 2 and the dialog stays open. The partial selection has already been
     * stored in the view model.
     */
    private void onCampaignApplyClicked(Dialog dialog, View v) {
        applySelectedCampaigns();
        updateSubTotal();
        try {
            if (AppUtils.isNotEmpty(viewModel.getCampaignList())) {
                int counter = 0;
                for (int i = 0; i < viewModel.getCampaignList().size(); i++) {
                    if (AppUtils.sizeOf(campaigns.get(i)) > 1) {
                        counter++;
                    }
                    CampaignDTO campaignDTO = viewModel.getCampaignList().get(i);
                    if (campaignDTO == null) {
                        UiHelper.showLongToast(context,
                                String.format(getResources().getString(R.string.order_select_campaign_option_tv), counter));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        renderCampaignOffers();
        dialog.dismiss();
        reloadIfValid();
    }

    /**
     * A positive offer price replaces the base price before multiplying. For example, price 100,
     * offer 80 and quantity 2 give 160, while offer 0 gives 200.
     */
    private double calculateSubTotal(double price, double offerPrice, double quantity) {
        if (offerPrice > 0) {
            price = offerPrice;
        }
        return price * quantity;
    }

    private void updateTotals() {
        if (order == null) return;
        // The total goes through the currency formatter; the discount total, when present, is
        // shown as a raw number.
        binding.labelView5.setText(String.format(NumberFormatUtils.formatCurrency(order.getTotalAmount())));
        if (order.getDiscountTotal() != null) {
            binding.customerTypeView.setText(String.valueOf(order.getDiscountTotal()));
        }
        // Only a FenroBexDTO carries a return total.
        if (order instanceof FenroBexDTO) {
            binding.ownerNameView.setText(String.format(NumberFormatUtils.formatCurrency(((FenroBexDTO) order).getTotalReturnAmount())));
        }
    }

    /**
     * Fills the return reason spinner. A null placeholder at position 0 keeps adapter positions
     * equal to list positions. Choosing the placeholder sets the reason to null, which
     * validateOrder rejects once return units exist.
     */
    private void renderReturnReasons(List<ReturnReasonDTO> reasons) {
        if (reasons == null) {
            reasons = new ArrayList<>();
        }
        // Add default option
        if ((reasons.isEmpty()) || (reasons.get(0) != null)) {
            reasons.add(0, null);
        }
        List<String> items = new ArrayList<>();
        for (ReturnReasonDTO dto : reasons) {
            String name = (dto == null) ? getResources().getString(R.string.return_reason_select) : dto.getReason();
            items.add(name);
        }
        // rendering
        ArrayAdapter<String> adapter = new ArrayAdapter(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                items);
        binding.spinner2.setAdapter(adapter);
        int selectionIndex = 0;
        // return reason
        if (viewModel.getReturnReason() != null) {
            // The stored reason is matched by its text, so the previous choice is restored after
            // the spinner is filled again.
            selectionIndex = UiHelper.indexOfStringOrZero(items, viewModel.getReturnReason().getReason());
        }
        binding.spinner2.setSelection(selectionIndex);
        // Set listener
        List<ReturnReasonDTO> finalReasons = reasons;
        binding.spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes finalReasons directly, which works because items was built from
                // the same list in the same order.
                ReturnReasonDTO dto = finalReasons.get(position);
                viewModel.setReturnReason(dto);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Packs the current order, its detail list, customer, distributor and id under the keys the
     * product screen reads. popUpTo with inclusive true removes this edit screen from the back
     * stack while navigating.
     */
    private void openAddProduct() {
        Bundle b = new Bundle();
        b.putSerializable("ORDER", viewModel.getFenroBexLiveData().getValue());
        b.putSerializable("ORDER_PRODUCT_LIST",
                (Serializable) viewModel.getOrderDetailsLiveData().getValue());
        b.putBoolean("IS_PRIMARY", false);
        // The customer, distributor and id are added only when an order value exists; the first
        // two keys are written even when it is null.
        if (viewModel.getFenroBexLiveData().getValue() != null) {
            b.putSerializable("CUSTOMER_DETAILS_KEY", viewModel.getFenroBexLiveData().getValue().getCustomer());
            b.putSerializable("DISTRIBUTOR_DETAILS_KEY", viewModel.getFenroBexLiveData().getValue().getDistributor());
            b.putLong("ORDER_ID", viewModel.getFenroBexLiveData().getValue().getId());
        }

        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(R.id.orderEditFragment, true)
                .build();
        NavHostFragment.findNavController(this).navigate(R.id.action_orderAddFragment_to_orderProductFragment, b, navOptions);
    }

    /**
     * Observers are tied to the view lifecycle, so they stop when the view is destroyed and are
     * registered again with the next view.
     */
    private void observeViewModel() {
        observeOrderDetails(viewModel.getOrderDetailsLiveData());
        observeOrder(viewModel.getFenroBexLiveData());
        observeReturnItems(viewModel.getReturnItemsLiveData());
    }

    private void observeOrder(LiveData<Site> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onOrderChanged);
    }

    private void observeOrderDetails(LiveData<List<OrderDetailsBaseDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onOrderDetailsChanged);
    }

    private void observeReturnItems(LiveData<Checklist> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onReturnItemsChanged);
    }

    /**
     * Returns true for any null row, a null or non-positive quantity, or a row flagged deleted. A
     * null or empty list returns false, so callers check emptiness themselves.
     */
    private boolean hasInvalidDetails(List<OrderDetailsBaseDTO> list) {
        if (list != null && !list.isEmpty()) {
            for (OrderDetailsBaseDTO dto : list) {
                if (dto == null || dto.getQuantity() == null || dto.getQuantity() <= 0 ||
                        AppUtils.isTrue(dto.getDeleted())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void readBundle() {
        Bundle b = getArguments();
        // Without arguments the view model keeps whatever it already holds.
        if (b == null) return;
        // The "ORDER" key takes precedence. A null value under it is replaced with a new Site, so
        // the view model never receives null on this path; otherwise the model is loaded from the
        // "ORDER_DETAILS" DTO.
        if (b.containsKey("ORDER")) {
            Site salesOrder = (Site) b.getSerializable("ORDER");
            salesOrder = (salesOrder == null) ? new Site() : salesOrder;
            viewModel.setFenroBex(salesOrder);
        } else {
            FenroBexDTO order = (FenroBexDTO) b.getSerializable("ORDER_DETAILS");
            viewModel.loadFromDTO(order);
        }
    }

    private void onOrderChanged(Site order) {
        List<OrderDetailsBaseDTO> details = null;
        if (order != null) {
            details = order.getDetails();
        }
        // Publishing the details, including null for a null order, fires onOrderDetailsChanged,
        // which recomputes the subtotal and redraws the rows.
        viewModel.setOrderDetails(details);
    }

    private void onOrderDetailsChanged(List<OrderDetailsBaseDTO> details) {
        Site order = viewModel.getFenroBexLiveData().getValue();
        if (order != null) {
            // Writes the list back into the order, so the order LiveData and the details LiveData
            // hold the same list.
            order.setDetails(details);
        }
        updateSubTotal();
        renderOrderDetails(details);
    }

    private void onReturnItemsChanged(Checklist checklist) {
        renderReturnItems(checklist);
    }

    /**
     * Turns text into a quantity, using zero for empty or unparsable text; for example "2.5" gives
     * 2.5, while "" or "abc" gives 0.0.
     */
    private double parseQuantity(String value) {
        if (AppUtils.isEmpty(value)) return 0.0;
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException ignored) {
            return 0.0;
        }
    }

    /**
     * Recomputes the subtotal as the sum of retailer price times quantity over the rows, treating
     * a missing product or quantity as zero. For example, rows 50 × 2 and 20 × 3 show 160.
     */
    private void updateSubTotal() {
        List<OrderDetailsBaseDTO> list = viewModel.getOrderDetailsLiveData().getValue();
        double total = 0.0;
        if (list != null) {
            for (OrderDetailsBaseDTO orderDetailsBaseDTO : list) {
                if (orderDetailsBaseDTO == null) continue;
                double retailerPrice = (orderDetailsBaseDTO.getProduct() != null) ? orderDetailsBaseDTO.getProduct().getRetailerPrice() : 0;
                double quantity = (orderDetailsBaseDTO.getQuantity() != null) ? orderDetailsBaseDTO.getQuantity() : 0;
                double subTotal = (orderDetailsBaseDTO.getSubTotal() != null) ? orderDetailsBaseDTO.getSubTotal() : 0;
                subTotal = retailerPrice * quantity;
                double offerPrice = (orderDetailsBaseDTO.getOfferPrice() != null) ? orderDetailsBaseDTO.getOfferPrice() : 0;
                total += subTotal;
            }
        }
        binding.labelView1.setText(NumberFormatUtils.formatCurrency(total));
    }

    /**
     * Writes the new quantity into the row, sets its offer price to the retailer price, derives
     * its subtotal and discount, and shows the row total. A null row leaves the row data and its
     * view unchanged.
     */
    private void updateDetailQuantity(OrderDetailsBaseDTO dto, double quantity, TextView totalView, int position) {
        double price = (dto != null && dto.getProduct() != null) ? dto.getProduct().getRetailerPrice() : 0.0;
        if (dto != null) {
            dto.setQuantity(quantity);
            dto.setOfferPrice(price);
            dto.setSubTotal(calculateSubTotal(dto.getProduct().getRetailerPrice(), price, quantity));
            dto.setDiscount(calculateDiscountAmount(dto.getProduct().getRetailerPrice(), price, quantity));
            String total = UiHelper.formatResource(context, R.string.common_taka_tv, dto.getSubTotal());
            totalView.setText(total);
        }
    }

    // Rendering
    private void renderOrderDetails(List<OrderDetailsBaseDTO> list) {
        // Rebuilds every product row from scratch: the divider is hidden on the last row, the
        // close button asks before removing, and a text watcher pushes each quantity edit into the
        // row and the subtotal.
        binding.footerLayout.removeAllViews();
        if (AppUtils.isNotEmpty(list)) {
            int i = 0;
            int detailsSize = list.size();
            for (OrderDetailsBaseDTO orderDetailsBaseDTO : list) {
                LayoutInflater inflater = LayoutInflater.from(context);
                OrderDetailsBaseBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.rtm_invoice_add_product_item, null, false);
                if (i == detailsSize - 1 || detailsSize == 1) {
                    itemBinding.divider.setVisibility(View.GONE);
                }
                i++;
                itemBinding.setDetails(orderDetailsBaseDTO);
                // Captures this row's index, because i keeps changing as the loop goes on.
                final int position = i - 1;
                itemBinding.closeButton.setOnClickListener(v -> confirmRemoveProduct(position, list));
                itemBinding.searchInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            String q = (s == null) ? "" : s.toString();
                            double quantity = AppUtils.hasText(q) ? parseQuantity(q) : 0.0;

                            // Zero or unparsable input flags the field but still stores 0 on the
                            // row, so hasValidDetails then blocks reloads and validateOrder blocks
                            // submission.
                            if (quantity <= 0) {
                                itemBinding.searchInput.setError("Quantity is required");
                            } else {
                                itemBinding.searchInput.setError(null);
                            }
                            updateDetailQuantity(orderDetailsBaseDTO, quantity, itemBinding.totalView, position);
                            updateSubTotal();
                            // Each keystroke restarts the delay, so one reload follows a burst of
                            // typing.
                            scheduleReload();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                binding.footerLayout.addView(itemBinding.getRoot());
            }
        }
    }

    // Confirm removal
    private void confirmRemoveProduct(int position, List<OrderDetailsBaseDTO> list) {
        // Looks up the row by the position captured at render time in the same list, to show the
        // product name in the warning.
        UiHelper.showYesNoMessageDialog(context,
                R.string.dialog_title_warning,
                String.format(context.getString(R.string.order_add_product_delete_message), list.get(position).getProduct().getName()),
                (dialog, which) -> onRemoveConfirmed(list, position, dialog, which),
                null);
    }

    private void onRemoveConfirmed(List<OrderDetailsBaseDTO> list, int position, DialogInterface dialog, int which) {
        // Removes the row from the list the view model holds, then publishes it again, so
        // observers redraw the rows with fresh positions.
        list.remove(position);
        viewModel.setOrderDetails(list);
        scheduleReloadAfterRemoval();
    }

    /**
     * Cancels any pending reload and posts a new one 2000 ms later. For example, edits at 0 s, 0.5
     * s and 1 s lead to a single reload at about 3 s.
     */
    public void scheduleReload() {
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                reloadIfValid();
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    /**
     * Uses the same 2000 ms cancel-and-repost pattern, started after a product row is removed.
     */
    public void scheduleReloadAfterRemoval() {
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                reloadIfValid();
            }
        };
        handler.postDelayed(runnable, 2000);
    }


    /**
     * Draws one row per return item, with each row editable except the last; with 3 items, rows 1
     * and 2 are editable. The minimum unit is the stored unit, or 1 when it is missing or below 1.
     * The maximum is the stored return value, or unit times offset; for example, unit 2 with
     * offset 15.0 gives a maximum of 30.0 and the label "Tk 15.0".
     */
    private void renderReturnItems(Checklist checklist) {
        binding.rowLayout1.removeAllViews();
        if (checklist == null || checklist.getItems() == null) return;
        int index = 1;
        int size = AppUtils.sizeOf(checklist.getItems());
        for (WeightedGroupRecord item : checklist.getItems()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            AmountInputBinding itemBinding = DataBindingUtil.inflate(inflater,
                    R.layout.order_return_product_list_item, null, false);
            itemBinding.setModel(item);
            boolean isEditable = index < size;
            itemBinding.setEditable(isEditable);
            Double quantity = viewModel.getUnit(item.getOwnerId());
            quantity = (quantity == null || quantity < 1) ? 1.0 : quantity;
            itemBinding.setMinValue(quantity);
            // Writing the unit back means every shown item has a unit entry, which makes
            // validateOrder require a return reason.
            viewModel.putProductUnit(item, quantity);
            double offer = (item.getOffsetF() == null) ? 0.0 : item.getOffsetF();
            String taka = "Tk " + offer;
            itemBinding.labelThree.setText(taka);
            // Max value
            Double maxValue = viewModel.getReturnValue(item.getOwnerId());
            maxValue = (maxValue == null) ? quantity * offer : maxValue;
            itemBinding.setMaxValue(maxValue);
            // Remove button
            itemBinding.icon.setOnClickListener(v -> onReturnItemRemoved(item, itemBinding, v));

            itemBinding.secondInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        String q = (s == null) ? "" : s.toString();
                        double quantity = AppUtils.hasText(q) ? parseQuantity(q) : 0.0;
                        // The second field stores the return value for the item and schedules a
                        // reload; the maximum is not recomputed here.
                        viewModel.setReturnValueByProduct(item.getOwnerId(), quantity);
                        scheduleReload();
                    } catch (NumberFormatException ignored) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            itemBinding.firstInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        String q = (s == null) ? "" : s.toString();
                        double quantity = AppUtils.hasText(q) ? parseQuantity(q) : 0.0;
                        if (quantity <= 0) {
                            itemBinding.firstInput.setError("Quantity is required");
                        } else {
                            itemBinding.firstInput.setError(null);
                        }
                        // The first field stores the unit and sets the maximum to unit times
                        // offset, so a unit of 3 with offset 15.0 raises the maximum to 45.0.
                        viewModel.putProductUnit(item, quantity);
                        double max = quantity * offer;
                        itemBinding.setMaxValue(max);
                        updateSubTotal();
                        scheduleReload();
                    } catch (NumberFormatException ignored) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            index++;
            binding.rowLayout1.addView(itemBinding.getRoot());
        }
    }


    /**
     * Drops the item's stored data and its row view without redrawing the other rows, then reloads
     * at once instead of after the delay.
     */
    private void onReturnItemRemoved(WeightedGroupRecord item, AmountInputBinding itemBinding, View v) {
        viewModel.removeProductData(item.getOwnerId());
        binding.rowLayout1.removeView(itemBinding.getRoot());
        reloadIfValid();
    }

    /**
     * Nothing happens here; quantity changes are handled by the row text watchers instead.
     */
    @Override
    public void onQuantityChanged(OrderDetailsBaseDTO dto, int position) {
    }

    @Override
    public void onDetailsChanged(List<OrderDetailsBaseDTO> list) {
        // An empty or null list is ignored, so this callback never clears the existing details.
        if (AppUtils.isNotEmpty(list)) {
            viewModel.setOrderDetails(list);
        }
    }

    @Override
    public void onDetailsSelected(List<OrderDetailsBaseDTO> list) {
        // Publishes whatever list arrives, including an empty one, which clears the product rows.
        viewModel.setOrderDetails(list);
    }

    @Override
    public void onIdSelected(Long id) {
    }

}
