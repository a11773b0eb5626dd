/*
 * Holds one row of the Reminders table: the owning event, the offset in minutes and a delivery
 * method from the nested ReminderMethod enum. Java serialization stores the method as the
 * provider's integer code and maps it back through ReminderMethod. compareTo orders reminders by
 * event, then by minutes, then by method.
 */
package com.seldelin.shared.calendar.provider.model;

import android.provider.CalendarContract;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents Reminders data stored in
 * {@link android.provider.CalendarContract.Reminders}
 */
public class Reminder implements Serializable, Cloneable, Comparable<Reminder> {
	// The event that this reminder belongs to.
	public long eventId;
	// Offset from start time(in minutes) to trigger the alarm.
	public int minutes;
	public ReminderMethod method;

	/**
	 * A stored code that matches no ReminderMethod leaves method null.
	 */
	private void readObject(ObjectInputStream in) throws IOException {
		this.eventId = in.readLong();
		this.minutes = in.readInt();
		this.method = ReminderMethod.fromInteger(in.readInt());
	}

	/**
	 * method must be non-null here, since toMethodCode reads its field directly.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeLong(this.eventId);
		out.writeInt(this.minutes);
		out.writeInt(ReminderMethod.toMethodCode(this.method));
	}

	public void clear() {
		this.method = null;
	}

	@Override
	public Object clone() {
		try {
			super.clone();
		} catch (CloneNotSupportedException ignored) {
		}
		var reminder = new Reminder();
		reminder.eventId = this.eventId;
		reminder.minutes = this.minutes;
		reminder.method = this.method;
		return reminder;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (!(obj instanceof Reminder)) {
			return false;
		} else {
			var other = (Reminder) obj;
			if (this.eventId != other.eventId) {
				return false;
			} else if (this.method != other.method) {
				return false;
			} else {
				return this.minutes == other.minutes;
			}
		}
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit eventId into an int using the standard high-word XOR. It uses the same
		// three fields as equals, so equal reminders hash alike.
		int result = 31 + (int) (this.eventId ^ this.eventId >>> 32);
		result = 31 * result + (this.method == null ? 0 : this.method.hashCode());
		result = 31 * result + this.minutes;
		return result;
	}

	@Override
	public String toString() {
		// The "\\n" sequences put a literal backslash followed by n into the text, not line
		// breaks.
		return "Reminder [eventId=" + this.eventId + ", \\nminutes=" + this.minutes + ", \\nmethod="
				+ this.method + "]";
	}

	/**
	 * Only the sign of the result matters. When eventId and minutes match, a higher ordinal sorts
	 * first: ALERT against EMAIL gives 2 - 1 = 1, so ALERT comes after EMAIL. Both methods must be
	 * non-null.
	 */
	@Override
	public int compareTo(Reminder other) {
		if (this.eventId < other.eventId)
			return -100;
		if (this.eventId > other.eventId)
			return 100;
		// same eventId
		if (this.minutes < other.minutes)
			return -10;
		if (this.minutes > other.minutes)
			return 10;
		// same minutes
		return other.method.ordinal() - this.method.ordinal();
	}

	public enum ReminderMethod {
		DEFAULT(CalendarContract.Reminders.METHOD_DEFAULT),
		ALERT(CalendarContract.Reminders.METHOD_ALERT),
		EMAIL(CalendarContract.Reminders.METHOD_EMAIL),
		SMS(CalendarContract.Reminders.METHOD_SMS),
		ALARM(CalendarContract.Reminders.METHOD_ALARM);

		private int methodCode;

		ReminderMethod(int methodCode) {
			this.methodCode = methodCode;
		}

		public static int toMethodCode(ReminderMethod method) {
			return method.methodCode;
		}

		/**
		 * Scans every constant in order and returns null when no method code matches mc.
		 */
		public static ReminderMethod fromInteger(int mc) {
			for (ReminderMethod e : values()) {
				if (e.methodCode == mc)
					return e;
			}
			return null;
		}

		public int getMethodCode() {
			return this.methodCode;
		}
	}
}
