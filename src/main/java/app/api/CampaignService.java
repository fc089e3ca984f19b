/*
 * Declares four POST list calls, one per campaign audience, that all take the same search criteria
 * body and return the same CampaignListResponse type, so callers can handle every result alike and
 * only the endpoint differs.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CampaignService {

    @POST("retailerToDealerCampaign/list")
    Call<CampaignListResponse> listRetailerToDealerCampaigns(@Body SearchCriteriaDTO searchCriteria);

    @POST("dealerCampaign/list")
    Call<CampaignListResponse> listDealerCampaigns(@Body SearchCriteriaDTO searchCriteria);

    @POST("customerCampaign/list")
    Call<CampaignListResponse> listCustomerCampaigns(@Body SearchCriteriaDTO searchCriteria);

    @POST("distributorCampaign/list")
    Call<CampaignListResponse> listDistributorCampaigns(@Body SearchCriteriaDTO searchCriteria);
}
