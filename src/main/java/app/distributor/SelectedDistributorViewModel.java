/*
 * Holds the chosen distributor for whoever shares this ViewModel's scope; as a plain field it
 * notifies no one and reads null until setDistributor runs.
 */
package app.distributor;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.dalveno.generic.dto.DistributorDTO;

public class SelectedDistributorViewModel extends AndroidViewModel {
    private DistributorDTO distributor;

    public SelectedDistributorViewModel(Application application) {
        super(application);
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }
}
