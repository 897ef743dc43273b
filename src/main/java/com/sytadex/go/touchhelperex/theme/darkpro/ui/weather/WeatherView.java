/*
 * Custom view that draws the current weather. The icon is centred in the left half, and text lines
 * start at 45% of the width: temperature in the large size at 30% of the height, forecast at 50%,
 * city at 70% and summary at 85%. For type 1 it draws only the weather text, at 55%. Construction
 * starts or restarts WeatherService when needed. updateWeatherInfo converts a WeatherInfo into the
 * icon and strings and invalidates the view, and onDraw reads those fields. All draw helpers share
 * one Paint and restore any size or colour they change.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sytadex.go.touchhelperex.theme.darkpro.R;
import com.sytadex.go.utils.DimensionUtil;
import com.sytadex.utils.components.DataListener;
import com.go.weather.config.WeatherConfig;

import java.util.List;
import java.util.Locale;

/**
 * Draws the latest WeatherInfo held by WeatherManager and, while attached, redraws whenever a new
 * list is published.
 */
public class WeatherView extends View implements DataListener {

	private WeatherManager weatherManager;

	/**
	 * Shared by every draw helper; it is anti-aliased and carries a 1.3dp shadow.
	 */
	private Paint paint;

	/**
	 * These are derived in updateWeatherInfo and only read while drawing.
	 */
	private String cityName;
	private String temperatureText;
	private String forecastText;
	private Bitmap weatherIcon;

	/**
	 * Loaded once in init and used to build forecastText.
	 */
	private String minTipText;
	private String maxTipText;

	private String weatherText;

	/**
	 * Both stay zero until the first layout, so anything drawn earlier lands at the top-left.
	 */
	private int viewWidth;
	private int viewHeight;

	/**
	 * Converted from sp once, when the class loads.
	 */
	private static final float smallTextSize = DimensionUtil.spToPx(17.0f);

	private static final float largeTextSize = DimensionUtil.spToPx(28.0f);
	
	public WeatherView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public WeatherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WeatherView(Context context) {
		super(context);
		init();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Only records the size; positions are computed from it on the next draw.
		if (r - l != viewWidth
				|| b - t != viewHeight) {
			viewWidth = r - l;
			viewHeight = b - t;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Listens again after a detach, and shows what was published meanwhile.
		weatherManager.addListener(this);
		updateWeatherInfo(weatherManager.getWeatherInfo());
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The manager outlives the panel, so a view off the screen stops listening.
		weatherManager.removeListener(this);
	}

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShadowLayer(DimensionUtil.dipToPx(1.3f), 0,
				DimensionUtil.dipToPx(1.3f), 0x4C000000);
		weatherManager = WeatherManager.getInstance();
		weatherManager.addListener(this);
		// Restarts the service when the manager has no info, or when the default locale is a
		// different object from the recorded one (compared by reference). A stop then start lets a
		// fresh start command issue a new location request.
		if (weatherManager.getWeatherInfo() == null) {
			restartService();
		} else {
			Locale locale = Locale.getDefault();
			if (locale != weatherManager.locale) {
				weatherManager.locale = locale;
				restartService();
			}
		}
		// These must be loaded before updateWeatherInfo, which builds forecastText from them.
		minTipText = getResources().getString(R.string.weather_temp_min_tip);
		maxTipText = getResources().getString(R.string.weather_temp_max_tip);
		weatherText = getResources().getString(R.string.weather_text_na);
		updateWeatherInfo(weatherManager.getWeatherInfo());
	}

	private void restartService() {
		getContext().stopService(
				new Intent(getContext(), WeatherService.class));
		getContext().startService(
				new Intent(getContext(), WeatherService.class));
	}

	@Override
	public void onDataChanged(List list) {
		if (!list.isEmpty()) {
			// Records the locale so views built later in the same locale do not restart the
			// service.
			weatherManager.locale = Locale.getDefault();
			updateWeatherInfo((WeatherInfo) list.get(0));
		}
	}
	
	private Bitmap loadIcon(int id) {
		Bitmap icon = null;
		// A decode exception or OutOfMemoryError leaves the icon null, and drawIcon skips a null
		// bitmap.
		try {
			icon = BitmapFactory.decodeResource(getResources(), id);
		} catch (Exception e) {
			
		} catch (OutOfMemoryError e1) {
			
		}
		return icon;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Type 1 means no weather is available, so only the weather text is drawn.
		if (weatherManager != null && weatherManager.getWeatherInfo() != null
				&& weatherManager.getWeatherInfo().weatherType != 1) {
			drawIcon(canvas);
			drawCityName(canvas);
			drawTemperature(canvas);
			drawForecast(canvas);
			drawWeatherSummary(canvas);
		} else {
			drawWeatherText(canvas);
		}

	}

	private void drawWeatherText(Canvas canvas) {
		if (weatherText != null && !weatherText.equals("")) {
			// The size and colour are restored only when they were changed, which leaves the
			// shared paint as it was for the next helper.
			float tempSize = paint.getTextSize();
			if (tempSize != smallTextSize) {
				paint.setTextSize(smallTextSize);
			}
			int color = paint.getColor();
			if (color != 0xffeeedec) {
				paint.setColor(0xffeeedec);
			}
			// Example: width 400 and height 200 put the text at x=180, y=110.
			float x = viewWidth * 0.45f;
			float y = viewHeight * 0.55f;

			canvas.drawText(weatherText, x, y, paint);
			if (tempSize != smallTextSize) {
				paint.setTextSize(tempSize);
			}
			if (color != 0xffeeedec) {
				paint.setColor(color);
			}
		}
	}

	private void drawForecast(Canvas canvas) {
		if (forecastText != null && !forecastText.equals("")) {
			float tempSize = paint.getTextSize();
			if (tempSize != smallTextSize) {
				paint.setTextSize(smallTextSize);
			}
			int color = paint.getColor();
			if (color != 0xffeeedec) {
				paint.setColor(0xffeeedec);
			}
			float x = viewWidth * 0.45f;
			float y = viewHeight * 0.5f;
			canvas.drawText(forecastText, x, y, paint);
			if (tempSize != smallTextSize) {
				paint.setTextSize(tempSize);
			}
			if (color != 0xffeeedec) {
				paint.setColor(color);
			}
		}
	}

	private void drawTemperature(Canvas canvas) {
		if (temperatureText != null && !temperatureText.equals("")) {
			float tempSize = paint.getTextSize();
			if (tempSize != largeTextSize) {
				paint.setTextSize(largeTextSize);
			}
			int color = paint.getColor();
			if (color != 0xffeeedec) {
				paint.setColor(0xffeeedec);
			}
			float x = viewWidth * 0.45f;
			// With height 200 this baseline sits at y=60, above the 100 used by the forecast.
			float y = viewHeight * 0.3f;
			canvas.drawText(temperatureText, x, y, paint);
			if (tempSize != largeTextSize) {
				paint.setTextSize(tempSize);
			}
			if (color != 0xffeeedec) {
				paint.setColor(color);
			}
		}
	}

	private void drawCityName(Canvas canvas) {
		if (cityName != null && !cityName.equals("")) {
			float tempSize = paint.getTextSize();
			if (tempSize != smallTextSize) {
				paint.setTextSize(smallTextSize);
			}
			int color = paint.getColor();
			if (color != 0xffeeedec) {
				paint.setColor(0xffeeedec);
			}

			float x = viewWidth * 0.45f;
			float y = viewHeight * 0.7f;
			canvas.drawText(cityName, x, y, paint);
			if (tempSize != smallTextSize) {
				paint.setTextSize(tempSize);
			}
			if (color != 0xffeeedec) {
				paint.setColor(color);
			}
		}
	}

	private void drawWeatherSummary(Canvas canvas) {
		if (weatherText != null && !weatherText.equals("")) {
			float tempSize = paint.getTextSize();
			if (tempSize != smallTextSize) {
				paint.setTextSize(smallTextSize);
			}
			int color = paint.getColor();
			if (color != 0xffeeedec) {
				paint.setColor(0xffeeedec);
			}
			float x = viewWidth * 0.45f;
			// The same weatherText as the not-available case, drawn lower at 85% under the city
			// name.
			float y = viewHeight * 0.85f;
			canvas.drawText(weatherText, x, y, paint);
			if (tempSize != smallTextSize) {
				paint.setTextSize(tempSize);
			}
			if (color != 0xffeeedec) {
				paint.setColor(color);
			}
		}
	}

	private void drawIcon(Canvas canvas) {
		if (weatherIcon != null && !weatherIcon.isRecycled()) {
			// Integer division happens before the float conversion. Example: width 400, height 200
			// and a 96x96 icon give x=(200-96)/2=52 and y=52.
			float x = (viewWidth / 2 - weatherIcon.getWidth()) / 2;
			float y = (viewHeight - weatherIcon.getHeight()) / 2;
			canvas.drawBitmap(weatherIcon, x, y, null);
		}
	}

	private void updateWeatherInfo(WeatherInfo weatherInfo) {
		if (weatherInfo != null) {
			cityName = weatherInfo.cityName;
			// A type outside 1 to 8 keeps the previous icon and text.
			switch (weatherInfo.weatherType) {
			case 1:
				weatherIcon = loadIcon(R.drawable.weather_na);
				weatherText = getResources().getString(R.string.weather_text_na);
				break;
			case 2: 
				weatherIcon = loadIcon(R.drawable.weather_sunny_night);
				weatherText = getResources().getString(R.string.weather_text_sunny);
				break;
			case 3: 
				weatherIcon = loadIcon(R.drawable.weather_cloudy_night);
				weatherText = getResources().getString(R.string.weather_text_cloudy);
				break;
			case 4: 
				weatherIcon = loadIcon(R.drawable.weather_overcast);
				weatherText = getResources().getString(R.string.weather_text_overcast);
				break;
			case 5: 
				weatherIcon = loadIcon(R.drawable.weather_snowy);
				weatherText = getResources().getString(R.string.weather_text_snowy);
				break;
			case 6: 
				weatherIcon = loadIcon(R.drawable.weather_fog);
				weatherText = getResources().getString(R.string.weather_text_fog);
				break;
			case 7: 
				weatherIcon = loadIcon(R.drawable.weather_rainy);
				weatherText = getResources().getString(R.string.weather_text_rainy);
				break;
			case 8:
				weatherIcon = loadIcon(R.drawable.weather_thunderstorm);
				weatherText = getResources().getString(R.string.weather_text_thunderstorm);
				break;
			}
			if(cityName == null || cityName.equals("")) {
				cityName = "UnKnown";
			}
			// Unit 1 gets the ℃ suffix and any other value gets ℉; currentTemp 21.5 with unit 1
			// gives "21.5℃".
			boolean isCelsius = 1 == WeatherConfig.getTemperatureUnit(getContext());
			if(isCelsius) {
				temperatureText = String.valueOf(weatherInfo.currentTemp) + "℃";
			} else {
				temperatureText = String.valueOf(weatherInfo.currentTemp) + "℉";
			}
			if(isCelsius) {
				// Example with unit 1, low 12.0 and high 20.0: the min tip, a space, "12.0℃/20.0℃
				// ", then the max tip.
				forecastText = new StringBuilder().append(minTipText).append(" ").append(weatherInfo.lowTemp)
				.append("℃/").append(weatherInfo.highTemp).append("℃ ").append(maxTipText).toString();
			} else {
				forecastText = new StringBuilder().append(minTipText).append(" ").append(weatherInfo.lowTemp)
				.append("℉/").append(weatherInfo.highTemp).append("℉ ").append(maxTipText).toString();
			}
			// Requests a redraw so onDraw picks up the new fields.
			invalidate();
		}
	}

}
