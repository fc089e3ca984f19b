/*
 * Kinds of form field, each with a stored name and a label for pickers. Lookups scan values() in
 * declaration order and return null on a miss. holdsFile picks out the three file-bearing kinds by
 * stored name without resolving the enum.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public enum FieldType {

    BOOLEAN("BOOLEAN", "Boolean"),
    STRING("STRING", "String"),
    /**
     * LONG and NUMBER share the label Number, so findByDisplayName("Number") always returns LONG,
     * the earlier constant, and getDisplayList shows Number twice.
     */
    LONG("LONG", "Number"),
    DOUBLE("DOUBLE", "Decimal Point"),
    IMAGE("IMAGE", "Image"),
    CAMERA("CAMERA", "Camera Image"),
    FILE("FILE", "File"),
    FOLLOW_UP("FOLLOW_UP", "Follow Up"),
    PROJECT_STATUS("PROJECT_STATUS", "Project Status"),
    NUMBER("NUMBER", "Number"),
    TEXT("TEXT","Text");


    private final String mName;
    private final String mDisplayName;

    FieldType(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    @Nullable
    public static FieldType findByDisplayName(@NonNull String displayName) {
        for (FieldType status : values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the stored name, unlike holdsFile, so lowercase image finds
     * nothing here.
     */
    @Nullable
    public static FieldType findByName(@NonNull String name) {
        for (FieldType status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    /** Image, camera and file fields hold a file, which is uploaded before its visit is sent. */
    public static boolean holdsFile(@Nullable String name) {
        // Matching ignores case, so image or Camera count. A null name gives false because
        // equalsIgnoreCase(null) returns false.
        return IMAGE.mName.equalsIgnoreCase(name) || CAMERA.mName.equalsIgnoreCase(name)
                || FILE.mName.equalsIgnoreCase(name);
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (FieldType status : values()) {
            list.add(status.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (FieldType status : values()) {
            list.add(status.getName());
        }
        return list;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getName() {
        return mName;
    }

}
