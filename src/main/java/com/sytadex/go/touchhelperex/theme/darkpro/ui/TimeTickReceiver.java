package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On every ACTION_TIME_TICK, posts the clock, date and weekday refresh on the view's handler.
 */
class TimeTickReceiver extends BroadcastReceiver {

	final UpLineView view;

	TimeTickReceiver(UpLineView view) {
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		view.handler.post(new TimeRefreshTask(this));
	}

}
