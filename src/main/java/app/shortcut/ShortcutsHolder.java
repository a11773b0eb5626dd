package app.shortcut;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.media.session.f_2;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.core.StringResourceIds;
import app.core.TaskExecutor;
import app.home.HomeActivityTask;
import app.home.StringIds;
import app.home.ViewIds;
import app.home.tasks.ChangeAppShortcutDialog;
import app.home.tasks.ShortcutClickListener;
import app.home.tasks.ShortcutIconUpdater;
import app.home.tasks.ShortcutLabelLoader;
import app.home.tasks.ShortcutSelectionCallback;
import app.util.AppInstallHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seldelin.home.HomeActivity;
import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.home.widget.FitCenteredTextView;
import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.widget.gesture.LinearLayoutWithGesture;

import java.lang.ref.WeakReference;

/**
 * The two app-shortcut tiles: the portrait bottom bar (first) and the landscape app-and-music
 * tile (second). The slot the layout does not show is null.
 */
public final class ShortcutsHolder {
    public final WeakReference<HomeInitialFragment> fragmentRef;
    public final LinearLayoutWithGesture firstLayout;
    public final SimpleDraweeView firstIcon;
    public final FitCenteredTextView firstLabel;
    public final LinearLayoutWithGesture secondLayout;
    public final SimpleDraweeView secondIcon;
    public final FitCenteredTextView secondLabel;

    public ShortcutsHolder(HomeInitialFragment fragment, View root) {
        fragmentRef = new WeakReference<>(fragment);
        firstLayout = root.findViewById(ViewIds.home_initial_fragment_portrait_bottom_bar_app_shortcut);
        firstIcon = root.findViewById(ViewIds.home_initial_fragment_portrait_bottom_bar_app_icon);
        firstLabel = root.findViewById(ViewIds.home_initial_fragment_portrait_bottom_bar_app_name);
        secondLayout = root.findViewById(ViewIds.home_initial_fragment_app_and_music_app_shortcut_landscape);
        secondIcon = root.findViewById(ViewIds.home_initial_fragment_app_and_music_app_shortcut_icon_landscape);
        secondLabel = root.findViewById(ViewIds.home_initial_fragment_app_and_music_app_shortcut_text_landscape);
        if (firstLayout != null) {
            firstLayout.setOnClickListener(new ShortcutClickListener(this, firstLayout, firstLabel, firstIcon));
        }
        if (secondLayout != null) {
            secondLayout.setOnClickListener(new ShortcutClickListener(this, secondLayout, secondLabel, secondIcon));
        }
    }

    /** The home screen while it is attached, else null. */
    public Fragment getFragment() {
        HomeInitialFragment fragment = fragmentRef.get();
        return fragment != null && fragment.isAdded() ? fragment : null;
    }

    /** Shows the stored app in the tile, or the default tile when none is stored. */
    public void bind(LinearLayoutWithGesture layout, SimpleDraweeView icon, FitCenteredTextView label) {
        if (layout == null) {
            return;
        }
        String packageName = f_2.j("PREF_P_008");
        String className = f_2.j("PREF_P_009");
        String title = f_2.j("PREF_P_010");
        String iconUri = f_2.j("PREF_P_011");
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className) || title == null || iconUri == null) {
            new ShortcutIconUpdater(this, layout, label, icon, 0).run();
        } else {
            new ShortcutLabelLoader(this, layout, title, label, iconUri, icon).run();
        }
    }

    /** Stores the app chosen for the tile and shows it. */
    public void setAppShortcut(String packageName, String className, LinearLayoutWithGesture layout,
                               SimpleDraweeView icon, FitCenteredTextView label) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = BaseApplication.instance.getPackageManager();
        ActivityInfo info = packageManager.getActivityInfo(new ComponentName(packageName, className), 0);
        int iconRes = info.getIconResource();
        f_2.saveAppShortcut(packageName, className, info.loadLabel(packageManager).toString(),
                "android.resource://" + packageName + "/" + iconRes);
        bind(layout, icon, label);
    }

    /** Puts one or two lines of text on the tile's label. */
    public static void bindShortcutLabel(View view, String description, FitCenteredTextView label, String line1, String line2) {
        if (label != null) {
            label.setText(line1, line2);
        }
        if (view != null) {
            view.setContentDescription(description);
            // The long-press reads it: a tile holding an app asks before it is changed
            view.setTag(description);
        }
    }

    /**
     * On an empty tile (no tag), explains the tile the first time, then lets the user pick its app;
     * on a tile holding an app (its title as tag), asks before the picker opens.
     */
    public static void showShortcutChooser(String tag, HomeActivity activity) {
        if (tag == null) {
            TaskExecutor.executeOnPool("showShortcutChooser", new HomeActivityTask(activity, HomeActivityTask.CHOOSE_APP_SHORTCUT), false);
        } else {
            AppInstallHelper.showDialogWithState(new ChangeAppShortcutDialog(), activity,
                    activity.getString(StringIds.home_initial_fragment_app_shortcut_title),
                    activity.getString(StringIds.home_initial_fragment_change_app_shortcut_message),
                    new ShortcutSelectionCallback(false), activity.getString(StringResourceIds.shared_ok),
                    null, activity.getString(StringResourceIds.shared_cancel), null);
        }
    }
}
