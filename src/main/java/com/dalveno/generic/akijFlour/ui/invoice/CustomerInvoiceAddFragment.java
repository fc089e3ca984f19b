/*
 * Builds an invoice from a sales order. The order is read from the arguments into a
 * fragment-scoped view model; when no ORDER key is passed, a different DTO is read instead. The
 * view model's order and item LiveData drive the totals and a freshly rebuilt item list. Adapter
 * edits come back through the listener overrides and are written into the view model, which
 * re-fires the observers. Save validates the items, stores the order id and request in an
 * activity-scoped view model and asks a presenter for a preview. onResult stores the preview there
 * and shows the dialog.
 */
package com.dalveno.generic.akijFlour.ui.invoice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.invoice3.InvoicePreviewDialogFragment;
import app.invoice3.InvoicePreviewViewModel;
import app.invoice3.SurveyViewModel;
import app.model.Site;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.binding.SurveyFormBinding;
import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.offer.OrderDetailsQuantityListener;
import app.offer.OrderDetailsSubmitListener;
import app.order.OrderItemAdapter;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;
import invoice.InvoicePreviewPresenter;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.generic.dto.microservice.InvoiceAddRequestDto;
import com.dalveno.robiSfa.R;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import androidx.databinding.DataBindingUtil;

public class CustomerInvoiceAddFragment extends Fragment implements ResultListener,
        OrderDetailsQuantityListener, OrderDetailsSubmitListener,
        OrderDetailsChangeListener, OnIdSelectedListener {

    /**
     * Stored in onAttach; used for toasts, formatting, the adapter and navigation, where it is
     * cast to Activity.
     */
    private Context context;
    private SurveyFormBinding binding;
    private SurveyViewModel viewModel;
    private OrderItemAdapter adapter;
    /**
     * Activity-scoped, so it outlives this fragment and carries the order id, request and preview
     * result for the preview step.
     */
    private InvoicePreviewViewModel sharedViewModel;
    private void setClickListeners() {
        binding.photoImage.setOnClickListener(this::onProductListClick);
        binding.submitButton.setOnClickListener(this::onSaveClick);
    }

    private void onProductListClick(View v) {
        openProductList();
    }

    private void onSaveClick(View v) {
        validateAndSubmit();
    }

    //  Handle order change
    private void onOrderChanged(Site order) {
        // A null order pushes null details, so the items observer shows zero totals and an adapter
        // with null items.
        List<OrderDetailsBaseDTO> details = (order != null) ? order.getDetails() : null;
        viewModel.setOrderDetails(details);
    }

    private void onItemsChanged(List<OrderDetailsBaseDTO> items) {
        // Every change recomputes the totals and builds a new adapter, so the list is rebuilt
        // rather than updated in place.
        updateTotals(items);
        setupRecyclerView(items);
    }

    private void updateTotals(List<OrderDetailsBaseDTO> items) {

        // Example: retailer price 50, quantity 2, offer price 45 and a non-null discount add 100
        // to total and 10 to discount. The subtotal adds the item's stored value, not a computed
        // one.
        double total = 0.0;
        double discount = 0.0;
        double subTotal = 0.0;

        if (items != null) {
            for (OrderDetailsBaseDTO item : items) {
                if (item == null) continue;
                // A missing product or quantity counts as zero, so that item adds nothing to total
                // or discount.
                double price = (item.getProduct() != null) ? item.getProduct().getRetailerPrice() : 0.0;
                double qty = (item.getQuantity() != null) ? item.getQuantity() : 0.0;

                if (item.getSubTotal() != null) {
                    subTotal += item.getSubTotal();
                }

                // Total = Qty × Price
                total += price * qty;

                // Discount per item = Qty × (Original Price - Selling Price)
                if (item.getDiscount() != null) {
                    // The discount field only decides whether the item counts; the amount comes
                    // from the gap between retailer and offer price.
                    discount += (price - item.getOfferPrice()) * qty;
                }

            }
        }

        // Set text to UI
        binding.labelNine.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, NumberFormatUtils.formatCurrency(total)));
        // labelTwo shows the discount and labelEight the summed stored subtotals, each
        // currency-formatted into the same taka string as the total.
        binding.labelTwo.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, NumberFormatUtils.formatCurrency(discount)));
        binding.labelEight.setText(UiHelper.formatResourceWithRef(context, R.string.common_taka_tv, NumberFormatUtils.formatCurrency(subTotal)));
    }

    private void setupRecyclerView(List<OrderDetailsBaseDTO> items) {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        binding.itemList.setLayoutManager(llm);
        binding.itemList.setVerticalScrollBarEnabled(false);
        binding.itemList.setHorizontalScrollBarEnabled(false);
        binding.itemList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The fragment is passed for all four listener parameters, so the adapter's callbacks land
        // in the overrides below.
        adapter = new OrderItemAdapter(
                context,
                this,
                this,
                this,
                this
        );

        adapter.setItems(items);
        binding.itemList.setAdapter(adapter);
    }

    //  Submit invoice
    private void submitInvoice() {

        // The order id and the request go to the activity-scoped view model before the preview
        // loads. The result arrives in onResult.
        InvoicePreviewPresenter presenter =
                new InvoicePreviewPresenter(context, this);

        // The request is built from the view model's values at the moment of saving.
        InvoiceAddRequestDto requestDto = buildRequest();
        Site salesOrder = viewModel.getOrder().getValue();
        // Without an order the invoice id is left as it was, yet the empty request is still stored
        // and sent.
        if (salesOrder != null) {
            sharedViewModel.setInvoiceId(salesOrder.getId());
        }
        sharedViewModel.setAddRequest(requestDto);

        presenter.loadPreview(requestDto);
    }

    private void showPreviewDialog() {

        // Shown through the child fragment manager under the tag preview, so the dialog belongs to
        // this fragment rather than the activity.
        androidx.fragment.app.FragmentTransaction ft =
                getChildFragmentManager().beginTransaction();

        InvoicePreviewDialogFragment dialog =
                InvoicePreviewDialogFragment.newInstance();

        dialog.show(ft, "preview");
    }

    //  Observe ViewModel data
    private void observeViewModel() {

        // Order changes feed the items LiveData through onOrderChanged, so the items observer is
        // what updates the totals and the list.
        observeItems(viewModel.getOrderDetails());
        observeOrder(viewModel.getOrder());
    }

    private void observeOrder(LiveData<Site> data) {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not stack observers.
        data.observe(getViewLifecycleOwner(), this::onOrderChanged);
    }

    private void observeItems(LiveData<List<OrderDetailsBaseDTO>> data) {
        data.observe(getViewLifecycleOwner(), this::onItemsChanged);
    }

    //  Validate items
    private boolean validateItems() {

        List<OrderDetailsBaseDTO> items =
                viewModel.getOrderDetails().getValue();

        // If the current items are empty, a toast is shown and submission stops; no other field is
        // checked.
        if (AppUtils.isEmpty(items)) {
            UiHelper.showLongToastRes(context, R.string.common_validation_sku);
            return false;
        }

        return true;
    }

    private InvoiceAddRequestDto buildRequest() {

        InvoiceAddRequestDto req = new InvoiceAddRequestDto();

        // With no order the request goes out with nothing set; otherwise it carries the order id,
        // the remarks and the items converted by the view model.
        Site order = viewModel.getOrder().getValue();

        if (order != null) {

            req.setOrderId(order.getId());
            req.setRemarks(viewModel.getRemarks().getValue());

            List<OrderDetailsBaseDTO> items =
                    viewModel.getOrderDetails().getValue();

            req.setItems(viewModel.buildRequestItems(items));
        }

        return req;
    }

    //  Open product list screen
    private void openProductList() {

        Bundle bundle = new Bundle();

        bundle.putSerializable("ORDER",
                viewModel.getOrder().getValue());

        // The list is cast to Serializable, so the LiveData must hold a serializable List
        // implementation such as ArrayList, or the cast throws.
        bundle.putSerializable("ORDER_PRODUCT_LIST",
                (Serializable) viewModel.getOrderDetails().getValue());

        bundle.putBoolean("IS_PRIMARY", false);

        // Customer, distributor and order id are added only when an order exists.
        if (viewModel.getOrder().getValue() != null) {

            bundle.putSerializable("CUSTOMER_DETAILS_KEY",
                    viewModel.getOrder().getValue().getCustomer());

            bundle.putSerializable("DISTRIBUTOR_DETAILS_KEY",
                    viewModel.getOrder().getValue().getDistributor());

            bundle.putLong("ORDER_ID",
                    viewModel.getOrder().getValue().getId());
        }

        bundle.putInt("DESTINATION_ID",
                R.id.dest_customer_invoice_add);

        // Navigation goes through the activity's nav host view, which needs context to be the host
        // activity set in onAttach.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.action_go_to_invoice_product_list, bundle);
    }

    private void validateAndSubmit() {

        if (!validateItems()) {
            return;
        }

        submitInvoice();
    }

    private void readArguments() {

        Bundle bundle = getArguments();

        if (bundle != null) {

            // An ORDER key, even with a null value, selects the order path, and a null value
            // becomes an empty Site. Otherwise ORDER_DETAILS is read as the other DTO type and may
            // be null.
            if (bundle.containsKey("ORDER")) {

                Site order =
                        bundle.getSerializable("ORDER") != null
                                ? (Site) bundle.getSerializable("ORDER")
                                : new Site();

                viewModel.setOrder(order);

            } else {

                FenroBexDto order =
                        (FenroBexDto)
                                bundle.getSerializable("ORDER_DETAILS");

                viewModel.setFenroBex(order);
            }
        }
    }

    @Override
    public void onIdSelected(Long id) {

    }

    @Override
    public void onDetailsSelected(List<OrderDetailsBaseDTO> itemList) {
        // Replaces the whole item list, which re-runs the totals and rebuilds the adapter through
        // the observer.
        viewModel.setOrderDetails(itemList);
    }

    @Override
    public void onResult(ResultEvent resultEvent) {

        if (resultEvent == null) {
            return;
        }

        // Only results carrying the preview presenter's request code are handled; others are
        // ignored.
        if (AppUtils.isIntegerEqual(
                resultEvent.getRequestId(),
                InvoicePreviewPresenter.requestCode)) {

            try {

                // An error payload is turned into an exception so it shares the catch with cast
                // failures: both only print a stack trace, and no dialog opens.
                if (resultEvent.getData() instanceof app.network.ErrorInfo) {
                    throw new Exception();
                }

                CustomerInvoiceListDTO dto =
                        (CustomerInvoiceListDTO) resultEvent.getData();

                // The preview data is in the shared view model before the dialog is created.
                sharedViewModel.setInvoiceData(dto);

                showPreviewDialog();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onQuantityChanged(OrderDetailsBaseDTO item, int position) {

        List<OrderDetailsBaseDTO> list =
                viewModel.getOrderDetails().getValue();

        if (list != null) {

            // The LiveData's list is changed in place and set again so observers fire; position
            // must be inside the list, or set throws.
            list.set(position, item);

            viewModel.setOrderDetails(list);
        }
    }

    @Override
    public void onDetailsChanged(List<OrderDetailsBaseDTO> itemList) {

        // Empty replacement lists are ignored, so this path cannot clear the items.
        if (AppUtils.isNotEmpty(itemList)) {
            viewModel.setOrderDetails(itemList);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        ViewModelProvider provider =
                new ViewModelProvider(this);

        viewModel = provider.get(SurveyViewModel.class);

        ViewModelProvider activityProvider =
                new ViewModelProvider(requireActivity());

        sharedViewModel =
                activityProvider.get(InvoicePreviewViewModel.class);

        binding.setViewModel(viewModel);

        // Arguments are read before observers attach; LiveData hands its latest value to a new
        // active observer, so the initial order still reaches onOrderChanged.
        readArguments();

        setClickListeners();

        observeViewModel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate
                (inflater,
                        R.layout.customer_invoice_add_fragment,
                        container,
                        false);

        binding.setLifecycleOwner(getViewLifecycleOwner());

        if (getActivity() != null) {

            ActionBar actionBar =
                    ((AppCompatActivity) getActivity()).getSupportActionBar();

            Objects.requireNonNull(actionBar)
                    .setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }
}
