// A small stand-in for the weather SDK, written from its callers.
package com.go.weather.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The weather settings, read from the app's SharedPreferences file "weather".
 */
public class WeatherConfig {

	public static final String PREFS = "weather";
	public static final String KEY_URL = "url";
	public static final String KEY_UNIT = "unit";

	/**
	 * The weather server's base URL.
	 */
	public static String getRequestParam(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		return prefs.getString(KEY_URL, "http://localhost:8000/");
	}

	/**
	 * 1 means ℃, anything else ℉.
	 */
	public static int getTemperatureUnit(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		return prefs.getInt(KEY_UNIT, 1);
	}
}
