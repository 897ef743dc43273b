/*
 * Draws a piece of text as a bitmap rotated about a point near its centre. The text is turned into
 * a bitmap once, in the constructor, by laying it out in a TextView and capturing it through
 * ThemeSettings.captureView. setPosition and setAngle only change where and how far it turns, and
 * they do not invalidate, so the change shows on the next redraw.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.View;
import android.widget.TextView;

import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;

/**
 * 
 * <br>类描述:带旋转的View
 */
public class RotateView extends View {
	private Context context = null;
	
	private String text;
	
	private PaintFlagsDrawFilter drawFilter = null;
	
	private float angle = -20f;
	
	private float x = 0;
	
	private float y = 0;
	
	private int textColor = 0x00000000;
	
	private float textSize = 0;
	
	private Bitmap textBitmap = null;
	
	private int textWidth = 0;
	
	private int textHeight = 0;
	
	public RotateView(Context context, String text, int textColor, int textSize) {
		super(context);
		this.context = context;
		this.text = text;
		this.textColor = textColor;
		this.textSize = textSize;
		init(context);		
	}
	
	private void init(Context context) {
		// Anti-aliasing and bitmap filtering are turned on for the canvas so the rotated bitmap's
		// edges are smoothed.
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
		        | Paint.FILTER_BITMAP_FLAG);
		if (text != null && !text.equals("")) {
			renderText();
		}
	}
	
	/**
	 * 
	 * <br>功能简述:渲染text
	 */
	private void renderText() {
		TextView textView = new TextView(context);
		textView.setText(text);
		// The float setTextSize takes scaled pixels, so the captured bitmap's size follows the
		// user's font scale.
		textView.setTextSize(textSize);
		textView.setTextColor(textColor);
		textView.setBackgroundColor(0x00000000);
		textBitmap = ThemeSettings.captureView(textView);
		if (textBitmap != null) {
			textWidth = textBitmap.getWidth();
			textHeight = textBitmap.getHeight();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.setDrawFilter(drawFilter);
		super.onDraw(canvas);
        drawRotated(canvas);
	}
	
	private void drawRotated(Canvas canvas) {
		// The pivot is the bitmap centre shifted by half the angle on both axes. At the default
		// -20 degrees with a 100x40 bitmap at 0,0, it turns about (40, 10).
		canvas.rotate(angle, x + textWidth / 2 + angle / 2, y + textHeight
		        / 2 + angle / 2);
		// Empty text has no bitmap and draws nothing.
		if (textBitmap != null) {
			canvas.drawBitmap(textBitmap, x, y, null);
		}
	}
	
	/**
	 * Both sizes stay 0 when the text is empty or the capture returns no bitmap.
	 */
	public int getTextHeight() {
		return this.textHeight;
	}
	
	public int getTextWidth() {
		return this.textWidth;
	}
	
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public void setAngle(float angle) {
		this.angle = angle;
	}
	
}
