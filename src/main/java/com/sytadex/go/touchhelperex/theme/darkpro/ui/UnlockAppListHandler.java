package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.os.Handler;
import android.os.Message;

import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;

/**
 * 1001 reloads the list and reapplies the stored brightness values, skipping any that are 0 or
 * below. 1002 and 1003 set the brightness flag on and off.
 */
class UnlockAppListHandler extends Handler {
	
	final UnlockAppList list;
	
	UnlockAppListHandler(UnlockAppList list) {
		this.list = list;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1001) {
			list.reload();
			//load brightness
			if(list.appBrightness > 0){
				list.setAppBrightness(list.appBrightness);
			}
			if (list.lockBrightnessValue > 0) {
				list.setLockBrightness(list.lockBrightnessValue);
			}
		} else if (msg.what == 1002) {
			ThemeSettings.brightnessVisible = true;
		}else if (msg.what == 1003) {
			ThemeSettings.brightnessVisible = false;
		}
	}
}
