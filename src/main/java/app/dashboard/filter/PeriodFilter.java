/*
 * Serializable bean of period criteria: a code, a date and a from and to id, stored and returned
 * unchanged.
 */
package app.dashboard.filter;

import java.io.Serializable;
import java.util.Calendar;

public class PeriodFilter implements Serializable {

    private String code;
    private Calendar date;
    /**
     * Nullable Long bounds; nothing checks that fromId does not exceed toId, and unboxing a null
     * one into a long throws.
     */
    private Long fromId;
    private Long toId;

    public String getCode() {
        return code;
    }

    public Calendar getDate() {
        return date;
    }

    public Long getToId() {
        return toId;
    }

    public Long getFromId() {
        return fromId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setToId(Long toId) {
        this.toId = toId;
    }

    public void setFromId(Long fromId) {
        this.fromId = fromId;
    }
}
