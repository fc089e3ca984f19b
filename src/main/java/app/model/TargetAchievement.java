/*
 * Target and achievement figures, as amounts and as quantities, for a primary and a secondary
 * level, read from JSON by Gson. Each @SerializedName ties a field to a PascalCase JSON key. A
 * Java field can be renamed without touching the JSON, but changing an annotation value stops that
 * key from being read. The fields are boxed Doubles, so a key missing from the JSON leaves its
 * field null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TargetAchievement {
    @SerializedName("PrimaryTargetAmount")
    private Double primaryTargetAmount;

    @SerializedName("PrimaryAchievedAmount")
    private Double primaryAchievedAmount;

    @SerializedName("SecondaryTargetAmount")
    private Double secondaryTargetAmount;

    @SerializedName("SecondaryAchievedAmount")
    private Double secondaryAchievedAmount;

    @SerializedName("PrimaryTargetQuantity")
    private Double primaryTargetQuantity;

    @SerializedName("PrimaryAchievedQuantity")
    private Double primaryAchievedQuantity;

    @SerializedName("SecondaryTargetQuantity")
    private Double secondaryTargetQuantity;

    @SerializedName("SecondaryAchievedQuantity")
    private Double secondaryAchievedQuantity;

    /**
     * The empty constructor leaves all eight figures null.
     */
    public TargetAchievement() {
    }

    /**
     * All eight parameters are Double, so the compiler cannot catch swapped arguments. The order
     * is the four amounts first (primary target, primary achieved, secondary target, secondary
     * achieved), then the four quantities in the same pattern.
     */
    public TargetAchievement(Double primaryTargetAmount, Double primaryAchievedAmount, Double secondaryTargetAmount, Double secondaryAchievedAmount, Double primaryTargetQuantity, Double primaryAchievedQuantity, Double secondaryTargetQuantity, Double secondaryAchievedQuantity) {
        this.primaryTargetAmount = primaryTargetAmount;
        this.primaryAchievedAmount = primaryAchievedAmount;
        this.secondaryTargetAmount = secondaryTargetAmount;
        this.secondaryAchievedAmount = secondaryAchievedAmount;
        this.primaryTargetQuantity = primaryTargetQuantity;
        this.primaryAchievedQuantity = primaryAchievedQuantity;
        this.secondaryTargetQuantity = secondaryTargetQuantity;
        this.secondaryAchievedQuantity = secondaryAchievedQuantity;
    }

    public Double getPrimaryAchievedAmount() {
        return primaryAchievedAmount;
    }

    public Double getPrimaryAchievedQuantity() {
        return primaryAchievedQuantity;
    }

    public Double getPrimaryTargetAmount() {
        return primaryTargetAmount;
    }

    public Double getPrimaryTargetQuantity() {
        return primaryTargetQuantity;
    }

    public Double getSecondaryAchievedAmount() {
        return secondaryAchievedAmount;
    }

    public Double getSecondaryAchievedQuantity() {
        return secondaryAchievedQuantity;
    }

    public Double getSecondaryTargetAmount() {
        return secondaryTargetAmount;
    }

    public Double getSecondaryTargetQuantity() {
        return secondaryTargetQuantity;
    }
}
