/*
 * Serializable mutable holder for a wide set of independent values: Double measurements, String
 * labels, Long ids and Boolean flags. Each field has exactly one getter and one setter, and
 * nothing is computed from or checked against another field. The accessors are declared in no
 * particular order.
 */
package app.model2;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java derives the stream version
 * from the class structure. Adding, removing or retyping a field changes that version, and earlier
 * serialized forms can then no longer be read back.
 */
public class RangeMetricRecord implements Serializable {
    /**
     * maxValue, minValue, avgValue and peakValue are set independently. Nothing checks that
     * minValue <= avgValue <= maxValue or computes avgValue from the others, so callers must keep
     * any such relation themselves.
     */
    private Double maxValue;
    private Double minValue;
    private Double avgValue;
    /**
     * The String label fields hold whatever text is passed in, including null or empty text; none
     * is trimmed, parsed or compared with the others.
     */
    private String unitLabel;
    private String rangeLabel;
    private String groupLabel;
    private String regionLabel;
    private String zoneLabel;
    private Double peakValue;
    private String tagLabel;
    /**
     * firstId and secondId are plain Long values with no ordering or uniqueness rule between them.
     */
    private Long firstId;
    private Long secondId;
    private String kindLabel;
    private String typeLabel;
    private String ownerLabel;
    private String nameLabel;
    private String codeLabel;
    private String pathLabel;
    private String hostLabel;
    private String linkLabel;
    /**
     * Boxed flags are null until set, so a read must handle null before unboxing to boolean, or it
     * throws NullPointerException.
     */
    private Boolean activeFlag;
    private Boolean deletedFlag;
    /**
     * startValue and endValue carry no ordering rule either; an end below the start, NaN or an
     * infinite value is stored as given.
     */
    private Double startValue;
    private Double endValue;
    /**
     * userId and sessionId are stored on their own, with no link to firstId, secondId or any other
     * field here.
     */
    private Long userId;
    private Long sessionId;
    private String tokenLabel;
    private Boolean readyFlag;
    /**
     * weightValue, heightValue, depthValue and widthValue are four more independent Doubles; no
     * sign or range check applies to them.
     */
    private Double weightValue;
    private Double heightValue;
    private Double depthValue;
    private Double widthValue;

    /**
     * Getters and setters are interleaved without grouping, so when adding or renaming a field,
     * search by name for both halves of its pair.
     */
    public Long getUserId() {
        return this.userId;
    }

    public String getNameLabel() {
        return this.nameLabel;
    }

    public String getPathLabel() {
        return this.pathLabel;
    }

    public Double getMinValue() {
        return this.minValue;
    }

    public Double getAvgValue() {
        return this.avgValue;
    }

    public Long getFirstId() {
        return this.firstId;
    }

    public void setActiveFlag(Boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setCodeLabel(String codeLabel) {
        this.codeLabel = codeLabel;
    }

    public void setUnitLabel(String unitLabel) {
        this.unitLabel = unitLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public void setWeightValue(Double weightValue) {
        this.weightValue = weightValue;
    }

    public void setReadyFlag(Boolean readyFlag) {
        this.readyFlag = readyFlag;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    public void setHeightValue(Double heightValue) {
        this.heightValue = heightValue;
    }

    public void setWidthValue(Double widthValue) {
        this.widthValue = widthValue;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public void setDeletedFlag(Boolean deletedFlag) {
        this.deletedFlag = deletedFlag;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public void setTokenLabel(String tokenLabel) {
        this.tokenLabel = tokenLabel;
    }

    public void setDepthValue(Double depthValue) {
        this.depthValue = depthValue;
    }

    public void setLinkLabel(String linkLabel) {
        this.linkLabel = linkLabel;
    }

    public void setSecondId(Long secondId) {
        this.secondId = secondId;
    }

    public void setOwnerLabel(String ownerLabel) {
        this.ownerLabel = ownerLabel;
    }

    public void setPeakValue(Double peakValue) {
        this.peakValue = peakValue;
    }

    public void setZoneLabel(String zoneLabel) {
        this.zoneLabel = zoneLabel;
    }

    public void setRegionLabel(String regionLabel) {
        this.regionLabel = regionLabel;
    }

    public Boolean getActiveFlag() {
        return this.activeFlag;
    }

    public void setTagLabel(String tagLabel) {
        this.tagLabel = tagLabel;
    }

    public String getCodeLabel() {
        return this.codeLabel;
    }

    public void setStartValue(Double startValue) {
        this.startValue = startValue;
    }

    public String getUnitLabel() {
        return this.unitLabel;
    }

    public void setEndValue(Double endValue) {
        this.endValue = endValue;
    }

    public String getGroupLabel() {
        return this.groupLabel;
    }

    public void setRangeLabel(String rangeLabel) {
        this.rangeLabel = rangeLabel;
    }

    public Double getWeightValue() {
        return this.weightValue;
    }

    public void setHostLabel(String hostLabel) {
        this.hostLabel = hostLabel;
    }

    public Boolean getReadyFlag() {
        return this.readyFlag;
    }

    public void setKindLabel(String kindLabel) {
        this.kindLabel = kindLabel;
    }

    public String getTypeLabel() {
        return this.typeLabel;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Double getHeightValue() {
        return this.heightValue;
    }

    public void setNameLabel(String nameLabel) {
        this.nameLabel = nameLabel;
    }

    public Double getWidthValue() {
        return this.widthValue;
    }

    public void setPathLabel(String pathLabel) {
        this.pathLabel = pathLabel;
    }

    public Double getMaxValue() {
        return this.maxValue;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public Boolean getDeletedFlag() {
        return this.deletedFlag;
    }

    public void setAvgValue(Double avgValue) {
        this.avgValue = avgValue;
    }

    public Long getSessionId() {
        return this.sessionId;
    }

    public void setFirstId(Long firstId) {
        this.firstId = firstId;
    }

    public String getTokenLabel() {
        return this.tokenLabel;
    }

    public Double getDepthValue() {
        return this.depthValue;
    }

    public String getLinkLabel() {
        return this.linkLabel;
    }

    public Long getSecondId() {
        return this.secondId;
    }

    public String getOwnerLabel() {
        return this.ownerLabel;
    }

    public Double getPeakValue() {
        return this.peakValue;
    }

    public String getZoneLabel() {
        return this.zoneLabel;
    }

    public String getRegionLabel() {
        return this.regionLabel;
    }

    public String getTagLabel() {
        return this.tagLabel;
    }

    public Double getStartValue() {
        return this.startValue;
    }

    public Double getEndValue() {
        return this.endValue;
    }

    public String getRangeLabel() {
        return this.rangeLabel;
    }

    public String getHostLabel() {
        return this.hostLabel;
    }

    public String getKindLabel() {
        return this.kindLabel;
    }
}
