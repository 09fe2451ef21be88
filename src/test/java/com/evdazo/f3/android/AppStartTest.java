/*
 * Robolectric tests of start-up and the Constants helpers. They cover App.onCreate copying the
 * stored server and user into Constants, the server getters falling back to ClientConfig,
 * per-screen update marks, the CSA URL, and HandleResponseCode's toast. Constants keeps static
 * state that outlives a test, so resetConstants empties it after each one.
 */
package com.evdazo.f3.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.evdazo.f3.android.corea.manager.App;
import com.evdazo.f3.android.corea.manager.ClientConfig;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.module.pushcentre.InboxIconUI;
import com.evdazo.f3.android.util.HandleResponseCode;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.ec602763.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final PreferencesManager preferences = new PreferencesManager(context);

	/**
	 * Without this reset, a server, user or update mark set by one test would be seen by the next.
	 */
	@After
	public void resetConstants() {
		Constants.MODULE_INTERFACE_SERVER = "";
		Constants.MAIN_INTERFACE_SERVER = "";
		Constants.userId = "";
		Constants.hasUpdateModleList.clear();
	}

	@Test
	public void appStartTakesStoredServerAndUserIntoConstants() {
		// The application Robolectric starts must be App, so the onCreate call below is App's own.
		assertTrue(context instanceof App);
		preferences.savePreference("HttpMainServer", "module.test:8080");
		preferences.savePreference("UserId", "13800000000");
		// Emptied so the expected value can only come from the onCreate call below.
		Constants.MODULE_INTERFACE_SERVER = "";

		((App) context).onCreate();

		assertEquals("http://module.test:8080", Constants.MODULE_INTERFACE_SERVER);
		assertEquals("13800000000", Constants.userId);
	}

	@Test
	public void serverGettersAddHttpToStoredAddressOrFallBackToClientConfig() {
		// With no server stored, both getters are expected to give ClientConfig's values.
		Constants.MODULE_INTERFACE_SERVER = "";
		assertEquals(ClientConfig.ModuleServer, Constants.getModuleInterfaceServer(context));
		assertEquals(ClientConfig.Global_ServerDomain, Constants.getCentralInterfaceServer(context));

		preferences.savePreference("HttpMainServer", "module.test");
		preferences.savePreference("CentralServer", "https://central.test");
		// Emptied again so the expected values can only come from the preferences just saved.
		Constants.MODULE_INTERFACE_SERVER = "";
		Constants.MAIN_INTERFACE_SERVER = "";
		assertEquals("http://module.test", Constants.getModuleInterfaceServer(context));
		assertEquals("https://central.test", Constants.getCentralInterfaceServer(context));
	}

	@Test
	public void setUpdateStatsMarksOnlyThatScreenAndModule() {
		InboxIconUI screen = Robolectric.buildActivity(InboxIconUI.class).get();
		// The screen has no mark before setUpdateStats.
		assertFalse(Constants.hasUpdate(screen, 7));

		Constants.setUpdateStats(screen, 7);

		// The mark is found whether the module is asked for as the number 7 or the text "7", and
		// module 8 stays unmarked.
		assertTrue(Constants.hasUpdate(screen, "7"));
		assertFalse(Constants.hasUpdate(screen, 8));
	}

	@Test
	public void csaUrlAddsModuleTypeToTheModuleServer() {
		// No module server is stored, so the ClientConfig address is expected, followed by the CSA
		// path and the module type.
		assertEquals("http://module.vendor.example/Csa/sendmessage?ModuleType=7",
				Constants.GetCsaUrl(Constants.CSA_SEND_MESSAGE, 7));
	}

	@Test
	public void handleResponseCodeShowsStyledToastCentredOnlyWhenAsked() {
		// With true, the toast shows the text in toast_content_tv and is centred; with false, its
		// gravity is expected to be anything but centre.
		HandleResponseCode.onHandle(context, "已保存", true);
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("已保存", ((TextView) toast.getView().findViewById(R.id.toast_content_tv)).getText().toString());
		assertEquals(Gravity.CENTER, toast.getGravity());

		HandleResponseCode.onHandle(context, "已发送", false);
		assertNotEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
	}
}
