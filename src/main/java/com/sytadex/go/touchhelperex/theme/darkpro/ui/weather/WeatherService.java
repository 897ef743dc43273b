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

/**
 * Started service that drives the location lookup and weather fetches. Results leave through
 * WeatherManager rather than a binder, which is why onBind returns null.
 */
public class WeatherService extends Service {

	/**
	 * Static so WeatherHandler and WeatherRefreshTask can reach them without a service reference.
	 * They are replaced on every onCreate.
	 */
	public static WeatherLoader loader;
	public static Handler handler; 
	public static CityBean cityData = null;
	
	Timer updateTimer1;
	/**
	 * Timer to refresh the weather every 10 minutes
	 */
	Timer refreshTimer1;
	TimerTask updateTask1;
	boolean refreshPending;
	TimerTask refreshTask1;
	int retryCount = 0;
	
	boolean mInitUpdate;
	WeatherDataBean mCachedWeatherData;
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
		mInitUpdate = false;
		handler = new WeatherHandler(this);
		updateTimer1 = new Timer();
		updateTask1 = new ServiceUpdateTask(this);
		refreshTimer1 = new Timer();
		refreshTask1 = new ServiceRefreshTask(this);
		loader = new WeatherLoader(this, handler);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if(updateTimer1 != null) {
			updateTimer1.cancel();
			updateTimer1 = null;
		}
		if(updateTask1 != null) {
			updateTask1.cancel();
			updateTask1 = null;
		}
		if(refreshTimer1 != null) {
			refreshTimer1.cancel();
			refreshTimer1 = null;
		}
		if(refreshTask1 != null) {
			refreshTask1.cancel();
			refreshTask1 = null;
		}
		if(loader != null) {
			loader.release();
		}
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(loader != null) {
			// If this request's location chain ends in failure (messages 2, 3 or 5), the handler
			// then arms the 10-minute refresh timer.
			refreshPending = true;
			loader.requestWeather(10); 
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	final void publishWeather(boolean success, String errorMsg, String despName,
			int icon, float temperature, float highTemp, float lowTemp) {
		// Failed fetches publish nothing, so views keep the last published weather.
		if(!success) {
			return;
		}
		// WeatherView reads the same unit setting to pick its suffix, so both sides must agree on
		// the value 1.
		if(1 == WeatherConfig.getTemperatureUnit(getApplicationContext())){
			temperature = TemperatureConverter.convert(temperature, 1);
			highTemp = TemperatureConverter.convert(highTemp, 1);
			lowTemp = TemperatureConverter.convert( lowTemp, 1);
		}
		// Listeners only read the first element.
		List<WeatherInfo> list = new ArrayList<WeatherInfo>();
		WeatherInfo info = new WeatherInfo();
		info.buildTime = System.currentTimeMillis();
		info.cityName = despName;
		info.weatherType = icon;
		info.currentTemp = temperature;
		info.highTemp = highTemp;
		info.lowTemp = lowTemp;
		list.add(info);
		WeatherManager.getInstance().publish(list);
	}


}
