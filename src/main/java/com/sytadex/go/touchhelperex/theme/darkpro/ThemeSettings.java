package com.sytadex.go.touchhelperex.theme.darkpro;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;

import com.sytadex.go.touchhelperex.theme.darkpro.appmap.ComponentLabels;

import java.util.Locale;

/**
 * Screen figures, shared flags and lookups used across the theme's views.
 */
public class ThemeSettings {

	public static float density = 1.0f;
	public static float scaledDensity = 1.0f;
	public static int screenWidth = 480;
	public static int screenHeight = 800;

	public static boolean shown = false;
	public static boolean charging = false;
	public static boolean touchBlocked = false;
	public static boolean dragging = false;

	/**
	 * Takes the density from the display; the screen size is set by RootView before this.
	 */
	public static void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
		scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
	}

	public static int dp(float dp) {
		return (int) (dp * density + 0.5f);
	}

	public static int scaleTextSize(float sp) {
		return (int) (sp * scaledDensity + 0.5f);
	}

	public static boolean isChinese(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		return locale != null && "zh".equals(locale.getLanguage());
	}

	/**
	 * True for a non-empty string of digits only.
	 */
	public static boolean isNumeric(String text) {
		return text != null && text.matches("\\d+");
	}

	/**
	 * The drawable of this package with the given name, or null when there is none.
	 */
	public static Drawable loadDrawable(Context context, String name) {
		if (name == null) {
			return null;
		}
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return id == 0 ? null : context.getResources().getDrawable(id);
	}

	public static Drawable getIcon(Context context, String name) {
		return loadDrawable(context, name);
	}

	/**
	 * The theme's own icon for a component: the drawable named by the component's label.
	 */
	public static Bitmap loadThemeIcon(Context context, String packageName, String className) {
		Drawable drawable = loadDrawable(context, ComponentLabels.getLabel(packageName + "/" + className));
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	/**
	 * The activity's label; a row with no such activity is titled by its component name.
	 */
	public static String getTitle(Context context, String packageName, String className) {
		if (packageName != null && className != null) {
			PackageManager pm = context.getPackageManager();
			try {
				return pm.getActivityInfo(new ComponentName(packageName, className), 0).loadLabel(pm).toString();
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return className;
	}

	/**
	 * With an empty separator every character is one piece.
	 */
	public static String[] splitLines(String text, String separator) {
		return text == null ? null : text.split(separator);
	}

	public static boolean hasCallBadge(Context context, String packageName, String className) {
		return "phone".equals(className) || isDefaultPackage(context, packageName, new Intent(Intent.ACTION_DIAL));
	}

	public static boolean hasSmsBadge(Context context, String packageName, String className) {
		return "sms".equals(className)
				|| isDefaultPackage(context, packageName, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
	}

	private static boolean isDefaultPackage(Context context, String packageName, Intent intent) {
		if (packageName == null) {
			return false;
		}
		ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return info != null && info.activityInfo != null && packageName.equals(info.activityInfo.packageName);
	}

	public static boolean hasCustomCallIcon(String packageName, String className) {
		return packageName != null && packageName.length() != 0;
	}

	public static boolean hasCustomSmsIcon(String packageName, String className) {
		return hasCustomCallIcon(packageName, className);
	}

	/**
	 * Measures, lays out and draws the view into a bitmap of its natural size; null when empty.
	 */
	public static Bitmap captureView(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int width = view.getMeasuredWidth();
		int height = view.getMeasuredHeight();
		if (width <= 0 || height <= 0) {
			return null;
		}
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static String formatDate(String pattern, Context context) {
		return DateFormat.format(pattern, System.currentTimeMillis()).toString();
	}
}
