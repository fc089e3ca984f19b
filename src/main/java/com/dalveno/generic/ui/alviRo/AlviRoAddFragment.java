/*
 * Builds a new return record on one screen: the user picks a customer, distributor, products with
 * quantities, a return date, a reason and an optional photo, and every choice is held in
 * AlviRoAddViewModel. Pickers are started with startActivityForResult, and onActivityResult writes
 * their results into the view model or opens a quantity dialog. Submitting validates the form
 * first. When a photo is set, the request is sent from the upload callback after the image id is
 * stored; otherwise it is sent at once. The reason fetch and the submit both report to onResult,
 * which tells them apart by request id.
 */
package com.dalveno.generic.ui.alviRo;

import static android.app.Activity.RESULT_OK;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.AlviRoAddFragmentBinding;
import app.binding.ReturnItemBinding;
import app.dao.CustomerDistributorDao;
import app.model.PhotoRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.StoragePath;
import app.retailer.returns.AlviRoAddViewModel;
import app.alviro.AlviRoAddTask;
import app.support.ImageViewerLauncher;
import app.support.PhotoManager;
import app.support.PhotoCallback;
import app.util.picker.FileUploadByPathTask;
import app.util2.AppUtils;
import app.util2.UiHelper;
import returnreason.ReturnReasonPresenter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.AlviRoAddRequest;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.product.OrderProductV2Activity;
import com.dalveno.robiSfa.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * A simple {@link Fragment} subclass.
 */
public class AlviRoAddFragment extends Fragment implements ResultListener {

    /**
     * Created in onActivityCreated and created again by the camera and gallery actions if still
     * null; it reports back through imageListener.
     */
    private PhotoManager imageHelper;
    private AlviRoAddFragmentBinding binding;
    private AlviRoAddViewModel viewModel;
    /**
     * Set in onAttach; every dialog, task and intent in this class uses it, so none of them may
     * run before the fragment is attached.
     */
    private Context context;

    public AlviRoAddFragment() {
    }

    /**
     * Re-fills the spinner on every change of the reason list; the observer is tied to the view
     * lifecycle, so it is dropped when the view is destroyed.
     */
    private void observeReasons(LiveData<List<ReturnReasonDTO>> returnReasonList) {
        returnReasonList.observe(getViewLifecycleOwner(), this::onReasonsChanged);
    }

    /**
     * Upload photo
     */
    private void uploadPhoto() {
        // Starts an upload only when a photo exists and no image id has been stored yet; otherwise
        // it returns without starting anything. On success, onUploadResult stores the id and
        // submits.
        PhotoRecord image = viewModel.getImage();
        if (image != null && viewModel.getImageId() == null) {
            // The file is compressed and uploaded under the retailer-return storage path with the
            // given size limits; the result arrives in onUploadResult.
            new FileUploadByPathTask(context, this::onUploadResult)
                    .setCompress(true)
                    .setFilePath(StoragePath.RETAILER_RETURN)
                    .setMaxSize(150, 10)
                    .uploadFile(image.getPath());
        }
    }

    /**
     * Receives PhotoManager callbacks: onImageEncoded stores a PhotoRecord in the view model, and
     * onBitmapReady shows the bitmap in the preview view.
     */
    PhotoCallback imageListener = new PhotoCallback() {
        @Override
        public void onImageEncoded(String guid, String title, String path) {
            try {
                // The record is built only while the helper still holds a bitmap; the guid becomes
                // the title, and the path is later used for both upload and viewing.
                if (imageHelper != null) {
                    Bitmap b = imageHelper.getBitmap();
                    if (b != null) {
                        PhotoRecord dto = new PhotoRecord();
                        dto.setImage(b);
                        dto.setTitle(guid);
                        dto.setPath(path);
                        viewModel.setImage(dto);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onBitmapReady(Bitmap bm) {
            binding.ivSearch.setImageBitmap(bm);
        }
    };

    /**
     * Validate form
     */
    private boolean validateForm() {
        // Checks run in a fixed order and stop at the first failure, so only one toast is shown:
        // customer, distributor, return date, reason, then at least one item. A customer or
        // distributor with a null id counts as missing.
        if (viewModel.getCustomer().getValue() == null || viewModel.getCustomer().getValue().getId() == null) {
            UiHelper.showLongToastRes(context, R.string.common_validation_customer);
            return false;
        } else if (viewModel.getDistributor().getValue() == null || viewModel.getDistributor().getValue().getId() == null) {
            UiHelper.showLongToastRes(context, R.string.common_validation_distributor);
            return false;
        } else if (viewModel.getReturnDate().getValue() == null) {
            UiHelper.showLongToastRes(context, R.string.return_empty_return_date_validation);
            return false;
        } else if (viewModel.getReturnReason() == null) {
            UiHelper.showLongToastRes(context, R.string.return_validation_return_reason);
            return false;
        } else if (AppUtils.isEmpty(viewModel.getItems())) {
            UiHelper.showLongToastRes(context, R.string.return_validation_product);
            return false;
        }
        return true;
    }

    /**
     * Add product to return object
     */
    private void addProduct(ProductDTO product, int quantity) {
        // Products without an id are ignored, because the id is the key used to merge repeated
        // lines.
        if (product == null || product.getId() == null) {
            return;
        }
        // temp stays -1 when no existing line has the same product id; otherwise it holds that
        // line's index.
        int temp = -1;
        for (int i = 0; i < viewModel.getItems().size(); i++) {
            if (product.getId().equals(viewModel.getItems().get(i).getProductId())) {
                temp = i;
                break;
            }
        }
        AlviRoAddRequest.ItemDto detailsData = new AlviRoAddRequest.ItemDto();
        if (temp == -1) {
            // product is not already added
            detailsData.setProductId(product.getId());
            detailsData.setProductName(product.getName());
            detailsData.setQuantity(quantity);
            detailsData.setProductPrice(product.getRetailerPrice());
            // The line value is quantity times retailer price, e.g. 3 units at 12.5 give 37.5.
            detailsData.setValue(quantity * product.getRetailerPrice());
            viewModel.getItems().add(detailsData);
        } else {
            // product is already added
            detailsData = viewModel.getItems().get(temp);
            int q = detailsData.getQuantity();
            detailsData.setQuantity(q + quantity);
            detailsData.setValue(detailsData.getValue() + (quantity * detailsData.getProductPrice()));
        }
        // Rows are rebuilt from the list so the screen matches the changed items.
        refreshProductViews();
    }

    /**
     * Falls back to 1 for null, blank or unparseable text. parseInt gets the untrimmed string, so
     * " 4" also yields 1, while "4" yields 4.
     */
    private int parseQuantity(String quantity) {
        int q = 1;
        if (quantity != null && quantity.trim().length() > 0) {
            try {
                q = Integer.parseInt(quantity);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        return q;
    }

    private void openCamera() {
        // Creates the helper if it does not exist yet, so the call below never runs on null.
        if (imageHelper == null) {
            initImageHelper();
        }
        imageHelper.pickImage();
    }

    private void openGallery() {
        // Same lazy creation as in openCamera, for the same reason.
        if (imageHelper == null) {
            initImageHelper();
        }
        imageHelper.takePhoto();
    }

    private void openCustomerList() {
        Intent intent = new Intent(context, CustomerListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        // Request code 7003 routes the selected customer back through onActivityResult.
        startActivityForResult(intent, 7003);
    }

    private void clearCustomer() {
        viewModel.setCustomer(null);
    }

    private void openDistributorList() {
        Intent intent = new Intent(context, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        // Passes the current customer, which may be null, to the list screen; the chosen
        // distributor comes back under code 7002.
        intent.putExtra("CUSTOMER_DETAILS_KEY", (Serializable) viewModel.getCustomer().getValue());
        startActivityForResult(intent, 7002);
    }

    private void clearDistributor() {
        viewModel.setDistributor(null);
    }

    private void openProductList() {
        // A customer must be chosen before products can be picked; the chosen product comes back
        // under code 7001.
        if (viewModel.getCustomer().getValue() == null || viewModel.getCustomer().getValue().getId() == null) {
            UiHelper.showLongToastRes(context, R.string.order_add_validation_customer);
            return;
        }
        Intent intent = new Intent(context, OrderProductV2Activity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("IS_PRIMARY", false);
        startActivityForResult(intent, 7001);
    }

    private void validateThenUpload() {
        if (!validateForm()) {
            return;
        }
        // With a photo, the submit waits for the upload callback; without one, the request is sent
        // at once.
        if (viewModel.getImage() != null) {
            uploadPhoto();
        } else {
            submitReturn();
        }

    }

    /**
     * Pre-fills the customer passed in the arguments. When the local table links exactly one
     * distributor to that customer, that distributor is selected too; with zero or several, the
     * choice is left to the user.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            CustomerDTO cus = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
            viewModel.setCustomer(cus);
            if (cus != null && cus.getId() != null) {
                CustomerDistributorDao dao = new CustomerDistributorDao(context);
                List<DistributorDTO> list = dao.getByCustomerId(cus);
                if (list != null && list.size() == 1) {
                    viewModel.setDistributor(list.get(0));
                    binding.setLoading(true);
                }
            }
        }

    }

    /**
     * This mapping alone decides which view starts which action, so it must change whenever the
     * layout's view ids change.
     */
    private void setListeners() {
        binding.ivAdd.setOnClickListener(this::onProductClick);
        binding.btnSave.setOnClickListener(this::onSubmitClick);
        binding.ivClear.setOnClickListener(this::onDateClick);
        binding.ivRemove.setOnClickListener(this::onCameraClick);
        binding.ivProduct.setOnClickListener(this::onGalleryClick);
        binding.ivCamera.setOnClickListener(this::onDistributorClick);
        binding.ivPhoto.setOnClickListener(this::onCustomerClick);
        binding.ivScan.setOnClickListener(this::onClearCustomerClick);
        binding.ivCalendar.setOnClickListener(this::onClearDistributorClick);
        binding.ivSearch.setOnClickListener(this::onImageViewClick);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model must exist before the steps below, since each of them reads or writes it;
        // binding was already set in onCreateView.
        viewModel = new ViewModelProvider(this).get(AlviRoAddViewModel.class);
        binding.setViewModel(viewModel);
        // The view model outlives a recreated view, so each run of this method replaces the GUID
        // stored earlier.
        viewModel.setGuid(UUID.randomUUID().toString());
        loadArguments();
        fetchDataIfNeeded();
        bindReasons();
        setListeners();
        // Fills the spinner at once from the current list value; later changes arrive through the
        // observer bound just above.
        refreshReasons();
        initImageHelper();
    }

    private void initImageHelper() {
        imageHelper = new PhotoManager(context, this, imageListener);
    }

    private void fetchDataIfNeeded() {
        // Reasons are fetched from the server only when the view model allows the reason view; the
        // result arrives in onResult.
        if (viewModel.isReasonViewAllowed()) {
            fetchData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 7001 to 7003 come from the product, distributor and customer pickers started in
        // this class; 901 and 902 are handed to the image helper.
        if (requestCode == 7001) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    ProductDTO product = (ProductDTO) bundle.getSerializable("PRODUCT_DETAILS_KEY");
                    if (product != null) {
                        // The product is not added here; the quantity dialog adds it once the user
                        // confirms.
                        showQuantityDialog(product);
                    }
                }
            }
        } else if (requestCode == 901) {
            // For 901 only the result code is checked; the helper loads the image itself rather
            // than reading it from the returned intent.
            if (resultCode == RESULT_OK) {
                if (imageHelper != null) {
                    imageHelper.loadStoredImage();
                }
            }
        } else if (requestCode == 902) {
            if (resultCode == RESULT_OK && data != null) {
                if (imageHelper != null) {
                    imageHelper.handleGalleryResult(data);
                }
            }
        } else if (requestCode == 7002) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    DistributorDTO distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    // The distributor is replaced even when the extra is missing, and in that case
                    // it becomes null.
                    viewModel.setDistributor(distributor);
                }
            }
        } else if (requestCode == 7003) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    CustomerDTO customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                    // As with the distributor, a missing extra sets the customer to null.
                    viewModel.setCustomer(customer);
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = AlviRoAddFragmentBinding.inflate(inflater, container, false);
        // Lets data-bound views observe the view model's LiveData.
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            // requireNonNull makes a missing action bar fail here, so the host must be an
            // AppCompatActivity that has one.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    private void onProductClick(View v) {
        openProductList();
    }

    private void onSubmitClick(View v) {
        validateThenUpload();
    }

    private void onDateClick(View v) {
        showDatePicker();
    }

    private void onCameraClick(View v) {
        openCamera();
    }

    private void onGalleryClick(View v) {
        openGallery();
    }

    private void onDistributorClick(View v) {
        openDistributorList();
    }

    private void onCustomerClick(View v) {
        openCustomerList();
    }

    private void onClearCustomerClick(View v) {
        clearCustomer();
    }

    private void onClearDistributorClick(View v) {
        clearDistributor();
    }

    private void onImageViewClick(View v) {
        // The stored photo file opens only after a photo has been taken or picked.
        if (viewModel.getImage() != null) {
            ImageViewerLauncher.openImageFile(context, viewModel.getImage().getPath());
        }
    }

    private boolean onProductLongClick(int position, View v) {
        confirmRemoveProduct(position);
        // Returning true consumes the long press, so no normal click follows.
        return true;
    }

    private void removeProduct(int position, DialogInterface dialog, int which) {
        // The position matches the list because rows are rebuilt after every change; the rebuild
        // right after removal re-indexes the remaining rows.
        viewModel.getItems().remove(position);
        refreshProductViews();
    }

    private void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Starts from the current time and replaces only year, month and day, so the stored date
        // keeps the time of day it was picked. The month is zero-based in both the picker and
        // Calendar.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, day);
        viewModel.setReturnDate(c);
    }

    private void onQuantityConfirmed(ProductDTO productDTO, EditText editText, DialogInterface dialog, int which) {
        String quantityString = editText.getText().toString();
        // Empty or invalid text adds one unit, the default of parseQuantity.
        int quantity = parseQuantity(quantityString);
        addProduct(productDTO, quantity);
    }

    private void onReasonsChanged(List<ReturnReasonDTO> returnReasons) {
        populateReasonSpinner();
    }

    private void onUploadResult(ResultEvent event) {
        try {
            // An error payload is turned into an exception so it falls into the catch below, which
            // only logs it, and the return is then not submitted. A Long payload is the uploaded
            // image id, stored before the submit.
            if (event.getData() instanceof ErrorInfo) {
                throw new Exception();
            } else if (event.getData() instanceof Long) {
                Long imageId = (Long) event.getData();
                viewModel.setImageId(imageId);
                submitReturn();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void refreshProductViews() {
        // A null list leaves the existing rows in place; an empty list clears them.
        if (viewModel.getItems() == null) {
            return;
        }
        binding.layoutSummary.removeAllViews();
        if (AppUtils.isNotEmpty(viewModel.getItems())) {
            for (int i = 0; i < viewModel.getItems().size(); i++) {
                // This local binding hides the field, so the container below is reached through
                // this.binding.
                ReturnItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.retailer_return_add_product_item, null, false);
                // The index is copied into an effectively final variable so the listeners below
                // capture this row's position.
                int position = i;
                AlviRoAddRequest.ItemDto item = viewModel.getItems().get(position);
                binding.setItem(item);
                binding.mEditQuantity.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int quantity) {
                        Integer value = null;
                        double val = 0;
                        // Blank text leaves the stored item unchanged but shows an amount of 0.
                        // Otherwise the new quantity and its value are written back into the list;
                        // e.g. 4 at 12.5 gives 50.0.
                        if (s != null && AppUtils.hasNonEmptyText(s.toString())) {
                            value = parseQuantity(s.toString());
                        }
                        if (value != null) {
                            val = value * item.getProductPrice();
                            viewModel.getItems().get(position).setQuantity(value);
                            viewModel.getItems().get(position).setValue(val);
                        }
                        binding.setAmount(val);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                // Long-pressing a row asks for confirmation, then removes that item.
                binding.mLayout.setOnLongClickListener((v) -> onProductLongClick(position, v));
                this.binding.layoutSummary.addView(binding.getRoot());
            }
        }
    }

    private void populateReasonSpinner() {
        // Inserts a null placeholder at index 0 of the list held by the view model, unless the
        // first entry is already null, so repeated calls add only one. A null list gets no
        // placeholder and yields an empty spinner.
        List<ReturnReasonDTO> reasons = viewModel.getReasonList().getValue();
        if ((AppUtils.isEmpty(reasons) || reasons.get(0) != null) && reasons != null) {
            reasons.add(0, null);
        }
        List<String> spnLst = new ArrayList<>();
        if (AppUtils.isNotEmpty(reasons)) {
            for (ReturnReasonDTO reason : reasons) {
                // The placeholder shows the "select" text from resources; real entries show their
                // reason text.
                spnLst.add(reason == null ? getResources().getString(R.string.return_reason_select) : reason.getReason());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, spnLst);
        binding.spnReason.setAdapter(adapter);
        binding.spnReason.setSelection(0);
        binding.spnReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A spinner index maps straight to the same index in reasons, which is why the
                // placeholder sits at index 0 in both lists.
                ReturnReasonDTO reason = reasons.get(i);
                viewModel.setReturnReason(reason);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void refreshReasons() {
        populateReasonSpinner();
    }

    private void confirmRemoveProduct(int position) {
        // The product name goes into the warning text, with a blank name replaced by a resource
        // string; removal happens only on the positive answer.
        String productName = viewModel.getItems().get(position).getProductName();
        UiHelper.showYesNoMessageDialog(context, R.string.dialog_title_warning,
                String.format(getResources().getString(R.string.order_add_product_delete_message),
                        UiHelper.blankToResourceString(context, productName)), (d, w) -> removeProduct(position, d, w), null);
    }

    private void submitReturn() {
        // The task reports back to onResult under AlviRoAddTask.taskId.
        AlviRoAddTask task = new AlviRoAddTask(context, this);
        AlviRoAddRequest dto = viewModel.buildAddRequest();
        task.submitAdd(dto);
    }

    private void fetchData() {
        // The presenter reports back to onResult under ReturnReasonPresenter.requestCode.
        ReturnReasonPresenter presenter = new ReturnReasonPresenter(context, this);
        presenter.loadReturnReasons(false);
    }

    private void showDatePicker() {
        Calendar c = null;
        // The dialog reopens at the date already chosen, or at today when none is set.
        if (viewModel.getReturnDate() != null) {
            c = viewModel.getReturnDate().getValue();
        }
        showDatePickerDialog(c);
    }

    private void showDatePickerDialog(Calendar c) {
        DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, year, month, day) -> onDateSet(datePicker, year, month, day);
        Calendar toBeShowed = c;
        if (c == null) {
            toBeShowed = Calendar.getInstance();
        }
        DatePickerDialog dialog = new DatePickerDialog(context, dateSetListener,
                toBeShowed.get(Calendar.YEAR),
                toBeShowed.get(Calendar.MONTH),
                toBeShowed.get(Calendar.DATE));
        // Dates after the current moment can't be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void showQuantityDialog(ProductDTO productDTO) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.order_add_product_quantity);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(20, 0, 20, 0);
        EditText editText = new EditText(context);
        // Only a numeric keyboard is offered, but the text still goes through parseQuantity.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        linearLayout.addView(editText);

        builder.setView(linearLayout);
        // The EditText is captured so its text is read when OK is pressed; cancel discards it.
        builder.setPositiveButton(R.string.action_dialog_ok, (d, w) -> onQuantityConfirmed(productDTO, editText, d, w));
        builder.setNegativeButton(R.string.action_dialog_cancel, null);

        builder.show();
    }

    private void bindReasons() {
        observeReasons(viewModel.getReasonList());
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        // Events are told apart by request id, and each branch logs its own failures and goes on.
        if (AppUtils.isIntegerEqual(ReturnReasonPresenter.requestCode, event.getRequestId())) {
            try {
                // If the payload is not a List, the cast throws and the catch below logs it.
                List<ReturnReasonDTO> returnReasons = (List<ReturnReasonDTO>) event.getData();
                viewModel.setReasonList(returnReasons);
                // populateReasonSpinner reads the list back from the view model, so the list must
                // be stored first.
                populateReasonSpinner();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), AlviRoAddTask.taskId)) {
            try {
                // An error payload is logged and no dialog appears; the success dialog needs a
                // non-null id.
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                Long id = (Long) event.getData();
                if (id != null) {
                    UiHelper.showDismissDialogForView(context, binding.getRoot(), R.string.dialog_title_success, R.string.return_add_submit_successful);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
