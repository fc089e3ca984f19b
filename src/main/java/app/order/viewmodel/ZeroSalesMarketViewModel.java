/*
 * Keeps the market list shown for zero-sales browsing, the set of selected market ids and the
 * zero-sales data. The user's rank from the session becomes marketRank, which stays 0 when any
 * link in the role chain is missing. loadChildMarkets builds a list that starts with a null
 * placeholder, followed by the markets parsed from the record's code at that rank.
 * setSelectedMarkets then uses that list to replace both the selected ids and the published list.
 */
package app.order.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto;

import app.mapper.MarketMapper;
import app.model2.LinkedGroupRecord;
import app.support.UserSession;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ZeroSalesMarketViewModel extends AndroidViewModel {
    int marketRank;
    private MutableLiveData<List<ZeroSalesInfoByMarketDto>> zeroSales=new MutableLiveData<>();
    private MutableLiveData<List<LinkedGroupRecord>> markets=new MutableLiveData<>();
    /**
     * Owner ids of the current market list. isSelected is true only for a record whose id is in
     * this set, and never for a null record.
     */
    private Set<Long> selectedIds=new HashSet<>();




    public ZeroSalesMarketViewModel(@NonNull Application application) {
        super(application);

        UserDTO user=UserSession.getUser(application.getApplicationContext());
        Integer rank=null;
        if(user!=null&& user.getUserRole() !=null&& user.getUserRole().getSolnoTo() !=null)
            rank= user.getUserRole().getSolnoTo().getRank();
        if(rank!=null)marketRank=rank;
    }



    public boolean isSelected(LinkedGroupRecord record){
        if(record==null)return false;
        return selectedIds.contains(record.getOwnerId());
    }
    public void loadChildMarkets(LinkedGroupRecord record){
        // A null record leaves the list and selection as they are.
        if(record==null)return;
        List<LinkedGroupRecord> record1=new ArrayList<>();
        record1.add(null);
        List<LinkedGroupRecord>parentMarkets= MarketMapper.parseParentMarkets(record.getCode(), marketRank);
        if(AppUtils.isNotEmpty(parentMarkets))record1.addAll(parentMarkets);
        setSelectedMarkets(record1);
    }
    public LiveData<List<LinkedGroupRecord>> getMarkets() {
        return markets;
    }
    public LiveData<List<ZeroSalesInfoByMarketDto>> getZeroSales() {
        return zeroSales;
    }

    public void addSelected(List<LinkedGroupRecord> markets){
        if(markets==null)return;
        for(LinkedGroupRecord record:markets){
            if(record!=null){
                selectedIds.add(record.getOwnerId());
            }
        }

    }

    public void setSelectedMarkets(List<LinkedGroupRecord> markets) {
        // Clearing first makes the set match only the new list. addSelected skips the null
        // placeholder, but the list is posted with the placeholder still in it.
        selectedIds.clear();
        addSelected(markets);
        this.markets.postValue(markets);
    }

    public void setZeroSales(List<ZeroSalesInfoByMarketDto> zeroSales) {
        this.zeroSales.postValue(zeroSales);
    }
}
