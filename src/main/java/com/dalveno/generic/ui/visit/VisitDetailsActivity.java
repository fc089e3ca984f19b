/*
 * Displays one visit passed in the launching intent and lets a permitted reviewer approve or
 * reject it. ToolbarActivity's hooks drive it: the header step reads the visit from the extras,
 * the layout step binds the views, initStageExtra draws the details and images, and onDataRefresh
 * reloads the visit from VisitService and redraws it. Approve and reject both go through
 * submitApproval. Both network calls handle responses the same way: a 401 triggers a silent token
 * refresh, a body is handled directly, and an error body is parsed with Jackson into the same
 * response type. A successful approval closes the screen with RESULT_OK and an ACTION_OCCURRED
 * flag.
 */
package com.dalveno.generic.ui.visit;

import app.exception.EmptyResponseException;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitImageDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.response.VisitDetailsResponse;
import com.dalveno.generic.response.VisitDetailsResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import app.api.VisitService;
import app.base.ToolbarActivity;
import app.network.TokenRefresher;
import app.permission.ApprovalStatus;
import permission.ActionPermission;
import app.permission.VisitType;
import app.support.ApiClientFactory;
import app.support.UserAccessChecks;
import app.util2.AppUtils;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.Response;

public class VisitDetailsActivity extends ToolbarActivity {

    private Button approveButton;
    private Button rejectButton;
    private TextView statusText;
    private TextView visitTypeText;
    private TextView visitStatusText;
    private TextView descriptionText;
    private LinearLayout imageListLayout;
    private LinearLayout imageHolderLayout;
    private TextView nameText;
    private TextView codeText;
    private TextView addressText;
    private TextView userText;
    private TextView checkOutTimeText;

    private String visitFor;
    /**
     * Starts as the serialized copy from the intent extras and is replaced by the server's copy
     * after a successful reload. It is null when the extras lack it, and showVisitDetails returns
     * early in that case.
     */
    private VisitDTO visit;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_visit_details);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras leave both fields null, while a missing VISIT_FOR string becomes the
            // empty string.
            visitFor = bundle.getString("VISIT_FOR", "");
            visit = (VisitDTO) bundle.getSerializable("VISIT_DETAILS_KEY");
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The buttons are looked up in onInitLayout, so that hook must have run before this one.
        approveButton.setOnClickListener(this::onApproveClick);
        rejectButton.setOnClickListener(this::onRejectClick);
    }

    private void approveVisit() {
        this.submitApproval(true);
    }

    private void rejectVisit() {
        this.submitApproval(false);
    }

    /**
     * checkResponse belongs to the base class and may throw; every exception here, including a
     * null data block, ends in an error dialog showing its message. For example, an approval whose
     * data reports success shows "Visit Approved Successfully", and closing that dialog finishes
     * the screen. A rejection reporting failure shows "Visit Reject Failed" and the screen stays
     * open.
     */
    private void handleApproveResponse(BaseApproveResponse response, boolean isApproved) {
        try {
            this.checkResponse(response);
            BaseApproveResponseData data = response.getData();

            if (data == null) {
                throw new EmptyResponseException("Data");
            }

            boolean success = data.getSuccess();
            if (success) {
                showMessageOkDialog(
                        R.string.dialog_title_success,
                        String.format(
                                "Visit %s Successfully",
                                (isApproved) ? "Approved" : "Rejected"
                        ),
                        this::onApproveDialogClosed
                );
            } else {
                showTitledMessageOkDialog(
                        R.string.dialog_title_error,
                        String.format(
                                "Visit %s Failed",
                                (isApproved) ? "Approve" : "Reject"
                        )
                );
            }
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * A missing data block or a missing visit raises EmptyResponseException, which shows an error
     * dialog and leaves the current visit on screen. Only a complete response replaces visit and
     * redraws it through initStageExtra.
     */
    private void handleDetailsResponse(VisitDetailsResponse response) {
        try {
            this.checkResponse(response);
            VisitDetailsResponseData data = response.getData();

            if (data == null) {
                throw new EmptyResponseException("Data");
            }

            VisitDTO visitDetails = data.getVisitDTO();
            if (visitDetails == null) {
                throw new EmptyResponseException("Visit Details");
            }

            visit = visitDetails;
            this.initStageExtra();
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Runs when the success dialog closes. The ACTION_OCCURRED extra with RESULT_OK lets the
     * calling activity see that an approve or reject went through, and then this activity
     * finishes.
     */
    private void onApproveDialogClosed(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.putExtra("ACTION_OCCURRED", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void onApproveClick(View view) {
        this.approveVisit();
    }

    private void onRejectClick(View view) {
        this.rejectVisit();
    }

    private void showImages() {
        // Clearing first stops a redraw after a reload from adding the images twice.
        imageListLayout.removeAllViews();
        // A null list hides the image section, while an empty list leaves it visible with no
        // images in it.
        if (visit.getImageList() != null) {
            imageHolderLayout.setVisibility(View.VISIBLE);
            for (VisitImageDTO visitImageDTO : visit.getImageList()) {
                ImageView layout = new ImageView(activity);
                layout.setPadding(5, 5, 5, 5);
                layout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                // Picasso loads each image asynchronously, showing the visit icon while loading
                // and the sync-problem icon if the load fails.
                Picasso
                        .get()
                        .load(visitImageDTO.getImage())
                        .placeholder(getResources().getDrawable(R.drawable.ic_visit))
                        .error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48))
                        .into(layout);
                imageListLayout.addView(layout);
            }
        } else {
            imageHolderLayout.setVisibility(View.GONE);
        }

    }

    private void showVisitDetails() {
        if (visit == null) {
            return;
        }

        // visitFor is matched against the VisitType names without regard to case. A value that
        // matches none, or a matching branch whose party is null, leaves the name, code and
        // address views unchanged. Distributors and projects reuse the customer code and address
        // formats.
        if (AppUtils.equalsIgnoreCase(visit.getVisitFor(), VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
            if (visit.getDistributor() != null) {
                nameText.setText(UiHelper.blankToResourceString(this, visit.getDistributor().getName()));
                codeText.setText(UiHelper.formatResourceWithRef(this, R.string.customer_code_tv, visit.getDistributor().getCode()));
                addressText.setText(UiHelper.formatResourceWithRef(this, R.string.customer_address_tv, visit.getDistributor().getAddress()));
            }
        } else if (AppUtils.equalsIgnoreCase(visit.getVisitFor(), VisitType.VISIT_FOR_CUSTOMER.getName())) {
            if (visit.getCustomer() != null) {
                nameText.setText(UiHelper.blankToResourceString(this, visit.getCustomer().getCustomerName()));
                codeText.setText(UiHelper.formatResourceWithRef(this, R.string.customer_code_tv, visit.getCustomer().getCustomerCode()));
                addressText.setText(UiHelper.formatResourceWithRef(this, R.string.customer_address_tv, visit.getCustomer().getAddress()));
            }
        } else if (AppUtils.equalsIgnoreCase(visit.getVisitFor(), VisitType.VISIT_FOR_PROJECT.getName())) {
            if (visit.getProject() != null) {
                nameText.setText(UiHelper.blankToResourceString(this, visit.getProject().getName()));
                codeText.setText(UiHelper.formatResourceWithRef(this, R.string.customer_code_tv, visit.getProject().getCode()));
                addressText.setText(UiHelper.formatResourceWithRef(this, R.string.customer_address_tv, visit.getProject().getAddress()));
            }
        }

        if (visit.getUser() != null) {
            userText.setText(UiHelper.formatResourceWithRef(this, R.string.tv_format_visit_user, visit.getUser().getUserName()));
        }

        checkOutTimeText.setText(UiHelper.formatResourceWithRef(this, R.string.tv_format_visit_check_out_time, visit.getCheckOutTime()));
        if (visit.getVisitType() != null) {
            visitTypeText.setText(UiHelper.formatResourceWithRef(this, R.string.tv_format_visit_type, visit.getVisitType().getName()));
        }

        if (visit.getVisitStatus() != null) {
            visitStatusText.setText(UiHelper.formatResourceWithRef(this, R.string.tv_format_visit_status, visit.getVisitStatus().getName()));
        }

        descriptionText.setText(UiHelper.formatResourceWithRef(this, R.string.tv_format_visit_description, visit.getNote()));

        // isApproved has three states: null means pending, true means approved and false means
        // rejected.
        if (visit.getIsApproved() == null) {
            statusText.setText(UiHelper.styleStatusText(activity, ApprovalStatus.PENDING.getDisplayName()), TextView.BufferType.SPANNABLE);
        } else if (visit.getIsApproved()) {
            statusText.setText(UiHelper.styleStatusText(activity, ApprovalStatus.APPROVED.getDisplayName()), TextView.BufferType.SPANNABLE);
        } else if (!visit.getIsApproved()) {
            statusText.setText(UiHelper.styleStatusText(activity, ApprovalStatus.REJECTED.getDisplayName()), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * The id is copied only when a visit is present, and the approve flag is always sent. The
     * progress indicator shown before enqueue is hidden first on every callback path.
     */
    private void submitApproval(boolean isApproved) {
        Retrofit apiClient = ApiClientFactory.createApi(this);
        ApproveDisapproveDTO approveDTO = new ApproveDisapproveDTO();
        VisitService service = apiClient.create(VisitService.class);

        if (visit != null) {
            approveDTO.setId(visit.getId());
        }

        approveDTO.setIsApproved(isApproved);
        Call<BaseApproveResponse> call = service.approveVisit(approveDTO);
        showProgress();


        call.enqueue(new Callback<BaseApproveResponse>() {
            @Override
            public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
                hideProgress();
                int responseCode = response.code();

                // On a 401 the token is refreshed and a message is shown, but the approval is not
                // retried, so the user must submit it again.
                if (responseCode == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Any response with a body, even a non-2xx one, is handled as a normal
                    // response; only a failure without a body goes on to error-body parsing.
                    if (response.isSuccessful() || response.body() != null) {
                        handleApproveResponse(response.body(), isApproved);
                    } else {
                        try {
                            // The error body is parsed as the same response type so the server's
                            // message reaches the error dialog. A missing body or a parse failure
                            // is logged and a generic failure dialog is shown.
                            String body = response.errorBody().string();
                            ObjectMapper objectMapper = new ObjectMapper();
                            BaseApproveResponse dto = objectMapper.readValue(body, BaseApproveResponse.class);
                            handleApproveResponse(dto, isApproved);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showTitledMessageOkDialog(
                                    R.string.dialog_title_error,
                                    String.format(
                                            "Visit %s Failed",
                                            (isApproved) ? "Approve" : "Reject"
                                    )
                            );
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
                hideProgress();
                // Transport failures, such as having no connection, show the throwable's message
                // directly.
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void loadVisitDetails() {
        Retrofit apiClient = ApiClientFactory.createApi(this);
        VisitService service = apiClient.create(VisitService.class);
        // Needs a non-null visit with an id, which onDataRefresh checks before calling this.
        Call<VisitDetailsResponse> call = service.getVisitDetails(visit.getId());
        showProgress();


        call.enqueue(new Callback<VisitDetailsResponse>() {
            @Override
            public void onResponse(Call<VisitDetailsResponse> call, Response<VisitDetailsResponse> response) {
                hideProgress();
                int responseCode = response.code();

                if (responseCode == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    if (response.isSuccessful() || response.body() != null) {
                        handleDetailsResponse(response.body());
                    } else {
                        try {
                            // As in submitApproval, the error body is read as the same response
                            // type so that a server message can reach handleDetailsResponse. A
                            // missing body or unparsable JSON gives the fixed load-failed dialog
                            // instead.
                            String body = response.errorBody().string();
                            ObjectMapper objectMapper = new ObjectMapper();
                            VisitDetailsResponse dto = objectMapper.readValue(body, VisitDetailsResponse.class);
                            handleDetailsResponse(dto);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showTitledMessageOkDialog(R.string.dialog_title_error, "Visit Details Load Failed");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<VisitDetailsResponse> call, Throwable t) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Without an id there is nothing to reload, so the visit from the extras stays on screen.
        if (visit != null && visit.getId() != null) {
            this.loadVisitDetails();
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        approveButton = findViewById(R.id.btn_approve);
        rejectButton = findViewById(R.id.btn_reject);
        statusText = findViewById(R.id.tv_status);
        visitTypeText = findViewById(R.id.tv_visit_type);
        visitStatusText = findViewById(R.id.tv_visit_status);
        descriptionText = findViewById(R.id.tv_visit_description);
        imageListLayout = findViewById(R.id.ll_image_list);
        nameText = findViewById(R.id.tv_name);
        codeText = findViewById(R.id.tv_code);
        addressText = findViewById(R.id.tv_address);
        imageHolderLayout = findViewById(R.id.ll_image_holder);
        userText = findViewById(R.id.tv_visit_user);
        checkOutTimeText = findViewById(R.id.tv_check_out_time);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // This runs again after each successful reload, so both draw methods must cope with being
        // re-run on views that are already filled.
        showVisitDetails();
        showImages();
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // The rank check takes the visit's user, and it must pass for either button to appear.
        boolean isSubOfOriginal = UserAccessChecks.isRankRestricted(this, visit.getUser());

        // Both buttons share one condition: APPROVE_VISIT is passed in as the permission to check,
        // the rank check must pass, and the visit must still be pending, which means isApproved is
        // null.
        showViewIfGrantedAnd(approveButton,
                ActionPermission.APPROVE_VISIT,
                isSubOfOriginal && (visit != null && visit.getIsApproved() == null));
        showViewIfGrantedAnd(rejectButton,
                ActionPermission.APPROVE_VISIT,
                isSubOfOriginal && (visit != null && visit.getIsApproved() == null));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
