/*
 * Drives AppListItem rows with synthetic touch events and checks what each kind of row does when
 * its icon is dragged to the right end. The unlock row broadcasts the unlock action. App rows
 * start their activity and also broadcast it. The phone and sms rows open the dialer and
 * messaging, and the add-more row starts the picker. row() lays every item out at full screen
 * width before any event arrives, drag() and touch() feed gestures through dispatchTouchEvent, and
 * results are read from private fields by name through PanelHost.field and from the Robolectric
 * shadows of the activity and its application.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import static com.sytadex.go.touchhelperex.theme.darkpro.PanelHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytadex.go.touchhelperex.theme.darkpro.AppLaunchHelper;
import com.sytadex.go.touchhelperex.theme.darkpro.PanelHost;
import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.util.List;
import java.util.stream.IntStream;

/**
 * The list's rows: dragging the icon to the right end launches or unlocks, a leftward fling shows
 * "delete".
 */
@RunWith(RobolectricTestRunner.class)
public class AppListItemTest {

	/**
	 * Used both as the installed package and as the prefix of its component name, so the row can
	 * resolve that component's label and launch it.
	 */
	private static final String CALCULATOR = "com.android.calculator2";

	/**
	 * Started activities are read from this activity's shadow and broadcasts from its
	 * application's shadow, so every row here must be built on this activity.
	 */
	private Activity activity;

	@Before
	public void setUp() {
		activity = PanelHost.activity();
	}

	/**
	 * Null icon, component and package give the unlock row, addMore true gives the add-more row,
	 * and the component names "phone" and "sms" give the badge rows. Both specs are EXACTLY, so
	 * the row ends up exactly screenWidth by itemHeight, as if shown, and an x of screenWidth - 5
	 * lies inside it.
	 */
	private AppListItem row(Bitmap icon, String componentName, String packageName, boolean addMore) {
		AppListItem item = new AppListItem(activity, icon, componentName, packageName, addMore);
		item.measure(View.MeasureSpec.makeMeasureSpec(ThemeSettings.screenWidth, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(AppListItem.itemHeight, View.MeasureSpec.EXACTLY));
		item.layout(0, 0, ThemeSettings.screenWidth, AppListItem.itemHeight);
		return item;
	}

	/**
	 * Sends one event at x, always at the row's vertical middle and with no meta state, and
	 * recycles it straight after dispatch, returning it to MotionEvent's pool.
	 */
	private static void touch(AppListItem item, long downTime, long time, int action, float x) {
		MotionEvent event = MotionEvent.obtain(downTime, time, action, x, AppListItem.itemHeight / 2f, 0);
		item.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Presses the icon, drags it to x and, when asked, lets go there.
	 */
	private static void drag(AppListItem item, float x, boolean release) {
		// All events share downTime t and are 100 ms apart: down at x = 40 on the icon, then a
		// move to the midpoint, then a move to x. For example, x = 150 moves to 95 and then to
		// 150.
		long t = SystemClock.uptimeMillis();
		touch(item, t, t, MotionEvent.ACTION_DOWN, 40);
		touch(item, t, t + 100, MotionEvent.ACTION_MOVE, (40 + x) / 2);
		touch(item, t, t + 200, MotionEvent.ACTION_MOVE, x);
		// With release false the gesture stays open, so a test can look at the row's state at the
		// end before it sends the UP itself.
		if (release) {
			touch(item, t, t + 300, MotionEvent.ACTION_UP, x);
		}
	}

	/**
	 * Every intent broadcast through the application so far, oldest first; the tests take the last
	 * one to see the latest action.
	 */
	private List<Intent> broadcasts() {
		return shadowOf(activity.getApplication()).getBroadcastIntents();
	}

	/**
	 * The unlock row, held at the end and then released there.
	 */
	@Test
	public void unlockRowDraggedToTheEndAsksTheHostToUnlock() throws Exception {
		AppListItem item = row(null, null, null, false);
		assertEquals("unlock", field(item, "titleText"));

		// Stops 5 px short of the right edge without letting go, which leaves the row expanded.
		drag(item, ThemeSettings.screenWidth - 5, false);
		assertTrue((Boolean) field(item, "expanded"));
		// The visibility checks below come after a draw onto a bitmap the row's size; the vibrator
		// shadow reports vibration once the end is reached.
		item.draw(new Canvas(Bitmap.createBitmap(ThemeSettings.screenWidth, AppListItem.itemHeight, Bitmap.Config.ARGB_8888)));
		assertEquals(View.GONE, ((TextView) field(item, "titleView")).getVisibility());
		assertEquals(View.VISIBLE, ((View) ((List<?>) field(item, "rotateViews")).get(0)).getVisibility());
		assertTrue(shadowOf((Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE)).isVibrating());

		// The UP comes with a new downTime at the same x and finishes the gesture: an unlock
		// broadcast is sent, and no activity is started.
		touch(item, SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, ThemeSettings.screenWidth - 5);
		assertEquals(AppLaunchHelper.ACTION_UNLOCK, broadcasts().get(broadcasts().size() - 1).getAction());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void releaseShortOfTheEndSnapsTheIconBack() throws Exception {
		// Let go at x = 150, far from the end: iconX goes back to minX, and no unlock broadcast
		// was sent at any point of the gesture.
		AppListItem item = row(null, null, null, false);

		drag(item, 150, true);

		assertEquals(field(item, "minX"), field(item, "iconX"));
		assertFalse(broadcasts().stream().anyMatch(i -> AppLaunchHelper.ACTION_UNLOCK.equals(i.getAction())));
	}

	@Test
	public void appRowShowsItsLabelLaunchesAndIsDeleted() throws Exception {
		// The title is the label installed here, and the icon is the theme's own 48 px one, which
		// takes the place of the 200 px bitmap passed in.
		PanelHost.installApp(CALCULATOR, CALCULATOR + ".Calculator", "Calculator");
		Bitmap given = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		AppListItem item = row(given, CALCULATOR + ".Calculator", CALCULATOR, false);
		assertEquals("Calculator", ((TextView) field(item, "titleView")).getText().toString());
		// The theme's own "calculator" icon, not the given one scaled to 45 dp.
		assertEquals(48, ((Bitmap) field(item, "icon")).getWidth());

		// Releasing at the end starts exactly the component the row was given, and then broadcasts
		// unlock as the unlock row does.
		drag(item, ThemeSettings.screenWidth - 5, true);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CALCULATOR + ".Calculator", started.getComponent().getClassName());
		assertEquals(AppLaunchHelper.ACTION_UNLOCK, broadcasts().get(broadcasts().size() - 1).getAction());

		// This second row lives in a LinearLayout, so its deletion shows as the parent's child
		// count dropping to 0.
		LinearLayout parent = new LinearLayout(activity);
		AppListItem fling = row(given, CALCULATOR + ".Calculator", CALCULATOR, false);
		parent.addView(fling);
		long t = SystemClock.uptimeMillis();
		// A leftward fling: 250 to 200 to 150 in 40 ms, that is 100 px in 40 ms, which makes
		// deleteButton visible; clicking it removes the row from its parent.
		touch(fling, t, t, MotionEvent.ACTION_DOWN, 250);
		touch(fling, t, t + 20, MotionEvent.ACTION_MOVE, 200);
		touch(fling, t, t + 40, MotionEvent.ACTION_UP, 150);
		Button delete = (Button) field(fling, "deleteButton");
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		assertEquals(0, parent.getChildCount());
	}

	@Test
	public void appWithAnEmptyLabelIsDrawnWhenDragged() throws Exception {
		// Installed with an empty label, so the drag-and-draw path runs with an empty title and
		// must still show the first rotate view.
		PanelHost.installApp("org.example", "org.example.Main", "");
		AppListItem item = row(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), "org.example.Main", "org.example", false);

		drag(item, ThemeSettings.screenWidth - 5, false);
		item.draw(new Canvas(Bitmap.createBitmap(ThemeSettings.screenWidth, AppListItem.itemHeight, Bitmap.Config.ARGB_8888)));
		assertEquals(View.VISIBLE, ((View) ((List<?>) field(item, "rotateViews")).get(0)).getVisibility());
	}

	@Test
	public void appWithoutThemeIconUsesTheGivenIconScaled() throws Exception {
		// org.example is not installed in this test, so there is no theme icon, and the given 200
		// px bitmap is scaled down to 45 px.
		AppListItem item = row(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), "org.example.Main", "org.example", false);
		assertEquals(45, ((Bitmap) field(item, "icon")).getWidth());
	}

	@Test
	public void phoneAndSmsRowsDrawTheirBadgeAndOpenDialerAndMessaging() throws Exception {
		// Component name "phone" with a null package enables the call badge; a count of 3 set on
		// it shows up in the canvas shadow's record of drawn text as "3".
		AppListItem phone = row(null, "phone", null, false);
		assertTrue(phone.getCallBadgeEnabled());
		phone.setBadgeCount(3);
		Canvas canvas = new Canvas(Bitmap.createBitmap(ThemeSettings.screenWidth, AppListItem.itemHeight, Bitmap.Config.ARGB_8888));
		phone.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		assertTrue(IntStream.range(0, drawn.getTextHistoryCount()).anyMatch(i -> "3".equals(drawn.getDrawnTextEvent(i).text)));
		// Dragging the phone row to the end starts ACTION_DIAL, while the sms row below starts an
		// activity in CATEGORY_APP_MESSAGING.
		drag(phone, ThemeSettings.screenWidth - 5, true);
		assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());

		AppListItem sms = row(null, "sms", null, false);
		assertTrue(sms.getSmsBadgeEnabled());
		drag(sms, ThemeSettings.screenWidth - 5, true);
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_APP_MESSAGING));
	}

	@Test
	public void addMoreRowStartsThePicker() {
		// addMore true with everything else null; releasing at the end starts an activity whose
		// action is the picker's action string below.
		AppListItem item = row(null, null, null, true);

		drag(item, ThemeSettings.screenWidth - 5, true);

		assertEquals("com.jiubang.goscreenlock.theme.sira..data.AppListMultiple",
				shadowOf(activity).getNextStartedActivity().getAction());
	}
}
