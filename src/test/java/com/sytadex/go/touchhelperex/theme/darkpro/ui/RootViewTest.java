/*
 * Builds the whole RootView in an activity with the phone providers registered, and walks it
 * through show, hide and release. It checks the tree the view builds, then the spot line state and
 * the missed-call count across shows, and finally that release empties the view, recycles the
 * charging frame bitmap and unregisters the battery and time-tick receivers. Children are found by
 * index, so a change of child order breaks the casts here.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import static com.sytadex.go.touchhelperex.theme.darkpro.PanelHost.field;
import static com.sytadex.go.touchhelperex.theme.darkpro.PanelHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.provider.CallLog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytadex.go.touchhelperex.theme.darkpro.PanelHost;
import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;
import com.sytadex.go.touchhelperex.theme.darkpro.ui.miss.DarkProMissContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The panel as the host shows, hides and releases it.
 */
@RunWith(RobolectricTestRunner.class)
public class RootViewTest {

	@Test
	public void showHideAndReleaseDriveTheWholePanel() throws Exception {
		Activity activity = PanelHost.activity();
		// Registered before the view is built; without providers the miss container counts zero,
		// as DarkProMissContainerTest shows.
		PanelHost.registerPhoneProviders();
		RootView root = new RootView(activity);
		activity.setContentView(root);
		// idle() lets queued work run, which includes the message that appends the unlock row as
		// the ninth child.
		idle();

		// Child 0 is the up line and child 1 is the unlock list, whose first child holds the
		// lines, the containers and the unlock row.
		UpLineView upLine = (UpLineView) root.getChildAt(0);
		UnlockAppList list = (UnlockAppList) root.getChildAt(1);
		assertNotNull(root.getBackground());
		LinearLayout content = (LinearLayout) list.getChildAt(0);
		// Four spot lines and four containers, then the unlock row that message 1001 adds.
		assertEquals(9, content.getChildCount());
		assertEquals("unlock", field(content.getChildAt(8), "titleText"));
		SpotLineView spotLine = (SpotLineView) content.getChildAt(0);
		DarkProMissContainer miss = (DarkProMissContainer) content.getChildAt(5);

		// The first show sets ThemeSettings.shown and spot line state 1, and still leaves the
		// list's switchContainer null.
		root.show();
		assertTrue(ThemeSettings.shown);
		assertEquals(1, field(spotLine, "state"));
		assertNull(field(list, "switchContainer"));
		// A new missed call inserted after the first show appears only on the next show, so the
		// count is read at show time and not when the call log changes.
		ContentValues call = new ContentValues();
		call.put("type", CallLog.Calls.MISSED_TYPE);
		call.put("new", 1);
		activity.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
		root.show();
		assertEquals("1", ((TextView) miss.getChildAt(0)).getText().toString());

		// hide puts the spot line back to state 0.
		root.hide();
		assertEquals(0, field(spotLine, "state"));

		ChargingView charging = upLine.chargingView;
		// The bitmap is taken before release, because release removes every child and the frame
		// must be checked afterwards.
		Bitmap frame = (Bitmap) field(charging, "frameBitmap");
		root.release();
		assertEquals(0, root.getChildCount());
		assertTrue(frame.isRecycled());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.noneMatch(w -> w.broadcastReceiver instanceof BatteryReceiver
						|| w.broadcastReceiver instanceof TimeTickReceiver));
	}
}
