/*
 * Displays one LanteRixDTO taken from the launching Intent, refetches it from LanteRixApi by id,
 * and lets the user open it for editing or send an approve or reject decision. The lanteRix field
 * is the shared state: onInitHeader seeds it from the extras, handleDetailsResponse replaces it
 * after a fetch and initStageExtra rebinds the views from it, while setApprovalStatus writes its
 * approval flag and posts it back. Both network calls share one pattern of a 401 branch, a success
 * branch and an error-body branch, each ending in a handler or an error dialog.
 */
package com.dalveno.generic.ui.lanteRix;

import app.api.LanteRixApi;
import app.base.ToolbarActivity;
import app.exception.EmptyResponseException;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;
import app.support.ImageViewerLauncher;
import app.support.PhotoManager;
import app.support.UserSession;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.dto.LanteRixDetailDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.LanteRixDetailsResponse;
import com.dalveno.generic.response.LanteRixDetailsResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class LanteRixDetailsActivity extends ToolbarActivity {
    private TextView tvUser;
    private TextView tvDate;
    private TextView tvSubType;
    private TextView tvMarket;
    private TextView tvBillingOrganization;
    private TextView tvSyncStatus;
    private TextView tvNoData;
    private TextView tvSubTypeTitle;
    private LinearLayout llLanteRixDetails;
    private Button btnEdit;
    private Button btnReject;
    private Button btnApprove;

    /**
     * The record that every bind method, button and request works from; it stays null unless
     * onInitHeader finds it in the extras, and each successful fetch replaces it wholesale.
     */
    private LanteRixDTO lanteRix;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_expense_claim_details);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key matches what LanteRixListActivity.onItemSelected and openEditScreen write. A
            // missing bundle or key leaves lanteRix null, which loadDetails treats as nothing to
            // fetch.
            lanteRix = (LanteRixDTO) bundle.getSerializable("EXPENSE_CLAIM_KEY");
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The button fields are dereferenced here, so onInitLayout must already have filled them.
        btnEdit.setOnClickListener(this::onEditClicked);
        btnApprove.setOnClickListener(this::onApproveClicked);
        btnReject.setOnClickListener(this::onRejectClicked);
    }

    private void onEditClicked(View view) {
        openEditScreen();
    }

    private void onApproveClicked(View view) {
        approveLanteRix();
    }

    private void onRejectClicked(View view) {
        rejectLanteRix();
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Each refresh issues a new fetch; the views are rebound only when its reply arrives, not
        // here.
        loadDetails();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // The bind methods and listeners use these fields without null checks, so each id must
        // exist in the activity_expense_claim_details layout.
        tvUser = findViewById(R.id.tv_user);
        tvDate = findViewById(R.id.tv_date);
        tvSubType = findViewById(R.id.tv_sub_type);
        tvMarket = findViewById(R.id.tv_market);
        tvBillingOrganization = findViewById(R.id.tv_billing_organization);
        tvSyncStatus = findViewById(R.id.tv_sync_status);
        tvNoData = findViewById(R.id.tv_no_data);
        tvSubTypeTitle = findViewById(R.id.tv_sub_type_title);
        llLanteRixDetails = findViewById(R.id.ll_expense_claim_details);
        btnEdit = findViewById(R.id.btn_edit);
        btnReject = findViewById(R.id.btn_reject);
        btnApprove = findViewById(R.id.btn_approve);
    }

    /**
     * Binds every field from lanteRix. It runs again after a successful reload, so each bind
     * step must overwrite what an earlier pass set rather than add to it.
     */
    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        bindUser();
        bindExpenseDate();
        bindSubType();
        bindMarket();
        bindBillingOrg();
        bindSyncStatus();
        bindDetailList();
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // Visibility follows the claim's own flags. Approve and reject both read getCanApprove, so
        // they always appear or hide together. lanteRix must be set by this point.
        setViewShown(btnEdit, AppUtils.isTrue(lanteRix.getCanEdit()));
        setViewShown(btnApprove, AppUtils.isTrue(lanteRix.getCanApprove()));
        setViewShown(btnReject, AppUtils.isTrue(lanteRix.getCanApprove()));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void bindUser() {
        // Neither this method nor bindExpenseDate checks lanteRix, so lanteRix must be set before
        // initStageExtra runs.
        tvUser.setText(UiHelper.nullToResourceString(this, UserSession.getUserNameAndCode(this, lanteRix.getUser())));
    }

    private void bindExpenseDate() {
        // The stored ISO date string is parsed first and then reformatted as month, day and year
        // for display.
        tvDate.setText(UiHelper.nullToResourceString(this, DateUtils.formatMonthDayYear(DateUtils.parseIsoDate(lanteRix.getExpenseDate()))));
    }

    private void bindSubType() {
        // Only the first detail entry drives the sub-type views; when the list, that entry or its
        // sub-type is missing the method returns and both views keep whatever text they already
        // held.
        if (lanteRix == null || lanteRix.getDetailList() == null || lanteRix.getDetailList().isEmpty()) {
            return;
        }
        LanteRixDetailDTO detailDTO = lanteRix.getDetailList().get(0);
        if (detailDTO == null || detailDTO.getExpenseSubType() == null) {
            return;
        }
        if (detailDTO.getExpenseType() != null) {
            // An empty custom title falls back to the expense_claim_sub_type string; when the
            // expense type itself is null the title view is left untouched.
            tvSubTypeTitle.setText(AppUtils.isEmpty(detailDTO.getExpenseType().getExpenseSubTypeTitle()) ? getResources().getString(R.string.expense_claim_sub_type) : detailDTO.getExpenseType().getExpenseSubTypeTitle());
        }
        tvSubType.setText(UiHelper.nullToResourceString(this, detailDTO.getExpenseSubType().getName()));
    }

    private void bindMarket() {
        // A missing market here, or a missing billing organization in the next method, returns
        // early and leaves the earlier text in place.
        if (lanteRix == null || lanteRix.getMarket() == null) return;
        tvMarket.setText(UiHelper.nullToResourceString(this, lanteRix.getMarket().getMarketName()));
    }

    private void bindBillingOrg() {
        if (lanteRix == null || lanteRix.getBillingOrg() == null) return;
        tvBillingOrganization.setText(UiHelper.nullToResourceString(this, lanteRix.getBillingOrg().getName()));
    }

    private void bindSyncStatus() {
        if (lanteRix == null) return;
        // A blank sync code shows the not-synced text; otherwise the code is inserted into the
        // common_synced_tv template.
        tvSyncStatus.setText(AppUtils.isBlankText(lanteRix.getSyncCode()) ? getString(R.string.common_not_synced) : UiHelper.formatResourceWithRef(this, R.string.common_synced_tv, lanteRix.getSyncCode()));
    }

    private void bindDetailList() {
        if (lanteRix == null) return;
        List<LanteRixDetailDTO> detailList = lanteRix.getDetailList();
        // A null or empty list hides the row container and shows the no-data view instead.
        if (AppUtils.isEmpty(detailList)) {
            tvNoData.setVisibility(View.VISIBLE);
            llLanteRixDetails.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            llLanteRixDetails.setVisibility(View.VISIBLE);
            // Clearing first is what lets a rebind after a reload replace the rows instead of
            // appending a second copy.
            llLanteRixDetails.removeAllViews();
            for (int i = 0; i < detailList.size(); i++) {
                LanteRixDetailDTO dto = detailList.get(i);
                // Every row receives the record-level status, so all rows show the same status.
                // Null and deleted entries come back as null and are skipped: with three entries
                // of which one is deleted, two rows are added, and if every entry is deleted the
                // container is shown empty while the no-data view stays hidden.
                View view = buildDetailItem(dto, lanteRix.getStatus());
                if (view != null) {
                    llLanteRixDetails.addView(view);
                }
            }
        }
    }

    private void loadDetails() {
        // Without an id no request is made, so the screen keeps the values bound from the Intent
        // and no progress indicator appears.
        if (lanteRix == null || lanteRix.getId() == null) {
            return;
        }
        Long id = lanteRix.getId();
        Call<LanteRixDetailsResponse> call = ApiClientFactory.createApi(this).create(LanteRixApi.class).fetchLanteRix(id);
        showProgress();
        call.enqueue(new Callback<LanteRixDetailsResponse>() {
            @Override
            public void onResponse(Call<LanteRixDetailsResponse> apiCall, Response<LanteRixDetailsResponse> apiResponse) {
                hideProgress();
                // A 401 triggers a silent token refresh and an informational dialog, but the fetch
                // is not retried and the handler is not called; an exception from the refresh is
                // only printed.
                if (apiResponse.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                    handleDetailsResponse(apiResponse.body());
                } else {
                    // Otherwise the error body is parsed as the same response type so the server's
                    // message still reaches the handler. A parse failure is logged and shown in an
                    // error dialog.
                    try {
                        String rawResponse = apiResponse.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        LanteRixDetailsResponse response = objectMapper.readValue(rawResponse, LanteRixDetailsResponse.class);
                        handleDetailsResponse(response);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                        showTitledMessageOkDialog(R.string.dialog_title_error, exp.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<LanteRixDetailsResponse> apiCall, Throwable t) {
                hideProgress();
                // Transport failures such as a lost connection arrive here rather than in
                // onResponse, and only the throwable's message is shown.
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleDetailsResponse(LanteRixDetailsResponse response) {
        try {
            // Any failure in this chain, from checkResponse or either empty check, is caught below
            // and shown as an error dialog, leaving lanteRix and the views unchanged.
            checkResponse(response);
            LanteRixDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            LanteRixDTO List = data.getLanteRix();
            if (List == null) {
                throw new EmptyResponseException("Expense Claim Details");
            }
            lanteRix = List;
            // Rebinding goes through initStageExtra, which reruns every bind step against the new
            // record.
            initStageExtra();
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private View buildDetailItem(LanteRixDetailDTO detailDTO, String status) {
        View itemView = null;
        if (detailDTO == null) {
            return itemView;
        }
        // Deleted entries produce no row, the same as null ones.
        if (AppUtils.isTrue(detailDTO.getDeleted())) return null;
        // Inflated with no parent, so the root layout attributes in the item XML are not applied;
        // addView later gives the row the container's default layout parameters.
        itemView = LayoutInflater.from(this).inflate(R.layout.listitem_expense_claim_details, null);
        TextView tvPurpose = itemView.findViewById(R.id.tv_purpose);
        TextView tvType = itemView.findViewById(R.id.tv_type);
        TextView tvFrom = itemView.findViewById(R.id.tv_from);
        TextView tvTo = itemView.findViewById(R.id.tv_to);
        TextView tvAmount = itemView.findViewById(R.id.tv_amount);
        TextView tvStatus = itemView.findViewById(R.id.tv_status);
        TextView tvDescription = itemView.findViewById(R.id.tv_description);
        TextView tvComment = itemView.findViewById(R.id.tv_comment);
        ImageView ivLanteRix = itemView.findViewById(R.id.iv_expense_claim);
        // bind model
        if (detailDTO.getExpensePurpose() != null) {
            // Purpose and type lines are filled only when their nested object exists; the
            // remaining lines are always formatted, even when the value is null.
            tvPurpose.setText(UiHelper.formatResourceWithRef(this, R.string.expense_claim_purpose_tv, detailDTO.getExpensePurpose().getName()));
        }
        if (detailDTO.getExpenseType() != null) {
            tvType.setText(UiHelper.formatResourceWithRef(this, R.string.expense_claim_type_tv, detailDTO.getExpenseType().getName()));
        }
        tvFrom.setText(UiHelper.formatResourceWithRef(this, R.string.expense_claim_from_tv, detailDTO.getFrom()));
        tvTo.setText(UiHelper.formatResourceWithRef(this, R.string.expense_claim_to_tv, detailDTO.getTo()));
        tvAmount.setText(UiHelper.formatResource(this, R.string.expense_claim_amount_tv, detailDTO.getAmount()));
        tvStatus.setText(UiHelper.formatResourceWithRef(this, R.string.common_status_tv, status));
        tvDescription.setText(UiHelper.formatResourceWithRef(this, R.string.expense_claim_description_tv, detailDTO.getDescription()));
        tvComment.setText(UiHelper.formatResourceWithRef(this, R.string.expense_claim_comment_tv, detailDTO.getComment()));
        // A value starting with "http", which also matches https, is loaded over the network with
        // a placeholder and an error drawable and becomes tappable to open the viewer; any other
        // text is decoded as Base64 image data and shown with no click handler.
        if (AppUtils.hasText(detailDTO.getImage())) {
            ivLanteRix.setVisibility(View.VISIBLE);
            if (detailDTO.getImage().startsWith("http")) {
                Picasso.get().load(detailDTO.getImage()).placeholder(getResources().getDrawable(R.drawable.ic_expense_claim)).error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48)).into(ivLanteRix);
                ivLanteRix.setOnClickListener(view -> onImageClicked(detailDTO, view));
            } else {
                ivLanteRix.setImageBitmap(PhotoManager.decodeBase64Bitmap(detailDTO.getImage()));
            }
        }
        return itemView;
    }

    private void onImageClicked(LanteRixDetailDTO lanteRixDetailDTO, View view) {
        // The raw image value is passed on, which for the URL images this is wired to is the
        // address itself.
        ImageViewerLauncher.openImageViewer(this, lanteRixDetailDTO.getImage());
    }

    private void openEditScreen() {
        Intent intent = new Intent(this, LanteRixAddActivity.class);
        // LanteRixAddActivity receives the current record, edit mode switched on and a TYPE marker
        // naming this screen; its result comes back under request code 1011.
        intent.putExtra("TYPE", "TYPE_FROM_EXPENSE_CLAIM_DETAILS");
        intent.putExtra("IS_EDITABLE", true);
        intent.putExtra("EXPENSE_CLAIM_KEY", lanteRix);
        startActivityForResult(intent, 1011);
    }

    private void approveLanteRix() {
        setApprovalStatus(true);
    }

    private void rejectLanteRix() {
        setApprovalStatus(false);
    }

    private void setApprovalStatus(Boolean isApproved) {
        Retrofit apiClient = ApiClientFactory.createApi(this);
        // With no record a blank DTO is created, so the request still goes out carrying little
        // more than the approval flag.
        if (lanteRix == null) {
            lanteRix = new LanteRixDTO();
        }
        // The flag is written into the held record before sending, so it stays set locally even
        // when the call fails.
        lanteRix.setIsApproved(isApproved);
        LanteRixApi api = apiClient.create(LanteRixApi.class);
        // The whole record is posted through editLanteRix; approve and reject differ only in the
        // flag set above.
        Call<BaseAddResponse> call = api.editLanteRix(lanteRix);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> apiCall, Response<BaseAddResponse> apiResponse) {
                hideProgress();
                // Same 401, success and error-body handling as loadDetails, with isApproved
                // carried through to the handler for the message text.
                if (apiResponse.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                    handleApprovalResponse(apiResponse.body(), isApproved);
                } else {
                    try {
                        String rawResponse = apiResponse.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        BaseAddResponse response = objectMapper.readValue(rawResponse, BaseAddResponse.class);
                        handleApprovalResponse(response, isApproved);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                        showTitledMessageOkDialog(R.string.dialog_title_error, exp.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> apiCall, Throwable t) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }


    private void handleApprovalResponse(BaseAddResponse addResponse, Boolean isApproved) {
        try {
            checkResponse(addResponse);
            BaseAddResponseData data = addResponse.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            // The reply counts as a success only when it carries data with an id; anything less
            // becomes an error dialog.
            if (data.getId() == null) {
                throw new EmptyResponseException("Id");
            }
            // The word Approved or Rejected inserted into the success text comes from the flag
            // that was sent, not from anything in the reply.
            String message = UiHelper.formatResourceWithRef(this, R.string.expense_claim_approve_success_tv, AppUtils.isTrue(isApproved) ? "Approved" : "Rejected");
            showMessageRefreshDialog(R.string.dialog_title_success, message);
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }
}
