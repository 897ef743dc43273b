/*
 * Runs WeatherService against a local HTTP server started by PanelHost, with a shadowed last known
 * GPS location and geocoder. It checks what WeatherView shows: city, temperature in the configured
 * unit, forecast and condition. It also checks that failures leave the last weather shown and that
 * a missing location schedules the retry. Each test first clears WeatherManager's singleton so no
 * weather carries over, and wraps the loader's handler to record each message's what code.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

import static com.sytadex.go.touchhelperex.theme.darkpro.PanelHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.go.weather.config.WeatherConfig;
import com.sun.net.httpserver.HttpServer;
import com.sytadex.go.touchhelperex.theme.darkpro.PanelHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The weather row: location, city, the server's data, and what a failure leaves shown.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {

	private Activity activity;
	private HttpServer server;
	private WeatherService service;
	/**
	 * Every message the loader hands the service's handler.
	 */
	private final List<Integer> messages = new ArrayList<Integer>();

	@Before
	public void setUp() throws Exception {
		// instance is static, so without this reset WeatherManager would still hold the previous
		// test's weather.
		Field instance = WeatherManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		activity = PanelHost.activity();
		server = PanelHost.startWeatherServer();
		// Every test starts with London's coordinates as the last known GPS location.
		setLocation(51.5074, -0.1278);
	}

	@After
	public void tearDown() {
		server.stop(0);
		if (service != null) {
			service.onDestroy();
		}
	}

	/**
	 * A latitude of 0 sets a null last known location, so (0, 0) means no location at all.
	 */
	private void setLocation(double latitude, double longitude) {
		Location location = null;
		if (latitude != 0) {
			location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(latitude);
			location.setLongitude(longitude);
		}
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/**
	 * Only locality and country code are set; for London and GB the located city gets the id
	 * "GB-London".
	 */
	private static Address city(String locality, String countryCode) {
		Address address = new Address(Locale.UK);
		address.setLocality(locality);
		address.setCountryCode(countryCode);
		return address;
	}

	/**
	 * commit writes synchronously, so the URL and unit are stored before the service reads them.
	 */
	private void settings(String url, int unit) {
		activity.getSharedPreferences(WeatherConfig.PREFS, Context.MODE_PRIVATE).edit()
				.putString(WeatherConfig.KEY_URL, url).putInt(WeatherConfig.KEY_UNIT, unit).commit();
	}

	/**
	 * The local server on loopback, on the port it was bound to, with a trailing slash as the base
	 * URL.
	 */
	private String serverUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/**
	 * A weather view on screen, and the service it asks for started with the given city.
	 */
	private WeatherView showWeather(Address city) throws Exception {
		WeatherView view = new WeatherView(activity);
		service = PanelHost.startRequestedService(city);
		// The wrapper records msg.what and then hands the message to the original handler, so the
		// service still sees every message. Messages already queued keep the old handler as their
		// target and are not recorded.
		Handler real = WeatherService.loader.handler;
		WeatherService.loader.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what);
				real.handleMessage(msg);
			}
		};
		return view;
	}

	private void awaitMessage(int what) throws Exception {
		// idleUntil returns false if the message never comes; clearing afterwards means the next
		// wait needs a fresh message.
		assertTrue("message " + what, PanelHost.idleUntil(() -> messages.contains(what)));
		messages.clear();
	}

	private void requestAgain(Address city) throws Exception {
		// The loader's geocoder is given the next reverse-geocoding result, with null turned into
		// an empty list, before the loader asks for weather again.
		Geocoder geocoder = (Geocoder) field(WeatherService.loader.locationRequester, "geocoder");
		shadowOf(geocoder).setFromLocation(city == null ? Collections.<Address>emptyList() : Collections.singletonList(city));
		WeatherService.loader.requestWeather(10);
	}

	@Test
	public void locatedCityShowsItsWeatherInCelsius() throws Exception {
		// Unit 1 gives Celsius: the server's London data shows as 15.0℃, with a forecast of 10.0
		// to 18.0.
		settings(serverUrl(), 1);
		WeatherView view = showWeather(city("London", "GB"));
		assertTrue(PanelHost.idleUntil(() -> "London".equals(WeatherManager.getInstance().getWeatherInfo().cityName)));

		assertEquals("London", field(view, "cityName"));
		assertEquals("15.0℃", field(view, "temperatureText"));
		assertEquals("Low 10.0℃/18.0℃ High", field(view, "forecastText"));
		assertEquals("Overcast", field(view, "weatherText"));
		assertNotNull(field(view, "weatherIcon"));
		assertEquals("GB-London", WeatherDataHolder.city.getCityId());
	}

	@Test
	public void otherUnitShowsFahrenheit() throws Exception {
		// Unit 0 gives Fahrenheit: Paris shows as 68.0℉ with 57.0 to 75.0.
		settings(serverUrl(), 0);
		WeatherView view = showWeather(city("Paris", "FR"));
		assertTrue(PanelHost.idleUntil(() -> "Paris".equals(WeatherManager.getInstance().getWeatherInfo().cityName)));

		assertEquals("68.0℉", field(view, "temperatureText"));
		assertEquals("Low 57.0℉/75.0℉ High", field(view, "forecastText"));
		assertEquals("Sunny", field(view, "weatherText"));
	}

	@Test
	public void failuresKeepTheLastWeatherAndNoLocationArmsTheRetry() throws Exception {
		settings(serverUrl(), 1);
		WeatherView view = showWeather(city("London", "GB"));
		// 13 arrives once London's weather has loaded; each failure after it brings its own code.
		awaitMessage(13);
		assertEquals("15.0℃", field(view, "temperatureText"));

		// A city the server has no data for.
		requestAgain(city("Berlin", "DE"));
		awaitMessage(12);
		// The server is down.
		server.stop(0);
		requestAgain(city("London", "GB"));
		awaitMessage(11);
		// No network.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		requestAgain(city("London", "GB"));
		awaitMessage(10);
		assertEquals("London", field(view, "cityName"));
		assertEquals("15.0℃", field(view, "temperatureText"));

		// No location from any of the three stages: the 10-minute retry is scheduled.
		setLocation(0, 0);
		// No GPS location and an empty geocoder result give 2. cancel returning true shows that a
		// retry task was pending.
		requestAgain(null);
		awaitMessage(2);
		assertTrue(service.refreshTask.cancel());
		assertEquals("15.0℃", field(view, "temperatureText"));
	}

	@Test
	public void messageWithoutACityKeepsTheRetry() throws Exception {
		// No location and no city, so the service sets a refreshTask, which is kept here to
		// compare against.
		setLocation(0, 0);
		showWeather(null);
		assertTrue(PanelHost.idleUntil(() -> service.refreshTask != null));
		Object retry = service.refreshTask;

		// Message 4 is sent straight to the handler without a city; the same task object stays in
		// refreshTask and is not replaced or cleared.
		WeatherService.loader.handler.sendEmptyMessage(4);
		PanelHost.idle();
		assertSame(retry, service.refreshTask);
	}

	@Test
	public void viewOffTheScreenStopsListeningAndCatchesUpWhenBack() throws Exception {
		// The view is attached and then detached before the publish, so the update doesn't reach
		// it and "UnKnown" stays. Attaching it again brings in the latest published info.
		FrameLayout screen = new FrameLayout(activity);
		activity.setContentView(screen);
		WeatherView view = new WeatherView(activity);
		screen.addView(view);
		screen.removeView(view);
		WeatherInfo info = new WeatherInfo();
		info.weatherType = 4;
		info.cityName = "Paris";

		WeatherManager.getInstance().publish(Collections.singletonList(info));
		assertEquals("UnKnown", field(view, "cityName"));
		screen.addView(view);
		assertEquals("Paris", field(view, "cityName"));
	}
}
