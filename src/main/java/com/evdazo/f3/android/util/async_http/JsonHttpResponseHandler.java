package com.evdazo.f3.android.util.async_http;

import org.json.JSONObject;

/**
 * What ResponseJsonClient hands a reply to, on the main thread. The steps do nothing by
 * themselves: a caller overrides those it needs.
 */
public class JsonHttpResponseHandler {

	public void onStart() {
	}

	public void onSuccess(JSONObject response) {
	}

	public void onFinish() {
	}

	public void onCache(String content) {
	}
}
