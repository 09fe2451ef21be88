/*
 * Reads and writes string and int settings in the private f3_preferences file. Server getters and
 * getString fall back to "", the user getters to the caller's default, and the UDP port to 0.
 */
package com.evdazo.f3.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings: servers, the user, and values saved by key. */
public class PreferencesManager {
	private final SharedPreferences preferences;

	public PreferencesManager(Context context) {
		preferences = context.getSharedPreferences("f3_preferences", Context.MODE_PRIVATE);
	}

	public String getCentralServer() {
		return getString("CentralServer");
	}

	public String getHttpMainServer() {
		return getString("HttpMainServer");
	}

	public String getUDPMainServer() {
		return getString("UDPMainServer");
	}

	public int getUDPMainServerPort() {
		// An unset port reads as 0.
		return preferences.getInt("UDPMainServerPort", 0);
	}

	public String getRegToicpCMCC() {
		return getString("RegToicpCMCC");
	}

	public String getRegToicpUNICOM() {
		return getString("RegToicpUNICOM");
	}

	public String getRegToicpTELECOM() {
		return getString("RegToicpTELECOM");
	}

	public String getUserId(String defValue) {
		return preferences.getString("UserId", defValue);
	}

	public String getUserPassword(String defValue) {
		return preferences.getString("UserPassword", defValue);
	}

	/** The stored value, "" when none is. */
	public String getString(String key) {
		// The empty-string default lets callers test for a missing value without a null check.
		return preferences.getString(key, "");
	}

	public void savePreference(String key, String value) {
		// commit writes synchronously on the calling thread before returning.
		preferences.edit().putString(key, value).commit();
	}
}
