/*
 * Stand-in for afinal's FinalHttp (net.tsz.afinal, served by no registry): posts a form off the
 * main thread and reports the reply on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class FinalHttp {

	/**
	 * Sends params as a UTF-8 form POST; a 2xx reply goes to onSuccess with its body, anything
	 * else (unreachable host, bad URL, error status) to onFailure.
	 */
	public void post(final String url, final AjaxParams params, final AjaxCallBack<String> callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				String body = null;
				Throwable error = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					try (OutputStream out = connection.getOutputStream()) {
						out.write(params.toString().getBytes(StandardCharsets.UTF_8));
					}
					status = connection.getResponseCode();
					InputStream in = status / 100 == 2 ? connection.getInputStream()
							: connection.getErrorStream();
					body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
					if (status / 100 != 2) {
						error = new IOException("HTTP " + status);
					}
				} catch (Exception e) {
					error = e;
				}
				final int statusCode = status;
				final String reply = body;
				final Throwable failure = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) {
							callBack.onSuccess(reply);
						} else {
							callBack.onFailure(failure, statusCode, reply);
						}
					}
				});
			}
		}).start();
	}
}
