/*
 * Plain mutable holder for an interval: text and label, owner and group ids, and start and end
 * times. Each field has one getter and one setter, and the class has no other logic.
 */
package app.model2;

public class Interval {

    private String text;
    private String label;
    private Long ownerId;
    /**
     * startTime and endTime are separate Longs with no check between them, so an end earlier than
     * the start, or a null, is kept exactly as set.
     */
    private Long startTime;
    private Long endTime;
    private Long groupId;

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
