package com.evdazo.f3.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.QueueDispatcher;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import com.squareup.okhttp.mockwebserver.SocketPolicy;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** The tests' servers, reached as the app's HTTP(S) proxy, and waiting on the app's threads. */
final class Servers {
	private static Process standIn;
	private static int standInPort;

	/** Points the app's HTTP proxy at a local port. */
	static void proxyTo(int port) {
		ConnectionPool.getDefault().evictAll();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
	}

	static void clearProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	/** A MockWebServer for the membership server: HTTPS with the build's key, through the proxy's CONNECT. */
	static MockWebServer membershipServer() throws Exception {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore")), password), password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		MockWebServer server = new MockWebServer();
		server.useHttps(tls.getSocketFactory(), true);
		server.setDispatcher(new QueueDispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
				return request.getMethod().equals("CONNECT") ? peek() : super.dispatch(request);
			}

			@Override
			public MockResponse peek() {
				return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
			}
		});
		return server;
	}

	/** The next request that is not a tunnel's CONNECT, waiting at most 10 s. */
	static RecordedRequest takeRequest(MockWebServer server) throws InterruptedException {
		RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
		assertNotNull("no request", request);
		return request.getMethod().equals("CONNECT") ? takeRequest(server) : request;
	}

	/** Starts stubs/VendorServers.java with the sample data once, and points the proxy at it. */
	static synchronized void proxyToStandIn() throws Exception {
		if (standIn == null) {
			standInPort = freePort();
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			standIn = new ProcessBuilder(java, "stubs/VendorServers.java", String.valueOf(standInPort),
					"stubs/vendor-data.properties").redirectErrorStream(true)
					.redirectOutput(new File("target/vendor-servers.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread(standIn::destroy));
			for (int i = 0; !accepts(standInPort); i++) {
				if (i > 300) {
					fail("the stand-in did not start");
				}
				Thread.sleep(100);
			}
		}
		proxyTo(standInPort);
	}

	static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static boolean accepts(int port) {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Runs the main looper until done holds, for at most 10 s. */
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Runs the main looper for a while: for what must not happen. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
