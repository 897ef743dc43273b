package com.sytadex.go.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversions on the system's display metrics, so they also work in static initialisers.
 */
public class DimensionUtil {

	public static int dpToPx(float dp) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				Resources.getSystem().getDisplayMetrics()) + 0.5f);
	}

	public static int dipToPx(float dip) {
		return dpToPx(dip);
	}

	public static float spToPx(float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				Resources.getSystem().getDisplayMetrics());
	}
}
