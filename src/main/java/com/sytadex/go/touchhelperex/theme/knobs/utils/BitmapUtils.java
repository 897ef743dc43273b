package com.sytadex.go.touchhelperex.theme.knobs.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the theme's bitmaps from its resources.
 */
public class BitmapUtils {

	public static Bitmap decodeResource(Resources resources, int id) {
		return BitmapFactory.decodeResource(resources, id);
	}

	public static Bitmap loadBitmap(Resources resources, int id) {
		return decodeResource(resources, id);
	}
}
