/*
 * Drives the same glow animation through messages instead of a loop. Each message 1 moves
 * glowOffset by speed, wraps it to -50 at maxWidth, redraws, and queues another message 1 on
 * chargingView.animHandler 30 ms later.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.os.Handler;
import android.os.Message;

class ChargingViewHandler extends Handler{
	
	final ChargingView chargingView;
	
	ChargingViewHandler(ChargingView chargingView) {
		this.chargingView = chargingView;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			chargingView.glowOffset += chargingView.speed;
			if (chargingView.glowOffset >= chargingView.maxWidth) {
				chargingView.glowOffset = -50;
			}
			chargingView.invalidate();
			// The loop continues until pending messages of what 1 are removed.
			chargingView.animHandler.sendEmptyMessageDelayed(1, 30);
			break;

		default:
			break;
		}
	}
}
