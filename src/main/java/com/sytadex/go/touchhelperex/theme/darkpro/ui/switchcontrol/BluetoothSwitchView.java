package com.sytadex.go.touchhelperex.theme.darkpro.ui.switchcontrol;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.sytadex.go.touchhelperex.theme.darkpro.R;

/**
 * Turns Bluetooth on and off; a device without an adapter shows it off.
 */
class BluetoothSwitchView extends SwitchView {

	private BluetoothAdapter adapter;

	BluetoothSwitchView(Context context) {
		super(context, R.drawable.bluetooth_on, R.drawable.bluetooth_off, "Bluetooth");
		adapter = BluetoothAdapter.getDefaultAdapter();
	}

	@Override
	boolean readState() {
		return adapter != null && adapter.isEnabled();
	}

	@Override
	void applyState(boolean on) {
		if (adapter == null) {
			return;
		}
		if (on) {
			adapter.enable();
		} else {
			adapter.disable();
		}
	}
}
