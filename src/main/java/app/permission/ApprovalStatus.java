package app.permission;

import java.util.ArrayList;
import java.util.List;

public enum ApprovalStatus {

    ALL("ALL", "All"),
    PENDING("PENDING", "Pending"),
    APPROVED("APPROVED", "Approved"),
    REJECTED("REJECTED", "Rejected"),
    FORWARDED("FORWARDED", "Forwarded"),
    APPROVED_AND_REJECTED("APPROVED_AND_REJECTED", "Approved and Rejected"),
    WAITING_FOR_APPROVAL("WAITING_FOR_APPROVAL", "Waiting for Approval");

    private final String mName;
    private final String mDisplayName;

    ApprovalStatus(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    /**
     * APPROVED gives true and REJECTED gives false. Any other name, or null, gives null.
     */
    public static Boolean getIsApprovedFromApprovalStatus(String name) {
        if (APPROVED.getName().equals(name)) return Boolean.TRUE;
        if (REJECTED.getName().equals(name)) return Boolean.FALSE;
        return null;
    }

    public static List<String> getDisplayList(List<ApprovalStatus> statusList) {
        List<String> list = new ArrayList<>();
        if (statusList != null) {
            for (ApprovalStatus status : statusList) {
                list.add(status.getDisplayName());
            }
        }
        return list;
    }

    public static List<String> getNameList(List<ApprovalStatus> statusList) {
        List<String> list = new ArrayList<>();
        if (statusList != null) {
            for (ApprovalStatus status : statusList) {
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
