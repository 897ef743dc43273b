/*
 * Builds the theme's outermost view. It records the screen size into ThemeSettings before
 * ThemeSettings.init runs, then stacks an UpLineView over the top half of the screen and an
 * UnlockAppList starting 30% down, and sets the background. show and hide flip ThemeSettings.shown
 * and start or pause the list's sweeping spot lines. release destroys the up line and drops all
 * children. Every touch that reaches this view is consumed here.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.sytadex.go.touchhelperex.theme.darkpro.R;
import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;

/**
 * 
 * <br>类描述:所有View的最外层
 */
public class RootView extends FrameLayout {
	
	public static boolean enabled = true;
	
	public static String themeName = "default";
	
	private boolean active = true;
	
	private DisplayMetrics displayMetrics = null;
	
	private Context context = null;
	
	private int screenWidth = 480;
	
	private int screenHeight = 800;
	
	private int mode = 0;
	
	private int upMode = 0;
	
	private int downMode = 0;
	
	private int lineCount = 0;
	
	private int offset = 0;
	
	private int backgroundMode = 0;
	
	private UpLineView upLineView = null;
	
	private UnlockAppList appList = null;
	
	public RootView(Context context) {
		super(context);
		initView(context);
	}

	public RootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context ctx) {
		context = ctx;
		displayMetrics = ctx.getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		
		// The size must be stored before the children are built, because initUpLine reads
		// ThemeSettings.screenHeight for its height.
		ThemeSettings.screenWidth = screenWidth;
		ThemeSettings.screenHeight = screenHeight;
		ThemeSettings.init(ctx);
		
		//初始化up line
		initUpLine();
		
		//初始化app list
		initAppList();
		
		//初始化背景
		setBackground(backgroundMode);
	}

	/**
	 * 
	 * <br>功能简述:初始化up line
	 */
	private void initUpLine() {
		upLineView = new UpLineView(context);
		// Full width and half the screen high, so on an 800-pixel screen the up line is 400 pixels
		// tall.
		LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ThemeSettings.screenHeight/2);
		upLineView.setLayoutParams(params);
		this.addView(upLineView);
	}
	
	/**
	 * 
	 * <br>功能简述:初始化app list
	 */
	private void initAppList() {
		appList = new UnlockAppList(context);
		LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		// The list starts 30% down the screen, at 240 pixels on an 800-pixel screen. That is
		// inside the up line's half, so the two views overlap.
		params.topMargin = (int) (0.3f * screenHeight);
		appList.setLayoutParams(params);
		this.addView(appList);
	}
	
	/**
	 * 
	 * <br>功能简述:Up Line变化时回调
	 */
	public void onUpModeChanged(int mode){
		
	}
	
	/**
	 * 
	 * <br>功能简述:Down Field变化时回调
	 */
	public void onDownModeChanged(int mode){
		
	}
	
	public void show() {
		ThemeSettings.shown = true;
		if (upLineView != null){
			upLineView.refreshAlarm();
		}
		if (appList != null) {
			appList.startSpots();
		}
		onDownModeChanged(downMode);
		onUpModeChanged(upMode);
		if (upLineView != null && lineCount> 0) {
			upLineView.showCharging();
		}
	}

	public void hide() {
		ThemeSettings.shown = false;
		if (appList != null) {
			appList.pauseSpots();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		// Returning true consumes every touch that reaches the root, so none passes on to views
		// behind it.
		return true;
	}
	
	public void release() {
		displayMetrics = null;
		if (upLineView != null) {
			upLineView.destroy();
		}
		removeAllViews();
		this.context = null;
	}
	/**
	 * 
	 * <br>功能简述:设置背景
	 */
	public void setBackground(int mode) {
		// Mode 0, the value initView passes, uses the theme's bg drawable, and any other mode
		// clears the background.
		if (mode == 0) {
			setBackgroundResource(R.drawable.bg);
		} else {
			setBackgroundDrawable(null);
		}
	}
}
