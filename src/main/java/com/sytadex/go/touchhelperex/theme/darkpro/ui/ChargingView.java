/*
 * Draws a charging indicator at a settable origin: percentage text, a base icon, a fill clipped to
 * a frame shape that shifts with the percent, and a glow clipped by a mask. setOrigin and
 * setPercent store what onDraw reads. Frames are driven through animHandler messages with what =
 * 1, posted by startAnimation and removed by stopAnimation. release recycles all bitmaps and sets
 * stopped, after which onDraw draws nothing, and clears every pending handler message.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.sytadex.go.touchhelperex.theme.darkpro.R;
import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;
import com.sytadex.go.touchhelperex.theme.knobs.utils.BitmapUtils;

public class ChargingView extends View {
	private Context context;
	//初始充电图标
	private Bitmap chargingIcon = null;
	//动画框图标
	private Bitmap frameBitmap = null;
	//动画裁剪蒙版
	private Bitmap maskBitmap = null;
	//动画填充区域图标
	private Bitmap fillBitmap = null;
	//动画闪电图标
	private Bitmap glowBitmap = null;
	
	/**
	 * Horizontal shift of the glow relative to the origin, starting 50 px to the left.
	 */
	int glowOffset = -50;
	int maxWidth = 120;
	int speed = 2;

	// 充电UI左上角起始位置
	private int originX = 0;
	private int originY = 0;

	// 电量百分比
	private String percentText = "";
	private int fillOffset = 0;

	private Thread animThread = null;
	
	/**
	 * Once set by release, it stops onDraw from touching the recycled bitmaps.
	 */
	private boolean stopped = false;

	/**
	 * 充电动画线程
	 */
	private Runnable animRunnable = new ChargingAnimationTask(this);

	// 此handler用于发动画Message
	Handler animHandler = new ChargingViewHandler(this);

	public ChargingView(Context context) {
		super(context);
		this.loadBitmaps(context);
	}

	public ChargingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.loadBitmaps(context);
	}

	/**
	 * 加载动画图片
	 * @param context
	 */
	public void loadBitmaps(Context context)
	{
		this.context = context;

		// All five bitmaps are decoded up front. drawFill and drawGlow read their widths and
		// heights to size their layers.
		this.chargingIcon = BitmapUtils.decodeResource(getResources(),
				R.drawable.c1);

		this.frameBitmap = BitmapUtils.decodeResource(context.getResources(),
				R.drawable.c2);

		this.glowBitmap = BitmapUtils.decodeResource(context.getResources(),
				R.drawable.c3);

		this.maskBitmap = BitmapUtils.decodeResource(context.getResources(),
				R.drawable.c4);

		this.fillBitmap = BitmapUtils.decodeResource(context.getResources(),
				R.drawable.c5);
	}
	
	/**
	 * 开始动画
	 */
	public void startAnimation() {
		if (null != this.animThread) {
			this.animThread = null;
		}
		
		// The first frame is requested 30 ms later through message 1.
		this.animHandler.sendEmptyMessageDelayed(1, 30);
	
	}
	
	/**
	 * 停止动画
	 */
	public void stopAnimation() {
		this.animThread = null;
		// Dropping pending what = 1 messages keeps a queued frame step from running.
		this.animHandler.removeMessages(1);
	}

	/**
	 * 设置充电动画图标起点
	 * @param x
	 * @param y
	 */
	public void setOrigin(int x, int y)
	{
		this.originX = x;
		this.originY = y;
	}

	/**
	 * 画闪电图标动画
	 * @param canvas
	 */
	private void drawGlow(Canvas canvas)
	{
		Paint paint = new Paint();
		paint.setFilterBitmap(false);

		// An offscreen layer the size of the mask: the glow is drawn first, then DST_IN keeps glow
		// pixels only where the mask is opaque, and restoreToCount composites the result back.
		int saved = canvas.saveLayer(this.originX, this.originY, this.originX
				+ maskBitmap.getWidth(), this.originY + maskBitmap.getHeight(),
				null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
						| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
						| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
						| Canvas.CLIP_TO_LAYER_SAVE_FLAG);

		canvas.drawBitmap(glowBitmap, this.originX + glowOffset, this.originY,
				paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		canvas.drawBitmap(maskBitmap, this.originX, this.originY, paint);

		paint.setXfermode(null);

		canvas.restoreToCount(saved);
	}

	/**
	 * 画电量填充
	 * @param canvas
	 */
	private void drawFill(Canvas canvas)
	{
		Paint paint = new Paint();
		paint.setFilterBitmap(false);

		// The frame is drawn into its own layer, then SRC_IN paints the fill only over the frame's
		// pixels, shifted right by fillOffset.
		int saved = canvas.saveLayer(this.originX, this.originY, this.originX
				+ frameBitmap.getWidth(), this.originY + frameBitmap.getHeight(),
				null,
				Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
						| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
						| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
						| Canvas.CLIP_TO_LAYER_SAVE_FLAG);

		canvas.drawBitmap(frameBitmap, this.originX, this.originY, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(fillBitmap, this.originX + fillOffset, this.originY,
				paint);

		paint.setXfermode(null);

		canvas.restoreToCount(saved);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		if (!stopped) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);

			paint.setColor(0xfff0f0f0);
			paint.setTextSize(ThemeSettings.dp(13));

			// The percentage sits 85 dp right of and 9 dp below the origin.
			canvas.drawText(this.percentText, this.originX
					+ ThemeSettings.dp(85), this.originY
					+ ThemeSettings.dp(9), paint);

			canvas.drawBitmap(this.chargingIcon, this.originX, this.originY,
					paint);

			// The fill draws over the base icon, and the glow draws last, on top.
			this.drawFill(canvas);
			this.drawGlow(canvas);
		}
	}

	/**
	 * 设置电池百分比
	 * @param percent
	 */
	public void setPercent(int percent)
	{
		this.percentText = percent + "%";
		// Dividing as a float keeps the fraction: at a density of 2, 84 dp is 168 px, so 50% gives
		// 84 px. Integer division would give 1 px per percent.
		this.fillOffset = (int) ((float) ThemeSettings.dp(84) / 100 * percent);
	}

	/**
	 * 动画停止，释放图片
	 */
	public void release()
	{
		// Set before recycling, so a later onDraw skips the freed bitmaps.
		this.stopped = true;
		
		if (this.chargingIcon != null && (!this.chargingIcon.isRecycled()))
		{
			this.chargingIcon.recycle();
			this.chargingIcon = null;
		}
		if (this.frameBitmap != null && (!this.frameBitmap.isRecycled()))
		{
			this.frameBitmap.recycle();
			this.frameBitmap = null;
		}
		if (this.maskBitmap != null && (!this.maskBitmap.isRecycled()))
		{
			this.maskBitmap.recycle();
			this.maskBitmap = null;
		}
		if (this.fillBitmap != null && (!this.fillBitmap.isRecycled()))
		{
			this.fillBitmap.recycle();
			this.fillBitmap = null;
		}
		if (this.glowBitmap != null && (!this.glowBitmap.isRecycled()))
		{
			this.glowBitmap.recycle();
			this.glowBitmap = null;
		}
		this.animThread = null;
		// Passing null removes every pending message and callback on this handler.
		this.animHandler.removeCallbacksAndMessages(null);
	}
}
