package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

 /**
  * The service's first retry task: the same 512 retry as WeatherRefreshTask, made in onCreate once
  * the handler exists.
  */
 class ServiceRefreshTask extends WeatherRefreshTask {

		ServiceRefreshTask(WeatherService service) {
			super((WeatherHandler) WeatherService.handler);
		}

	}
