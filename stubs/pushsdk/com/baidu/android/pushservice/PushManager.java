package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

/**
 * STAND-IN for the push SDK's PushManager, which no package registry serves. It is not the push
 * service: startWork answers at once with the bind-result broadcast the service would send, its
 * ids made from the api key; setTags only logs the tags.
 */
public class PushManager {
	private static final String TAG = "PushManagerStandIn";

	public static void startWork(Context context, int loginType, String apiKey) {
		String id = Integer.toHexString(apiKey.hashCode());
		String content = "{\"response_params\":{\"appid\":\"app" + id + "\",\"channel_id\":\"ch" + id
				+ "\",\"user_id\":\"user" + id + "\"}}";
		Intent intent = new Intent("com.baidu.android.pushservice.action.RECEIVE");
		intent.setPackage(context.getPackageName());
		intent.putExtra("method", "method_bind");
		intent.putExtra("error_msg", 0);
		intent.putExtra("content", content.getBytes());
		context.sendBroadcast(intent);
	}

	public static void setTags(Context context, List<String> tags) {
		Log.i(TAG, "setTags " + tags);
	}
}
