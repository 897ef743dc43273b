/*
 * Handles WeatherService's message codes on the handler's thread, keeping its state in the
 * service's fields. Codes 256 and 512 start a location request. Codes 2, 3 and 5 come from failed
 * or timed-out location and arm a repeating retry timer when a refresh is pending. Code 4 carries
 * a located city: it stops the retry timer, copies the city, and either fetches weather or, on the
 * first fix with fresh cached data for that city, only schedules the hourly update. Codes 10 to 12
 * report errors, and 13 merges a fetched result into the cache and publishes it.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

import android.os.Handler;
import android.os.Message;

import com.go.weather.data.CityBean;

import java.util.Timer;

 class WeatherHandler extends Handler { 

		final WeatherService service;

		WeatherHandler(WeatherService service) {
			this.service = service;
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 256 sets refreshPending so the next location failure arms the retry timer; 512,
			// posted by WeatherRefreshTask, leaves it unset, so a failed retry arms nothing new.
			if(msg.what == 256) {
				if(WeatherService.loader != null) {
					service.refreshPending = true;
					WeatherService.loader.requestWeather(10);
				}
				return;
			} else if(msg.what == 512) {
				if(WeatherService.loader != null) {
					WeatherService.loader.requestWeather(10);
				}
				return;
			}
			switch (msg.what) {
			case 2:
			case 3:
			case 5:
				// Clearing the flag here means only the first failure after a request schedules
				// the timer.
				if(service.refreshPending) {
					service.refreshPending = false;
					if(service.refreshTimer != null && service.refreshTask != null) {
						// Timer.schedule throws IllegalStateException for a task already scheduled
						// or cancelled; the catch ignores it and the existing schedule stands.
						try {
							service.refreshTimer.schedule(service.refreshTask, service.shortIntervalMs, service.shortIntervalMs);
						} catch (Exception e) {
						}
					} else {
						// Case 4 nulls both fields after cancelling them, and a cancelled Timer
						// accepts no tasks, so new ones are built.
						service.refreshTimer = new Timer();
						service.refreshTask = new WeatherRefreshTask(this);
						service.refreshTimer.schedule(service.refreshTask, service.shortIntervalMs, service.shortIntervalMs);
					}
				}
				break;
			case 4:
				// A message without a city locates nothing and leaves the retry timer running.
				if (msg.obj == null) {
					break;
				}
				// A located city ends the retry cycle.
				if(service.refreshTimer != null ) {
					service.refreshTimer.cancel();
				}
				if(service.refreshTask != null ) {
					service.refreshTask.cancel();
				}
				service.refreshTask = null;
				service.refreshTimer = null;
				CityBean data = (CityBean) msg.obj;
				// The copy kept in WeatherDataHolder is a new CityBean built from the message's
				// fields.
				WeatherDataHolder.city = new CityBean(data.getCityId(), data.getCityName(),
						data.getCountry(), data.getRegion(), data.getDisplayName(), data.getCode());
				CityBean city = (CityBean) msg.obj;
				// After the first fix, every located city triggers a fetch; the city id and name
				// are stored first so case 13 keeps them.
				if(service.initialUpdateDone) {
					if(service.cachedWeatherData == null) {
						service.cachedWeatherData = new WeatherDataBean();
					}
					service.cachedWeatherData.setCityId(city.getCityId());
					service.cachedWeatherData.setCityName(city.getCityName());
					WeatherService.loader.fetchInBackground(city);
				} else {
					service.initialUpdateDone = true;
					// Example: longIntervalMs is 3600000 and the cache was built 2400000 ms ago
					// for the same city id, so time is 1200000. The update task first runs in 20
					// minutes and then hourly, and no fetch is made.
					if (service.cachedWeatherData != null && System.currentTimeMillis() - service.cachedWeatherData.getBuildTime() <= service.longIntervalMs
							&& city.getCityId().equals(service.cachedWeatherData.getCityId())) {
						long time = service.longIntervalMs
								- (System.currentTimeMillis() - service.cachedWeatherData.getBuildTime());
						if (service.updateTimer != null && service.updateTask != null) {
							// updateTask is scheduled at most once, since initialUpdateDone is already
							// true.
							service.updateTimer.schedule(service.updateTask, time, service.longIntervalMs);
						}
						break;
					} else {
						if (service.cachedWeatherData == null) {
							service.cachedWeatherData = new WeatherDataBean();
						}
						service.cachedWeatherData.setCityId(city.getCityId());
						service.cachedWeatherData.setCityName(city.getCityName());
						WeatherService.loader.fetchInBackground(city);
						if (service.updateTimer != null && service.updateTask != null) {
							// A fetch is already under way, so the first update comes a full
							// interval later.
							service.updateTimer.schedule(service.updateTask, service.longIntervalMs, service.longIntervalMs);
						}
					} 
				}
				break;
			case 10:
				// publishWeather returns at once when success is false, so codes 10 to 12 publish
				// nothing.
				service.publishWeather(false, "onNetworkUnavailable", null, 0, 0, 0, 0);
				break;
			case 11:
				service.publishWeather(false, "onErrorGeneral", null, 0, 0, 0, 0);
				break;
			case 12:
				service.publishWeather(false, "onNoNewData", null, 0, 0, 0, 0);
				break;
			case 13:
				WeatherDataBean bean = (WeatherDataBean) msg.obj;
				// When a cache exists, its city id and name are kept and only the weather values
				// and build time are overwritten.
				if (service.cachedWeatherData == null) {
					service.cachedWeatherData = new WeatherDataBean();
					service.cachedWeatherData.setCityId(bean.getCityId());
					service.cachedWeatherData.setCityName(bean.getCityName());
				}
				service.cachedWeatherData.setWeatherType(bean.getWeatherType());
				service.cachedWeatherData.setCurrentTemp(bean.getCurrentTemp());
				service.cachedWeatherData.setHighTemp(bean.getHighTemp());
				service.cachedWeatherData.setLowTemp(bean.getLowTemp());
				service.cachedWeatherData.setBuildTime(bean.getBuildTime());
				service.publishWeather(true, "onSuccess", service.cachedWeatherData.getCityName(), service.cachedWeatherData.getWeatherType(),
						service.cachedWeatherData.getCurrentTemp(), service.cachedWeatherData.getHighTemp(), service.cachedWeatherData.getLowTemp());
				break;
			}
		}

	}
