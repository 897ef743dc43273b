package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

import com.go.weather.data.CityBean;

/**
 * Set by WeatherHandler to a new CityBean built from each located city, not the message object
 * itself.
 */
public class WeatherDataHolder {

	/**
	 * Copy of the last located city.
	 */
	public static CityBean city;
	
}
