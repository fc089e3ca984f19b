/*
 * Collects the inputs for an IMS delivery memo and submits it in two server round trips. The user
 * sets an order date, picks a distributor from DistributorListActivity and an SR from the spinner.
 * The detailA button validates these and fetches the ordered items, which the view model stores
 * and an observer renders as one editable quantity row per product. Once items arrive, a stock
 * check for the same distributor rewrites each item's stock quantity and re-renders the rows. The
 * submit button validates the memo count and quantities, then posts the request, and every
 * presenter answer returns through onResult, matched by request id.
 */
package com.dalveno.generic.ui.ims;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ImsStockCheckDTO;
import com.dalveno.generic.dto.microservice.OrderedItemsForDeliveryInfoDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.robiSfa.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.binding.ImsAddFragmentBinding;
import app.binding.OrderItemEditBinding;
import app.domain.ImsOrderViewModel;
import app.model2.Account;
import app.filter.SignalViewModel;
import app.ims.ImsAddPresenter;
import app.ims.ImsOrderedItemsPresenter;
import app.ims.ImsStockCheckPresenter;
import app.model.FormField;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.UiHelper;

public class ImsAddFragment extends Fragment implements ResultListener {
  private ImsAddFragmentBinding binding;
  private Context context;
  private ImsOrderViewModel viewModel;
  private SignalViewModel sharedViewModel;
  /**
   * Marks the distributor picker's answer in onActivityResult; answers under any other code are
   * ignored there.
   */
  private final int distributorRequestCode = 101;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = ImsAddFragmentBinding.inflate(inflater, container, false);
    binding.setLifecycleOwner(this);
    ActionBar actionBar = null;
    if (getActivity() != null) {
      actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
      Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    // The host must be a HomeActivity, because the cast on the next line throws ClassCastException
    // otherwise; the bottom navigation is hidden again on every resume.
    super.onResume();
    ((HomeActivity) requireActivity()).hideBottomNav();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Form state lives in a fragment-scoped view model, while the signal view model is shared with
    // everything in the host activity.
    viewModel = new ViewModelProvider(this).get(ImsOrderViewModel.class);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(SignalViewModel.class);

    binding.setViewModel(viewModel);

    initDates();
    setupListeners();
    observeViewModel();
  }

  @Override
  public void onResult(ResultEvent resultEvent) {
    // Results are routed by request id. For each kind, an ErrorInfo payload is turned into an
    // exception, so the catch block only logs it and the view model is left unchanged.
    if (resultEvent == null) {
      return;
    }

    if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), ImsOrderedItemsPresenter.requestId)) {
      try {
        if (resultEvent.getData() instanceof ErrorInfo) {
          throw new Exception();
        }

        viewModel.setCanSubmit(true);

        OrderedItemsForDeliveryInfoDto dto =
            (OrderedItemsForDeliveryInfoDto) resultEvent.getData();
        viewModel.setOrderedItems(dto);

        // The stock check must come after the items are stored, because updateStockQuantities
        // returns early while they are absent; its answer returns here under
        // ImsStockCheckPresenter's request id.
        if (viewModel.getDistributorLive().getValue() != null) {
          fetchDistributor(viewModel.getDistributorLive().getValue().getId());
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), ImsAddPresenter.requestId)) {
      try {
        if (resultEvent.getData() instanceof ErrorInfo) {
          throw new Exception();
        }

        // A non-null id means the memo was created, and the signal lets other screens in this
        // activity react; a null id shows nothing.
        Long id = (Long) resultEvent.getData();

        if (id != null) {
          sharedViewModel.postSignal(true);
          UiHelper.showDismissDialogForView(
              context,
              binding.getRoot(),
              R.string.dialog_title_success,
              R.string.ims_submit_success_message);
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), ImsStockCheckPresenter.requestId)) {
      try {
        if (resultEvent.getData() instanceof ErrorInfo) {
          throw new Exception();
        }

        // The same list is stored for the stock observer, which updates the rendered rows, and is
        // also passed to loadStockMap.
        List<ImsStockCheckDTO> list = (List<ImsStockCheckDTO>) resultEvent.getData();
        viewModel.setStockCheckList(list);
        viewModel.loadStockMap(list);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Observers are tied to the view lifecycle, so they detach with the view and get the latest
   * values again when it is recreated.
   */
  private void observeViewModel() {
    observeSrList(viewModel.getSrListLive());
    observeOrder(viewModel.getOrderedItemsLive());
    observeStock(viewModel.getStockCheckLive());
  }

  private void onStockChecked(List<ImsStockCheckDTO> list) {
    updateStockQuantities(list);
  }

  private void observeStock(LiveData<List<ImsStockCheckDTO>> live) {
    live.observe(getViewLifecycleOwner(), this::onStockChecked);
  }

  /**
   * A null payload is ignored. The tab index becomes the number of order ids and caps the memo
   * count: with three order ids, typing 4 in the memo field shows "Cannot be greater than 3".
   */
  private void onOrderLoaded(OrderedItemsForDeliveryInfoDto dto) {
    if (dto != null) {
      renderOrderedItems(dto.getOrderedItems());
      showOrderMemoCount(AppUtils.sizeOrZero(dto.getOrderIds()));
      viewModel.setTabIndex(AppUtils.sizeOrZero(dto.getOrderIds()));
    }
  }

  private void observeOrder(LiveData<OrderedItemsForDeliveryInfoDto> live) {
    live.observe(getViewLifecycleOwner(), this::onOrderLoaded);
  }

  private void onSrListChanged(List<Account> list) {
    // The spinner is rebuilt only while viewModel.isSrSelected() returns false, so later list
    // updates do not rebuild it after that.
    if (!viewModel.isSrSelected()) {
      populateSrSpinner(list);
    }
  }

  private void observeSrList(LiveData<List<Account>> live) {
    live.observe(getViewLifecycleOwner(), this::onSrListChanged);
  }

  /**
   * Delivery date defaults to now, and order date to the same moment one day earlier; both keep
   * the current time of day.
   */
  private void initDates() {
    viewModel.setDeliveryDate(Calendar.getInstance());
    Calendar defaultOrderDate = Calendar.getInstance();
    defaultOrderDate.add(Calendar.DATE, -1);
    viewModel.setOrderDate(defaultOrderDate);
  }

  private void onOrderDateClick(View v) {
    showDatePickerFor(true);
  }

  private void setupListeners() {
    // iconSecond opens the order date picker, iconFirst the distributor list and iconThird clears
    // the distributor; submitButton posts the memo and detailA loads the ordered items.
    binding.iconSecond.setOnClickListener(this::onOrderDateClick);
    binding.iconFirst.setOnClickListener(this::onSelectDistributorClick);
    binding.iconThird.setOnClickListener(this::onClearDistributorClick);
    binding.submitButton.setOnClickListener(this::onMemoSubmitClick);
    binding.detailA.setOnClickListener(this::onSubmitClick);

    binding.inputField.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            // Text that is empty or not a whole number leaves value null and clears the error;
            // only a number above the tab index sets one. With a tab index of 2, "5" is flagged
            // and "2" clears it.
            String error = null;
            Integer value = null;

            try {
              if (s != null && AppUtils.hasNonEmptyText(s.toString())) {
                value = Integer.parseInt(s.toString());
              }
            } catch (NumberFormatException ignored) {
            }

            if (value != null && value > viewModel.getTabIndex()) {
              error = "Cannot be greater than " + viewModel.getTabIndex();
              binding.inputField.setError(error);
              return;
            }
            binding.inputField.setError(error);
          }
        });
  }

  private void onSelectDistributorClick(View v) {
    openDistributorList();
  }

  private void onClearDistributorClick(View v) {
    clearDistributor();
  }

  private void onMemoSubmitClick(View v) {
    submitMemo();
  }

  private void onSubmitClick(View v) {
    submitDelivery();
  }

  /**
   * Validates order date, distributor and SR, then requests the ordered items using the same add
   * request; the answer arrives in onResult and fills the item rows.
   */
  private void submitDelivery() {
    if (!validateDateAndDistributor()) {
      return;
    }

    ImsOrderedItemsPresenter presenter = new ImsOrderedItemsPresenter(context, this);
    presenter.fetchOrderedItems(viewModel.buildAddRequest());
  }

  /**
   * Posts the add request only after validateOrderForSubmit passes; a created id comes back
   * through onResult.
   */
  private void submitMemo() {
    if (!validateOrderForSubmit()) {
      return;
    }

    ImsAddPresenter presenter = new ImsAddPresenter(context, this);
    presenter.add(viewModel.buildAddRequest());
  }

  private void clearDistributor() {
    viewModel.setDistributor(null);
  }

  /**
   * shouldClearTextOnFocus is a one-element array so the listener lambda can flip a per-row flag.
   * Resetting the delivery quantity to null makes the product count as missing until a value is
   * typed.
   */
  private void onOrderedItemQuantityFocusChanged(
      boolean[] shouldClearTextOnFocus,
      OrderItemEditBinding orderItemEditBinding,
      OrderedItemsForDeliveryInfoDto.OrderedItem item,
      View view,
      boolean hasFocus) {
    if (!hasFocus || !shouldClearTextOnFocus[0]) {
      return;
    }
    // To clear the field content when field has focus for the first
    // time. Later on field needs to retain its actual value
    orderItemEditBinding.quantityInput.getText().clear();
    shouldClearTextOnFocus[0] = false;
    viewModel.setDeliveryQuantity(item.getProductId(), null);
  }

  private void onDatePickerDateSet(
      boolean isOrderDate, DatePicker datePicker, int year, int month, int dayOfMonth) {
    // Starting from now keeps the time of day while year, month and day are replaced; month is
    // zero-based in both DatePicker and Calendar.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    if (isOrderDate) {
      viewModel.setOrderDate(calendar);
    } else {
      viewModel.setDeliveryDate(calendar);
    }
  }

  /**
   * Sends SELECT_ONLY as true and waits for the choice under distributorRequestCode in
   * onActivityResult.
   */
  private void openDistributorList() {
    Intent intent = new Intent(context, DistributorListActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    startActivityForResult(intent, distributorRequestCode);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode != distributorRequestCode) {
      return;
    }

    // A cancelled or empty answer finishes the whole host activity, not just this fragment; a
    // result without extras keeps the current distributor.
    if (resultCode != Activity.RESULT_OK || data == null) {
      requireActivity().finish();
      return;
    }

    Bundle extras = data.getExtras();

    if (extras == null) {
      return;
    }

    // A missing DISTRIBUTOR_DETAILS_KEY yields null, which clears the distributor.
    DistributorDTO distributor =
        (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
    viewModel.setDistributor(distributor);
  }

  private void renderOrderedItems(List<OrderedItemsForDeliveryInfoDto.OrderedItem> list) {
    // Clearing first makes the re-render after a stock update replace the rows instead of adding a
    // second set.
    binding.container.removeAllViews();

    if (!AppUtils.isNotEmpty(list)) {
      return;
    }

    for (OrderedItemsForDeliveryInfoDto.OrderedItem item : list) {
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      OrderItemEditBinding orderItemEditBinding =
          DataBindingUtil.inflate(layoutInflater, R.layout.ims_add_product_item_layout, null, false);

      EditText quantityEditText = orderItemEditBinding.quantityInput;
      // This text is checked before setOrderedItem runs, so the error reflects the row's starting
      // text, not the item.
      String value = quantityEditText.getText().toString().trim();

      if (AppUtils.isEmpty(value)) {
        quantityEditText.setError(getString(R.string.ims_delivery_quantity_related_validation));
      } else {
        quantityEditText.setError(null);
      }

      orderItemEditBinding.setOrderedItem(item);
      viewModel.setOrderQuantity(item.getProductId(), item.getQuantity());

      final boolean[] shouldClearTextOnFocus = {true};

      orderItemEditBinding.quantityInput.setOnFocusChangeListener(
          (view, hasFocus) ->
              onOrderedItemQuantityFocusChanged(
                  shouldClearTextOnFocus, orderItemEditBinding, item, view, hasFocus));

      // Unit and per-unit volume are captured once per row for the volume text computed in
      // afterTextChanged.
      String uom = item.getVolumeUom();
      double rate = item.getVolumePerUnit();
      orderItemEditBinding.quantityInput.addTextChangedListener(
          new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

              // Validation runs on every change. Unparseable text leaves quantity at 0, which
              // skips the stock check. With a stock of 10 and the stock rule on, 12 shows the
              // stock message and 10 shows none.
              int quantity = 0;
              if (s != null && !AppUtils.isEmpty(s.toString())) {
                try {
                  quantity = Integer.parseInt(s.toString());
                } catch (NumberFormatException ignored) {
                }
              }

              String error = null;

              // Validation 1: Required
              if (s != null && AppUtils.isEmpty(s.toString())) {
                error = getString(R.string.ims_delivery_quantity_related_validation);
              }
              // Validation 2: Exceeds stock
              else if (viewModel.isQuantityMustNotExceedStock()
                  && s != null
                  && quantity > 0
                  && quantity > item.getStockQuantity()) {

                error =
                    UiHelper.formatResource(
                        context,
                        R.string.ims_delivery_quantity_compared_to_stock_related_validation,
                        item.getStockQuantity());
              }

              // Apply error immediately
              quantityEditText.setError(error);
            }

            @Override
            public void afterTextChanged(Editable s) {

              // Empty, unparseable or negative input becomes null, giving a volume of 0 and a null
              // delivery quantity. Otherwise volume is rate times quantity rounded half-up to two
              // decimals: rate 0.25 and quantity 7 give 1.75, shown as "1.75" followed by the
              // unit.
              Integer quantity = null;

              try {
                if (s != null && AppUtils.hasNonEmptyText(s.toString())) {
                  quantity = Integer.parseInt(s.toString());
                }
              } catch (NumberFormatException ignored) {
              }

              if (quantity != null && quantity < 0) {
                quantity = null;
              }

              double volume = 0;
              if (quantity != null) {
                volume = new BigDecimal(rate * quantity).setScale(2, RoundingMode.HALF_UP).doubleValue();
              }

              String displayText = volume + " " + uom;
              orderItemEditBinding.setText(displayText);

              viewModel.setDeliveryQuantity(item.getProductId(), quantity);
            }
          });

      binding.container.addView(orderItemEditBinding.getRoot());
    }
  }

  /**
   * Checks in order: memo count present, a whole number, not above the tab index, order info
   * loaded, no missing delivery quantity, and, when the stock rule is on, no quantity above stock.
   * The first failure shows its toast and returns false.
   */
  private boolean validateOrderForSubmit() {
    OrderedItemsForDeliveryInfoDto dto = viewModel.getOrderedItemsLive().getValue();
    int resId = 0;

    String memoCountStr = viewModel.getMemoInput().get();

    if (AppUtils.isEmpty(memoCountStr)) {
      resId = R.string.ims_add_memo_count_validation;
    } else {
      int memoCount;
      try {
        memoCount = Integer.parseInt(memoCountStr);
      } catch (NumberFormatException e) {
        UiHelper.showLongToastRes(context, R.string.ims_add_memo_count_validation);
        return false;
      }
      int tabIndex = viewModel.getTabIndex();
      if (memoCount > tabIndex) {
        resId = R.string.ims_add_delivered_memo_cannot_be_greater_than_memo_validation;
      } else if (dto == null
          || AppUtils.isEmpty(dto.getOrderedItems())
          || AppUtils.isEmpty(dto.getOrderIds())) {
        resId = R.string.ims_add_no_order_info_validation;
      } else if (!viewModel.hasMissingDeliveryQuantity()) {
        if(!viewModel.isQuantityMustNotExceedStock()) return true;
        else if(!viewModel.hasDeliveryExceedingStock()) return true;
        else resId = R.string.ims_delivery_quantity_compared_to_stock_related_validation_in_submit;
      } else {
        resId = R.string.ims_delivery_quantity_related_validation;
      }
    }
    UiHelper.showLongToastRes(context, resId);
    return false;
  }

  /**
   * Reports only the first missing value, in the order order date, distributor, SR; the delivery
   * date is not checked here.
   */
  private boolean validateDateAndDistributor() {
    int resId = 0;
    if (viewModel.getOrderDateLive().getValue() == null) {
      resId = R.string.ims_add_order_date_validation;
    } else if (viewModel.getDistributorLive().getValue() == null) {
      resId = R.string.common_validation_distributor;
    } else if (viewModel.getSrLive().getValue() == null) {
      resId = R.string.common_sr_validation;
    } else {
      return true;
    }
    UiHelper.showLongToastRes(context, resId);
    return false;
  }

  /**
   * Requests stock levels for the given distributor; the list returns to onResult under the stock
   * check request id.
   */
  private void fetchDistributor(Long distributorId) {
    new ImsStockCheckPresenter(context, this).checkStock(distributorId);
  }

  /**
   * Copies stock levels onto the item objects held by the view model, matched by product id, then
   * re-renders the rows. Items change in place without a new LiveData value, so no observer fires;
   * if two stock entries share a product, the later one wins.
   */
  private void updateStockQuantities(List<ImsStockCheckDTO> stockList) {
    if (viewModel.getOrderedItemsLive().getValue() == null
        || viewModel.getOrderedItemsLive().getValue().getOrderedItems() == null) return;

    List<OrderedItemsForDeliveryInfoDto.OrderedItem> orderedItems =
        viewModel.getOrderedItemsLive().getValue().getOrderedItems();

    for (OrderedItemsForDeliveryInfoDto.OrderedItem orderedItemsDto : orderedItems)
      if (orderedItemsDto != null)
        for (ImsStockCheckDTO stockCheckDTO : stockList) {
          if (stockCheckDTO != null
              && orderedItemsDto.getProductId().equals(stockCheckDTO.getProductId()))
            orderedItemsDto.setStockQuantity(stockCheckDTO.getStockQuantity());
        }

    renderOrderedItems(orderedItems);
  }

  /**
   * Joins the ordered-memo text, a colon, a space and the count into one styled label in the black
   * text colour.
   */
  private void showOrderMemoCount(Integer orderSize) {
    binding.labelNote.setText(
        UiHelper.concatStyled(
            context,
            new FormField(
                context.getResources().getString(R.string.ordered_memo),
                R.color.colorTextBlack,
                false),
            new FormField(":", R.color.colorTextBlack, true),
            new FormField(" "),
            new FormField(orderSize, R.color.colorTextBlack, true)));
  }

  /**
   * A null list becomes an empty one. A null placeholder goes in at index 0 unless one is already
   * there, which stops a second insert when the same list object arrives again; the caller's list
   * is changed in place.
   */
  private void populateSrSpinner(List<Account> srList) {
    if (srList == null) {
      srList = new ArrayList<>();
    }

    if (srList.isEmpty() || srList.get(0) != null) {
      srList.add(0, null);
    }

    List<String> srText = new ArrayList<>();

    // Null maps to the please-select text; each SR shows its user name through
    // blankToResourceString.
    for (Account s : srList) {
      srText.add(
          s == null
              ? getResources().getString(R.string.common_please_select)
              : UiHelper.blankToResourceString(context, s.getUserName()));
    }

    ArrayAdapter<String> arrayAdapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, srText);
    binding.spinner.setAdapter(arrayAdapter);

    // Selection starts at the current SR's user name, or 0. A list holding one SR plus the
    // placeholder forces index 1: [null, A] selects A even if no SR was set.
    int position = 0;

    if (viewModel.getSrLive().getValue() != null) {
      position = UiHelper.indexOfStringOrZero(srText, viewModel.getSrLive().getValue().getUserName());
    }

    if (srList.size() == 2) {
      position = 1;
    }

    binding.spinner.setSelection(position);

    // Choosing index 0 stores a null SR, which validateDateAndDistributor then reports.
    List<Account> finalSrList = srList;
    binding.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            viewModel.setSr(finalSrList.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  /**
   * A null date opens on today. Order dates cannot be after now, and delivery dates cannot be
   * before now.
   */
  private void showDatePicker(Calendar selected, boolean isOrderDate) {

    DatePickerDialog.OnDateSetListener dateSetListener =
        (datePicker, year, month, dayOfMonth) ->
            onDatePickerDateSet(isOrderDate, datePicker, year, month, dayOfMonth);

    if (selected == null) {
      selected = Calendar.getInstance();
    }

    int year = selected.get(Calendar.YEAR);
    int month = selected.get(Calendar.MONTH);
    int day = selected.get(Calendar.DAY_OF_MONTH);

    DatePickerDialog dialog = new DatePickerDialog(context, dateSetListener, year, month, day);
    DatePicker datePicker = dialog.getDatePicker();
    long currentTimeMillis = System.currentTimeMillis();

    if (isOrderDate) {
      datePicker.setMaxDate(currentTimeMillis);
    } else {
      datePicker.setMinDate(currentTimeMillis);
    }
    dialog.show();
  }

  /**
   * Opens the picker on whichever stored date, order or delivery, is asked for.
   */
  private void showDatePickerFor(boolean isOrderDate) {
    Calendar date = null;
    if (viewModel.getOrderDateLive() != null) {
      date =
          isOrderDate
              ? viewModel.getOrderDateLive().getValue()
              : viewModel.getDeliveryDateLive().getValue();
    }
    showDatePicker(date, isOrderDate);
  }
}
