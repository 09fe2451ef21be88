package com.evdazo.f3.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.util.Base64;
import android.util.Log;

import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.module.pushcentre.TTMessage;
import com.evdazo.f3.android.util.DataBaseHelper;
import com.evdazo.f3.android.util.PreferencesManager;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushCentreTest {
	private static final String RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	private final Application app = RuntimeEnvironment.getApplication();
	private final PreferencesManager preferences = new PreferencesManager(app);
	private final MockWebServer server = new MockWebServer();

	@After
	public void tearDown() throws Exception {
		Servers.clearProxy();
		server.shutdown();
	}

	/** The rows of t_msg as "msg_id|from_user|content|is_received|status". */
	private List<String> messages() {
		DataBaseHelper db = new DataBaseHelper(app);
		Cursor cursor = db.selectByConditions("t_msg", null, null);
		List<String> rows = new ArrayList<String>();
		while (cursor.moveToNext()) {
			rows.add(cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3) + "|"
					+ cursor.getInt(4) + "|" + cursor.getInt(5));
		}
		cursor.close();
		db.close();
		return rows;
	}

	private boolean broadcastSent(String action) {
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				return true;
			}
		}
		return false;
	}

	private void sendBindResult(int error, String content) {
		app.sendBroadcast(new Intent(RECEIVE).putExtra("method", "method_bind").putExtra("error_msg", error)
				.putExtra("content", content.getBytes()));
	}

	private void pushMessage(String json) {
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
				.putExtra("message_string", Base64.encodeToString(json.getBytes(), Base64.DEFAULT)));
	}

	@Test
	public void pushMessageIsStoredAndAnnouncedAndUnreadableContentStoresNothing() throws Exception {
		pushMessage("{\"fromuser\":\"10086\",\"message\":\"会员日快乐\"}");
		Servers.await(() -> broadcastSent(Constants.BROADCAST_PUSHB_RECEIVED_NEW_MESSAGE));
		Servers.settle();
		assertEquals("[null|10086|会员日快乐|1|80]", messages().toString());
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("F3")) {
			assertTrue(item.msg, item.type < Log.ERROR);
		}

		pushMessage("{\"fromuser\":\"10086\"}");
		pushMessage("not json");
		Servers.settle();
		assertEquals(1, messages().size());
	}

	@Test
	public void registrationStartsThePushServiceWithTheDecryptedKeyAndSavesTheBinding() throws Exception {
		Servers.proxyToStandIn();
		preferences.savePreference("UserId", "13800000000");

		app.sendBroadcast(new Intent(Constants.BROADCAST_OPEN_CLIENT));
		Servers.await(() -> !preferences.getString("baidu_push_appid").isEmpty());

		String id = Integer.toHexString("pk602763sample".hashCode());
		assertEquals("ch" + id, preferences.getString("baidu_push_channelid"));
		assertEquals("user" + id, preferences.getString("baidu_push_userid"));
		assertEquals("app" + id, preferences.getString("baidu_push_appid"));
	}

	@Test
	public void bindResultSavesNothingOnAFailureReply() throws Exception {
		server.enqueue(new MockResponse().setBody("<Response><Result>0</Result><Message>no</Message></Response>"));
		server.start();
		Servers.proxyTo(server.getPort());

		sendBindResult(0, "{\"response_params\":{\"appid\":\"a1\",\"channel_id\":\"c1\",\"user_id\":\"u1\"}}");
		Servers.await(() -> server.getRequestCount() > 0);
		RecordedRequest request = server.takeRequest();
		Servers.settle();

		assertEquals("http://module.vendor.example/PushB/SyncPushNotification", request.getPath());
		assertTrue(request.getBody().readUtf8().contains("baidu_channelid=c1"));
		assertEquals("", preferences.getString("baidu_push_channelid"));
	}

	@Test
	public void bindErrorOrUnreadableBindContentRegistersAgain() throws Exception {
		server.enqueue(new MockResponse().setBody("{}"));
		server.enqueue(new MockResponse().setBody("{}"));
		server.start();
		Servers.proxyTo(server.getPort());

		sendBindResult(30607, "");
		Servers.await(() -> server.getRequestCount() == 1);
		sendBindResult(0, "not json");
		Servers.await(() -> server.getRequestCount() == 2);

		assertEquals("http://module.vendor.example/PushB/GetECParams", server.takeRequest().getPath());
		assertEquals("http://module.vendor.example/PushB/GetECParams", server.takeRequest().getPath());
	}

	@Test
	public void openingThePushModuleDownloadsTheUsersMessages() throws Exception {
		Servers.proxyToStandIn();
		preferences.savePreference("UserId", "13800000000");

		app.sendBroadcast(new Intent(Constants.BROADCAST_OPEN_PUSHB));
		Servers.await(() -> messages().size() == 2);

		assertEquals("[m1|10086|欢迎使用会员中心|1|80, m2|10086|本周会员日全场八折|1|80]", messages().toString());
		assertTrue(broadcastSent(Constants.BROADCAST_PUSHB_RECEIVED_NEW_MESSAGE));
	}

	@Test
	public void failedDownloadIsStoredWithStatus60() throws Exception {
		Servers.proxyToStandIn();

		app.sendBroadcast(new Intent(Constants.BROADCAST_PUSHB_ACTION_RECEIVENMS)
				.putExtra("TTMessage", new TTMessage("m404", "10086")));
		Servers.await(() -> messages().size() == 1);

		assertEquals("[m404|10086|null|1|60]", messages().toString());
	}

	@Test
	public void sendResultsAreToasted() throws Exception {
		app.sendBroadcast(new Intent(Constants.TT_BROADCAST_ACTION_SEND_MSG_FAIL).putExtra("errercode", "号码无效"));
		Servers.settle();
		assertEquals("号码无效", ShadowToast.getTextOfLatestToast());

		app.sendBroadcast(new Intent(Constants.TT_BROADCAST_ACTION_SEND_MSG_DONE));
		Servers.settle();
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void notificationClickIsLogged() throws Exception {
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK"));
		Servers.settle();
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("F3")) {
			logged |= item.msg.startsWith("通知用户点击事件处理");
		}
		assertTrue(logged);
	}
}
