/*
 * Shows short toasts, either with the application context or with a given context.
 */
package com.evdazo.f3.android.util;

import android.content.Context;
import android.widget.Toast;

import com.evdazo.f3.android.corea.manager.App;

public class EasyToast {

	/** Shows a string resource with the application's context. */
	public static void showShort(int resId) {
		// This needs App.onCreate to have run first, since App.getInstance is null before that.
		Toast.makeText(App.getInstance(), resId, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
