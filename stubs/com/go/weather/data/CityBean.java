// A small stand-in for the weather SDK, written from its callers.
package com.go.weather.data;

/**
 * A located city.
 */
public class CityBean {

	private final String cityId;
	private final String cityName;
	private final String country;
	private final String region;
	private final String displayName;
	private final String code;

	public CityBean(String cityId, String cityName, String country, String region,
			String displayName, String code) {
		this.cityId = cityId;
		this.cityName = cityName;
		this.country = country;
		this.region = region;
		this.displayName = displayName;
		this.code = code;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCountry() {
		return country;
	}

	public String getRegion() {
		return region;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getCode() {
		return code;
	}
}
