/*
 * Draws a clock time from per-character images rather than text. The constructor loads up to 13
 * bitmaps named from a prefix: digits 0 to 9, a dot at 10, and am and pm images at 11 and 12, with
 * Chinese variants falling back to English. In mode 1, indexes 11 and 12 are looked up as plain
 * numbered names instead. setTime maps each character of a five-character time to those indexes,
 * appends the am or pm index, sums the widths for onMeasure and requests layout. onDraw then lays
 * the bitmaps side by side from x 0.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 
 * <br>类描述:时间View，由多个图片构成
 */
public class TimeView extends ImageView {
	
	/**
	 * hh:mm a is a 12-hour pattern with an am/pm marker, and kk:mm is a 24-hour one.
	 */
	public static String[] formats = {"hh:mm a", "kk:mm"};
	
	private String time = "00:00";
	
	private ArrayList<Bitmap> bitmaps = null;
	
	private Paint paint = null;
	
	private int mode = 0;

	private int maxHeight = 0;

	private int totalWidth = 0;

	private ArrayList<Integer> widths = null;

	private ArrayList<Integer> digitIndexes = null;

	public TimeView(Context context, String namePrefix, int mode) {
		super(context);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		
		this.mode = mode;
		
		bitmaps = new ArrayList<Bitmap>();
		widths = new ArrayList<Integer>();
		digitIndexes = new ArrayList<Integer>();
		
		String resCnName = "";
		String resEnName = "";
		
		for (int i = 0; i <= 12; i++) {
			String resName = "";
			// Index 10 holds the dot image that is drawn in place of the colon.
			if (i == 10) {
				resName = String.format("%s_dot", namePrefix);
			} else if (i == 11 && mode != 1) {
				resEnName = String.format("%s_am", namePrefix);
				resCnName = String.format("%s_am_cn", namePrefix);
				if (ThemeSettings.isChinese(context)) {
					resName = resCnName;
				} else {
					resName = resEnName;
				}
			} else if (i == 12 && mode != 1) {
				resEnName = String.format("%s_pm", namePrefix);
				resCnName = String.format("%s_pm_cn", namePrefix);
				if (ThemeSettings.isChinese(context)) {
					resName = resCnName;
				} else {
					resName = resEnName;
				}
			} else {
				resName = String.format("%s_%d", namePrefix, i);
			}
			try {
				Drawable drawable = ThemeSettings.loadDrawable(context, resName);
				if (drawable == null) {
					// Only a missing Chinese am/pm image falls back to its English name; a missing
					// digit image is simply not added.
					if (resName != null && resName.equals(resCnName)) {
						drawable = ThemeSettings.loadDrawable(context, resEnName);
					}
				}
				if (drawable != null) {
					BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
					Bitmap bitmap = bitmapDrawable.getBitmap();
					if (bitmap == null) {
						return;
					}
					bitmaps.add(bitmap);
					// The view is as tall as the tallest loaded image.
					maxHeight = bitmap.getHeight() > maxHeight ? bitmap.getHeight() : maxHeight;
					widths.add(bitmap.getWidth());
				}
			} catch (Resources.NotFoundException e) {
				continue;
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (time.length() < 5) {
			return;
		}
		// Fewer than 11 images means a digit or the dot failed to load, so nothing is drawn.
		if (bitmaps.size() < 11) {
			return;
		}
		int totalWidth = 0;
		// Images sit left to right with no gap, each one starting where the previous one's width
		// ended.
		for (int i = 0; i < digitIndexes.size(); i++) {
			int digit = digitIndexes.get(i);
			Bitmap bitmap = bitmaps.get(digit);
			if (bitmap != null && (!bitmap.isRecycled())) {
				canvas.drawBitmap(bitmap, totalWidth, 0, paint);
			}
			totalWidth += bitmap.getWidth();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The size comes only from the last setTime: totalWidth by maxHeight, whatever the
		// parent's measure spec allows.
		setMeasuredDimension(totalWidth, maxHeight);
	}
	
	public void setTime(String newTime) {
		// An equal string returns early, so repeated updates within the same minute do no work.
		if (time.compareTo(newTime) == 0) {
			return;
		}
		time = newTime;
		digitIndexes.clear();
		totalWidth = 0;
		// Only the first five characters map to images; for 09:45 the indexes are 0, 9, 10, 4, 5.
		// A shorter string makes substring throw, and any non-digit other than the colon makes
		// parseInt throw.
		for (int i = 0; i < 5; i++) {
			int digit = -1;
			if (time.substring(i, i + 1).compareTo(":") == 0) {
				digit = 10;
			} else {
				digit = Integer.parseInt(time.substring(i, i + 1));
			}
			// A digit with no loaded width adds nothing to the total but is still recorded for
			// drawing.
			if (widths.size() > digit) {
				totalWidth += widths.get(digit);
			}
			digitIndexes.add(digit);
		}
		
		// The am/pm image is appended only outside mode 1 and only when all 13 images loaded.
		if (mode != 1 && bitmaps.size() >= 13) {
			if (bitmaps.get(11) != null && bitmaps.get(12) != null) {
				// A time with the locale's morning marker (AM, 上午) gets the am image, any other the pm one.
				if (time.contains(new DateFormatSymbols().getAmPmStrings()[Calendar.AM])) {
					totalWidth += widths.get(11);
					digitIndexes.add(11);
				} else {
					totalWidth += widths.get(12);
					digitIndexes.add(12);
				}
			}
		}
		// The width follows the characters, so the view is measured again.
		requestLayout();
		invalidate();
	}
	
	public int getMode() {
		return mode;
	}
	
	/**
	 * After this the lists and paint are null, so setTime and onDraw must not run again.
	 */
	public void recycle() {
		if (bitmaps != null) {
			for(Bitmap bitmap : bitmaps) {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			bitmaps.clear();
			bitmaps = null;
		}
		widths.clear();
		widths = null;
		digitIndexes.clear();
		digitIndexes = null;
		paint = null;
	}
}
