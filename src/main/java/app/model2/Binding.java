/*
 * Plain mutable holder that links a sourceId to a targetId under a String key; fields start null
 * and setters store values without checks.
 */
package app.model2;

public class Binding {

    private Long sourceId;
    private Long targetId;
    private String key;

    public Long getTargetId() {
        return targetId;
    }

    public String getKey() {
        return key;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }
}
