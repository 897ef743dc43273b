/*
 * Animates the charging glow. About every 30 ms, while ThemeSettings.charging stays true, it
 * requests a redraw and moves glowOffset forward by speed, wrapping it to -50 once it reaches
 * maxWidth.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;

class ChargingAnimationTask implements Runnable{

	final ChargingView chargingView;
	
	ChargingAnimationTask(ChargingView chargingView) {
		this.chargingView = chargingView;
	}
	
	@Override
	public void run() {
		while (ThemeSettings.charging) {
			// postInvalidate can be called from a thread other than the UI thread.
			chargingView.postInvalidate();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				// An interrupt is only logged, so only clearing the flag ends the loop.
				e.printStackTrace();
			}
			
			//animation effect
			chargingView.glowOffset += chargingView.speed;
			if (chargingView.glowOffset >= chargingView.maxWidth) {
				chargingView.glowOffset = -50;
			}
		}
	}

}
