/*
 * Holds the dialog's campaign list as LiveData that survives configuration changes; setCampaigns
 * posts the list, so observers get it asynchronously on the main thread.
 */
package app.offer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.CampaignDTO;

import java.util.List;

public class ProductOfferDialogViewModel extends ViewModel {
    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();

    public LiveData<List<CampaignDTO>> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns.postValue(campaigns);
    }
}
