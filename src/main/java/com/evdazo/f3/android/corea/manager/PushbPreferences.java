package com.evdazo.f3.android.corea.manager;

import android.content.Context;
import android.content.SharedPreferences;

/** The push module's settings: sound and vibration on a new message, both on unless turned off. */
public class PushbPreferences {
	private final SharedPreferences preferences;

	public PushbPreferences(Context context) {
		preferences = context.getSharedPreferences("pushb_preferences", Context.MODE_PRIVATE);
	}

	public boolean getSettingSoundAlert() {
		return preferences.getBoolean("setting_sound_alert", true);
	}

	public boolean getSettingVibrateAlert() {
		return preferences.getBoolean("setting_vibrate_alert", true);
	}
}
