/*
 * Backs the KPI filter sheet with its working filter, the product brand list and the market levels
 * that can be chosen. Products are taken once from ProductBrandCache when the view model is
 * created. Levels are queried again on each loadMarketLevels call, using solnoToId, which
 * setSolnoToId must supply first.
 */
package app.kpi;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.UserDTO;

import java.util.ArrayList;
import java.util.List;

import app.cache.ProductBrandCache;
import app.dao.SolnoToDao;
import app.model2.DescribedNameRecord;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.BindingLiveData;

public class SolnoToViewModel extends AndroidViewModel {

    private BindingLiveData<KpiFilter> selectedFilter = new BindingLiveData<>();
    private LiveData<List<DescribedNameRecord>> products;

    public SolnoToViewModel(@NonNull Application application) {
        super(application);
        ProductBrandCache productCache = ProductBrandCache.getInstance(
                ((DalveNoApplication)application).getDatabase());
        // getProducts returns this same LiveData for the life of the view model.
        products = productCache.getBrands();
    }

    public LiveData<List<DescribedNameRecord>> getProducts() {
        return products;
    }

    public LiveData<KpiFilter> getSelectedFilter() {
        return selectedFilter;
    }
    /**
     * Keeps the last successful lookup, which loadMarketLevels returns again when a rank is
     * missing.
     */
    private List<SolnoToDTO> marketLevels;
    private Long solnoToId;

    /**
     * Returns the levels between the user's role rank and the rank of solnoToId. If either
     * rank is unknown, it returns the previous result, which is null before the first successful
     * lookup.
     */
    public List<SolnoToDTO> loadMarketLevels() {
        final Context context = getApplication().getApplicationContext();
        final SolnoToDao solnoToDao = new SolnoToDao(context);
        // Every DAO call here runs directly on the caller's thread.
        List<SolnoToDTO> allMarketLevels = solnoToDao.getAll();

        // get user market level rank
        UserDTO aUserDTO = UserSession.getUser(context);
        // -1 marks an unknown rank, and both ranks must be found before the range query runs.
        int userLevelRank = -1;
        if (aUserDTO != null && aUserDTO.getUserRole() != null && aUserDTO.getUserRole().getSolnoTo() != null &&
                aUserDTO.getUserRole().getSolnoTo().getRank() != null) {
            userLevelRank = aUserDTO.getUserRole().getSolnoTo().getRank();
        }

        // get the rank of selected Market Level
        int solnoToRank = -1;
        if (AppUtils.isNotEmpty(allMarketLevels)) {
            for (SolnoToDTO level : allMarketLevels) {
                // A null solnoToId never matches, which leaves solnoToRank at -1.
                if (level.getId() != null && level.getId().equals(getSolnoToId())) {
                    solnoToRank = level.getRank();
                    break;
                }
            }
        }
        // Example: user rank 2 and a selected level of rank 4 call getByRankRange(2, 4). If either
        // rank is -1, the stored list is returned unchanged.
        if (userLevelRank != -1 && solnoToRank != -1) {
            marketLevels = new ArrayList<>();
            marketLevels = solnoToDao.getByRankRange(userLevelRank, solnoToRank);
        }
        return marketLevels;
    }

    public Long getSolnoToId() {
        return solnoToId;
    }

    public void setSelectedFilter(KpiFilter selectedFilter) {
        this.selectedFilter.setValue(selectedFilter);
    }

    public void setSolnoToId(Long solnoToId) {
        this.solnoToId = solnoToId;
    }
}
