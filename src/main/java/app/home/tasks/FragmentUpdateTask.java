/*
 * Runnable with two jobs chosen by mode. Mode 0 works out the device's license type and, from it,
 * the home fragment's navbar title. It takes a cached or saved type; if none is defined yet, it
 * matches the IMEI, then a device identifier, then (on one brand) a stored code against
 * LicenseCatalog entries. It saves the outcome and posts a navigation bar refresh to the main
 * thread when needed. Any other mode keeps the weather widget of a WeatherWidgetController bound
 * in its portrait or landscape container, with force meaning portrait.
 */
package app.home.tasks;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.media.session.f_2;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import androidx.activity.WidgetRebindTask;

import app.check.ConsumerSwitch;
import app.check.LicenseCatalog;
import app.check.LicenseRule;
import app.core.TaskExecutor;
import app.device.DeviceIdentifiers;
import app.home.StringIds;
import app.util.AppInstallHelper;
import license.LicenseEntry;
import app.match.MatchPredicate;
import app.notification.PermissionChecker;
import license.LicenseCheckResult;
import text.StringUtils;
import app.util.ThrottleGate;
import app.weather.WeatherWidgetController;

import com.seldelin.home.HomeApplication;
import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.activity.BaseActivity;
import com.seldelin.shared.license.GlobalLicenseChecker;
import com.seldelin.shared.license.LicenseType;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public final class FragmentUpdateTask implements Runnable {
    /**
     * Holds a HomeInitialFragment in mode 0 and a WeatherWidgetController in any other mode. The
     * wrong type throws ClassCastException in run.
     */
    public final Object target;
    /**
     * In mode 0, force makes the nav bar refresh post even without a fresh license check. In other
     * modes it selects portrait (true) or landscape (false).
     */
    public final boolean force;
    public final int mode;

    public FragmentUpdateTask(Object target, boolean force, int kind) {
        this.mode = kind;
        this.target = target;
        this.force = force;
    }

    @Override
    public final void run() {
        // Starts from force and is set to true whenever a license check runs, so every check ends
        // with a nav bar refresh being posted.
        boolean shouldUpdateUI = this.force;
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                HomeInitialFragment fragment = (HomeInitialFragment) obj;
                // An installed package with this name overrides the other sources. The type
                // becomes SENIORS_NUMERIQUES, is cached and saved, and so is already defined when
                // the checks below are considered.
                if (AppInstallHelper.getInstalledPackageInfo("com.seldelin.seniorsnumeriques") != null) {
                    HomeApplication.cachedLicenseType = LicenseType.SENIORS_NUMERIQUES.type;
                    f_2.saveLicenseType(HomeApplication.cachedLicenseType);
                }

                int licenseType = HomeApplication.cachedLicenseType;
                LicenseType notDefined = LicenseType.NOT_DEFINED_YET;
                // Only when the in-memory cache is still NOT_DEFINED_YET is the value of f_2.p()
                // used instead.
                if (licenseType == notDefined.type) {
                    licenseType = f_2.p();
                }
                // The full check runs only if both sources are still undefined. Each of its three
                // matchers walks the entries in catalog order and stops at the first LicenseEntry
                // whose rules accept the value.
                if (licenseType == notDefined.type) {
                    List catalog = LicenseCatalog.licenses;
                    int identifierCount = DeviceIdentifiers.count;

                    String imei = null;
                    // The IMEI is read only when the device has telephony hardware and
                    // READ_PHONE_STATE is granted. API 26 and up use getImei; older versions use
                    // getDeviceId. A SecurityException leaves imei null, so the later steps still
                    // run.
                    if (BaseApplication.instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
                            && PermissionChecker.checkSelfPermission(BaseApplication.instance, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager tm = (TelephonyManager) BaseApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);
                        if (tm != null) {
                            try {
                                if (Build.VERSION.SDK_INT >= 26) {
                                    imei = tm.getImei();
                                } else {
                                    imei = tm.getDeviceId();
                                }
                            } catch (SecurityException e) {
                                e.getLocalizedMessage();
                                imei = null;
                            }
                        }
                    }

                    List entries = LicenseCatalog.licenses;
                    LicenseCheckResult check = null;
                    boolean hasTelephony = false;

                    // Match the IMEI against the known license entries
                    if (imei != null) {
                        Iterator iterator = entries.iterator();
                        while (check == null && iterator.hasNext()) {
                            LicenseEntry entry = (LicenseEntry) iterator.next();
                            LicenseType entryType = entry.type;
                            Optional optional;
                            try {
                                // Each entry's rules are filtered with MatchPredicate over the
                                // IMEI, and findFirst takes the first match. An exception is
                                // reported and treated as no match for that entry, so the loop
                                // moves on to the next entry instead of failing the whole check.
                                optional = entry.rules.stream().filter(new MatchPredicate(imei, 4)).peek(new ConsumerSwitch(0))
                                        .findFirst();
                            } catch (Exception e) {
                                BaseApplication.reportException(e, "SDCARD READER",
                                        "Error while reading SDCARD data _" + entryType.type + "2");
                                optional = Optional.empty();
                            }
                            if (optional.isPresent()) {
                                check = new LicenseCheckResult(GlobalLicenseChecker.Result.TRUE, entryType,
                                        ((LicenseRule) optional.get()).uuid, 15);
                            }
                        }
                    } else {
                        // hasTelephony is only looked up when no IMEI was read; it stays false
                        // when an IMEI exists. If true, it later turns a failed check into a retry
                        // instead of a refusal.
                        try {
                            hasTelephony = BaseApplication.instance.getPackageManager()
                                    .hasSystemFeature("android.hardware.telephony");
                        } catch (Exception e) {
                            hasTelephony = false;
                        }
                    }

                    // Match the device identifier against the known license entries
                    boolean identifierUnavailable = false;
                    // Runs only if the IMEI step found nothing. A null identifier sets
                    // identifierUnavailable, which later also turns a failed check into a retry.
                    if (check == null) {
                        String identifier = DeviceIdentifiers.readIdentifier();
                        if (identifier != null) {
                            Iterator iterator = entries.iterator();
                            while (check == null && iterator.hasNext()) {
                                LicenseEntry entry = (LicenseEntry) iterator.next();
                                LicenseType entryType = entry.type;
                                Optional optional;
                                try {
                                    optional = entry.rules.stream().filter(new MatchPredicate(identifier, 6)).peek(new ConsumerSwitch(2))
                                            .findFirst();
                                } catch (Exception e) {
                                    BaseApplication.reportException(e, "SDCARD READER",
                                            "Error while reading SDCARD data _" + entryType.type + "1");
                                    optional = Optional.empty();
                                }
                                if (optional.isPresent()) {
                                    check = new LicenseCheckResult(GlobalLicenseChecker.Result.TRUE, entryType,
                                            ((LicenseRule) optional.get()).uuid, 15);
                                }
                            }
                        } else {
                            identifierUnavailable = true;
                        }
                    }

                    // Danew devices: match the code stored in the preferences
                    boolean storedCodeMissing = false;
                    // Runs only on the brand tested here and only without an earlier match. An
                    // empty value from f_2.j sets storedCodeMissing, the third reason to retry
                    // later.
                    if (check == null && "danew".equalsIgnoreCase(Build.BRAND)) {
                        String storedCode = f_2.j("PREF_P_023");
                        if (StringUtils.isEmpty(storedCode)) {
                            storedCodeMissing = true;
                        } else {
                            Iterator iterator = entries.iterator();
                            while (check == null && iterator.hasNext()) {
                                LicenseEntry entry = (LicenseEntry) iterator.next();
                                Optional optional;
                                // Entries of kind 1 are tried only when the brand equals one of
                                // the two names tested; entries of every other kind always try the
                                // stored code through findRule.
                                switch (entry.kind) {
                                    case 1:
                                        String brand = Build.BRAND;
                                        if (!brand.equalsIgnoreCase("Danew") && !brand.equalsIgnoreCase("iizee")) {
                                            optional = Optional.empty();
                                        } else {
                                            optional = entry.findRule(storedCode);
                                        }
                                        break;
                                    default:
                                        optional = entry.findRule(storedCode);
                                        break;
                                }
                                if (optional.isPresent()) {
                                    check = new LicenseCheckResult(GlobalLicenseChecker.Result.TRUE, entry.type,
                                            ((LicenseRule) optional.get()).uuid, 15);
                                }
                            }
                        }
                    }

                    // No match: refuse for good or ask to retry later
                    if (check == null) {
                        // Worked cases: a device with no telephony, an available identifier and no
                        // match gets FALSE with DEFAULT. A phone without READ_PHONE_STATE has a
                        // null imei and hasTelephony true, so it gets TRY_AGAIN_LATTER: DANEW on
                        // the tested brand and DEFAULT elsewhere.
                        if (!hasTelephony && !identifierUnavailable && !storedCodeMissing) {
                            check = new LicenseCheckResult(GlobalLicenseChecker.Result.FALSE, LicenseType.DEFAULT, null, 15);
                        } else if ("danew".equalsIgnoreCase(Build.BRAND)) {
                            check = new LicenseCheckResult(GlobalLicenseChecker.Result.TRY_AGAIN_LATTER, LicenseType.DANEW, null, 15);
                        } else {
                            check = new LicenseCheckResult(GlobalLicenseChecker.Result.TRY_AGAIN_LATTER, LicenseType.DEFAULT, null, 15);
                        }
                    }

                    check.toString();
                    LicenseType checkedType = (LicenseType) check.type;
                    GlobalLicenseChecker.Result checkedResult = (GlobalLicenseChecker.Result) check.result;
                    // A retry result is cached only in BaseActivity and is neither saved nor
                    // written to HomeApplication's cache, so the next mode 0 run checks again.
                    // TRUE and FALSE results are saved and cached in both places.
                    if (checkedResult == GlobalLicenseChecker.Result.TRY_AGAIN_LATTER) {
                        licenseType = checkedType.type;
                        BaseActivity.cachedLicenseType = licenseType;
                    } else {
                        if (checkedResult == GlobalLicenseChecker.Result.TRUE) {
                            licenseType = checkedType.type;
                            f_2.saveLicenseType(licenseType);
                            HomeApplication.cachedLicenseType = licenseType;
                            BaseActivity.cachedLicenseType = licenseType;
                        } else {
                            licenseType = checkedType.type;
                            f_2.saveLicenseType(licenseType);
                            HomeApplication.cachedLicenseType = licenseType;
                            BaseActivity.cachedLicenseType = licenseType;
                        }
                        // After a saved result, the navbar title receiver is unregistered from the
                        // activity, if one is attached, and the field is cleared either way. This
                        // stops later broadcasts from starting this check again.
                        FragmentReceiver receiver = fragment.navbarTitleReceiver;
                        if (receiver != null) {
                            Context ctx = fragment.getActivity();
                            if (ctx != null) {
                                ctx.unregisterReceiver(receiver);
                            }
                            fragment.navbarTitleReceiver = null;
                        }
                    }
                    shouldUpdateUI = true;
                }

                // Maps the final type, which can also be the type from a retry result, to a title
                // string. UNA, SELDELIN and any type not listed share the default title.
                if (licenseType == LicenseType.DANEW.type) {
                    fragment.navbarTitle = BaseApplication.instance.getString(StringIds.home_initial_fragment_navbar_title_danew);
                } else if (licenseType == LicenseType.UNA.type) {
                    fragment.navbarTitle = BaseApplication.instance.getString(StringIds.home_initial_fragment_navbar_title);
                } else if (licenseType == LicenseType.SELDELIN.type) {
                    fragment.navbarTitle = BaseApplication.instance.getString(StringIds.home_initial_fragment_navbar_title);
                } else if (licenseType == LicenseType.MOBIHO.type) {
                    fragment.navbarTitle = BaseApplication.instance.getString(StringIds.home_initial_fragment_navbar_title_mobiho);
                } else if (licenseType == LicenseType.DALTONER.type) {
                    fragment.navbarTitle = BaseApplication.instance.getString(StringIds.home_initial_fragment_navbar_title_daltoner);
                } else if (licenseType == LicenseType.SENIORS_NUMERIQUES.type) {
                    fragment.navbarTitle = BaseApplication.instance.getString(StringIds.home_initial_fragment_navbar_title_seniors_numeriques);
                } else {
                    fragment.navbarTitle = BaseApplication.instance.getString(StringIds.home_initial_fragment_navbar_title);
                }
                if (shouldUpdateUI) {
                    TaskExecutor.runOnMainThread(new FragmentActionTask(fragment, 2));
                }
                break;
            default:
                WeatherWidgetController controller = (WeatherWidgetController) obj;
                // force doubles as the orientation flag: true is portrait and false is landscape.
                // It selects both the preference key and the widget provider class name.
                boolean isPortrait = force;
                try {

                    String widgetIdKey = isPortrait ? "WIDGET_ID_PORTRAIT" : "WIDGET_ID_LANDSCAPE";
                    ViewGroup container = controller.getParentLayout(isPortrait);
                    if (container != null) {
                        // An empty container means no widget is shown yet, so a provider with the
                        // class name is looked up and bound if found. A missing provider leaves
                        // the container empty.
                        if (container.getChildCount() == 0) {
                            String providerClassName = isPortrait ? "com.dvtonder.chronus.widgets.WeatherWidgetProvider" : "com.dvtonder.chronus.widgets.ClockPlusWeatherWidgetProvider";
                            AppWidgetProviderInfo info = controller.findProvider(providerClassName);
                            if (info != null) {
                                controller.bindWidget(info, isPortrait);
                            }
                        } else {
                            // With a widget already present, the saved id for this orientation is
                            // read, with -1 when absent. A rebind task goes to the pool only when
                            // ThrottleGate.allow accepts lastCreateTime within a 30_000 ms window
                            // and a real id was stored.
                            int id = f_2.preferences().getInt(widgetIdKey, -1);
                            String providerClassName = isPortrait ? "com.dvtonder.chronus.widgets.WeatherWidgetProvider" : "com.dvtonder.chronus.widgets.ClockPlusWeatherWidgetProvider";
                            if (ThrottleGate.allow(controller.lastCreateTime, 30_000L)) {
                                if (id != -1) {
                                    TaskExecutor.executeOnPool("Widget id", 
                                            new WidgetRebindTask(controller, providerClassName, id), false);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure inside the try removes this orientation's widget views. An error
                    // during that removal is also swallowed, so failures in the try never leave
                    // run.
                    try {
                        controller.removeWidgetViews(isPortrait);
                    } catch (Exception ignored) {
                    }
                }
                break;
        }
    }
}
