/*
 * Runs one weather request for a city and maps each WeatherRequester callback to a handler
 * message. Network unavailable sends 10, a general error 11, no new data 12, and success sends 13
 * carrying a WeatherDataBean. When the loader has no handler, every outcome is dropped.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

import android.os.Message;

import com.go.weather.config.WeatherConfig;
import com.go.weather.data.WeatherRequest;
import com.go.weather.net.WeatherRequestListener;
import com.go.weather.net.WeatherRequester;

import java.util.List;

class WeatherResultListener implements WeatherRequestListener {

	final WeatherLoader loader;
	private WeatherRequest request;
	private final boolean cacheEnabled;

	public WeatherResultListener(WeatherLoader loader, WeatherRequest request) {
		this.loader = loader;
		// Always false, so each request is started with the requester's cache disabled.
		cacheEnabled = false;
		this.request = request;
	}

	public void execute() {
		WeatherRequester weatherRequester = new WeatherRequester(loader.context,
				request, this);
		// Request parameters come from WeatherConfig for the loader's context.
		weatherRequester.setRequestParam(WeatherConfig.getRequestParam(loader.context));
		weatherRequester.setCacheEnabled(cacheEnabled);
		weatherRequester.start();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onNetworkUnavailable(List newDataList) {
		if (loader.handler != null) {
			loader.handler.sendEmptyMessage(10);
		}

	}

	@Override
	public void onSuccess(WeatherRequest result, List newDataList) {
		// Reads the temperatures and weather type from the weather object on the returned request;
		// the city id and name come from the request itself.
		float currentTemp = result.weather.getCurrentTemp();
		float highTemp = result.weather.getHighTemp();
		float lowTemp = result.weather.getLowTemp();

		WeatherDataBean weatherData = new WeatherDataBean();
		weatherData.setCityId(result.getCityId());
		weatherData.setCityName(result.getCityName());
		weatherData.setWeatherType(result.weather.getWeatherType());
		weatherData.setCurrentTemp(currentTemp);
		weatherData.setHighTemp(highTemp);
		weatherData.setLowTemp(lowTemp);
		// Stamped when the result is received; WeatherHandler later measures the cache's age from
		// this value.
		weatherData.setBuildTime(System.currentTimeMillis());
		Message message = Message.obtain();
		message.obj = weatherData;
		message.what = 13;
		if (loader.handler != null) {
			loader.handler.sendMessage(message);
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onErrorGeneral(List newDataList) {
		if (loader.handler != null) {
			loader.handler.sendEmptyMessage(11);
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onNoNewData(List newDataList) {
		if (loader.handler != null) {
			loader.handler.sendEmptyMessage(12);
		}
	}

}
