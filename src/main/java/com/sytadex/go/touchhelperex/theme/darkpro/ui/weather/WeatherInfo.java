/*
 * Public-field record that WeatherService.publishWeather fills and publishes through
 * WeatherManager, and that WeatherView reads to draw.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

public class WeatherInfo { 
	    
	public float currentTemp;
	public float highTemp;
	public float lowTemp;
	
	/**
	 * publishWeather sets this to the publish time.
	 */
	public long buildTime;
	public String cityId;
	public String cityName;
	/**
	 * Weather type; 1 means no weather is available.
	 */
	public int weatherType = 1;
	
	@Override
	public String toString() {
		return new StringBuffer().append("mCityId:").append(cityId).append(" mCityName:")
				.append(cityName).append(" mWeatherType:").append(weatherType).append(" mWeatherCurrT:")
				.append(currentTemp).append(" mWeatherHighT:").append(highTemp).append(" mWeatherLowT:")
				.append(lowTemp).append(" mBuildTime:").append(buildTime).toString();
	}
	
}
