/*
 * Shows the alarm line when run, but only if it exists and alarmVisible is set.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.view.View;

class ShowAlarmTask implements Runnable {

	final UpLineView view;
	
	ShowAlarmTask(UpLineView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		if (view.alarmView != null && view.alarmVisible) {
			view.alarmView.setVisibility(View.VISIBLE);
		}
	}

}
