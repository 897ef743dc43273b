/*
 * Android service that owns the weather pipeline. onCreate builds the handler, two timers with
 * their tasks, and the loader, exposing the handler and loader through static fields read by the
 * other classes. Each start command asks for a location with refresh pending. publishWeather turns
 * successful results into a WeatherInfo published through WeatherManager, and onDestroy cancels
 * the timers and tasks and releases the loader.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.go.weather.config.WeatherConfig;
import com.go.weather.data.CityBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WeatherService extends Service {

	public static WeatherLoader loader;
	public static Handler handler; 
	public static CityBean cityData = null;
	
	Timer updateTimer;
	/**
	 * Timer to refresh the weather every 10 minutes
	 */
	Timer refreshTimer;
	TimerTask updateTask;
	boolean refreshPending;
	TimerTask refreshTask;
	int retryCount = 0;
	
	/**
	 * Set on the first located city; it selects between the cache-freshness check and an immediate
	 * fetch.
	 */
	boolean initialUpdateDone;
	/**
	 * Keeps the last city and weather so a later fix for the same city within longIntervalMs skips
	 * the fetch.
	 */
	WeatherDataBean cachedWeatherData;
	/**
	 *  10 minutes 
	 */
	final int shortIntervalMs = 600000;
	/**
	 *  60 minutes 
	 */
	final int longIntervalMs = 3600000;
	
	@Override
	public void onCreate() {
		initialUpdateDone = false;
		// The handler is made before the loader, which keeps a reference to it for every message.
		handler = new WeatherHandler(this);
		updateTimer = new Timer();
		updateTask = new ServiceUpdateTask(this);
		refreshTimer = new Timer();
		refreshTask = new ServiceRefreshTask(this);
		loader = new WeatherLoader(this, handler);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if(updateTimer != null) {
			updateTimer.cancel();
			updateTimer = null;
		}
		if(updateTask != null) {
			updateTask.cancel();
			updateTask = null;
		}
		if(refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if(refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		if(loader != null) {
			loader.release();
		}
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(loader != null) {
			// The flag is set before the request so that a location failure arms the retry timer.
			refreshPending = true;
			loader.requestWeather(10); 
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	final void publishWeather(boolean success, String errorMsg, String cityName,
			int weatherType, float temperature, float highTemp, float lowTemp) {
		// Failures publish nothing, so listeners keep the last published info.
		if(!success) {
			return;
		}
		// When the unit setting is 1, all three temperatures pass through TemperatureConverter
		// with mode 1 before publishing.
		if(1 == WeatherConfig.getTemperatureUnit(getApplicationContext())){
			temperature = TemperatureConverter.convert(temperature, 1);
			highTemp = TemperatureConverter.convert(highTemp, 1);
			lowTemp = TemperatureConverter.convert( lowTemp, 1);
		}
		List<WeatherInfo> list = new ArrayList<WeatherInfo>();
		WeatherInfo info = new WeatherInfo();
		info.buildTime = System.currentTimeMillis();
		info.cityName = cityName;
		info.weatherType = weatherType;
		info.currentTemp = temperature;
		info.highTemp = highTemp;
		info.lowTemp = lowTemp;
		list.add(info);
		WeatherManager.getInstance().publish(list);
	}


}
