package com.seldelin.shared.calendar.provider.model;

/**
 * A calendar of the selected account: its id, owner and the user's access level.
 */
public final class CalendarInfo {
    public final long calendarId;
    public final String ownerAccount;
    public final int accessLevel;

    public CalendarInfo(long calendarId, String ownerAccount, int accessLevel) {
        this.calendarId = calendarId;
        this.ownerAccount = ownerAccount;
        this.accessLevel = accessLevel;
    }
}
