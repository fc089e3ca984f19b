/*
 * Serializable pair of a nullable Long id and a Calendar date; setters store them as given and
 * getters return them unchanged.
 */
package app.dashboard.filter;

import java.io.Serializable;
import java.util.Calendar;

public class IdDateFilter implements Serializable {

    private Long id;
    private Calendar date;

    public Calendar getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
