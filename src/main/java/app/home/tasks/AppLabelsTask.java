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
        HomeInitialFragment homeInitialFragment = (HomeInitialFragment) this.target;
        // Nothing is touched if the fragment's host is gone or the fragment is not
        // attached.
        if (ActivityUtils.isFinishingOrDestroyed(homeInitialFragment.getActivity()) || !homeInitialFragment.isAdded() || homeInitialFragment.isDetached()) {
            return;
        }
        try {
            String downloadText = homeInitialFragment.getString(StringResourceIds.shared_download);
            // Only labels that actually differ are collected, and they are applied on the
            // main thread afterwards. This work runs off the main thread and never changes
            // views directly.
            ArrayList arrayList = new ArrayList();
            addAppLabelUpdate(SeldelinBaseApps.CALENDAR, (TextView) root.findViewById(ViewIds.home_menu_button_calendar_text), homeInitialFragment.getString(StringResourceIds.shared_app_name_calendar_label), downloadText, arrayList);
            addAppLabelUpdate(SeldelinBaseApps.MESSAGES, (TextView) root.findViewById(ViewIds.home_menu_button_messages_text), homeInitialFragment.getString(StringResourceIds.shared_app_name_message_label), downloadText, arrayList);
            addAppLabelUpdate(SeldelinBaseApps.CONTACTS, (TextView) root.findViewById(ViewIds.home_menu_button_contacts_text), homeInitialFragment.getString(StringResourceIds.shared_app_name_contacts_label), downloadText, arrayList);
            addPhoneLabelUpdates((AppCompatTextView) root.findViewById(ViewIds.home_menu_button_phone_text), (ImageView) root.findViewById(ViewIds.home_menu_button_phone_imageview), downloadText, arrayList);
            addAppLabelUpdate(SeldelinBaseApps.WEB, (TextView) root.findViewById(ViewIds.home_menu_button_web_text), homeInitialFragment.getString(StringResourceIds.shared_app_name_web_label), downloadText, arrayList);
            addAppLabelUpdate(SeldelinBaseApps.PHOTOS, (TextView) root.findViewById(ViewIds.home_menu_button_photos_text), homeInitialFragment.getString(StringResourceIds.shared_app_name_photos_label), downloadText, arrayList);
            addAppLabelUpdate(SeldelinBaseApps.LEISURES, (TextView) root.findViewById(ViewIds.home_menu_button_leisures_text), homeInitialFragment.getString(StringResourceIds.shared_app_name_leisures_label), downloadText, arrayList);
            addAppLabelUpdate(SeldelinBaseApps.APPLICATIONS, (TextView) root.findViewById(ViewIds.home_menu_button_applications_text), homeInitialFragment.getString(StringResourceIds.shared_app_name_applications_label), downloadText, arrayList);
            // If every label already matches, the main thread is not posted to.
            if (arrayList.isEmpty()) {
                return;
            }
            TaskExecutor.runOnMainThread(new SmallTask(18, this, arrayList));
            return;
        } catch (Exception unused3) {
            return;
        }
    }

    /**
     * Switches the phone entry to a layout with two lines, adding a change only if the current
     * value differs from the target (2 lines, weight 16).
     */
    public void addMenuIconUpdates(AppCompatTextView appCompatTextView, ImageView imageView, ArrayList arrayList) {
        if (appCompatTextView.getMaxLines() != 2) {
            arrayList.add(new MaxLinesSetter(appCompatTextView, 1));
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        if (layoutParams.weight != 16.0f) {
            arrayList.add(new LayoutWeightUpdater(this, layoutParams, imageView, 1));
        }
    }

    /**
     * Picks the phone label and icon from telephony support and the installed apps; every change
     * is added to the list rather than applied. A null text view adds nothing.
     */
    public void addPhoneLabelUpdates(AppCompatTextView appCompatTextView, ImageView imageView, String str, ArrayList arrayList) {
        if (appCompatTextView == null) {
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
                addMenuIconUpdates(appCompatTextView, imageView, arrayList);
            } else {
                label = ((HomeInitialFragment) this.target).getString(StringResourceIds.shared_app_name_phone_label);
                if (appCompatTextView.getMaxLines() != 1) {
                    arrayList.add(new MaxLinesSetter(appCompatTextView, 0));
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // The single-line phone layout uses weight 17, compared with 16 in the two-line
                // layout.
                if (layoutParams.weight != 17.0f) {
                    arrayList.add(new LayoutWeightUpdater(this, layoutParams, imageView, 0));
                }
            }
            arrayList.add(new DrawableUpdater(this, imageView, 0));
        } else {
            label = ((HomeInitialFragment) this.target).getString(StringResourceIds.shared_app_name_internet_phone_label);
            arrayList.add(new DrawableUpdater(this, imageView, 1));
            addMenuIconUpdates(appCompatTextView, imageView, arrayList);
        }
        String charSequence = appCompatTextView.getText().toString();
        if (SeldelinBaseApps.PHONESMS.isInstalled()) {
            if (label.equals(charSequence)) {
                return;
            }
            arrayList.add(new AppCompatTextSetter(appCompatTextView, label, 0));
        } else if (SeldelinBaseApps.PHONE.isInstalled()) {
            if (label.equals(charSequence)) {
                return;
            }
            arrayList.add(new AppCompatTextSetter(appCompatTextView, label, 1));
        } else if (label.equals(str)) {
        } else {
            arrayList.add(new AppCompatTextSetter(appCompatTextView, str, 2));
        }
    }

    /**
     * Adds a change only when the view's text differs from the wanted value: the app label if the
     * app is installed, otherwise the download text. A null view adds nothing.
     */
    public static void addAppLabelUpdate(SeldelinBaseApps seldelinBaseApps, TextView textView, String str, String str2, ArrayList arrayList) {
        if (textView == null) {
            return;
        }
        String charSequence = textView.getText().toString();
        if (seldelinBaseApps.isInstalled()) {
            if (str.equals(charSequence)) {
                return;
            }
            arrayList.add(new TextSetter(textView, str, 0));
        } else if (str.equals(str2)) {
        } else {
            arrayList.add(new TextSetter(textView, str2, 1));
        }
    }
}
