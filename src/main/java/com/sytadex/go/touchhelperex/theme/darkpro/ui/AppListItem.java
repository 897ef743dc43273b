/*
 * A list row whose icon the user drags to the right along the row to launch its target. Dragging
 * the icon past the title splits the title into tilted per-line views that drift with the drag,
 * and releasing near the right end starts the app or opens the app picker. init chooses the icon
 * bitmap, then derives iconWidth, the drag range and the text start from it, then adds the child
 * views. Touches reach both the child views and a GestureDetector. onScroll moves iconX and
 * updates the rotation and position arrays, onDraw applies them, and onTouchEvent decides on
 * release whether to launch or reset.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytadex.go.touchhelperex.theme.darkpro.AppLaunchHelper;
import com.sytadex.go.touchhelperex.theme.darkpro.R;
import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AppListItem extends FrameLayout implements OnGestureListener
{

	// 列表项高度
	public static int itemHeight = (int) (120 * ThemeSettings.density);

	/**
	 * The bitmap drawInit paints: a decoded resource, a theme icon, or a 45 dp copy of the
	 * constructor's icon made by scaleIcon.
	 */
	private Bitmap icon = null;
	private TranslateAnimation lightAnimation = null;
	private ImageView lightSpot = null;
	private ImageView dividerView = null;
	private Context context = null;
	private GestureDetector gestureDetector = null;

	private ImageView lockView = null;

	private int iconWidth = 0;
	private int iconHeight = 0;

	/**
	 * Set on the first accepted drag and cleared only when a release does not launch. While it is
	 * set, onFling will not show the delete button.
	 */
	private boolean scrolled = false;

	/**
	 * The icon's left drawing edge. onScroll clamps it to the range minX to maxX.
	 */
	private int iconX = 0;
	private int minX = 0;
	private int maxX = 0;
    
	private int iconY = 0;

	private Button deleteButton = null;
	private TextView titleView = null;

	private PaintFlagsDrawFilter drawFilter = null;

	private int badgeCount = 0;

	/**
	 * Counts consecutive drag events with the icon in the launch zone, so that the launch in
	 * onScroll fires only on entering the zone.
	 */
	private int overscrollCount = 0;

	private String componentName = null;
	private String packageName = null;

	private boolean addMore = false;
	private boolean locked = false;
	
	private boolean callBadgeEnabled = false;
	private boolean smsBadgeEnabled = false;
	
	private int scaledIconSize = 0;
	private Bitmap badgeBitmap = null;

	/**
	 * Set only by scaleIcon. When it is present, its size becomes iconWidth and iconHeight, and
	 * the smaller scaled icon is centered on it.
	 */
	private Bitmap overlayBitmap = null;
	
	private Handler eventHandler = null;

	private String titleText = null;

	private String[] titleLines = null;


	/**
	 * True while the icon's right edge reaches textStartX. showRotateViews does nothing unless it
	 * is set.
	 */
	private boolean expanded = false;
	
	private Random random = null;

	private List<RotateView> rotateViews = null;


	/**
	 * Parallel arrays holding each title line's angle, x and y, indexed like rotateViews.
	 */
	float[] rotations = null;
	float[] viewXs = null;
	float[] viewYs = null;


	private int textStartX;
	private int rotateY;

	private float lastScrollX = 0;
	
	/**
	 * Set when a touch leaves the row. onScroll ignores drags until the next ACTION_DOWN inside
	 * the row clears it.
	 */
	private boolean outOfBounds = false;

	public AppListItem(Context context, Bitmap icon, String componentName,
			String packageName, boolean addMore)
	{
		super(context);

		// Must be set before init, because the icon choice and the title both branch on it.
		this.addMore = addMore;
		// 初始化
		init(context, icon, componentName, packageName);

	}
	
	public void setEventHandler(Handler h) {
		this.eventHandler = h;
	}

	// 初始化
	private void init(Context context, Bitmap icon, String componentName,
			String packageName)
	{
		// 设置层背景颜色
		this.setBackgroundColor(Color.TRANSPARENT);
		
		// Read before the icon is chosen, because these flags select the branch below.
		callBadgeEnabled = ThemeSettings.hasCallBadge(context, packageName, componentName);
		smsBadgeEnabled = ThemeSettings.hasSmsBadge(context, packageName, componentName);
		
		random = new Random();
		
		this.context = context;
		this.componentName = componentName;
		this.packageName = packageName;

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, itemHeight);
		lp.gravity = Gravity.BOTTOM;
		this.setLayoutParams(lp);

		drawFilter = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		// A badge item uses its passed icon only when a custom icon is configured, and otherwise
		// the launcher icon. A plain item prefers the theme icon. With no componentName, the item
		// is either the "add more" slot or a locked slot.
		if (componentName != null) {
			if (callBadgeEnabled) {
				if (ThemeSettings.hasCustomCallIcon(packageName, componentName) && icon != null) {
					this.scaleIcon(icon);
				} else {
					this.icon = BitmapFactory.decodeResource(
							this.context.getResources(), R.drawable.ic_launcher);
				}
				this.loadBadgeBitmap();
			} else if (smsBadgeEnabled) {
				if (ThemeSettings.hasCustomSmsIcon(packageName, componentName) && icon != null) {
					this.scaleIcon(icon);
				} else {
					this.icon = BitmapFactory.decodeResource(
							this.context.getResources(), R.drawable.ic_launcher);
				}
				this.loadBadgeBitmap();
			} else {
				this.icon = ThemeSettings.loadThemeIcon(this.context, packageName, componentName);
				if (null == this.icon) {
					this.scaleIcon(icon);
				}
			}
		} else {
			if (addMore) {
				this.icon = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.plus_icon_unselected);
			} else {
				this.icon = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.lock);
				this.locked = true;
			}
		}
		
		// The drawn footprint is the overlay when scaleIcon loaded one, and otherwise the icon
		// itself.
		if (this.overlayBitmap != null) {
			iconWidth = overlayBitmap.getWidth();
			iconHeight = overlayBitmap.getHeight();
		} else {
			iconWidth = this.icon.getWidth();
			iconHeight = this.icon.getHeight();
		}
		
			// The rightmost icon position. For example, a screen width of 720 and an iconWidth of
			// 60 give 630, so the launch zone begins at 630 - 30 = 600.
			maxX = (int) (ThemeSettings.screenWidth - iconWidth*1.5  );
		
			minX = ThemeSettings.dp(20);
		
		iconX = minX;

		// Receives events from both dispatchTouchEvent and onTouchEvent, and calls back into
		// onScroll and onFling here.
		gestureDetector = new GestureDetector(this);

		// In a FrameLayout, later children draw on top, so the divider and light sit beneath the
		// lock image, title, rotate views and button.
		this.initDividerAndLight();
		this.initLockView();
		this.initTitleAndButton();
	}
	
	private void scaleIcon(Bitmap icon) {
		// A 45 dp square; at a density of 2 that is 90 px.
		this.scaledIconSize = (int) (45 * ThemeSettings.density);
		this.icon = Bitmap.createScaledBitmap(icon, scaledIconSize,
				scaledIconSize, true);
		this.loadOverlayBitmap();
	}

	private void initTitleAndButton()
	{
		/* 设置标题 */
		titleView = new TextView(context);
		if (addMore)
		{
			this.titleText = "add_more";
			titleView.setText(this.titleText);
		}
		else if (locked)
		{
			this.titleText = "unlock";
			titleView.setText(this.titleText);
		}
		else
		{
			this.titleText = ThemeSettings.getTitle(context, packageName, componentName);
			titleView.setText(this.titleText);
		}
		// The arrays below are built only when splitting yields lines. Every later use checks them
		// for null.
		this.titleLines = ThemeSettings.splitLines(this.titleText, "");

		// Matches the titleView leftMargin, so the split lines start exactly where the plain title
		// starts.
		this.textStartX = minX + iconWidth
				+ ThemeSettings.dp(15);

		if (this.titleLines != null) {
			int lineCount = this.titleLines.length;
			this.rotateViews = new ArrayList<RotateView>();
			this.rotations = new float[lineCount];
			this.viewXs = new float[lineCount];
			this.viewYs = new float[lineCount];

			int textX = this.textStartX;
			for (int i = 0; i < lineCount; i++) {
				RotateView rotateView = new RotateView(this.context,
						this.titleLines[i], 0xfff0f0f0, 18);
				
				// Centers each line vertically; for example, (180 - 30) / 2 = 75.
				this.rotateY = (itemHeight - rotateView.getTextHeight()) / 2;
				
				rotateView.setPosition(textX, this.rotateY);

				this.viewXs[i] = textX;
				this.viewYs[i] = this.rotateY;

				// Lines are laid side by side, each starting at the previous line's x plus its
				// width.
				textX += rotateView.getTextWidth();
				rotateView.setAngle(0);
				rotateView.setVisibility(View.GONE);

				this.rotateViews.add(rotateView);

				this.addView(rotateView);

				// nextInt(20) gives 0 to 19 and the sign flips half the time, so each line's
				// starting tilt is from -19 to 19 degrees.
				int r = this.random.nextInt(20);
				rotations[i] = this.random.nextBoolean() ? -r : r;
			}
		}

		titleView.setTextSize(18);
		titleView.setTextColor(0xfff0f0f0);
		FrameLayout.LayoutParams tvLp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
		tvLp.leftMargin = minX + iconWidth
				+ ThemeSettings.dp(15);
		titleView.setLayoutParams(tvLp);
		this.addView(titleView);

		deleteButton = new Button(context);
		deleteButton.setBackgroundResource(R.drawable.recent);
		deleteButton.setText("delete");
		deleteButton.setTextColor(0xfff0f0f0);
		deleteButton.setPadding(15, 5, 15, 8);
		deleteButton.setOnClickListener(deleteClickListener);
		FrameLayout.LayoutParams btnLp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		btnLp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		btnLp.rightMargin = ThemeSettings.dp(10);
		deleteButton.setLayoutParams(btnLp);
		deleteButton.setVisibility(View.GONE);
		this.addView(deleteButton);
	}

	private void initLockView()
	{
		lockView = new ImageView(context);
		FrameLayout.LayoutParams lockViewLp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.LEFT);
		// The lock image sits at the left, 10 px in. onTouchEvent resets its background on down,
		// on release and on leaving the row.
		lockViewLp.leftMargin = 10;
		lockView.setLayoutParams(lockViewLp);
		lockView.setBackgroundResource(R.drawable.lock);
		this.addView(lockView);
	}
	// 初始化item条摆设
	private void initDividerAndLight()
	{
		dividerView = new ImageView(context);
		FrameLayout.LayoutParams dividerLp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		dividerView.setBackgroundResource(R.drawable.dividing_line);
		dividerView.setLayoutParams(dividerLp);
		this.addView(dividerView);

		lightSpot = new ImageView(context);
		FrameLayout.LayoutParams lightLp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		// Both views use bottom gravity, so the -1 margin drops the light spot one pixel lower,
		// onto the divider line.
		lightLp.bottomMargin = -1;
		lightSpot.setLayoutParams(lightLp);
		lightSpot.setImageResource(R.drawable.light_spot);
		// The light spot sweeps from -15 to the screen width in 3 s and restarts forever.
		lightAnimation = new TranslateAnimation(-15, ThemeSettings.screenWidth,
				0, 0);
		lightAnimation.setDuration(3000);
		lightAnimation.setRepeatCount(Animation.INFINITE);
		lightAnimation.setRepeatMode(Animation.RESTART);
		lightAnimation.setInterpolator(context,
				android.R.anim.accelerate_interpolator);
		lightSpot.setAnimation(lightAnimation);
		this.addView(lightSpot);
	}
	
	private void loadBadgeBitmap() {
		Bitmap tmpBitmap = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.lock);
		// The badge is the decoded drawable enlarged by one pixel in each dimension, with
		// filtering.
		badgeBitmap = Bitmap.createScaledBitmap(tmpBitmap, tmpBitmap.getWidth()+1,
				tmpBitmap.getHeight()+1, true);

	}

	private void loadOverlayBitmap() {
			overlayBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.lock);	
	}

	/**
	 * 函数：重画
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		/* 画OnDraw函数 */
		canvas.setDrawFilter(drawFilter);
		super.onDraw(canvas);

		// Recomputed on every draw so the icon stays vertically centered; for example, (180 - 60)
		// / 2 = 60.
		this.iconY = (itemHeight - iconHeight) / 2;

		this.drawIcon(canvas);
		this.drawBadge(canvas);
		// Child views are updated from onDraw, so the state onScroll stored takes effect after its
		// invalidate().
		this.showRotateViews();
	}

	private void showRotateViews()
	{
		// Hides the single-line title and shows each split line at the angle and position onScroll
		// has accumulated.
		if (this.expanded && this.rotateViews != null && this.viewXs != null && this.viewYs != null && this.rotations != null) {
			this.titleView.setVisibility(View.GONE);
			for (int i = 0; i < this.rotateViews.size(); i++) {
				RotateView rotateView = this.rotateViews.get(i);

				rotateView.setVisibility(View.VISIBLE);

				rotateView.setAngle(rotations[i]);

				rotateView.setPosition(viewXs[i], viewYs[i]);
			}
		}
	}

	private void resetRotateViews()
	{
		// Rebuilds the original side-by-side layout exactly as initTitleAndButton does, and draws
		// fresh random angles so the next expansion tilts differently. The plain title is made
		// visible again at the end.
		if (this.rotateViews != null && this.viewXs != null && this.viewYs != null && this.rotations != null) {
			this.titleView.setVisibility(View.GONE);
			int textX = this.textStartX;
			for (int i = 0; i < this.rotateViews.size(); i++) {
				RotateView rotateView = this.rotateViews.get(i);

				rotateView.setVisibility(View.GONE);

				this.rotateY = (itemHeight - rotateView.getTextHeight()) / 2;

				rotateView.setPosition(textX, this.rotateY);

				this.viewXs[i] = textX;
				this.viewYs[i] = this.rotateY;

				textX += rotateView.getTextWidth();
				rotateView.setAngle(0);
				rotateView.setVisibility(View.GONE);

				int r = this.random.nextInt(20);
				rotations[i] = this.random.nextBoolean() ? -r : r;
			}
		}
		if (this.titleView != null) {
			this.titleView.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * 函数：画图标 参数：Canvas canvas,画布
	 */
	private void drawIcon(Canvas canvas)
	{
		// Centers the scaled icon on the overlay; for example, an overlay of 100 and an icon of 90
		// give a 5 px offset on each axis.
		if (overlayBitmap != null) {
			canvas.drawBitmap(overlayBitmap, iconX, iconY, null);
			
			canvas.drawBitmap(icon, iconX + Math.abs((iconWidth - scaledIconSize) / 2),
					iconY + Math.abs((iconHeight - scaledIconSize) / 2), null);
		} else {
			canvas.drawBitmap(icon, iconX, iconY, null);
		}
	}

	private void drawBadge(Canvas canvas) {
		// A badge is drawn only when a badge type is enabled, its bitmap is loaded and the count
		// is positive.
		if ((callBadgeEnabled || smsBadgeEnabled) && badgeBitmap != null && badgeCount > 0) {
			float txtX = 0;
			float txtY = 0;
			String num = "" + badgeCount;
			Paint textPaint = new Paint();
			textPaint.setTextSize(ThemeSettings.dp(12));
			textPaint.setColor(0xfff0f0f0);
			// Puts the badge at the icon's upper right: two-thirds across, and raised by a ninth
			// of the icon height. With an icon of 90, that is 60 px right and 10 px up.
			float bmpX = iconX + iconWidth/1.5f;
			float bmpY = iconY - iconHeight/9;

			float textWidth = textPaint.measureText(num);
			FontMetrics fm = textPaint.getFontMetrics();
			// The text height is the font's top-to-descent span plus 2 dp. It is used to center
			// the digits vertically inside the badge bitmap.
			float textHeight = (float) Math.ceil(fm.descent - fm.top)
					+ ThemeSettings.dp(2);
			txtX = bmpX + (badgeBitmap.getWidth() - textWidth) / 2.0f;
			txtY = bmpY + textHeight - (Math.abs(badgeBitmap.getHeight() - textHeight) / 2.0f);
			canvas.drawBitmap(badgeBitmap, bmpX , bmpY, null);
			canvas.drawText(num, txtX - 0.3f, txtY + 0.3f, textPaint);

		}
	}
	

	/**
	 * Returns the row to its idle state: the icon at minX, no launch counted, and the title shown
	 * whole.
	 */
	protected void resetPosition()
	{
		this.iconX = minX;
		this.overscrollCount = 0;
		this.expanded = false;
		this.resetRotateViews();
		invalidate();
	}

	public void showDeleteButton()
	{
		if (deleteButton != null)
			deleteButton.setVisibility(View.VISIBLE);
	}

	public void hideDeleteButton()
	{
		if (deleteButton != null)
			deleteButton.setVisibility(View.GONE);
	}

	private OnClickListener deleteClickListener = new AppListItemClickListener(this);
	
	/**
	 * The start x of the last accepted drag. onFling skips the delete button when a fling starts
	 * at that same x.
	 */
	private float lastTouchX = 0;

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2 , float velocityX, float velocityY)
	{
		// Only regular, unlocked items react. It takes a leftward fling of more than 5 px, faster
		// than 20 px/s horizontally, with no drag in this gesture.
		if (e1 != null && e2 != null && !addMore && !locked)
		{
			float e1x = e1.getX();
			
			if (e1x - e2.getX() > 5 && Math.abs(velocityX) > 20 && !scrolled && lastTouchX != e1x)
			{
				showDeleteButton();
			}
		}
		return true;
	}

	private boolean isInside(int x, int y)
	{
		// Inside means x is within the screen width and y is in (0, height]. A y of 0 counts as
		// outside.
		if (x < 0 || x >= ThemeSettings.screenWidth || y <= 0
				|| y > getHeight())
		{
			return false;
		}
		return true;
	}
	private boolean isPastThreshold(int y1, int y2)
	{
		// Vertical travel of at least half the space around the icon ends horizontal dragging;
		// with 180 and 60, that is 60 px.
		if (Math.abs(y2 - y1) >= (itemHeight - iconHeight) / 2)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY)
	{
		if (e1 != null && e2 != null)
		{
			float e1x = e1.getX();
			float e2x = e2.getX();
			if (isPastThreshold((int) e1.getY(), (int) e2.getY()))
			{
				return true;
			}
	
			// A drag is accepted only if it starts over the icon's column (x from 0 to minX +
			// iconWidth), the icon is within range, and the touch has not left the row.
			if (!(e1x > 0 && e1x < minX + iconWidth && (iconX >= minX)
					&& iconX <= maxX && !outOfBounds))
				return true;
			lastTouchX = e1x;
			scrolled = true;
			hideDeleteButton();

				// Keeps the icon centered under the finger.
				iconX = (int) (e2x - (iconWidth/2));
			
				
			// Expansion is judged on the unclamped position, before the clamp below.
			if (iconX + iconWidth >= this.textStartX) {
				this.expanded = true;  
			} else {
				this.expanded = false;
				this.resetRotateViews();
			}
			
			if (eventHandler != null) {
				// Sends message 1002 on every accepted drag step. Message 1003 is sent on release.
				eventHandler.sendEmptyMessage(1002);
				
			}
			
			if (this.expanded && this.viewXs != null && this.viewYs != null && this.rotations != null) {
				// delta is the total drag from the start point. A smaller delta than last time
				// counts as moving left. Each step moves every line by delta/20 in x and delta/100
				// in y; for example, a delta of 200 gives 10 and 2. Going right pushes angles 3.5
				// degrees away from zero, and going left pulls them back.
				float delta = e2x - e1x;
				
				boolean toLeft = false;
				if ((lastScrollX - delta) > 0) {
					toLeft = true;
				} else {
					toLeft = false;
				}
				lastScrollX = delta;
				
				float dx = delta / 20;
				float dy = delta / 100;
				for (int i = 0; i < this.viewXs.length; i++) {
					if (toLeft == false) {
						this.viewXs[i] += dx;
						this.viewYs[i] -= dy;
	
						if (this.rotations[i] < 0) {
							this.rotations[i] -= 3.5f;
						} else {
							this.rotations[i] += 3.5f;
						}
					} else {
						this.viewXs[i] -= dx;
						this.viewYs[i] += dy;
	
						if (this.rotations[i] < 0) {
							this.rotations[i] += 3.5f;
						} else {
							this.rotations[i] -= 3.5f;
						}
					}
				}
			}
			
			if (iconX < minX)
			{
				iconX = minX;
			}
			else if (iconX >= maxX)
			{
				iconX = maxX;
			}
			
			// The launch zone starts half an icon before maxX. Only the first event in the zone,
			// and only when RootView.enabled is set, calls launch(context).
			if (iconX >= maxX - iconWidth / 2)
			{
				overscrollCount++;
				if (overscrollCount == 1 && RootView.enabled)
				{
					AppLaunchHelper.launch(context);
				}
			}
			else
			{
				overscrollCount = 0;
			}
			
			invalidate();
		}
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Children get the event first, then the detector. Returning true keeps the rest of the
		// gesture coming to this row.
		super.dispatchTouchEvent(ev);
		gestureDetector.onTouchEvent(ev);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		boolean state = true;
		int action = ev.getAction();
		
		if (this.isInside(x, y))
		{
			// A fresh press inside the row re-enables dragging after an earlier exit.
			if (action == MotionEvent.ACTION_DOWN) {
				lockView.setBackgroundResource(R.drawable.lock);
				outOfBounds = false;
			}
			if (action == MotionEvent.ACTION_UP
					|| action == MotionEvent.ACTION_CANCEL)
			{
				if (eventHandler != null) {
					eventHandler.sendEmptyMessage(1003);
				}
				// Releasing in the launch zone opens the picker for the add item and starts the
				// target otherwise. Any other release snaps back and allows fling again.
				if (iconX >= maxX - iconWidth / 2)
				{
					if (addMore)
					{
						openAppListActivity();
					}
					else
					{
						launchApp();
					}
				}
				else
				{
					resetPosition();
					scrolled = false;
				}
					lockView.setBackgroundResource(R.drawable.lock);
				expanded = false;
			}
			else
			{
				gestureDetector.onTouchEvent(ev);
			}
		}
		else
		{
			// Leaving the row cancels the drag, and returning false reports the event unhandled.
			lockView.setBackgroundResource(R.drawable.lock);
			resetPosition();
			outOfBounds = true;
			state = false;
		}
		return state;
	}

	private void openAppListActivity()
	{
		Intent intent = new Intent();
		intent.setAction("com.jiubang.goscreenlock.theme.sira..data.AppListMultiple");
		// The new-task flag lets the start work from a non-Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private void launchApp()
	{
		// A non-empty package wins. Otherwise the "phone" and "sms" component names are passed as
		// the first launch argument, and anything else is launched with no target.
		if (packageName != null && packageName.length() != 0)
		{
			AppLaunchHelper.launch(context, null, packageName, componentName);
		}
		else if ("phone".equals(componentName))
		{
			AppLaunchHelper.launch(context, "phone", null, null);
		}
		else if ("sms".equals(componentName))
		{
			AppLaunchHelper.launch(context, "sms", null, null);
		}
		else
		{
			AppLaunchHelper.launch(context, null, null, null);
		}
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{

	}

	@Override
	public void onShowPress(MotionEvent e)
	{

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}

	/**
	 * Only stores the count; it shows on the next draw.
	 */
	public void setBadgeCount(int badgeCount) {
		this.badgeCount = badgeCount;
	}

	public boolean getCallBadgeEnabled() {
		return this.callBadgeEnabled;
	}
	
	public boolean getSmsBadgeEnabled() {
		return this.smsBadgeEnabled;
	}

}
