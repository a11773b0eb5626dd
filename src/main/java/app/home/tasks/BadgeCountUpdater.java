/*
 * Runnable that writes a count into one of three badge views on the home fragment and then shows
 * or hides that badge. The mode picks the badge: 0 is primary, 1 is secondary and anything else is
 * tertiary. Each branch repeats the same capping and visibility rules, so a change to one branch
 * must be copied into the other two to keep the badges alike.
 */
package app.home.tasks;

import android.view.View;

import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.home.widget.FitCenteredTextView;

public final class BadgeCountUpdater implements Runnable {
    public final HomeInitialFragment fragment;
    public final int count;
    public final int mode;

    public BadgeCountUpdater(HomeInitialFragment fragment, int count, int kind) {
        this.mode = kind;
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FitCenteredTextView badge = fragment.primaryBadge;
                // The badge field can be null, for example before the fragment's views exist. In
                // that case nothing changes and the run does nothing.
                if (badge != null) {
                    int count = this.count;
                    // Counts above 99 are capped to the label "99+". So 100 shows "99+" while 99
                    // shows "99".
                    if (count > 99) {
                        badge.setText("99+", null);
                    } else {
                        badge.setText(String.valueOf(count), null);
                    }
                    // Zero or negative counts hide the badge with INVISIBLE, which keeps its
                    // layout space, not GONE. A count of -3 is written as "-3" but not shown.
                    if (count > 0) {
                        fragment.primaryBadge.setVisibility(View.VISIBLE);
                    } else {
                        fragment.primaryBadge.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 1:
                FitCenteredTextView badge1 = fragment.secondaryBadge;
                if (badge1 != null) {
                    int count1 = this.count;
                    if (count1 > 99) {
                        badge1.setText("99+", null);
                    } else {
                        badge1.setText(String.valueOf(count1), null);
                    }
                    if (count1 > 0) {
                        fragment.secondaryBadge.setVisibility(View.VISIBLE);
                    } else {
                        fragment.secondaryBadge.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            default:
                // Any mode other than 0 or 1, including negative values, updates the tertiary
                // badge.
                FitCenteredTextView badge2 = fragment.tertiaryBadge;
                if (badge2 != null) {
                    int count2 = this.count;
                    if (count2 > 99) {
                        badge2.setText("99+", null);
                    } else {
                        badge2.setText(String.valueOf(count2), null);
                    }
                    if (count2 > 0) {
                        fragment.tertiaryBadge.setVisibility(View.VISIBLE);
                    } else {
                        fragment.tertiaryBadge.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }
}
