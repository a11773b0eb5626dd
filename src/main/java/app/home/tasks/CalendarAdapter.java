/*
 * Binds a list of calendar Instance objects to list rows. Each row is inflated once, and its
 * CalendarItemViewHolder is stored as the view tag for reuse. On every bind the row gets a fresh
 * InstanceClickListener, and the alarm icon is shown or hidden by the instance's type and alarm
 * flag. A timed instance that falls on the same calendar day as the last getCount call has its
 * start time put before its title. The two static Calendars are shared by all adapters, and they
 * are used only while holding the lock on instanceCalendar.
 */
package app.home.tasks;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import text.StringUtils;
import app.home.LayoutIds;
import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.calendar.provider.model.EmptyInstance;
import com.seldelin.shared.calendar.provider.model.Instance;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class CalendarAdapter extends BaseAdapter {
    /**
     * Scratch calendar for the instance's begin time. It is shared statically, so it is only
     * touched inside the synchronized block on instanceCalendar.
     */
    public static final Calendar dayCalendar;
    /**
     * Scratch calendar for lastRefreshTime. It is also the lock object that guards both static
     * calendars.
     */
    public static final Calendar instanceCalendar;
    /**
     * Held weakly so the adapter does not keep the fragment alive. InstanceClickListener reads it
     * and does nothing once it is cleared.
     */
    public final WeakReference<HomeInitialFragment> fragment;
    public final ArrayList instances;
    /**
     * Reference time for the "same day" test in getView. It is set at construction and reset by
     * every getCount call.
     */
    public long lastRefreshTime;

    static {
        instanceCalendar = Calendar.getInstance();
        dayCalendar = Calendar.getInstance();
    }

    public CalendarAdapter(ArrayList instances, HomeInitialFragment fragment) {
        this.instances = instances;
        this.fragment = new WeakReference<>(fragment);
        this.lastRefreshTime = new Date().getTime();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // The list view asks for the count when it lays out, so rows bound after this compare
        // against the time of the latest layout pass.
        this.lastRefreshTime = new Date().getTime();
        // A null list is treated as empty.
        if (this.instances != null) {
            return this.instances.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        if (this.instances != null) {
            return this.instances.get(i);
        }
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Every row reports id 0, so row ids cannot be used to tell items apart.
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View convertView, ViewGroup parent) {
        CalendarItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.home_initial_fragment_calendar_list_item, parent, false);
            holder = new CalendarItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CalendarItemViewHolder) convertView.getTag();
        }
        // Recycled rows must open the instance at their current position
        convertView.setOnClickListener(new InstanceClickListener(this, i));
        Instance instance = (Instance) this.instances.get(i);
        // An empty placeholder hides the icon with GONE, which frees its space. A normal instance
        // without an alarm uses INVISIBLE, which keeps the space so its title lines up with rows
        // that do show the icon.
        if (instance instanceof EmptyInstance) {
            holder.alarmIcon.setVisibility(View.GONE);
        } else if (instance.isHasAlarm()) {
            holder.alarmIcon.setVisibility(View.VISIBLE);
        } else {
             holder.alarmIcon.setVisibility(View.INVISIBLE);
        }
        String title;
        TextView textView = holder.title;
        boolean sameDay = false;
        if (!instance.isAllDay()) {
            long lastRefreshTime = this.lastRefreshTime;
            long instanceBegin = instance.getBegin();
            Calendar refreshCal = CalendarAdapter.instanceCalendar;
            synchronized (refreshCal) {
                refreshCal.setTimeInMillis(lastRefreshTime);
                Calendar beginCal = CalendarAdapter.dayCalendar;
                beginCal.setTimeInMillis(instanceBegin);
                // Fields 5, 2 and 1 are Calendar.DAY_OF_MONTH, MONTH and YEAR, so all three must
                // match. For example, a refresh at 09:00 and an instance at 14:30 on the same date
                // give sameDay true. The same day number in a different month does not.
                if (refreshCal.get(5) == beginCal.get(5) && refreshCal.get(2) == beginCal.get(2) && refreshCal.get(1) == beginCal.get(1)) {
                    sameDay = true;
                }
            }
            // formatDateRange with equal begin and end renders only the start time, because of
            // FORMAT_SHOW_TIME. NO_NOON and NO_MIDNIGHT keep 12:00 and 00:00 as numbers rather
            // than words. A same-day 14:30 item therefore shows as "14:30 Title", in the locale's
            // time format.
            title = (!sameDay) ? instance.getTitle() : StringUtils.concat(DateUtils.formatDateRange(BaseApplication.instance, instance.getBegin(), instance.getBegin(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT), " ", instance.getTitle());

        } else {
            // All-day instances never get a time prefix, whatever their date.
            title = instance.getTitle();
        }
        textView.setText(title);
        return convertView;
    }
}
