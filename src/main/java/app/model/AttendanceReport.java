/*
 * Serializable report of who was present and who was absent, with a closed flag and free-text
 * remarks.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class AttendanceReport implements Serializable {
    private List<IdentifiedEntity> present, absent;
    private boolean closed;
    private String remarks;

    public String getRemarks() {
        return remarks;
    }

    public List<IdentifiedEntity> getPresent() {
        return present;
    }

    public List<IdentifiedEntity> getAbsent() {
        return absent;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Both list setters store the given list reference itself, so later changes to that list show
     * through getPresent and getAbsent.
     */
    public void setPresent(List<IdentifiedEntity> present) {
        this.present = present;
    }

    public void setAbsent(List<IdentifiedEntity> absent) {
        this.absent = absent;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
