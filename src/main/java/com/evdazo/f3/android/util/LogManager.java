/*
 * Writes to the Android log under fixed tags, with a separate tag for push messages.
 */
package com.evdazo.f3.android.util;

import android.util.Log;

public class LogManager {
	private static final String TAG = "F3";
	private static final String PUSH_TAG = "F3Push";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void logSysInfo(String msg) {
		Log.i(TAG, msg);
	}

	public static void logEx(Throwable e) {
		// The message is the exception's toString, and the stack trace is logged with it.
		Log.e(TAG, String.valueOf(e), e);
	}

	public static void e(Class<?> cls, String msg) {
		// The tag is the class's full name.
		Log.e(cls.getName(), msg);
	}

	public static void logPushForGeiTui(String msg) {
		Log.i(PUSH_TAG, msg);
	}
}
