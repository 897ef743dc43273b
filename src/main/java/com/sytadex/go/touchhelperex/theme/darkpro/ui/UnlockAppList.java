/*
 * A vertical scrolling column of the theme's panels: switches, apps, missed events and weather,
 * each under a divider that carries a sweeping light spot. A lock item and a default item are
 * created up front. reload removes any items, resets the item list and appends the default item
 * after the panels. Badge counts are stored and passed to items that have the matching badge
 * enabled. RootView's show and hide drive startSpots and pauseSpots. Touch interception is
 * withheld while ThemeSettings.touchBlocked is set, and an up or cancel clears that flag.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sytadex.go.touchhelperex.theme.darkpro.R;
import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;
import com.sytadex.go.touchhelperex.theme.darkpro.ui.app.DarkProAppContainer;
import com.sytadex.go.touchhelperex.theme.darkpro.ui.miss.DarkProMissContainer;
import com.sytadex.go.touchhelperex.theme.darkpro.ui.switchcontrol.DarkProSwitchContainer;
import com.sytadex.go.touchhelperex.theme.darkpro.ui.weather.DarkProWeatherContainer;
import com.sytadex.go.utils.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

public class UnlockAppList extends ScrollView {

	/**
	 * Panel heights are given in dp and converted to pixels once, when the class loads: 82 dp for
	 * switches, apps and missed events, and 120 dp for weather.
	 */
	private static final int switchHeight = DimensionUtil.dpToPx(82);

	private static final int appHeight = DimensionUtil.dpToPx(82);

	private static final int weatherHeight = DimensionUtil.dpToPx(120);

	private static final int missHeight = DimensionUtil.dpToPx(82);

	private AppListItem lockItem;

	private AppListItem defaultItem;

	private Context context;

	private LinearLayout contentLayout;

	private LinearLayout secondLayout;

	private SpotLineView spotLine1;

	private SpotLineView spotLine2;

	private SpotLineView spotLine3;

	private SpotLineView spotLine4;

	private DarkProSwitchContainer switchContainer;

	private DarkProAppContainer appContainer;

	private DarkProMissContainer missContainer;

	private DarkProWeatherContainer weatherContainer;

	private Handler handler = null;

	int callBadgeCount = 0;

	int smsBadgeCount = 0;

	private List<AppListItem> items;

	public UnlockAppList(Context context) {
		super(context);
		this.initView(context);
	}

	public UnlockAppList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	private void initView(Context context) {
		setVerticalScrollBarEnabled(false);
		// The handler is created before the items because both items are given it as their event
		// handler.
		handler = new UnlockAppListHandler(this);
		this.context = context;
		contentLayout = new LinearLayout(this.context);
		secondLayout = new LinearLayout(this.context);
		// One params object is shared by both column layouts: full width, with height wrapping the
		// content.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(params);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		secondLayout.setLayoutParams(params);
		secondLayout.setOrientation(LinearLayout.VERTICAL);
		
		// 初始化锁item
		initLockItem();

		// 初始化默认item
		initDefaultItem();
		
		// A ScrollView accepts a single direct child, so every panel and item goes into
		// contentLayout instead.
		this.addView(contentLayout);
		
		initContainers();
		// Adds the default item through reload().
		handler.sendEmptyMessage(1001);
	}
	
	private SpotLineView createSpotLine() {
		SpotLineView spotView = new SpotLineView(context);
		// Each divider gets the light drawable as its sweep, which stays still until startSpots
		// runs.
		spotView.setBackgroundResource(R.drawable.dividing_line);
		LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.TOP;
		spotView.setLayoutParams(params);
		spotView.setLightResource(R.drawable.light_spot);
		return spotView;
	}
	
	/**
	 * 
	 * <br>功能简述:初始化所有container
	 */
	private void initContainers() {
		// The order of adds is the order on screen: divider, switches, divider, apps, divider,
		// missed events, divider, weather.
		spotLine1 = createSpotLine();
		contentLayout.addView(spotLine1);
		
		switchContainer = new DarkProSwitchContainer(getContext());
		LayoutParams switchParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, switchHeight);
		switchContainer.setLayoutParams(switchParams);
		contentLayout.addView(switchContainer);
		
		spotLine2 = createSpotLine();
		contentLayout.addView(spotLine2);
		
		appContainer = new DarkProAppContainer(getContext());
		LayoutParams appParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, appHeight);
		appContainer.setLayoutParams(appParams);
		contentLayout.addView(appContainer);
		
		spotLine3 = createSpotLine();
		contentLayout.addView(spotLine3);
		
		missContainer = new DarkProMissContainer(getContext());
		LayoutParams missParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, missHeight);
		missContainer.setLayoutParams(missParams);
		contentLayout.addView(missContainer);
		
		spotLine4 = createSpotLine();
		contentLayout.addView(spotLine4);
		
		weatherContainer = new DarkProWeatherContainer(getContext());
		LayoutParams weatherParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, weatherHeight);
		weatherContainer.setLayoutParams(weatherParams);
		contentLayout.addView(weatherContainer);
	}
	
	/**
	 * 
	 * <br>功能简述:初始化默认item
	 */
	private void initDefaultItem() {
		defaultItem = new AppListItem(context, null, null, null, false);
		defaultItem.setEventHandler(handler);
	}

	/**
	 * 
	 * <br>功能简述:初始化锁item
	 */
	private void initLockItem() {
		Bitmap lockBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.lock);
		lockItem = new AppListItem(context, lockBitmap, null, null, true);
		lockItem.setEventHandler(handler);
	}

	/**
	 * 
	 * <br>功能简述:添加默认的app item到content
	 */
	private void addDefaultItem() {
		if (contentLayout != null) {
			// addView appends, so the default item lands after the weather panel. removeItems must
			// run first, because adding a view that already has a parent throws.
			contentLayout.addView(defaultItem);
		}
	}
	
	private void onRefresh() {
	}

	/**
	 * 
	 * <br>
	 * 功能简述:重置所有item
	 */
	private void resetItems() {
		// Without a context the list is left as it is.
		if (context == null) {
			return;
		}

		if (items == null) {
			items = new ArrayList<AppListItem>();
		} else {
			items.clear();
		}
	}
	
	/**
	 * 
	 * <br>功能简述:删除所有item
	 */
	private void removeItems() {
		if (contentLayout == null) {
			return;
		}
		
		if (items != null) {
			for (AppListItem item : items) {
				// Removing a view that is not a child does nothing, so these calls are harmless
				// whether or not the items were added.
				contentLayout.removeView(item);
			}
		}
		if (lockItem != null) {
			contentLayout.removeView(lockItem);
		}
		if (defaultItem != null) {
			contentLayout.removeView(defaultItem);
		}
	}

	/**
	 * The count is stored and given only to items with the SMS badge enabled; setCallBadgeCount
	 * does the same for call badges.
	 */
	public void setSmsBadgeCount(int count) {
		smsBadgeCount = count;
		if (items != null) {
			for (AppListItem item : items) {
				if (item.getSmsBadgeEnabled()) {
					item.setBadgeCount(count);
				}
			}
		}
	}

	public void setCallBadgeCount(int count) {
		callBadgeCount = count;
		if (items != null) {
			for (AppListItem item : items) {
				if (item.getCallBadgeEnabled()) {
					item.setBadgeCount(count);
				}
			}
		}
	}

	/**
	 * 
	 * <br>功能简述:重新加载app list
	 */
	final void reload() {
		// Order matters here: the old views come out before the list is cleared, since removeItems
		// walks that list; clearing first would leave the old items on screen.
		removeItems();
		resetItems();
		onRefresh();
		addDefaultItem();
		if (lockItem != null) {
			lockItem.resetPosition();
		}
		if (defaultItem != null) {
			defaultItem.resetPosition();
		}
	}

	public void pauseSpots() {
		if (spotLine1 != null) {
			spotLine1.stopSweep();
		}
		if (spotLine2 != null) {
			spotLine2.stopSweep();
		}
		if (spotLine3 != null) {
			spotLine3.stopSweep();
		}
		if (spotLine4 != null) {
			spotLine4.stopSweep();
		}
	}
	
	public void startSpots() {
		if (spotLine1 != null) {
			spotLine1.startSweep();
		}
		if (spotLine2 != null) {
			spotLine2.startSweep();
		}
		if (spotLine3 != null) {
			spotLine3.startSweep();
		}
		if (spotLine4 != null) {
			spotLine4.startSweep();
		}
		
		if (switchContainer != null) {
			switchContainer.onShow();
			// The field is nulled after the first call, so the switch panel's onShow runs only on
			// this list's first show, and later shows skip it.
			switchContainer = null;
		}
		
		if (missContainer != null) {
			// Unlike the switch panel, the missed-events panel is told on every show.
			missContainer.onShow();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// An up or cancel ends the gesture and clears the block so the next gesture can
				// scroll. It is cleared before the check below, so this same event already goes to
				// normal interception. Down and move leave the flag unchanged.
				ThemeSettings.touchBlocked = false;
				break;
		}
		boolean isBlocked = ThemeSettings.touchBlocked;
		// while blocked, the touch is not intercepted
		return isBlocked ? false : super.onInterceptTouchEvent(ev);
	}

}
