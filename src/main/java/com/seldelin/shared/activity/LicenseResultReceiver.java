/*
 * Listens for license-check result broadcasts on behalf of one activity and turns the result and
 * result-code extras into tasks posted to the main thread. The activity is held weakly, so a
 * receiver that outlives it does nothing. Once a result of 0 arrives, the shared
 * LicenseCheck.licensed flag is set and later broadcasts return early. logLicenseResult reports
 * failing outcomes with readable names attached to the two numbers.
 */
package com.seldelin.shared.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.activity.s_2;
import androidx.activity.k_2;

import com.seldelin.shared.BaseApplication;

import java.lang.ref.WeakReference;

import app.activity.tasks.ActivityTask;

import license.LicenseCheck;

import app.core.TaskExecutor;

public class LicenseResultReceiver extends BroadcastReceiver {
	
	/* *****
	 * constants
	 * ***** */
	public static final int DEFAULT_FLAG = 0;
	
	/* *****
	 * static
	 * ***** */
	public static void logLicenseResult(String resultName, int overallResult, int overallResultCode) {
		if (overallResult == -1 && overallResultCode == -1) {
			BaseApplication.reportException(new Exception("L_WOW -1 -1"), resultName);
			return;
		}
		
		String overallResultName = String.valueOf(overallResult);
		switch (overallResult) {
			case 1:
				overallResultName = s_2.g(overallResultName, " INVALID_PACKAGE_NAME");
				break;
			case 2:
				overallResultName = s_2.g(overallResultName, " NON_MATCHING_UID");
				break;
			case 3:
				overallResultName = s_2.g(overallResultName, " NOT_MARKET_MANAGED");
				break;
			case 4:
				overallResultName = s_2.g(overallResultName, " CHECK_IN_PROGRESS");
				break;
			case 5:
				overallResultName = s_2.g(overallResultName, " INVALID_PUBLIC_KEY");
				break;
			case 6:
				overallResultName = s_2.g(overallResultName, " MISSING_PERMISSION");
				break;
			default:
				break;
		}
		
		String overallResultCodeName = String.valueOf(overallResultCode);
		switch (overallResultCode) {
			case 0:
				overallResultCodeName = s_2.g(overallResultCodeName, " POLICY_LICENSED");
				break;
			case 1:
				overallResultCodeName = s_2.g(overallResultCodeName, " POLICY_NOT_LICENSED");
				break;
			case 2:
				overallResultCodeName = s_2.g(overallResultCodeName, " POLICY_RETRY");
				break;
			default:
				break;
		}
		
		BaseApplication.reportException(
				new Exception("L_WOW: " + overallResultName + ", " + overallResultCodeName),
				resultName);
	}
	
	/* *****
	 * references
	 * ***** */
	public final WeakReference<BaseActivity> activityRef;
	
	public LicenseResultReceiver(BaseActivity activity) {
		// Held weakly so a registered receiver does not keep a finished activity alive.
		this.activityRef = new WeakReference<BaseActivity>(activity);
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		BaseActivity activity = this.activityRef.get();
		if (activity == null) {
			return;
		}
		
		if (LicenseCheck.licensed) {
			// already licensed
			return;
		}
		if (activity.isActivityOk() == false) {
			return;
		}
		
		String action = intent.getAction();
		
		// Only the check-result action is handled; other actions are ignored.
		if (action.equals("com.seldelin.intent.action.license.check.result") == false) {
			return;
		}
		
		// A missing extra reads as -1, which matches no case below, so such a broadcast changes
		// nothing.
		int overallResult = intent.getIntExtra("com.seldelin.intent.extra.license.check.result", -1);
		int overallResultCode = intent.getIntExtra("com.seldelin.intent.extra.license.check.result.code", -1);
		
		// 0 means licensed. Result 1 branches on the code: 0, 1 and 2 post different tasks, and
		// only 1 is logged. Result 2 posts one task for code 4, and for any other code it posts
		// another task and logs.
		switch (overallResult) {
			case 0:
				// licensed
				LicenseCheck.licensed = true;
				TaskExecutor.runOnMainThread(new ActivityTask(activity, 16, (byte) 0));
				break;
			case 1:
				switch (overallResultCode) {
					case 0:
						TaskExecutor.runOnMainThread(new ActivityTask(activity, 17, (byte) 0));
						break;
					
					case 1:
						TaskExecutor.runOnMainThread(new ActivityTask(activity, 18, (byte) 0));
						logLicenseResult("L_Result_1", overallResult, overallResultCode);
						break;
					
					case 2:
						// Code 2 posts a k_2 built with this receiver instead of an ActivityTask.
						TaskExecutor.runOnMainThread(new k_2(26, this));
						break;
					
					default:
						break;
					
				}
				break;
			case 2:
				if (overallResultCode != 4) {
					TaskExecutor.runOnMainThread(new ActivityTask(activity, 19, (byte) 0));
					logLicenseResult("L_Result_2", overallResult, overallResultCode);
				} else {
					TaskExecutor.runOnMainThread(new ActivityTask(activity, 20, (byte) 0));
				}
				break;
		}
		
	}
	
}
