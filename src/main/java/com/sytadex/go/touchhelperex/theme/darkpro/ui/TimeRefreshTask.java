/*
 * On each run, refreshes the time, date and weekday texts of the view held by the receiver.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

class TimeRefreshTask implements Runnable {

	final TimeTickReceiver owner;
	
	TimeRefreshTask(TimeTickReceiver owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		this.owner.view.refreshTexts();
	}

}
