package com.sytadex.go.touchhelperex.theme.darkpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.go.weather.config.WeatherConfig;
import com.sytadex.go.touchhelperex.theme.darkpro.ui.AppListItem;
import com.sytadex.go.touchhelperex.theme.darkpro.ui.RootView;
import com.sytadex.go.touchhelperex.theme.darkpro.ui.TimeView;
import com.sytadex.go.touchhelperex.theme.darkpro.ui.weather.WeatherManager;
import com.sytadex.go.touchhelperex.theme.darkpro.ui.weather.WeatherView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * The start: does the host's part, puts the panel on screen and prints what it holds. Run it with
 * the command in README.md; it is no test of the normal run.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelExample {

	@Test
	public void showPanel() throws Exception {
		Activity activity = PanelHost.activity();
		// The device: an alarm, two apps, a location in London, two missed calls and one unread message.
		Settings.System.putString(activity.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "Mon 07:30");
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(51.5074);
		location.setLongitude(-0.1278);
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		Address address = new Address(Locale.UK);
		address.setLocality("London");
		address.setCountryName("United Kingdom");
		address.setCountryCode("GB");
		PanelHost.installApp("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
		PanelHost.installApp("com.android.settings", "com.android.settings.Settings", "Settings");
		PanelHost.registerPhoneProviders();
		for (int i = 0; i < 2; i++) {
			ContentValues call = new ContentValues();
			call.put("type", CallLog.Calls.MISSED_TYPE);
			call.put("new", 1);
			activity.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
		}
		ContentValues sms = new ContentValues();
		sms.put("read", 0);
		activity.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		// The weather setting: the server's stand-in (see README.md) and the unit, 1 for ℃.
		activity.getSharedPreferences(WeatherConfig.PREFS, Context.MODE_PRIVATE).edit()
				.putString(WeatherConfig.KEY_URL, System.getProperty("weather.url", "http://localhost:8000/"))
				.putInt(WeatherConfig.KEY_UNIT, Integer.getInteger("weather.unit", 1)).commit();

		// The host: the panel in its window, shown.
		RootView root = new RootView(activity);
		activity.setContentView(root);
		root.show();
		PanelHost.startRequestedService(address);
		PanelHost.idleUntil(() -> WeatherManager.getInstance().getWeatherInfo().cityName != null);
		print(root, "");
		root.hide();
		root.release();
	}

	private static void print(View view, String indent) throws Exception {
		String line = view.getClass().getSimpleName();
		if (view instanceof TimeView) {
			line += " time=" + PanelHost.field(view, "time");
		} else if (view instanceof AppListItem) {
			line += " title=" + PanelHost.field(view, "titleText");
		} else if (view instanceof WeatherView) {
			line += " city=" + PanelHost.field(view, "cityName") + " temperature=" + PanelHost.field(view, "temperatureText")
					+ " forecast=" + PanelHost.field(view, "forecastText") + " summary=" + PanelHost.field(view, "weatherText");
		} else if (view instanceof ImageView && view.getTag() instanceof ActivityInfo) {
			line += " app=" + ((ActivityInfo) view.getTag()).name;
		} else if (view instanceof TextView) {
			line += " text=" + ((TextView) view).getText();
		} else if (view.getClass().getSimpleName().equals("AlphaTextView")) {
			line += " text=" + PanelHost.field(view, "text");
		} else if (view.getClass().getSimpleName().endsWith("SwitchView")) {
			line += " on=" + PanelHost.field(view, "on");
		}
		if (view.getVisibility() != View.VISIBLE) {
			line += " (hidden)";
		}
		System.out.println(indent + line);
		if (view instanceof ViewGroup && !(view instanceof AppListItem)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
