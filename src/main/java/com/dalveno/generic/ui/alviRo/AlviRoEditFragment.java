/*
 * Edits an existing retailer return passed in the fragment arguments. loadArguments copies its
 * fields into a fragment-scoped view model and draws one row per product item, and each row's
 * quantity box writes quantity and value back into that item. Products are added by launching a
 * picker activity, asking for a quantity, then appending a new item or growing the matching one. A
 * long press removes a row after confirmation. Reasons and the save outcome both arrive in
 * onResult, told apart by request id. A successful save sets the activity-scoped loading and flag
 * view models so other fragments in the activity can react.
 */
package com.dalveno.generic.ui.alviRo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.AbstractAlviRoEditBinding;
import app.binding.ReturnDetailsItemBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.retailer.returns.FlagViewModel;
import app.retailer.returns.AlviRoEditViewModel;
import app.alviro.LoadingViewModel;
import app.alviro.AlviRoEditTask;
import app.support.ImageViewerLauncher;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.AlviRoDetailsDTO;
import com.dalveno.generic.dto.AlviRoEditRequest;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.ui.product.OrderProductV2Activity;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import returnreason.ReturnReasonPresenter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Edit screen for an existing retailer return. The user can change the date, reason and product
 * rows. Both the reason list and the save result come back through onResult.
 */
public class AlviRoEditFragment extends Fragment implements ResultListener {

    /**
     * Request code for the product picker; openProductPicker sends it, and onActivityResult
     * accepts a picked product only when the returned code equals it.
     */
    private static final int REQ_PICK_PRODUCT = 7001;

    /**
     * Fragment-scoped, so it holds this screen's form state: the details, the editable item list,
     * the chosen reason and the return date.
     */
    private AlviRoEditViewModel viewModel;
    /**
     * Activity-scoped like flagViewModel, so other fragments in the same activity see its value;
     * onResult sets it to true after a successful save.
     */
    private LoadingViewModel loadingViewModel;

    private FlagViewModel flagViewModel;

    /**
     * Set in onCreateView; listeners and render methods reach every view through it, so they must
     * run after the view exists.
     */
    private AbstractAlviRoEditBinding binding;
    /**
     * Saved in onAttach and used for inflation, dialogs, toasts and the picker intent.
     */
    private Context context;

    /* ---------------- Lifecycle ---------------- */

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AbstractAlviRoEditBinding.inflate(inflater, container, false);
        // Lets LiveData-backed expressions in the layout refresh on this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        setBackPressEnabled();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(AlviRoEditViewModel.class);
        loadingViewModel = new ViewModelProvider(requireActivity()).get(LoadingViewModel.class);
        flagViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);

        // Bound before loadArguments fills the view model, so bound fields show the loaded values.
        binding.setViewModel(viewModel);

        loadArguments();
        setupClickListeners();
        loadReturnReasonsIfNeeded();
        observeReturnReasons();
    }

    /* ---------------- Initialization ---------------- */

    private void loadArguments() {
        // Without arguments the form keeps the view model's defaults and no rows are drawn.
        Bundle args = getArguments();
        if (args == null) return;

        AlviRoDetailsDTO details =
                (AlviRoDetailsDTO) args.getSerializable("RETAILER_RETURN_DETAILS_KEY");
        // Stored before the null check; removeItem and confirmRemoveItem read the item list
        // through this details object.
        viewModel.setReturnDetails(details);

        if (details == null) return;
        viewModel.setRefId(details.getRefId());
        viewModel.setReturnDate(DateUtils.parseIsoDay(details.getReturnDate()));
        viewModel.setNote(details.getNote());
        viewModel.setReturnReason(details.getReturnReason());
        // The image reference is kept as the return code; onImageClick opens whatever is stored
        // here.
        viewModel.setReturnCode(details.getImage());
        viewModel.setDetailItems(details.getDetailsItems());
        // Drawn only after setDetailItems, because renderDetailsItems reads the list from the view
        // model.
        renderDetailsItems();
        loadImage(details.getImage());
    }

    private void setupClickListeners() {
        binding.ivCalendar.setOnClickListener(this::onDateClick);
        binding.ivAddProduct.setOnClickListener(this::onAddProductClick);
        binding.btnSave.setOnClickListener(this::onSubmitClick);
        binding.ivCampaignRef.setOnClickListener(this::onImageClick);
    }

    private void loadReturnReasonsIfNeeded() {
        // Reasons are fetched only when the view model allows the reason view; otherwise the
        // spinner is not filled by this fragment.
        if (viewModel.isReasonViewAllowed()) {
            fetchReturnReasons();
        }
    }

    /* ---------------- UI Actions ---------------- */
    private void onDateClick(View view) {
        showDatePicker();
    }

    private void onAddProductClick(View view) {
        openProductPicker();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void onImageClick(View view) {
        // Does nothing when no image reference was loaded.
        if(viewModel.getReturnCode() != null) {
            ImageViewerLauncher.openImageFile(context, viewModel.getReturnCode());
        }
    }

    private boolean onItemLongClick(int index, View view) {
        // Returning true consumes the long press, so it is not also handled as a normal click.
        confirmRemoveItem(index);
        return true;
    }

    private void removeItem(int index, DialogInterface dialog, int which) {
        // The index is the row position captured when rows were last drawn; redrawing right after
        // keeps the remaining rows' captured indexes equal to their list positions.
        viewModel.getReturnDetails().getDetailsItems().remove(index);
        renderDetailsItems();
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // getInstance keeps the current time of day; only year, month and day are replaced.
        // DatePicker months are zero-based like Calendar.MONTH, so the month passes through
        // unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        viewModel.setReturnDate(calendar);
    }

    private void confirmQuantity(
            ProductDTO product,
            EditText input,
            DialogInterface dialog,
            int which
    ) {
        // Empty or non-numeric input counts as 1, as parseQuantity returns.
        int quantity = parseQuantity(input.getText().toString());
        addOrIncrementProduct(product, quantity);
    }

    private void onReturnReasonsLoaded(List<ReturnReasonDTO> reasons) {
        // The emitted list is ignored; populateReasonSpinner rereads it from the view model.
        populateReasonSpinner();
    }

    private void loadImage(String imageUrl) {
        // A null or empty reference leaves the image view as laid out.
        if (!AppUtils.hasNonEmptyText(imageUrl)) return;

        // Picasso shows the return icon while loading and the sync-problem icon if the load fails.
        Picasso.get()
                .load(imageUrl)
                .placeholder(getResources().getDrawable(R.drawable.ic_return))
                .error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48))
                .into(binding.ivCampaignRef);
    }

    /* ---------------- Rendering ---------------- */
    private void renderDetailsItems() {
        // A null list leaves any existing rows in place; an empty list clears them and draws none.
        if (viewModel.getDetailItems() == null) return;

        // Rows are rebuilt from scratch on every change, so each row's captured index matches its
        // item's position.
        binding.llMarket.removeAllViews();

        if (!AppUtils.isNotEmpty(viewModel.getDetailItems())) return;

        for (int i = 0; i < viewModel.getDetailItems().size(); i++) {
            bindDetailRow(i);
        }
    }


    private void bindDetailRow(int index) {
        ReturnDetailsItemBinding itemBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.retailer_return_edit_product_item,
                        null,
                        false
                );

        AlviRoDetailsDTO.DetailsItemDto detail =
                viewModel.getDetailItems().get(index);

        itemBinding.setDetails(detail);
        itemBinding.quantityInput.setText(String.valueOf(detail.getQuantity()));
        // The first line total is quantity × retailer price, unrounded; edits in the watcher round
        // it to two places.
        itemBinding.setUnitPrice(
                detail.getQuantity() * detail.getProduct().getRetailerPrice()
        );

        itemBinding.quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                Integer quantity = null;
                // Empty text leaves quantity null, so the line shows 0.0 while the item keeps its
                // previous quantity and value.
                if(s != null && AppUtils.hasNonEmptyText(s.toString())) {
                    quantity = parseQuantity(s.toString());
                }
                double unitPrice = 0.0d;
                if(quantity != null) {
                    // Example: quantity 2 at retailer price 10.5 gives 21.0, scaled to 21.00 with
                    // HALF_UP; the item then stores quantity 2 and value 21.0.
                    unitPrice = new BigDecimal(quantity.intValue() * detail.getProduct().getRetailerPrice())
                            .setScale(2, RoundingMode.HALF_UP)
                            .doubleValue();
                    viewModel.getDetailItems().get(index).setQuantity(quantity.intValue());
                    viewModel.getDetailItems().get(index).setValue(unitPrice);
                }
                itemBinding.setUnitPrice(unitPrice);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A long press on the row opens the remove confirmation for this index.
        itemBinding.containerLayout.setOnLongClickListener(v -> {
            return onItemLongClick(index, v);
        });

        // Rows are appended in list order, so the layout order equals the item order.
        binding.llMarket.addView(itemBinding.getRoot());
    }

    private void populateReasonSpinner() {

        // This is the list held by the view model, so the insert below changes it in place.
        List<ReturnReasonDTO> reasons = viewModel.getReasonList().getValue();
        // A null entry at index 0 stands for the "select a reason" placeholder.
        if ((AppUtils.isEmpty(reasons) || reasons.get(0) != null) && reasons != null) {
            // Example: [A, B] becomes [null, A, B] and an empty list becomes [null]; a list
            // already starting with null is left alone, so a second call from both onResult and
            // the observer adds no second placeholder; a null list is skipped.
            reasons.add(0, null);
        }

        List<String> reasonTitles = new ArrayList<>();
        // Titles are built in the same order as reasons, so spinner positions equal reason list
        // indexes.
        if (AppUtils.isNotEmpty(reasons)) {
            for (ReturnReasonDTO reason : reasons) {
                reasonTitles.add(
                        reason == null
                                ? getResources().getString(R.string.return_reason_select)
                                : reason.getReason()
                );
            }
        }

        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, reasonTitles);

        binding.spinnerMarket.setAdapter(adapter);

        // The current reason is found by its text; a reason with no matching title gives -1.
        int selectedIndex = reasonTitles.indexOf(
                viewModel.getReturnReason().getReason()
        );

        binding.spinnerMarket.setSelection(selectedIndex);

        binding.spinnerMarket.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent,
                            View view,
                            int position,
                            long id
                    ) {
                        // Example: with [null, A, B], position 2 copies B's id and text into a new
                        // reason; position 0 sets the reason to null, which validateForm then
                        // rejects.
                        AlviRoDetailsDTO.ReturnReasonDto selected =
                                new AlviRoDetailsDTO.ReturnReasonDto();
                        ReturnReasonDTO raw = reasons.get(position);
                        if(position != 0 && raw != null) {
                            selected.setId(raw.getId());
                            selected.setReason(raw.getReason());
                            viewModel.setReturnReason(selected);
                        }
                        if(position == 0) {
                            viewModel.setReturnReason(null);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );
    }

    private void confirmRemoveItem(int index) {
        // The name comes from the details' item list, the same list removeItem changes.
        String name = viewModel.getReturnDetails().getDetailsItems().get(index).getProduct().getName();
        UiHelper.showYesNoMessageDialog(
                context,
                R.string.dialog_title_warning,
                String.format(
                        getResources().getString(R.string.order_add_product_delete_message),
                        UiHelper.blankToResourceString(context, name)
                ),
                (dialog, which) -> removeItem(index, dialog, which),
                null
        );
    }

    /* ---------------- Logic ---------------- */

    private void addOrIncrementProduct(ProductDTO product, int quantity) {

        // Products without an id are ignored, since the id is the matching key.
        if (product == null || product.getId() == null) return;

        int existingIndex = -1;

        // The first item whose product id equals the picked one is chosen; ids compare with
        // equals, so equal boxed values match.
        for (int i = 0; i < viewModel.getDetailItems().size(); i++) {
            if (product.getId().equals(viewModel.getDetailItems().get(i).getProduct().getId())) {
                existingIndex = i;
                break;
            }
        }

        AlviRoDetailsDTO.DetailsItemDto targetItem =
                new AlviRoDetailsDTO.DetailsItemDto();

        // Example for a new item: quantity 3 at retailer price 4.0 gives value 12.0. The price is
        // copied into the item's product so later row edits can recompute the total.
        if (existingIndex == -1) {
            AlviRoDetailsDTO.ProductDto productDto =
                    new AlviRoDetailsDTO.ProductDto();

            productDto.setId(product.getId());
            productDto.setName(product.getName());
            productDto.setCode(product.getCode());
            productDto.setRetailerPrice(product.getRetailerPrice());

            targetItem.setProduct(productDto);
            targetItem.setQuantity(quantity);
            targetItem.setValue(quantity * product.getRetailerPrice());

            viewModel.getDetailItems().add(targetItem);

        } else {
            // Example: existing quantity 2 and value 20.0 at price 10.0, adding 3 gives quantity 5
            // and value 50.0; the value is added to, not recomputed, and not rounded.
            double existingQty =
                    viewModel.getDetailItems().get(existingIndex).getQuantity();
            viewModel.getDetailItems().get(existingIndex).setQuantity(existingQty + quantity);
            targetItem = viewModel.getDetailItems().get(existingIndex);
            targetItem.setValue(
                    targetItem.getValue() + (quantity * targetItem.getProduct().getRetailerPrice())
            );
        }

        renderDetailsItems();
    }

    /**
     * Examples: "12" gives 12, null or blank gives 1, "abc" gives 1 after printing the stack
     * trace, and a leading minus sign parses to a negative number.
     */
    private int parseQuantity(String text) {
        try {
            if (text != null && text.trim().length() > 0) {
                return Integer.parseInt(text);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 1;
    }


    private void openProductPicker() {
        // The extras ask the product screen to act as a picker; the chosen product returns under
        // PRODUCT_DETAILS_KEY in onActivityResult.
        Intent intent = new Intent(context, OrderProductV2Activity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("IS_PRIMARY", false);
        startActivityForResult(intent, REQ_PICK_PRODUCT);
    }

    private void submit() {
        // Nothing is sent when validation fails; the toast from validateForm is the only feedback.
        if (!validateForm()) return;
        sendEditRequest(viewModel.buildEditRequest());
    }

    /* ---------------- Validation / Network ---------------- */

    private boolean validateForm() {
        // Items are checked before the reason, so with both missing only the product message
        // shows.
        if (AppUtils.isEmpty(viewModel.getDetailItems())) {
            UiHelper.showLongToastRes(context, R.string.return_validation_product);
            return false;
        }
        if (viewModel.getReturnReason() == null) {
            UiHelper.showLongToastRes(context, R.string.return_validation_return_reason);
            return false;
        }
        return true;
    }

    private void sendEditRequest(AlviRoEditRequest request) {
        // The outcome arrives in onResult under AlviRoEditTask.taskId.
        new AlviRoEditTask(context, this).submitEdit(request);
    }

    private void fetchReturnReasons() {
        // The reasons arrive in onResult under ReturnReasonPresenter.requestCode.
        new ReturnReasonPresenter(context, this).loadReturnReasons(false);
    }

    /* ---------------- Date Picker ---------------- */
    private void showDatePicker() {
        // When no date is set, showDatePickerDialog falls back to today.
        Calendar calendar = viewModel.getReturnDate() != null
                ? viewModel.getReturnDate().getValue()
                : null;
        showDatePickerDialog(calendar);
    }

    private void showDatePickerDialog(Calendar calendar) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        DatePickerDialog picker = new DatePickerDialog(
                context,
                this::onDateSet,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // The latest selectable day is the current moment, so future return dates cannot be
        // picked.
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        picker.show();
    }

    private void showQuantityDialog(ProductDTO product) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.order_add_product_quantity);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixels, so this padding is not scaled by screen density.
        layout.setPadding(20, 0, 20, 0);

        EditText input = new EditText(context);
        // Shows a number-only keyboard; the text is still parsed through parseQuantity on OK.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);

        layout.addView(input);
        dialog.setView(layout);

        dialog.setPositiveButton(
                R.string.action_dialog_ok,
                (d, which) -> confirmQuantity(product, input, d, which)
        );

        // Cancel closes the dialog without adding anything.
        dialog.setNegativeButton(R.string.action_dialog_cancel, null);
        dialog.show();
    }

    /* ---------------- Observers ---------------- */
    private void observeReturnReasons() {
        observeReturnReasonsData(viewModel.getReasonList());
    }

    private void observeReturnReasonsData(LiveData<List<ReturnReasonDTO>> data) {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        data.observe(getViewLifecycleOwner(), this::onReturnReasonsLoaded);
    }

    /* ---------------- Result Handling ---------------- */
    @Override
    public void onResult(ResultEvent resultEvent) {

        if (resultEvent == null) return;

        try {
            // Only these two request ids are handled; events with any other id are ignored.
            if (AppUtils.isIntegerEqual(ReturnReasonPresenter.requestCode, resultEvent.getRequestId())) {
                List<ReturnReasonDTO> reasons = (List<ReturnReasonDTO>) resultEvent.getData();
                viewModel.setReasonList(reasons);
                // Called directly even though the reason observer may also fire; the index-0 check
                // in populateReasonSpinner stops a second placeholder being added.
                populateReasonSpinner();
            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), AlviRoEditTask.taskId)) {
                // An error payload is turned into an exception so it lands in the catch below,
                // which only prints it; no message reaches the user.
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // A null id shows nothing and leaves the shared flags unchanged.
                Long savedId = (Long) resultEvent.getData();
                if (savedId != null) {
                    // AlviRoListFragment observes the same activity-scoped loading flag, reloads
                    // its list on true and resets it to false.
                    loadingViewModel.setLoading(true);
                    flagViewModel.setFlag(true);
                    UiHelper.showDismissDialogForView(
                            context,
                            binding.getRoot(),
                            R.string.dialog_title_success,
                            R.string.return_edit_successful_message
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ---------------- Activity Result ---------------- */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and missing data are all ignored.
        if (requestCode == REQ_PICK_PRODUCT &&
                resultCode == Activity.RESULT_OK &&
                data != null
        ) {
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            ProductDTO product =
                    (ProductDTO) bundle.getSerializable("PRODUCT_DETAILS_KEY");
            if (product != null) {
                // A quantity is asked for first; confirmQuantity then adds or increments the
                // product.
                showQuantityDialog(product);
            }
        }
    }

    /* ---------------- Back handling ---------------- */
    private void setBackPressEnabled() {
        // The cast needs an AppCompatActivity host, and requireNonNull throws NullPointerException
        // if that activity has no support action bar.
        if (getActivity() != null) {
            ActionBar actionBar =
                    ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
    }

}
