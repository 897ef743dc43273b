// A small stand-in for the weather SDK, written from its callers.
package com.go.weather.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.go.weather.data.CityBean;

import java.io.IOException;
import java.util.List;

/**
 * Takes the last known location of one provider per stage (1 GPS, 2 network, 3 passive) and
 * resolves a location to a city through Geocoder.
 */
public class LocationRequester {

	private final Context context;
	private final Geocoder geocoder;
	private LocationRequestListener listener;
	private int stage;

	/**
	 * The stand-in locates without the server, so requestParam is not kept.
	 */
	public LocationRequester(Context context, String requestParam) {
		this.context = context;
		this.geocoder = new Geocoder(context);
	}

	public void requestLocation(int previousStage, int currentStage, int lbsStartStage,
			LocationRequestListener listener) {
		// lbsStartStage is not used by the stand-in.
		this.listener = listener;
		this.stage = currentStage;
		if (listener == null) {
			return;
		}
		String provider = null;
		switch (currentStage) {
		case 1:
			provider = LocationManager.GPS_PROVIDER;
			break;
		case 2:
			provider = LocationManager.NETWORK_PROVIDER;
			break;
		case 3:
			provider = LocationManager.PASSIVE_PROVIDER;
			break;
		default:
			break;
		}
		Location location = null;
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (manager != null && provider != null) {
			try {
				location = manager.getLastKnownLocation(provider);
			} catch (SecurityException | IllegalArgumentException e) {
				// No permission or no such provider: no location.
			}
		}
		if (location != null) {
			listener.onLocationChanged(location);
		} else {
			listener.onLocateFailed(currentStage);
		}
	}

	public void locateCity(Location location) {
		LocationRequestListener l = listener;
		if (l == null) {
			return;
		}
		Address address = null;
		try {
			List<Address> addresses = geocoder.getFromLocation(
					location.getLatitude(), location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				address = addresses.get(0);
			}
		} catch (IOException e) {
			address = null;
		}
		if (address == null || address.getLocality() == null
				|| address.getLocality().equals("")) {
			l.onLocateFailed(stage);
			return;
		}
		String locality = address.getLocality();
		String countryName = address.getCountryName();
		String countryCode = address.getCountryCode();
		CityBean city = new CityBean(countryCode + "-" + locality, locality, countryName,
				address.getAdminArea(), locality + ", " + countryName, countryCode);
		l.onCityLocated(city, location);
	}

	public void release() {
		listener = null;
	}
}
