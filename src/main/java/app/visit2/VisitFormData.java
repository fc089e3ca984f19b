/*
 * Plain mutable holder for the values of a visit form: the engagement and its id, the visit id, a
 * note and a status. The fields are public and also have getters and setters, so they can be read
 * or written either way. Nothing here keeps engagementId in step with the engagement object.
 */
package app.visit2;

import com.dalveno.generic.dto.EngagementDTO;

public class VisitFormData {

    public EngagementDTO engagement;
    public Long engagementId;
    public Long visitId;
    public String note;
    public String status;

    public EngagementDTO getEngagement() {
        return engagement;
    }

    public Long getEngagementId() {
        return engagementId;
    }

    public Long getVisitId() {
        return visitId;
    }

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }

    public void setEngagement(EngagementDTO engagement) {
        this.engagement = engagement;
    }

    public void setEngagementId(Long engagementId) {
        this.engagementId = engagementId;
    }

    public void setVisitId(Long visitId) {
        this.visitId = visitId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
