/*
 * Lists records either for the signed-in user or for everyone except that user, depending on the
 * launching TYPE, and opens a tapped one in LanteRixDetailsActivity. Each refresh calls
 * loadClaims, whose reply handleListResponse stores in lanteRixList before loadData builds a new
 * adapter over it; the search box filters that adapter. userId from initStageBase and isMyClaim
 * from onInitHeader together decide the search criteria and whether the add button can appear.
 */
package com.dalveno.generic.ui.lanteRix;

import app.exception.EmptyResponseException;
import app.base.ListSearchActivity;
import app.network.TokenRefresher;
import permission.ActionPermission;
import app.support.ApiClientFactory;
import app.support.UserSession;
import app.api.LanteRixApi;
import lanterix.list.LanteRixAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LanteRixListResponse;
import com.dalveno.generic.response.LanteRixListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.util2.AppUtils;
import app.util2.DateUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

@Deprecated
public class LanteRixListActivity extends ListSearchActivity {
    private FloatingActionButton fabAdd;

    private Long userId;
    /**
     * Starts true, so a missing or unrecognised TYPE behaves like MY_EXPENSE_CLAIM.
     */
    private boolean isMyClaim = true;
    private LanteRixAdapter adapter;
    /**
     * Holds the last list from the server; each reply replaces it rather than merging into it.
     */
    private List<LanteRixDTO> lanteRixList;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_expense_claim_list);
    }

    @Override
    protected void onItemSelected(int position) {
        LanteRixDTO lanteRixDTO = adapter.getItem(position);
        Intent intent = new Intent(this, LanteRixDetailsActivity.class);
        // LanteRixDetailsActivity reads only EXPENSE_CLAIM_KEY; request code 1003 tells this
        // launch apart from the add screen's 1002.
        intent.putExtra("EXPENSE_CLAIM_KEY", lanteRixDTO);
        intent.putExtra("TYPE", isMyClaim ? "EXPENSE_CLAIM_DETAILS" : "EXPENSE_CLAIM_APPROVE");
        startActivityForResult(intent, 1003);
    }

    @Override
    protected void onQueryChanged(String query) {
        // Queries typed before loadData has first run are dropped because no adapter exists yet;
        // later ones go to the adapter's Filter.
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    @Override
    protected void loadData() {
        // A new adapter is built on every load. Before the first response lanteRixList is
        // still null.
        adapter = new LanteRixAdapter(this, lanteRixList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setupFilterMenu(MenuItem miFilter, MenuItem miSort) {
        // Only the sort entry is hidden; the filter entry is left as the base class set it.
        if (miSort != null) miSort.setVisible(false);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String type = bundle.getString("TYPE");
            // Any other TYPE value leaves isMyClaim unchanged.
            if (AppUtils.equalsText(type, "FIELD_FORCE_EXPENSE_CLAIM")) {
                isMyClaim = false;
            } else if (AppUtils.equalsText(type, "MY_EXPENSE_CLAIM")) {
                isMyClaim = true;
            }
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        fabAdd.setOnClickListener(this::onAddClicked);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadClaims();
    }

    private void onAddClicked(View view) {
        openAddScreen();
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        // Read once here and reused for every load, so the criteria use the user who was signed in
        // when the screen was set up.
        userId = UserSession.getUserId(this);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        fabAdd = findViewById(R.id.fab_add);
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // Both the ADD_EXPENSE_CLAIM permission and the current mode are passed to
        // showViewIfGrantedAnd to decide the add button.
        showViewIfGrantedAnd(fabAdd, ActionPermission.ADD_EXPENSE_CLAIM, isMyClaim);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void openAddScreen() {
        // No EXPENSE_CLAIM_KEY extra is passed, so the details screen starts with lanteRix null.
        Intent intent = new Intent(this, LanteRixDetailsActivity.class);
        intent.putExtra("TYPE", "EXPENSE_CLAIM_ADD");
        startActivityForResult(intent, 1002);
    }

    private void loadClaims() {
        Retrofit apiClient = ApiClientFactory.createApi(this);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Own mode matches records of this user; the other mode uses setNotUserId to exclude them,
        // so the two modes split results by owner.
        if (isMyClaim) {
            searchCriteria.setUserId(userId);
        } else {
            searchCriteria.setNotUserId(userId);
        }
        Calendar calendar = Calendar.getInstance();
        // Both bounds come from the single Calendar read at load time and are sent as ISO date
        // strings.
        searchCriteria.setFromDate(DateUtils.formatIsoDate(DateUtils.firstDayOfMonth(calendar)));
        searchCriteria.setToDate(DateUtils.formatIsoDate(calendar));
        LanteRixApi api = apiClient.create(LanteRixApi.class);
        Call<LanteRixListResponse> call = api.listExpenseClaims(searchCriteria);
        showProgress();
        call.enqueue(new Callback<LanteRixListResponse>() {
            @Override
            public void onResponse(Call<LanteRixListResponse> apiCall, Response<LanteRixListResponse> apiResponse) {
                hideProgress();
                // Same handling as the details screen: a 401 refreshes the token and stops, a 2xx
                // goes to handleListResponse, and other codes have their error body parsed as
                // LanteRixListResponse.
                if (apiResponse.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                    handleListResponse(apiResponse.body());
                } else {
                    try {
                        String rawResponse = apiResponse.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        LanteRixListResponse response = objectMapper.readValue(rawResponse, LanteRixListResponse.class);
                        handleListResponse(response);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                        showTitledMessageOkDialog(R.string.dialog_title_error, exp.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<LanteRixListResponse> apiCall, Throwable t) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleListResponse(LanteRixListResponse response) {
        try {
            checkResponse(response);
            LanteRixListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            List<LanteRixDTO> List = data.getContent();
            if (List == null) {
                throw new EmptyResponseException("List");
            }
            // An empty list still replaces lanteRixList and rebuilds the adapter, so earlier rows
            // are cleared, with a no-data dialog shown on top.
            if (List.size() == 0) {
                showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            lanteRixList = List;
            loadData();
        } catch (Exception ex) {
            // Errors leave the previous list and adapter in place.
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }
}
