// A small stand-in for the weather SDK, written from its callers.
package com.go.weather.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.go.weather.data.WeatherRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches one city's weather on its own thread: GET base URL + city id + ".json", a body like
 * {"now": 59, "high": 64, "low": 50, "type": 2} (℉, type 1 to 8).
 */
public class WeatherRequester {

	private static final int RESULT_SUCCESS = 0;
	private static final int RESULT_NO_NEW_DATA = 1;
	private static final int RESULT_ERROR = 2;

	private final Context context;
	private final WeatherRequest request;
	private final WeatherRequestListener listener;
	private String url;

	public WeatherRequester(Context context, WeatherRequest request,
			WeatherRequestListener listener) {
		this.context = context;
		this.request = request;
		this.listener = listener;
	}

	public void setRequestParam(String url) {
		this.url = url;
	}

	/**
	 * The stand-in keeps no cache, so the setting is not kept.
	 */
	public void setCacheEnabled(boolean cacheEnabled) {
	}

	public void start() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				fetch();
			}
		}).start();
	}

	private void fetch() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			listener.onNetworkUnavailable(null);
			return;
		}
		int result = RESULT_ERROR;
		HttpURLConnection connection = null;
		try {
			String address = url
					+ URLEncoder.encode(request.getCityId(), "UTF-8").replace("+", "%20")
					+ ".json";
			connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			int code = connection.getResponseCode();
			if (code == HttpURLConnection.HTTP_NOT_FOUND) {
				result = RESULT_NO_NEW_DATA;
			} else if (code == HttpURLConnection.HTTP_OK) {
				StringBuilder body = new StringBuilder();
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						connection.getInputStream(), "UTF-8"));
				try {
					String line;
					while ((line = reader.readLine()) != null) {
						body.append(line).append('\n');
					}
				} finally {
					reader.close();
				}
				JSONObject json = new JSONObject(body.toString());
				WeatherRequest.Weather weather = new WeatherRequest.Weather();
				weather.currentTemp = (float) json.getDouble("now");
				weather.highTemp = (float) json.getDouble("high");
				weather.lowTemp = (float) json.getDouble("low");
				weather.weatherType = json.getInt("type");
				request.weather = weather;
				result = RESULT_SUCCESS;
			}
		} catch (IOException | JSONException e) {
			// result stays RESULT_ERROR.
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		switch (result) {
		case RESULT_SUCCESS:
			listener.onSuccess(request, null);
			break;
		case RESULT_NO_NEW_DATA:
			listener.onNoNewData(null);
			break;
		default:
			listener.onErrorGeneral(null);
			break;
		}
	}
}
