/*
 * Lets the user pick a bank account from a searchable list and returns it to the caller as an
 * activity result. The IS_PRIMARY extra picks the source. When it is true, organization accounts
 * are loaded, optionally narrowed by distributor and product line; when it is false, a
 * distributor's accounts are loaded. Each source is fetched with an asynchronous Retrofit call
 * built from a SearchCriteriaDTO that asks only for active accounts. Each callback sends a 401 to
 * a token refresh, a successful body or a parsed error body to the matching loaded handler, and
 * other errors to a dialog. The loaded handlers check the payload, store it in the shared accounts
 * field and rebuild the adapter that the click and search listeners read.
 */
package com.dalveno.generic.ui.bankAccount;

import app.base.ToolbarActivity;
import app.exception.EmptyResponseException;
import app.api.DistributorBankAccountApi;
import app.api.OrganizationBankAccountService;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;
import bankaccount.BankAccountAdapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.DistributorBankAccountDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrganizationBankAccountDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorBankAccountListResponse;
import com.dalveno.generic.response.DistributorBankAccountListResponseData;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;
import com.dalveno.generic.response.OrganizationBankAccountListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class BankAccountListActivity extends ToolbarActivity {
    private ListView listView;
    private BankAccountAdapter adapter;
    /**
     * The wildcard type lets either the distributor list or the organization list be stored here
     * and handed to the one adapter.
     */
    private List<? extends BankAccountDTO> accounts;
    private DistributorDTO distributor;
    private ProductLineDTO productLine;
    /**
     * True unless the intent says otherwise; this flag chooses which endpoint loadAccounts calls.
     */
    private boolean isPrimary = true;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_bank_account_list);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Relies on listView having been set by onInitLayout before this runs.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnSelectedAccount(position);
            }
        });
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadAccounts();
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY", true);
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            if (isPrimary) {
                // The product line is read only in primary mode, and only
                // fetchOrganizationAccounts adds it to the search.
                productLine = (ProductLineDTO) bundle.getSerializable("PRODUCT_LINE_KEY");
            }
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        listView = findViewById(R.id.list);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Binds an adapter to accounts as it stands before any response arrives, so clicks and
        // searches have an adapter to use even before data loads.
        setupAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_and_search_menu, menu);
        MenuItem itemFilter = menu.findItem(R.id.action_filter);
        // Only the search action is used here, so the shared menu's filter item is hidden.
        itemFilter.setVisible(false);
        MenuItem itemSearch = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) itemSearch.getActionView();
        styleSearchView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Filters on each text change and is skipped while no adapter exists; returning
                // false keeps the default SearchView handling.
                if (adapter != null) adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Replaces the stock search and close icons and the text and hint colours with black ones,
     * found through appcompat's view ids.
     */
    private void styleSearchView(SearchView searchView) {
        Drawable searchIcon = ContextCompat.getDrawable(this, R.drawable.ic_search_black);
        searchView.<ImageView>findViewById(R.id.search_button).setImageDrawable(searchIcon);
        EditText editText = searchView.findViewById(R.id.search_src_text);
        editText.setHintTextColor(ContextCompat.getColor(this, R.color.colorBlack));
        editText.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
        ImageView imageView = searchView.findViewById(R.id.search_close_btn);
        imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_black));
    }

    /**
     * Checks the payload in steps: checkResponse runs first, then null data is reported as "Data"
     * and a null content list as the no-account message. The catch shows each exception's message
     * in an error dialog, and the old list stays in place.
     */
    private void onDistributorAccountsLoaded(DistributorBankAccountListResponse response) {
        try {
            checkResponse(response);
            DistributorBankAccountListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            List<DistributorBankAccountDTO> accountList = data.getContent();
            if (accountList == null)
                throw new EmptyResponseException(getResources().getString(R.string.payment_no_bank_account));
            // An empty list is not treated as an error: a notice appears under the success title,
            // and the empty list still replaces the old one, so the view is cleared.
            if (accountList.size() == 0) {
                showResourceMessageDialog(R.string.dialog_title_success, R.string.payment_no_bank_account);
            }
            accounts = accountList;
            // A new adapter is built for each load, and the click and search listeners reach the
            // new list through the adapter field.
            setupAdapter();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void returnSelectedAccount(int position) {
        Intent intent = new Intent();
        // The position comes from the list view backed by this adapter, so getItem returns the
        // tapped account; it is sent back under its own key.
        intent.putExtra("BANK_ACCOUNT_DETAILS_KEY", adapter.getItem(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Runs the same checks with the same outcomes as onDistributorAccountsLoaded, but for the
     * organization response types.
     */
    private void onOrganizationAccountsLoaded(OrganizationBankAccountListResponse response) {
        try {
            checkResponse(response);
            OrganizationBankAccountListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            List<OrganizationBankAccountDTO> accountList = data.getContent();
            if (accountList == null)
                throw new EmptyResponseException(getResources().getString(R.string.payment_no_bank_account));
            if (accountList.size() == 0) {
                showResourceMessageDialog(R.string.dialog_title_success, R.string.payment_no_bank_account);
            }
            accounts = accountList;
            setupAdapter();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void setupAdapter() {
        adapter = new BankAccountAdapter(this, accounts);
        listView.setAdapter(adapter);
    }

    private void loadAccounts() {
        if (isPrimary) {
            // Example: with no extras, isPrimary stays true and organization accounts are fetched
            // with only the active flag set; with IS_PRIMARY false and a distributor, that
            // distributor's accounts are fetched.
            fetchOrganizationAccounts();
        } else {
            fetchDistributorAccounts();
        }
    }

    private void fetchDistributorAccounts() {
        // Without a distributor, no request is sent and no progress or message is shown, so the
        // list keeps its earlier content.
        if (distributor == null) return;
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setDistributorId(distributor.getId());
        criteria.setActive(true);
        Call<DistributorBankAccountListResponse> call = apiClient.create(DistributorBankAccountApi.class).listDistributorBankAccounts(criteria);
        // Progress is shown once the call is built, and every callback path below hides it first,
        // so it does not stay up after a reply or a failure.
        showProgress();
        call.enqueue(new Callback<DistributorBankAccountListResponse>() {
            @Override
            public void onResponse(Call<DistributorBankAccountListResponse> call, Response<DistributorBankAccountListResponse> response) {
                hideProgress();
                try {
                    // A 401 never reaches the loaded handler, so the list is left as it was until
                    // another refresh.
                    if (response.code() == 401) {
                        // Session expired: refresh the token and let the user retry
                        TokenRefresher.refreshSilently(context);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        onDistributorAccountsLoaded(response.body());
                    } else {
                        // Parse the error body as a list response
                        String errorMessage = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        // The error body is read into the same response type so the handler can
                        // report it. If the body does not parse, the exception message is shown in
                        // an error dialog.
                        DistributorBankAccountListResponse r = mapper.readValue(errorMessage, DistributorBankAccountListResponse.class);
                        onDistributorAccountsLoaded(r);
                    }
                } catch (Exception e) {
                    // Catches read and parse failures from the error-body branch and anything
                    // thrown while checking the status; the trace is printed and the message is
                    // shown.
                    e.printStackTrace();
                    showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DistributorBankAccountListResponse> call, Throwable error) {
                hideProgress();
                // Reached when the call could not complete, for example on a network error; the
                // message is shown and the list stays unchanged.
                showTitledMessageOkDialog(R.string.dialog_title_error, error.getMessage());
            }
        });
    }

    private void fetchOrganizationAccounts() {
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Each filter is added only when present, and productLine is set only in primary mode, so
        // with neither present the search carries only the active flag.
        if (distributor != null) criteria.setDistributorId(distributor.getId());
        if (productLine != null) criteria.setProductLineId(productLine.getId());
        criteria.setActive(true);
        Call<OrganizationBankAccountListResponse> call = apiClient.create(OrganizationBankAccountService.class).listOrganizationBankAccounts(criteria);
        showProgress();
        call.enqueue(new Callback<OrganizationBankAccountListResponse>() {
            @Override
            public void onResponse(Call<OrganizationBankAccountListResponse> call, Response<OrganizationBankAccountListResponse> response) {
                hideProgress();
                try {
                    // Handles a 401 the same way as the distributor request: a silent token
                    // refresh and a notice, with no load.
                    if (response.code() == 401) {
                        // Session expired: refresh the token and let the user retry
                        TokenRefresher.refreshSilently(context);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        onOrganizationAccountsLoaded(response.body());
                    } else {
                        // Parse the error body as a list response
                        String errorMessage = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        // A body that does not parse as this type throws, and the catch below
                        // reports it.
                        OrganizationBankAccountListResponse r = mapper.readValue(errorMessage, OrganizationBankAccountListResponse.class);
                        onOrganizationAccountsLoaded(r);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<OrganizationBankAccountListResponse> call, Throwable error) {
                hideProgress();
                // The error message is shown in a dialog, and the current accounts and adapter are
                // kept.
                showTitledMessageOkDialog(R.string.dialog_title_error, error.getMessage());
            }
        });
    }
}
