package com.sytadex.go.touchhelperex.theme.darkpro.ui.switchcontrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;
import com.sytadex.go.touchhelperex.theme.darkpro.ui.UnConsequentClickView;

/**
 * A toggle drawn with its on or off image and its name. A tap flips the setting, unless it comes
 * within 500 ms of the last accepted tap.
 */
abstract class SwitchView extends UnConsequentClickView implements View.OnClickListener {

	private boolean on = false;
	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private String label;
	private Paint paint;

	SwitchView(Context context, int onId, int offId, String label) {
		super(context);
		onBitmap = BitmapFactory.decodeResource(getResources(), onId);
		offBitmap = BitmapFactory.decodeResource(getResources(), offId);
		this.label = label;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xfff0f0f0);
		paint.setTextSize(ThemeSettings.scaleTextSize(13f));
		paint.setTextAlign(Paint.Align.CENTER);
		setOnClickListener(this);
	}

	/**
	 * The setting's current state.
	 */
	abstract boolean readState();

	/**
	 * Turns the setting on or off.
	 */
	abstract void applyState(boolean on);

	boolean isOn() {
		return on;
	}

	void refresh() {
		on = readState();
		invalidate();
	}

	@Override
	public void onClick(View v) {
		if (isRapidClick()) {
			return;
		}
		on = !on;
		applyState(on);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bitmap = on ? onBitmap : offBitmap;
		int textHeight = (int) (paint.descent() - paint.ascent());
		int y = (getHeight() - bitmap.getHeight() - textHeight) / 2;
		canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2, y, null);
		canvas.drawText(label, getWidth() / 2, y + bitmap.getHeight() - paint.ascent(), paint);
	}
}
