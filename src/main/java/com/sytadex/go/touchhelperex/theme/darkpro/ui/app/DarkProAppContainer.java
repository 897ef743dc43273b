package com.sytadex.go.touchhelperex.theme.darkpro.ui.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytadex.go.touchhelperex.theme.darkpro.AppLaunchHelper;
import com.sytadex.go.touchhelperex.theme.darkpro.ThemeSettings;
import com.sytadex.go.touchhelperex.theme.darkpro.appmap.ComponentLabels;

import java.util.List;

/**
 * A row of up to four shortcuts to the installed launcher activities that ComponentLabels names.
 * A tap launches the shortcut's activity.
 */
public class DarkProAppContainer extends ViewGroup implements View.OnClickListener {

    private static final int MAX_APPS = 4;

    public DarkProAppContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DarkProAppContainer(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        PackageManager pm = getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {
            ActivityInfo activity = info.activityInfo;
            if (getChildCount() == MAX_APPS) {
                break;
            }
            if (ComponentLabels.getLabel(activity.packageName + "/" + activity.name) == null) {
                continue;
            }
            ImageView iconView = new ImageView(getContext());
            // The theme's own icon is preferred; the app's icon stands in when there is none.
            Bitmap icon = ThemeSettings.loadThemeIcon(getContext(), activity.packageName, activity.name);
            if (icon != null) {
                iconView.setImageBitmap(icon);
            } else {
                iconView.setImageDrawable(info.loadIcon(pm));
            }
            iconView.setTag(activity);
            iconView.setOnClickListener(this);
            addView(iconView);
        }
    }

    @Override
    public void onClick(View v) {
        ActivityInfo activity = (ActivityInfo) v.getTag();
        AppLaunchHelper.launch(getContext(), null, activity.packageName, activity.name);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Four equal columns, filled from the left.
        int width = (r - l) / MAX_APPS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
    }
}
