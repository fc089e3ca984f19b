/*
 * Shows one customer invoice loaded by id: once the view exists, the id is read from the fragment
 * arguments and handed to CustomerInvoiceLoader, with this fragment as its listener. The loaded
 * invoice comes back through onResult, which fills the data-bound layout with product rows,
 * offers, returned products, the return reason and the customer address. Three fields are shared
 * across the lifecycle: context from onAttach, binding from onCreateView and invoice from
 * onResult. Each display method writes into binding, so the load is started only from
 * onViewCreated.
 */
package com.dalveno.generic.rtm.ui.invoice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.invoice2.CustomerInvoiceLoader;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.CustomerInvoiceDetailsDTO;
import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.microservice.OrderReturnItemDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.model.FormField;

import app.util2.AppUtils;
import app.util2.UiHelper;

import app.binding.RtmInvoiceDetailsFragmentBinding;
import app.binding.RtmInvoiceDetailsCampaignListItemBinding;
import app.binding.StatusBinding;
import app.binding.InvoiceBinding;

public class InvoiceDetailsFragment extends Fragment implements ResultListener {
    /**
     * Set in onAttach and used to inflate every row and to format text, so rows can only be built
     * while the fragment is attached.
     */
    private Context context;
    /**
     * Created in onCreateView; every display method writes to it, so a result must not be handled
     * before the view is inflated.
     */
    private RtmInvoiceDetailsFragmentBinding binding;
    /**
     * Last invoice delivered to onResult; createProductRow reads this field rather than taking it
     * as a parameter.
     */
    private CustomerInvoiceDTO invoice;

    private List<CustomerInvoiceListDTO> invoiceList = new ArrayList<>();
    private List<CustomerInvoiceListDTO.ItemDto> itemList = new ArrayList<>();

    /**
     * Without arguments nothing is fetched and the screen keeps its inflated defaults.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent, so a missing id still triggers a
            // load, for id 0.
            Long invoiceId = bundle.getLong("DETAILS_ID_KEY");
            fetchDetails(invoiceId); // Fetch invoice details
        }
    }

    /**
     * Show offers
     */
    private void showOffers(OrderBaseDTO orderBase) {
        // Old offer rows are cleared first so that a repeated result does not stack duplicates.
        binding.layoutDiscount.removeAllViews();
        // Order-level offers come first, then item-level ones; two order offers and one item offer
        // give a three-entry list.
        List<OrderOfferDTO> offerList = new ArrayList<>();
        if (orderBase != null && AppUtils.isNotEmpty(orderBase.getOrderOfferList())) {
            offerList.addAll(orderBase.getOrderOfferList());
        }
        if (orderBase != null && AppUtils.isNotEmpty(orderBase.getItemOfferList())) {
            offerList.addAll(orderBase.getItemOfferList());
        }
        if (AppUtils.isNotEmpty(offerList)) {
            binding.setShowDiscount(true);
            int count = 0;
            for (OrderOfferDTO orderOffer : offerList) {
                if (orderOffer == null) continue;
                RtmInvoiceDetailsCampaignListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rtm_invoice_details_campaign_list_item, null, false);
                // Only the row for the list's last index is selected: with three offers, rows 0
                // and 1 get false and row 2 gets true. Null entries are skipped without advancing
                // count.
                itemBinding.setSelected(count == offerList.size() - 1);
                count++;
                // A product name takes priority over a campaign name; if both are null, the text
                // keeps its inflated value.
                if (orderOffer.getProduct() != null) {
                    itemBinding.valueText.setText(orderOffer.getProduct().getName());
                } else if (orderOffer.getCampaign() != null) {
                    itemBinding.valueText.setText(orderOffer.getCampaign().getName());
                }
                Double offerValue = orderOffer.getOffer() != null ? orderOffer.getOffer().getAmount() : null;
                Double offerQuantity = orderOffer.getQuantity();
                Double offerDiscount = orderOffer.getDiscount();
                if (offerValue != null && offerValue > 0.0) {
                }
                // The quantity is shown and the row enabled only when the value is positive; null
                // or zero leaves the status text untouched.
                if (offerQuantity != null && offerQuantity > 0.0) {
                    itemBinding.setEnabled(true);
                    itemBinding.statusText.setText(String.valueOf(offerQuantity));
                }
                // The discount is handled the same way: only a positive value marks the row active
                // and fills the subtitle.
                if (offerDiscount != null && offerDiscount > 0.0) {
                    itemBinding.setActive(true);
                    itemBinding.subtitleText.setText(String.valueOf(offerDiscount));
                }
                binding.layoutDiscount.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Show Invoice Details
     */
    private void showInvoiceDetails(CustomerInvoiceDTO invoice) {
        // A null invoice or a null detail list adds no rows at all.
        if (invoice == null) return;
        List<CustomerInvoiceDetailsDTO> invoiceDetailsList = invoice.getCustomerInvoiceDetailList();
        if (invoiceDetailsList == null) return;
        int n = invoiceDetailsList.size();
        for (int i = 0; i < n; i++) {
            // isLastElement is true only at index n-1. createProductRow inverts it, so every row
            // except the last is selected; with three details, rows 0 and 1 are selected and row 2
            // is not.
            View view = createProductRow(invoiceDetailsList.get(i), i == n - 1);
            if (view != null) binding.layoutTax.addView(view);
        }
    }

    /**
     * Create product item row
     */
    private View createProductRow(CustomerInvoiceDetailsDTO data, boolean isLastElement) {
        if (data == null) return null;
        InvoiceBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rtm_invoice_details_product_item, null, false);
        // This binds the invoice field, not the row's data. onResult assigns that field before
        // calling showInvoiceDetails, so that order must be kept.
        itemBinding.setInvoice(invoice); // invoice binding
        // product name or brief
        if (data.getProduct() != null) itemBinding.tvFirst.setText(data.getProduct().getName());
        // product price
        itemBinding.tvSecond.setText(UiHelper.formatResource(context, R.string.common_taka_tv, data.getPrice()));
        itemBinding.tvThird.setText(UiHelper.formatDoubleAsInt(context, data.getQuantity()));  // product quantity
        // show total price of the product
        itemBinding.tvFourth.setText(UiHelper.formatResource(context, R.string.common_taka_tv, data.getTotalAmount()));
        // mark whether this is not the last row
        itemBinding.setSelected(!isLastElement);
        return itemBinding.getRoot();
    }

    /**
     * Show list of products returned
     */
    private void showReturns(CustomerInvoiceDTO invoice) {
        // The section is cleared before the null check, so even a null invoice empties any earlier
        // return rows.
        binding.layoutSummary.removeAllViews();
        if (invoice == null) return;
        List<OrderReturnItemDto> returnList = invoice.getReturnList();
        // A null or empty return list exits before setShowTax, so the returns section stays
        // hidden.
        if (AppUtils.isEmpty(returnList)) return;
        binding.setShowTax(true);
        // Any exception stops the remaining rows but keeps those already added; the error is only
        // printed.
        try {
            int count = 0;
            for (OrderReturnItemDto returnItem : returnList) {
                if (returnItem == null) continue;
                ProductDTO product = returnItem.getProduct();
                if (product == null) continue;
                StatusBinding itemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.rtm_order_details_product_list_item, null, false);
                // Only the row at the list's last index is expanded; skipped null items or
                // products still count toward size.
                itemBinding.setExpanded(count == returnList.size() - 1);
                count++;
                // The retailer price gets a "Tk " prefix; a missing price shows as empty text
                // rather than a placeholder.
                String price = product.getRetailerPrice() != null ? "Tk " + product.getRetailerPrice().toString() : "";
                itemBinding.valueFive.setText(price); // Product Price
                itemBinding.valueTwo.setText(product.getName()); // Product Name or brief
                itemBinding.valueOne.setText(product.getCode()); // product code

                if (returnItem.getUnit() != null)
                    itemBinding.titleText.setText(returnItem.getUnit().toString());
                if (returnItem.getReturnValue() != null) {  //  Product Quantity or Return Quantity
                    String returnValue = UiHelper.formatDoubleText(context, returnItem.getReturnValue());
                    itemBinding.valueSix.setText(returnValue);
                }
                binding.layoutSummary.addView(itemBinding.getRoot());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show return reason
     */
    private void showReturnReason(CustomerInvoiceDTO invoice) {
        if (invoice == null) return;
        ReturnReasonDTO returnReasonDTO = invoice.getReturnReason();
        // show return reason
        if (returnReasonDTO != null) {
            // The total section is revealed only when a return reason exists; otherwise it keeps
            // its default visibility.
            binding.setShowTotal(true);
            binding.textDiscount.setText(UiHelper.blankToResourceString(context, returnReasonDTO.getReason()));
        }
    }

    /**
     * Fetch Invoice Details
     */
    private void fetchDetails(Long invoiceId) {
        // This fragment is the listener, so the loaded invoice arrives through onResult.
        CustomerInvoiceLoader invoiceLoader = new CustomerInvoiceLoader(getContext(), this);
        invoiceLoader.load(invoiceId);
    }

    /**
     * Show customer address
     */
    private void showCustomerAddress(CustomerInvoiceDTO invoice) {
        // Expects a non-null customer; onResult checks this before calling.
        if (invoice == null || invoice.getCustomer().getAddress() == null) return;
        // Joins a gray "address" label, a gray colon, a space and the trimmed address in black
        // into one styled text.
        binding.textCustomer.setText(UiHelper.concatStyled(context,
                new FormField(context.getResources().getString(R.string.address), R.color.colorTextGray, false),
                new FormField(":", R.color.colorTextGray, false),
                new FormField(" "),
                new FormField(invoice.getCustomer().getAddress().trim(), R.color.colorTextBlack, true)
        ));
    }

    /**
     * handles callback event
     */
    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        // Only events whose request id matches the loader's tag are handled; all others are
        // ignored.
        if (AppUtils.isIntegerEqual(event.getRequestId(), CustomerInvoiceLoader.requestTag)) {
            try {
                // An ErrorInfo payload is turned into an exception so that rendering is skipped
                // entirely; the catch below only prints it, leaving the screen unfilled.
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                // Any other non-invoice payload fails this cast and lands in the same catch.
                invoice = (CustomerInvoiceDTO) event.getData();
                showInvoiceDetails(invoice);
                showOffers(invoice);
                showReturns(invoice);
                showReturnReason(invoice);
                // The invoice is bound to the layout after the manual sections are built, so
                // binding expressions see the same object the rows used.
                binding.setInvoice(invoice);
                if (invoice.getCustomer() != null) showCustomerAddress(invoice);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /*********************
     * LIFE-CYCLE EVENTS *
     *********************/

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context; // assigning context to field
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The view is not attached to viewGroup here; the fragment framework attaches the returned
        // root itself.
        binding = RtmInvoiceDetailsFragmentBinding.inflate(layoutInflater, viewGroup, false);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Assumes the host is an AppCompatActivity with a support action bar; requireNonNull
            // throws if that bar is missing.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black); // back button icon
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read only here, after binding exists, so the asynchronous result
        // always has views to fill.
        readArguments(); // read data from bundle
    }
}
