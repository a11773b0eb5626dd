/*
 * Lists the suite's companion apps and derives each one's package name, display label, install
 * state and launch intents from the constant's own name. Every package is the prefix plus the
 * lowercased constant name, and lookups, intents and install checks all reuse that rule, so
 * renaming a constant changes the package it targets. The intent helpers build explicit class
 * names under that package. The static startService overloads send such intents through the given
 * context or the application instance and return null when starting fails.
 */
package com.seldelin.shared;

import android.app.Activity;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import java.util.Locale;

import text.StringUtils;

import app.core.CrashFilter;
import app.core.StringResourceIds;

import app.util.AppInstallHelper;

public enum SeldelinBaseApps {
	
	APPLICATIONS(StringResourceIds.shared_app_name_applications_label),
	CALENDAR(StringResourceIds.shared_app_name_calendar_label),
	CONTACTS(StringResourceIds.shared_app_name_contacts_label),
	HOME(-1),
	LEISURES(StringResourceIds.shared_app_name_leisures_label),
	MESSAGES(StringResourceIds.shared_app_name_message_label),
	PHONE(StringResourceIds.shared_app_name_phone_label),
	PHONESMS(StringResourceIds.shared_app_name_phone_and_sms_label),
	PHOTOS(StringResourceIds.shared_app_name_photos_label),
	WEB(StringResourceIds.shared_app_name_web_label),
	LICENSE(-1);
	
	/* *****
	 * enum - static
	 * ***** */
	public static final String PACKAGE_PREFIX = "com.seldelin";
	
	/**
	 * Compares case-insensitively with each constant's derived package, so "COM.SELDELIN.WEB"
	 * matches WEB; a null argument matches nothing because equalsIgnoreCase returns false for
	 * null.
	 */
	public static boolean contains(String packageName) {
		for (SeldelinBaseApps app : values()) {
			if (app.getPackageName().equalsIgnoreCase(packageName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same scan as contains, returning the matching constant instead, or null when no derived
	 * package matches.
	 */
	public static SeldelinBaseApps get(String packageName) {
		for (SeldelinBaseApps app : values()) {
			if (app.getPackageName().equalsIgnoreCase(packageName)) {
				return app;
			}
		}
		return null;
	}
	
	/* *****
	 * instance
	 * ***** */
	private final int appNameResourceId;
	
	/* *****
	 * constructor
	 * ***** */
	private SeldelinBaseApps(int appNameResourceId) {
		this.appNameResourceId = appNameResourceId;
	}
	
	public String getAppName() {
		// Every result starts with the suite name, so it is read before the label id is checked.
		String base = BaseApplication.instance.getString(StringResourceIds.shared_app_name_seldelin);
		
		// A label id of -1 (HOME, LICENSE) yields the bare suite name with no suffix.
		if (this.appNameResourceId == -1) {
			return base;
		}
		
		String appName = BaseApplication.instance.getString(this.appNameResourceId);
		
		// A missing label is reported, and a name derived from the constant is used so callers
		// still get a usable title.
		if (appName == null) {
			CrashFilter.getInstance().report("getAppName", new Exception("appName not defined for " + name() + "!!"));
			return StringUtils.concat(base, " - ", StringUtils.capitalize(name().toLowerCase(Locale.US)));
		}
		
		// Line breaks in the label are removed so the combined name fits on one line.
		return StringUtils.concat(base, " - ", appName.replace("\n", ""));
	}
	
	public String getPackageName() {
		// Locale.US keeps the lowercasing independent of the device locale, e.g. PHONESMS always
		// gives com.seldelin.phonesms.
		return (PACKAGE_PREFIX + "." + name().toLowerCase(Locale.US));
	}
	
	public boolean isEnabled() {
		PackageInfo appPackageInfo = AppInstallHelper.getInstalledPackageInfo(getPackageName());
		// An installed but disabled package counts as not enabled, as does one whose package info
		// is missing.
		return (appPackageInfo != null && appPackageInfo.applicationInfo != null && appPackageInfo.applicationInfo.enabled == true);
	}
	
	public boolean isInstalled() {
		return (AppInstallHelper.getInstalledPackageInfo(getPackageName()) != null);
	}
	
	/* *****
	 * intent
	 * ***** */
	public Intent createIntent() {
		return createIntent(null, null);
	}
	
	public Intent createIntent(String action) {
		return createIntent(action, null);
	}
	
	/**
	 * With no component name, the class defaults to prefix.name.CapitalizedNameActivity. A name
	 * starting with a dot is appended to this app's package, and any other name is used as given.
	 * The intent's package part is always this constant's package.
	 */
	public Intent createIntent(String action, String componentName) {
		Intent intent = new Intent();
		
		if (action != null) {
			intent.setAction(action);
		}
		
		String componentNameFixed;
		if (componentName == null) {
			String packageSubName = name().toLowerCase(Locale.US);
			String classSubName = StringUtils.capitalize(packageSubName);
			componentNameFixed = (PACKAGE_PREFIX + '.' + packageSubName + '.' + classSubName + "Activity");
		} else if (componentName.startsWith(".")) {
			componentNameFixed = (this.getPackageName() + componentName);
		} else {
			componentNameFixed = componentName;
		}
		
		intent.setClassName(this.getPackageName(), componentNameFixed);
		return intent;
	}
	
	/* *****
	 * intent - service starter activity
	 * ***** */
	public void startServiceStarterActivity(String action, Activity activity) {
		startServiceStarterActivity(action, activity, null);
	}
	
	/**
	 * Does nothing when the target package is not installed. The requested service action travels
	 * as an extra for the target's starter activity, and caller extras are merged into the same
	 * intent.
	 */
	public void startServiceStarterActivity(String action, Activity activity, Bundle extras) {
		if (isInstalled() == false) {
			return;
		}
		
		try {
			Intent intent = new Intent("com.seldelin.intent.action.service_starter_activity");
			intent.putExtra("com.seldelin.intent.action.service_starter_activity.service.action", action);
			if (extras != null) {
				intent.putExtras(extras);
			}
			// NEW_TASK allows launching into the target app's own task; CLEAR_TOP, NEW_DOCUMENT
			// and NO_ANIMATION reuse an existing instance and suppress the transition.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.setComponent(new ComponentName(
				this.getPackageName(),
				this.getPackageName() + '.' + StringUtils.capitalize(name().toLowerCase(Locale.US)) + "ServiceStarterActivity"
			));
			activity.startActivity(intent);
		} catch (Exception e) {
			// A missing starter activity is ignored silently; any other failure is reported.
			if (e instanceof ActivityNotFoundException == false) {
				BaseApplication.reportError("startServiceStartedActivity", e);
			}
		}
	}
	
	/* *****
	 * intent - service
	 * ***** */
	public ComponentName startService(String componentName, String action) {
		return startService(this.createIntent(action, componentName));
	}
	
	public ComponentName startService(Class<? extends Service> serviceClass, String action) {
		// A fully qualified class name does not start with a dot, so createIntent uses it
		// unchanged under this constant's package.
		return startService(createIntent(action, serviceClass.getName()));
	}
	
	public static ComponentName startService(Intent intent) {
		return startService(intent, null);
	}
	
	/**
	 * Falls back to the application instance when no context is given. From Android O on, the
	 * intent is started as a foreground service. Exceptions are swallowed and null is returned;
	 * they are reported only when the intent's package equals LICENSE's package.
	 */
	public static ComponentName startService(Intent intent, Context context) {
		try {
			if (context == null) {
				context = BaseApplication.instance;
			}
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				if (intent != null) {
					LICENSE.getPackageName().equals(intent.getPackage());
				}
				
				return context.startForegroundService(intent);
			}
			return context.startService(intent);
		} catch (Exception e) {
			if (intent != null) {
				if (LICENSE.getPackageName().equals(intent.getPackage())) {
					BaseApplication.reportException(e, "startService", "intent = " + intent);
				}
			}
		}
		return null;
	}
	
}
