/*
 * Hides UpLineView's alarm line when run, doing nothing if that view is null.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.view.View;

class HideAlarmTask implements Runnable {
	
	final UpLineView view;
	
	HideAlarmTask(UpLineView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		if (view.alarmView != null) {
			view.alarmView.setVisibility(View.GONE);
		}
	}

}
