package app.task;

import android.util.LongSparseArray;

import com.seldelin.shared.calendar.provider.model.Instance;
import com.seldelin.shared.calendar.provider.model.Reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's calendar instances of the selected account, with the reminders of their events by
 * event id.
 */
public final class DayData {
    public final ArrayList<Instance> instances;
    public final LongSparseArray<List<Reminder>> reminders;

    public DayData(ArrayList<Instance> instances, LongSparseArray<List<Reminder>> reminders) {
        this.instances = instances;
        this.reminders = reminders;
    }
}
