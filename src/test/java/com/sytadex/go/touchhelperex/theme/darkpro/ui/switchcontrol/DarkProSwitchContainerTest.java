/*
 * Sets Wi-Fi off and Bluetooth on through the platform and its Robolectric shadow, then checks
 * that DarkProSwitchContainer's two SwitchViews report those states on onShow and that a tap flips
 * both the view and the system setting. UnConsequentClickView.lastClickTime is static, as its set
 * with a null target shows, so every such view shares it. It is reset to 0 before each tap
 * sequence because a tap soon after the previous one is dropped.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.switchcontrol;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.sytadex.go.touchhelperex.theme.darkpro.PanelHost;
import com.sytadex.go.touchhelperex.theme.darkpro.ui.UnConsequentClickView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The Wi-Fi and Bluetooth toggles.
 */
@RunWith(RobolectricTestRunner.class)
public class DarkProSwitchContainerTest {

	@Test
	public void togglesShowTheSettingsAndFlipThemOncePerRapidTap() throws Exception {
		// Reflection is needed to reach this private static field.
		Field lastClick = UnConsequentClickView.class.getDeclaredField("lastClickTime");
		lastClick.setAccessible(true);
		Activity activity = PanelHost.activity();
		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(false);
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bluetooth).setEnabled(true);
		DarkProSwitchContainer container = new DarkProSwitchContainer(activity);
		SwitchView wifiView = (SwitchView) container.getChildAt(0);
		SwitchView bluetoothView = (SwitchView) container.getChildAt(1);

		container.onShow();
		assertFalse(wifiView.isOn());
		assertTrue(bluetoothView.isOn());

		// After the reset the first tap counts; the second, at once, is dropped, so Wi-Fi ends up
		// on and not back off.
		lastClick.set(null, 0L);
		wifiView.performClick();
		// A second tap at once is ignored.
		wifiView.performClick();
		assertTrue(wifiView.isOn());
		assertTrue(wifi.isWifiEnabled());

		// Reset again because the Bluetooth view shares the same timestamp that the Wi-Fi taps
		// just set.
		lastClick.set(null, 0L);
		bluetoothView.performClick();
		assertFalse(bluetoothView.isOn());
		assertFalse(bluetooth.isEnabled());
	}
}
