/*
 * Builds the top band of the screen as a frame layout holding a dividing line, clock, date,
 * weekday, next-alarm line and charging indicator, each placed from the ThemeSettings screen size.
 * Building it registers two receivers: BatteryReceiver drives the charging view, and
 * TimeTickReceiver refreshes the texts through refreshTexts. Alarm text is read from system
 * settings by updateAlarmState, which posts show, hide or rebuild tasks on the shared handler, so
 * visibility changes land after the current call returns. destroy releases the child views and
 * unregisters both receivers.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sytadex.go.touchhelperex.theme.darkpro.R;
import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;
import com.sytadex.go.touchhelperex.theme.knobs.utils.TimeUtils;
import com.sytadex.go.utils.DimensionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpLineView extends FrameLayout{
	private TimeView timeView = null;
	private AlphaTextView dateView = null;
	private AlphaTextView weekView = null;
	/**
	 * Package-visible so the alarm tasks can show, hide or replace it.
	 */
	AlphaTextView alarmView = null;
	ChargingView chargingView = null;
	private IntentFilter batteryFilter;
	private BroadcastReceiver batteryReceiver;
	private String nextAlarm = null;
	/**
	 * Bound to the looper of the thread that builds the view; every alarm task goes through it in
	 * posting order.
	 */
	final Handler handler = new Handler();
	private Context context = null;
	/**
	 * Read by ShowAlarmTask and RefreshAlarmTask; nothing in this class changes it.
	 */
	boolean alarmVisible = true;
	//receive time
	private BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);
	
	public UpLineView(Context context) {
		super(context);
		init(context);
	}
	
	public UpLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * context is stored first because each add method builds its views from it. Children are added
	 * in this order, so later ones draw over earlier ones where they overlap.
	 */
	public void init(Context context){
		this.context = context;
		addDividingLine();
		addTimeView();
		addDateView();
		addWeekView();
		addAlarmView();
		addChargingView();
		
		registerTimeTickReceiver();
	}
	
	private void addDividingLine() {
		ImageView view = new ImageView(context);
		view.setBackgroundResource(R.drawable.dividing_line);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.TOP;
		view.setLayoutParams(lp);
		addView(view);
	}

	private void addTimeView() {
		// mode 1 is the 24-hour clock, mode 0 the 12-hour clock
		if ("24".equals(TimeUtils.getTimeFormat(getContext()))) {
			timeView = new TimeView(context, "time", 1);
		} else {
			timeView = new TimeView(context, "time", 0);
		}
		
		LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		// For example, on an 800 px tall screen the clock sits 40 px from the top.
		lp.topMargin = ThemeSettings.screenHeight / 20;
		timeView.setLayoutParams(lp);
		// The clock mode is used as an index into TimeView.formats, so it must be 0 or 1.
		String time = ThemeSettings.formatDate(TimeView.formats[timeView.getMode()], context);
		timeView.setTime(time);
		addView(timeView);
		
	}
	
	private void addWeekView(){
		weekView = new AlphaTextView(context);
		weekView.setTextSize(ThemeSettings.scaleTextSize(28f));
		weekView.setTextColor(0xfff0f0f0);
		weekView.setShadow(DimensionUtil.dipToPx(1.3f), 0f,DimensionUtil.dipToPx(1.3f), 0x4c000000);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,Gravity.LEFT);
		// Places the weekday a fifth of the screen down, raised by the 28 dp text size; on an 800
		// px screen that is 160 px minus 28 dp, and 24 px from the left on a 480 px wide screen.
		lp.topMargin = ThemeSettings.screenHeight / 5 - DimensionUtil.dipToPx(28f);
		lp.leftMargin = ThemeSettings.screenWidth/ 20;
		weekView.setLayoutParams(lp);
		String week = ThemeSettings.formatDate("EEEE", context);
		weekView.setText(week);
		addView(weekView);
	}
	
	private void addDateView(){
		dateView = new AlphaTextView(context);
		dateView.setTextSize(ThemeSettings.scaleTextSize(18f));
		dateView.setTextColor(0xfff0f0f0);
		dateView.setShadow(DimensionUtil.dipToPx(1.3f), 0f,DimensionUtil.dipToPx(1.3f), 0x4c000000);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,Gravity.LEFT);
		// Uses the same row, raised by 18 dp for the smaller text, and starts halfway across the
		// screen.
		lp.topMargin = ThemeSettings.screenHeight / 5 - DimensionUtil.dipToPx(18f);
		lp.leftMargin = (int) (ThemeSettings.screenWidth / 2.0);
		dateView.setLayoutParams(lp);
		String date = TimeUtils.getDateString(getContext());
		dateView.setText(date);
		addView(dateView);
	}
	
	final void addAlarmView(){
		if (context != null) {
			alarmView = new AlphaTextView(context);
			alarmView.setTextSize(ThemeSettings.scaleTextSize(18f));
			alarmView.setTextColor(0xfff0f0f0);
			alarmView.setShadow(DimensionUtil.dipToPx(1.3f), 0f,DimensionUtil.dipToPx(1.3f), 0x4c000000);
			alarmView.setIcon(ThemeSettings.getIcon(context, "alarm"));
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,Gravity.LEFT);
			// For example, 23% of 800 px gives a 184 px top margin.
			lp.topMargin = (int) (ThemeSettings.screenHeight * 0.23f);
			lp.leftMargin = ThemeSettings.screenWidth / 20;
			alarmView.setLayoutParams(lp);
			// With no alarm, the view is still added but left without text, and the posted
			// HideAlarmTask hides it.
			if(updateAlarmState()){
				alarmView.setText(nextAlarm);
			}
			addView(alarmView);
		}
	}
	
	private void addChargingView() {
		chargingView = new ChargingView(context);
		// For example, a 480x800 screen places the origin at (300, 200).
		chargingView.setOrigin((int) (ThemeSettings.screenWidth / 1.6), (int) (ThemeSettings.screenHeight * 0.25f));
		addView(chargingView);
		batteryReceiver = new BatteryReceiver(this);
		batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// Registering for the sticky battery broadcast delivers the current battery state at once,
		// so the charging view is set up right after construction.
		getContext().registerReceiver(batteryReceiver, batteryFilter);
	}
	
	/**
	 * Also stores the loaded value in nextAlarm; an all-digit value is taken as epoch milliseconds
	 * and stored as short weekday plus 24-hour time, e.g. "Mon 07:30", so a rebuilt alarm line
	 * shows it the same way. Returns true only for a string longer than 2 characters, so null and
	 * "" count as no alarm. The show or hide task is posted, not run inline.
	 */
	private  boolean updateAlarmState(){
		nextAlarm = loadNextAlarm();
		if (handler == null) {
			return false;
		}
		if (nextAlarm == null || nextAlarm.equals("") || nextAlarm.length() <= 2) {
			handler.post(new HideAlarmTask(this));
			return false;
		}
		if (ThemeSettings.isNumeric(nextAlarm)) {
			Date date1 = new Date(Long.parseLong(nextAlarm));
			// Uses the default locale and time zone.
			nextAlarm = new SimpleDateFormat("EE HH:mm").format(date1);
		}
		handler.post(new ShowAlarmTask(this));
		return true;
	}
	
	/**
	 * With no context, it returns the last stored value. Otherwise it reads the system's formatted
	 * next alarm, which may be null when no alarm is set.
	 */
	private String loadNextAlarm() {
		if (this.context == null) {
			return nextAlarm;
		}
		nextAlarm = android.provider.Settings.System.getString(this.context.getContentResolver(),
				android.provider.Settings.System.NEXT_ALARM_FORMATTED);
		return nextAlarm ;
	}
	
	/**
	 * The text is set on the current view at once. The rebuild that formatAlarm posts replaces
	 * this view later with one showing the same text.
	 */
	public void refreshAlarm(){
		if (alarmView != null) {
			formatAlarm();
			alarmView.setText(nextAlarm);
		}
		
	}
	
	/**
	 * Loads the alarm as updateAlarmState formats it and rebuilds the alarm line.
	 */
	public void formatAlarm() {
		// With no alarm, nothing is rebuilt, because updateAlarmState has already posted
		// HideAlarmTask.
		if ( updateAlarmState()) {
			if (alarmView != null && context != null) {
				if (handler != null) {
					// The rebuild calls addAlarmView, which runs updateAlarmState again and posts
					// one more show or hide task.
					handler.post(new RefreshAlarmTask(this));
				}
			}
		}
	}
	
	/**
	 * Run on every time tick. The null checks let it run after destroy has cleared the views.
	 */
	final void refreshTexts(){
		//refresh the time
		if (timeView != null) {
			String time = ThemeSettings.formatDate(TimeView.formats[timeView.getMode()], context);
			timeView.setTime(time);
		}
		//refresh date
		if (dateView != null) {
			String date = TimeUtils.getDateString(getContext());
			dateView.setText(date);
		}
		//refresh week
		if (weekView != null) {
			String weekStr = ThemeSettings.formatDate("EEEE", context);
			weekView.setText(weekStr);
		}
	}
	
	private void registerTimeTickReceiver() {
		IntentFilter timeUpdateFilter = new IntentFilter();
		timeUpdateFilter.addAction(Intent.ACTION_TIME_TICK);
		// A time tick fires once a minute, and receivers for it must be registered in code.
		context.registerReceiver(timeTickReceiver, timeUpdateFilter);
	}
	
	/**
	 * Each receiver field is set to null after it is unregistered, so a second call skips that
	 * receiver instead of unregistering it twice.
	 */
	private void unregisterReceivers() {
		if (batteryReceiver != null) {
			getContext().unregisterReceiver(batteryReceiver);
			batteryReceiver = null;
		}
		if (timeTickReceiver != null) {
			getContext().unregisterReceiver(timeTickReceiver);
			timeTickReceiver = null;
		}
	}
	

	/**
	 * BatteryReceiver calls this after it has set the charging flag.
	 */
	public void showCharging() {
		if (chargingView != null) {
			chargingView.setVisibility(View.VISIBLE);
			chargingView.startAnimation();
		}
	}
	
	public void hideCharging(){
		if (chargingView != null) {
			chargingView.setVisibility(View.GONE);
			chargingView.stopAnimation();
		}
	}
	
	public void setBatteryLevel(int level) {
		if (chargingView != null) {
			// Receives the raw EXTRA_LEVEL value from BatteryReceiver.
			chargingView.setPercent(level);
		}
	}
	
	public void destroy() {
		if (timeView != null){
			timeView.recycle();
			timeView = null;
		}
		if (dateView != null) {
			dateView.release();
			dateView = null;
		}
		if (weekView != null ) {
			weekView.release();
			weekView = null;
		}
		if (alarmView != null ) {
			alarmView.release();
			alarmView = null;
		}
		if (chargingView != null) {
			chargingView.release();
		}
		nextAlarm = null;
		
		// Unregistering last means no broadcast arrives after the views have been released.
		unregisterReceivers();
	}

}
