package com.evdazo.f3.android.corea.manager;

/**
 * The servers the app is built for: base URLs without a trailing slash.
 */
public class ClientConfig {
	/** Module interface server (PushB and the other modules). */
	public static final String ModuleServer = "http://module.vendor.example";
	/** Central interface server. */
	public static final String Global_ServerDomain = "http://central.vendor.example";
}
