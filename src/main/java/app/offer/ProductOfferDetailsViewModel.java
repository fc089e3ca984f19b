/*
 * Holds the campaign to display as LiveData; setCampaign posts the value, so observers receive it
 * later on the main thread rather than during the call.
 */
package app.offer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.CampaignDTO;

public class ProductOfferDetailsViewModel extends ViewModel {
    private MutableLiveData<CampaignDTO> campaign = new MutableLiveData<>();

    public LiveData<CampaignDTO> getCampaign() {
        return campaign;
    }

    public void setCampaign(CampaignDTO campaign) {
        this.campaign.postValue(campaign);
    }
}
