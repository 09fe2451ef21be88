package com.evdazo.f3.android.corea.ui;

import android.app.Activity;
import android.view.View;

/**
 * Base of the app's screens. A screen that handles clicks overrides onClick and calls super first.
 */
public class UI extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// no click is common to every screen
	}
}
