/*
 * Shows an invoice preview in a dialog and submits it. The invoice to display and the request to
 * send both come from an InvoicePreviewViewModel scoped to the host activity, so they must be
 * stored there before the dialog opens. The dialog observes the invoice LiveData and rebuilds its
 * rows and totals on each change. The secondary button sends the request through an
 * InvoiceAddPresenter with this fragment as listener. A matching successful result opens a success
 * dialog whose OK button marks success on the view model and pops back to the order details
 * screen; the primary button only dismisses.
 */
package app.invoice3;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import invoice.InvoiceAddPresenter;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.generic.dto.microservice.InvoiceAddRequestDto;
import com.dalveno.robiSfa.R;

import java.util.List;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.binding.BaseDetailBinding;
import app.binding.DualButtonListBinding;

import app.util2.AppUtils;
import app.util2.UiHelper;

public class InvoicePreviewDialogFragment extends DialogFragment implements ResultListener {

    /**
     * Saved in onAttach and used for the presenter, row inflation and text formatting, so all of
     * these need the fragment to be attached.
     */
    private Context context;
    private DualButtonListBinding binding;
    private InvoicePreviewViewModel viewModel;

    public InvoicePreviewDialogFragment() {}

    public static InvoicePreviewDialogFragment newInstance() {
        return new InvoicePreviewDialogFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.customer_invoice_preview_dialog_fragment,
                        container,
                        false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity rather than to this fragment, so the dialog shares the instance
        // that already holds the invoice and the add request.
        viewModel = new ViewModelProvider(requireActivity()).get(InvoicePreviewViewModel.class);
        binding.setItem(viewModel);
        bindClickListeners();
        // Observation uses getViewLifecycleOwner, which is available here because onCreateView has
        // already built the view.
        observeInvoice();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog to the full screen width while the height wraps its content; both
        // the dialog and its window are checked for null first.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void bindClickListeners() {
        binding.primaryButton.setOnClickListener(this::onDismissClicked);
        binding.secondaryButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onDismissClicked(View view) {
        dismissDialog();
    }

    private void onSubmitClicked(View view) {
        submit();
    }

    /**
     * Matches the DialogInterface click-listener signature so it can be passed as a method
     * reference to the success dialog.
     */
    private void onSuccessOkClicked(DialogInterface dialogInterface, int id) {
        viewModel.setSuccess(true);
        navigateBackToOrderDetails();
    }

    // Pops the back stack until the order details screen is on top.
    private void navigateBackToOrderDetails() {
        // The dialog is dismissed first and then the stack is popped. The loop stops on the order
        // details destination, or once getCurrentDestination() returns null.
        dismiss();
        // The controller is looked up from the parent fragment, so this dialog must be shown as a
        // child of a fragment inside a navigation host; requireParentFragment throws otherwise.
        NavController navController = NavHostFragment.findNavController(requireParentFragment());
        while (navController.getCurrentDestination() != null
                && navController.getCurrentDestination().getId() != R.id.dest_akij_flour_order_details) {
            navController.popBackStack();
        }
    }

    private void dismissDialog() {
        dismiss();
    }

    private void submit() {
        sendInvoice();
    }

    private void sendInvoice() {
        // A new presenter is built for each submit, with this fragment as its ResultListener. The
        // request is whatever was stored on the view model, passed unchanged.
        InvoiceAddPresenter presenter = new InvoiceAddPresenter(context, this);
        InvoiceAddRequestDto requestDto = viewModel.getAddRequest();
        presenter.addInvoice(requestDto);
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) {
            return;
        }
        // Only results tagged with the presenter's request code are handled; results with any
        // other tag are ignored.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), InvoiceAddPresenter.requestCode)) {
            try {
                Object data = resultEvent.getData();
                // An ErrorInfo payload is turned into an exception so it lands in the catch, which
                // only prints the trace; no success dialog appears.
                if (data instanceof ErrorInfo) {
                    throw new Exception();
                }
                // A payload that is not a Long throws ClassCastException here, and that exception
                // is caught the same way.
                Long id = (Long) data;
                UiHelper.showCancelableDialog(
                        context,
                        R.string.dialog_title_success,
                        R.string.submit_successful,
                        false,
                        this::onSuccessOkClicked);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void observeInvoice() {
        LiveData<CustomerInvoiceListDTO> dtoLiveData = viewModel.getInvoiceData();
        observeInvoiceData(dtoLiveData);
    }

    private void observeInvoiceData(LiveData<CustomerInvoiceListDTO> dtoLiveData) {
        dtoLiveData.observe(getViewLifecycleOwner(), this::showInvoice);
    }

    private void showInvoice(CustomerInvoiceListDTO dto) {
        populateItems(dto);
        populateTotals(dto);
    }

    private void populateItems(CustomerInvoiceListDTO dto) {
        // Rows are cleared before the null checks, so a null invoice or item list leaves an empty
        // list rather than rows from an earlier invoice.
        binding.leftLayout.removeAllViews();
        if (dto == null) {
            return;
        }
        List<CustomerInvoiceListDTO.ItemDto> items = dto.getItems();
        if (items == null) {
            return;
        }
        int itemSize = items.size();
        for (int index = 0; index < itemSize; index++) {
            CustomerInvoiceListDTO.ItemDto item = items.get(index);
            if (item == null) {
                continue;
            }
            // isLast is computed on the raw index, so if the final item is null, no row that is
            // added is marked last.
            boolean isLast = index == itemSize - 1;
            View view = createItemView(item, isLast);
            if (view != null) {
                binding.leftLayout.addView(view);
            }
        }
    }

    private View createItemView(CustomerInvoiceListDTO.ItemDto item, boolean isLast) {
        if (item == null) {
            return null;
        }
        BaseDetailBinding itemBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.customer_invoice_preview_product_list_item,
                        null,
                        false);
        if (item.getProduct() != null) {
            itemBinding.labelFiveText.setText(item.getProduct().getName());
        }
        // Unit price is shown as a whole number inside the currency format string.
        itemBinding.labelEightText.setText(
                UiHelper.formatResourceWithRef(
                        context,
                        R.string.common_taka_tv,
                        UiHelper.formatDoubleAsInt(context, item.getPrice())));
        itemBinding.labelTwoText.setText(
                UiHelper.formatDoubleAsInt(context, item.getQuantity()));
        // The net unit price is price minus per-unit discount; for example, a price of 120 and a
        // discount of 15 shows 105.
        itemBinding.labelOneText.setText(
                UiHelper.formatResourceWithRef(
                        context,
                        R.string.common_taka_tv,
                        UiHelper.formatDoubleAsInt(
                                context,
                                item.getPrice() - item.getDiscount())));
        // Discount total and line total go to formatResource directly, without the whole-number
        // formatting applied to the unit fields above.
        itemBinding.labelFourText.setText(
                UiHelper.formatResource(
                        context, R.string.common_taka_tv, item.getDiscountTotal()));
        itemBinding.labelNineText.setText(
                UiHelper.formatResource(
                        context, R.string.common_taka_tv, item.getTotalAmount()));
        // A divider is drawn under every row except the one built as last.
        itemBinding.setShowDivider(!isLast);

        return itemBinding.getRoot();
    }

    private void populateTotals(CustomerInvoiceListDTO dto) {
        // Unlike populateItems, a null invoice leaves the previous totals on screen.
        if (dto == null) {
            return;
        }
        // The totals use generically named views: statusView shows the subtotal, labelView the
        // grand total, footerView the VAT total and valueView the discount total.
        binding.statusView.setText(
                UiHelper.formatResource(context, R.string.common_taka_tv, dto.getSubTotal()));
        binding.labelView.setText(
                UiHelper.formatResource(context, R.string.common_taka_tv, dto.getTotalAmount()));
        binding.footerView
                .setText(UiHelper.formatResource(context, R.string.common_taka_tv, dto.getVatTotal()));
        binding.valueView.setText(
                UiHelper.formatResource(context, R.string.common_taka_tv, dto.getDiscountTotal()));
    }
}
