/*
 * Builds the SearchCriteriaDTO for a monthly search from an optional filter set through setFilter.
 * Criteria are always active and carry the session's user id. When a filter is present, its year
 * and month, and any selected id and market, are added.
 */
package app.sales;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;

import app.dashboard.filter.SolnoToFilter;
import app.network.BasePresenter;
import app.network.ResultListener;
import app.support.UserSession;

import java.util.Calendar;
import java.util.Collections;

public class MonthlySearchPresenter extends BasePresenter {

    public static Integer eventId = MonthlySearchPresenter.class.getName().hashCode();
    private SolnoToFilter filter;

    public MonthlySearchPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    protected SearchCriteriaDTO buildCriteria() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        if(filter != null) {
            criteria.setYear(filter.getDate().get(Calendar.YEAR));
            // Calendar months start at zero, so March (2) becomes 3.
            criteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
            if (filter.getSolnoTo() != null) {
                criteria.setSolnoToId(filter.getSolnoTo().getId());
            }
            if (filter.getMarket() != null) {
                // The single selected market is sent as a one-element list.
                criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // Set even when no filter is present.
        criteria.setUserId(UserSession.getUserId(context));
        return criteria;
    }

    public void setFilter(SolnoToFilter filter) {
        this.filter = filter;
    }
}
