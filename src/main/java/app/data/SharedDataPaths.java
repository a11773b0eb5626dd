package app.data;

/**
 * The paths under the authority "com.seldelin.home" that the sibling apps read.
 */
public enum SharedDataPaths {
    INSTALL_ID("installation"),
    EVENT_ALARM_CHANNEL("account"),
    CALENDAR_PERMISSION("actionbar"),
    SELECTED_CALENDAR_SERVICE("type");

    public final Object path;

    SharedDataPaths(Object path) {
        this.path = path;
    }
}
