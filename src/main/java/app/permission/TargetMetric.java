/*
 * Target metrics, each holding a target key and an achievement key. getNameList returns the
 * constant identifiers in declaration order. It takes a stream path on Android N and later and a
 * plain loop before that, with the same result either way.
 */
package app.permission;

import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum TargetMetric {
    PRIMARY_ORDER_UNIT("primaryOrderUnitTarget", "primaryOrderUnitAchievement"),
    PRIMARY_ORDER_PACK("primaryOrderPackTarget", "primaryOrderPackAchievement"),
    PRIMARY_ORDER_VOLUME("primaryOrderVolumeTarget", "primaryOrderVolumeAchievement"),
    PRIMARY_ORDER_AMOUNT("primaryOrderAmountTarget", "primaryOrderAmountAchievement"),
    PRIMARY_INVOICE_UNIT("primaryInvoiceUnitTarget", "primaryInvoiceUnitAchievement"),
    PRIMARY_INVOICE_PACK("primaryInvoicePackTarget", "primaryInvoicePackAchievement"),
    PRIMARY_INVOICE_VOLUME("primaryInvoiceVolumeTarget", "primaryInvoiceVolumeAchievement"),
    PRIMARY_INVOICE_AMOUNT("primaryInvoiceAmountTarget", "primaryInvoiceAmountAchievement"),
    PRIMARY_COLLECTION("primaryCollectionTarget", "primaryCollectionAchievement"),
    SECONDARY_ORDER_UNIT("fenroBexUnitTarget", "fenroBexUnitAchievement"),
    SECONDARY_ORDER_PACK("fenroBexPackTarget", "fenroBexPackAchievement"),
    SECONDARY_ORDER_VOLUME("fenroBexVolumeTarget", "fenroBexVolumeAchievement"),
    SECONDARY_ORDER_AMOUNT("fenroBexAmountTarget", "fenroBexAmountAchievement"),
    SECONDARY_INVOICE_UNIT("secondaryInvoiceUnitTarget", "secondaryInvoiceUnitAchievement"),
    SECONDARY_INVOICE_PACK("secondaryInvoicePackTarget", "secondaryInvoicePackAchievement"),
    SECONDARY_INVOICE_VOLUME("secondaryInvoiceVolumeTarget", "secondaryInvoiceVolumeAchievement"),
    SECONDARY_INVOICE_AMOUNT("secondaryInvoiceAmountTarget","secondaryInvoiceAmountAchievement"),
    SECONDARY_COLLECTION("secondaryCollectionTarget", "secondaryCollectionAchievement"),
    /**
     * DAILY_IMS_VOLUME carries the same two keys as SECONDARY_INVOICE_VOLUME, so reading either
     * metric's keys gives the same strings; telling them apart needs getName.
     */
    DAILY_IMS_VOLUME("secondaryInvoiceVolumeTarget", "secondaryInvoiceVolumeAchievement");

    /**
     * Each metric's two keys share a prefix and differ only in the last word, Target versus
     * Achievement.
     */
    private final String targetKey;
    private final String achievementKey;

    TargetMetric(String targetKey, String achievementKey) {
        this.targetKey = targetKey;
        this.achievementKey = achievementKey;
    }

    public static List<String> getNameList() {
        // Streams need API 24, Build.VERSION_CODES.N, so older devices take the loop branch below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Arrays.stream(values())
                    .map(v -> v.getName())
                    .collect(Collectors.toList());
        } else {
            List<String> list = new ArrayList<>();
            for (TargetMetric v : values()) {
                list.add(v.getName());
            }
            return list;
        }
    }

    public String getAchievementKey() {
        return achievementKey;
    }

    /**
     * Returns the Java constant identifier, such as PRIMARY_ORDER_UNIT, not either key.
     */
    public String getName() {
        return name();
    }

    public String getTargetKey() {
        return targetKey;
    }
}
