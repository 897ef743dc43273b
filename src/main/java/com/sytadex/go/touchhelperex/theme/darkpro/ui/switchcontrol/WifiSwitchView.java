package com.sytadex.go.touchhelperex.theme.darkpro.ui.switchcontrol;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.sytadex.go.touchhelperex.theme.darkpro.R;

/**
 * Turns Wi-Fi on and off.
 */
class WifiSwitchView extends SwitchView {

	private WifiManager wifiManager;

	WifiSwitchView(Context context) {
		super(context, R.drawable.wifi_on, R.drawable.wifi_off, "Wi-Fi");
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	@Override
	boolean readState() {
		return wifiManager != null && wifiManager.isWifiEnabled();
	}

	@Override
	void applyState(boolean on) {
		if (wifiManager != null) {
			wifiManager.setWifiEnabled(on);
		}
	}
}
