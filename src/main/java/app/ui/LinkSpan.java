/*
 * Underlined clickable span that opens the wrapped URLSpan's link. It stops if there is no
 * activity or URL, and shows a no-connection toast when offline. Inside the WEB app it hands the
 * link over a local broadcast. If the WEB app is installed but not running, it starts that app's
 * open action. Otherwise it prompts the user to install it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.SeldelinBaseApps;

import java.util.ArrayList;
import java.util.HashMap;

import broadcast.BroadcastManager;

import app.core.StringResourceIds;

import device.DeviceIdentifiers;

import dialog.EmptyDialogListener;

import install.AppInstallHelper;

import toast.ToastHelper;

import util.ActivityUtils;

public final class LinkSpan extends ClickableSpan
{
	public LinkSpan(EmptyDialogListener callback, URLSpan span)
	{
		super();
		this.callback = callback;
		this.span = span;
	}
	
	public final EmptyDialogListener callback;
	public final URLSpan span;
	
	@Override
	public void onClick(View view)
	{
		Activity activity = ActivityUtils.getActivity(view.getContext());
		if (activity == null || span.getURL() == null) return;
		
		String url = span.getURL();
		if (!DeviceIdentifiers.isOnline())
		{
			ToastHelper.show(1, BaseApplication.instance.getString(StringResourceIds.shared_no_internet_connection_try_later));
			return;
		}
		
		SeldelinBaseApps apps = SeldelinBaseApps.WEB;
		if (BaseApplication.isCurrentApp(apps))
		{
			// Open the link inside the running app through a local broadcast.
			Intent intent = new Intent("com.seldelin.intent.action.web.open.inapp");
			intent.putExtra("com.seldelin.intent.extra.web.open.url", url);
			Context context = BaseApplication.instance;
			BroadcastManager manager;
			// The manager singleton is created lazily under its lock with the application context,
			// so every click shares one instance.
			synchronized (BroadcastManager.lock)
			{
				if (BroadcastManager.instance == null)
				{
					BroadcastManager.instance = new BroadcastManager(context.getApplicationContext());
				}
				manager = BroadcastManager.instance;
			}
			HashMap receivers = manager.receivers;
			synchronized (receivers)
			{
				intent.getAction();
				intent.resolveTypeIfNeeded(manager.appContext.getContentResolver());
				intent.getData();
				intent.getScheme();
				intent.getCategories();
				boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
				if (debug)
				{
					intent.toString();
				}
				// The broadcast is sent only when the action has a registered receiver list with
				// at least one entry; otherwise the click does nothing here.
				ArrayList entries = (ArrayList) manager.actions.get(intent.getAction());
				if (entries != null)
				{
					if (debug)
					{
						entries.toString();
					}
					// The registered receivers get the link through the manager.
					if (entries.size() > 0)
					{
						manager.sendBroadcast(intent);
					}
				}
			}
		}
		else if (AppInstallHelper.isInstalled(apps.getPackageName()))
		{
			Intent intent = new Intent("com.seldelin.intent.action.web.open");
			intent.putExtra("com.seldelin.intent.extra.web.open.url", url);
			intent.setFlags(335609856);
			activity.startActivity(intent);
		}
		else
		{
			AppInstallHelper.promptInstall(apps.getPackageName(), activity);
		}
	}
	@Override
	public final void updateDrawState(TextPaint ds)
	{ ds.setUnderlineText(true); }
}
