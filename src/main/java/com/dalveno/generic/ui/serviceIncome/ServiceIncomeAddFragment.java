/*
 * Records a service income entry for one distributor: a collection date, two whole-number amounts
 * and a photo. A fragment-scoped FilterViewModel holds the form state: the date, the query and
 * label set from the photo (the label is used as the image file path) and selectedId, which is the
 * id returned by an image upload. Saving runs validateInputs, then uploadImage, then
 * FileUploadByPathTask, then onImageUploaded, then submitIncome, then NewIncomeTask, and finally
 * onResult. On success, onResult sets submitting on the activity-scoped IncomeListViewModel and
 * shows a success dialog. Photo capture goes through PhotoManager, whose activity results are
 * passed on in onActivityResult and reported back through photoCallback.
 */
package com.dalveno.generic.ui.serviceIncome;

import app.income.NewIncomeTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.income2.FilterViewModel;
import app.income2.IncomeListViewModel;

import app.binding.ServiceIncomeAddFragmentBinding;

import com.dalveno.generic.dto.microservice.NewIncomeRequestDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import app.support.DatePickerHelper;
import app.support.ImageViewerLauncher;
import app.support.PhotoCallback;
import app.support.PhotoManager;

import java.util.Calendar;
import java.util.Objects;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.model.PhotoRecord;

import app.util.picker.FileUploadByPathTask;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import app.permission.StoragePath;

public class ServiceIncomeAddFragment extends Fragment implements ResultListener {
    private ServiceIncomeAddFragmentBinding binding;
    private Context context;
    private Long distributorId;
    private FilterViewModel filterViewModel;
    private IncomeListViewModel incomeViewModel;
    private PhotoManager photoManager;
    /**
     * Receives PhotoManager's results. onImageEncoded records the image only when the manager
     * holds a bitmap. onBitmapReady shows a preview in icon1.
     */
    PhotoCallback photoCallback = new PhotoCallback() {
        @Override
        public void onImageEncoded(String query, String photoId, String label) {
            try {
                if (photoManager != null) {
                    Bitmap bitmap = photoManager.getBitmap();
                    if (bitmap != null) {
                        PhotoRecord photoRecord = new PhotoRecord();
                        photoRecord.setImage(bitmap);
                        photoRecord.setTitle(query);
                        photoRecord.setPath(photoManager.getStoredImagePath());
                        filterViewModel.setQuery(query);
                        filterViewModel.setLabel(label);
                        // Clearing the stored id makes uploadImage upload this new image instead
                        // of reusing the id from an earlier upload.
                        filterViewModel.setSelectedId(null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBitmapReady(Bitmap mBitmap) {
            binding.icon1.setImageBitmap(mBitmap);
        }
    };

    /**
     * Replaces any earlier PhotoManager, so onActivityResult always forwards to the latest
     * capture.
     */
    private void takePhoto() {
        photoManager = new PhotoManager(context, this, photoCallback);
        photoManager.takePhoto();
    }

    /**
     * Does nothing unless the label holds text. That text is opened as an image file path.
     */
    private void openImage() {
        if (filterViewModel.getLabel() != null && AppUtils.hasText(filterViewModel.getLabel().getValue())) {
            ImageViewerLauncher.openImageFile(context, filterViewModel.getLabel().getValue());
        }
    }

    /**
     * Empties the query and label, which the image check in validateInputs reads, and puts back
     * the placeholder drawable.
     */
    private void clearImage() {
        filterViewModel.setQuery(null);
        filterViewModel.setLabel(null);
        binding.icon1.setImageResource(R.drawable.baseline_image_24);
    }

    /**
     * Nothing is uploaded or sent unless every check passes.
     */
    private void attemptSave() {
        if (!validateInputs()) return;
        uploadImage();
    }

    /**
     * The id becomes -1 when the key is missing. It stays null when there are no arguments at all.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            distributorId = arguments.getLong("DISTRIBUTOR_DETAILS_KEY", -1);
        }
    }

    /**
     * Each text watcher clears the error that validateInputs put on its field as soon as the user
     * edits that field.
     */
    private void setupListeners() {
        binding.formLayout.setOnClickListener(this::onDateClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);
        binding.icon2.setOnClickListener(this::onPhotoClick);
        binding.icon3.setOnClickListener(this::onClearClick);
        binding.icon1.setOnClickListener(this::onImageClick);
        binding.firstField.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                binding.inputLayout1.setError(null);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        binding.secondField.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                binding.inputLayout2.setError(null);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * The chosen date is written back through filterViewModel::setDate, which is the value
     * validateInputs checks.
     */
    private void onDateClick(View view) {
        DatePickerHelper.showDatePickerWithLimits(context, filterViewModel.getDate().getValue(), filterViewModel::setDate, false, true);
    }

    private void onSaveClick(View view) {
        attemptSave();
    }

    private void onPhotoClick(View view) {
        takePhoto();
    }

    private void onClearClick(View view) {
        clearImage();
    }

    private void onImageClick(View view) {
        openImage();
    }

    /**
     * Callback for the upload task. An ErrorInfo result goes to the catch block, so no income is
     * sent. For any other result, a Long is stored as selectedId and then submitIncome runs, with
     * its exceptions caught here.
     */
    private void onImageUploaded(ResultEvent resultEvent) {
        try {
            if (resultEvent.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            if (resultEvent.getData() instanceof Long) {
                Long id = (Long) resultEvent.getData();
                filterViewModel.setSelectedId(id);
            }
            submitIncome();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colors only the first "*" in the string red. If the string has no "*", it is shown
     * uncolored.
     */
    private void showRequiredMarker() {
        final String pattern = context.getResources().getString(R.string.service_income_or_delivery_charge);
        final String symbol = "*";
        SpannableString ss = new SpannableString(pattern);
        int startIndexAsterisk = pattern.indexOf(symbol);
        if (startIndexAsterisk != -1) {
            ss.setSpan(new ForegroundColorSpan(Color.RED), startIndexAsterisk,
                    startIndexAsterisk + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.errorText.setText(ss);
    }

    /**
     * Both amounts are parsed with Integer.valueOf. For example, "250" becomes 250, but text that
     * is not an integer throws NumberFormatException, which both callers catch. selectedId must be
     * set before this runs, because its toString becomes the image field.
     */
    private void submitIncome() {
        NewIncomeRequestDto incomeDto = new NewIncomeRequestDto();
        incomeDto.setRequestId(filterViewModel.getDeviceId());
        incomeDto.setCollectionDate(DateUtils.formatIsoDate(filterViewModel.getDate().getValue()));
        incomeDto.setFromMrp(Integer.valueOf(binding.firstField.getText().toString()));
        incomeDto.setDistributorId(distributorId);
        incomeDto.setImage(filterViewModel.getSelectedId().toString());
        incomeDto.setFromServiceOrDelivery(Integer.valueOf(binding.secondField.getText().toString()));
        NewIncomeTask task = new NewIncomeTask(context, this);
        task.setIncomeRequest(incomeDto);
        task.execute();
    }

    // The income is submitted once the image upload has returned its id.
    private void uploadImage() {
        String imagePath = filterViewModel.getLabel().getValue();
        // An upload starts only when no id has been stored yet and a path is present; otherwise
        // the stored id is submitted directly.
        if (filterViewModel.getSelectedId() == null && AppUtils.hasText(imagePath)) {
            // The upload result goes to onImageUploaded rather than to onResult. The file is
            // compressed and stored under StoragePath.SERVICE_INCOME.
            new FileUploadByPathTask(context, this::onImageUploaded)
                    .setCompress(true)
                    .setFilePath(StoragePath.SERVICE_INCOME)
                    .setMaxSize(150, 10)
                    .uploadFile(imagePath);
        } else if (filterViewModel.getSelectedId() != null) {
            try {
                submitIncome();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: date, second field, first field, then
     * image. For example, with no date and both fields empty, only the date toast appears. The
     * image check passes if either the query or the label has text.
     */
    private boolean validateInputs() {
        if (filterViewModel.getDate().getValue() == null) {
            UiHelper.showLongToast(context, context.getResources().getString(R.string.service_collection_date_validation));
            return false;
        }
        if (AppUtils.isEmpty(binding.secondField.getText().toString())) {
            UiHelper.showLongToastRes(context, R.string.service_income_from_service_validation);
            binding.inputLayout2.setError(context.getResources().getString(R.string.service_income_from_service_validation));
            return false;
        }
        if (AppUtils.isEmpty(binding.firstField.getText().toString())) {
            UiHelper.showLongToastRes(context, R.string.service_mrp_validation);
            binding.inputLayout1.setError(getResources().getString(R.string.service_mrp_validation));
            return false;
        }
        if (AppUtils.isEmpty(filterViewModel.getQuery().getValue()) && AppUtils.isEmpty(filterViewModel.getLabel().getValue())) {
            UiHelper.showLongToastRes(context, R.string.image_validation);
            return false;
        }
        return true;
    }

    /**
     * Only NewIncomeTask results are handled. On success, setting submitting on the
     * activity-scoped view model lets ServiceIncomeListFragment's observer reload its list. An
     * ErrorInfo result only prints a stack trace.
     */
    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), NewIncomeTask.requestCode)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                incomeViewModel.setSubmitting(true);
                UiHelper.showDismissDialogForView(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The form state is scoped to this fragment. IncomeListViewModel comes from the activity, so
     * it is the same instance ServiceIncomeListFragment uses. The listeners are attached last,
     * once both view models exist.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        filterViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        binding.setViewModel(filterViewModel);
        incomeViewModel = new ViewModelProvider(requireActivity()).get(IncomeListViewModel.class);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        showRequiredMarker();
        readArguments();
        setupListeners();
    }

    /**
     * Each branch acts only on RESULT_OK and when a PhotoManager exists. The 902 branch also needs
     * a non-null Intent, and other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                if (photoManager != null) {
                    photoManager.loadStoredImage();
                }
            }
        } else if (requestCode == 902) {
            if (resultCode == Activity.RESULT_OK) {
                if (photoManager != null && data != null) {
                    photoManager.handleGalleryResult(data);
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
        binding = DataBindingUtil.inflate(inflater, R.layout.service_income_add_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Hides the bottom navigation every time this screen resumes. The list fragment shows it again
     * in its own onResume. The host must be a HomeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }
}
