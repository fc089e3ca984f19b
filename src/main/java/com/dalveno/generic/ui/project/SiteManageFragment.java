/*
 * Drives a form for adding or editing a site (a project), backed by a ProjectViewModel scoped to
 * this fragment. The form's spinners, chip-like rows and property rows are rebuilt from the view
 * model's LiveData. User choices are written back to the view model. On submit, buildProjectDto
 * gathers those choices and sends them through a background task. Every task reports to onResult,
 * which refetches the saved site, caches fetched details and rebuilds property rows from loaded
 * property values. Location updates and photo picks run in parallel and only feed latitude,
 * longitude and the photo into the view model for the next submit.
 */
package com.dalveno.generic.ui.project;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.ProjectMarketDTO;
import com.dalveno.generic.dto.ProjectProductLineDTO;
import com.dalveno.generic.dto.ProjectPropertiesDTO;
import com.dalveno.generic.dto.ProjectPropertiesValueDTO;
import com.dalveno.generic.dto.ProjectValueDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.binding.DetailsBinding;
import app.binding.ExpandableRowBinding;
import app.cache.ProjectLastVisitCache;
import app.model2.ActiveLabelRecord;
import app.model2.Assignment;
import app.model2.Binding;
import app.model2.Interval;
import app.model2.Link;
import app.model2.LinkedLabelRecord;
import app.model2.Record;
import app.filter.FilterDialogFragment;
import app.mapper.MarketMapper;
import app.mapper.ProductLineMapper;
import app.mapper.ProjectConsultantMapper;
import app.mapper.ProjectOwnerTypeMapper;
import app.mapper.ProjectStatusMapper;
import app.mapper.ProjectTypeMapper;
import soldefen.MarketFragment;
import app.model.IdentifiedEntity;
import app.model.PhotoRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import permission.ActionPermission;
import project.property.ProjectPropertiesValueListTask;
import app.project.ProjectCreateTask;
import app.project.ProjectEditTask;
import app.project.SiteDetailsFetchTask;
import app.support.DatePickerHelper;
import app.support.PhotoManager;
import app.support.PermissionUtils;
import app.support.PhotoCallback;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;
import app.project.viewmodel.ProjectCallback;
import app.project.viewmodel.ProjectViewModel;

/**
 * ResultListener routes every task started here back to onResult. The two GoogleApiClient
 * interfaces let a completed connection start location updates in onConnected.
 */
public class SiteManageFragment extends Fragment implements ResultListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set in onCreateView and used by every view helper, so those helpers must not run before the
     * view exists.
     */
    private DetailsBinding binding;
    /**
     * Assigned in onAttach, which runs before onCreate, so onCreate and everything after it can
     * read it.
     */
    private Context context;
    /**
     * Created in onActivityCreated. Every observer, spinner listener and submit step reads it, so
     * none of them may run earlier.
     */
    private ProjectViewModel viewModel;
    private String deviceId;

    // photo
    private PhotoManager imagePicker;

    // location tracker
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Built in initGoogleApi and used later by onConnected, so initGoogleApi must run before the
     * client connects.
     */
    private LocationRequest locationRequest;
    /**
     * Connected in initGoogleApi and disconnected in onDestroyView.
     */
    private GoogleApiClient googleApiClient;
    private LocationCallback locationCallback;

    /**
     * Receives results from the PhotoManager created in initImagePicker. Only onImageEncoded acts;
     * it stores the result in the view model, and the photo observer then displays it.
     */
    private final PhotoCallback imagePickerCallback = new PhotoCallback() {
        @Override
        public void onImageEncoded(String imagePath, String imageName, String imageMime) {
            try {
                // A result that arrives before initImagePicker, or without a picker, is ignored.
                if (imagePicker == null) return;
                Bitmap bitmap = imagePicker.getBitmap();
                if (bitmap != null) {
                    PhotoRecord photoRecord = new PhotoRecord();
                    photoRecord.setImage(bitmap);
                    // The image path is kept as the record's title; buildProjectDto later sends
                    // this title as the project image.
                    photoRecord.setTitle(imagePath);
                    // Setting the photo triggers observeImage, which calls showImage with this
                    // record.
                    viewModel.setPhoto(photoRecord);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            // Not needed
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the context stored in onAttach.
        deviceId = AppUtils.generateUniqueId(context);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.site_manage_fragment, container, false);
        binding.setLifecycleOwner(this);
        // show action bar back button
        if (getActivity() != null) {
            // Throws if the host activity has no support action bar; the cast also requires an
            // AppCompatActivity host.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    /**
     * The rows are crossed: expandableRow's icon opens the product-line dialog, while
     * expandableRow2's icon opens the consultant dialog. dateFilter2 sets the start date and
     * dateFilter sets the end date.
     */
    private void bindClickListeners() {
        binding.expandableRow.iconView.setOnClickListener(this::onProductLineClick);
        binding.expandableRow2.iconView.setOnClickListener(this::onConsultantClick);
        binding.dateFilter2.container.setOnClickListener(this::onStartDateClick);
        binding.dateFilter.container.setOnClickListener(this::onEndDateClick);
        binding.imageActions.secondaryIcon.setOnClickListener(this::onPickImageClick);
        binding.imageActions.tertiaryIcon.setOnClickListener(this::onCaptureImageClick);
        binding.button.setOnClickListener(this::onSubmitClick);
    }

    private void initViews() {
        binding.textInput5.etInput.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.textInput12.etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.textInput11.etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.textInput10.etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.textInput8.etInput.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.textInput7.etInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Reads the mode that readArguments stored, so readArguments must run before initViews.
        setActionBarTitle();
        showMarketFragment();
        // Starts the district spinner with nothing chosen (index 0). Later values arrive through
        // observeDistricts.
        setupDistrictSpinner(null);
    }

    /**
     * Shows a FilterDialogFragment as a child of this fragment under the given tag. Its listener
     * receives the chosen entities and a change code.
     */
    private void showSelectionDialog(
            String tag,
            boolean multiselect,
            List<IdentifiedEntity> entities,
            List<IdentifiedEntity> selectedEntities,
            FilterDialogFragment.OnFilterSelectedListener listener) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        FilterDialogFragment filterDialog = FilterDialogFragment.newInstance(entities, selectedEntities, multiselect);
        filterDialog.show(ft, tag);
        // show only schedules the transaction, so setting the listener right after it still
        // happens before the user can pick anything.
        filterDialog.setListener(listener);
    }

    private void showConsultantDialog() {
        // Allows multiple selection and passes no preselected entries. The choices are stored with
        // setValueItems and shown under expandableRow2.
        showSelectionDialog(
                "consultant",
                true,
                ProjectConsultantMapper.toRefList(viewModel.getConsultantsLiveData().getValue()),
                null,
                this::onConsultantsSelected);
    }

    private void showProductLineDialog() {
        // Allows a single selection and is preselected with the current display items. The choice
        // is stored with setDisplayItems and shown under expandableRow.
        showSelectionDialog(
                "product_line",
                false,
                ProductLineMapper.toProductLineItems(viewModel.getProductLines()),
                viewModel.getDisplayItemsLiveData().getValue(),
                this::onProductLinesSelected
        );
    }

    /**
     * Runs after readArguments and initViews. LiveData hands each new observer its latest value,
     * so anything set earlier, such as the saved project id, is delivered right away.
     */
    private void observeData() {
        // Each change of the saved project id makes the view model load details for that id.
        observeSiteId(viewModel.getSavedProjectIdLiveData());
        observeSiteDetail(viewModel.getSelectedProjectLiveData());
        observeProjectTypes(viewModel.getProjectTypesLiveData());
        observeOwnerTypes(viewModel.getLinksLiveData());
        observeMarkets(viewModel.getIntervalsLiveData());
        observeConsultants(viewModel.getDisplayItemsLiveData());
        observeCategories(viewModel.getAssignmentsLiveData());
        observeStatuses(viewModel.getLastVisitsLiveData());
        observeValues(viewModel.getProjectValuesLiveData());
        observePropertiesReset(viewModel.getDoneFlagLiveData());
        observeConsultantOptions(viewModel.getConsultantsLiveData());
        observeProductLines(viewModel.getValueItemsLiveData());
        observeImage(viewModel.getPhotoLiveData());
        observeDistricts(viewModel.getErrorLiveData());
    }

    private void observeStatuses(LiveData<List<ActiveLabelRecord>> liveStatuses) {
        liveStatuses.observe(getViewLifecycleOwner(), this::setupStatusSpinner);
    }

    /**
     * Turns the status list into spinner titles with a parallel id list. Index i in the titles,
     * ids and statusList always refers to the same entry. Selecting an entry writes it, or null
     * for the placeholder, to the view model.
     */
    private void setupStatusSpinner(List<ActiveLabelRecord> statuses) {
        // create array list
        if (statuses == null) statuses = new ArrayList<>();
        // Inserts a null "please select" placeholder at index 0 unless one is already there. The
        // LiveData's own list is changed in place, so later calls from bindSpinners do not add a
        // second placeholder.
        if (statuses.isEmpty() || statuses.get(0) != null) {
            statuses.add(0, null);
        }
        List<Long> statusIds = new ArrayList<>();
        List<String> statusTitles = new ArrayList<>();
        for (ActiveLabelRecord status : statuses) {
            if (status == null) {
                statusIds.add(null);
                statusTitles.add(getResources().getString(R.string.common_please_select));
            } else {
                statusIds.add(status.getOwnerId());
                statusTitles.add(UiHelper.blankToResourceString(context, status.getLabel()));
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, statusTitles);
        binding.spinnerItem4.spinner.setAdapter(dataAdapter);
        int initialSelection = 0;
        // A size of 2 means a single real status after the placeholder. For example, [A] becomes
        // [null, A], so A is preselected at index 1.
        if (statuses.size() == 2) {
            initialSelection = 1;
        }
        // An existing selection overrides the single-entry default. Its owner id is looked up in
        // statusIds, which lines up with the titles.
        if (viewModel.getSelectedActiveLabelLiveData().getValue() != null) {
            Long selectedId = viewModel.getSelectedActiveLabelLiveData().getValue().getOwnerId();
            initialSelection = UiHelper.indexOfLongOrZero(statusIds, selectedId);
        }
        binding.spinnerItem4.spinner.setSelection(initialSelection);
        // Copied into a final local because statuses is reassigned above and cannot be captured by
        // the anonymous listener.
        List<ActiveLabelRecord> statusList = statuses;
        binding.spinnerItem4.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 stores null, which makes validateInput fail for project type and
                // owner type; for status, null is passed on to ProjectStatusMapper.
                viewModel.setSelectedActiveLabel(statusList.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void observeProjectTypes(LiveData<List<Binding>> liveTypes) {
        liveTypes.observe(getViewLifecycleOwner(), this::setupProjectTypeSpinner);
    }

    /**
     * Works like setupStatusSpinner, but with project types keyed by target id and titled by key.
     * It preselects from and writes to the view model's selected binding, which validateInput
     * requires to be non-null.
     */
    private void setupProjectTypeSpinner(List<Binding> types) {
        // create array list
        if (types == null) types = new ArrayList<>();
        if (types.isEmpty() || types.get(0) != null) {
            types.add(0, null);
        }
        List<Long> typeIds = new ArrayList<>();
        List<String> typeTitles = new ArrayList<>();
        for (Binding type : types) {
            if (type == null) {
                typeIds.add(null);
                typeTitles.add(getResources().getString(R.string.common_please_select));
            } else {
                // The target id is what indexOfLongOrZero matches against the selected binding's
                // target id.
                typeIds.add(type.getTargetId());
                typeTitles.add(UiHelper.blankToResourceString(context, type.getKey()));
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, typeTitles);
        binding.spinnerItem3.spinner.setAdapter(dataAdapter);
        int initialSelection = 0;
        if (types.size() == 2) {
            initialSelection = 1;
        }
        if (viewModel.getSelectedBindingLiveData().getValue() != null) {
            Long selectedId = viewModel.getSelectedBindingLiveData().getValue().getTargetId();
            initialSelection = UiHelper.indexOfLongOrZero(typeIds, selectedId);
        }
        binding.spinnerItem3.spinner.setSelection(initialSelection);
        List<Binding> typeList = types;
        binding.spinnerItem3.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                viewModel.setSelectedBinding(typeList.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void observeOwnerTypes(LiveData<List<Link>> liveOwnerTypes) {
        liveOwnerTypes.observe(getViewLifecycleOwner(), this::setupOwnerTypeSpinner);
    }

    /**
     * Works like setupStatusSpinner, but for owner types keyed by sequence and titled by token. It
     * writes the choice to the view model's selected detail, which validateInput requires to be
     * non-null.
     */
    private void setupOwnerTypeSpinner(List<Link> ownerTypes) {
        // create array list
        if (ownerTypes == null) ownerTypes = new ArrayList<>();
        if (ownerTypes.isEmpty() || ownerTypes.get(0) != null) {
            ownerTypes.add(0, null);
        }
        List<Long> ownerTypeIds = new ArrayList<>();
        List<String> ownerTypeTitles = new ArrayList<>();
        for (Link ownerType : ownerTypes) {
            if (ownerType == null) {
                ownerTypeIds.add(null);
                ownerTypeTitles.add(getResources().getString(R.string.common_please_select));
            } else {
                // The sequence is the key matched against the selected detail's sequence.
                ownerTypeIds.add(ownerType.getSequence());
                ownerTypeTitles.add(UiHelper.blankToResourceString(context, ownerType.getToken()));
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, ownerTypeTitles);
        binding.spinnerItem2.spinner.setAdapter(dataAdapter);
        int initialSelection = 0;
        if (ownerTypes.size() == 2) {
            initialSelection = 1;
        }
        if (viewModel.getSelectedDetailLiveData().getValue() != null) {
            Long selectedId = viewModel.getSelectedDetailLiveData().getValue().getSequence();
            initialSelection = UiHelper.indexOfLongOrZero(ownerTypeIds, selectedId);
        }
        binding.spinnerItem2.spinner.setSelection(initialSelection);
        List<Link> ownerTypeList = ownerTypes;
        binding.spinnerItem2.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                viewModel.setSelectedDetail(ownerTypeList.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void observeSiteId(LiveData<Long> liveSiteId) {
        // loadDetails is called with each emitted id, including the id stored by readArguments in
        // edit mode.
        liveSiteId.observe(getViewLifecycleOwner(), viewModel::loadDetails);
    }

    private void observeImage(LiveData<PhotoRecord> livePhoto) {
        livePhoto.observe(getViewLifecycleOwner(), this::showImage);
    }

    private void observeSiteDetail(LiveData<Record> liveSiteDetail) {
        liveSiteDetail.observe(getViewLifecycleOwner(), this::onSiteDetailChanged);
    }

    /**
     * The view model copies the loaded record into its fields and selections. The three spinners
     * are then rebuilt, because they read their preselection only while being set up.
     */
    private void onSiteDetailChanged(Record siteDetail) {
        viewModel.populateProject(siteDetail);
        bindSpinners(); // initialize or preselect spinners with server data
    }

    /**
     * Reuses the current values of the three list LiveData. Each setup method accepts null and
     * shows only the placeholder in that case.
     */
    private void bindSpinners() {
        setupProjectTypeSpinner(viewModel.getProjectTypesLiveData().getValue());
        setupOwnerTypeSpinner(viewModel.getLinksLiveData().getValue());
        setupStatusSpinner(viewModel.getLastVisitsLiveData().getValue());
    }

    private void observeMarkets(LiveData<List<Interval>> liveMarkets) {
        liveMarkets.observe(getViewLifecycleOwner(), this::onMarketsChanged);
    }

    private void onMarketsChanged(List<Interval> markets) {
        // The view model takes the new markets first. The market fragment is then recreated so it
        // can pick up the current selected group.
        viewModel.onDetailsLoaded(markets);
        showMarketFragment();
    }

    private void observeDistricts(LiveData<String> liveDistrict) {
        liveDistrict.observe(getViewLifecycleOwner(), this::setupDistrictSpinner);
    }

    /**
     * The adapter shows getStatusLabels, while selections map to getStatusNames shifted by one.
     * This implies that label 0 is a leading entry with no name. The chosen name is stored with
     * setErrorMessage, which is the same LiveData observed here and which buildProjectDto sends as
     * the sampled status.
     */
    private void setupDistrictSpinner(String district) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                viewModel.getStatusLabels());

        binding.spinnerItem1.spinner.setAdapter(dataAdapter);

        int selectedIndex = 0;

        if (district != null) {
            // The +1 skips the leading label. For example, with names [X, Y] and district Y, index
            // 1 + 1 = 2 is selected.
            selectedIndex =
                    UiHelper.indexOfStringOrZero(viewModel.getStatusNames(), district) + 1;
        }

        binding.spinnerItem1.spinner.setSelection(selectedIndex);

        binding.spinnerItem1.spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                        // Position 0 is the leading label and leaves the stored district
                        // unchanged.
                        if (position == 0) return;

                        // Position p maps to name p − 1; for example, position 2 stores names[1].
                        if (position <= viewModel.getStatusLabels().size()) {
                            viewModel.setErrorMessage(
                                    viewModel.getStatusNames().get(position - 1)
                            );
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                }
        );
    }

    private void observeCategories(LiveData<List<Assignment>> liveCategories) {
        // Each assignment list is handed directly to the view model's onValuesLoaded.
        liveCategories.observe(getViewLifecycleOwner(), viewModel::onValuesLoaded);
    }

    private void observeConsultants(LiveData<List<IdentifiedEntity>> liveConsultants) {
        liveConsultants.observe(getViewLifecycleOwner(), this::renderConsultants);
    }

    /**
     * Display items are the product lines chosen in the dialog opened from expandableRow, so they
     * are listed in that row's container.
     */
    private void renderConsultants(List<IdentifiedEntity> consultants) {
        showSelectedItems(consultants, binding.expandableRow.container);
    }

    private void onConsultantClick(View v) {
        showConsultantDialog();
    }

    private void onProductLineClick(View v) {
        showProductLineDialog();
    }

    private void observeProductLines(LiveData<List<IdentifiedEntity>> liveProductLines) {
        liveProductLines.observe(getViewLifecycleOwner(), this::renderProductLines);
    }

    /**
     * Value items are the consultants chosen in the dialog opened from expandableRow2, so they are
     * listed in that row's container.
     */
    private void renderProductLines(List<IdentifiedEntity> productLines) {
        showSelectedItems(productLines, binding.expandableRow2.container);
    }

    private void observePropertiesReset(LiveData<Boolean> livePropertiesReset) {
        livePropertiesReset.observe(getViewLifecycleOwner(), this::onPropertiesReset);
    }

    private void onPropertiesReset(Boolean propertiesReset) {
        // Only a true flag rebuilds the property rows.
        if (!propertiesReset) return;
        rebuildPropertyViews();
        // Clearing the flag means the rows are rebuilt once per true value, and a new observer of
        // the view does not rebuild them again from a stale true.
        viewModel.setDone(false);
    }

    private void observeValues(LiveData<List<ProjectValueDTO>> liveValues) {
        liveValues.observe(getViewLifecycleOwner(), this::onValuesChanged);
    }

    private void onValuesChanged(List<ProjectValueDTO> values) {
        viewModel.groupProjectValues(values);
    }

    private void observeConsultantOptions(LiveData<List<LinkedLabelRecord>> liveOptions) {
        // The observer does nothing with the list; registering it still makes the fragment an
        // active observer of that LiveData.
        liveOptions.observe(getViewLifecycleOwner(), SiteManageFragment::onOptionsChanged);
    }

    private static void onOptionsChanged(List<LinkedLabelRecord> options) {
        // no-op
    }

    private void initImagePicker() {
        // The picker gets this fragment so its results come back through onActivityResult, and it
        // reports to imagePickerCallback.
        imagePicker = new PhotoManager(context, this, imagePickerCallback);
    }

    private void pickImage() {
        imagePicker.pickImage();
    }

    private void captureImage() {
        imagePicker.takePhoto();
    }

    private void onPickImageClick(View v) {
        pickImage();
    }

    private void onCaptureImageClick(View v) {
        captureImage();
    }

    private void setActionBarTitle() {
        // Position 1 is edit mode; any other value shows the add-site title. The cast requires a
        // HomeActivity host.
        if (viewModel.getPosition() == 1) {
            ((HomeActivity) requireActivity()).setTitleRes(R.string.navigation_site_edit);
        } else {
            ((HomeActivity) requireActivity()).setTitleRes(R.string.navigation_site_add);
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // TYPE defaults to 0 (create). submit acts only on 0 or 1.
            int type = arguments.getInt("TYPE", 0);
            viewModel.setPosition(type);
            // type 1 edits an existing site
            if (type == 1 && arguments.containsKey("site_id")) {
                // The id is stored first so that observeSiteId, registered later, delivers it to
                // loadDetails, and so buildProjectDto can send it as the project id.
                Long siteId = arguments.getLong("site_id");
                viewModel.setSavedProjectId(siteId);
                // Fetches the site in the background; the result reaches onResult under
                // SiteDetailsFetchTask.requestTag.
                new SiteDetailsFetchTask(context, this).fetchSite(siteId);
            }
        }
    }

    private void submit() {
        // Nothing is sent unless every check passes, and a mode other than 0 or 1 sends nothing.
        if (validateInput()) {
            if (viewModel.getPosition() == 0) {
                createProject();
            } else if (viewModel.getPosition() == 1) {
                updateProject();
            }
        }
    }

    private void onSubmitClick(View v) {
        submit();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a long toast and
     * returns false. Text fields count as missing when blank. The project type, owner type and
     * market must be selected.
     */
    private boolean validateInput() {
        if (AppUtils.isBlankText(viewModel.getCodeText().get())) {
            UiHelper.showLongToastRes(context, R.string.name_select_warning);
            return false;
        }
        // The code text is required only when automatic project codes are off.
        if (AppUtils.isFalse(viewModel.isAutoGenerateProjectCode()) && AppUtils.isBlankText(viewModel.getLastNameText().get())) {
            UiHelper.showLongToastRes(context, R.string.code_select_warning);
            return false;
        }
        if (AppUtils.isBlankText(viewModel.getContactText().get())) {
            UiHelper.showLongToastRes(context, R.string.address_select_warning);
            return false;
        }
        // This field is required only when the view model marks the contact number as mandatory.
        if (AppUtils.isTrue(viewModel.isContactNumberMandatory()) && AppUtils.isBlankText(viewModel.getAddressText().get())) {
            UiHelper.showLongToastRes(context, R.string.mobile_select_warning);
            return false;
        }
        if (viewModel.getSelectedBindingLiveData().getValue() == null) {
            UiHelper.showLongToastRes(context, R.string.validation_site_type);
            return false;
        }
        if (viewModel.getSelectedDetailLiveData().getValue() == null) {
            UiHelper.showLongToastRes(context, R.string.validation_site_owner_type);
            return false;
        }
        if (AppUtils.isBlankText(viewModel.getCityText().get())) {
            UiHelper.showLongToastRes(context, R.string.owner_name_select_warning);
            return false;
        }
        if (AppUtils.isBlankText(viewModel.getStateText().get())) {
            UiHelper.showLongToastRes(context, R.string.owner_mobile_select_warning);
            return false;
        }
        // Market validation
        if (viewModel.getSelectedGroupLiveData().getValue() == null) {
            UiHelper.showLongToastRes(context, R.string.market_select_warning);
            return false;
        }

        return true;
    }

    private void updateProject() {
        // In edit mode (position 1) the same DTO, with the saved id set, is sent through
        // ProjectCreateTask.create. The result is identified by ProjectCreateTask.requestTag in
        // onResult.
        ProjectDTO project = buildProjectDto();
        new ProjectCreateTask(context, this).create(project);
    }

    private void loadInitialData() {
        loadProjectProperties();
    }

    private void initGoogleApi() {
        // initialize location request parameters
        this.locationRequest = LocationRequest.create();
        // High accuracy with a 10000 ms interval and fastest interval asks for a fix about every
        // 10 seconds, never faster.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);

        // track location
        if (context != null) {
            // Without a context no client is built, so no connection is made and onConnected never
            // starts updates.
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }

        // connect to google api
        if (this.googleApiClient != null) {
            // Connecting is asynchronous; a successful connection calls onConnected, which starts
            // updates only when a location permission is granted.
            googleApiClient.connect();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the helpers, tasks and adapters that need a Context after attachment.
        this.context = context;
    }


    private void loadProjectProperties() {
        // Without this permission no property values are loaded, so no property rows are built by
        // onResult.
        if (PermissionUtils.hasPermission(context, ActionPermission.VIEW_PROJECT_PROPERTIES_VALUE)) {
            new ProjectPropertiesValueListTask(context, this).execute();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so its state survives configuration changes but is not shared
        // with the host activity.
        viewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        binding.setViewModel(viewModel);
        // read the arguments
        readArguments();
        // initialize image picker
        initImagePicker();
        // initialize google location api
        initGoogleApi();
        // Listeners are bound only after the view model and image picker exist, because their
        // handlers use both.
        bindClickListeners();

        // initViews needs the mode from readArguments and the view model. observeData follows so
        // that the spinners initViews builds are later refreshed by observers.
        initViews();
        observeData();
        // load other data from server if necessary
        loadInitialData();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // check location permission
        int accessCoarseStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int accessFineStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        // Either coarse or fine permission is enough. Without both, no updates are requested and
        // the latitude and longitude stay at the view model's values.
        if (accessCoarseStatus == PackageManager.PERMISSION_GRANTED || accessFineStatus == PackageManager.PERMISSION_GRANTED) {
            // listen for location change
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            // The callback is kept in a field so onDestroyView can unregister it. The null looper
            // passed when requesting updates delivers results on the calling thread's looper.
            LocationCallback locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // A null result is ignored.
                    if (locationResult == null) {
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // A fix is recorded only when both coordinates are non-zero; for
                            // example, (0.0, 90.4) is skipped. When a result holds several valid
                            // fixes, the last one wins.
                            if (AppUtils.isDoubleNotEqual(latitude, 0.0) && AppUtils.isDoubleNotEqual(longitude, 0.0)) {
                                viewModel.setLatitude(latitude);
                                viewModel.setLongitude(longitude);
                            }
                        }
                    }
                }
            };
            // assign location to class object
            this.locationCallback = locationCallback;
            // start listening for location change
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 901: camera capture, 902: gallery pick
        if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null) {
                    // A camera capture returns no useful data here, so the picker reloads the
                    // image it stored itself.
                    imagePicker.loadStoredImage();
                }
            }
        } else if (requestCode == 902) {
            if (resultCode == Activity.RESULT_OK) {
                // A gallery pick needs the returned Intent, so a null Intent is ignored.
                if (imagePicker != null && data != null) {
                    imagePicker.handleGalleryResult(data);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The cast requires a HomeActivity host; the bottom navigation is hidden each time this
        // form resumes.
        super.onResume();
        // hide bottom navigation
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onActivityCreated builds a new client for each view, so each is released with its view.
        // disconnect from google api client
        if (fusedLocationClient != null) {
            // Unregisters the same callback stored in onConnected. fusedLocationClient is only set
            // once permission was granted there.
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        // A client that is still connecting is disconnected too.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Clears the container and adds one TextView per entry, using its code as the text. Null
     * entries are skipped. Entries whose enabled flag is true are hidden, because
     * onPropertySelected sets that flag on old values and buildProjectDto sends it as the deleted
     * flag.
     */
    private void showSelectedItems(List<IdentifiedEntity> refList, LinearLayout container) {
        container.removeAllViews();
        if (AppUtils.isNotEmpty(refList)) {
            for (IdentifiedEntity ref : refList) {
                // isNotTrue is true for false or null, so only entries whose flag is false or
                // unset are shown.
                if (ref == null || !AppUtils.isNotTrue(ref.getEnabled())) continue;
                TextView textView = new TextView(context);
                textView.setText(ref.getCode());
                container.addView(textView);
            }
        }
    }

    private void showImage(PhotoRecord photoRecord) {

        if (photoRecord == null) return;

        // Case 1: image loaded from its path
        if (AppUtils.hasText(photoRecord.getCode())) {
            // A non-blank code is treated as an image URL and loaded by Picasso. A failed load
            // shows the sync-problem drawable.
            String imageUrl = AppUtils.normalizeText(photoRecord.getCode());
            Picasso.get()
                    .load(imageUrl)
                    .error(R.drawable.baseline_sync_problem_24)
                    .into(binding.imageActions.primaryIcon);
        }
        // Case 2: Local captured image
        else if (photoRecord.getImage() != null) {
            // Used only when there is no code, such as a bitmap just picked or captured through
            // imagePickerCallback.
            binding.imageActions.primaryIcon.setImageBitmap(photoRecord.getImage());
        }
    }


    /**
     * Replaces whatever market fragment is in the container. The new one is preselected with the
     * view model's selected group when one exists.
     */
    private void showMarketFragment() {
        MarketFragment marketFragment;
        if (viewModel.getSelectedGroupLiveData().getValue() == null) {
            marketFragment = MarketFragment.newInstance();
        } else {
            marketFragment = MarketFragment.newInstanceForMarket(viewModel.getSelectedGroupLiveData().getValue());
        }
        // The callback wraps the view model, so market choices made in the child fragment are
        // delivered straight to it.
        marketFragment.setListener(new ProjectCallback(viewModel));
        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
        // Using replace means repeated calls from onMarketsChanged never stack several market
        // fragments.
        ft.replace(R.id.market_fragment_container, marketFragment);
        ft.commit();
    }

    /**
     * Rebuilds one expandable row per property id from the view model's property map. Each row
     * shows the property's current values and opens a selection dialog when its icon is tapped. It
     * is called after property values load and when the done flag turns true.
     */
    private void rebuildPropertyViews() {
        binding.llContainer.removeAllViews();
        if (viewModel.getProjectPropertiesMap() == null) return;
        for (Long propertyId : viewModel.getProjectPropertiesMap().keySet()) {
            // Null keys are skipped. A key with a null property still gets a row, but with a null
            // title.
            if (propertyId == null) continue;
            ExpandableRowBinding propertyBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.title_list_layout,
                            binding.llContainer,
                            false);
            ProjectPropertiesDTO property = viewModel.getProjectPropertiesMap().get(propertyId);
            String propertyName = property == null ? null : property.getName();
            propertyBinding.setTitle(propertyName);
            propertyBinding.setExpanded(true);
            // Values are rendered only when the per-property value map exists and is non-empty.
            // Otherwise the row stays empty until a selection is made.
            if (viewModel.getValueItemsByPropertyMap() != null && viewModel.getValueItemsByPropertyMap().size() != 0) {
                List<IdentifiedEntity> activeValues = viewModel.getValueItemsByPropertyMap().get(propertyId);
                renderPropertyValues(activeValues, propertyBinding);
            }
            // The lambda captures this row's own property, id and binding, so each icon opens the
            // dialog for its own property.
            propertyBinding.iconView.setOnClickListener(
                    (View button) -> {
                        ProjectPropertiesDTO propertyObj = property;
                        onPropertyClick(propertyName, propertyObj, propertyId, propertyBinding, button);
                    });
            binding.llContainer.addView(propertyBinding.getRoot());
        }
    }

    private void renderPropertyValues(List<IdentifiedEntity> values, ExpandableRowBinding propertyBinding) {
        showSelectedItems(values, propertyBinding.container);
    }

    /**
     * Builds dialog options from the view model's property value map for this id. The current
     * per-property values are used as the preselection.
     */
    private void onPropertyClick(String propertyName, ProjectPropertiesDTO property, Long propertyId, ExpandableRowBinding propertyBinding, View button) {
        // Multiple selection is allowed when the property's multipleSelect flag is false or unset.
        // onPropertySelected keeps old entries only in the false case.
        boolean multipleSelection = AppUtils.isNotTrue(property.getMultipleSelect());
        List<IdentifiedEntity> options = viewModel.toItems(viewModel.getProjectPropertyValuesMap().get(propertyId));
        List<IdentifiedEntity> activeValues = viewModel.getValueItemsByPropertyMap().get(propertyId);
        showSelectionDialog(
                propertyName,
                multipleSelection,
                options,
                activeValues,
                (List<IdentifiedEntity> selectedPropertyValues, int valueChanged) -> onPropertySelected(property, propertyId, propertyBinding, selectedPropertyValues, valueChanged));
    }

    /**
     * Writes the chosen values into the per-property value map and redraws the row. When
     * multipleSelect is false, the previous entries are kept but flagged, so buildProjectDto sends
     * them as deleted alongside the new ones.
     */
    private void onPropertySelected(ProjectPropertiesDTO property, Long propertyId, ExpandableRowBinding propertyBinding, List<IdentifiedEntity> selectedPropertyValues, int valueChanged) {
        if (AppUtils.isFalse(property.getMultipleSelect())) {
            List<IdentifiedEntity> oldValues =
                    viewModel.getValueItemsByPropertyMap().get(propertyId);
            // Mark old value as deleted
            if (oldValues == null) {
                oldValues = new ArrayList<>();
            }
            for (IdentifiedEntity oldValue : oldValues) {
                if (oldValue == null) continue;
                // This flag both hides the entry in showSelectedItems and becomes
                // projectVal.setDeleted in buildProjectDto. For example, old A (server id 5) plus
                // new pick B gives the list [A flagged, B]. A is then sent with id 5 and deleted
                // true.
                oldValue.setEnabled(true);
            }
            if (selectedPropertyValues != null) {
                oldValues.addAll(selectedPropertyValues);
            }
            // Stores the merged list, so repeated selections keep adding entries, with every
            // earlier one flagged.
            viewModel.getValueItemsByPropertyMap().put(propertyId, oldValues);
        } else if (viewModel.getValueItemsByPropertyMap() != null) {
            // In this branch the selection replaces the previous list outright, and nothing is
            // flagged.
            viewModel.getValueItemsByPropertyMap().put(propertyId, selectedPropertyValues);
        }
        // Only the newly chosen values are drawn, even when the stored list also holds flagged old
        // entries.
        renderPropertyValues(selectedPropertyValues, propertyBinding);
    }

    /**
     * Consultants go to value items, which observeProductLines renders under expandableRow2 and
     * buildProjectDto reads for the consultant.
     */
    private void onConsultantsSelected(List<IdentifiedEntity> selectedConsultants, int valueChanged) {
        viewModel.setValueItems(selectedConsultants);
    }

    /**
     * Product lines go to display items, which observeConsultants renders under expandableRow and
     * buildProjectDto reads for the product line list.
     */
    private void onProductLinesSelected(List<IdentifiedEntity> selectedProductLines, int valueChanged) {
        viewModel.setDisplayItems(selectedProductLines);
    }

    private void onStartDateClick(View v) {
        // The picker opens at the current start date, and the chosen date is passed to
        // setStartDate.
        DatePickerHelper.showDatePicker(context, viewModel.getStartDateLiveData().getValue(), viewModel::setStartDate);
    }

    private void onEndDateClick(View v) {
        DatePickerHelper.showDatePicker(context, viewModel.getEndDateLiveData().getValue(), viewModel::setEndDate);
    }

    /**
     * In create mode (position 0) the DTO is sent through ProjectEditTask.save. Its result carries
     * ProjectEditTask.requestTag.
     */
    private void createProject() {
        ProjectDTO project = buildProjectDto();
        new ProjectEditTask(context, this).save(project);
    }


    /**
     * Maps the view model's text fields, selections, property values, dates, photo and location
     * into a ProjectDTO. Text is normalized, and numeric fields that do not parse become null.
     */
    private ProjectDTO buildProjectDto() {

        ProjectDTO project = new ProjectDTO();

        // ---------------------------
        // Identity / Basic Info
        // ---------------------------
        project.setId(viewModel.getSavedProjectIdLiveData().getValue());
        // Field names in the view model do not match the DTO fields. For example, code text
        // becomes the name and last-name text becomes the code, so each mapping here must be
        // changed as a pair.
        project.setName(AppUtils.normalizeText(viewModel.getCodeText().get()));
        project.setCode(AppUtils.normalizeText(viewModel.getLastNameText().get()));
        project.setAddress(AppUtils.normalizeText(viewModel.getContactText().get()));
        project.setMobile(AppUtils.normalizeText(viewModel.getAddressText().get()));

        // The mapper receives the selection that validateInput already required to be non-null.
        project.setProjectType(
                ProjectTypeMapper.toDto(viewModel.getSelectedBindingLiveData().getValue()));

        project.setOwnerType(
                ProjectOwnerTypeMapper.toDto(viewModel.getSelectedDetailLiveData().getValue()));

        project.setOwnerName(
                AppUtils.normalizeText(viewModel.getCityText().get()));

        project.setOwnerMobile(
                AppUtils.normalizeText(viewModel.getStateText().get()));

        project.setOwnerEmail(
                AppUtils.normalizeText(viewModel.getCountryText().get()));

        // ---------------------------
        // Physical Details
        // ---------------------------
        project.setStoried(
                AppUtils.parseIntegerOrNull(viewModel.getEmailText().get()));

        // Email, remarks and budget texts feed the storied, per-floor tiles and per-floor sanitary
        // counts.
        project.setPerFloorTiles(
                AppUtils.parseIntegerOrNull(viewModel.getRemarksText().get()));

        project.setPerFloorSanitary(
                AppUtils.parseIntegerOrNull(viewModel.getBudgetText().get()));


        // ---------------------------
        // Project State / Status
        // ---------------------------
        project.setSampledStatus(viewModel.getErrorLiveData().getValue());

        // ---------------------------
        // Market Mapping
        // ---------------------------
        ProjectMarketDTO market = new ProjectMarketDTO();
        // The market list always holds exactly one entry, built from the selected group that
        // validateInput requires.
        market.setMarket(
                MarketMapper.toMarketDTO(
                        viewModel.getSelectedGroupLiveData().getValue()
                )
        );

        // singletonList is immutable, so later code must not add markets to this list.
        project.setProjectMarketList(
                Collections.singletonList(market)
        );

        //Product line mapping
        List<IdentifiedEntity> productLinesRef = viewModel.getDisplayItemsLiveData().getValue();

        // With no chosen product lines the list is left unset rather than empty.
        if (AppUtils.isNotEmpty(productLinesRef)) {

            List<ProjectProductLineDTO> productLines = new ArrayList<>();

            for (IdentifiedEntity item : productLinesRef) {

                if (item == null) continue;

                ProjectProductLineDTO dto = new ProjectProductLineDTO();

                ProductLineDTO productLine = new ProductLineDTO();
                // Only the key is sent as the product line id; null entries are skipped.
                productLine.setId(item.getKey());

                dto.setProductLine(productLine);

                productLines.add(dto);
            }

            project.setProjectProductLineList(productLines);
        }

        // The status may be null when the placeholder is selected; validation does not check it.
        project.setStatus(
                ProjectStatusMapper.toDto(
                        viewModel.getSelectedActiveLabelLiveData().getValue()
                )
        );
        // ---------------------------
        // Contact
        // ---------------------------
        project.setContactPerson(
                AppUtils.normalizeText(viewModel.getSubtitleText().get()));

        // Only the first chosen consultant is sent, even though the consultant dialog allows
        // several.
        List<IdentifiedEntity> consultantRef = viewModel.getValueItemsLiveData().getValue();
        if (AppUtils.isNotEmpty(consultantRef)) {
            // Converted to the model first and then to the DTO.
            project.setProjectConsultant(
                    ProjectConsultantMapper.toDto(
                            ProjectConsultantMapper.toModel(consultantRef.get(0))
                    ));
        }

        // ---------------------------
        // Properties mapping
        // ---------------------------
        Map<Long, List<IdentifiedEntity>> p_values = viewModel.getValueItemsByPropertyMap();
        // Every non-null value under every non-null property id becomes one ProjectValueDTO. These
        // include entries flagged as deleted by onPropertySelected.
        List<ProjectValueDTO> values = new ArrayList<>();
        if (p_values != null) {
            for (Long propertyId : p_values.keySet()) {
                if (propertyId == null) continue;
                List<IdentifiedEntity> valueList = p_values.get(propertyId);
                if (AppUtils.isNotEmpty(valueList)) {
                    for (IdentifiedEntity value : valueList) {
                        if (value == null) continue;
                        ProjectValueDTO projectVal = new ProjectValueDTO();
                        // The server id identifies an existing project value, while the key
                        // identifies the property value it points to.
                        projectVal.setId(value.getServerId());
                        projectVal.setDeleted(value.getEnabled());
                        // Properties Value Mapping
                        ProjectPropertiesValueDTO pValue = new ProjectPropertiesValueDTO();
                        pValue.setId(value.getKey());
                        projectVal.setProjectPropertiesValue(pValue);
                        values.add(projectVal);
                    }
                }
            }
        }
        // An empty list is sent as null.
        project.setProjectValueList(values.size() == 0 ? null : values);

        // ---------------------------
        // Notes
        // ---------------------------
        project.setRemarks(
                AppUtils.normalizeText(viewModel.getPhoneText().get()));

        // ---------------------------
        // Dates
        // ---------------------------
        project.setStartDate(
                DateUtils.formatIsoDate(viewModel.getStartDateLiveData().getValue()));

        // Each date passes through DateUtils.formatIsoDate, including an unset one.
        project.setEndDate(
                DateUtils.formatIsoDate(viewModel.getEndDateLiveData().getValue()));

        // ---------------------------
        // Media
        // ---------------------------
        if (viewModel.getPhotoLiveData().getValue() != null) {
            // The photo's title holds the image path stored by imagePickerCallback, or whatever
            // title the loaded record carried.
            project.setImage(viewModel.getPhotoLiveData().getValue().getTitle());
        }

        // Geo-location
        project.setLatitude(viewModel.getLatitude());
        // Sends whatever the last accepted location fix stored, or the view model's default if
        // none arrived.
        project.setLongitude(viewModel.getLongitude());

        return project;
    }

    /**
     * Dispatches each task result by request id. Save results refetch the saved site and show a
     * success dialog. Site fetch results are cached as the last visit. Property value results
     * rebuild the property rows. Errors and exceptions are only printed, so the user sees no
     * message.
     */
    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        // Both save paths, create and edit, share this handling.
        if (AppUtils.isIntegerEqual(event.getRequestId(), ProjectEditTask.requestTag) ||
                AppUtils.isIntegerEqual(event.getRequestId(), ProjectCreateTask.requestTag)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    // An ErrorInfo payload jumps to the catch, which skips the refetch and the
                    // success dialog.
                    throw new Exception();
                }
                // A non-Long payload gives a null id, which is still passed to the refetch.
                Long projectId = (event.getData() instanceof Long) ? (Long) event.getData() : null;
                notifyProjectSaved(projectId);
                // Shown only after the refetch has been started without throwing.
                UiHelper.showDismissDialogForView(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), SiteDetailsFetchTask.requestTag)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }

                // Any other payload type is silently ignored.
                if (event.getData() instanceof ProjectDTO) {
                    ProjectDTO project = (ProjectDTO) event.getData();
                    // Only a ProjectDTO payload is cached as the last visit, and the host
                    // activity's application must be a DalveNoApplication.
                    ProjectLastVisitCache cache = ProjectLastVisitCache.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
                    // Requires the host's application to be a DalveNoApplication; a failing cast
                    // is caught and printed.
                    cache.saveProjectLastVisit(project);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Checked separately from the branches above, so a request id is also tested against the
        // property task's id.
        if (AppUtils.isIntegerEqual(event.getRequestId(), ProjectPropertiesValueListTask.taskId)) {
            try {
                // The cast is unchecked, so a wrong element type surfaces later rather than here.
                List<ProjectPropertiesValueDTO> propertiesValues = (List<ProjectPropertiesValueDTO>) event.getData();
                viewModel.setProjectPropertiesValues(propertiesValues);
                // The view model rebuilds its caches from the new values before the rows are
                // redrawn from them.
                viewModel.rebuildCache();
                rebuildPropertyViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses the fetch task, so the saved project's data comes back through onResult as a site
     * fetch and is cached there.
     */
    private void notifyProjectSaved(Long projectId) {
        new SiteDetailsFetchTask(context, this).fetchSite(projectId);
    }
}
