/*
 * Plain mutable holder for an assignment's label, owner id, group id, start time and end time,
 * with one getter and one setter per field and no other logic.
 */
package app.model2;

public class Assignment {

    /**
     * startTime and endTime are independent Long wrappers. Nothing checks that endTime follows
     * startTime, and either one may be null.
     */
    private Long startTime;
    private Long endTime;
    private String label;
    private Long ownerId;
    private Long groupId;

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getLabel() {
        return label;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
