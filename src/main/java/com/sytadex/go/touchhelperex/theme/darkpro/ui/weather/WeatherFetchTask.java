/*
 * Runnable that WeatherLoader.fetchInBackground runs on a new thread. It builds a WeatherRequest
 * from the city's name and id with 0L, and hands it to a WeatherResultListener to execute.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

import com.go.weather.data.CityBean;
import com.go.weather.data.WeatherRequest;

class WeatherFetchTask implements Runnable {

	final WeatherLoader loader;
	private final CityBean city;

	WeatherFetchTask(WeatherLoader loader, CityBean city) {
		this.loader = loader;
		this.city = city;
	}

	@Override
	public void run() {
		WeatherResultListener resultListener = new WeatherResultListener(loader,
				new WeatherRequest(city.getCityName(),
						city.getCityId(), 0L));
		resultListener.execute();
	}

}
