/*
 * Shows one invoice read-only. Once the view exists, it reads an id from the arguments and asks a
 * presenter to load that invoice. onResult then binds it, adds one inflated row per line item to a
 * linear container, writes the customer address and tints a status view by status. The loaded
 * invoice is kept in a field because every row's binding also receives it.
 */
package com.dalveno.generic.akijFlour.ui.invoice;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import invoice.InvoiceDetailsPresenter;
import app.model.FormField;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.OrderStatus;
import app.util2.AppUtils;
import app.util2.UiHelper;
import app.binding.CustomerInvoiceDetailsBinding;
import app.binding.InvoiceItemBaseBinding;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.databinding.DataBindingUtil;

public class CustomerInvoiceDetailsFragment extends Fragment implements ResultListener {

    private Context context;
    private CustomerInvoiceDetailsBinding binding;
    private List<CustomerInvoiceListDTO> invoiceList = new ArrayList<>();
    private List<CustomerInvoiceListDTO.ItemDto> items = new ArrayList<>();
    /**
     * Set in onResult before renderItems runs; createItemView binds each row to this field, not to
     * its parameter.
     */
    private CustomerInvoiceListDTO invoice;

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong returns 0 when the key is missing, so such a bundle still fetches id 0.
            Long detailsId = bundle.getLong("DETAILS_ID_KEY");

            fetchDetails(detailsId);
        }
    }

    private void renderItems(CustomerInvoiceListDTO invoice) {
        if (invoice == null) return;
        List<CustomerInvoiceListDTO.ItemDto> items = invoice.getItems();
        if (items == null) return;
        // Rows are appended without clearing llDetails, so a second result adds a second set of
        // rows.
        int count = items.size();
        for (int i = 0; i < count; i++) {
            CustomerInvoiceListDTO.ItemDto item = items.get(i);
            if (item == null) continue;
            // Only the last position hides its footer: with three items, rows 0 and 1 show it. A
            // null last item is skipped but still counts, which leaves the footer on the row
            // before it.
            boolean isLast = (i == count - 1);
            View view = createItemView(item, isLast);
            if (view != null) binding.llDetails.addView(view);
        }
    }

    private View createItemView(CustomerInvoiceListDTO.ItemDto itemDto, boolean isLast) {
        if (itemDto == null) return null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; llDetails supplies the layout params when the row is added.
        InvoiceItemBaseBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.customer_invoice_details_product_item, null, false);
        itemBinding.setCustomerInvoice(invoice);
        if (itemDto.getProduct() != null) itemBinding.tvName.setText(itemDto.getProduct().getName());
        itemBinding.tvRetailerPrice.setText(UiHelper.formatResource(context, R.string.common_taka_tv, itemDto.getPrice()));
        itemBinding.etQuantity.setText(UiHelper.formatDoubleAsInt(context, itemDto.getQuantity()));
        // Offer price is price minus discount, shown as a whole number; price 120 with discount 15
        // shows 105.
        itemBinding.etOfferPrice.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, UiHelper.formatDoubleAsInt(context, itemDto.getPrice() - itemDto.getDiscount())));
        itemBinding.tvDiscountAmount.setText(UiHelper.formatResource(context, R.string.common_taka_tv, itemDto.getDiscountTotal()));
        itemBinding.tvSubTotal.setText(UiHelper.formatResource(context, R.string.common_taka_tv, itemDto.getTotalAmount()));
        itemBinding.setShowFooter(!isLast);
        return itemBinding.getRoot();
    }

    private void fetchDetails(Long detailsId) {
        // The result comes back asynchronously through onResult under the presenter's request
        // code.
        InvoiceDetailsPresenter presenter = new InvoiceDetailsPresenter(getContext(), this);
        presenter.loadInvoiceDetails(detailsId);
    }

    private void showCustomerAddress(CustomerInvoiceListDTO.CustomerDto customer) {
        if (customer == null) return;
        // Only a non-null address is shown: a colorTextGray label and colon, a space, then the
        // trimmed address in colorTextBlack, all written into tvCustomerName.
        if (customer.getAddress() != null) {
            binding.tvCustomerName.setText(UiHelper.concatStyled(
                    context,
                    new FormField(
                            context.getResources().getString(R.string.address),
                            R.color.colorTextGray,
                            false
                    ),
                    new FormField(":", R.color.colorTextGray, false),
                    new FormField(" "),
                    new FormField(customer.getAddress().trim(),
                            R.color.colorTextBlack,
                            true
                    )
            ));
        }
    }


    private void applyStatusTint(CustomerInvoiceListDTO invoice) {
        // Status matches case-insensitively: COMPLETED uses cart_approved_color, CREATED uses
        // colorGray and any other non-empty status uses colorRed, while an empty status leaves the
        // tint untouched. The API 21 check guards setBackgroundTintList, which needs Lollipop.
        if (AppUtils.hasText(invoice.getStatus())) {
            ColorStateList colorStateList;

            if (AppUtils.equalsIgnoreCase(invoice.getStatus(), OrderStatus.COMPLETED.getDisplayName())) {
                colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.cart_approved_color));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.tvVat.setBackgroundTintList(colorStateList);
                }
            } else if (AppUtils.equalsIgnoreCase(invoice.getStatus(), OrderStatus.CREATED.getDisplayName())) {
                colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorGray));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.tvVat.setBackgroundTintList(colorStateList);
                }
            } else {
                colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorRed));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.tvVat.setBackgroundTintList(colorStateList);
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CustomerInvoiceDetailsBinding.inflate(inflater, container, false);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after onCreateView has created binding, which onResult writes into.
        loadArguments();
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), InvoiceDetailsPresenter.requestCode)) {
            try {
                // An error payload is turned into an exception so it ends in the catch, which only
                // prints the stack trace.
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // A null payload passes the cast; renderItems then returns at once and the
                // customer lookup below throws into the catch, so no address or tint is applied.
                invoice = (CustomerInvoiceListDTO) resultEvent.getData();
                renderItems(invoice);
                binding.setInvoice(invoice);

                //show customer address
                if (invoice.getCustomer() != null) showCustomerAddress(invoice.getCustomer());

                //show tint
                applyStatusTint(invoice);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
