/*
 * Carries the per-day target items for one date, plus that date as text. DateUtils produces the
 * text when the object is built from a Calendar.
 */
package app.model;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DailyTargetRequest {

    private Calendar date;
    private String dateText;
    private List<DailySelfVelviRenRequestDTO> items = new ArrayList<>();

    /**
     * Leaves date and dateText null; only items starts filled, as an empty list.
     */
    public DailyTargetRequest() {
    }

    public DailyTargetRequest(Calendar date) {
        // The stored date is a clone, so the caller can reuse its Calendar afterwards.
        this.date = (Calendar) date.clone();
        this.dateText = DateUtils.formatIsoDate(date);
    }

    public Calendar getDate() {
        return date;
    }

    public String getDateText() {
        return dateText;
    }

    public List<DailySelfVelviRenRequestDTO> getItems() {
        return items;
    }

    public void setItems(List<DailySelfVelviRenRequestDTO> items) {
        // Stores the list as given, so passing null makes getItems return null.
        this.items = items;
    }
}
