/*
 * Sends HTTP posts through one shared OkHttp client. postAsync builds a JSON or byte body, records
 * the call and its tag in pending, and enqueues it. On the network thread the reply is read, a
 * non-2xx status is rejected, and the body is parsed by Gson into the type taken from the
 * callback's type argument. deliver then posts the result or the error to the main thread, where
 * the call leaves pending and a cancelled call is skipped. postForm only builds a form call for
 * its caller to run.
 */
package com.evdazo.f3.android.corea.manager;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's one HTTP client. Replies of postAsync are parsed into the callback's own type and
 * handed over on the main thread; the calls of a cancelled tag call back no more.
 */
public class HttpManager {
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static final MediaType BYTES = MediaType.parse("application/octet-stream");
	private static final OkHttpClient client = new OkHttpClient();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static final Gson gson = new Gson();
	/** The calls whose callback has not run yet, with their tags. */
	private static final Map<Call, Object> pending = Collections.synchronizedMap(new HashMap<Call, Object>());

	public static abstract class ResultCallback<T> {
		/**
		 * The type argument is read from the direct subclass's generic superclass, so a callback
		 * must be an anonymous or named subclass with a concrete argument, such as new
		 * ResultCallback<Response4Java<Map<String, String>>>() {}; a raw subclass yields a Class
		 * here and the cast fails.
		 */
		final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

		public abstract void onError(Request request, Exception e);

		public abstract void onResponse(T response);
	}

	public static void postAsync(String url, String json, ResultCallback callback, Object tag) {
		postAsync(url, RequestBody.create(JSON, json), callback, tag);
	}

	public static void postAsync(String url, byte[] body, ResultCallback callback, Object tag) {
		postAsync(url, RequestBody.create(BYTES, body), callback, tag);
	}

	/** A form post, to be executed or enqueued by the caller. */
	public static Call postForm(String url, ContentValues values) {
		FormEncodingBuilder form = new FormEncodingBuilder();
		// Each value is sent as String.valueOf of it, so a number becomes its text and a null
		// value becomes the text null.
		for (Map.Entry<String, Object> value : values.valueSet()) {
			form.add(value.getKey(), String.valueOf(value.getValue()));
		}
		return client.newCall(new Request.Builder().url(url).post(form.build()).build());
	}

	/** Cancels the tag's calls, those whose reply is already in but not yet handed over too. */
	public static void cancelTag(Object tag) {
		// The lock is required while iterating a synchronized map; the match uses tag.equals, so a
		// null tag throws.
		synchronized (pending) {
			for (Map.Entry<Call, Object> call : pending.entrySet()) {
				if (tag.equals(call.getValue())) {
					call.getKey().cancel();
				}
			}
		}
	}

	private static void postAsync(String url, RequestBody body, final ResultCallback callback, Object tag) {
		final Call call = client.newCall(new Request.Builder().url(url).post(body).tag(tag).build());
		// The call is put before enqueue, so a reply cannot reach deliver's remove before its
		// entry exists and leave it behind.
		pending.put(call, tag);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				deliver(call, callback, request, null, e);
			}

			@Override
			public void onResponse(Response response) {
				try {
					// The body is read before the status check, so it is consumed whatever the
					// status; a 500 with valid JSON still goes to onError.
					String body = response.body().string();
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code());
					}
					Object result = gson.fromJson(body, callback.type);
					// Gson returns null for an empty body, which is turned into an error here.
					if (result == null) {
						throw new IOException("empty reply");
					}
					deliver(call, callback, response.request(), result, null);
				} catch (Exception e) {
					deliver(call, callback, response.request(), null, e);
				}
			}
		});
	}

	private static void deliver(final Call call, final ResultCallback callback, final Request request,
			final Object result, final Exception error) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				pending.remove(call);
				// The check runs on the main thread, so a cancelTag made after the reply arrived
				// but before this runnable still stops the callback.
				if (call.isCanceled()) {
					return;
				}
				if (error != null) {
					callback.onError(request, error);
				} else {
					callback.onResponse(result);
				}
			}
		});
	}
}
