package app.home.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.SmallTask;
import app.core.StringResourceIds;
import app.core.TaskExecutor;
import app.home.ViewIds;
import app.util.ActivityUtils;

import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.SeldelinBaseApps;

import java.util.ArrayList;

/**
 * Off the main thread, works out the labels of the home screen's app buttons and the phone
 * button's icon, then applies the changes on the main thread.
 */
public final class AppLabelsTask implements Runnable {
    /** Phone support, looked up once. */
    public static Boolean hasTelephony;
    public Object payload;
    public final Object target;

    public AppLabelsTask(Object payload, Object target) {
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        View root = (View) this.payload;
        HomeInitialFragment fragment = (HomeInitialFragment) this.target;
        // Nothing is touched if the fragment's host is gone or the fragment is not
        // attached.
        if (ActivityUtils.isFinishingOrDestroyed(fragment.getActivity()) || !fragment.isAdded() || fragment.isDetached()) {
            return;
        }
        try {
            String downloadText = fragment.getString(StringResourceIds.shared_download);
            // Only labels that actually differ are collected, and they are applied on the
            // main thread afterwards. This work runs off the main thread and never changes
            // views directly.
            ArrayList changes = new ArrayList();
            addAppLabelUpdate(SeldelinBaseApps.CALENDAR, (TextView) root.findViewById(ViewIds.home_menu_button_calendar_text), fragment.getString(StringResourceIds.shared_app_name_calendar_label), downloadText, changes);
            addAppLabelUpdate(SeldelinBaseApps.MESSAGES, (TextView) root.findViewById(ViewIds.home_menu_button_messages_text), fragment.getString(StringResourceIds.shared_app_name_message_label), downloadText, changes);
            addAppLabelUpdate(SeldelinBaseApps.CONTACTS, (TextView) root.findViewById(ViewIds.home_menu_button_contacts_text), fragment.getString(StringResourceIds.shared_app_name_contacts_label), downloadText, changes);
            addPhoneLabelUpdates((AppCompatTextView) root.findViewById(ViewIds.home_menu_button_phone_text), (ImageView) root.findViewById(ViewIds.home_menu_button_phone_imageview), downloadText, changes);
            addAppLabelUpdate(SeldelinBaseApps.WEB, (TextView) root.findViewById(ViewIds.home_menu_button_web_text), fragment.getString(StringResourceIds.shared_app_name_web_label), downloadText, changes);
            addAppLabelUpdate(SeldelinBaseApps.PHOTOS, (TextView) root.findViewById(ViewIds.home_menu_button_photos_text), fragment.getString(StringResourceIds.shared_app_name_photos_label), downloadText, changes);
            addAppLabelUpdate(SeldelinBaseApps.LEISURES, (TextView) root.findViewById(ViewIds.home_menu_button_leisures_text), fragment.getString(StringResourceIds.shared_app_name_leisures_label), downloadText, changes);
            addAppLabelUpdate(SeldelinBaseApps.APPLICATIONS, (TextView) root.findViewById(ViewIds.home_menu_button_applications_text), fragment.getString(StringResourceIds.shared_app_name_applications_label), downloadText, changes);
            // If every label already matches, the main thread is not posted to.
            if (changes.isEmpty()) {
                return;
            }
            TaskExecutor.runOnMainThread(new SmallTask(18, this, changes));
            return;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Switches the phone entry to a layout with two lines, adding a change only if the current
     * value differs from the target (2 lines, weight 16).
     */
    public void addMenuIconUpdates(AppCompatTextView textView, ImageView imageView, ArrayList changes) {
        if (textView.getMaxLines() != 2) {
            changes.add(new MaxLinesSetter(textView, 1));
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        if (layoutParams.weight != 16.0f) {
            changes.add(new LayoutWeightUpdater(this, layoutParams, imageView, 1));
        }
    }

    /**
     * Picks the phone label and icon from telephony support and the installed apps; every change
     * is added to the list rather than applied. A null text view adds nothing.
     */
    public void addPhoneLabelUpdates(AppCompatTextView textView, ImageView imageView, String downloadText, ArrayList changes) {
        if (textView == null) {
            return;
        }
        // The telephony check is cached in a static field after the first lookup.
        if (hasTelephony == null) {
            hasTelephony = BaseApplication.instance.getPackageManager().hasSystemFeature("android.hardware.telephony");
        }
        String label;
        if (hasTelephony) {
            if (SeldelinBaseApps.PHONESMS.isInstalled()) {
                label = ((HomeInitialFragment) this.target).getString(StringResourceIds.shared_app_name_phone_and_sms_label);
                addMenuIconUpdates(textView, imageView, changes);
            } else {
                label = ((HomeInitialFragment) this.target).getString(StringResourceIds.shared_app_name_phone_label);
                if (textView.getMaxLines() != 1) {
                    changes.add(new MaxLinesSetter(textView, 0));
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // The single-line phone layout uses weight 17, compared with 16 in the two-line
                // layout.
                if (layoutParams.weight != 17.0f) {
                    changes.add(new LayoutWeightUpdater(this, layoutParams, imageView, 0));
                }
            }
            changes.add(new DrawableUpdater(this, imageView, 0));
        } else {
            label = ((HomeInitialFragment) this.target).getString(StringResourceIds.shared_app_name_internet_phone_label);
            changes.add(new DrawableUpdater(this, imageView, 1));
            addMenuIconUpdates(textView, imageView, changes);
        }
        String current = textView.getText().toString();
        if (SeldelinBaseApps.PHONESMS.isInstalled()) {
            if (label.equals(current)) {
                return;
            }
            changes.add(new AppCompatTextSetter(textView, label, 0));
        } else if (SeldelinBaseApps.PHONE.isInstalled()) {
            if (label.equals(current)) {
                return;
            }
            changes.add(new AppCompatTextSetter(textView, label, 1));
        } else if (label.equals(downloadText)) {
        } else {
            changes.add(new AppCompatTextSetter(textView, downloadText, 2));
        }
    }

    /**
     * Adds a change only when the view's text differs from the wanted value: the app label if the
     * app is installed, otherwise the download text. A null view adds nothing.
     */
    public static void addAppLabelUpdate(SeldelinBaseApps app, TextView textView, String label, String downloadText, ArrayList changes) {
        if (textView == null) {
            return;
        }
        String current = textView.getText().toString();
        if (app.isInstalled()) {
            if (label.equals(current)) {
                return;
            }
            changes.add(new TextSetter(textView, label, 0));
        } else if (label.equals(downloadText)) {
        } else {
            changes.add(new TextSetter(textView, downloadText, 1));
        }
    }
}
