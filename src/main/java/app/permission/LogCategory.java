package app.permission;

public enum LogCategory {
    LOCATION_MONITORING,
    LOCATION_MONITORING_ERROR,
    UPLOAD_LOCATION,
    UPLOAD_LOCATION_ERROR
}
