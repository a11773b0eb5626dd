/*
 * Looks up a calendar row's title TextView and alarm icon once, when the row is inflated, so
 * CalendarAdapter can reuse them each time it rebinds the row.
 */
package app.home.tasks;

import android.view.View;
import android.widget.TextView;

import app.home.ViewIds;
import com.seldelin.shared.widget.SquareImageView;

public final class CalendarItemViewHolder {
    public final SquareImageView alarmIcon;
    public final TextView title;

    public CalendarItemViewHolder(View view) {
        this.title = (TextView) view.findViewById(ViewIds.home_initial_fragment_calendar_list_item_title);
        this.alarmIcon = (SquareImageView) view.findViewById(ViewIds.home_initial_fragment_calendar_list_item_alarm_icon);
    }
}
