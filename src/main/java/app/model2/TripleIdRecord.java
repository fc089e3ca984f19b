/*
 * Mutable holder for three Long ids with plain accessors; each id starts null and accepts any
 * value, and nothing relates the three to one another.
 */
package app.model2;

public class TripleIdRecord {
    private Long firstId;
    private Long secondId;
    private Long thirdId;

    public Long getSecondId() {
        return this.secondId;
    }

    public Long getThirdId() {
        return this.thirdId;
    }

    public Long getFirstId() {
        return this.firstId;
    }

    public void setFirstId(Long firstId) {
        this.firstId = firstId;
    }

    public void setSecondId(Long secondId) {
        this.secondId = secondId;
    }

    public void setThirdId(Long thirdId) {
        this.thirdId = thirdId;
    }
}
