/*
 * Rebuilds UpLineView's alarm line. It removes the old view, lets addAlarmView build a new one
 * from freshly loaded text, then applies alarmVisible.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.view.View;

class RefreshAlarmTask implements Runnable {

	final UpLineView view;
	
	RefreshAlarmTask(UpLineView view) {
		this.view = view;
	}
	@Override
	public void run() {
		view.removeView(view.alarmView);
		// Cleared first so that, if addAlarmView builds nothing, the removed view is not left
		// referenced.
		view.alarmView = null;
		view.addAlarmView();
		if (view.alarmView != null) {
			if (view.alarmVisible) {
				view.alarmView.setVisibility(View.VISIBLE);
			} else {
				view.alarmView.setVisibility(View.GONE);
			}
		}
	}

}
