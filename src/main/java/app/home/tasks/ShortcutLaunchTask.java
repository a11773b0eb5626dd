/*
 * Runs the shortcut tile's actions off a ShortcutClickListener. Mode 0 is started on the pool when
 * the tile is clicked. It takes a package and class name from the first two of four f_2.j values.
 * If either is empty, it posts a mode-1 copy of itself to the main thread. Otherwise it starts
 * that component with a launcher intent. If the launch throws, it calls f_2.saveAppShortcut with
 * empty strings and resets the tile, either in place on the UI thread or through a posted
 * ShortcutIconUpdater. Mode 1 resets the tile to the default label and icon, then opens the
 * shortcut chooser.
 */
package app.home.tasks;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.session.f_2;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;


import app.util.ActivityUtils;
import app.util.ThrottleGate;
import app.core.TaskExecutor;
import app.home.DrawableIds;
import app.home.StringIds;
import app.shortcut.ShortcutsHolder;
import com.seldelin.home.HomeActivity;
import com.seldelin.home.widget.FitCenteredTextView;
import com.seldelin.shared.widget.gesture.LinearLayoutWithGesture;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ShortcutLaunchTask implements Runnable {
    public final SimpleDraweeView icon;
    public final LinearLayoutWithGesture gesture;
    public final FitCenteredTextView label;
    /**
     * 0 means launch the stored shortcut; any other value means reset the tile and show the
     * chooser.
     */
    public final int mode;
    /**
     * Source of the owner and of the tile views used when the launch fails.
     */
    public final ShortcutClickListener holder;

    public ShortcutLaunchTask(ShortcutClickListener holder, LinearLayoutWithGesture gesture, FitCenteredTextView label, SimpleDraweeView icon, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.gesture = gesture;
        this.label = label;
        this.icon = icon;
    }

    @Override // java.lang.Runnable
    public final void run(){

        // Mode 1 touches views and opens a chooser, so it is only posted to the main thread.
        if (this.mode != 0) {
            final Fragment fragment = this.holder.owner.getFragment();
            if (fragment != null && !ActivityUtils.isFinishingOrDestroyed(fragment.getActivity())) {
                String part1 = fragment.getString(StringIds.home_initial_fragment_app_shortcut_part1);
                String part2 = fragment.getString(StringIds.home_initial_fragment_app_shortcut_part2);
                ShortcutsHolder.bindShortcutLabel(this.gesture, null, this.label, part1, part2);
                Uri uri = com.facebook.common.util.UriUtil.getUriForResourceId(DrawableIds.home_icon_app_shortcut);
                if (!uri.equals(this.icon.getTag())) {
                    this.icon.setActualImageResource(DrawableIds.home_icon_app_shortcut);
                    this.icon.setTag(uri);
                }
                // A null tag means there is no current selection, unlike a long press, which
                // passes the view's tag. The host activity must be a HomeActivity or this cast
                // throws.
                ShortcutsHolder.showShortcutChooser(null, (HomeActivity) fragment.getActivity());
            }
        } else {
            final Fragment fragment = holder.owner.getFragment();
            if (fragment == null || ActivityUtils.isFinishingOrDestroyed(fragment.getActivity())) {
                return;
            }
            // Only elements 0 and 1 are read below, as package and class name.
            String[] prefsArray = {f_2.j("PREF_P_008"), f_2.j("PREF_P_009"), f_2.j("PREF_P_010"), f_2.j("PREF_P_011")};
            String packageName = prefsArray[0];
            String className = prefsArray[1];
            // Without both names there is nothing to launch. The mode-1 task is posted because
            // view work must happen on the main thread, and this may be a pool thread.
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
                TaskExecutor.runOnMainThread(new ShortcutLaunchTask(holder, this.gesture, this.label, this.icon, 1));
            } else {
                FragmentActivity activity = fragment.getActivity();
                // The activity is checked again right before the start, since time may have passed
                // on the pool thread.
                if (!ActivityUtils.isFinishingOrDestroyed(activity)) {
                    try {
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.setComponent(new ComponentName(packageName, className));
                        // NEW_TASK lets the target start in its own task. RESET_TASK_IF_NEEDED
                        // resets that task when it is brought forward.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        // The stored shortcut can no longer be launched: forget it and show the default one
                        f_2.saveAppShortcut("", "", "", "");
                        // On the main thread the tile is reset in place. From the pool thread the
                        // same work is posted as a ShortcutIconUpdater.
                        if (ThrottleGate.isUiThread()) {
                            String part1 = fragment.getString(StringIds.home_initial_fragment_app_shortcut_part1);
                            String part2 = fragment.getString(StringIds.home_initial_fragment_app_shortcut_part2);
                            ShortcutsHolder.bindShortcutLabel(holder.gesture, null, holder.label, part1, part2);
                            Uri uri = com.facebook.common.util.UriUtil.getUriForResourceId(DrawableIds.home_icon_app_shortcut);
                            if (!uri.equals(holder.icon.getTag())) {
                                holder.icon.setActualImageResource(DrawableIds.home_icon_app_shortcut);
                                holder.icon.setTag(uri);
                                return;
                            }
                            return;
                        }
                        // Off the UI thread, views cannot be touched directly, so mode 1 of
                        // ShortcutIconUpdater is posted with the holder's views.
                        LinearLayoutWithGesture gesture = holder.gesture;
                        FitCenteredTextView label = holder.label;
                        final SimpleDraweeView icon = holder.icon;
                        TaskExecutor.runOnMainThread(new ShortcutIconUpdater(holder.owner, gesture, label, icon, 1));
                    }
                }
            }
        }
    }
}
