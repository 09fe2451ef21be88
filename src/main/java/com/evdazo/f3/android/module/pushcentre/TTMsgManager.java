package com.evdazo.f3.android.module.pushcentre;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.util.DataBaseHelper;

public class TTMsgManager {

	/** Stores a message pushed whole as received and downloaded. */
	public static void receiveMessage(Context context, TTMessageNotify msg) {
		saveReceived(context, null, msg.getFromUserId(), msg.getMsgContent(), Constants.MSG_STATUS_DOWNLOAD_DONE);
	}

	/** Stores a received message in t_msg and tells the app a new message is there. */
	public static void saveReceived(Context context, String msgId, String fromUserId, String content, int status) {
		ContentValues row = new ContentValues();
		row.put("msg_id", msgId);
		row.put("from_user", fromUserId);
		row.put("content", content);
		row.put("is_received", 1);
		row.put("status", status);
		DataBaseHelper db = new DataBaseHelper(context);
		try {
			db.getWritableDatabase().insert("t_msg", null, row);
		} finally {
			db.close();
		}
		context.sendBroadcast(new Intent(Constants.BROADCAST_PUSHB_RECEIVED_NEW_MESSAGE));
	}
}
