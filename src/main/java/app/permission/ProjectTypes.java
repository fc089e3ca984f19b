package app.permission;

import java.util.ArrayList;
import java.util.List;

public enum ProjectTypes {

    N_A("N_A", "N/A"),
    NOT_DONE("NOT_DONE", "Not Done"),
    DONE("DONE", "Done"),
    ON_PROGRESS("ON_PROGRESS", "On Progress");

    private final String mName;
    private final String mDisplayName;

    ProjectTypes(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (ProjectTypes type : values()) {
            list.add(type.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (ProjectTypes type : values()) {
            list.add(type.getName());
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
