/*
 * Runs a location lookup in up to three stages through LocationRequester and starts weather
 * fetches on worker threads. Each stage gets its own WeatherLocationListener, which reports
 * results to the handler or calls handleResult to move on. A failure at stage 3 ends the chain
 * with message 5.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

import android.content.Context;
import android.os.Handler;

import com.go.weather.config.WeatherConfig;
import com.go.weather.data.CityBean;
import com.go.weather.location.LocationRequester;

public class WeatherLoader {

	Handler handler;
	Context context;
	LocationRequester locationRequester;

	public WeatherLoader(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		locationRequester = new LocationRequester(context,
				WeatherConfig.getRequestParam(context));
	}

	/**
	 * Starts at stage 1 with 0 as the previous stage.
	 */
	public void requestWeather(int lbsStartStage) {
		requestLocation(0, 1, lbsStartStage);
	}

	private void requestLocation(int previousStage, int currentStage, int lbsStartStage) {
		locationRequester.requestLocation(previousStage, currentStage,
				lbsStartStage,
				new WeatherLocationListener(this, previousStage, currentStage));
	}

	final void handleResult(int previousStage, int currentStage,
			int errorType) {
		switch (currentStage) {
		case 1:
			// Errors 6 and 7 at stage 1 keep the earlier previousStage. Example: requestWeather
			// gives (0,1,10); error 6 leads to (0,2,15), and any other error leads to (1,2,15).
			if (errorType == 6 || errorType == 7) {
				requestLocation(previousStage, 2, 15);
			} else {
				requestLocation(currentStage, 2, 15);
			}
			break;
		case 2:
			// At stage 2, errors 1 and 2 likewise keep previousStage when moving to stage 3 with
			// 50.
			if (errorType == 2 || errorType == 1) {
				requestLocation(previousStage, 3, 50);
			} else {
				requestLocation(currentStage, 3, 50);
			}
			break;
		case 3:
			if (handler != null) {
				handler.sendEmptyMessage(5);
			}
			break;
		default:
			break;
		}
	}

	public void fetchInBackground(CityBean city) {
		// Each call starts a new thread.
		new Thread(new WeatherFetchTask(this, city)).start();
	}

	public void release() {
		if (locationRequester != null) {
			locationRequester.release();
		}
	}
}
