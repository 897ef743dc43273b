// A small stand-in for the weather SDK, written from its callers.
package com.go.weather.location;

import android.location.Location;

import com.go.weather.data.CityBean;

public interface LocationRequestListener {

	void onStatusChanged(int errCode);

	void onCityLocated(CityBean city, Location location);

	void onLocationChanged(Location location);

	void onLocateFailed(int type);

	void onLocateError(int step);

	void onLocateTimeout();
}
