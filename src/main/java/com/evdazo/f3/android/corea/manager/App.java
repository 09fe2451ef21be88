/*
 * Application object that keeps a static reference to itself, set in onCreate, and fills Constants
 * from stored settings at start-up. It also holds the notification flag.
 */
package com.evdazo.f3.android.corea.manager;

import android.app.Application;

public class App extends Application {
	private static App instance;
	/** 0 while no new-message notification is shown, 1 once one is. */
	private int notify_State = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		// The reference is set before Constants.InitValue runs, so code reached from there can
		// already use getInstance; before onCreate, getInstance returns null.
		instance = this;
		Constants.InitValue(this);
	}

	public static App getInstance() {
		return instance;
	}

	public int getNotify_State() {
		return notify_State;
	}

	public void setNotify_State(int notify_State) {
		this.notify_State = notify_State;
	}
}
