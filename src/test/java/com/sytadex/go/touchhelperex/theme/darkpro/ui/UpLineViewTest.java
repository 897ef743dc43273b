/*
 * Tests UpLineView and its TimeView. The TIME_12_24 setting decides TimeView's mode and the AM/PM
 * image. A time-tick broadcast rewrites clock, date and weekday, the next-alarm setting is either
 * shown as weekday and time or hides the alarm line, and battery broadcasts drive the charging
 * view and ThemeSettings.charging. Settings are written before each view is built, since the mode
 * is checked right after construction, and idle() lets sent broadcasts reach their receivers.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import static com.sytadex.go.touchhelperex.theme.darkpro.PanelHost.field;
import static com.sytadex.go.touchhelperex.theme.darkpro.PanelHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;

import com.sytadex.go.touchhelperex.theme.darkpro.PanelHost;
import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The up line: clock, date and weekday, the next alarm, and the charging indicator.
 */
@RunWith(RobolectricTestRunner.class)
public class UpLineViewTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = PanelHost.activity();
	}

	@Test
	public void timeTickRefreshesClockDateAndWeekdayIn24HourMode() throws Exception {
		// "24" before construction gives mode 1; "12" gives mode 0.
		Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
		UpLineView view = new UpLineView(activity);
		TimeView timeView = (TimeView) field(view, "timeView");
		assertEquals(1, timeView.getMode());
		// The placeholders make the checks after the tick pass only if the tick rewrote all three
		// values.
		timeView.setTime("00:00");
		((AlphaTextView) field(view, "dateView")).setText("-");
		((AlphaTextView) field(view, "weekView")).setText("-");

		// The tick is sent through the activity and delivered by idle(); the expected values are
		// then formatted from the current time.
		activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle();

		long now = System.currentTimeMillis();
		assertEquals(DateFormat.format("kk:mm", now).toString(), field(timeView, "time"));
		assertEquals(DateFormat.getDateFormat(activity).format(new Date(now)), field(field(view, "dateView"), "text"));
		assertEquals(DateFormat.format("EEEE", now).toString(), field(field(view, "weekView"), "text"));
	}

	@Test
	public void twelveHourClockAddsTheAmOrPmImage() throws Exception {
		Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "12");
		UpLineView view = new UpLineView(activity);
		TimeView timeView = (TimeView) field(view, "timeView");
		assertEquals(0, timeView.getMode());

		// One image index per character, with the space skipped: "09:45 AM" gives 0, 9, then 10
		// for the colon, 4, 5, and 11 for AM. The PM form differs only in its last entry, 12.
		timeView.setTime("09:45 AM");
		assertEquals(Arrays.asList(0, 9, 10, 4, 5, 11), field(timeView, "digitIndexes"));
		timeView.setTime("09:45 PM");
		assertEquals(Arrays.asList(0, 9, 10, 4, 5, 12), field(timeView, "digitIndexes"));
	}

	@Test
	public void clockIsMeasuredAgainWhenTheTimeChangesItsWidth() throws Exception {
		// WRAP_CONTENT inside a FrameLayout, so the width comes only from what TimeView measures;
		// with no time set yet that width is 0.
		FrameLayout screen = new FrameLayout(activity);
		activity.setContentView(screen);
		TimeView timeView = new TimeView(activity, "time", 1);
		screen.addView(timeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		idle();
		assertEquals(0, timeView.getWidth());

		// setTime changes the content width, and after the layout pass that idle() runs, the
		// view's width is its totalWidth.
		timeView.setTime("12:30");
		idle();
		assertEquals(field(timeView, "totalWidth"), timeView.getWidth());
		assertTrue(timeView.getWidth() > 0);
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void chineseMorningGetsTheAmImage() throws Exception {
		Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "12");
		TimeView timeView = (TimeView) field(new UpLineView(activity), "timeView");
		Calendar morning = Calendar.getInstance();
		morning.set(Calendar.HOUR_OF_DAY, 9);

		timeView.setTime(DateFormat.format(TimeView.formats[0], morning).toString());
		assertEquals(11, ((List<?>) field(timeView, "digitIndexes")).get(5));
	}

	@Test
	public void numericAlarmShowsAsWeekdayAndTime() throws Exception {
		// NEXT_ALARM_FORMATTED holds milliseconds as a digit string; the view shows it formatted
		// as "EE HH:mm" in the default locale and time zone.
		long alarm = 1767250800000L;
		Settings.System.putString(activity.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, String.valueOf(alarm));
		UpLineView view = new UpLineView(activity);
		view.refreshAlarm();
		idle();

		assertEquals(new SimpleDateFormat("EE HH:mm").format(new Date(alarm)), field(view.alarmView, "text"));
		assertEquals(View.VISIBLE, view.alarmView.getVisibility());
		// The alarm line is a direct child of the up line itself and is visible.
		assertTrue(view.alarmView.getParent() == view);
	}

	@Test
	public void noAlarmHidesTheAlarmLine() {
		// An empty setting hides the alarm line as GONE.
		Settings.System.putString(activity.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "");
		UpLineView view = new UpLineView(activity);
		view.refreshAlarm();
		idle();

		assertEquals(View.GONE, view.alarmView.getVisibility());
	}

	@Test
	public void batteryBroadcastShowsChargingAndHidesItWhenDischarging() throws Exception {
		UpLineView view = new UpLineView(activity);

		// Level 55 with status CHARGING sets ThemeSettings.charging, shows the charging view and
		// sets its text to "55%".
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 55)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
		idle();
		assertTrue(ThemeSettings.charging);
		assertEquals(View.VISIBLE, view.chargingView.getVisibility());
		assertEquals("55%", field(view.chargingView, "percentText"));

		// Status FULL counts as not charging: the view is hidden, although its text is still
		// updated to "100%".
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
		idle();
		assertFalse(ThemeSettings.charging);
		assertEquals(View.GONE, view.chargingView.getVisibility());
		assertEquals("100%", field(view.chargingView, "percentText"));
	}
}
