package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

import com.go.weather.data.CityBean;
import com.go.weather.data.WeatherRequest;

class WeatherFetchTask implements Runnable {

	final WeatherLoader loader;
	private final CityBean weatherData;

	WeatherFetchTask(WeatherLoader loader, CityBean request) {
		this.loader = loader;
		this.weatherData = request;
	}

	/**
	 * Runs on the thread made by fetchInBackground, building the request from the located city's
	 * name and id.
	 */
	@Override
	public void run() {
		WeatherResultListener resultListener = new WeatherResultListener(loader,
				new WeatherRequest(weatherData.getCityName(),
						weatherData.getCityId(), 0L));
		resultListener.execute();
	}

}
