/*
 * Process-wide singleton publisher that holds the last published WeatherInfo. It stores the list's
 * first element before notifying listeners, so getWeatherInfo matches what they receive.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

import com.sytadex.utils.components.DataPublisher;

import java.util.List;
import java.util.Locale;

public class WeatherManager extends DataPublisher {

	private static WeatherManager instance;
	/**
	 * WeatherView sets this and compares it with the default locale to decide on restarting the
	 * service.
	 */
	public Locale locale;
	private WeatherInfo weatherInfo = new WeatherInfo();

	public synchronized static WeatherManager getInstance() {
		if (instance == null) {
			instance = new WeatherManager();
		}
		return instance;
	}

	private WeatherManager() {
		
	}

	public WeatherInfo getWeatherInfo() {
		return weatherInfo;
	}

	@Override
	public void publish(List list) {
		if (!list.isEmpty()) {
			this.weatherInfo = (WeatherInfo) list.get(0);
		}
		super.publish(list);
	}

}
