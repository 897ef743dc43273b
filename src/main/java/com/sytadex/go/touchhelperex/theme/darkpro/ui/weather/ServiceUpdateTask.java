package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

import java.util.TimerTask;

 /**
  * Fires from the hourly update timer. It posts 256, which re-arms refreshPending before the
  * request.
  */
 class ServiceUpdateTask extends TimerTask {

		final WeatherService service;

		ServiceUpdateTask(WeatherService service) {
			this.service = service;
		}

		@Override
		public void run() {
			if(WeatherService.handler != null) {
				WeatherService.handler.sendEmptyMessage(256);
			}
		}

	}
