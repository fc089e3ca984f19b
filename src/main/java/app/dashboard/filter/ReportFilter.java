/*
 * Serializable bean of report criteria: a name, a start and end date and a market. Setters store
 * their argument as given and getters return it, so fields are null until set and the range is
 * never validated.
 */
package app.dashboard.filter;

import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;
import java.util.Calendar;

public class ReportFilter implements Serializable {

    private String name;
    private Calendar startDate;
    private Calendar endDate;
    private MarketDTO market;


    public Calendar getEndDate() {
        return endDate;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public String getName() {
        return name;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setName(String name) {
        this.name = name;
    }
}
