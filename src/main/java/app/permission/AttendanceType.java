package app.permission;

public enum AttendanceType {

    IN("IN", "In"),
    OUT("OUT", "Out");

    private final String mName;
    private final String mDisplayName;

    AttendanceType(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    /**
     * Exact, case-sensitive name match, with null when nothing matches.
     */
    public static AttendanceType findByName(String name) {
        for (AttendanceType type : values()) {
            if (type.getName().equals(name)) {
                return type;
            }
        }
        return null;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getName() {
        return mName;
    }
}
