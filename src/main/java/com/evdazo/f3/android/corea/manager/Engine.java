/*
 * Reads phone identifiers and opens URLs in a viewer. Instances hold only the application context,
 * and getMe builds a new one on each call.
 */
package com.evdazo.f3.android.corea.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

public class Engine {
	private final Context context;

	private Engine(Context context) {
		// The application context is kept so an Engine never holds on to the Activity it was made
		// from.
		this.context = context.getApplicationContext();
	}

	public static Engine getMe(Context context) {
		return new Engine(context);
	}

	public static String getIMEI(Context context) {
		String imei = telephony(context).getDeviceId();
		// A null device id becomes "", so callers never receive null.
		return imei == null ? "" : imei;
	}

	public String getImsi() {
		String imsi = telephony(context).getSubscriberId();
		return imsi == null ? "" : imsi;
	}

	/** Opens the url in a viewer, under the given title. */
	public static void viewUrl(Context context, String url, String title) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.putExtra(Intent.EXTRA_TITLE, title);
		// NEW_TASK is needed because the context may be an application context rather than an
		// Activity, and startActivity from such a context requires it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
