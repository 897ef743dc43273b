/*
 * Hosts a single WeatherView and makes it fill the container. Each constructor builds that child,
 * and onLayout finds it by its id and stretches it over the container's whole area.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DarkProWeatherContainer extends ViewGroup {

    private WeatherView weatherView;

    public DarkProWeatherContainer(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DarkProWeatherContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DarkProWeatherContainer(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        weatherView = new WeatherView(getContext());
        // Id 15 is how onLayout finds this child, so a change here must also be made in onLayout.
        weatherView.setId(15);
        addView(weatherView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            // Only children with id 15 are laid out.
            if (childView.getId() == 15) {
                // Child coordinates are relative to the container, so the child fills it: l=10,
                // r=310 gives a width of 300, laid out from 0 to 300.
                childView.layout(0, 0, r - l, b - t);
            }
        }
    }
}
