package app.permission;

import java.util.ArrayList;
import java.util.List;

public enum ReturnStatus {

    ALL("ALL", "All"),
    RETURNED("RETURNED", "Returned"),
    PARTIALLY_DELIVERED("PARTIALLY_DELIVERED", "Partially Delivered"),
    DELIVERED("DELIVERED", "Delivered"),
    REFUNDED("REFUNDED", "Refunded"),
    ORDERED("ORDERED", "Ordered");

    private final String mName;
    private final String mDisplayName;

    ReturnStatus(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public static List<String> getDisplayList(List<ReturnStatus> statusList) {
        List<String> list = new ArrayList<>();
        if (statusList != null) {
            for (ReturnStatus status : statusList) {
                list.add(status.getDisplayName());
            }
        }
        return list;
    }

    public static List<String> getNameList(List<ReturnStatus> statusList) {
        List<String> list = new ArrayList<>();
        if (statusList != null) {
            for (ReturnStatus status : statusList) {
                list.add(status.getName());
            }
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
