/*
 * Loads active campaigns from the server for one of four scopes and passes a non-empty list to the
 * registered listener. Callers set the scope flags and an optional product id through the chained
 * setters, then call execute. execute picks one of four CampaignService calls, shows progress and
 * enqueues the call asynchronously. The callback hides the progress and routes both normal and
 * parsed error bodies through handleListResponse. handleListResponse turns missing, empty or
 * failing results into a dialog or message instead of a listener call.
 */
package app.campaign.ui;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;
import com.dalveno.generic.response.CampaignListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.CampaignService;

import java.util.List;

import app.network.BasePresenter;
import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.TokenRefresher;

@SuppressWarnings("ALL")
public class CampaignListPresenter extends BasePresenter{

    /**
     * Both scope flags default to false, which selects the customer call in execute; they are read
     * only when execute runs, so set them before calling it.
     */
    private boolean selfScope;
    private boolean teamScope;
    /**
     * Passed into the search criteria unchanged, including null.
     */
    private Long productId;

    /**
     * validateResponse is inherited and runs first. Any exception it or the null checks throw,
     * including EmptyResponseException for missing data or content, lands in the catch and is
     * shown as an error message. So the listener is reached only with a non-empty list.
     */
    private void handleListResponse(CampaignListResponse response){
        try {
            validateResponse(response);
            CampaignListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            List<CampaignDTO> campaignDTOList = data.getContent();
            if (campaignDTOList == null) throw new EmptyResponseException("Campaign List");
            // An empty but present list is not treated as an error: it shows a no-data dialog and
            // the listener is not called.
            if(campaignDTOList.size() == 0) {
                // no Campaign
                showDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            else{
                // With no listener set, a non-empty result is dropped without any message.
                if(this.listener != null){
                    ResultEvent event = new ResultEvent(campaignDTOList, CampaignListPresenter.classId);
                    this.listener.onResult(event);
                }
            }

        }
        catch (Exception e){
            showMessage(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Derived from the class name's String.hashCode, so it has the same value on every run; it is
     * sent inside each ResultEvent this presenter emits.
     */
    public static Integer classId = CampaignListPresenter.class.getName().hashCode();

    public CampaignListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Setters return this so calls chain; for example,
     * setSelfScope(true).setTeamScope(false).execute() ends up calling
     * listRetailerToDealerCampaigns.
     */
    public CampaignListPresenter setSelfScope(boolean selfScope){
        this.selfScope = selfScope;
        return this;
    }

    public CampaignListPresenter setTeamScope(boolean teamScope){
        this.teamScope = teamScope;
        return this;
    }

    public CampaignListPresenter setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    @Override
    public void execute(){
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(context);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        criteriaDTO.setActive(Boolean.TRUE);
        criteriaDTO.setProductId(productId);
        CampaignService campaignService = apiClient.create(CampaignService.class);
        Call<CampaignListResponse> apiCall;
        // Self and team together select the dealer list, self alone the retailer-to-dealer list,
        // team alone the distributor list, and neither the customer list.
        if(selfScope){
            if(teamScope){
                apiCall = campaignService.listDealerCampaigns(criteriaDTO);
            }
            else{
                apiCall = campaignService.listRetailerToDealerCampaigns(criteriaDTO);
            }
        }
        else{
            if(teamScope){
                apiCall = campaignService.listDistributorCampaigns(criteriaDTO);
            }
            else{
                apiCall = campaignService.listCustomerCampaigns(criteriaDTO);
            }
        }
        showProgress();
        if (apiCall == null) return;
        apiCall.enqueue(new Callback<CampaignListResponse>() {
            @Override
            public void onResponse(Call<CampaignListResponse> call, Response<CampaignListResponse> response) {
                // Progress is hidden before any branching so every response path, including the
                // 401 branch, clears it.
                hideProgress();
                // Unauthorized: refresh the token
                if (response.code() == 401) {
                    // After a refresh the list is not requested again; the user sees only a dialog
                    // and has to retry. If the refresh throws, the trace is printed and the error
                    // message is shown.
                    try {
                        TokenRefresher.refreshSilently(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showMessage(R.string.dialog_title_error, ex.getMessage());
                        return;
                    }
                }
                // A non-null body is handled even when the status is not successful, so only a
                // non-success response without a body reaches the error-body parsing below.
                if (response.isSuccessful() || response.body() != null) {
                    handleListResponse(response.body());
                } else {
                    try {
                        // The error body is parsed as a list response, so the server's error
                        // content goes through the same validation and message path. A missing
                        // error body or unparsable JSON is printed and shown as an error message.
                        String body = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        CampaignListResponse parsed = mapper.readValue(body, CampaignListResponse.class);
                        handleListResponse(parsed);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showMessage(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CampaignListResponse> call, Throwable t) {
                // Network and conversion failures arrive here; the throwable's message, which may
                // be null, is shown as the error text.
                hideProgress();
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

}
