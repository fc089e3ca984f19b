/*
 * Lets the user create or edit a demand for the site passed in the fragment arguments. The user
 * picks products with quantities, attaches one photo per labelled slot, sets an expected date and
 * submits. On startup it sets up the view model, observers and click listeners, then asks
 * BrareZaDetailsPresenter for any existing demand. onResult stores the reply in the view model,
 * and the LiveData observers redraw the product rows and image slots from it. A picked product
 * comes back from OrderProductV2Activity through onActivityResult, goes through a quantity dialog
 * and is merged into the detail list. Submitting validates the input, uploads pending photos one
 * at a time, and after the last upload builds the DTO and calls the add or update presenter,
 * chosen by the view model's create and edit flags.
 */
package com.dalveno.generic.ui.brareZa;

import android.app.Activity;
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

import app.brareza.BrareZaAddPresenter;
import app.brareza.BrareZaDetailsPresenter;
import app.brareza.BrareZaUpdatePresenter;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.dto.BrareZaDetailDTO;
import com.dalveno.generic.dto.BrareZaImageDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.product.OrderProductV2Activity;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.support.DatePickerHelper;
import app.support.PhotoCallback;
import app.support.PhotoManager;
import app.support.ProductUtils;

import app.util.picker.FileUploadByPathTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.model.PhotoRecord;

import app.model2.Record;
import app.model2.TaggedLabelRecord;

import app.selralia.BrareZaDetailViewModel;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import app.mapper.BrareZaDocumentTypeMapper;
import app.mapper.ProjectMapper;

import app.binding.ImageActionsBinding;
import app.binding.BrareZaDetailBinding;
import app.binding.PlainBinding;
import app.binding.SubmitButtonBinding;

import app.permission.PackagingType;
import app.permission.StoragePath;

/**
 * Every presenter it creates gets this fragment as its ResultListener, so onResult tells the
 * replies apart by request id. Photo uploads report through their own lambda instead.
 */
public class BrareZaManageFragment extends Fragment implements ResultListener {

    /**
     * Set in onCreateView. Every render method writes into its includeHeader, includeActions and
     * layoutContainer views, so none of them may run before the view exists.
     */
    private SubmitButtonBinding binding;
    /**
     * Created in onActivityCreated. It holds all screen state: site, expected date, detail list,
     * loaded demand, photo slots (members) and the create and edit flags. The methods here read
     * and write it rather than keeping copies.
     */
    private BrareZaDetailViewModel viewModel;
    /**
     * Captured in onAttach and used for inflation, dialogs, presenters and upload tasks.
     */
    private Context context;
    /**
     * Built in initPhotoManager. It handles gallery and camera requests, and onActivityResult
     * passes their results back to it.
     */
    private PhotoManager photoManager;
    // Guards against the quantity text watchers re-triggering each other
    private boolean quantityUpdating = false;

    // ===================== HELPER =====================
    private void addProductToList(ProductDTO product, int quantity) {
        // Merges a picked product into the detail list. A product with no id is ignored. A product
        // already in the list (matched with ProductDTO.equals) has the new quantity added, so
        // picking 3 and then 2 gives 5. A new product gets its own row with sale quantity 0.
        if (product == null || product.getId() == null) return;

        List<BrareZaDetailDTO> demandList =
                viewModel.getDetailList().getValue();

        // A null list is replaced, so the first pick starts a fresh list.
        if (demandList == null) demandList = new ArrayList<>();

        int existingIndex = -1;
        for (int i = 0; i < demandList.size(); i++) {
            if (product.equals(demandList.get(i).getProduct())) {
                existingIndex = i;
                break;
            }
        }

        if (existingIndex == -1) {
            BrareZaDetailDTO detail = new BrareZaDetailDTO();
            detail.setProduct(product);
            detail.setQuantity((double) quantity);
            detail.setSaleQuantity(0d);
            demandList.add(detail);
        } else {
            BrareZaDetailDTO existing = demandList.get(existingIndex);
            existing.setQuantity(existing.getQuantity() + quantity);
        }

        // Hands the updated list back to the view model, whose detail-list LiveData is the one
        // renderDetailList observes.
        viewModel.setDetailList(demandList);
    }

    private int parseQuantity(String value) {
        // Falls back to 1 for null, blank or non-integer text, so confirming an empty dialog adds
        // one. For example, "4" gives 4, while "4.5" or "abc" gives 1. Integer.parseInt gets the
        // untrimmed text, so " 4" also gives 1.
        if (value == null || value.trim().length() <= 0) return 1;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 1;
    }

    // ===================== NAVIGATION =====================
    private void openProductPicker() {
        // Opens the product list in select-only mode. The picked product comes back in
        // onActivityResult under the same request code 1015, as the extra PRODUCT_DETAILS_KEY.
        Intent intent = new Intent(context, OrderProductV2Activity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, 1015);
    }

    // ===================== ACTIONS =====================
    private void submitDemand() {
        // A failed check stops here after showing a toast. Otherwise uploads run first, and
        // uploadPendingImages reaches submitBrareZa once no photo is left waiting.
        if (!validateDemand()) return;
        uploadPendingImages();
    }

    // ===================== INIT =====================
    private void loadSite() {
        // The site comes from the "site" serializable argument. With no arguments nothing is set
        // here, and fetchDemandDetails then sends whatever site value the view model holds.
        Bundle bundle = getArguments();
        if (bundle == null) return;

        Record site =
                (Record) bundle.getSerializable(
                        "site"
                );
        viewModel.setSite(site);
    }

    private void bindClickListeners() {

        // The header container opens the date picker, the actions icon opens the product picker,
        // and the submit button starts validation and upload.
        binding.includeHeader.container.setOnClickListener(this::onExpectedDateClick);
        binding.includeActions.iconView.setOnClickListener(this::onAddProductClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void loadDemandDetails() {
        fetchDemandDetails();
    }

    private void initPhotoManager() {
        // Must run after onAttach, because it uses the attached context.
        photoManager = new PhotoManager(context, this, null);
    }

    // ===================== CLICK HANDLERS =====================

    private void onExpectedDateClick(View v) {
        // Opens at the current expected date, which may be null, and writes the chosen date
        // straight back through setExpectedDate.
        DatePickerHelper.showDatePicker(
                context,
                viewModel.getExpectedDate().getValue(),
                viewModel::setExpectedDate
        );
    }

    private void onAddProductClick(View v) {
        openProductPicker();
    }

    private void onSubmitClick(View v) {
        submitDemand();
    }

    private void onPickImageClick(PhotoCallback cb, View v) {
        // One slot's callback object is shared by its gallery and camera buttons, so either source
        // fills that same slot.
        photoManager.pickImageWithCallback(cb);
    }

    private void onTakePhotoClick(PhotoCallback cb, View v) {
        photoManager.takePhotoWithCallback(cb);
    }

    private void onQuantityConfirmed(
            ProductDTO product,
            EditText input,
            DialogInterface dialog,
            int which
    ) {
        // Runs on the dialog's OK button. The typed text goes through parseQuantity, so an empty
        // field adds 1.
        String text = input.getText().toString();
        int quantity = parseQuantity(text);
        addProductToList(product, quantity);
    }

    private void onDemandLoaded(BrareZaDTO demand) {
        // Runs whenever the demand LiveData changes, including when it is set to null because no
        // demand was found. The view model fills its own state from the demand, and
        // updateSaveState sets the save state read by the image slots.
        viewModel.loadDemand(demand);
        viewModel.updateSaveState(demand);
        // Image slots are rebuilt here because their highlighted and active flags depend on the
        // save state just updated, not only on a change to the product list.
        renderImageList(viewModel.getProductList().getValue());
    }

    private void onUploadResult(
            PhotoRecord photo,
            int ix,
            ResultEvent result
    ) {
        try {
            // An ErrorInfo payload is turned into an exception so the catch block only logs it.
            // The upload chain then stops, and submitBrareZa is not reached in that submit
            // attempt.
            if (result.getData() instanceof ErrorInfo) {
                throw new Exception();
            }

            // File uploaded successfully
            photo.setId((Long) result.getData());
            // Writing the record back at its slot index keeps members aligned with the
            // product-list entries that submitBrareZa pairs with them by index.
            viewModel.setMember(photo, ix);

            // Continue uploading remaining files
            uploadPendingImages();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renderDetailList(
            List<BrareZaDetailDTO> list
    ) {
        // Rebuilds every row on each detail-list change. The container is cleared, a title row is
        // added, and each non-null item gets a fresh row with its own three text watchers.
        binding.includeActions.container.removeAllViews();

        PlainBinding headerBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.demand_add_list_title,
                        null,
                        false
                );

        binding.includeActions.container.addView(headerBinding.getRoot());

        // A null or empty list leaves only the title row.
        if (!AppUtils.isNotEmpty(list))
            return;

        // ix starts at 1 and also advances for null items, so the item at the last list position
        // (ix == size) is the one whose divider is hidden.
        int size = list.size();
        int ix = 1;

        for (BrareZaDetailDTO item : list) {

            if (item == null) {
                ix++;
                continue;
            }

            // Inflate detail row binding
            BrareZaDetailBinding rowBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.demand_add_list_item,
                            null,
                            false
                    );

            // An item without a product still gets a row, bound data and watchers, but its fields
            // are not pre-filled.
            if (item.getProduct() != null) {

                // Hide divider on the last row
                if (ix == size)
                    rowBinding.divider.setVisibility(View.GONE);

                // Read order quantity type
                String quantity =
                        ProductUtils.getOrderQuantityType(
                                item.getProduct(),
                                true,
                                false
                        );

                // The product's order quantity type chooses the editable field: etRate holds
                // units, etQuantity packs and etDiscount volume. For pack and volume the other two
                // fields are filled and locked. For unit they are filled and the llDetailRow and
                // llTotalRow layouts are hidden.
                if (quantity != null) {

                    // Unit-based quantity
                    if (AppUtils.equalsIgnoreCase(
                            quantity,
                            PackagingType.UNIT.getName()
                    )) {

                        // Example with pack size 12 and unit volume 0.5: 24 units shows 2 packs
                        // and a volume of 12.
                        rowBinding.etRate.setText(
                                UiHelper.formatDoubleText(
                                        context,
                                        item.getQuantity()
                                )
                        );

                        setQuantities(
                                null,
                                rowBinding.etQuantity,
                                rowBinding.etDiscount,
                                item.getQuantity(),
                                item.getQuantity()
                                        / item.getProduct().getPackSize(),
                                item.getQuantity()
                                        * item.getProduct().getUnitVolume()
                        );

                        rowBinding.etRate.setInputType(
                                InputType.TYPE_CLASS_NUMBER
                        );

                        // INVISIBLE hides the two layouts but keeps their space in the row.
                        rowBinding.llDetailRow.setVisibility(View.INVISIBLE);
                        rowBinding.llTotalRow.setVisibility(View.INVISIBLE);

                    }
                    // Pack-based quantity
                    else if (AppUtils.equalsIgnoreCase(
                            quantity,
                            PackagingType.PACK.getName()
                    )) {

                        // With pack size 12 and unit volume 0.5, 3 packs shows 36 units and a
                        // volume of 18.
                        rowBinding.etQuantity.setText(
                                UiHelper.formatDoubleText(
                                        context,
                                        item.getQuantity()
                                )
                        );

                        rowBinding.etQuantity.setInputType(
                                InputType.TYPE_CLASS_NUMBER
                        );

                        setQuantities(
                                rowBinding.etRate,
                                null,
                                rowBinding.etDiscount,
                                item.getQuantity()
                                        * item.getProduct().getPackSize(),
                                item.getQuantity(),
                                item.getQuantity()
                                        * item.getProduct().getPackSize()
                                        * item.getProduct().getUnitVolume()
                        );

                        lockFields(
                                rowBinding.etRate,
                                rowBinding.etDiscount
                        );

                        // Volume-based quantity
                    } else if (AppUtils.equalsIgnoreCase(
                            quantity,
                            PackagingType.VOLUME.getName()
                    )) {

                        // With unit volume 0.5 and pack size 12, a volume of 6 shows 12 units and
                        // 1 pack.
                        rowBinding.etDiscount.setText(
                                UiHelper.formatDoubleText(
                                        context,
                                        item.getQuantity()
                                )
                        );

                        rowBinding.etDiscount.setInputType(
                                InputType.TYPE_CLASS_NUMBER
                        );

                        setQuantities(
                                rowBinding.etRate,
                                rowBinding.etQuantity,
                                null,
                                item.getQuantity()
                                        / item.getProduct().getUnitVolume(),
                                item.getQuantity()
                                        / (item.getProduct().getUnitVolume()
                                        * item.getProduct().getPackSize()),
                                item.getQuantity()
                        );

                        lockFields(
                                rowBinding.etRate,
                                rowBinding.etQuantity
                        );
                    }
                }
            }

            // Reset before this row's watchers are attached, so the guard starts open. The setText
            // calls above ran before any watcher existed, so they triggered none.
            quantityUpdating = false;

            // Recomputes packs and volume from typed units and stores the units on the item. The
            // parsed value is clamped to 1..100000, so 0 becomes 1 and 250000 becomes 100000. The
            // clamped value is not written back into this field.
            rowBinding.etRate.addTextChangedListener(
                    new TextWatcher() {

                        @Override
                        public void beforeTextChanged(
                                CharSequence s,
                                int i,
                                int i1,
                                int i2
                        ) {}

                        @Override
                        public void onTextChanged(
                                CharSequence s,
                                int i,
                                int i1,
                                int i2
                        ) {}

                        @Override
                        public void afterTextChanged(Editable s) {

                            try {
                                // An emptied field is ignored, so the item keeps its previous
                                // quantity.
                                if (s == null || s.length() == 0)
                                    return;

                                double qty = 100000d;

                                String text = s.toString();

                                if (AppUtils.hasText(text)) {
                                    // Text that Double.parseDouble rejects throws here. The catch
                                    // logs it, and the item keeps its quantity.
                                    qty = Double.parseDouble(text);

                                    if (qty < 1)
                                        qty = 1d;

                                    if (qty > 100000)
                                        qty = 100000d;
                                } else {
                                    qty = 1d;
                                }

                                // The row's other two watchers fire while setQuantities writes
                                // their fields. The shared flag makes them return before
                                // recomputing, so writes do not bounce between fields.
                                if (quantityUpdating)
                                    return;

                                quantityUpdating = true;

                                setQuantities(
                                        null,
                                        rowBinding.etQuantity,
                                        rowBinding.etDiscount,
                                        qty,
                                        qty / item.getProduct().getPackSize(),
                                        qty * item.getProduct().getUnitVolume()
                                );

                                quantityUpdating = false;

                                // The item is the same object held in the view model's detail
                                // list, so submitBrareZa later sends this value.
                                item.setQuantity(qty);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
            );

            // Mirrors the units watcher for packs. With pack size 12 and unit volume 0.5, 2 packs
            // writes 24 units and a volume of 12.
            rowBinding.etQuantity.addTextChangedListener(
                    new TextWatcher() {

                        @Override
                        public void beforeTextChanged(
                                CharSequence s,
                                int i,
                                int i1,
                                int i2
                        ) {}

                        @Override
                        public void onTextChanged(
                                CharSequence s,
                                int i,
                                int i1,
                                int i2
                        ) {}

                        @Override
                        public void afterTextChanged(Editable s) {

                            try {

                                if (s == null || s.length() == 0)
                                    return;

                                double qty = 100000d;

                                String text = s.toString();

                                if (AppUtils.hasText(text)) {
                                    qty = Double.parseDouble(text);

                                    if (qty < 1)
                                        qty = 1d;

                                    if (qty > 100000)
                                        qty = 100000d;
                                } else {
                                    qty = 1d;
                                }

                                if (quantityUpdating)
                                    return;

                                quantityUpdating = true;

                                setQuantities(
                                        rowBinding.etRate,
                                        null,
                                        rowBinding.etDiscount,
                                        qty
                                                * item.getProduct().getPackSize(),
                                        qty,
                                        qty
                                                * item.getProduct().getPackSize()
                                                * item.getProduct().getUnitVolume()
                                );

                                quantityUpdating = false;

                                item.setQuantity(qty);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
            );

            // Mirrors the units watcher for volume. With unit volume 0.5 and pack size 12, a
            // volume of 3 writes 6 units and 0.5 packs.
            rowBinding.etDiscount.addTextChangedListener(
                    new TextWatcher() {

                        @Override
                        public void beforeTextChanged(
                                CharSequence s,
                                int i,
                                int i1,
                                int i2
                        ) {}

                        @Override
                        public void onTextChanged(
                                CharSequence s,
                                int i,
                                int i1,
                                int i2
                        ) {}

                        @Override
                        public void afterTextChanged(Editable s) {

                            try {

                                if (s == null || s.length() == 0)
                                    return;

                                double qty = 100000d;

                                String text = s.toString();

                                if (AppUtils.hasText(text)) {
                                    qty = Double.parseDouble(text);

                                    if (qty < 1)
                                        qty = 1d;

                                    if (qty > 100000)
                                        qty = 100000d;
                                } else {
                                    qty = 1d;
                                }

                                if (quantityUpdating)
                                    return;

                                quantityUpdating = true;

                                setQuantities(
                                        rowBinding.etRate,
                                        rowBinding.etQuantity,
                                        null,
                                        qty
                                                / item.getProduct().getUnitVolume(),
                                        qty
                                                / (item.getProduct().getUnitVolume()
                                                * item.getProduct().getPackSize()),
                                        qty
                                );

                                quantityUpdating = false;

                                item.setQuantity(qty);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
            );

            // Attach data
            rowBinding.setBrareZaDetail(item);

            binding.includeActions.container.addView(
                    rowBinding.getRoot()
            );

            ix++;
        }
    }

    private void renderImageList(
            List<TaggedLabelRecord> list
    ) {
        // Rebuilds one image slot per product-list entry. resetMembers sizes the view model's
        // photo slots to the list, so slot i pairs with entry i here and in submitBrareZa.
        binding.layoutContainer.removeAllViews();

        // For an empty list the container is left empty and members are not reset.
        if (AppUtils.isNotEmpty(list)) {

            viewModel.resetMembers(list.size());

            for (int i = 0; i < list.size(); i++) {

                TaggedLabelRecord item = list.get(i);
                // A null entry gets no view, but its member slot still exists, which keeps the
                // indices aligned.
                if (item == null)
                    continue;

                ImageActionsBinding imageBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.image_add_layout,
                                binding.layoutContainer,
                                false
                        );

                imageBinding.setHint(item.getLabel());

                // Both the highlighted and active flags follow the view model's save-enabled
                // value.
                imageBinding.setHighlighted(
                        AppUtils.isTrue(
                                viewModel.getSaveEnabled().getValue()
                        )
                );

                imageBinding.setActive(
                        AppUtils.isTrue(
                                viewModel.getSaveEnabled().getValue()
                        )
                );

                // Looks for a saved image whose document type id equals this entry's owner id. If
                // several match, the last one in the list wins.
                String imageName = null;

                List<BrareZaImageDTO> imgList =
                        viewModel.getImageList();

                if (AppUtils.isNotEmpty(imgList)) {
                    for (BrareZaImageDTO image : imgList) {
                        if (image == null)
                            continue;
                        BaseEntityDTO docType =
                                image.getDocumentType();

                        if (docType == null)
                            continue;

                        if (AppUtils.isLongEqual(
                                item.getOwnerId(),
                                docType.getId()
                        )) {
                            imageName = image.getImage();
                        }
                    }
                }

                // A saved image is loaded from its normalized text, with an error drawable shown
                // if loading fails.
                if (imageName != null) {
                    Picasso
                            .get()
                            .load(AppUtils.normalizeText(imageName))
                            .error(R.drawable.baseline_sync_problem_24)
                            .into(imageBinding.primaryIcon);
                }

                // Captured so the callback writes its photo into this slot's index.
                final int ix = i;

                // Passed to PhotoManager for both buttons. The record it builds keeps the bitmap,
                // name and stored path but no id, which marks it for upload in
                // uploadPendingImages.
                PhotoCallback photoCallback = new PhotoCallback() {

                    @Override
                    public void onImageEncoded(
                            String name,
                            String path,
                            String encoded
                    ) {
                        try {

                            if (photoManager == null)
                                return;

                            // The bitmap is read from the manager rather than from the callback's
                            // arguments. If it is null, nothing is stored and the icon is
                            // unchanged.
                            Bitmap file =
                                    photoManager.getBitmap();

                            if (file != null) {

                                PhotoRecord photo = new PhotoRecord();
                                photo.setImage(file);
                                photo.setTitle(name);
                                photo.setPath(
                                        photoManager.getStoredImagePath()
                                );

                                viewModel.setMember(
                                        photo,
                                        ix
                                );

                                imageBinding.primaryIcon.setImageBitmap(file);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBitmapReady(Bitmap bitmap) {

                    }
                };

                // secondaryIcon picks from the gallery and tertiaryIcon takes a photo, both with
                // this slot's callback.
                imageBinding.secondaryIcon.setOnClickListener(
                        v -> onPickImageClick(photoCallback, v)
                );

                imageBinding.tertiaryIcon.setOnClickListener(
                        v -> onTakePhotoClick(photoCallback, v)
                );

                binding.layoutContainer.addView(
                        imageBinding.getRoot()
                );
            }
        }
    }

    // ===================== QUANTITY DIALOG =====================
    private void showQuantityDialog(ProductDTO product) {
        // Asks for a whole-number quantity for the picked product, titled with the product's order
        // quantity display. Cancel discards the pick.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(
                UiHelper.blankToResourceString(
                        context,
                        ProductUtils.getOrderQuantityDisplay(product, true, false)
                )
        );

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes raw pixels, not dp.
        container.setPadding(20, 0, 20, 0);

        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        container.addView(input);
        builder.setView(container);

        builder.setPositiveButton(
                R.string.action_dialog_ok,
                (dialog, which) -> onQuantityConfirmed(product, input, dialog, which)
        );

        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        builder.show();
    }

    // ===================== SUBMIT API =====================
    private void submitBrareZa() {

        // Builds a new DTO instead of changing the loaded demand. Only the id is carried over, so
        // an existing demand keeps its identity and a new one is sent without an id.
        BrareZaDTO demand = new BrareZaDTO();

        BrareZaDTO oldDemand = viewModel.getDemand().getValue();

        if (oldDemand != null) demand.setId(oldDemand.getId());
        // The project comes from the site set in loadSite, and the expected date is sent as an ISO
        // date string.
        demand.setProject(
                ProjectMapper.toDto(viewModel.getSite().getValue())
        );

        demand.setExpectedDate(
                DateUtils.formatIsoDate(viewModel.getExpectedDate().getValue())
        );

        List<BrareZaDetailDTO> list =
                viewModel.getDetailList().getValue();

        if (AppUtils.isNotEmpty(list)) {

            for (BrareZaDetailDTO detail : list) {
                if (detail == null)
                    continue;

                // Copies quantity and sale quantity into the fields that match the product's
                // distributor order quantity type. For example, a VOLUME product with quantity 6
                // gets demandInVolume 6. A product with another type or no type gets none of these
                // fields set.
                String type = null;
                ProductDTO product = detail.getProduct();
                if (product != null) {
                    type = product.getDistributorOrderQuantity();
                }

                if (AppUtils.equalsIgnoreCase(type,
                        PackagingType.VOLUME.getName())) {
                    detail.setDemandInVolume(detail.getQuantity());
                    detail.setSaleInVolume(detail.getSaleQuantity());
                } else if (AppUtils.equalsIgnoreCase(type,
                        PackagingType.UNIT.getName())) {
                    detail.setDemandInUnit(detail.getQuantity());
                    detail.setSaleInUnit(detail.getSaleQuantity());
                } else if (AppUtils.equalsIgnoreCase(type,
                        PackagingType.PACK.getName())) {
                    detail.setDemandInPack(detail.getQuantity());
                    detail.setSaleInPack(detail.getSaleQuantity());
                }
            }
        }

        // Sends the same detail objects the row watchers update, so the latest typed quantities
        // are included.
        demand.setDetailList(list);

        List<PhotoRecord> members =
                viewModel.getMembers();

        // Each filled slot i becomes an image DTO. Its image field is the uploaded id as text, and
        // its document type comes from product-list entry i. An exception while building one, such
        // as from a missing id, skips only that slot.
        if (AppUtils.isNotEmpty(members)) {
            List<BrareZaImageDTO> imageList = new ArrayList<>();
            for (int i = 0; i < members.size(); i++) {
                PhotoRecord photoRecord =
                        members.get(i);
                // Skip empty image slots
                if (photoRecord == null)
                    continue;
                try {
                    BrareZaImageDTO dto = new BrareZaImageDTO();
                    dto.setImage(Long.toString(photoRecord.getId()));
                    TaggedLabelRecord data = viewModel.getProductList().getValue().get(i);
                    dto.setDocumentType(BrareZaDocumentTypeMapper.toDto(data));
                    imageList.add(dto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            demand.setImageList(imageList);
        }

        // Create takes priority over edit. With neither flag set, nothing is sent.
        if (viewModel.getCreateEnabled()) {
            new BrareZaAddPresenter(
                    context,
                    this
            ).addBrareZa(demand);
        } else if (viewModel.getEditEnabled()) {
            new BrareZaUpdatePresenter(
                    context,
                    this
            ).updateBrareZa(demand);
        }
    }

    // ===================== DETAILS API =====================
    private void fetchDemandDetails() {
        // Sent with the current site. The reply arrives in onResult under
        // BrareZaDetailsPresenter.requestCode.
        new BrareZaDetailsPresenter(context, this)
                .loadBrareZa(viewModel.getSite().getValue());
    }

    private void lockFields(EditText et1, EditText et2) {
        // Removing the background and disabling the field leaves the value readable but not
        // editable.
        et1.setBackground(null);
        et1.setEnabled(false);
        et2.setBackground(null);
        et2.setEnabled(false);
    }

    // ===================== VIEWMODEL OBSERVERS =====================
    private void observeViewModel() {
        // Registered against the view lifecycle, so the redraws stop when the view is destroyed.
        observeImageList(viewModel.getProductList());
        observeDetailList(viewModel.getDetailList());
        observeDemand(viewModel.getDemand());
    }

    private void observeDetailList(
            LiveData<List<BrareZaDetailDTO>> liveData
    ) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::renderDetailList
        );
    }

    private void observeDemand(
            LiveData<BrareZaDTO> liveData
    ) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onDemandLoaded
        );
    }

    private void observeImageList(
            LiveData<List<TaggedLabelRecord>> liveData
    ) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::renderImageList
        );
    }

    // ===================== HELPER =====================
    private void setQuantities(
            EditText cost,
            EditText qty,
            EditText split,
            Double costVal,
            Double qtyVal,
            Double splitVal
    ) {
        // A null EditText marks the field being edited and is skipped, so a watcher never
        // overwrites the text the user is typing.
        if (cost != null) {
            cost.setText(
                    UiHelper.formatDoubleText(
                            context,
                            costVal
                    )
            );
        }

        if (qty != null) {
            qty.setText(
                    UiHelper.formatDoubleText(
                            context,
                            qtyVal
                    )
            );
        }
        if (split != null) {
            split.setText(
                    UiHelper.formatDoubleText(
                            context,
                            splitVal
                    )
            );
        }
    }

    private void uploadPendingImages() {
        // Finds the first slot with a local path and no server id, then uploads it compressed to
        // the PROJECT_DEMAND storage path. When no such slot remains, the demand is submitted.
        List<PhotoRecord> list =
                viewModel.getMembers();

        if (AppUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                PhotoRecord file =
                        list.get(i);
                // Empty slots, photos that already have an id, and records without a path are all
                // skipped.
                if (file == null)
                    continue;
                if (file.getId() != null)
                    continue;
                if (AppUtils.isBlankText(file.getPath()))
                    continue;
                final PhotoRecord data = file;
                final int ix = i;
                FileUploadByPathTask task = new FileUploadByPathTask(
                        context,
                        result -> onUploadResult(data, ix, result));
                task.setCompress(true)
                        .setFilePath(StoragePath.PROJECT_DEMAND)
                        .setMaxSize(150, 10)
                        .uploadFile(file.getPath());
                // Only one upload runs at a time. onUploadResult calls this method again after
                // each success, and submitBrareZa runs only once no slot is left without an
                // id.
                return;
            }
        }
        // Reached directly when no photo is waiting, or when the callback of the last upload calls
        // this method and finds nothing left.
        submitBrareZa();
    }

    private boolean validateDemand() {

        // Checks in order for an expected date, a non-empty detail list, and a quantity on each
        // row that has a product. The first failure shows a toast and blocks the submit.
        if (viewModel
                .getExpectedDate()
                .getValue() == null) {

            UiHelper.showLongToastRes(
                    context,
                    R.string.validation_demand_expected_date
            );

            return false;
        }

        List<BrareZaDetailDTO> list =
                viewModel.getDetailList().getValue();

        if (AppUtils.isEmpty(list)) {

            UiHelper.showLongToastRes(
                    context,
                    R.string.validation_demand_list
            );

            return false;
        }

        if (AppUtils.isNotEmpty(list)) {
            for (BrareZaDetailDTO item : list) {
                if (item == null)
                    continue;

                if (item.getProduct() == null)
                    continue;

                // A missing quantity fails with the list message formatted with the product name.
                // Rows without a product are not checked.
                if (item.getQuantity() == null) {
                    UiHelper.showLongToast(
                            context,
                            UiHelper
                                    .formatResourceWithRef(
                                            context,
                                            R.string.validation_demand_list,
                                            item.getProduct().getName()

                                    ));

                    return false;
                }
            }
        }
        return true;
    }

    // ===================== CALLBACK =====================
    @Override
    public void onResult(ResultEvent result) {
        // Dispatches by request id. Add and update replies show a success dialog unless they carry
        // an ErrorInfo, which is only logged. Details replies set the demand.
        if (result == null) return;

        if (AppUtils.isIntegerEqual(
                result.getRequestId(),
                BrareZaAddPresenter.requestCode
        ) ||

                AppUtils.isIntegerEqual(
                        result.getRequestId(),
                        BrareZaUpdatePresenter.requestCode
                )) {

            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                UiHelper.showDismissDialogForView(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.submit_successful
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(
                result.getRequestId(),
                BrareZaDetailsPresenter.requestCode
        )) {

            try {
                // An ErrorInfo reply leaves the demand untouched. Any other non-demand reply sets
                // it to null.
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    BrareZaDTO demand =
                            null;
                    // Any data that is not a BrareZaDTO shows a message, and the demand is
                    // still set to null below.
                    if (result.getData() instanceof BrareZaDTO) {
                        demand =
                                (BrareZaDTO) result.getData();
                    } else {
                        UiHelper.showOkDialog(
                                context,
                                R.string.dialog_title_message,
                                R.string.no_project_demand
                        );
                    }

                    // onDemandLoaded is the observer of the view model's demand LiveData,
                    // registered in observeDemand.
                    viewModel.setDemand(demand);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ===================== LIFECYCLE =====================
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model must exist before the binding and observers use it. The site must be
        // loaded before fetchDemandDetails reads it, and the photo manager needs the context set
        // in onAttach.
        viewModel = new ViewModelProvider(this)
                .get(BrareZaDetailViewModel.class);
        binding.setSalesPerson(viewModel);
        loadSite();
        initPhotoManager();
        bindClickListeners();
        observeViewModel();
        loadDemandDetails();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Product picker result
        if (requestCode == 1015) {

            // Only a successful result whose extras hold a product opens the quantity dialog, so a
            // cancelled pick adds nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();

                if (bundle != null) {
                    ProductDTO product =
                            (ProductDTO) bundle.getSerializable(
                                    "PRODUCT_DETAILS_KEY"
                            );

                    if (product != null) {
                        showQuantityDialog(product);
                    }
                }
            }

        }

        // Camera capture result
        else if (requestCode == 901) {

            // Handed to the photo manager that initPhotoManager created with this fragment, and
            // only on success.
            if (resultCode == Activity.RESULT_OK) {

                if (photoManager != null) {
                    photoManager.loadStoredImage();
                }
            }

        }

        // Gallery pick result
        else if (requestCode == 902) {

            if (resultCode == Activity.RESULT_OK) {

                if (photoManager != null) {

                    if (data != null) {

                        // Gallery data reaches the manager only when the result intent is present.
                        photoManager.handleGalleryResult(data);
                    }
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onActivityCreated, which binds the view model and attaches
        // listeners to its views.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.project_demand_manage_fragment,
                container,
                false
        );
        // Lets the layout's LiveData bindings update with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Replaces the up arrow with a back icon. requireNonNull throws if the activity has no
            // support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Hides the host's bottom navigation every time the screen resumes. The host activity must
        // be a HomeActivity for the cast.
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }
}
