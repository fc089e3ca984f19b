package app.permission;

public enum AssetStatus {
    INSTALLED
}
