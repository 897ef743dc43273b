package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.view.View;
import android.view.ViewGroup;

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
		// The delete button removes its row from the list.
		if (item.getParent() instanceof ViewGroup) {
			((ViewGroup) item.getParent()).removeView(item);
		}
	}
}
