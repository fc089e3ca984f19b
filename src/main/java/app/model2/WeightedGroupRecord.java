/*
 * Serializable mutable holder for fifty-eight fields: ids, names and codes, lettered runs of
 * Double weights, scores and offsets, lettered String texts and Boolean flags. Each field is
 * reached through exactly one getter and one setter. Nothing is computed from the stored values
 * and no setter validates, so the class only carries data between the code that fills it and the
 * code that reads it.
 */
package app.model2;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization version is derived from the class
 * structure. Adding, removing or retyping any of the fields changes it, and previously serialized
 * instances can then no longer be read back.
 */
public class WeightedGroupRecord implements Serializable {
    /**
     * groupId, groupName and groupCode are stored separately; nothing keeps the name or code in
     * step with the id, so a caller that changes one must update the others itself.
     */
    private Long groupId;
    private String groupName;
    private String groupCode;
    /**
     * weightA through weightI are nine independent boxed Doubles. None is normalized, summed or
     * checked against the others, and each reads null until set.
     */
    private Double weightA;
    private Double weightB;
    private Double weightC;
    private Double weightD;
    private Double weightE;
    private Double weightF;
    private Double weightG;
    private Double weightH;
    private Double weightI;
    /**
     * flagA and flagB start the Boolean run that flagC to flagF continue further down. All six are
     * boxed, so each can be null, and unboxing a null flag into a boolean throws
     * NullPointerException.
     */
    private Boolean flagA;
    private Boolean flagB;
    /**
     * labelA is the only lettered label and is separate from the textA to textI run.
     */
    private String labelA;
    /**
     * scoreA through scoreJ are ten more independent Doubles with no range rule; negative, NaN and
     * infinite values are stored as given.
     */
    private Double scoreA;
    private Double scoreB;
    private Double scoreC;
    private Double scoreD;
    private Double scoreE;
    private Double scoreF;
    private Double scoreG;
    private Double scoreH;
    private Double scoreI;
    private Double scoreJ;
    /**
     * The textA to textI run is interleaved with other fields in this declaration list; each is a
     * free String, and null or empty text is accepted.
     */
    private String textA;
    private String textB;
    private String textC;
    /**
     * accountId, ownerId and parentId, like categoryId and sourceId below, are plain Long values;
     * nothing here checks that they point at existing data or that they differ from one another.
     */
    private Long accountId;
    private String textD;
    private Long ownerId;
    private String textE;
    private String textF;
    private String nameLabel;
    private String textG;
    private String titleText;
    private String textH;
    private String textI;
    private Long parentId;
    private Boolean flagC;
    private String summaryText;
    private Boolean flagD;
    /**
     * offsetA to offsetG, together with offsetH after the category fields, form eight independent
     * Doubles; this class never applies them to any weight or score.
     */
    private Double offsetA;
    private Double offsetB;
    private Double offsetC;
    private Double offsetD;
    private Double offsetE;
    private Double offsetF;
    private Double offsetG;
    /**
     * categoryId and categoryName are stored separately, with no consistency kept between the id
     * and the name.
     */
    private Long categoryId;
    private String categoryName;
    private Double offsetH;
    private Boolean flagE;
    private Boolean flagF;
    private String codeText;
    /**
     * sourceId, sourceName and sourceCode close the field list; each has its own setter and none
     * is derived from the others.
     */
    private Long sourceId;
    private String sourceName;
    private String sourceCode;

    /**
     * Getters and setters are interleaved in no order, so when adding or renaming a field, search
     * by name for both halves of its pair rather than relying on position.
     */
    public Double getWeightH() {
        return this.weightH;
    }

    public void setFlagD(Boolean flagD) {
        this.flagD = flagD;
    }

    public Double getWeightE() {
        return this.weightE;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Double getOffsetH() {
        return this.offsetH;
    }

    public void setLabelA(String labelA) {
        this.labelA = labelA;
    }

    public String getTextH() {
        return this.textH;
    }

    public void setWeightB(Double weightB) {
        this.weightB = weightB;
    }

    public String getTextA() {
        return this.textA;
    }

    public void setScoreI(Double scoreI) {
        this.scoreI = scoreI;
    }

    public String getTextI() {
        return this.textI;
    }

    public void setScoreF(Double scoreF) {
        this.scoreF = scoreF;
    }

    public Double getWeightA() {
        return this.weightA;
    }

    public void setScoreC(Double scoreC) {
        this.scoreC = scoreC;
    }

    public Double getScoreH() {
        return this.scoreH;
    }

    public void setWeightH(Double weightH) {
        this.weightH = weightH;
    }

    public Double getScoreE() {
        return this.scoreE;
    }

    public void setWeightE(Double weightE) {
        this.weightE = weightE;
    }

    public Double getScoreB() {
        return this.scoreB;
    }

    public void setOffsetH(Double offsetH) {
        this.offsetH = offsetH;
    }

    public Double getWeightG() {
        return this.weightG;
    }

    public void setTextH(String textH) {
        this.textH = textH;
    }

    public Double getWeightD() {
        return this.weightD;
    }

    public void setTextA(String textA) {
        this.textA = textA;
    }

    public String getNameLabel() {
        return this.nameLabel;
    }

    public void setTextI(String textI) {
        this.textI = textI;
    }

    public Boolean getFlagF() {
        return this.flagF;
    }

    public void setWeightA(Double weightA) {
        this.weightA = weightA;
    }

    public Double getOffsetA() {
        return this.offsetA;
    }

    public void setScoreH(Double scoreH) {
        this.scoreH = scoreH;
    }

    public String getSourceCode() {
        return this.sourceCode;
    }

    public void setScoreE(Double scoreE) {
        this.scoreE = scoreE;
    }

    public Long getGroupId() {
        return this.groupId;
    }

    public void setScoreB(Double scoreB) {
        this.scoreB = scoreB;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setWeightG(Double weightG) {
        this.weightG = weightG;
    }

    public Long getCategoryId() {
        return this.categoryId;
    }

    public void setWeightD(Double weightD) {
        this.weightD = weightD;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setNameLabel(String nameLabel) {
        this.nameLabel = nameLabel;
    }

    public Long getSourceId() {
        return this.sourceId;
    }

    public void setFlagF(Boolean flagF) {
        this.flagF = flagF;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public void setOffsetA(Double offsetA) {
        this.offsetA = offsetA;
    }

    public String getCodeText() {
        return this.codeText;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getSummaryText() {
        return this.summaryText;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Double getOffsetF() {
        return this.offsetF;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Boolean getFlagC() {
        return this.flagC;
    }

    public Double getOffsetG() {
        return this.offsetG;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Double getOffsetB() {
        return this.offsetB;
    }

    public Boolean getFlagA() {
        return this.flagA;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public Boolean getFlagB() {
        return this.flagB;
    }

    public Double getScoreA() {
        return this.scoreA;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getTitleText() {
        return this.titleText;
    }

    public Double getOffsetC() {
        return this.offsetC;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public String getTextF() {
        return this.textF;
    }

    public Long getAccountId() {
        return this.accountId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getTextG() {
        return this.textG;
    }

    public Boolean getFlagD() {
        return this.flagD;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }

    public String getTextD() {
        return this.textD;
    }

    public void setFlagC(Boolean flagC) {
        this.flagC = flagC;
    }

    public void setOffsetF(Double offsetF) {
        this.offsetF = offsetF;
    }

    public Double getOffsetD() {
        return this.offsetD;
    }

    public void setFlagA(Boolean flagA) {
        this.flagA = flagA;
    }

    public void setOffsetG(Double offsetG) {
        this.offsetG = offsetG;
    }

    public String getTextE() {
        return this.textE;
    }

    public void setFlagB(Boolean flagB) {
        this.flagB = flagB;
    }

    public void setOffsetB(Double offsetB) {
        this.offsetB = offsetB;
    }

    public Double getOffsetE() {
        return this.offsetE;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setScoreA(Double scoreA) {
        this.scoreA = scoreA;
    }

    public Double getWeightC() {
        return this.weightC;
    }

    public void setTextF(String textF) {
        this.textF = textF;
    }

    public void setOffsetC(Double offsetC) {
        this.offsetC = offsetC;
    }

    public Double getScoreJ() {
        return this.scoreJ;
    }

    public void setTextG(String textG) {
        this.textG = textG;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Double getScoreG() {
        return this.scoreG;
    }

    public void setTextD(String textD) {
        this.textD = textD;
    }

    public Double getScoreD() {
        return this.scoreD;
    }

    public void setOffsetD(Double offsetD) {
        this.offsetD = offsetD;
    }

    public Double getWeightI() {
        return this.weightI;
    }

    public void setTextE(String textE) {
        this.textE = textE;
    }

    public Double getWeightF() {
        return this.weightF;
    }

    public void setOffsetE(Double offsetE) {
        this.offsetE = offsetE;
    }

    public String getGroupCode() {
        return this.groupCode;
    }

    public void setWeightC(Double weightC) {
        this.weightC = weightC;
    }

    public Boolean getFlagE() {
        return this.flagE;
    }

    public void setScoreJ(Double scoreJ) {
        this.scoreJ = scoreJ;
    }

    public String getTextB() {
        return this.textB;
    }

    public void setScoreG(Double scoreG) {
        this.scoreG = scoreG;
    }

    public String getTextC() {
        return this.textC;
    }

    public void setScoreD(Double scoreD) {
        this.scoreD = scoreD;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public void setWeightI(Double weightI) {
        this.weightI = weightI;
    }

    public String getLabelA() {
        return this.labelA;
    }

    public void setWeightF(Double weightF) {
        this.weightF = weightF;
    }

    public Double getWeightB() {
        return this.weightB;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public Double getScoreI() {
        return this.scoreI;
    }

    public void setFlagE(Boolean flagE) {
        this.flagE = flagE;
    }

    public Double getScoreF() {
        return this.scoreF;
    }

    public void setTextB(String textB) {
        this.textB = textB;
    }

    public Double getScoreC() {
        return this.scoreC;
    }

    public void setTextC(String textC) {
        this.textC = textC;
    }
}
