/*
 * Shows one engagement (a visit to a project, a distributor or a customer) with its visit summary,
 * custom fields, images and an optional audio recording. It lets the user approve or reject the
 * engagement, or submit it when it was opened from the offline list. The engagement arrives as a
 * serializable extra, and two flags, isProject and isDistributor, pick which of three task
 * families loads, approves or saves it; project is checked first in every branch. Every task
 * reports back through onResult, which tells replies apart by request id and then either replaces
 * the engagement and rebuilds the views or shows a dialog. Submitting first uploads, one at a
 * time, any field value that is a local file path, writes each returned id back into its field,
 * and only then sends the engagement.
 */
package com.dalveno.generic.ui.engagement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import app.base.ToolbarActivity;
import app.binding.ActionButtonsBinding;
import app.binding.StringFieldsBinding;
import app.binding.StringImageBinding;
import app.binding.TitleSubtitleBinding;
import app.dao.EngagementDao;
import app.engagement3.EngagementSaveTask;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.ApprovalStatus;
import app.permission.ConfigSetting;
import app.permission.FieldType;
import permission.ActionPermission;
import app.permission.StoragePath;
import app.permission.VisitType;
import app.support.FileDownloader;
import app.support.ImageViewerLauncher;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.support.UserAccessChecks;
import app.util.picker.FileUploadByPathTask;
import app.util2.AppUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;
import app.visit2.VisitFormData;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.dalveno.generic.dto.VisitImageDTO;
import com.dalveno.generic.dto.VisitTypeFieldDTO;
import com.dalveno.robiSfa.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import engagement2.EngagementApproveTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passed as the listener to every task it starts, so all replies arrive in onResult and are routed
 * only by request id.
 */
public class EngagementDetailsActivity extends ToolbarActivity implements ResultListener {
    private Button btnApprove;
    private Button btnReject;
    private TextView tvStatus;
    private TextView tvName;
    private TextView tvCode;
    private TextView tvAddress;
    private TextView tvVisitUser;
    private TextView tvVisitStatus;
    private TextView tvVisitType;
    private TextView tvVisitDescription;
    private TextView tvCheckInTime;
    private TextView tvCheckOutTime;
    private TextView tvDuration;
    private ImageView ivMap;
    private LinearLayout llField;
    /**
     * Read from a preference in onInitListeners; it controls whether visit type, status,
     * description and the custom field list are visible.
     */
    private boolean summaryEnabled;
    /**
     * isDistributor and isProject come from the launching intent; when both are true, isProject
     * decides every branch because it is tested first.
     */
    private boolean isDistributor;
    private boolean isProject;
    /**
     * True for an engagement stored locally and not yet sent: no details request is made, approve
     * and reject stay hidden, the submit state is computed, and image values are read as local
     * paths.
     */
    private boolean fromOfflineList;
    /**
     * Replaced as a whole whenever a details reply arrives, after which initStageExtra rebuilds
     * the screen from it.
     */
    private EngagementDTO engagement;

    private LinearLayout llImageList;
    private LinearLayout llImageHolder;
    private CardView cvPreviousImage;
    private Button btnSubmit;
    private CardView cvAlreadySubmitted;
    /**
     * Local id of the stored offline engagement, kept here while the engagement's own id is
     * cleared for sending; onSubmitSuccess deletes that stored row and resets this to null.
     */
    private Long savedId;
    private FloatingActionButton fabAudio;
    /**
     * Set in initStageBase and used by loadPreferredEngagement to read preferences.
     */
    private Context context;
    private CardView cvAudio;
    /**
     * Rebuilt on every submit tap; keyed by field object, so upload results are written back under
     * the same key the loop is reading.
     */
    private Map<VisitFieldDTO, String> fieldValues;
    PlayerView playerView;
    /**
     * Created on an audio tap and released in onDestroy.
     */
    ExoPlayer player;
    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_engagement_details);
    }
    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        // With no extras every flag stays false and engagement stays null, which the refresh and
        // display methods treat as nothing to show.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isDistributor = bundle.getBoolean("IS_PRIMARY", false);
            isProject = bundle.getBoolean("IS_FOR_PROJECT", false);
            engagement = (EngagementDTO) bundle.getSerializable("VISIT_DETAILS_KEY");
            fromOfflineList = bundle.getBoolean("FROM_OFFLINE_VISIT_LIST", false);
        }
    }

    private void onMapClick(View v) {
        openMap();
    }

    private void onApproveClick(View v) {
        approve();
    }

    private void onRejectClick(View v) {
        reject();
    }

    private void onSubmitClick(View v) {
        initFieldValues();
    }

    private void onAudioClick(View v) {
        playAudio();
    }

    private void onFileClick(String imageUrl, View v) {
        FileDownloader.downloadFile(this, imageUrl);
    }

    private void onImageClick(String imageUrl, View v) {
        ImageViewerLauncher.openImageViewer(this, imageUrl);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        Log.d("asdCall", "here");
        // The views must already be assigned by onInitLayout, otherwise these calls fail on null.
        ivMap.setOnClickListener(this::onMapClick);
        btnApprove.setOnClickListener(this::onApproveClick);
        btnReject.setOnClickListener(this::onRejectClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);
        fabAudio.setOnClickListener(this::onAudioClick);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Read once here; onInitExtra relies on it when deciding which summary views to show.
        summaryEnabled = PreferenceAccessor.getBooleanPref(this, ConfigSetting.VISIT_SUMMARY_CAN_BE_ADDED_WITH_ENGAGEMENT);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // An offline entry is shown exactly as it was stored, so no server copy is requested.
        if (fromOfflineList) return;
        // Without an id there is nothing to request, and the screen keeps whatever the extras
        // supplied.
        if (engagement == null || engagement.getId() == null) return;
        // The details reply returns through onResult, which stores the new engagement and calls
        // initStageExtra again.
        if (isProject) {
            new engagement2.EngagementDetailsTask(this, this).loadDetails(engagement);
        } else if (isDistributor){
            new app.engagement.EngagementDetailsTask(this,this).loadDetails(engagement);
        } else {
            new app.engagement3.EngagementDetailsTask(this,this).fetchDetails(engagement);
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // Every view reference used by later hooks is assigned here.
        btnApprove = findViewById(R.id.btn_approve);
        btnReject = findViewById(R.id.btn_reject);
        tvStatus = findViewById(R.id.tv_status);
        tvName = findViewById(R.id.tv_name);
        tvCode = findViewById(R.id.tv_code);
        tvAddress = findViewById(R.id.tv_address);
        tvVisitUser = findViewById(R.id.tv_visit_user);
        tvVisitDescription = findViewById(R.id.tv_visit_description);
        tvVisitStatus = findViewById(R.id.tv_visit_status);
        tvVisitType = findViewById(R.id.tv_visit_type);
        llImageList = findViewById(R.id.ll_image_list);
        llImageHolder = findViewById(R.id.ll_image_holder);
        tvCheckInTime = findViewById(R.id.tv_check_in_time);
        tvCheckOutTime = findViewById(R.id.tv_check_out_time);
        tvDuration = findViewById(R.id.tv_duration);
        ivMap = findViewById(R.id.iv_map);
        llField = findViewById(R.id.ll_field);
        cvPreviousImage = findViewById(R.id.cv_previous_image);
        llField = findViewById(R.id.ll_field);
        btnSubmit = findViewById(R.id.btn_submit);
        cvAlreadySubmitted = findViewById(R.id.cv_already_submitted);
        fabAudio = findViewById(R.id.fb_audio);
        playerView = findViewById(R.id.exoPlayerView);
        cvAudio = findViewById(R.id.cv_audio);
    }

    @Override
    protected void initStageBase(){
        super.initStageBase();
        // Kept as a field so helper methods can read preferences without passing the activity
        // around.
        context = this;
    }

    /**
     * This runs again from onResult after fresh details arrive. Each builder therefore clears its
     * container before adding views, so nothing is duplicated.
     */
    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        showEngagementDetails();
        addFieldViews();
        showImages();
        // The audio card appears only when the recording URL has non-empty text; playback itself
        // starts only on a tap.
        boolean hasAudio = engagement != null && AppUtils.hasNonEmptyText(engagement.getAudioRecording());
        setViewShown(cvAudio, hasAudio);
        if (fromOfflineList) {
            updateSubmitState();
        }
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // Rank check against the engagement's user; together with the approve permission it
        // controls the approve and reject buttons.
        boolean canSeeTheRequest = UserAccessChecks.isRankRestricted(this, engagement.getUser());
        setViewShown(cvAlreadySubmitted, fromOfflineList);
        setViewShown(tvVisitType, summaryEnabled);
        setViewShown(tvVisitStatus, summaryEnabled);
        setViewShown(tvVisitDescription, summaryEnabled);
        setViewShown(llField, summaryEnabled);
        // The permission is chosen by kind with the same precedence as elsewhere: project, then
        // distributor, then customer.
        boolean canApprove = PermissionUtils.hasPermission(this,
                isProject ? ActionPermission.APPROVE_PROJECT_ENGAGEMENT :
                        isDistributor ? ActionPermission.APPROVE_DISTRIBUTOR_ENGAGEMENT :
                                ActionPermission.APPROVE_CUSTOMER_ENGAGEMENT);
        // Approve and reject appear only for a pending engagement (approval flag still null) that
        // the user may act on, and never for an offline entry.
        setViewShown(btnApprove, canApprove && canSeeTheRequest && engagement != null &&
                engagement.getIsApproved() == null && !fromOfflineList);
        setViewShown(btnReject, canApprove && canSeeTheRequest && engagement != null &&
                engagement.getIsApproved() == null && !fromOfflineList);
        // The map image stays hidden unless the user holds the location permission.
        showViewIfGranted(ivMap, ActionPermission.VIEW_LOCATION);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player exists only after an audio tap, so the null check covers screens where
        // nothing was played.
        if (player != null) {
            player.release();
        }
    }


    /**
     * A new map on each tap drops values from an earlier attempt; the current field values are
     * copied in, then validation either starts an upload or submits.
     */
    private void initFieldValues(){
        fieldValues = new HashMap<>();
        populateFieldValues();
        validateFieldsThenSubmit();
    }

    /**
     * Hides the play button and streams the recording over HTTP as a progressive source. A
     * controller timeout of zero keeps the controls on screen, and play-when-ready starts playback
     * once the player is prepared. Any failure, such as a null URL, is only printed, and the
     * button stays hidden.
     */
    private void playAudio() {
        if (engagement != null) {
            try {
                fabAudio.setVisibility(View.GONE);
                player = new ExoPlayer.Builder(this).build();
                ExoPlayer exoPlayer = player;
                Uri contentUri = Uri.parse(engagement.getAudioRecording());
                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("exoplayer_video");
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(contentUri));
                PlayerView playerView = findViewById(R.id.exoPlayerView);
                playerView.setVisibility(View.VISIBLE);
                playerView.setPlayer(exoPlayer);
                playerView.setControllerHideOnTouch(false);
                playerView.setControllerAutoShow(true);
                playerView.setControllerShowTimeoutMs(0);
                exoPlayer.setMediaSource(mediaSource);
                exoPlayer.prepare();
                exoPlayer.setPlayWhenReady(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies each non-null field with its current value into fieldValues; a missing visit or field
     * list leaves the map empty, so validation goes straight to submitting.
     */
    private void populateFieldValues(){
        if (engagement==null || engagement.getVisitInfo()==null || engagement.getVisitInfo().getFieldList()==null){
            return;
        }
        List<VisitFieldDTO> valis = engagement.getVisitInfo().getFieldList();
        if (AppUtils.isNotEmpty(valis)) {
            for (VisitFieldDTO vdi : valis){
                if (vdi==null) {
                    continue;
                }
                fieldValues.put(vdi, vdi.getValue());
            }
        }
    }

    /**
     * Reads the stored rows for the same visit kind as this screen. Each row's note holds an
     * engagement serialized as JSON, which Gson turns back into an EngagementDTO.
     */
    private List<EngagementDTO> loadOfflineEngagements(){
        EngagementDao engagementDao = new EngagementDao(this);
        List<VisitFormData> list = new ArrayList<>();
        List<EngagementDTO> engagementList = new ArrayList<>();
        String visitFor = isProject ? VisitType.VISIT_FOR_PROJECT.getName() :
                isDistributor ? VisitType.VISIT_FOR_DISTRIBUTOR.getName() :
                        VisitType.VISIT_FOR_CUSTOMER.getName();
        if (visitFor != null) {
            list = engagementDao.getByVisitFor(visitFor);
        }
        if (list != null) {
            Gson gson = new Gson();
            for (VisitFormData vfd : list) {
                EngagementDTO engagementDTO = gson.fromJson(vfd.getNote(), new TypeToken<EngagementDTO>(){}.getType());
                engagementList.add(engagementDTO);
            }
        }
        return engagementList;
    }

    /**
     * Upload callback for one field. An ErrorInfo, or data that is not a Long, ends the chain
     * quietly and nothing is submitted. On success the id replaces the path both on the field and
     * in the map, and validation runs again. That field is now skipped because its value parses as
     * a long. Example: paths "/a.jpg" and "/b.jpg": pass one uploads /a.jpg, id 41 arrives and the
     * value becomes "41"; pass two uploads /b.jpg; pass three finds nothing left and submits.
     */
    private void onFieldValueResult(VisitFieldDTO visitField, ResultEvent event){
        try {
            if (event.getData() instanceof ErrorInfo){
                throw new Exception();
            }
            Long id = (Long) event.getData();
            visitField.setValue(id.toString());
            fieldValues.put(visitField, id.toString());
            validateFieldsThenSubmit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only "true", in any letter case, shows "Yes"; every other value, null included, shows "No".
     */
    private void addBooleanField(String title, String value){
        TitleSubtitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.boolean_layout, llField, false);
        binding.setTitle(title);
        binding.setSubtitle(AppUtils.equalsIgnoreCase(value, "true")?"Yes":"No");
        llField.addView(binding.getRoot());
    }

    /**
     * Rebuilds the custom field list, choosing a row layout from each field's data type. Image and
     * camera fields become thumbnails, file fields a download row, boolean fields Yes or No, and
     * everything else plain text. Fields without a type definition are skipped.
     */
    private void addFieldViews() {
        if (engagement==null || engagement.getVisitInfo()==null){
            return;
        }
        VisitDTO visit = engagement.getVisitInfo();
        // Cleared before adding because this method runs again after every details reply.
        llField.removeAllViews();
        if(visit==null) {
            return;
        }
        List<VisitFieldDTO> valis = visit.getFieldList();
        if (AppUtils.isNotEmpty(valis)) {
            for (VisitFieldDTO vdi : valis){
                if (vdi==null) {
                    continue;
                }
                VisitTypeFieldDTO visitTypeFieldDTO = vdi.getField();
                if (visitTypeFieldDTO==null) {
                    continue;
                }
                String dataType = visitTypeFieldDTO.getDataType();
                String title = visitTypeFieldDTO.getName();
                String value = vdi.getValue();
                String description = vdi.getFieldDescription();
                if (AppUtils.equalsIgnoreCase(dataType, FieldType.IMAGE.getName()) ||
                        AppUtils.equalsIgnoreCase(dataType, FieldType.CAMERA.getName())) {
                    addImageField(title, value);
                } else if (AppUtils.equalsIgnoreCase(dataType, FieldType.FILE.getName())){
                    addFileField(title, value, description);
                } else if (AppUtils.equalsIgnoreCase(dataType, FieldType.BOOLEAN.getName())){
                    addBooleanField(title, value);
                } else {
                    // A project status field shows the status name instead of its raw stored
                    // value, but only when the status info is present.
                    if (AppUtils.equalsIgnoreCase(dataType, FieldType.PROJECT_STATUS.getName())){
                        if(vdi.getProjectStatusInfo() != null) {
                            value = vdi.getProjectStatusInfo().getName();
                        }
                    }
                    addTextField(title, value);
                }
            }
        }
    }

    /**
     * Description goes in the first slot, title in the second and the value in the third; the
     * button passes the value to the downloader.
     */
    private void addFileField(String title, String value, String description){
        ActionButtonsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.file_display_layout, llField, false);
        binding.setSecondText(title);
        binding.setThirdText(value);
        binding.setFirstText(description);
        binding.buttonAction.setOnClickListener(v -> onFileClick(value, v));
        llField.addView(binding.getRoot());
    }

    private void addImageField(String title, String value){
        StringImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.image_layout, llField, false);
        binding.setTitle(title);
        // The subtitle shows the raw value, before any prefix is added.
        binding.setSubtitle(value);
        // Offline values are local paths, so the "file:" prefix turns them into URIs Picasso can
        // load; for example "/storage/x.jpg" becomes "file:/storage/x.jpg". The tap handler
        // receives the prefixed form as well.
        if (fromOfflineList) {
            value = "file:" + value;
        }
        if (AppUtils.hasText(value)) {
            Picasso.get().load(AppUtils.normalizeText(value))
                    .error(R.drawable.baseline_sync_problem_24).into(binding.imageView);
            String imageUrl = value;
            binding.imageView.setOnClickListener(view -> onImageClick(imageUrl, view));
        }
        llField.addView(binding.getRoot());
    }

    private void addTextField(String title, String value){
        StringFieldsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.text_layout, llField, false);
        binding.setTitle(title);
        // The value is shown as the hint, not as editable text.
        binding.setHint(value);
        llField.addView(binding.getRoot());
    }

    /**
     * Fills the header from the project, distributor or customer, using the same precedence as
     * elsewhere. Name, code and address change only when the chosen source is non-null, and
     * projects use their own code and address strings. Visit type, status and description default
     * to empty text when the visit info lacks them.
     */
    private void showEngagementDetails() {
        if(engagement == null) {
            return;
        }
        String customerName = "";
        String customerCode = "";
        String customerAddress = "";
        if(isProject) {
            if(engagement.getProject() != null) {
                customerName = engagement.getProject().getName();
                customerCode = engagement.getProject().getCode();
                customerAddress = engagement.getProject().getAddress();
                tvName.setText(UiHelper.nullToResourceString(this, customerName));
                tvCode.setText(UiHelper.formatResourceWithRef(this,
                        R.string.project_code_tv, customerCode));
                tvAddress.setText(UiHelper.formatResourceWithRef(this,
                        R.string.project_address_tv, customerAddress));
            }
        } else if(isDistributor) {
            if (engagement.getDistributor() != null) {
                customerName = engagement.getDistributor().getName();
                customerCode = engagement.getDistributor().getCode();
                customerAddress = engagement.getDistributor().getAddress();
                tvName.setText(UiHelper.nullToResourceString(this, customerName));
                tvCode.setText(UiHelper.formatResourceWithRef(this, R.string.customer_code_tv, customerCode));
                tvAddress.setText(UiHelper.formatResourceWithRef(this, R.string.customer_address_tv, customerAddress));
            }
        } else if (engagement.getCustomer() != null) {
            customerName = engagement.getCustomer().getCustomerName();
            customerCode = engagement.getCustomer().getCustomerCode();
            customerAddress = engagement.getCustomer().getAddress();
            tvName.setText(UiHelper.nullToResourceString(this, customerName));
            tvCode.setText(UiHelper.formatResourceWithRef(this, R.string.customer_code_tv, customerCode));
            tvAddress.setText(UiHelper.formatResourceWithRef(this, R.string.customer_address_tv, customerAddress));
        }
        if (engagement.getUser() != null) {
            String userName = engagement.getUser().getUserName();
            tvVisitUser.setText(UiHelper.formatResourceWithRef(this, R.string.tv_format_visit_user, userName));
        }
        String visitType = "";
        String visitStatus = "";
        String visitDescription = "";
        VisitDTO visit = engagement.getVisitInfo();
        if (visit != null) {
            if (visit.getVisitStatus() != null) {
                visitStatus = visit.getVisitStatus().getName();
            }
            if (visit.getVisitType() != null) {
                visitType = visit.getVisitType().getName();
            }
            if (visit.getNote() != null) {
                visitDescription = visit.getNote();
            }
        }
        tvVisitType.setText(UiHelper.formatResourceWithRef(this, R.string.tv_format_visit_type, visitType));
        tvVisitStatus.setText(UiHelper.formatResourceWithRef(this, R.string.tv_format_visit_status, visitStatus));
        tvVisitDescription.setText(UiHelper.formatResourceWithRef(this, R.string.tv_format_visit_description, visitDescription));
        tvCheckInTime.setText(UiHelper.formatResourceWithRef(this, R.string.tv_format_visit_check_in_time, engagement.getCheckInTime()));
        tvCheckOutTime.setText(UiHelper.formatResourceWithRef(this, R.string.tv_format_visit_check_out_time, engagement.getCheckOutTime()));
        // A null duration is replaced by zero on the engagement itself, so the division below
        // never unboxes null.
        if (engagement.getDuration() == null) {
            engagement.setDuration(0L);
        }
        // The stored duration is split by 60 into a quotient and a remainder; for example 135 is
        // shown as 2 and 15.
        tvDuration.setText(String.format(getString(R.string.engagement_duration_tv),
                engagement.getDuration() / 60,
                engagement.getDuration() % 60));
        Context context = activity;
        // A null approval flag shows pending, true shows approved, and false falls through to
        // rejected.
        if (engagement.getIsApproved() == null) {
            tvStatus.setText(UiHelper.styleStatus(context, ApprovalStatus.PENDING.getDisplayName()), TextView.BufferType.SPANNABLE);
        } else if (engagement.getIsApproved()) {
            tvStatus.setText(UiHelper.styleStatus(context, ApprovalStatus.APPROVED.getDisplayName()), TextView.BufferType.SPANNABLE);
        } else if (engagement.getIsApproved()) {
        } else {
            tvStatus.setText(UiHelper.styleStatus(context, ApprovalStatus.REJECTED.getDisplayName()), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Clears both image containers first, since this runs again on every refresh. Each image URL
     * loads through Picasso with a placeholder and an error drawable into a full-width view, and
     * the holder is shown once any image has been added. A null image list hides the holder.
     */
    private void showImages() {
        cvPreviousImage.setVisibility(View.INVISIBLE);
        llImageHolder.removeAllViews();
        llImageList.removeAllViews();
        VisitDTO visitDTO = engagement.getVisitInfo();
        if (visitDTO != null) {
            if (visitDTO.getImageList() != null) {
                ImageView image;
                for (VisitImageDTO imageDTO : visitDTO.getImageList()) {
                    image = new ImageView(activity);
                    image.setPadding(5, 5, 5, 5);
                    image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    Picasso.get().load(imageDTO.getImage())
                            .placeholder(getResources().getDrawable(R.drawable.ic_visit))
                            .error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48)).into(image);
                    llImageList.addView(image);
                    llImageHolder.setVisibility(View.VISIBLE);
                }
            } else {
                llImageHolder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks for a stored offline engagement with the same xid. A match shows the submit button and
     * hides the already-submitted card; no match, or a null xid, does the reverse.
     */
    private void updateSubmitState() {
        if (engagement != null) {
            String xid = engagement.getXid();
            boolean submitted = false;
            List<EngagementDTO> offlineEngagements = loadOfflineEngagements();
            if (xid != null) {
                for (EngagementDTO dto : offlineEngagements) {
                    if (AppUtils.equalsText(dto.getXid(), xid)) {
                        submitted = true;
                        break;
                    }
                }
            }
            if (submitted) {
                btnSubmit.setVisibility(View.VISIBLE);
                cvAlreadySubmitted.setVisibility(View.GONE);
            } else {
                btnSubmit.setVisibility(View.GONE);
                cvAlreadySubmitted.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passes the whole engagement as the "ENGAGEMENT" extra for the map screen.
     */
    private void openMap() {
        Intent intent = new Intent(this, EngagementMapActivity.class);
        intent.putExtra("ENGAGEMENT", engagement);
        startActivity(intent);
    }

    /**
     * Sends the engagement through the task for its kind; the reply returns to onResult under that
     * task's request id.
     */
    private void submitEngagement() {
        if (engagement != null) {
            if (fromOfflineList) {
                if (engagement.getId() != null) {
                    // The local id is kept in savedId so the stored row can be deleted once
                    // sending succeeds, and then cleared on the engagement before it is sent.
                    savedId = engagement.getId();
                }
                engagement.setId(null);
                List<String> loadedTasks = loadPreferredEngagement();
                Long startTime = null;
                try {
                    // The seventh comma-separated preference item is read as a start time in
                    // milliseconds. A missing preference gives null, while a shorter list or
                    // non-numeric text throws, is caught, and leaves the age unset.
                    startTime = AppUtils.isNotEmpty(loadedTasks) ? Long.parseLong(loadedTasks.get(6)) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (startTime != null) {
                    // Elapsed time in whole seconds, using integer division; for example start
                    // 1000000 and now 1045500 give 45.
                    engagement.setAgeBeforeRequest((System.currentTimeMillis() - startTime) / 1000L);
                }
            }
            if (isProject){
                new engagement2.EngagementAddTask(this, this).addEngagement(engagement);
            } else if (isDistributor){
                new app.engagement.EngagementAddTask(this, this).addEngagement(engagement);
            } else {
                new EngagementSaveTask(this, this).saveEngagement(engagement);
            }
        }
    }

    private void approve() {
        approveOrReject(true);
    }

    private void reject() {
        approveOrReject(false);
    }

    /**
     * Uses the same kind precedence as loading; the reply carries a Boolean that onResult turns
     * into a dialog message.
     */
    private void approveOrReject(boolean approve) {
        if (isProject) {
            new EngagementApproveTask(this, this).approve(engagement.getId(), approve);
        } else if (isDistributor){
            new app.engagement.ApproveDisapproveTask(this,this)
                    .approveDisapprove(engagement.getId(), approve);
        } else {
            new app.engagement3.ApproveDisapproveTask(this, this)
                    .approveEngagement(engagement.getId(), approve);
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        // Every branch below turns an ErrorInfo into an exception that is only printed, so a
        // failed request leaves the screen unchanged.
        if (event == null) return;
        try {
            if (AppUtils.isIntegerEqual(event.getRequestId(), app.engagement.EngagementDetailsTask.requestId) ||
                    AppUtils.isIntegerEqual(event.getRequestId(),app.engagement3.EngagementDetailsTask.taskId)) {
                if (event.getData() instanceof ErrorInfo){
                    throw new Exception();
                }
                // The new engagement replaces the old one, and initStageExtra rebuilds the
                // details, fields, images and audio card from it.
                engagement = (EngagementDTO) event.getData();
                initStageExtra();
                return;
            }

            if(AppUtils.isIntegerEqual(event.getRequestId(), app.engagement.ApproveDisapproveTask.requestId) ||
                    AppUtils.isIntegerEqual(event.getRequestId(),app.engagement3.ApproveDisapproveTask.taskId) ||
                    AppUtils.isIntegerEqual(event.getRequestId(), EngagementApproveTask.taskId)) {
                if (event.getData() instanceof ErrorInfo){
                    throw new Exception();
                }
                // True shows the approval message, false the rejection message, and anything else
                // a generic success message; the refresh then fetches the new approval state.
                Boolean result = (Boolean) event.getData();
                UiHelper.showOkDialog(this, R.string.dialog_title_success,
                        AppUtils.isTrue(result) ? R.string.approve_successful :
                                AppUtils.isFalse(result) ? R.string.reject_successful : R.string.operation_successful);
                onDataRefresh();
                return;
            }

            if (AppUtils.isIntegerEqual(event.getRequestId(), app.engagement.EngagementAddTask.requestId)){
                try {
                    // an error mentioning the xid is still treated as a successful submission
                    if (event.getData() instanceof  ErrorInfo){
                        String message = ((ErrorInfo) event.getData()).getMessage();
                        if (message == null || !message.contains("xid")) {
                            throw new Exception();
                        }
                    }
                    onSubmitSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }
                return;
            }
            // Same rule as the distributor add reply: a message containing "xid" counts as
            // success, while any other error, or a null message, is only printed.
            if (AppUtils.isIntegerEqual(event.getRequestId(), EngagementSaveTask.taskId)){
                try {
                    if (event.getData() instanceof  ErrorInfo){
                        String message = ((ErrorInfo) event.getData()).getMessage();
                        if (message == null || !message.contains("xid")) {
                            throw new Exception();
                        }
                    }
                    onSubmitSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }
                return;
            }
            // Handles the project add reply with the same xid rule.
            if (AppUtils.isIntegerEqual(event.getRequestId(), engagement2.EngagementAddTask.taskId)){
                try {
                    if (event.getData() instanceof  ErrorInfo){
                        String message = ((ErrorInfo) event.getData()).getMessage();
                        if (message == null || !message.contains("xid")) {
                            throw new Exception();
                        }
                    }
                    onSubmitSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the locally stored copy only when this screen sent an offline entry, because savedId
     * is set only in that path.
     */
    private void onSubmitSuccess(){
        if (savedId != null) {
            new EngagementDao(EngagementDetailsActivity.this).deleteById(savedId);
        }
        savedId = null;
        showRefreshDialog(R.string.dialog_title_success, R.string.submit_successful);
    }

    /**
     * Submission is gated on every upload field value being an id. A blank value, a value of a
     * field that is not an image, camera or file field, and a value that parses as a long are
     * skipped; any other value is taken as a local file path and uploaded first. Fields are
     * visited in HashMap order, not in the order of the visit's field list.
     */
    private void validateFieldsThenSubmit(){
        if (fieldValues != null) {
            for (VisitFieldDTO visitFieldDTO : fieldValues.keySet()) {
                if (visitFieldDTO == null) {
                    continue;
                }
                String value = visitFieldDTO.getValue();
                String dataType = visitFieldDTO.getField() == null ? null : visitFieldDTO.getField().getDataType();
                // Uses the value stored on the field object, which onFieldValueResult updates, and
                // skips blank values and fields that do not hold a file.
                if (AppUtils.isBlankText(value) || !FieldType.holdsFile(dataType)) {
                    continue;
                }
                try {
                    // A value that parses as a long counts as an id that has already been
                    // uploaded.
                    Long.parseLong(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The callback sends the reply for this field to onFieldValueResult, which
                    // continues the chain.
                    new FileUploadByPathTask(this, event -> onFieldValueResult(visitFieldDTO, event))
                            .setDialogEnabled(true)
                            .setCompress(true)
                            .setFilePath(StoragePath.VISIT_FIELD)
                            .setMaxSize(150, 10)
                            .uploadFile(value);
                    // Returns right after starting one upload, so only one upload runs at a time
                    // and submitting waits for the callback.
                    return;
                }
            }
        }
        // Reached only after a full pass over the fields found nothing left to upload.
        submitEngagement();
    }

    private List<String> loadPreferredEngagement() {
        String preferredEngagements = PrefStore.getString(context, "PREF_ENGAGEMENT", null);
        // Splits the stored comma-joined string; Java's split drops trailing empty items, so
        // "x,,y," gives three items: x, an empty string, and y. The returned list has a fixed
        // size.
        return preferredEngagements != null ? Arrays.asList(preferredEngagements.split(",")) : null;
    }
}
