// A small stand-in for the weather SDK, written from its callers.
package com.go.weather.data;

/**
 * One weather request for a city. The requester fills weather on success.
 */
public class WeatherRequest {

	private final String cityName;
	private final String cityId;
	private final long time;

	public Weather weather;

	public WeatherRequest(String cityName, String cityId, long time) {
		this.cityName = cityName;
		this.cityId = cityId;
		this.time = time;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityId() {
		return cityId;
	}

	/**
	 * Temperatures in ℉; weatherType 1 to 8 as WeatherView maps it.
	 */
	public static class Weather {

		public float currentTemp;
		public float highTemp;
		public float lowTemp;
		public int weatherType;

		public float getCurrentTemp() {
			return currentTemp;
		}

		public float getHighTemp() {
			return highTemp;
		}

		public float getLowTemp() {
			return lowTemp;
		}

		public int getWeatherType() {
			return weatherType;
		}
	}
}
