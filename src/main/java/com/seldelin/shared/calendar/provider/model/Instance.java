/*
 * Holds one occurrence of a calendar event read from the Instances table, with the event fields it
 * carries and a few values worked out from them. fromCursor fills an object from a row queried
 * with PROJECTION_FULL. It matches the row against the given CalendarInfo array to set
 * canModifyEvent, and uses the CalendarRegistry colour when the row has none. Custom readObject
 * and writeObject keep a fixed field order for Java serialization, and clone copies field by
 * field. A null eventTimezone is reported through BaseApplication.reportException rather than
 * treated as an error. equals and hashCode cover every field, while isEquivalentTo compares a
 * narrower set.
 */
package com.seldelin.shared.calendar.provider.model;

import android.database.Cursor;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.seldelin.shared.BaseApplication;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

import lombok.Data;

import text.StringUtils;

/**
 * Represents instances data stored in
 * {@link android.provider.CalendarContract.Instances}
 */
@Data
public class Instance implements EventText, Serializable, Cloneable {

	private long id;
	private long eventId;
	private long begin;
	private long end;
	/**
	 * startDay and endDay are the provider's Julian day numbers, and startMinute and endMinute are
	 * minutes into that day; displayAsAllDay falls back to them when end is 0.
	 */
	private int startDay;
	private int startMinute;
	private int endDay;
	private int endMinute;
	private long calendarId;
	private String organizer;
	private boolean guestsCanModify;
	/**
	 * Computed from guestsCanModify and the calendar's ownerAccount and accessLevel
	 */
	private boolean canModifyEvent;
	/**
	 * dtstart and dtend are the parent event's start and end, while begin and end above belong to
	 * this single occurrence.
	 */
	private long dtstart;
	private long dtend;
	private String title;
	private String description;
	private String eventLocation;
	private String eventTimezone;
	private String duration;
	private String rdate;
	private String exdate;
	private String rrule;
	private String exrule;
	/**
	 * Computed from rrule and rdate
	 */
	private boolean isRepeating;
	private boolean hasAlarm;
	private boolean allDay;
	/**
	 * Generated only for display purpose
	 */
	private int color;

	/**
	 * fromCursor reads columns by position, so the order here fixes the indices it uses (for
	 * example 18 is EVENT_ID and 25 is DISPLAY_COLOR). Index 16, SELF_ATTENDEE_STATUS, is fetched
	 * but not read. Inserting or reordering entries means updating every index in fromCursor.
	 */
	static final String[] PROJECTION_FULL = new String[]{CalendarContract.Instances._ID, CalendarContract.Instances.CALENDAR_ID,
			CalendarContract.Instances.ORGANIZER, CalendarContract.Instances.GUESTS_CAN_MODIFY, CalendarContract.Instances.DTSTART, CalendarContract.Instances.DTEND,
			CalendarContract.Instances.TITLE, CalendarContract.Instances.DESCRIPTION, CalendarContract.Instances.EVENT_LOCATION, CalendarContract.Instances.EVENT_TIMEZONE,
			CalendarContract.Instances.DURATION, CalendarContract.Instances.RDATE, CalendarContract.Instances.EXDATE, CalendarContract.Instances.RRULE, CalendarContract.Instances.EXRULE,
			CalendarContract.Instances.HAS_ALARM, CalendarContract.Instances.SELF_ATTENDEE_STATUS, CalendarContract.Instances.ALL_DAY, CalendarContract.Instances.EVENT_ID,
			CalendarContract.Instances.BEGIN, CalendarContract.Instances.END, CalendarContract.Instances.START_DAY, CalendarContract.Instances.START_MINUTE, CalendarContract.Instances.END_DAY,
			CalendarContract.Instances.END_MINUTE, CalendarContract.Instances.DISPLAY_COLOR};

	private static final Calendar CALENDAR = Calendar.getInstance();

	/**
	 * Debug label: raw millis followed by the localized date and time, e.g. "1700000000000 (
	 * <date, time> ) ". Needs BaseApplication.instance to be set.
	 */
	public static String formatMillisLabel(long millis) {
		return millis + " ( " + DateUtils.formatDateRange(BaseApplication.instance, millis, millis,
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT) + " ) ";
	}

	/**
	 * Expects a cursor positioned on a row of a query that used PROJECTION_FULL. Any exception
	 * thrown while reading makes it return null instead of a partial object. If no entry in
	 * calInfos has a matching calendarId, including when the array is empty, canModifyEvent stays
	 * false.
	 */
	public static Instance fromCursor(Cursor cursor, CalendarInfo[] calInfos) {
		try {
			var instance = new Instance();
			instance.id = cursor.getLong(0);
			instance.eventId = cursor.getLong(18);
			instance.begin = cursor.getLong(19);
			instance.end = cursor.getLong(20);
			instance.startDay = cursor.getInt(21);
			instance.startMinute = cursor.getInt(22);
			instance.endDay = cursor.getInt(23);
			instance.endMinute = cursor.getInt(24);
			instance.calendarId = cursor.getLong(1);
			instance.organizer = cursor.getString(2);
			instance.guestsCanModify = cursor.getInt(3) == 1;
			// Only the first CalendarInfo with this calendarId is used, because the loop breaks on
			// a match.
			for (CalendarInfo calendarInfo : calInfos) {
				if (calendarInfo.calendarId == instance.calendarId) {
					boolean isOwner = calendarInfo.ownerAccount.equalsIgnoreCase(instance.organizer);

					// Guests' rights alone are enough. Otherwise the calendar's owner account must
					// equal the organizer, ignoring case, and the access level must be at least
					// contributor. For example, guestsCanModify false with owner and organizer
					// both "a@x" and contributor access gives true; a different organizer gives
					// false.
					instance.canModifyEvent = instance.guestsCanModify || (calendarInfo.accessLevel >= CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR && isOwner);
					break;
				}
			}
			instance.dtstart = cursor.getLong(4);
			instance.dtend = cursor.getLong(5);
			instance.title = cursor.getString(6);
			instance.description = cursor.getString(7);
			instance.eventLocation = cursor.getString(8);
			instance.eventTimezone = cursor.getString(9);
			// A missing timezone is only reported, and the instance is still built and returned.
			if (instance.eventTimezone == null)
				BaseApplication.reportException(new Exception("eventTimezone is null!!"), "Instance.fromCursor");
			instance.duration = cursor.getString(10);
			instance.rdate = cursor.getString(11);
			instance.exdate = cursor.getString(12);
			instance.rrule = cursor.getString(13);
			instance.exrule = cursor.getString(14);
			// Repeating means either RRULE or RDATE is non-empty. EXRULE and EXDATE alone do not
			// count, and a null or "" value counts as empty.
			if (TextUtils.isEmpty(instance.rrule) && TextUtils.isEmpty(instance.rdate)) {
				instance.isRepeating = false;
			} else {
				instance.isRepeating = true;
			}
			instance.hasAlarm = cursor.getInt(15) == 1;
			instance.allDay = cursor.getInt(17) == 1;
			// A row colour is passed through CalendarColors.toDisplayColor. When the column is SQL
			// NULL, the calendar's colour from the current CalendarRegistry is used instead.
			if (!cursor.isNull(25)) {
				instance.color = CalendarColors.toDisplayColor(cursor.getInt(25));
			} else {
				CalendarRegistry calRegistry = CalendarRegistry.getCurrent();
				instance.color = calRegistry.getCalendarColor(instance.calendarId);
			}
			return instance;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Reads fields in exactly the order writeObject writes them, so both methods must change
	 * together. color is not in the stream, so a deserialized instance has color 0.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		this.id = in.readLong();
		this.eventId = in.readLong();
		this.begin = in.readLong();
		this.end = in.readLong();
		this.startDay = in.readInt();
		this.startMinute = in.readInt();
		this.endDay = in.readInt();
		this.endMinute = in.readInt();
		this.calendarId = in.readLong();
		this.organizer = (String) in.readObject();
		this.guestsCanModify = in.readBoolean();
		this.canModifyEvent = in.readBoolean();
		this.dtstart = in.readLong();
		this.dtend = in.readLong();
		this.title = (String) in.readObject();
		this.description = (String) in.readObject();
		this.eventLocation = (String) in.readObject();
		this.eventTimezone = (String) in.readObject();
		// For an EmptyInstance the report is sent whatever the timezone holds; for other types it
		// is sent only when the timezone is null.
		if (EmptyInstance.class.isInstance(this)) {
			BaseApplication.reportException(new Exception("EmptyInstance!!"), "Instance.readObject");
		} else if (this.eventTimezone == null) {
			BaseApplication.reportException(new Exception("eventTimezone is null!!"), "Instance.readObject");
		}
		this.duration = (String) in.readObject();
		this.rdate = (String) in.readObject();
		this.exdate = (String) in.readObject();
		this.rrule = (String) in.readObject();
		this.exrule = (String) in.readObject();
		this.isRepeating = in.readBoolean();
		this.hasAlarm = in.readBoolean();
		this.allDay = in.readBoolean();
	}

	/**
	 * color is not written. An EmptyInstance with a null timezone is written without a report.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeLong(this.id);
		out.writeLong(this.eventId);
		out.writeLong(this.begin);
		out.writeLong(this.end);
		out.writeInt(this.startDay);
		out.writeInt(this.startMinute);
		out.writeInt(this.endDay);
		out.writeInt(this.endMinute);
		out.writeLong(this.calendarId);
		out.writeObject(this.organizer);
		out.writeBoolean(this.guestsCanModify);
		out.writeBoolean(this.canModifyEvent);
		out.writeLong(this.dtstart);
		out.writeLong(this.dtend);
		out.writeObject(this.title);
		out.writeObject(this.description);
		out.writeObject(this.eventLocation);
		out.writeObject(this.eventTimezone);
		if (!EmptyInstance.class.isInstance(this) && this.eventTimezone == null)
			BaseApplication.reportException(new Exception("eventTimezone is null!!"), "Instance.writeObject");
		out.writeObject(this.duration);
		out.writeObject(this.rdate);
		out.writeObject(this.exdate);
		out.writeObject(this.rrule);
		out.writeObject(this.exrule);
		out.writeBoolean(this.isRepeating);
		out.writeBoolean(this.hasAlarm);
		out.writeBoolean(this.allDay);
	}

	/**
	 * Only the String fields are set to null; ids, times, flags and color keep their values.
	 */
	public void clear() {
		this.organizer = null;
		this.title = null;
		this.description = null;
		this.eventLocation = null;
		this.eventTimezone = null;
		this.duration = null;
		this.rdate = null;
		this.exdate = null;
		this.rrule = null;
		this.exrule = null;
	}

	/**
	 * Builds a fresh Instance by hand, so the copy is always a plain Instance even when called on
	 * a subclass.
	 */
	@Override
	public Object clone() {
		try {
			super.clone();
		} catch (CloneNotSupportedException ignored) {
		}
		var instance = new Instance();
		instance.id = this.id;
		instance.eventId = this.eventId;
		instance.begin = this.begin;
		instance.end = this.end;
		instance.startDay = this.startDay;
		instance.startMinute = this.startMinute;
		instance.endDay = this.endDay;
		instance.endMinute = this.endMinute;
		instance.calendarId = this.calendarId;
		instance.organizer = this.organizer;
		instance.guestsCanModify = this.guestsCanModify;
		instance.canModifyEvent = this.canModifyEvent;
		instance.dtstart = this.dtstart;
		instance.dtend = this.dtend;
		instance.title = this.title;
		instance.description = this.description;
		instance.eventLocation = this.eventLocation;
		instance.eventTimezone = this.eventTimezone;
		// A null timezone is replaced in the copy. An all-day copy gets "UTC"; any other copy gets
		// the device's default zone ID. The original object is left unchanged.
		if (instance.eventTimezone == null) {
			BaseApplication.reportException(new Exception("eventTimezone is null!!"), "Instance.clone");
			if (this.allDay)
				instance.eventTimezone = "UTC";
			else
				instance.eventTimezone = TimeZone.getDefault().getID();
		}
		instance.duration = this.duration;
		instance.rdate = this.rdate;
		instance.exdate = this.exdate;
		instance.rrule = this.rrule;
		instance.exrule = this.exrule;
		instance.isRepeating = this.isRepeating;
		instance.hasAlarm = this.hasAlarm;
		// color is not copied, so the clone's color is 0.
		instance.allDay = this.allDay;
		return instance;
	}

	/**
	 * Returns true when the allDay flag is set or the occurrence lasts at least 24 hours
	 * (86,400,000 ms). For example, begin 0 and end 86,400,000 gives true, and end 86,399,999
	 * gives false.
	 */
	public boolean displayAsAllDay() {
		if (this.allDay || (this.end > 0 && this.end - this.begin >= 24 * 60 * 60 * 1000)) {
			return true;
		}
		// When end is 0, the length is rebuilt from day numbers and minutes. For example, startDay
		// 100 with startMinute 600 and endDay 101 with endMinute 600 is 1,440 minutes, or
		// 86,400,000 ms, so true; endMinute 599 gives 86,340,000 ms, so false.
		if (this.end == 0 && (this.endDay * 24L * 60 * 60 * 1000 + this.endMinute * 60 * 1000L - (this.startDay * 24L * 60 * 60 * 1000 + this.startMinute * 60 * 1000L)) >= 24 * 60 * 60 * 1000) {
			return true;
		}
		return false;
	}

	/**
	 * getClass is compared, so a SelectAccountInstance never equals a plain Instance even with
	 * identical fields.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		Instance instance = (Instance) o;
		return id == instance.id && eventId == instance.eventId && begin == instance.begin
				&& end == instance.end && startDay == instance.startDay
				&& startMinute == instance.startMinute && endDay == instance.endDay
				&& endMinute == instance.endMinute && calendarId == instance.calendarId
				&& guestsCanModify == instance.guestsCanModify && canModifyEvent == instance.canModifyEvent
				&& dtstart == instance.dtstart && dtend == instance.dtend && isRepeating == instance.isRepeating
				&& hasAlarm == instance.hasAlarm && allDay == instance.allDay && color == instance.color
				&& Objects.equals(organizer, instance.organizer) && Objects.equals(title, instance.title)
				&& Objects.equals(description, instance.description) && Objects.equals(eventLocation, instance.eventLocation)
				&& Objects.equals(eventTimezone, instance.eventTimezone) && Objects.equals(duration, instance.duration)
				&& Objects.equals(rdate, instance.rdate) && Objects.equals(exdate, instance.exdate) && Objects.equals(rrule, instance.rrule)
				&& Objects.equals(exrule, instance.exrule);
	}

	/**
	 * Joins description and location with a newline when both are non-empty, for example "Agenda"
	 * and "Room 4" give "Agenda\nRoom 4". Returns whichever one is non-empty otherwise, or null
	 * when neither is.
	 */
	public String getFullDescription() {
		if (StringUtils.isNotEmpty(this.description)) {
			if (StringUtils.isNotEmpty(this.eventLocation)) {
				return this.description + "\n" + this.eventLocation;
			} else {
				return this.description;
			}
		} else {
			if (StringUtils.isNotEmpty(this.eventLocation)) {
				return this.eventLocation;
			}
		}
		return null;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, eventId, begin, end, startDay, startMinute, endDay, endMinute, calendarId,
				organizer, guestsCanModify, canModifyEvent, dtstart, dtend, title, description, eventLocation,
				eventTimezone, duration, rdate, exdate, rrule, exrule, isRepeating, hasAlarm, allDay, color);
	}

	/**
	 * Unlike equals, this ignores color and the object's class. It returns false at the first
	 * field that differs.
	 */
	public boolean isEquivalentTo(Instance other) {
		if (this == other)
			return true;
		if (other == null)
			return false;
		if (allDay != other.allDay)
			return false;
		if (begin != other.begin)
			return false;
		if (calendarId != other.calendarId)
			return false;
		if (canModifyEvent != other.canModifyEvent)
			return false;
		if (!StringUtils.areEqual(description, other.description))
			return false;
		if (!StringUtils.areEqual(eventLocation, other.eventLocation))
			return false;
		if (dtstart != other.dtstart)
			return false;
		if (isRepeating != other.isRepeating)
			return false;
		// Repeating instances compare duration instead of end and dtend. Non-repeating ones
		// compare end and dtend and skip duration.
		if (isRepeating) {
			if (!StringUtils.areEqual(duration, other.duration))
				return false;
		} else {
			if (end != other.end)
				return false;
			if (dtend != other.dtend)
				return false;
		}
		if (endDay != other.endDay)
			return false;
		if (endMinute != other.endMinute)
			return false;
		if (eventId != other.eventId)
			return false;
		if (!StringUtils.areEqual(eventLocation, other.eventLocation))
			return false;
		if (!StringUtils.areEqual(eventTimezone, other.eventTimezone))
			return false;
		if (guestsCanModify != other.guestsCanModify)
			return false;
		if (hasAlarm != other.hasAlarm)
			return false;
		if (id != other.id)
			return false;
		if (!StringUtils.areEqual(organizer, other.organizer))
			return false;
		if (!StringUtils.areEqual(rdate, other.rdate))
			return false;
		if (!StringUtils.areEqual(exdate, other.exdate))
			return false;
		if (!StringUtils.areEqual(rrule, other.rrule))
			return false;
		if (!StringUtils.areEqual(exrule, other.exrule))
			return false;
		if (startDay != other.startDay)
			return false;
		if (startMinute != other.startMinute)
			return false;
		if (!StringUtils.areEqual(title, other.title))
			return false;
		return true;
	}

	/**
	 * Each time value goes through formatMillisLabel, so this method also needs
	 * BaseApplication.instance to be set.
	 */
	@Override
	public String toString() {
		return "Instance{\n\tid=" + id + ",\n\teventId=" + eventId + ",\n\tbegin=" + formatMillisLabel(begin)
				+ ",\n\tend=" + formatMillisLabel(end) + ",\n\tstartDay=" + startDay + ",\n\tstartMinute=" + startMinute
				+ ",\n\tendDay=" + endDay + ",\n\tendMinute=" + endMinute + ",\n\tcalendarId=" + calendarId
				+ ",\n\torganizer='" + organizer + "',\n\tguestsCanModify=" + guestsCanModify
				+ ",\n\tcanModifyEvent=" + canModifyEvent + ",\n\tdtstart=" + formatMillisLabel(dtstart)
				+ ",\n\tdtend=" + formatMillisLabel(dtend) + ",\n\ttitle='" + title + "',\n\tdescription='" + description
				+ "',\n\teventLocation='" + eventLocation + "',\n\teventTimezone='" + eventTimezone + "',\n\tduration='"
				+ duration + "',\n\trdate='" + rdate + "',\n\texdate='" + exdate + "',\n\trrule='" + rrule
				+ "',\n\texrule='" + exrule + "',\n\tisRepeating=" + isRepeating + ",\n\thasAlarm=" + hasAlarm
				+ ",\n\tallDay=" + allDay + ",\n\tcolor=" + color + "}";
	}
}
