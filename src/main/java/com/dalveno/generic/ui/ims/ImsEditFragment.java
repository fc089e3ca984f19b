/*
 * Edits an IMS delivery record passed in the fragment arguments under "IMS_DETAILS_KEY".
 * onActivityCreated runs after onCreateView has made the binding. It gets the view models, copies
 * the record into ImsEditViewModel, draws one editable row per product, wires listeners and
 * requests stock for the record's distributor; populateFields must come before fetchDistributor,
 * which reads the stored details. onResult tells edit and stock replies apart by request id, and
 * stock lists go into a LiveData whose observer copies stock onto each product and redraws the
 * rows. Submitting validates, sends the edit, and on success raises flags in two activity-scoped
 * view models for other screens.
 */
package com.dalveno.generic.ui.ims;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ImsEditBinding;
import app.binding.ImsProductItemBindingBase;
import app.domain.ImsEditViewModel;
import app.domain.ImsFlagViewModel;
import app.filter.SignalViewModel;
import app.ims.ImsEditPresenter;
import app.ims.ImsStockCheckPresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ImsDetailsDTO;
import com.dalveno.generic.dto.ImsStockCheckDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Registers itself as the ResultListener of every presenter it creates, so both request kinds come
 * back through onResult.
 */
public class ImsEditFragment extends Fragment implements ResultListener {

    private Context context;
    private ImsEditViewModel viewModel;
    private ImsEditBinding binding;
    private SignalViewModel sharedViewModel;
    private ImsFlagViewModel resultViewModel;

    // stock별 수량 제한
    private void updateStockQuantities(List<ImsStockCheckDTO> stockChecks) {
        // Runs from the stock LiveData observer. Each product takes the stock quantity of every
        // stock row whose product id matches, so if two rows share an id the later one wins. The
        // rows are then rebuilt so their error checks use the new stock. Returns without change
        // while the details or their product list are missing.
        if (viewModel.getDetails() == null ||
                viewModel.getDetails().getProductItems() == null) {
            return;
        }

        List<ImsDetailsDTO.ProductItemDto> items = viewModel.getDetails().getProductItems();
        for (ImsDetailsDTO.ProductItemDto item : items) {
            if (item == null) continue;
            for (ImsStockCheckDTO stock : stockChecks) {
                if (stock == null) continue;
                if (item.getProduct().getId() == stock.getProductId()) {
                    item.setStockQuantity(stock.getStockQuantity());
                }
            }
        }

        renderProductItems(items);
    }

    //양식 제출
    private void submit() {
        // Nothing is sent unless every check in validateForm passes; a new presenter per submit
        // reports back through onResult.
        if (validateForm()) {
            ImsEditPresenter presenter = new ImsEditPresenter(context, this);
            presenter.edit(viewModel.buildEditRequest());
        }
    }

    private void setListeners() {
        binding.ivImage.setOnClickListener(this::onDateFieldClick);
        binding.btnSave.setOnClickListener(this::onSubmitClick);
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns inline. Text that isn't a whole number leaves memoCount null and
                // clears the error, and validateForm rejects it at submit. Example: with 5 orders,
                // typing 7 shows "Cannot be greater than 5" and typing 5 clears it.
                Integer memoCount = null;
                String errorMessage = null;
                try {
                    if (s != null && AppUtils.hasNonEmptyText(s.toString())) {
                        memoCount = Integer.parseInt(s.toString());
                    }
                } catch (NumberFormatException ex) {
                }
                if (memoCount != null && memoCount > viewModel.getDetails().getNumberOfOrders()) {
                    errorMessage = "Cannot be greater than " + viewModel.getDetails().getNumberOfOrders();
                }
                binding.etInput.setError(errorMessage);
            }
        });
    }

    //distributor 호출
    private void fetchDistributor() {
        // Needs the details set by populateFields; the distributor id drives the stock check whose
        // reply lands in onResult.
        Long distributorId = viewModel.getDetails().getDistributor().getId();
        requestDistributor(distributorId);
    }


    private void populateFields() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the view model keeps whatever details it already held; the lines
            // below assume details exist either way.
            ImsDetailsDTO imsEditDTO = (ImsDetailsDTO) bundle.getSerializable("IMS_DETAILS_KEY");
            viewModel.setDetails(imsEditDTO);
        }
        // The stored delivery date string is parsed into a Calendar with DateUtils.parseIsoDay,
        // and the memo count is turned into text for the input.
        viewModel.setDeliveryDate(DateUtils.parseIsoDay(viewModel.getDetails().getDeliveryDate()));
        viewModel.setMemoCount(String.valueOf(viewModel.getDetails().getMemoCount()));

        renderProductItems(viewModel.getDetails().getProductItems());
    }

    // 이벤트 핸들러
    private void onDateFieldClick(View view) {
        showDatePicker();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void onQuantityFocusChanged(boolean[] firstFocus,
                                        ImsProductItemBindingBase itemBinding,
                                        ImsDetailsDTO.ProductItemDto item,
                                        View view, boolean hasFocus) {
        // firstFocus is shared with this row's listener. Only the first focus clears the input and
        // resets the row's stored delivery quantity to null; later focus changes leave the input
        // alone.
        if (hasFocus && firstFocus[0]) {
            itemBinding.quantityInput.getText().clear();
            firstFocus[0] = false;
            viewModel.setDeliveryQuantity(item.getId(), null);
        }
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Calendar.getInstance keeps the current time of day, and only the date fields come from
        // the picker. The picker's month is zero-based, just like Calendar.MONTH.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        viewModel.setDeliveryDate(date);
    }


    private void onStockChecked(List<ImsStockCheckDTO> stockChecks) {
        updateStockQuantities(stockChecks);
    }

    private void renderProductItems(final List<ImsDetailsDTO.ProductItemDto> items) {
        // Every call rebuilds the rows from scratch, so text typed into earlier rows is not
        // carried over to the new views.
        binding.llContent.removeAllViews();
        if (AppUtils.isNotEmpty(items)) {
            for (ImsDetailsDTO.ProductItemDto item : items) {
                LayoutInflater inflater = LayoutInflater.from(context);
                final ImsProductItemBindingBase itemBinding = DataBindingUtil.inflate(
                        inflater, R.layout.ims_edit_product_item_layout, null, false);
                String errorMessage = null;
                // A freshly inflated input is empty at this point, so each new row starts with the
                // required-quantity error until text arrives.
                if (AppUtils.isEmpty(itemBinding.quantityInput.getText().toString().trim())) {
                    errorMessage = getString(R.string.ims_delivery_quantity_related_validation);
                }
                itemBinding.quantityInput.setError(errorMessage);
                itemBinding.setProduct(item);
                // Registers the row's id, ordered quantity and product id with the view model on
                // every render, including the redraw after a stock reply.
                viewModel.addOrderedItem(
                        item.getId(),
                        item.getOrderQuantity(),
                        item.getProduct().getId()
                );
                // flag
                final boolean[] firstFocus = {true};
                // A one-element array lets the listener lambda flip the flag, which a plain
                // captured local cannot do.
                itemBinding.quantityInput.setOnFocusChangeListener((view, hasFocus) ->
                        onQuantityFocusChanged(firstFocus, itemBinding, item, view, hasFocus));

                // Unit and per-unit volume are read once here and captured by the watcher below
                // for the volume label.
                final String measurementUnit = item.getProduct().getMeasurementUnit();
                double unitVolume = item.getProduct().getUnitVolume();
                itemBinding.quantityInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Errors are chosen in order. Empty text needs a quantity; otherwise, when
                        // stock limits apply, a number above the product's stock is refused. Text
                        // that isn't a whole number parses to Integer.MIN_VALUE and so never trips
                        // the stock check. Example: with stock 10, text "12" gives the stock
                        // error, while "8" or "abc" give none.
                        String errorMessage = null;
                        if (s != null && AppUtils.isEmpty(s.toString())) {
                            errorMessage = getString(R.string.ims_delivery_quantity_related_validation);
                        } else if (viewModel.isQtyLimitedByStock()
                                && s != null && parseQuantityOrMin(s.toString()) > item.getStockQuantity()) {
                            errorMessage = UiHelper.formatResource(context,
                                    R.string.ims_delivery_quantity_compared_to_stock_related_validation,
                                    item.getStockQuantity());
                        }
                        itemBinding.quantityInput.setError(errorMessage);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Keeps the row's label and stored quantity in step with the text;
                        // unparseable or negative input stores null and shows volume 0. Example:
                        // unit volume 0.333 and quantity 3 give 0.999, which rounds HALF_UP at two
                        // places to 1.0, shown as "1.0 kg" when the unit is kg.
                        Integer qty = null;
                        try {
                            if (s != null && AppUtils.hasNonEmptyText(s.toString())) {
                                qty = Integer.parseInt(s.toString());
                            }
                        } catch (NumberFormatException ex) {
                            // ignore
                        }
                        int quantity = item.getOrderQuantity();
                        if (qty == null || qty < 0) {
                            qty = null; // reset
                        }
                        double volume = 0;
                        if (qty != null) {
                            volume = new BigDecimal(unitVolume * qty)
                                    .setScale(2, RoundingMode.HALF_UP).doubleValue();
                        }
                        String code = volume + " " + measurementUnit;
                        itemBinding.setCode(code);
                        viewModel.setDeliveryQuantity(item.getId(), qty); // 입력값 저장
                    }
                });
                binding.llContent.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Returns Integer.MIN_VALUE for any text Integer.parseInt rejects, including digits outside
     * the int range, so the caller's greater-than test fails for them.
     */
    private static int parseQuantityOrMin(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException ex) {
            return Integer.MIN_VALUE;
        }
    }

    private void requestDistributor(Long distributorId) {
        ImsStockCheckPresenter presenter = new ImsStockCheckPresenter(context, this);
        presenter.checkStock(distributorId);
    }

    private void showDatePicker() {
        Calendar date = null;
        // A null LiveData and a LiveData without a value both make the picker open on today.
        if (viewModel.getDeliveryDate() != null) {
            date = viewModel.getDeliveryDate().getValue();
        }
        showDatePickerDialog(date);
    }

    private void showDatePickerDialog(Calendar date) {
        DatePickerDialog.OnDateSetListener listener = (view, year, month, dayOfMonth) ->
                onDateSet(view, year, month, dayOfMonth);

        if (date == null) {
            date = Calendar.getInstance();
        }

        DatePickerDialog datePicker = new DatePickerDialog(context,
                listener,
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
        // Delivery can only be picked between the record's order date and now. The lower bound
        // comes from parsing the order date string with DateUtils.parseIsoDay.
        datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePicker.getDatePicker().setMinDate(
                DateUtils.parseIsoDay(viewModel.getDetails().getOrderDate()).getTimeInMillis()
        );
        datePicker.show();
    }


    private void observeStockChecks() {
        LiveData<List<ImsStockCheckDTO>> data = viewModel.getStockChecks();
        observeStockCheckResult(data);
    }

    private void observeStockCheckResult(LiveData<List<ImsStockCheckDTO>> data) {
        // Tied to the view lifecycle, so updates stop when the view is destroyed and a stored list
        // is replayed to a newly created view.
        data.observe(getViewLifecycleOwner(),
                this::onStockChecked);
    }


    private boolean validateForm() {
        // Checks stop at the first failure, each showing one long toast. The order is: empty
        // count, count above the record's order count, count that isn't a whole number, any row
        // without a quantity, and then, only when stock limits apply, any row above its stock.
        // Example: 5 orders and count "6" fail at the second check.
        String memoCount = viewModel.getMemoCount().get();
        if (AppUtils.isEmpty(memoCount)) {
            UiHelper.showLongToastRes(context, R.string.ims_add_memo_count_validation);
            return false;
        }
        int memoCountValue = viewModel.getDetails().getNumberOfOrders();
        try {
            if (Integer.parseInt(memoCount) > memoCountValue) {
                UiHelper.showLongToastRes(context,
                        R.string.ims_add_delivered_memo_cannot_be_greater_than_memo_validation);
                return false;
            }
        } catch (NumberFormatException ex) {
            UiHelper.showLongToastRes(context, R.string.ims_add_memo_count_validation);
            return false;
        }
        if (viewModel.hasMissingDeliveryQty()) {
            UiHelper.showLongToastRes(context, R.string.ims_delivery_quantity_related_validation);
            return false;
        }
        if (viewModel.isQtyLimitedByStock() && viewModel.hasQtyExceedingStock()) {
            UiHelper.showLongToastRes(context,
                    R.string.ims_delivery_quantity_compared_to_stock_related_validation_in_submit);
            return false;
        }
        return true;
    }

    //API응답 처리
    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;

        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), ImsEditPresenter.requestId)) {
            try {
                // An ErrorInfo payload is thrown into the catch below, which only prints the stack
                // trace; a null record likewise shows nothing.
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                Long record = (Long) resultEvent.getData();
                if (record != null) {
                    UiHelper.showDismissDialogForView(context, binding.getRoot(),
                            R.string.dialog_title_success,
                            R.string.ims_submit_success_message);
                    // Both activity-scoped view models hear of the saved edit; ImsListFragment
                    // observes the SignalViewModel signal and refetches its list.
                    sharedViewModel.postSignal(true);
                    resultViewModel.setFlag(true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), ImsStockCheckPresenter.requestId)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // A payload that isn't a List throws ClassCastException into the same catch.
                // setStockChecks feeds the LiveData observed in observeStockChecks, which redraws
                // the rows.
                List<ImsStockCheckDTO> stocks = (List<ImsStockCheckDTO>) resultEvent.getData();
                viewModel.setStockChecks(stocks);
                viewModel.setStockQuantities(stocks);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Lifecycle
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The edit view model is scoped to this fragment, while the signal and flag view models
        // are shared with the activity so other fragments can observe the result.
        viewModel = new ViewModelProvider(this).get(ImsEditViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SignalViewModel.class);
        resultViewModel = new ViewModelProvider(requireActivity()).get(ImsFlagViewModel.class);
        binding.setImsEdit(viewModel);
        populateFields();
        setListeners();
        fetchDistributor();
        // Observing starts after the stock request is sent. A reply that lands earlier is still
        // delivered, because LiveData hands its latest value to new observers.
        observeStockChecks();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ImsEditBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        if (getActivity() != null) {
            // requireNonNull throws if the host activity has no support action bar.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
                    .setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The cast below requires the host to be HomeActivity; the bottom navigation is hidden
        // each time this screen resumes.
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }
}
