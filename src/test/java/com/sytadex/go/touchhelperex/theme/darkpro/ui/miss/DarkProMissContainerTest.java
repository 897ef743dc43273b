/*
 * Checks DarkProMissContainer's two TextViews. Child 0 counts missed calls still marked new, and
 * child 1 counts unread inbox messages. Both are counted again on every onShow. With no provider
 * registered both show "0" instead of failing, and tapping them opens the dialer and the messaging
 * app.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.miss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.widget.TextView;

import com.sytadex.go.touchhelperex.theme.darkpro.PanelHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * New missed calls and unread messages.
 */
@RunWith(RobolectricTestRunner.class)
public class DarkProMissContainerTest {

	private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

	private Activity activity;

	/**
	 * Inserts a call-log row with only the type and new columns set.
	 */
	private void call(int type, int isNew) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("new", isNew);
		activity.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
	}

	/**
	 * Inserts an inbox row with only the read column set.
	 */
	private void sms(int read) {
		ContentValues values = new ContentValues();
		values.put("read", read);
		activity.getContentResolver().insert(SMS_INBOX, values);
	}

	private static String text(DarkProMissContainer container, int index) {
		return ((TextView) container.getChildAt(index)).getText().toString();
	}

	@Test
	public void countsNewMissedCallsAndUnreadMessagesOnEveryShow() {
		activity = PanelHost.activity();
		PanelHost.registerPhoneProviders();
		// Of three calls only the first is both missed and new, and of two messages only the read
		// = 0 one counts, so both views show "1".
		call(CallLog.Calls.MISSED_TYPE, 1);
		call(CallLog.Calls.MISSED_TYPE, 0);
		call(CallLog.Calls.INCOMING_TYPE, 1);
		sms(0);
		sms(1);
		DarkProMissContainer container = new DarkProMissContainer(activity);

		container.onShow();
		assertEquals("1", text(container, 0));
		assertEquals("1", text(container, 1));

		// One more missed new call and two more unread messages give 2 and 3, which are fresh
		// totals from the providers.
		call(CallLog.Calls.MISSED_TYPE, 1);
		sms(0);
		sms(0);
		container.onShow();
		assertEquals("2", text(container, 0));
		assertEquals("3", text(container, 1));
	}

	@Test
	public void noProviderCountsZeroAndTapsOpenDialerAndMessaging() {
		// No registerPhoneProviders here, so both queries find no provider and both counts show
		// "0".
		activity = PanelHost.activity();
		DarkProMissContainer container = new DarkProMissContainer(activity);

		container.onShow();
		assertEquals("0", text(container, 0));
		assertEquals("0", text(container, 1));

		container.getChildAt(0).performClick();
		assertEquals(Intent.ACTION_DIAL, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
		container.getChildAt(1).performClick();
		assertTrue(shadowOf(activity.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_APP_MESSAGING));
	}
}
