/*
 * Sends a GET request for a Type on a new thread named after the type and id. The result is handed
 * back through the callback on the main looper.
 */
package com.sysazo.zhs.network;

import android.os.Handler;
import android.os.Looper;

import com.sysazo.zhs.tools.Configs;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

public class HttpFactory {
	/** onStart and onFinish run on the main thread; a failed or non-200 request is no success. */
	public static void request(int id, final Type type, final Map<String, String> params,
			final HttpCallback callback) {
		// A name such as SEARCH-3 is passed to both callbacks, so a caller can match each finish
		// to its start.
		final String threadName = type + "-" + id;
		final Handler handler = new Handler(Looper.getMainLooper());
		callback.onStart(threadName);
		new Thread(threadName) {
			@Override
			public void run() {
				String respond = null;
				boolean success = false;
				try {
					// Parameters become the query string in the map's iteration order, with each
					// value URL-encoded as UTF-8. An empty map adds no question mark.
					StringBuilder query = new StringBuilder();
					for (Map.Entry<String, String> param : params.entrySet()) {
						query.append(query.length() == 0 ? "?" : "&").append(param.getKey()).append('=')
								.append(URLEncoder.encode(param.getValue(), "UTF-8"));
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(
							Configs.SERVER + type.name().toLowerCase() + query).openConnection();
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						// The \A delimiter makes next() return the whole stream as one token. An
						// empty body makes next() throw, which leaves success false and the body
						// null.
						respond = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
						success = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// These are copied into final locals because the posted Runnable can only capture
				// final values.
				final boolean ok = success;
				final String body = respond;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onFinish(ok, body, threadName);
					}
				});
			}
		}.start();
	}
}
