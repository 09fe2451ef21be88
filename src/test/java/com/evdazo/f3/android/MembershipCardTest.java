/*
 * Robolectric tests of the membership-card screens and McNetController, run against a
 * MockWebServer or the server chosen by Servers.proxyToStandIn. They cover the explanation and
 * store screens, error toasts, the posted fields, RSA-encrypted bodies, cancelling by tag, and the
 * card and pay URLs. Replies from direct McNetController calls come through one shared callback
 * that records each result or error in replies, so those tests wait for the list to fill.
 */
package com.evdazo.f3.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.TextView;

import com.evdazo.f3.android.corea.entity.Response4Java;
import com.evdazo.f3.android.corea.manager.HttpManager;
import com.evdazo.f3.android.corea.personalcentre.mc.McNetController;
import com.evdazo.f3.android.corea.personalcentre.mc.MemberShipCartManualInfoUI;
import com.evdazo.f3.android.corea.personalcentre.mc.MemberShipCartShopsUI;
import com.evdazo.f3.android.corea.ui.UI;
import com.evdazo.f3.android.util.RSAUtils;
import com.evdazo.f3.ec602763.android.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class MembershipCardTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final MockWebServer server;
	/**
	 * Filled on the main thread with either the Exception from onError or the parsed
	 * Response4Java.
	 */
	private final List<Object> replies = new ArrayList<Object>();
	/**
	 * Declared as an anonymous subclass with a concrete type argument, because
	 * HttpManager.ResultCallback reads that argument from its generic superclass to tell Gson what
	 * to build; here the data is parsed as a string map.
	 */
	private final HttpManager.ResultCallback<Response4Java<Map<String, String>>> callback =
			new HttpManager.ResultCallback<Response4Java<Map<String, String>>>() {
				@Override
				public void onError(Request request, Exception e) {
					replies.add(e);
				}

				@Override
				public void onResponse(Response4Java<Map<String, String>> response) {
					replies.add(response);
				}
			};

	public MembershipCardTest() throws Exception {
		server = Servers.membershipServer();
	}

	@After
	public void tearDown() throws Exception {
		// The proxy is cleared after every test, so the next test starts without one.
		Servers.clearProxy();
		server.shutdown();
	}

	/**
	 * Starts the screen with one string extra and runs it through setup, so its creation and
	 * resume have happened, then returns its info_tv view for checking.
	 */
	private TextView startScreen(Class<? extends UI> screen, String extra, String value) {
		Intent intent = new Intent(app, screen).putExtra(extra, value);
		return Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.info_tv);
	}

	@Test
	public void explanationScreenShowsTheCardSetsTextAndTheServersMessage() throws Exception {
		Servers.proxyToStandIn();
		final TextView info = startScreen(MemberShipCartManualInfoUI.class, "card_set_id", "C100");
		// The text is filled only once the reply arrives, so the test waits until it is non-empty.
		Servers.await(() -> info.getText().length() > 0);
		assertEquals("金卡会员全场九折，消费一元积一分。", info.getText().toString());
		// The reply's message is expected as the latest toast as well.
		assertEquals("获取成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failureReplyShowsItsMessageAndLeavesTheTextUnchanged() throws Exception {
		Servers.proxyToStandIn();
		TextView info = startScreen(MemberShipCartManualInfoUI.class, "card_set_id", "NO_SUCH_SET");
		// A failed reply is expected to show its message as a toast and leave info_tv empty.
		Servers.await(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("没有这个会员卡", ShadowToast.getTextOfLatestToast());
		assertEquals("", info.getText().toString());
	}

	@Test
	public void unreachableServerUnreadableReplyOrHttpErrorReachesOnError() throws Exception {
		// Proxied to the port from Servers.freePort, the request cannot connect, and the screen is
		// expected to show msg_error_server.
		Servers.proxyTo(Servers.freePort());
		startScreen(MemberShipCartManualInfoUI.class, "card_set_id", "C100");
		Servers.await(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(app.getString(R.string.msg_error_server), ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// An HTML body cannot be read as the expected JSON, and the store screen is expected to
		// show the same server-error toast.
		server.enqueue(new MockResponse().setBody("<html>busy</html>"));
		server.start();
		Servers.proxyTo(server.getPort());
		startScreen(MemberShipCartShopsUI.class, "member_id", "C100");
		Servers.await(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(app.getString(R.string.msg_error_server), ShadowToast.getTextOfLatestToast());

		// HttpManager turns any non-2xx status into an IOException before parsing, so a 500 whose
		// body is valid JSON still ends in onError.
		server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"success\":true,\"message\":\"ok\"}"));
		McNetController.getInitData("u1", callback, this);
		Servers.await(() -> !replies.isEmpty());
		assertTrue(replies.get(0) instanceof Exception);
	}

	@Test
	public void shopsScreenShowsTheStoreCount() throws Exception {
		Servers.proxyToStandIn();
		final TextView info = startScreen(MemberShipCartShopsUI.class, "member_id", "C100");
		Servers.await(() -> info.getText().length() > 0);
		assertEquals("店铺数量为:3", info.getText().toString());
	}

	@Test
	public void requestPostsItsFieldsToItsPathAndHandsTheParsedReplyOn() throws Exception {
		server.enqueue(new MockResponse().setBody("{\"success\":true,\"message\":\"ok\",\"data\":{\"memberName\":\"张三\"}}"));
		server.start();
		Servers.proxyTo(server.getPort());

		McNetController.getProfile("u1", "m1", callback, this);

		// The request is checked as the mock server received it: its path, its TLS use and its
		// body.
		RecordedRequest request = Servers.takeRequest(server);
		assertEquals("/app/mc_member!getProfile", request.getPath());
		assertNotNull(request.getTlsVersion());
		// The body is a JSON object whose userId, memberId and ecid fields are checked, with ecid
		// being 602763.
		Map<?, ?> fields = new Gson().fromJson(request.getBody().readUtf8(), Map.class);
		assertEquals("u1", fields.get("userId"));
		assertEquals("m1", fields.get("memberId"));
		assertEquals("602763", fields.get("ecid"));
		Servers.await(() -> !replies.isEmpty());
		Response4Java<?> reply = (Response4Java<?>) replies.get(0);
		// success() and the memberName in data both come from Gson parsing the enqueued body.
		assertTrue(reply.success());
		assertEquals("张三", ((Map<?, ?>) reply.getData()).get("memberName"));
	}

	@Test
	public void encryptedRequestsSendWholeRsaBlocksThatDecryptBack() throws Exception {
		server.enqueue(new MockResponse().setBody("{\"success\":true,\"message\":\"ok\"}"));
		server.start();
		Servers.proxyTo(server.getPort());

		McNetController.savePayPwd("u1", "123456", "123456", "8888", callback, this);

		byte[] body = Servers.takeRequest(server).getBody().readByteArray();
		// The pay-password body is 256 bytes, two 128-byte blocks. A single encrypted password
		// decodes to 128 bytes, which is one block's output under a 1024-bit key.
		assertEquals(256, body.length);
		assertEquals(128, Base64.decode(McNetController.rsaEncodeByPubKeyBase64("123456"), Base64.DEFAULT).length);

		// A fresh 1024-bit pair tests input longer than one block. The block is 1024/8 - 11 = 117
		// bytes, so 300 bytes go in as 117, 117 and 66 and come out as three 128-byte blocks, 384
		// bytes in all.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		byte[] plain = new byte[300];
		Arrays.fill(plain, (byte) 'x');
		byte[] encrypted = RSAUtils.encryptByPublicKey(plain,
				Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
		StringBuilder decrypted = new StringBuilder();
		// Each 128-byte block is decrypted on its own, mirroring the split, and the joined pieces
		// must equal the 300 input bytes.
		for (int offset = 0; offset < encrypted.length; offset += 128) {
			decrypted.append(new String(cipher.doFinal(encrypted, offset, 128)));
		}
		assertEquals(new String(plain), decrypted.toString());
	}

	@Test
	public void destroyAllTaskStopsTheCallbacksOfItsTag() throws Exception {
		server.enqueue(new MockResponse().setBody("{\"success\":true,\"message\":\"ok\"}"));
		server.start();
		Servers.proxyTo(server.getPort());

		McNetController.getManual("C100", callback, this);
		Servers.takeRequest(server);
		// The pause lets the reply arrive before the cancel with the same tag. This reaches the
		// case where HttpManager.deliver finds the call already cancelled and drops it.
		Thread.sleep(300);
		McNetController.destroyAllTask(this);
		Servers.settle();

		// No callback has run for the cancelled tag, so replies stays empty.
		assertTrue(replies.isEmpty());
	}

	@Test
	public void cardDetailOpensItsUrlAndPayUrlCarriesTheOrder() {
		// Opening a card detail is expected to start an ACTION_VIEW intent. Its query holds the
		// card set id, 602763 and the type, and its title is membership_card_explain.
		McNetController.viewCardDetail(app, "C100", 2);

		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://wxwap.vendor.example/wx/mc_weixin!memberExplain.action?cardSetId=C100&ecid=602763&type=2"),
				view.getData());
		assertEquals(app.getString(R.string.membership_card_explain), view.getStringExtra(Intent.EXTRA_TITLE));
		// The pay URL carries the order id A1 in its query.
		assertEquals("https://wechat.vendor.example/app/mc_recharge!alipayOrder?client=android&ecid=602763&orderId=A1",
				McNetController.createAliPayUrl("A1"));
	}
}
