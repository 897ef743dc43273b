package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.os.Handler;
import android.os.Message;

import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;

/**
 * 1001 reloads the list and reapplies the stored badge counts, skipping any that are 0 or below.
 * 1002 and 1003 set the dragging flag on while a row's icon is dragged and off when it is let go.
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
			//load badge counts
			if(list.callBadgeCount > 0){
				list.setCallBadgeCount(list.callBadgeCount);
			}
			if (list.smsBadgeCount > 0) {
				list.setSmsBadgeCount(list.smsBadgeCount);
			}
		} else if (msg.what == 1002) {
			ThemeSettings.dragging = true;
		}else if (msg.what == 1003) {
			ThemeSettings.dragging = false;
		}
	}
}
