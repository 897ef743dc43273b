/*
 * On each run, posts message 512 to the service handler to request a new location without setting
 * refreshPending.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

import java.util.TimerTask;

 class WeatherRefreshTask extends TimerTask {

		final WeatherHandler owner;

		WeatherRefreshTask(WeatherHandler owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			if(WeatherService.handler != null) {
				WeatherService.handler.sendEmptyMessage(512);
			}
		}
		
	}
