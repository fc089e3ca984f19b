package app.adapter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dashboard.filter.SolnoToFilter;

import com.dalveno.generic.dto.MarketDailySalesAndCollectionPerformanceDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-fragment state of the sales and collection performance list: the report type, the period
 * filter and the loaded lines. Changing the filter triggers no load on its own.
 */
public class ItemAdapter extends AndroidViewModel {

    private int type = 0;
    private SolnoToFilter filter;
    private final MutableLiveData<List<MarketDailySalesAndCollectionPerformanceDTO>> performanceList =
            new MutableLiveData<>();

    public ItemAdapter(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<MarketDailySalesAndCollectionPerformanceDTO>> getPerformanceList() {
        return performanceList;
    }

    public void setPerformanceList(List<MarketDailySalesAndCollectionPerformanceDTO> performanceList) {
        this.performanceList.postValue(performanceList);
    }

    /**
     * The period sent with the request is the filter last set.
     */
    public SolnoToFilter getPeriod() {
        return filter;
    }

    public void setFilter(SolnoToFilter filter) {
        this.filter = filter;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Drops the filter and the shown lines before a new period is loaded.
     */
    public void reset() {
        this.filter = null;
        this.performanceList.setValue(new ArrayList<>());
    }
}
