package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.view.View;

/**
 * Click listener bound to the single AppListItem given at construction.
 */
class AppListItemClickListener implements View.OnClickListener {
	
	final AppListItem item;
	
	AppListItemClickListener(AppListItem item) {
		this.item =  item;
	}
	
	@Override
	public void onClick(View v) {
	}
}
