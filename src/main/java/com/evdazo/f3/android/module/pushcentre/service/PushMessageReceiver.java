/*
 * Handles push broadcasts in three ways: decoded push payloads become TTMessageNotify objects
 * passed to TTMsgManager, bind results are parsed and reported to the module server, and app
 * broadcasts trigger push registration or a message fetch. Registration takes two steps.
 * regBaiduApi fetches an encrypted API key from the server, decrypts it and starts PushManager.
 * PushManager later broadcasts a RECEIVE intent with method_bind, and SyncPushNotification sends
 * the returned channel and user ids to the server, caching them on success. onReceive fills the
 * context and preference fields that both helpers read, so it must run first.
 */
package com.evdazo.f3.android.module.pushcentre.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.evdazo.f3.android.corea.manager.App;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.manager.Engine;
import com.evdazo.f3.android.corea.manager.PushbPreferences;
import com.evdazo.f3.android.module.pushcentre.GetMsgNotifyThread;
import com.evdazo.f3.android.module.pushcentre.InboxIconUI;
import com.evdazo.f3.android.module.pushcentre.TTMessageNotify;
import com.evdazo.f3.android.module.pushcentre.TTMsgManager;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.Response;
import com.evdazo.f3.android.util.ResponseJsonClient;
import com.evdazo.f3.android.util.SecurityUtil;
import com.evdazo.f3.android.util.async_http.JsonHttpResponseHandler;
import com.evdazo.f3.android.util.base.Base64Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

public class PushMessageReceiver extends BroadcastReceiver {
	public final static String TAG = PushMessageReceiver.class.getSimpleName();
	private PreferencesManager appPreferenceManager;
	private PushbPreferences manager;
	AlertDialog.Builder builder;
	App mApp = null;
	private Context context;
	/**
	 * Counts re-registrations after failed binds; it is tested with <= 5 before the increment, so
	 * values 0 through 5 pass and one instance starts at most six retries.
	 */
	private int reRegCount = 0;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Any exception in the branches below, such as missing extras or a missing action, reaches
		// the outer catch and is only logged.
		try {
			this.context = context;
			appPreferenceManager = new PreferencesManager(context);
			manager = new PushbPreferences(context);
			mApp = (App) context.getApplicationContext();

			if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
				String message = intent.getExtras().getString("message_string");
				LogManager.logSysInfo("message--" + message);

				TTMessageNotify msg = new TTMessageNotify();
				try {

					// The payload is Base64 whose decoded bytes, read with the platform default
					// charset, must be JSON carrying fromuser and message keys.
					String jsonMessage = new String(Base64Utils.decode(message));
					JSONObject contentJson = new JSONObject(jsonMessage);
					String fromUser = contentJson.getString("fromuser");
					String msgContent = contentJson.getString("message");
					msg.setFromUserId(fromUser);
					msg.setMsgContent(msgContent);
					LogManager.logSysInfo("msg--" + msg);
					TTMsgManager.receiveMessage(context, msg);
				} catch (JSONException e) {
					Log.d(TAG, "PushB 收到内容非法" + message);
					LogManager.logSysInfo("JSONException" + message);
				}
			} else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {

				final String method = intent.getStringExtra("method");
				LogManager.logSysInfo("处理绑定等方法的返回数据" + method);

				if ("method_bind".equals(method)) {

					// The code comes from the error_msg extra and defaults to 0, so a bind result
					// without that extra counts as success.
					int errorCode = intent.getIntExtra("error_msg", 0);
					String content = new String(intent.getByteArrayExtra("content"));
					LogManager.logSysInfo("绑定成功-返回内容" + content);

					if (errorCode == 0) {
						try {
							JSONObject jsonContent = new JSONObject(content);
							// On success response_params carries appid, channel_id and user_id,
							// which are forwarded to the server by SyncPushNotification.
							JSONObject params = jsonContent.getJSONObject("response_params");
							final String appid = params.getString("appid");
							final String channelid = params.getString("channel_id");
							final String userid = params.getString("user_id");
							SyncPushNotification(appid, channelid, userid);

						} catch (JSONException e) {
							// A success code with an unreadable body is handled like a failed bind
							// and retries registration under the same cap.
							LogManager.logSysInfo("JSONException 绑定失败，重新绑定");

							if (reRegCount <= 5) {
								reRegCount++;
								regBaiduApi();
							}
						}
					} else if (errorCode == 30607) {// 绑定失败
						LogManager.logSysInfo("pushb 绑定失败，重新绑定");
						if (reRegCount <= 5) {
							reRegCount++;
							regBaiduApi();
						}
					}

					LogManager.logSysInfo("baidu Bind  errorCode=" + errorCode + " " + content);

				}
			} else if (intent.getAction().equals("com.evdazo.tt.ec602763.android.braodcast_action_open_client") || "com.evdazo.tt.ec602763.ASYNC_USER_SUCCESS".equalsIgnoreCase(intent.getAction())) {
				LogManager.logSysInfo("收到广播------：" + intent.getAction());
				// Registration runs when either the stored user id or the stored password is
				// non-empty.
				if (!"".equals(appPreferenceManager.getUserId("")) || !"".equals(appPreferenceManager.getUserPassword(""))) {

					// This check only logs; regBaiduApi is called whether or not channel and user
					// ids are already cached.
					if ("".equals(appPreferenceManager.getString("baidu_push_channelid")) && "".equals(appPreferenceManager.getString("baidu_push_userid"))) {
						LogManager.logSysInfo("需要注册PushB信息-------");
					}
					regBaiduApi();

				} else {
					LogManager.logSysInfo("收到广播--用户信息为空，无法注册PushB----");
				}

			} else if (intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK")) {

				// A notification click is only logged, with no navigation.
				Log.d(TAG, "intent=" + intent.toUri(0));
				LogManager.logSysInfo("通知用户点击事件处理=" + intent.toUri(0));
			} else if (intent.getAction().equals("com.evdazo.tt.ec602763.android.braodcast_action_open_pushb")) {

				GetMsgNotifyThread getNotify = new GetMsgNotifyThread(context, "0", false, false);
				getNotify.start();

			}

		} catch (Exception e) {
			LogManager.logSysInfo("pushb" + e.toString());

		}
	}

	/**
	 * Posts the fixed ecid, the stored user id as msisdn and the device IMEI to the EC parameter
	 * endpoint. The reply arrives asynchronously in onSuccess, so this method returns before
	 * PushManager is started.
	 */
	private void regBaiduApi() {
		ContentValues cv = new ContentValues();
		cv.put("ecid", "602763");
		cv.put("msisdn", appPreferenceManager.getUserId(""));
		cv.put("imei", Constants.imei);
		final String interfaceUrl = Constants.getModuleInterfaceServer(context) + Constants.PUSHB_INTERFACE_GetECParams;
		/*
		 * 获取相关EC的配置参数的BASE的API
		 */
		ResponseJsonClient.post(interfaceUrl, cv, false, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(JSONObject response) {
				try {
					LogManager.d("onSuccess:" + response.toString());
					// getString throws if baiduapikey is absent, and the catch below logs it. The
					// key is saved to preferences still encrypted; only the decrypted copy goes to
					// startWork.
					String baiduapikey = response.getString("baiduapikey");
					appPreferenceManager.savePreference("baidu_push_apikey", baiduapikey);
					LogManager.logSysInfo(interfaceUrl + " baiduapikey=========602763");
					// An empty key skips both startWork and tagging.
					if (!"".equals(baiduapikey)) {
						baiduapikey = SecurityUtil.desDecrypt(baiduapikey, "DES_KEY_PLACEHOLDER");
						// After starting the push service, the device is tagged with the same
						// fixed EC id sent as ecid.
						PushManager.startWork(context, 0, baiduapikey);
						List<String> tags = new ArrayList<String>();
						tags.add("602763");
						PushManager.setTags(context, tags);
					}

				} catch (Exception e) {
					LogManager.logEx(e);
					LogManager.logSysInfo("Exception==" + e.toString());

				}
				// The superclass callback runs whether or not the key handling above threw.
				super.onSuccess(response);
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {

				super.onFinish();
			}

			@Override
			public void onCache(String content) {
				super.onCache(content);
			}

		});

	}

	/**
	 * Builds an inbox notification that opens InboxIconUI on its inbox tab. Sound, and vibration
	 * only together with sound, apply only while the app's notify state is 0. Setting the state to
	 * 1 afterwards keeps later calls silent while it stays 1. The fixed id 0 makes each call
	 * replace the previous notification.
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
		if (mApp.getNotify_State() == 0) {
			if (manager.getSettingSoundAlert()) {

				myNoti.defaults = Notification.DEFAULT_SOUND;

				boolean vibrateAlert = manager.getSettingVibrateAlert();
				if (vibrateAlert) {
					Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
					// Pattern: wait 10 ms, vibrate 100 ms, pause 20 ms, vibrate 200 ms; the -1
					// index means no repeat.
					vibrator.vibrate(new long[] { 10, 100, 20, 200 }, -1);
				}
			}
		}
		myNoti.setLatestEventInfo(context, "新消息", text, appIntent);
		notiManager.notify(0, myNoti);
		mApp.setNotify_State(1);

	}

	/**
	 * Reports the channel and user ids to the server with platform a, IMSI, the EC id and the
	 * login number. The three ids reach the reply parser through the Response tag as
	 * channelId,userId,appid. For example, 123, 456 and 789 give 123,456,789, which is split back
	 * into channel, user and appid. They are cached only when the server result is positive, so a
	 * failed sync keeps the old values.
	 */
	private void SyncPushNotification(final String appid, final String channelId, final String userId) {
		if (!channelId.equals(appPreferenceManager.getString("baidu_push_channelid"))) {
		}
		final String interfaceUrl = Constants.getModuleInterfaceServer(context) + Constants.PUSHB_INTERFACE_SyncPushNotification;
		ContentValues values = new ContentValues();
		/* 手机平台 */
		values.put("platform", "a");
		values.put("Imsi", Engine.getMe(context).getImsi());
		values.put("ECECCID", "602763");
		values.put("LoginMsisdn", appPreferenceManager.getUserId(""));

		values.put("baidu_channelid", channelId);
		values.put("baidu_userid", userId);
		Response response = new Response() {
			@Override
			public Response parseXML(Document document) {
				Response response = new Response();

				try {
					getDefaultNode(document, response);
					// getTag here reads this anonymous Response's own tag, which is set before
					// execute below.
					if (response.isResult() && getTag() != null && !"".equals(getTag().toString())) {
						String[] arr = getTag().toString().split(",");
						appPreferenceManager.savePreference("baidu_push_channelid", arr[0]);
						appPreferenceManager.savePreference("baidu_push_userid", arr[1]);
						appPreferenceManager.savePreference("baidu_push_appid", arr[2]);
					}
				} catch (Exception e) {
					LogManager.logEx(e);
					LogManager.logSysInfo("Exception===" + e.toString());
					LogManager.e(getClass(), e.toString());
				}
				return response;
			}
		};
		// execute may throw before any reply exists; that is logged the same way as parse
		// failures.
		try {

			response.setTag(channelId + "," + userId + "," + appid);
			response.execute(interfaceUrl, values);

		} catch (Exception e) {
			LogManager.logEx(e);
			LogManager.logSysInfo("Exception===" + e.toString());
			LogManager.e(getClass(), e.toString());

		}
	}

}
