/*
 * Holds a date, a TargetAchievementFieldDto and a microservice MarketDto, a different type from
 * the MarketDTO that Site holds. Each is null until set.
 */
package app.model;

import com.dalveno.generic.dto.microservice.MarketDto;
import com.dalveno.generic.dto.microservice.TargetAchievementFieldDto;

import java.io.Serializable;
import java.util.Calendar;

public class TargetFilter implements Serializable {


    private Calendar date;
    private TargetAchievementFieldDto targetField;
    private MarketDto market;

    public Calendar getDate() {
        return date;
    }

    public MarketDto getMarket() {
        return market;
    }

    public TargetAchievementFieldDto getTargetField() {
        return targetField;
    }

    /**
     * Stores the caller's Calendar without cloning, unlike DailySchedule, so changing it
     * afterwards changes this filter's date.
     */
    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setMarket(MarketDto market) {
        this.market = market;
    }

    public void setTargetField(TargetAchievementFieldDto targetField) {
        this.targetField = targetField;
    }
}
