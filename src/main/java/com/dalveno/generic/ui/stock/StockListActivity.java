/*
 * Shows a stock list for a distributor or dealer and, in select-only mode, lets the user pick one
 * product from it. The launching intent's TYPE and FOR_DEALER_ORDER extras decide which of three
 * loaders onDataRefresh runs. One is a Retrofit call handled inline, one is
 * DistributorReturnStockTask and one is ZalsaTecLoader; the last two report back through onResult.
 * Every load that succeeds replaces stockList, recomputes the totals and rebuilds the list
 * adapter. The view model's busy LiveData acts as a reload trigger, and a reload reads the view
 * model's current selection as a brand filter.
 */
package com.dalveno.generic.ui.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.api.DistributorStockApi;
import app.base.ToolbarActivity;
import app.zalsatec.ZalsaTecLoader;
import app.exception.EmptyResponseException;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.stock.DistributorReturnStockTask;
import app.support.ApiClientFactory;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorStockDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorStockListResponse;
import com.dalveno.generic.response.DistributorStockListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import stock.ActionViewModel;
import stock.ProductStockAdapter;
import stock.StockSelectionSheet;

import java.util.List;

/**
 * Implements ResultListener so that the return-stock task and the ZalsaTec loader can deliver
 * their results to onResult.
 */
public class StockListActivity extends ToolbarActivity implements ResultListener {
    private ActionViewModel viewModel;
    private String type;
    private DistributorDTO distributor;
    private ListView listView;
    private TextView totalCountView;
    private TextView totalAmountView;
    private ProductStockAdapter adapter;
    /**
     * Null until the first load completes. Each load swaps in a whole new list, and both the
     * totals and the adapter are rebuilt from it.
     */
    private List<? extends ProductStockDTO> stockList;
    /**
     * When true, tapping a row returns that product to the caller and closes the screen. When
     * false, taps do nothing.
     */
    private boolean selectOnly = false;
    private DealerDTO dealer;
    /**
     * Decides which family of TYPE values onDataRefresh responds to: the dealer one or the two
     * distributor ones.
     */
    private boolean forDealerOrder = false;

    /**
     * Looks up the SearchView's inner button and text views by id and recolours them black. Any id
     * not found makes findViewById return null, and the next call throws.
     */
    private void styleSearchView(SearchView searchView) {
        ImageView searchButton = searchView.findViewById(R.id.search_button);
        searchButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_search_black));

        EditText editText = searchView.findViewById(R.id.search_src_text);
        editText.setHintTextColor(ContextCompat.getColor(this, R.color.colorBlack));
        editText.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));

        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_black));
    }

    /**
     * Every failure, whether from checkResponse, a missing data block or a missing content list,
     * becomes an error dialog showing the exception's message. The current list is then left
     * unchanged.
     */
    private void handleStockListResponse(DistributorStockListResponse response) {
        try {
            checkResponse(response);
            DistributorStockListResponseData responseData = response.getData();
            if (responseData == null) throw new EmptyResponseException("Data");
            List<DistributorStockDTO> stockList = responseData.getContent();
            if (stockList == null) throw new EmptyResponseException("Stock List");
            // An empty list shows the no-data dialog but does not return, so the empty list still
            // replaces the old rows and the totals reset to zero.
            if (stockList.size() == 0)
                showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            this.stockList = stockList;
            updateTotals();
            showStockList();
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void showFilterDialog() {
        // To filter according to product brand
        StockSelectionSheet stockSelectionSheet = StockSelectionSheet.newInstance();
        stockSelectionSheet.show(getSupportFragmentManager(), "filter");
    }

    private void selectItem(int position) {
        // The position is looked up through the adapter, which is the same object the search query
        // filters. Out-of-range taps, or taps before any adapter exists, are ignored.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        ProductStockDTO productStockDTO = adapter.getItem(position);
        if (selectOnly) {
            Intent intent = new Intent();
            if (productStockDTO != null) {
                // The caller reads this key to get the product. If the item is null, RESULT_OK is
                // still returned, but without any product extra.
                intent.putExtra("PRODUCT_DETAILS_KEY", productStockDTO.getProduct());
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_stock_list);
    }

    @Override
    protected void onInitPrepare() {
        super.onInitPrepare();
        viewModel = new ViewModelProvider(this).get(ActionViewModel.class);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to an empty string, so a missing TYPE matches no branch in onDataRefresh
            // and nothing loads.
            type = bundle.getString("TYPE", "");
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            dealer = (DealerDTO) bundle.getSerializable("DEALER_DETAILS_KEY");
            selectOnly = bundle.getBoolean("SELECT_ONLY", false);
            forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        listView = findViewById(R.id.list);
        totalCountView = findViewById(R.id.tv_total_count);
        totalAmountView = findViewById(R.id.tvTotalAmount);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // Runs before any data arrives, so the list renders with a null stockList and the count
        // shows 0 until a loader replaces it.
        showStockList();
        updateTotals();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Wires the busy LiveData as a reload trigger rather than as a progress indicator.
        observeLoading(viewModel.getBusy());
    }

    /**
     * On true, reloads the distributor stock, then sets busy back to false. The observer fires
     * again with false and ignores it, so one true value causes exactly one reload.
     */
    private void onRefreshRequested(Boolean state) {
        if (AppUtils.isTrue(state)) {
            // load filtered stock
            loadDistributorStock();
            // reset the refresh flag
            viewModel.setBusy(Boolean.FALSE);
        }
    }

    private void observeLoading(LiveData<Boolean> isLoading) {
        isLoading.observe(this, this::onRefreshRequested);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        if (forDealerOrder) {
            if (AppUtils.equalsText(type, "DEALER_STOCK_LIST")) {
                loadZalsaTec();
            }
        } else {
            if (AppUtils.equalsText(type, "DISTRIBUTOR_STOCK_LIST")) {
                loadDistributorStock();
            } else if (AppUtils.equalsText(type, "DISTRIBUTOR_RETURN_STOCK_LIST")) {
                loadDistributorReturnStock();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResult(ResultEvent event) {
        // Results are matched by request id, and events with any other id are ignored. Exceptions
        // are only printed, so a failed load shows no dialog and keeps the previous rows.
        if (event == null) return;
        try {
            if (AppUtils.isIntegerEqual(event.getRequestId(), DistributorReturnStockTask.resultKey)) {
                stockList = (List<? extends ProductStockDTO>) event.getData();
                updateTotals();
                showStockList();
            } else if (AppUtils.isIntegerEqual(event.getRequestId(), ZalsaTecLoader.loaderId)) {
                if (event.getData() instanceof ErrorInfo) {
                    // An ErrorInfo payload is turned into an exception so that control jumps
                    // straight to the catch, which skips the list update.
                    throw new Exception();
                }
                List<ProductStockDTO> data = (List<ProductStockDTO>) event.getData();
                if (AppUtils.isEmpty(data)) {
                    showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
                }
                stockList = data;
                updateTotals();
                showStockList();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the filter item. Every keystroke in the search box filters the current adapter.
     * Returning false lets the default search handling continue.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.filter_and_search_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_filter);
        menuItem.setVisible(true);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        styleSearchView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // To filter the list
            showFilterDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sums the quantities into an int and the values into a double. With quantities 1.0 and 2.5
     * and values 100 and 50, the count becomes (int)(1 + 2.5) = 3 and the amount is 150. Null
     * quantities are skipped. The amount view is hidden unless the total is above zero.
     */
    private void updateTotals() {
        double totalValue = 0;
        int totalCount = 0;
        if (AppUtils.isNotEmpty(stockList)) {
            for (ProductStockDTO entry : stockList) {
                if (entry.getQuantity() != null) {
                    totalCount += entry.getQuantity();
                }
                totalValue += entry.getValue();
            }
        }

        totalCountView.setText(String.valueOf(totalCount));
        totalAmountView.setVisibility(totalValue > 0 ? View.VISIBLE : View.GONE);
        String strTotalValue = NumberFormatUtils.formatCurrency(totalValue);
        totalAmountView.setText(strTotalValue);
    }

    private void showStockList() {
        // Builds a fresh adapter on every call, so the new list starts unfiltered even if the
        // search box still holds text.
        adapter = new ProductStockAdapter(this, stockList);
        listView.setAdapter(adapter);
    }

    /**
     * The loaded rows come back through onResult under ZalsaTecLoader.loaderId.
     */
    private void loadZalsaTec() {
        ZalsaTecLoader loader = new ZalsaTecLoader(this, this);
        loader.setDealer(dealer);
        loader.loadData();
    }

    private void loadDistributorStock() {
        // Returns silently when there is no distributor, and that includes reloads triggered by
        // the view model.
        if (distributor == null) {
            return;
        }
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
        DistributorStockApi api = apiClient.create(DistributorStockApi.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setDistributorId(distributor.getId());
        // check whether any filter is applied
        if (viewModel.getSelection() != null && viewModel.getSelection().getSelected() != null)
            searchCriteriaDTO.setProductBrandId(viewModel.getSelection().getSelected().getOwnerId());
        Call<DistributorStockListResponse> call =
                api.listDistributorStock(searchCriteriaDTO);
        // The progress indicator shown here is hidden at the start of both callbacks.
        showProgress();
        call.enqueue(new Callback<DistributorStockListResponse>() {
            @Override
            public void onResponse(Call<DistributorStockListResponse> call, Response<DistributorStockListResponse> response) {
                hideProgress();
                try {
                    // A 401 refreshes the token in the background and asks the user to retry. The
                    // request itself is not repeated.
                    if (response.code() == 401) { // unauthorized
                        TokenRefresher.refreshSilently(context);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else {
                        if (response.isSuccessful() || response.body() != null) {
                            // response in correct model
                            DistributorStockListResponse apiResponse = response.body();
                            handleStockListResponse(apiResponse);
                        } else {
                            // get response in string
                            // and convert it to any available model of response
                            String responseString = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            DistributorStockListResponse apiResponse = mapper.readValue(
                                    responseString,
                                    DistributorStockListResponse.class
                            );
                            handleStockListResponse(apiResponse);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is logged and reported as a server error.
                    e.printStackTrace();
                    showResourceMessageDialog(R.string.dialog_title_error, R.string.common_internal_server_error);
                }
            }

            @Override
            public void onFailure(Call<DistributorStockListResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(
                        StockListActivity.this,
                        R.string.dialog_title_error, R.string.common_network_error_message
                );
            }
        });
    }

    /**
     * Runs even without a distributor, in which case the search criteria carry no distributor id.
     * Results arrive in onResult under DistributorReturnStockTask.resultKey.
     */
    private void loadDistributorReturnStock() {
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        if (distributor != null) {
            searchCriteriaDTO.setDistributorId(distributor.getId());
        }
        DistributorReturnStockTask task = new DistributorReturnStockTask(this, this);
        task.loadReturnStock(searchCriteriaDTO);
    }
}
