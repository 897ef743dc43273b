package com.sytadex.go.touchhelperex.theme.darkpro;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

/**
 * Starts what a row or shortcut names, then asks the host to unlock.
 */
public class AppLaunchHelper {

	/**
	 * Broadcast to the host app, which unlocks and closes the panel.
	 */
	public static final String ACTION_UNLOCK = "com.sytadex.go.touchhelperex.theme.darkpro.ACTION_UNLOCK";

	/**
	 * The cue as the dragged icon enters the launch zone.
	 */
	public static void launch(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(40);
		}
	}

	/**
	 * Starts the component (or the package's launch intent), the dialer for "phone" or the
	 * messaging app for "sms"; with nothing named it only broadcasts the unlock.
	 */
	public static void launch(Context context, String kind, String packageName, String className) {
		Intent intent = null;
		if (packageName != null && packageName.length() != 0) {
			if (className != null) {
				intent = new Intent(Intent.ACTION_MAIN);
				intent.setComponent(new ComponentName(packageName, className));
			} else {
				intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			}
		} else if ("phone".equals(kind)) {
			intent = new Intent(Intent.ACTION_DIAL);
		} else if ("sms".equals(kind)) {
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_APP_MESSAGING);
		}
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}
		context.sendBroadcast(new Intent(ACTION_UNLOCK));
	}
}
