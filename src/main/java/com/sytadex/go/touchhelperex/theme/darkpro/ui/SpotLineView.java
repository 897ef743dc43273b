/*
 * An ImageView that, once startSweep is called, draws a light bitmap over its own image and moves
 * it two pixels right on each frame. It invalidates itself from onDraw to keep the animation
 * running until stopSweep. The light is centred vertically, and that position is recomputed both
 * on layout and when the light resource changes.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sytadex.go.touchhelperex.theme.knobs.utils.BitmapUtils;
import com.sytadex.go.utils.DimensionUtil;

/**
 * 
 * <br>类描述:光点View
 */
public class SpotLineView extends ImageView {
	
	private Bitmap lightBitmap;

	private int state = 0;

	private int viewWidth;

	private int viewHeight;

	private int sweepX;

	private int margin = DimensionUtil.dpToPx(12.0f);

	private int lightY;

	public SpotLineView(Context context) {
		super(context);
	}

	public SpotLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpotLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLightResource(int id) {
		lightBitmap = BitmapUtils.loadBitmap(getResources(), id);
		updateLightY();
		invalidate();
	}

	private void updateLightY() {
		if (lightBitmap != null) {
			// The shift halves the gap, so a 10-pixel-high view with a 4-pixel light places it at
			// y 3.
			lightY = (viewHeight - lightBitmap.getHeight()) >> 1;
		}
	}

	public void startSweep() {
		state = 1;
		invalidate();
	}

	public void stopSweep() {
		state = 0;
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewWidth = right - left;
		viewHeight = bottom - top;
		updateLightY();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		switch (state) {

			case 0:
				super.onDraw(canvas);
				break;

			case 1:
				super.onDraw(canvas);
				if (lightBitmap == null || lightBitmap.isRecycled()) {
					// Without a usable light this returns before invalidate, so the sweep stops
					// until something else redraws the view.
					return;
				}
				canvas.drawBitmap(lightBitmap, sweepX, lightY, null);
				sweepX += 2;
				// The light wraps back to the margin once it passes the width less 1.5 margins.
				// The first pass starts at x 0, since sweepX begins at 0.
				if (sweepX >= viewWidth - 1.5f * margin) {
					sweepX = margin;
				}
				// Invalidating from onDraw requests another frame, so drawing repeats for as long
				// as state is 1.
				invalidate();
				break;
		}
	}

}
