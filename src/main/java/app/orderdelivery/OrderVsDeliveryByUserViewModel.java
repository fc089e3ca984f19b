/*
 * Holds the by-user report rows and the breadcrumb trail of markets. A set of the trail's owner
 * ids is kept in step by setBreadcrumbs so isSelected can test membership quickly. The rank read
 * from the session user at construction feeds the parsing of a market's parent chain in
 * selectMarket.
 */
package app.orderdelivery;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;
import com.dalveno.generic.dto.UserDTO;

import app.support.UserSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.model2.LinkedGroupRecord;

import app.mapper.MarketMapper;
import app.util2.AppUtils;

public class OrderVsDeliveryByUserViewModel extends AndroidViewModel {

    private MutableLiveData<List<OrderVsDeliveryByUserDto>> orders = new MutableLiveData<>();
    private MutableLiveData<List<LinkedGroupRecord>> breadcrumbs = new MutableLiveData<>();

    // Track selected IDs for quick lookup
    private Set<Long> selectedIds = new HashSet<>();
    /**
     * Stays 0 when the session user, its role, or the rank is missing.
     */
    int solnoTo;

    public OrderVsDeliveryByUserViewModel(Application application) {
        super(application);
        UserDTO user = UserSession.getUser(application.getApplicationContext());
        if (user != null && user.getUserRole() != null && user.getUserRole().getSolnoTo() != null && user.getUserRole().getSolnoTo().getRank() != null) {
            solnoTo = user.getUserRole().getSolnoTo().getRank();
        }
    }
    public boolean isSelected(LinkedGroupRecord market) {
        // A null market is never reported as selected.
        if (market == null) return false;
        return selectedIds.contains(market.getOwnerId());
    }

    /**
     * Replaces the whole trail with the root crumb followed by the parents parsed from the market
     * code; a null market leaves the trail untouched.
     */
    public void selectMarket(LinkedGroupRecord market) {
        if (market == null) return;

        // Step 1: base breadcrumb
        List<LinkedGroupRecord> middle = new ArrayList<>();
        middle.add(null);

        // Step 2: parse parent markets from the market code
        List<LinkedGroupRecord> parsed = MarketMapper.parseParentMarkets(
                market.getCode(),
                solnoTo
        );

        // Step 3: add parsed markets
        if (AppUtils.isNotEmpty(parsed)) {
            middle.addAll(parsed);
        }

        // Step 4: replace breadcrumbs
        setBreadcrumbs(middle);
    }
    public LiveData<List<LinkedGroupRecord>> getBreadcrumbs() {
        return breadcrumbs;
    }

    public LiveData<List<OrderVsDeliveryByUserDto>> getOrders() {
        return orders;
    }
    /**
     * Adds to the set without clearing it; setBreadcrumbs clears first, so the set matches only
     * the current trail.
     */
    public void addSelected(List<LinkedGroupRecord> selected) {
        if (selected == null) return;
        for (LinkedGroupRecord record : selected) {
            if (record != null) {
                selectedIds.add(record.getOwnerId());
            }
        }
    }

    /**
     * The null root crumb adds no id. setValue requires the main thread and notifies the trail
     * observer at once.
     */
    public void setBreadcrumbs(List<LinkedGroupRecord> list) {
        selectedIds.clear();        // clear existing selections
        addSelected(list);          // add new selections
        breadcrumbs.setValue(list); // update LiveData
    }

    public void setOrders(List<OrderVsDeliveryByUserDto> orders) {
        this.orders.setValue(orders);
    }
}
