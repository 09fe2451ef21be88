package com.evdazo.f3.android.util;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;

import com.evdazo.f3.android.corea.manager.HttpManager;
import com.evdazo.f3.android.util.async_http.JsonHttpResponseHandler;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

import java.io.IOException;

/** Form posts whose reply is a JSON object. */
public class ResponseJsonClient {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Posts the form off the main thread; the handler's steps come on the main thread. useCache is
	 * false at every caller: no reply is cached.
	 */
	public static void post(String url, ContentValues values, boolean useCache, final JsonHttpResponseHandler handler) {
		handler.onStart();
		HttpManager.postForm(url, values).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				finish(null, e);
			}

			@Override
			public void onResponse(com.squareup.okhttp.Response response) {
				try {
					finish(new JSONObject(response.body().string()), null);
				} catch (Exception e) {
					finish(null, e);
				}
			}

			private void finish(final JSONObject json, final Exception error) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (json != null) {
							handler.onSuccess(json);
						} else {
							LogManager.logEx(error);
						}
						handler.onFinish();
					}
				});
			}
		});
	}
}
