package com.sytadex.go.touchhelperex.theme.knobs.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * The system's clock and date settings.
 */
public class TimeUtils {

	/**
	 * "24" for the 24-hour clock, else "12".
	 */
	public static String getTimeFormat(Context context) {
		return DateFormat.is24HourFormat(context) ? "24" : "12";
	}

	/**
	 * Today in the system's date format.
	 */
	public static String getDateString(Context context) {
		return DateFormat.getDateFormat(context).format(new Date());
	}
}
