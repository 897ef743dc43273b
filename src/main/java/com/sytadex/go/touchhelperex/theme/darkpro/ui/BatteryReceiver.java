/*
 * Handles battery-changed broadcasts for an UpLineView. It passes the level to the charging
 * display and records in the shared ThemeSettings.charging flag whether the battery is charging.
 * It then shows or hides the charging view to match and asks it to redraw.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;

class BatteryReceiver extends BroadcastReceiver {
	
	final UpLineView view;
	
	BatteryReceiver(UpLineView view) {
		this.view = view;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
         if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
             // The level defaults to 0 when the extra is missing and is passed on unscaled.
             int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
             Log.e("BatteryReceiver", "batteryLevel:" + batteryLevel);
             int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
             view.setBatteryLevel(batteryLevel);
             // Only the CHARGING status counts, so FULL, DISCHARGING or a missing status (-1)
             // clears the flag and hides the view.
             if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            	 // ChargingAnimationTask keeps looping only while this flag is true.
            	 ThemeSettings.charging = true;
            	 view.showCharging();
             } else {
            	 ThemeSettings.charging = false;
            	 view.hideCharging();
             }
             
             // Redraws once with the new level and state.
             if (view.chargingView != null) {
				view.chargingView.invalidate();
			}
         }
	}

}
