/*
 * Finishes a visit that was already checked in. It reads the check-in record from the
 * PREF_ENGAGEMENT preference, shows visit type, visit status and dynamic fields whose widgets
 * store values in VisitSummaryViewModel, and keeps the live fused location as the check-out
 * position. LiveData observers chain the form: types fill a spinner, the selected type loads field
 * definitions, and those rebuild the field container. Submitting validates, uploads pending files,
 * images and audio one at a time, then sends a check-out request, posts an engagement through a
 * task chosen by visitFor, or queues it locally for a periodic worker; network answers return
 * through onResult.
 */
package com.dalveno.generic.ui.visit;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.ToolbarActivity;
import app.asset2.AssetListTask;
import app.cache.LocationLogRepository;
import app.cache.ProjectLastVisitCache;
import app.calendar.CalendarSelectionFragment;
import app.binding.BaseFrameBinding;
import app.binding.ImageActionsBinding;
import app.binding.ImageTextRowBinding;
import app.binding.ItemSummaryBinding;
import app.binding.RadioGroupBinding;
import app.binding.SpinnerItemBinding;
import app.binding.TextInputBinding;
import app.dao.CustomerInfoDao;
import app.dao.EngagementDao;
import app.engagement.EngagementAddTask;
import app.engagement3.EngagementSaveTask;
import app.mapper.ProjectMapper;
import app.mapper.VisitStatusMapper;
import app.mapper.VisitTypeMapper;
import app.mapper.VisitTypeMapper2;
import app.model.CustomerFilter;
import app.model.PhotoRecord;
import app.model.UserRecord;
import app.model2.ActiveLabelRecord;
import app.model2.FlaggedTitleRecord;
import app.model2.KeyedCountRecord;
import app.model2.Record;
import app.model2.ScoredTitleRecord;
import app.model3.AssetType;
import app.model3.OrderType;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.ConfigSetting;
import app.permission.FieldType;
import permission.ActionPermission;
import app.permission.StoragePath;
import app.permission.VisitType;
import app.project.SiteDetailsFetchTask;
import app.support.AppPrefs;
import app.support.FilePickCallback;
import app.support.FilePicker;
import app.support.PermissionUtils;
import app.support.PhotoCallback;
import app.support.PhotoManager;
import app.support.PreferenceAccessor;
import app.support.UserSession;
import app.util.picker.FileUploadByPathTask;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;
import app.visit.CheckOutSubmitter;
import app.visit2.VisitFormData;
import app.visit2.VisitSummaryViewModel;
import scan.ui.ScannerFragment;

import logging.DebugLogger;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.Engagement.EngagementCheckOutRequestDto;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.dalveno.generic.dto.VisitImageDTO;
import com.dalveno.generic.workmanager.VisitWorker;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Implements the Google API client callbacks to drive location updates, and ResultListener so
 * every task created here with this activity as listener reports back through onResult.
 */
public class VisitAddActivity extends ToolbarActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultListener {

    private DistributorDTO distributor;
    private CustomerDTO customer;

    /**
     * Holds the captured or picked bitmap between the picker call and the PhotoCallback; image
     * field callbacks read getBitmap and getStoredImagePath from it.
     */
    private PhotoManager mediaHelper;

    /**
     * Updated by onLocationChanged; both stay 0.0 until the first fix, or for good when no
     * location permission is granted, and are copied as the check-out position whenever a DTO is
     * built.
     */
    private Double longitude = 0.0;
    private Double latitude = 0.0;

    /**
     * Read from the SAVE_ENGAGEMENT setting; when true, submitVisit stores the engagement locally
     * for VisitWorker instead of calling a network task.
     */
    private boolean saveEngagement;

    private Button btnSubmit;
    private Button btnNothingToSubmit;
    private Spinner spinnerVisitType;
    private Spinner spinnerVisitStatus;
    private Spinner spinnerProject;
    /**
     * Definition of the PROJECT_STATUS field, set when that field is rendered; the project spinner
     * stores the chosen owner id under it.
     */
    private KeyedCountRecord projectField=null;
    private EditText etDescription;
    private LinearLayout fieldContainer;
    private LinearLayout mainBody;
    private final List<VisitImageDTO> imageList = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();

    private VisitSummaryViewModel viewModel;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private FilePicker photoPicker;
    /**
     * Guards against overlapping location-settings checks; cleared on SUCCESS or when the window
     * regains focus after a resolution dialog.
     */
    private boolean settingsRequesting = false;
    private final int resolutionRequestCode = 104;
    /**
     * Set to PREF_ENGAGEMENT in submitVisit so the check-in record is removed at the end of the
     * local-save branches.
     */
    String audioPrefKey = "";
    private String visitFor;
    /**
     * Size of the visit type list including its placeholder; hasUnsavedInput uses it to ignore the
     * automatic pick made when only one real type exists.
     */
    private int typeFieldCount = 0;
    /**
     * Null until uploadAudioIfExists runs; then it holds whatever the audio path preference
     * returned, or the id string from a successful audio upload, and submitVisit sends that value.
     */
    String audioPath = null;
    /**
     * Set only by the nothing-to-submit button; buildEngagementDto then leaves visitInfo null.
     */
    private boolean checkOutFlag = false;
    /**
     * Shared by every follow-up field: each new calendar fragment starts from it and each change
     * replaces it.
     */
    private List<String> followUpDates = new ArrayList<>();
    private boolean summaryRequired;
    /**
     * Project record from the "site" extra; it feeds the project DTO, the default project
     * selection and the post-submit site refresh.
     */
    private Record site;
    private double checkOutLongitude;
    private double checkOutLatitude;
    /**
     * Kept across builds and overwritten with the latest coordinates each time buildVisitDto runs.
     */
    private LocationDTO checkOutLocation;

    /**
     * Compares the field code case-insensitively against eleven types; validation, buildVisitDto
     * and buildVisitTypeFields skip any field outside this set, so an unknown code is neither
     * required nor sent. A null record counts as unsupported.
     */
    private boolean isSupportedFieldType(KeyedCountRecord attribute) {
        if (attribute == null) {
            return false;
        }
        String fieldType = attribute.getCode();
        return AppUtils.equalsIgnoreCase(fieldType, FieldType.IMAGE.getName())
                || AppUtils.equalsIgnoreCase(fieldType, FieldType.FILE.getName())
                || AppUtils.equalsIgnoreCase(fieldType, FieldType.BOOLEAN.getName())
                || AppUtils.equalsIgnoreCase(fieldType, FieldType.CAMERA.getName())
                || AppUtils.equalsIgnoreCase(fieldType, FieldType.FOLLOW_UP.getName())
                || AppUtils.equalsIgnoreCase(fieldType, FieldType.PROJECT_STATUS.getName())
                || AppUtils.equalsIgnoreCase(fieldType, FieldType.STRING.getName())
                || AppUtils.equalsIgnoreCase(fieldType, FieldType.TEXT.getName())
                || AppUtils.equalsIgnoreCase(fieldType, FieldType.LONG.getName())
                || AppUtils.equalsIgnoreCase(fieldType, FieldType.NUMBER.getName())
                || AppUtils.equalsIgnoreCase(fieldType, FieldType.DOUBLE.getName());
    }

    private View.OnClickListener onSubmitButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitVisit();
            }
        };
    }

    private View.OnClickListener onNothingToSubmitButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitNothingToSubmit();
            }
        };
    }

    /**
     * OK handler for the not-started dialog: returns RESULT_OK with the VISIT_NOT_STARTED extra
     * set to true, then closes the screen.
     */
    private android.content.DialogInterface.OnClickListener onVisitNotStarted() {
        return new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent data = new Intent();
                data.putExtra("VISIT_NOT_STARTED", true);
                setResult(android.app.Activity.RESULT_OK, data);
                finish();
            }
        };
    }

    private void onBarcodeScanned(ItemSummaryBinding binding, KeyedCountRecord field, String data) {
        // Scanned text is kept only when viewModel.findAsset finds it among the indexed assets;
        // otherwise the field is set to null and a toast appears. Either way the scanner container
        // is hidden again.
        boolean valid = viewModel.findAsset(data) != null;
        if (!valid) {
            data = null;
            UiHelper.showLongToastRes(this, R.string.order_asset_serial_not_matched);
        }
        binding.setTitle(data);
        viewModel.putAttribute(field, data);
        binding.container.setVisibility(View.GONE);
    }

    private void onBarcodeScanClicked(ItemSummaryBinding binding, KeyedCountRecord field, android.view.View view) {
        ScannerFragment scannerFragment = new ScannerFragment();
        // The listener captures this field's binding, so the result lands in the right row even
        // though every barcode field uses the single fragmentContainer.
        scannerFragment.setListener(v -> onBarcodeScanned(binding, field, v));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, scannerFragment)
                .commit();
        binding.container.setVisibility(android.view.View.VISIBLE);
    }

    private void onFollowUpDatesChanged(KeyedCountRecord field, List value) {
        // Stored both in the shared followUpDates list, which later follow-up fragments start
        // from, and under the field; the builders join the list with commas.
        this.followUpDates = value;
        viewModel.putAttribute(field, value);
        DebugLogger.log(String.format("Follow-up dates changed: %s", followUpDates));
    }

    private void onFileSelected(FilePickCallback listener, View v) {
        photoPicker.pickFile(listener);
    }

    private void onImageCaptureClicked(PhotoCallback listener, View v) {
        mediaHelper.pickImageWithCallback(listener);
    }

    private void onImagePickClicked(PhotoCallback listener, View v) {
        mediaHelper.takePhotoWithCallback(listener);
    }

    private void onFileUploadResult(boolean isFile, Object record, KeyedCountRecord field, boolean isImage, boolean isCamera, ResultEvent event) {
        try {
            // An ErrorInfo result goes to the catch, which only logs, so the upload chain stops
            // there and nothing is submitted until submit is pressed again.
            if (event.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            // The returned id is set on the same record object that was uploaded;
            // processNextFileUpload skips records that already have an id, so its next pass moves
            // on. A non-Long result fails this cast and also ends the chain.
            Long value = (Long) event.getData();
            if (isFile && record instanceof UserRecord) {
                ((UserRecord) record).setUserId(value);
                viewModel.putAttribute(field, record);
            } else if ((isImage || isCamera) && record instanceof PhotoRecord) {
                ((PhotoRecord) record).setId(value);
                viewModel.putAttribute(field, record);
            }
            // Each upload finishes before the next starts; the last pass falls through to the
            // audio upload.
            processNextFileUpload();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onAudioUploadResult(ResultEvent event) {
        try {
            if (event.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            // The returned id replaces the local path in audioPath, so submitVisit sends the id
            // instead of reading the path preference; any other data type stops without
            // submitting.
            if (event.getData() instanceof Long) {
                audioPath = String.valueOf((Long)event.getData());
                checkPermissionAndSubmit();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void addBarcodeField(KeyedCountRecord attribute) {
        if (attribute == null) {
            return;
        }
        ItemSummaryBinding binding = ((ItemSummaryBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.barcode_scan_layout, fieldContainer, false));
        binding.setSubtitle(attribute.getName());
        // Nothing is stored until a scan succeeds, so an enabled asset serial field stays null and
        // fails validation.
        binding.icon.setOnClickListener(v -> onBarcodeScanClicked(binding, attribute, v));
        fieldContainer.addView(binding.getRoot());
    }

    private void addBooleanField(KeyedCountRecord attribute) {
        if (attribute == null) {
            return;
        }
        RadioGroupBinding binding = ((RadioGroupBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.boolean_input_layout, fieldContainer, false));
        binding.setSelectedValue(attribute.getName());
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The field stays null until a button is checked, which fails validation when the
                // field is enabled.
                int id = radioGroup.getCheckedRadioButtonId();
                if (id == binding.radioYes.getId()) {
                    viewModel.putAttribute(attribute, true);
                } else if (id == binding.radioNo.getId()) {
                    viewModel.putAttribute(attribute, false);
                }
            }
        });
        fieldContainer.addView(binding.getRoot());
    }

    private void addFollowUpField(KeyedCountRecord attribute) {
        if (attribute == null) {
            return;
        }
        BaseFrameBinding binding = ((BaseFrameBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.calendar_selection_layout, fieldContainer, false));
        binding.setViewModelKey(attribute.getName());
        fieldContainer.addView(binding.getRoot());
        // The fragment starts from the shared followUpDates list, so a re-render keeps dates
        // already chosen; the frame id comes from this row's inflated layout, so replace targets
        // this field's frame.
        CalendarSelectionFragment fragment = CalendarSelectionFragment.newInstance(followUpDates);
        fragment.setListener(data -> onFollowUpDatesChanged(attribute, data));
        getSupportFragmentManager().beginTransaction()
                .replace(binding.frameLayout.getId(), fragment)
                .commit();
    }

    private void renderFields(List<KeyedCountRecord> attributes) {
        setViewShown(fieldContainer, AppUtils.isNotEmpty(attributes));
        // Views are cleared first because the observer fires again whenever the field list
        // changes; each add method re-reads the stored value from viewModel to prefill its widget.
        fieldContainer.removeAllViews();
        if (!AppUtils.isNotEmpty(attributes)) {
            return;
        }
        for (KeyedCountRecord attribute : attributes) {
            if (attribute == null) {
                continue;
            }
            // Branch order decides the widget: a field named like the asset serial becomes a
            // scanner only when the customer has assets and its code matched none of the earlier
            // types, so a STRING-coded serial field renders as a scanner. Codes not listed add no
            // widget.
            if (AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.IMAGE.getName())) {
                // IMAGE and CAMERA share one widget; the flag only sets its highlighted state.
                addImageField(attribute, true);
            } else if (AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.FILE.getName())) {
                addFileField(attribute);
            } else if (AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.BOOLEAN.getName())) {
                addBooleanField(attribute);
            } else if (AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.CAMERA.getName())) {
                addImageField(attribute, false);
            } else if (AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.FOLLOW_UP.getName())) {
                addFollowUpField(attribute);
            } else if (AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.PROJECT_STATUS.getName())) {
                addProjectStatusField(attribute);
            } else if (viewModel.hasAssets(customer)
                    && AppUtils.equalsIgnoreCase(attribute.getName(), AssetType.ASSET_SERIAL.getValue())) {
                addBarcodeField(attribute);
            } else if (AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.STRING.getName())
                    || AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.TEXT.getName())
                    || AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.LONG.getName())
                    || AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.NUMBER.getName())
                    || AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.DOUBLE.getName())) {
                addTextField(attribute);
            }
        }
    }

    private void addFileField(KeyedCountRecord attribute) {
        if (attribute == null) {
            return;
        }
        ImageTextRowBinding binding = ((ImageTextRowBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.file_layout, fieldContainer, false));
        binding.setBadgeText(attribute.getName());
        binding.setEnabled(true);

        Object obj = viewModel.getAttribute(attribute);
        // Prefills a record stored earlier: getEmail shows as the subtitle and getPhone as the
        // typed text.
        if (obj instanceof UserRecord) {
            UserRecord file = (UserRecord) obj;
            binding.setSubtitle(file.getEmail());
            binding.setChecked(true);
            binding.setTitleText(file.getPhone());
        }

        FilePickCallback listener = new FilePickCallback() {
            @Override
            public void onFileSelected(UserRecord file) {
                // A null selection also clears the stored value, while the row keeps its previous
                // subtitle.
                viewModel.putAttribute(attribute, file);
                if (file != null) {
                    binding.setSubtitle(file.getName());
                    binding.setChecked(true);
                }
            }
        };

        binding.icon.setOnClickListener(v -> onFileSelected(listener, v));

        binding.group.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) {
                    return;
                }
                // Typed text goes into the record's phone slot only after a file was chosen; text
                // typed before that is not stored. buildVisitDto sends this slot as the field
                // description.
                Object obj = viewModel.getAttribute(attribute);
                if (obj instanceof UserRecord) {
                    UserRecord file = (UserRecord) obj;
                    file.setPhone(editable.toString());
                    viewModel.putAttribute(attribute, file);
                }
            }
        });
        fieldContainer.addView(binding.getRoot());
    }

    private void addImageField(KeyedCountRecord attribute, boolean enabled) {
        if (attribute == null) {
            return;
        }
        ImageActionsBinding binding = ((ImageActionsBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.image_add_layout, fieldContainer, false));
        binding.setHint(attribute.getName());
        binding.setHighlighted(enabled);
        binding.setActive(true);

        Object data = viewModel.getAttribute(attribute);
        if (data instanceof PhotoRecord) {
            PhotoRecord photo = ((PhotoRecord) data);
            String imagePath = photo.getCode();
            // The preview prefers the code value; when it is blank a file: URI is built from the
            // local path. A failed load shows the sync-problem drawable.
            if (AppUtils.isBlankText(imagePath)) {
                imagePath = "file:"+photo.getPath();
            }
            if (AppUtils.hasText(imagePath)) {
                Picasso.get()
                        .load(AppUtils.normalizeText(imagePath))
                        .error(R.drawable.baseline_sync_problem_24)
                        .into(binding.primaryIcon);
            }
        }

        PhotoCallback listener = new PhotoCallback() {
            @Override
            public void onImageEncoded(String name, String description, String info) {
                try {
                    if (mediaHelper != null) {
                        Bitmap bitmap = mediaHelper.getBitmap();
                        if (bitmap != null) {
                            // A fresh record has no id, which marks it for upload in
                            // processNextFileUpload; its local path is the fallback value sent
                            // when no upload happens.
                            PhotoRecord photo = new PhotoRecord();
                            photo.setImage(bitmap);
                            photo.setTitle(name);
                            photo.setPath(mediaHelper.getStoredImagePath());
                            viewModel.putAttribute(attribute, photo);
                            binding.primaryIcon.setImageBitmap(bitmap);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {

            }
        };

        binding.secondaryIcon.setOnClickListener(v -> onImageCaptureClicked(listener, v));
        binding.tertiaryIcon.setOnClickListener(v -> onImagePickClicked(listener, v));
        fieldContainer.addView(binding.getRoot());
    }

    private void addProjectStatusField(KeyedCountRecord attribute) {
        if (attribute == null) {
            return;
        }
        SpinnerItemBinding binding = ((SpinnerItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.spinner_layout, fieldContainer, false));
        binding.setSelectedValue(attribute.getName());
        // Spinner and field are kept in fields so populateProjectSpinner, which the assets
        // observer also calls, can refill this row.
        projectField =attribute;
        spinnerProject = binding.spinner;
        fieldContainer.addView(binding.getRoot());
        // Fills the spinner at once with the current asset list, since the observer may have fired
        // earlier while no spinner existed and returned early.
        populateProjectSpinner(viewModel.getAssets().getValue());
    }

    private void populateProjectSpinner(List<ActiveLabelRecord> assets){
        if (spinnerProject == null || projectField == null) {
            return;
        }

        if (assets == null) {
            assets = new ArrayList<>();
        }
        // The null placeholder is inserted into the given list itself, keeping list and spinner
        // positions aligned; the check for an existing null means a repeat call with the same list
        // adds no second placeholder.
        if (assets.isEmpty() || assets.get(0) != null) {
            assets.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (ActiveLabelRecord record : assets) {
            if (record == null) {
                ids.add(null);
                labels.add(getResources().getString(R.string.common_please_select));
            } else {
                ids.add(record.getOwnerId());
                labels.add(UiHelper.nullToResourceString(this, record.getLabel()));
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, labels);
        spinnerProject.setAdapter(adapter);
        // Selects the saved project, else the site's organization id, else position 0. Example:
        // ids [null, 7, 9] with selected id 9 give index 2 and store 9; no match gives 0 and
        // stores null.
        int selectedIndex = UiHelper.indexOfLongOrZero(ids, getSelectedProjectId());
        spinnerProject.setSelection(selectedIndex);
        viewModel.putAttribute(projectField, selectedIndex > 0 ?assets.get(selectedIndex).getOwnerId() : null);
        List<ActiveLabelRecord> finalAssets = assets;
        spinnerProject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ActiveLabelRecord project = finalAssets.get(i);
                // The placeholder maps to null, so choosing it clears the stored project.
                viewModel.putAttribute(projectField, project != null ? project.getOwnerId() : null);
                updateSubmitButtonVisibility();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void addTextField(KeyedCountRecord attribute) {
        if (attribute == null) {
            return;
        }
        TextInputBinding binding = ((TextInputBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.text_input_layout, fieldContainer, false));
        binding.setValue(attribute.getName());
        binding.setHint((String) viewModel.getAttribute(attribute));

        // Only the keyboard type changes; values are always stored as strings, so LONG, NUMBER and
        // DOUBLE fields are sent as typed.
        if (AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.LONG.getName())
                || AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.NUMBER.getName())) {
            binding.etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.DOUBLE.getName())) {
            binding.etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change stores the whole text; clearing the box stores an empty string, not
                // null, which counts as filled for validation.
                if (editable != null) {
                    viewModel.putAttribute(attribute, editable.toString());
                }
            }
        });
        fieldContainer.addView(binding.getRoot());
    }

    private void populateVisitStatusSpinner(List<FlaggedTitleRecord> tVisits) {
        if (tVisits == null) {
            tVisits = new ArrayList<>();
        }
        List<String> titles = new ArrayList<>();

        // Same placeholder scheme as the other spinners; position 0 means no status, which
        // validateVisit rejects.
        if (tVisits.isEmpty() || tVisits.get(0) != null) {
            tVisits.add(0, null);
        }
        for (FlaggedTitleRecord record : tVisits) {
            if (record == null) {
                titles.add(getResources().getString(R.string.visit_status_select));
            } else {
                titles.add(record.getTitle());
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, titles);
        spinnerVisitStatus.setAdapter(adapter);
        spinnerVisitStatus.setSelection(0);
        List<FlaggedTitleRecord> finalVisits = tVisits;
        spinnerVisitStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting the placeholder stores null as the selected status.
                viewModel.setSelectedSummary(finalVisits.get(i));
                updateSubmitButtonVisibility();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private boolean isAssetImage(String name) {
        return AssetType.ASSET_IMAGE.getValue().equals(name);
    }

    private boolean isAssetSerial(String name) {
        return AssetType.ASSET_SERIAL.getValue().equals(name);
    }

    private void populateVisitTypeSpinner(List<ScoredTitleRecord> visits) {
        if (visits == null) {
            visits = new ArrayList<>();
        }
        // i counts spinner positions including the placeholder, so normalVisitIndex is a spinner
        // position; it stays 0 when no NO_ORDER type exists.
        int i = 0;
        int normalVisitIndex = 0;
        if (visits.isEmpty() || visits.get(0) != null) {
            visits.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (ScoredTitleRecord record : visits) {
            if (record == null) {
                ids.add(null);
                titles.add(getResources().getString(R.string.visit_type_select));
            } else {
                ids.add(record.getOwnerId());
                String visitType = record.getTitle();
                titles.add(UiHelper.nullToResourceString(this, visitType));
                if (visitType != null && visitType.equals(OrderType.NO_ORDER.getValue())) {
                    normalVisitIndex = i;
                    // The NO_ORDER type record is also registered with the view model under
                    // OrderType.NO_ORDER.
                    viewModel.putVisit(OrderType.NO_ORDER, record);
                }
            }
            i++;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, titles);
        spinnerVisitType.setAdapter(adapter);
        // Restores the previous selection by owner id, or position 0 when nothing was selected or
        // the id is absent.
        int index = viewModel.getSelectedVisit().getValue() != null ? UiHelper.indexOfLongOrZero(ids, viewModel.getSelectedVisit().getValue().getOwnerId()) : 0;
        // With one real type the list is [placeholder, type], size 2, so that type is picked
        // automatically; typeFieldCount keeps the size for hasUnsavedInput.
        index = visits.size() ==2 ? 1 : index;
        typeFieldCount = visits.size();
        spinnerVisitType.setSelection(index);
        // For RTM the NO_ORDER type is forced and the spinner locked, but only when such a type
        // was found.
        if (viewModel.isRtm()) {
            if (normalVisitIndex > 0) {
                spinnerVisitType.setSelection(normalVisitIndex);
                spinnerVisitType.setEnabled(false);
            }
        }
        List<ScoredTitleRecord> finalVisits = visits;
        spinnerVisitType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // observeVisitType watches this LiveData, so each selection loads that type's
                // field definitions and triggers a re-render of the fields.
                viewModel.setSelectedVisit(finalVisits.get(i));
                spinnerVisitType.setSelection(i);
                updateSubmitButtonVisibility();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void loadAssets(CustomerDTO customer) {
        if (customer == null) {
            return;
        }
        // The list comes back in onResult under AssetListTask.requestId, which sets the customer's
        // asset count and indexes the assets that findAsset checks scans against.
        AssetListTask task = new AssetListTask(this, this);
        task.loadAssets(customer.getId());
    }

    private void checkOut(List<String> savedData) {
        // A missing or zero check-in id stops here with an error dialog; no request is sent and
        // the check-in record stays.
        Long engagementId = AppPrefs.getEngagementCheckInId(this);
        if (engagementId == null || engagementId == 0) {
            showTitledMessageOkDialog(R.string.dialog_title_error, getString(R.string.engagement_check_out_invalid_id));
            return;
        }
        EngagementCheckOutRequestDto requestDto = new EngagementCheckOutRequestDto();
        // A new GUID is made on every call, so each submit attempt is a distinct request.
        requestDto.setGuid(UUID.randomUUID().toString());
        requestDto.setEngagementId(engagementId);
        // Coordinates come from positions 3 and 4 of the check-in record, not the live location;
        // without a record they stay unset.
        if (AppUtils.isNotEmpty(savedData)) {
            requestDto.setLongitude(Double.parseDouble(savedData.get(3)));
            requestDto.setLatitude(Double.parseDouble(savedData.get(4)));
        }
        ScoredTitleRecord visitType = viewModel.getSelectedVisit().getValue();
        if (visitType != null) {
            requestDto.setVisitTypeId(visitType.getOwnerId());
        }
        FlaggedTitleRecord visitStatus = viewModel.getSelectedSummary().getValue();
        if (visitStatus != null) {
            requestDto.setVisitStatusId(visitStatus.getOwnerId());
        }
        // buildVisitTypeFields sends uploaded ids where present and local values otherwise; the
        // answer returns in onResult under CheckOutSubmitter.requestCode.
        requestDto.setVisitTypeFields(buildVisitTypeFields());
        CheckOutSubmitter task = new CheckOutSubmitter(this, this);
        task.submit(requestDto);
    }

    private void submitNothingToSubmit(){
        // This path skips validation and uploads; only buildEngagementDto reads the flag, so it
        // has effect only in the submitVisit branch of checkPermissionAndSubmit.
        checkOutFlag = true;
        checkPermissionAndSubmit();
    }

    private void submitVisit(List<String> prefList) {
        EngagementDTO engagementDTO = buildEngagementDto(prefList);
        // When no audio upload set audioPath, the value stored under the engagement's xid is used.
        String audiRecordPath = audioPath == null ? AppPrefs.getString(this,engagementDTO.getXid()):audioPath;
        engagementDTO.setAudioRecording(audiRecordPath);
        audioPrefKey = "PREF_ENGAGEMENT";
        // Each visitFor either submits through its own task and returns, leaving cleanup to
        // onResult, or saves locally, schedules the worker and shows success at once. Any other
        // visitFor returns without doing anything.
        if (AppUtils.equalsIgnoreCase(visitFor, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
            if (!saveEngagement) {
                submitDistributorVisit(engagementDTO);
                return;
            }else{
                enqueueEngagement(engagementDTO, VisitType.VISIT_FOR_DISTRIBUTOR.getName());
                scheduleVisitWorker(this);
                showRefreshDialog(R.string.dialog_title_success, R.string.submit_successful);
            }
        } else if (AppUtils.equalsIgnoreCase(visitFor, VisitType.VISIT_FOR_CUSTOMER.getName())) {
            if (!saveEngagement) {
                submitCustomerVisit(engagementDTO);
                return;
            }else{
                enqueueEngagement(engagementDTO, VisitType.VISIT_FOR_CUSTOMER.getName());
                scheduleVisitWorker(this);
                showRefreshDialog(R.string.dialog_title_success, R.string.submit_successful);
                // Only the customer branch also updates the customer's visit date after a local
                // save.
                sendCustomerSummary();
            }
        } else if (AppUtils.equalsIgnoreCase(visitFor, VisitType.VISIT_FOR_PROJECT.getName())) {
            if (!saveEngagement) {
                submitProjectVisit(engagementDTO);
                return;
            }else{
                enqueueEngagement(engagementDTO, VisitType.VISIT_FOR_PROJECT.getName());
                scheduleVisitWorker(this);
                showRefreshDialog(R.string.dialog_title_success, R.string.submit_successful);
            }
        } else {
            return;
        }
        // Reached only after a local save; the queued item already holds the engagement JSON, so
        // the check-in record is dropped.
        PrefStore.removePreferenceNow(this, audioPrefKey);
    }

    private void submitDistributorVisit(EngagementDTO engagement) {
        // Distributor visits go through EngagementAddTask; its success clears the check-in record
        // and visit data and shows success.
        engagement.setVisitFor(VisitType.VISIT_FOR_DISTRIBUTOR.getName());
        EngagementAddTask task = new EngagementAddTask(this, this);
        task.addEngagement(engagement);
    }

    private void submitCustomerVisit(EngagementDTO engagement) {
        engagement.setVisitFor(VisitType.VISIT_FOR_CUSTOMER.getName());
        // Customer visits use EngagementSaveTask, whose success also deletes the local audio file
        // and updates the customer visit date and log.
        EngagementSaveTask task = new EngagementSaveTask(this, this);
        task.saveEngagement(engagement);
    }

    private void submitProjectVisit(EngagementDTO engagement) {
        engagement.setVisitFor(VisitType.VISIT_FOR_PROJECT.getName());
        // Project visits use the EngagementAddTask from the engagement2 package; its success runs
        // finishAfterSubmit.
        engagement2.EngagementAddTask task = new engagement2.EngagementAddTask(this, this);
        task.addEngagement(engagement);
    }

    private void checkLocationSettings() {
        if (settingsRequesting) {
            return;
        }
        settingsRequesting = true;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                // Only SUCCESS clears the guard. After RESOLUTION_REQUIRED the system dialog opens
                // and onWindowFocusChanged clears the guard when focus returns; any other status
                // also leaves it set until then.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        settingsRequesting = false;
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(VisitAddActivity.this, resolutionRequestCode);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                }
            }
        });
    }

    private void enqueueEngagement(EngagementDTO engagementDTO, String visitFor) {
        List<String> prefList = loadEngagementPrefs();
        Long selectedProjectId = null;
        try {
            if (AppUtils.isNotEmpty(prefList)) {
                // Position 6 of the check-in record is parsed as the id; a missing record or
                // non-numeric value leaves it null and the item is saved without one.
                selectedProjectId = Long.parseLong(prefList.get(6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 1. Convert DTO to JSON
        Gson gson = new Gson();
        String engagementJson = gson.toJson(engagementDTO);

        // 2. Prepare local data object
        VisitFormData item = new VisitFormData();
        item.setNote(engagementJson);
        item.setStatus(visitFor);

        if (selectedProjectId != null) {
            item.setEngagementId(selectedProjectId);
        }

        // 3. Save to local DB
        EngagementDao dao = new EngagementDao(this);
        dao.insert(item);
    }

    private void cacheCustomerInfo() {
        if (customer == null || customer.getId() == null) {
            return;
        }
        String code = (AppPrefs.visitedCustomerKey(customer.getId()));
        // The logged value is the full current date, a comma, then the customer name, stored under
        // a key made from the customer id.
        String info = DateUtils.formatLongDateFull(Calendar.getInstance())+","+customer.getCustomerName();
        LocationLogRepository.getInstance(((DalveNoApplication) this.getApplication()).getDatabase()).logEvent(code, info);
    }

    private boolean isProjectAssetChanged() {
        if (!AppUtils.equalsIgnoreCase(visitFor, VisitType.VISIT_FOR_PROJECT.getName())) {
            return false;
        }
        if (site == null || site.getParentId() == null || projectField == null) {
            return false;
        }
        Object selectedProject = viewModel.getAttribute(projectField);
        if (!(selectedProject instanceof Long)) {
            return false;
        }
        // True when the chosen project differs from the site's organization id, e.g. organization
        // 5 and choice 8. A placeholder choice stores null and so returns false above.
        return !AppUtils.isLongEqual((Long) selectedProject, site.getOrganizationId());
    }

    private void showValidationError(String feldName) {
        UiHelper.showLongToast(this, UiHelper.formatResourceWithRef(this, R.string.validation_please_set_tv, feldName));
    }

    private void observeProjectStatus(LiveData<List<ActiveLabelRecord>> data) {
        data.observe(this, this::populateProjectSpinner);
    }

    public void observeVisitStatus(LiveData<List<FlaggedTitleRecord>> data) {
        data.observe(this, this::populateVisitStatusSpinner);
    }

    private void observeVisitTypes(LiveData<List<ScoredTitleRecord>> data) {
        data.observe(this, this::populateVisitTypeSpinner);
    }

    private void observeVisitType(LiveData<ScoredTitleRecord> data) {
        // Every type change, including to null through the placeholder, reloads field definitions,
        // which observeFields then renders.
        data.observe(this, visitType -> {
            viewModel.loadAttributeOptions(visitType);
        });
    }

    private List<EngagementCheckOutRequestDto.VisitTypeFieldDto> buildVisitTypeFields() {
        List<EngagementCheckOutRequestDto.VisitTypeFieldDto> list = new ArrayList<>();
        List<KeyedCountRecord> fields = viewModel.getAttributeOptions().getValue();
        if (!AppUtils.isNotEmpty(fields)) {
            return list;
        }
        // Null, unsupported and valueless fields are left out instead of being sent empty.
        for (KeyedCountRecord field : fields) {
            if (field == null) {
                continue;
            }
            if (!isSupportedFieldType(field)) {
                continue;
            }
            Object obj = viewModel.getAttribute(field);
            if (obj == null) {
                continue;
            }
            String fieldValue = null;
            // Files and images send the uploaded id when set, otherwise getEmail for files and the
            // path for images. Lists such as follow-up dates become comma-joined text.
            if (AppUtils.equalsIgnoreCase(field.getCode(), FieldType.FILE.getName()) && obj instanceof UserRecord) {
                UserRecord file = (UserRecord) obj;
                fieldValue = file.getUserId() == null ? file.getEmail() : file.getUserId().toString();
            } else if ((AppUtils.equalsIgnoreCase(field.getCode(), FieldType.IMAGE.getName()) || AppUtils.equalsIgnoreCase(field.getCode(), FieldType.CAMERA.getName())) && obj instanceof PhotoRecord) {
                PhotoRecord photo = (PhotoRecord) obj;
                fieldValue = photo.getId() == null ? photo.getPath() : photo.getId().toString();
            } else if (obj instanceof List) {
                fieldValue = TextUtils.join(",", (List<?>) obj);
            } else {
                fieldValue = obj.toString();
            }
            EngagementCheckOutRequestDto.VisitTypeFieldDto fieldDto = new EngagementCheckOutRequestDto.VisitTypeFieldDto();
            fieldDto.setFieldInfoId(field.getKey());
            fieldDto.setFieldValue(fieldValue);
            list.add(fieldDto);
        }
        return list;
    }

    private boolean deleteAudioFile(String key) {
        // The key's preference holds the local audio path; true only when that file existed and
        // was deleted, false for a missing path or file.
        String audioPath = AppPrefs.getString(this,key);
        if (audioPath != null) {
            File file = new File(audioPath);
            if (file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    private void observeFields(LiveData<List<KeyedCountRecord>> data) {
        data.observe(this, this::renderFields);
    }

    private void checkPermissionAndSubmit() {
        Log.d("asdCall", "perm check, visit add activity: "+PermissionUtils.hasPermission(this, ActionPermission.CREATE_PROJECT_ENGAGEMENT));
        // Holding any engagement-create permission sends a check-out for the existing check-in;
        // only without all three does submitVisit build and send a full engagement.
        if (PermissionUtils.hasAnyOfPermissions(this, ActionPermission.CREATE_CUSTOMER_ENGAGEMENT, ActionPermission.CREATE_DISTRIBUTOR_ENGAGEMENT, ActionPermission.CREATE_PROJECT_ENGAGEMENT)) {
            checkOut(loadEngagementPrefs());
            return;
        }
        submitVisit(loadEngagementPrefs());
    }

    private void updateSubmitButtonVisibility() {
        if (!viewModel.isAssetCheckRequired()) {
            return;
        }
        // Acts only when an asset check is required: the nothing-to-submit button disappears once
        // any input exists and comes back when all of it is cleared.
        btnNothingToSubmit.setVisibility(hasUnsavedInput() ? View.GONE : View.VISIBLE);
    }

    private Long getSelectedProjectId() {
        // A stored project choice wins; before any choice the site's organization id preselects
        // the spinner. Null with neither.
        if (projectField != null && viewModel.getAttribute(projectField) instanceof Long) {
            return (Long) viewModel.getAttribute(projectField);
        } else if (site != null) {
            return site.getOrganizationId();
        }
        return null;
    }

    private void sendCustomerSummary() {
        CustomerInfoDao dao = new CustomerInfoDao(this);
        CustomerFilter filter = new CustomerFilter();
        if (customer != null) {
            filter.setCustomer(customer);
            // Today's ISO date travels through the filter's email setter; without a customer an
            // empty filter is still passed to the dao.
            filter.setEmail(DateUtils.formatIsoDate(Calendar.getInstance()));
        }
        dao.updateVisitDate(filter);
    }


    private VisitDTO buildVisitDto() {
        // Live location becomes the check-out position before the locals below shadow the
        // longitude and latitude fields.
        checkOutLongitude = longitude;
        checkOutLatitude = latitude;
        VisitDTO visitDTO = new VisitDTO();
        visitDTO.setVisitFor(visitFor);
        visitDTO.setDistributor(distributor);
        visitDTO.setCustomer(customer);
        visitDTO.setProject(ProjectMapper.toDto(this.site));
        visitDTO.setNote(etDescription.getText().toString());
        visitDTO.setVisitType(VisitTypeMapper2.toVisitTypeDTO(viewModel.getSelectedVisit().getValue()));
        visitDTO.setVisitStatus(VisitStatusMapper.toVisitStatusDto(viewModel.getSelectedSummary().getValue()));
        visitDTO.setImageList(imageList);
        // Called only from buildEngagementDto after its non-empty check and inside its try, so a
        // bad value here ends in that catch with visitInfo unset.
        List<String> savedData = loadEngagementPrefs();
        Double longitude = Double.parseDouble(savedData.get(3));
        Double latitude = Double.parseDouble(savedData.get(4));

        LocationDTO checkinLocation = new LocationDTO();
        checkinLocation.setLatitude(latitude);
        checkinLocation.setLongitude(longitude);
        visitDTO.setCheckInLocation(checkinLocation);

        // One LocationDTO object is reused across calls and updated in place.
        if (checkOutLocation == null) {
            checkOutLocation = new LocationDTO();
        }
        checkOutLocation.setLatitude(checkOutLatitude);
        checkOutLocation.setLongitude(checkOutLongitude);
        visitDTO.setCheckOutLocation(checkOutLocation);
        List<KeyedCountRecord> attributes = viewModel.getAttributeOptions().getValue();
        if (AppUtils.isNotEmpty(attributes)) {
            List<VisitFieldDTO> tempList = new ArrayList<>();
            for (KeyedCountRecord attribute : attributes) {
                if (attribute == null) {
                    continue;
                }
                if (!isSupportedFieldType(attribute)) {
                    continue;
                }
                Object obj = viewModel.getAttribute(attribute);
                if (obj == null) {
                    continue;
                }
                String value = null;
                String description = null;
                // Files send getUserId when uploaded, else getEmail, with getPhone as the
                // description; images send the id when uploaded, else the local path.
                if (AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.FILE.getName()) && obj instanceof UserRecord) {
                    UserRecord file = (UserRecord) obj;
                    value = file.getEmail();
                    description = file.getPhone();
                    if (file.getUserId() != null) {
                        value = file.getUserId().toString();
                    }
                } else if ((AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.IMAGE.getName()) || AppUtils.equalsIgnoreCase(attribute.getCode(), FieldType.CAMERA.getName())) && obj instanceof PhotoRecord) {
                    PhotoRecord photo = (PhotoRecord) obj;
                    value = photo.getPath();
                    if (photo.getId() != null) {
                        value = photo.getId().toString();
                    }
                } else if (obj instanceof List) {
                    value = TextUtils.join(",", (List<?>) obj);
                } else {
                    value = obj.toString();
                }
                VisitFieldDTO visitField = new VisitFieldDTO();
                visitField.setId(viewModel.getAttributeId(attribute));
                visitField.setField(VisitTypeMapper.toVisitTypeFieldDto(attribute));
                visitField.setValue(value);
                visitField.setFieldDescription(AppUtils.normalizeText(description));
                tempList.add(visitField);
            }
            visitDTO.setFieldList(tempList);
        }
        return visitDTO;
    }

    // Uploads the first pending file or image field; the upload callback continues with the next one.
    private void processNextFileUpload() {
        List<KeyedCountRecord> fields = viewModel.getAttributeOptions().getValue();
        if (AppUtils.isNotEmpty(fields)) {
            for (KeyedCountRecord field : fields) {
                if (field == null) {
                    continue;
                }
                // Only FILE, IMAGE and CAMERA fields take part; every other field is skipped.
                boolean imageCheck = AppUtils.equalsIgnoreCase(field.getCode(), FieldType.IMAGE.getName());
                boolean fileCheck = AppUtils.equalsIgnoreCase(field.getCode(), FieldType.FILE.getName());
                boolean cameraCheck = AppUtils.equalsIgnoreCase(field.getCode(), FieldType.CAMERA.getName());
                if (!fileCheck && !imageCheck && !cameraCheck) {
                    continue;
                }
                Object obj = viewModel.getAttribute(field);
                if (obj == null) {
                    continue;
                }
                String path = null;
                // A record that already has an id leaves path null and is skipped; that is how
                // each pass after an upload callback moves to the next field.
                if (fileCheck && obj instanceof UserRecord) {
                    UserRecord file = (UserRecord) obj;
                    if (file.getUserId() == null) {
                        path = file.getEmail();
                    }
                } else if ((imageCheck || cameraCheck) && obj instanceof PhotoRecord) {
                    PhotoRecord photo = (PhotoRecord) obj;
                    if (photo.getId() == null) {
                        path = photo.getPath();
                    }
                }
                if (AppUtils.isBlankText(path)) {
                    continue;
                }
                // Uploads are compressed within the limits passed to setMaxSize; returning right
                // after starting one keeps uploads strictly sequential.
                FileUploadByPathTask task = new FileUploadByPathTask(this, event -> onFileUploadResult(fileCheck, obj, field, imageCheck, cameraCheck, event)).setCompress(true).setFilePath(StoragePath.VISIT_FIELD).setMaxSize(150, 10);
                task.uploadFile(path);
                return;
            }
        }
        // Reached once no field needs uploading, including when there are no fields at all.
        uploadAudioIfExists();
    }

    private EngagementDTO buildEngagementDto(final List<String> savedData) {
        EngagementDTO engagement = new EngagementDTO();
        try {
            // Without a check-in record an empty DTO is returned, with no user, times, locations
            // or visit info.
            if (!AppUtils.isNotEmpty(savedData)) {
                return engagement;
            }
            engagement.setDistributor(distributor);
            engagement.setCustomer(customer);
            engagement.setUser(UserSession.getUser(this));
            checkOutLongitude = longitude;
            checkOutLatitude = latitude;
            // Duration is position 6 minus position 2, converted to seconds: with 1,000,000 and
            // 1,600,000 ms the difference is 600,000 ms, so 600 s.
            long duration = Long.parseLong(savedData.get(2));
            duration = (Long.parseLong(savedData.get(6)) - duration);
            duration = (duration / 1000);
            engagement.setDuration(duration);
            final long engagementTimeMilli = Long.parseLong(savedData.get(6));
            // The value is whole seconds elapsed from the position 6 time until now.
            final long ageBeforeRequestMilli = (System.currentTimeMillis() - engagementTimeMilli) / 1000;
            engagement.setAgeBeforeRequest(ageBeforeRequestMilli);
            Calendar checkIn = Calendar.getInstance();
            // Check-in is back-dated from now by the duration, e.g. 600 s gives now minus 10
            // minutes; check-out below is now.
            checkIn.setTimeInMillis(System.currentTimeMillis() - duration * 1000);
            engagement.setCheckInTime(DateUtils.formatDateTime(checkIn));
            Calendar checkOut = Calendar.getInstance();
            checkOut.setTimeInMillis(System.currentTimeMillis());
            engagement.setCheckOutTime(DateUtils.formatDateTime(checkOut));
            Double longitude = Double.parseDouble(savedData.get(3));
            Double latitude = Double.parseDouble(savedData.get(4));
            // Position 5 becomes the xid, the same value that keys the stored audio path.
            engagement.setXid(savedData.get(5));
            LocationDTO checkinLocation = new LocationDTO();
            checkinLocation.setLatitude(latitude);
            checkinLocation.setLongitude(longitude);
            engagement.setCheckInLocation(checkinLocation);

            LocationDTO checkoutLocation = new LocationDTO();
            checkoutLocation.setLatitude(checkOutLatitude);
            checkoutLocation.setLongitude(checkOutLongitude);
            engagement.setCheckOutLocation(checkoutLocation);
            engagement.setProject(ProjectMapper.toDto(this.site));
            // Nothing-to-submit sends no visit info; otherwise buildVisitDto adds the whole form.
            if (checkOutFlag) {
                engagement.setVisitInfo(null);
            } else {
                engagement.setVisitInfo(buildVisitDto());
            }
        } catch (Exception ex) {
            // Any parse or index failure is logged and the partly filled DTO is still returned.
            ex.printStackTrace();
        }
        return engagement;
    }

    private void uploadAudioIfExists() {
        List<String> engagementPrefs = loadEngagementPrefs();
        // The audio path is stored in a preference keyed by position 5 of the check-in record.
        audioPath = AppPrefs.getString(this,engagementPrefs != null && engagementPrefs.size() > 5 ? engagementPrefs.get(5) : "");
        // Without a stored path or an existing file it submits directly; after an upload,
        // onAudioUploadResult submits instead.
        if (audioPath != null) {
            File file = new File(audioPath);
            if (file.exists()) {
                // Audio is uploaded uncompressed, with a progress dialog.
                FileUploadByPathTask task = new FileUploadByPathTask(this, event -> onAudioUploadResult(event)).setDialogEnabled(true).setCompress(false).setFilePath(StoragePath.VISIT_AUDIO);
                task.uploadFile(audioPath);
            } else {
                checkPermissionAndSubmit();
            }
        }else{
            checkPermissionAndSubmit();
        }
    }

    // The check-in record is stored as one comma-separated preference value.
    private List<String> loadEngagementPrefs() {
        String savedRecord = PrefStore.getString(this, "PREF_ENGAGEMENT", null);
        if (savedRecord != null) {
            // Callers read by position: 2 and 6 as millisecond times, 3 and 4 as longitude and
            // latitude, 5 as the xid. A value containing a comma would shift every later position;
            // the list is fixed-size and only read.
            return Arrays.asList(savedRecord.split(","));
        }
        return null;
    }

    private boolean validateVisit() {
        // Checks run in a fixed order and stop at the first failure with a toast: visit type, then
        // fields, then status, then description.
        if (viewModel.getSelectedVisit().getValue() == null) {
            showToast(getString(R.string.visit_validation_visit_type));
            return false;
        }
        List<KeyedCountRecord> fields = viewModel.getAttributeOptions().getValue();
        if (AppUtils.isNotEmpty(fields)) {
            for (KeyedCountRecord field : fields) {
                if (field == null) {
                    continue;
                }
                String fieldName = field.getName();
                Object data = viewModel.getAttribute(field);
                // With assets only the asset image field, always, and an enabled asset serial
                // field are required; other fields pass. Without assets every enabled field of a
                // supported type needs a value.
                if (viewModel.hasAssets(customer)) {
                    if (isAssetImage(fieldName) && data == null) {
                        showValidationError(fieldName);
                        return false;
                    } else if (isAssetSerial(fieldName) && field.getEnabled() && data == null) {
                        showValidationError(fieldName);
                        return false;
                    }
                } else {
                    if (AppUtils.isTrue(field.getEnabled()) && data == null && isSupportedFieldType(field)) {
                        showValidationError(fieldName);
                        return false;
                    }
                }
            }
        }
        // Position 0 is the placeholder added by populateVisitStatusSpinner.
        if (spinnerVisitStatus.getSelectedItemPosition() == 0) {
            showToast(getString(R.string.visit_validation_visit_status));
            return false;
        } else if (AppUtils.isBlankText(etDescription.getText().toString()) && viewModel.isSummaryRequired()) {
            showToast(getString(R.string.visit_validation_visit_description));
            return false;
        }
        return true;
    }
    private void onSubmitVisit() {
        if (!validateVisit()) {
            return;
        }
        boolean hasPermissions = PermissionUtils.hasAnyOfPermissions(this, ActionPermission.CREATE_CUSTOMER_ENGAGEMENT, ActionPermission.CREATE_DISTRIBUTOR_ENGAGEMENT,ActionPermission.CREATE_PROJECT_ENGAGEMENT);
        // Uploads run first when an engagement-create permission exists or engagements go straight
        // to the network; a local save without permission skips uploads, so the queued DTO carries
        // local paths.
        if(hasPermissions || !saveEngagement) {
            processNextFileUpload();
        }else{
            submitVisit(loadEngagementPrefs());
        }
    }

    private void finishAfterSubmit() {
        // When a project visit chose another project, the site is fetched first and onResult shows
        // success after saving it; otherwise success is shown now.
        if (isProjectAssetChanged()) {
            new SiteDetailsFetchTask(this, this).fetchSite(site.getParentId());
        } else {
            showRefreshDialog(R.string.dialog_title_success, R.string.submit_successful);
        }
    }

    private boolean hasUnsavedInput() {
        String description = etDescription.getText().toString();
        int visitTypePosition = spinnerVisitType.getSelectedItemPosition();
        int visitStatusPosition = spinnerVisitStatus.getSelectedItemPosition();
        // The visit type counts as input only with more than one real type: with [placeholder, one
        // type] typeFieldCount is 2, so the automatic pick at position 1 is ignored.
        return AppUtils.hasNonEmptyText(description)
                || (visitTypePosition > 0 && typeFieldCount > 2)
                || visitStatusPosition != 0
                || imageViews.size() != 0;
    }

    private void setupLocationClient() {
        // High-accuracy updates every 10 seconds; connect is asynchronous, and updates start in
        // onConnected.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(10 * 1000);
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        googleApiClient.connect();
    }

    private void scheduleVisitWorker(Context context) {
        // 15 minutes is the shortest periodic interval WorkManager accepts; the worker runs only
        // with a network connection.
        PeriodicWorkRequest request =
                new PeriodicWorkRequest.Builder(VisitWorker.class, 15, TimeUnit.MINUTES)
                        .setConstraints(new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build())
                        .build();
        // REPLACE under one unique name keeps a single periodic worker however many visits are
        // queued, restarting its schedule each time.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("visit_add_worker", ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    @Override
    protected void onInitBeforeViews() {
        // These observers tie the form together: types fill their spinner, the selected type loads
        // fields, fields render, and statuses and assets fill their spinners.
        observeVisitTypes(viewModel.getVisits());
        observeVisitType(viewModel.getSelectedVisit());
        observeFields(viewModel.getAttributeOptions());
        observeVisitStatus(viewModel.getTypedVisits());
        observeProjectStatus(viewModel.getAssets());
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_visit_add);
    }

    @Override
    protected void runInitSteps() {
        super.runInitSteps();
        // The location client starts with the screen; updates are removed in onDestroy.
        setupLocationClient();
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Extras are optional; without them visitFor, distributor, customer and site stay
            // null.
            visitFor = bundle.getString("VISIT_FOR", "");
            viewModel.setVisitFor(visitFor);
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
            site = (Record) bundle.getSerializable("site");
        }
        viewModel.loadVisits();
        viewModel.loadTypedVisits();
        viewModel.loadAssets();
        // The asset-check flag depends on the customer and controls the nothing-to-submit button.
        viewModel.updateAssetCheckRequired(customer);
        // For RTM the customer's assets are fetched so scanned serials can be checked.
        if (viewModel.isRtm()) {
            loadAssets(customer);
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        btnSubmit.setOnClickListener(onSubmitButtonClickListener());
        btnNothingToSubmit.setOnClickListener(onNothingToSubmitButtonClickListener());
        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing in the description can hide or show the nothing-to-submit button.
                updateSubmitButtonVisibility();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        summaryRequired = PreferenceAccessor.getBooleanPref(this, ConfigSetting.VISIT_SUMMARY_IS_REQUIRED_WITH_ENGAGEMENT);
        // saveEngagement is false when the setting is absent.
        saveEngagement = PreferenceAccessor.getBooleanPrefOr(this,ConfigSetting.SAVE_ENGAGEMENT,false);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        photoPicker = new FilePicker(this);
        mediaHelper = new PhotoManager(this,null);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        fieldContainer = findViewById(R.id.ll_field);
        btnSubmit = findViewById(R.id.btn_visit_submit);
        btnNothingToSubmit = findViewById(R.id.btn_nothing_to_submit);
        spinnerVisitType = findViewById(R.id.spinner_visit_type);
        spinnerVisitStatus = findViewById(R.id.spinner_visit_status);
        etDescription = findViewById(R.id.et_visit_description);
        mainBody = findViewById(R.id.ll_main_body);
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // Sets the initial visibility; updateSubmitButtonVisibility keeps it in step with input
        // afterwards.
        setViewShown(btnNothingToSubmit, viewModel.isAssetCheckRequired());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to the helper that started them: 901 and 902 to the photo manager, 951 to the
        // file picker; other codes are ignored here.
        if (requestCode == 901) {
            if (resultCode == RESULT_OK) {
                if (mediaHelper != null) {
                    mediaHelper.loadStoredImage();
                }
            }
            return;
        }

        if (requestCode == 902) {
            if (resultCode == RESULT_OK && data != null) {
                if (mediaHelper != null) {
                    mediaHelper.handleGalleryResult(data);
                }
            }
            return;
        }

        if (requestCode == 951) {
            if (resultCode == RESULT_OK && photoPicker != null) {
                photoPicker.handleResult(data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back only shows the warning and the screen stays open.
        showTitledMessageOkDialog(R.string.dialog_title_warning, getResources().getString(R.string.visit_add_exit_confirm));
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Either fine or coarse permission is enough; with neither, no updates are requested and
        // the coordinates stay 0.0.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a stored check-in record nothing can be submitted, so the dialog sends the user
        // back with VISIT_NOT_STARTED.
        if (AppUtils.isEmpty(loadEngagementPrefs())) {
            showResourceMessageOkDialog(R.string.dialog_title_error, R.string.visit_start_first_validation, onVisitNotStarted());
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    protected void onDestroy() {
        if (googleApiClient != null) {
            // Updates are removed only while connected, since the fused API needs a connected
            // client; disconnect runs either way.
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // Only the latest fix is kept; it becomes the check-out position when a DTO is built.
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Regaining focus after a resolution dialog clears the guard so the check below runs
            // again; on focus loss a pending check makes it return early.
            if (settingsRequesting) {
                settingsRequesting = false;
            }
        }
        checkLocationSettings();
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        // Each branch matches one task's request id; an ErrorInfo result jumps to its catch, which
        // only logs, so the check-in record stays and submit can be pressed again.
        if (AppUtils.isIntegerEqual(event.getRequestId(), EngagementAddTask.requestId)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                PrefStore.removePreferenceNow(this, "PREF_ENGAGEMENT");
                AppPrefs.clearVisitData(this);
                showRefreshDialog(R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), EngagementSaveTask.taskId)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // Position 5 keys the local audio path, so the file is deleted before the record
                // and that key are removed.
                List<String> checkInPref = loadEngagementPrefs();
                String audioKey = "";
                if (checkInPref != null && checkInPref.size() > 5) {
                    audioKey = checkInPref.get(5);
                }
                deleteAudioFile(audioKey);

                PrefStore.removePreferenceNow(this, "PREF_ENGAGEMENT");
                AppPrefs.clearVisitData(this);
                PrefStore.removePreference(this, audioKey);
                sendCustomerSummary();
                cacheCustomerInfo();
                showRefreshDialog(R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), engagement2.EngagementAddTask.taskId)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                PrefStore.removePreferenceNow(this, "PREF_ENGAGEMENT");
                AppPrefs.clearVisitData(this);
                finishAfterSubmit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), AssetListTask.requestId)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List assets = (List) event.getData();
                // This result only follows loadAssets, which returns early for a null customer.
                customer.setAssetCount(AppUtils.sizeOf(assets));
                viewModel.indexAssets(assets);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), CheckOutSubmitter.requestCode)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                PrefStore.removePreferenceNow(this, "PREF_ENGAGEMENT");
                // Check-out success clears the stored check-in id as well as the record.
                AppPrefs.clearEngagementCheckInId(this);
                finishAfterSubmit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), SiteDetailsFetchTask.requestTag)) {
            try {
                if (event.getData() instanceof ProjectDTO) {
                    ProjectDTO project = (ProjectDTO) event.getData();
                    ProjectLastVisitCache.getInstance(((DalveNoApplication) this.getApplication()).getDatabase()).saveProjectLastVisit(project);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Success is shown even when the site fetch returned no ProjectDTO.
            showRefreshDialog(R.string.dialog_title_success, R.string.submit_successful);
        }
    }

    @Override
    protected void onInitPrepare() {
        super.onInitPrepare();
        // Every other hook uses viewModel, so it must exist before them; ViewModelProvider returns
        // the same instance after configuration changes.
        viewModel = new ViewModelProvider(this).get(VisitSummaryViewModel.class);
    }
}
