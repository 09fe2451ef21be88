/*
 * Reacts to app-internal push broadcasts, matching actions case-insensitively. A received-message
 * broadcast hands its serialized TTMessage to a GetMsgTask, and send success or failure broadcasts
 * show a toast. A new-message broadcast queries t_msg for received rows in a download-outcome
 * status. onReceive sets the context and PushbPreferences fields that showNotification reads.
 */
package com.evdazo.f3.android.module.pushcentre.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import com.evdazo.f3.android.corea.manager.App;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.manager.PushbPreferences;
import com.evdazo.f3.android.module.pushcentre.GetMsgTask;
import com.evdazo.f3.android.module.pushcentre.InboxIconUI;
import com.evdazo.f3.android.module.pushcentre.TTMessage;
import com.evdazo.f3.android.util.DataBaseHelper;
import com.evdazo.f3.android.util.LogManager;

public class TTBroadcastReceiver extends BroadcastReceiver {

	private PushbPreferences appPreferenceManager;

	private Context context;

	App mApp = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String action = intent.getAction();
		LogManager.d("action:" + action);

		LogManager.logPushForGeiTui("receiver download message command");
		appPreferenceManager = new PushbPreferences(context);
		mApp = (App) context.getApplicationContext();

		if ("com.evdazo.tt.ec602763.android.braodcast_pushb_action_receive_msg".equalsIgnoreCase(action)) {
			Bundle b = intent.getExtras();
			// Without extras there is no TTMessage to hand over, so the broadcast is ignored.
			if (b == null) {
				return;
			}
			TTMessage ttMessage = (TTMessage) b.getSerializable("TTMessage");

			GetMsgTask msgTask = new GetMsgTask(context);
			msgTask.execute(new TTMessage[] { ttMessage });

		} else if ("com.evdazo.tt.ec602763.android.braodcast_action_send_msg_fail".equalsIgnoreCase(action)) {
			Bundle b = intent.getExtras();
			try {
				// The failure text is read from the errercode extra; a missing bundle or a
				// non-String value throws here and is logged, so no toast appears.
				Toast.makeText(context, (String) b.get("errercode"), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				LogManager.logEx(e);
			}

		} else if ("com.evdazo.tt.ec602763.android.braodcast_action_send_msg_done".equalsIgnoreCase(action)) {

			try {
				Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				LogManager.logEx(e);
			}

		} else if ("com.evdazo.tt.ec602763.android.braodcast_pushb_action_received_new_message".equalsIgnoreCase(action)) {
			DataBaseHelper db = null;
			Cursor cs = null;
			try {

				db = new DataBaseHelper(context);

				final String where = "is_received= ? and (status = ?" + "  or status = ? " + " or status= ? )";

				// The four values bind in order: is_received = 1 and a status equal to the
				// download-done, download-done-error or download-fail constant.
				final String[] values = { String.valueOf(1), String.valueOf(Constants.MSG_STATUS_DOWNLOAD_DONE),
						String.valueOf(Constants.MSG_STATUS_DOWNLOAD_DONE_ERROR), String.valueOf(Constants.MSG_STATUS_DOWNLOAD_FAIL) };

				cs = db.selectByConditions("t_msg", where, values);
				cs.getCount();

			} catch (Exception e) {
				LogManager.logEx(e);
			} finally {
				// Closes the cursor before the database, each null-checked because construction or
				// the query may have thrown first.
				try {
					if (cs != null) {
						cs.close();
					}
					if (db != null) {
						db.close();
					}
				} catch (Exception e) {
					LogManager.logEx(e);
				}

			}

		}
	}

	/**
	 * Builds an inbox notification that opens InboxIconUI on its inbox tab. Both the sound and
	 * vibrate settings give DEFAULT_SOUND|DEFAULT_VIBRATE, either one alone gives only its own
	 * default, and neither leaves the defaults at 0.
	 */
	private void showNotification(int iconId, String text) {
		NotificationManager notiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notifyIntent = new Intent(context, InboxIconUI.class);
		Bundle bundle = new Bundle();
		bundle.putString("showtab", "inbox");
		notifyIntent.putExtras(bundle);
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent appIntent = PendingIntent.getActivity(context, 0, notifyIntent, 0);

		Notification myNoti = new Notification();
		myNoti.icon = iconId;
		myNoti.tickerText = text;

		/* 声音和震动 */
		boolean vibrateAlert = appPreferenceManager.getSettingVibrateAlert();

		if (appPreferenceManager.getSettingSoundAlert() && vibrateAlert) {
			myNoti.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
		} else if (appPreferenceManager.getSettingSoundAlert()) {
			myNoti.defaults = Notification.DEFAULT_SOUND;
		} else if (vibrateAlert) {
			myNoti.defaults = Notification.DEFAULT_VIBRATE;
		}
		// With the fixed id 0, a later call replaces a notification that is still shown, and this
		// flag stops the replacement from sounding or vibrating again.
		myNoti.flags = Notification.FLAG_ONLY_ALERT_ONCE;

		myNoti.setLatestEventInfo(context, "新消息", text, appIntent);
		notiManager.notify(0, myNoti);

	}
}
