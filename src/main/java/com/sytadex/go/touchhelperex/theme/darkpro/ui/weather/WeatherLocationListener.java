/*
 * Receives callbacks for one stage of a WeatherLoader location request and turns them into handler
 * messages or next-stage requests.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

import android.location.Location;
import android.os.Message;

import com.go.weather.data.CityBean;
import com.go.weather.location.LocationRequestListener;

class WeatherLocationListener implements LocationRequestListener {

	private final int previousStage;
	private final int currentStage;
	final WeatherLoader loader;

	WeatherLocationListener(WeatherLoader loader, int previousStage,
			int currentStage) {
		this.loader = loader;
		this.previousStage = previousStage;
		this.currentStage = currentStage;
	}

	@Override
	public void onStatusChanged(int errCode) {

	}

	@Override
	public void onCityLocated(CityBean city, Location location) {
		Message message = Message.obtain();
		message.obj = city;
		message.what = 4;
		if (loader.handler != null) {
			loader.handler.sendMessage(message);
		}

	}

	@Override
	public void onLocationChanged(Location location) {
		// A raw position is handed back to the requester to be resolved into a city, which then
		// arrives in onCityLocated.
		loader.locationRequester.locateCity(location);

	}

	@Override
	public void onLocateFailed(int type) {

		// Failure type 3 stops the chain with message 2; other types go to the next stage as error
		// 2.
		if (type == 3) {
			if (loader.handler != null) {
				loader.handler
						.sendEmptyMessage(2);
			}
		} else {
			loader.handleResult(previousStage, currentStage, 2);
		}
	}

	@Override
	public void onLocateError(int step) {
		// The error step is passed on as the error type.
		loader.handleResult(previousStage, currentStage, step);
	}

	@Override
	public void onLocateTimeout() {
		if (loader.handler != null) {
			loader.handler
					.sendEmptyMessage(3);
		}
	}
}
