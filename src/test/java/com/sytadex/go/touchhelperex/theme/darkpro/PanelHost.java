package com.sytadex.go.touchhelperex.theme.darkpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sytadex.go.touchhelperex.theme.darkpro.ui.weather.WeatherService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Does the host's and the device's part around the theme under Robolectric: the activity that
 * holds the panel, the phone's call log and SMS providers, the weather server's stand-in, and
 * starting the service the theme asked for.
 */
public class PanelHost {

	public static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Reads a field the panel keeps to itself, to show or check what it holds.
	 */
	public static Object field(Object owner, String name) throws Exception {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper until the condition holds or ten seconds pass.
	 */
	public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/**
	 * Starts the service the panel asked the system for, the way Android would, with the device's
	 * geocoder answering the given city (null: no address).
	 */
	public static WeatherService startRequestedService(Address city) throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		ServiceController<WeatherService> controller = Robolectric.buildService(WeatherService.class, intent).create();
		Geocoder geocoder = (Geocoder) field(field(WeatherService.loader, "locationRequester"), "geocoder");
		shadowOf(geocoder).setFromLocation(city == null ? Collections.<Address>emptyList() : Collections.singletonList(city));
		return controller.startCommand(0, 1).get();
	}

	/**
	 * Serves stubs/weather-server on a free port of this machine; the base URL is
	 * "http://127.0.0.1:" + port + "/".
	 */
	public static HttpServer startWeatherServer() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", (HttpExchange exchange) -> {
			File file = new File("stubs/weather-server", new File(exchange.getRequestURI().getPath()).getName());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/**
	 * Installs an app whose launcher activity has the given label.
	 */
	public static void installApp(String packageName, String className, String label) throws Exception {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName component = new ComponentName(packageName, className);
		ActivityInfo info = pm.addActivityIfNotPresent(component);
		info.nonLocalizedLabel = label;
		pm.addOrUpdateActivity(info);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(component, filter);
	}

	/**
	 * Registers the call log's and the SMS inbox's providers as the phone would have them.
	 */
	public static void registerPhoneProviders() {
		Robolectric.setupContentProvider(PhoneProvider.class, "call_log");
		Robolectric.setupContentProvider(PhoneProvider.class, "sms");
	}

	/**
	 * The phone's call log ("calls": type, new) and SMS inbox ("sms": read), one table per
	 * authority, in memory.
	 */
	public static class PhoneProvider extends ContentProvider {

		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE call_log (_id INTEGER PRIMARY KEY, type INTEGER, new INTEGER)");
			db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, read INTEGER)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return db.query(uri.getAuthority(), projection, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return Uri.withAppendedPath(uri, String.valueOf(db.insert(uri.getAuthority(), null, values)));
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return db.delete(uri.getAuthority(), selection, args);
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return db.update(uri.getAuthority(), values, selection, args);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}
}
