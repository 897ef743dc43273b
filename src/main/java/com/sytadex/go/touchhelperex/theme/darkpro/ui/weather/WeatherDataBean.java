/*
 * Mutable record of one city's weather and the time it was built. WeatherResultListener fills one
 * in from a finished request and sends it in message 13. WeatherHandler then merges it into the
 * service's cached copy, which it also uses to decide on its first city fix whether a new fetch is
 * needed.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

public class WeatherDataBean {

	/**
	 * Milliseconds from System.currentTimeMillis, set when a result arrives; WeatherHandler treats
	 * the cache as fresh while the age stays within longIntervalMs.
	 */
	private long buildTime;
	private String cityId;
	private String cityName;

	private int weatherType;
	private float currentTemp;
	private float highTemp;
	private float lowTemp;

	public long getBuildTime() {
		return buildTime;
	}

	public void setBuildTime(long buildTime) {
		this.buildTime = buildTime;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getWeatherType() {
		return weatherType;
	}

	public void setWeatherType(int weatherType) {
		this.weatherType = weatherType;
	}

	public float getCurrentTemp() {
		return currentTemp;
	}

	public void setCurrentTemp(float currentTemp) {
		this.currentTemp = currentTemp;
	}

	public float getHighTemp() {
		return highTemp;
	}

	public void setHighTemp(float highTemp) {
		this.highTemp = highTemp;
	}

	public float getLowTemp() {
		return lowTemp;
	}

	public void setLowTemp(float lowTemp) {
		this.lowTemp = lowTemp;
	}

	@Override
	public String toString() {
		return "WeatherDataBean [mCityId=" + cityId + ", mCityName="
				+ cityName + ", mWeatherType=" + weatherType
				+ ", mWeatherCurrT=" + currentTemp + ", mWeatherHighT="
				+ highTemp + ", mWeatherLowT=" + lowTemp + ", mBuildTime=" + buildTime + "]";
	}
}
