/*
 * Installs six apps and checks that DarkProAppContainer shows at most four ImageView shortcuts.
 * Each shortcut is tagged with its ActivityInfo and shows the theme's 48 px icon. Tapping one
 * starts that activity and then broadcasts unlock. Only apps the container knows by name qualify,
 * so the one app outside com.android. never appears.
 */
package com.sytadex.go.touchhelperex.theme.darkpro.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.sytadex.go.touchhelperex.theme.darkpro.AppLaunchHelper;
import com.sytadex.go.touchhelperex.theme.darkpro.PanelHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The row of shortcuts to the installed apps that ComponentLabels names.
 */
@RunWith(RobolectricTestRunner.class)
public class DarkProAppContainerTest {

	@Test
	public void showsUpToFourNamedAppsAndLaunchesOneOnTap() throws Exception {
		Activity activity = PanelHost.activity();
		// This package is installed but is not under com.android., so the prefix check below shows
		// that it was passed over.
		PanelHost.installApp("org.example.notes", "org.example.notes.Main", "Notes");
		PanelHost.installApp("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
		PanelHost.installApp("com.android.settings", "com.android.settings.Settings", "Settings");
		PanelHost.installApp("com.android.deskclock", "com.android.deskclock.DeskClock", "Clock");
		PanelHost.installApp("com.android.music", "com.android.music.MusicBrowserActivity", "Music");
		// Six installed apps, two more than the four shortcuts, so both the cap and the choice of
		// apps are tested.
		PanelHost.installApp("com.android.camera", "com.android.camera.Camera", "Camera");

		DarkProAppContainer container = new DarkProAppContainer(activity);

		assertEquals(4, container.getChildCount());
		for (int i = 0; i < 4; i++) {
			ImageView shortcut = (ImageView) container.getChildAt(i);
			// The tag is the ActivityInfo that the tap later launches, so its name must match the
			// started component's class.
			assertTrue(((ActivityInfo) shortcut.getTag()).packageName.startsWith("com.android."));
			// The theme's own 48 px icon.
			assertEquals(48, ((BitmapDrawable) shortcut.getDrawable()).getBitmap().getWidth());
		}

		ImageView first = (ImageView) container.getChildAt(0);
		// The started activity and the broadcasts are both read from the application's shadow.
		first.performClick();
		Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(((ActivityInfo) first.getTag()).name, started.getComponent().getClassName());
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		assertEquals(AppLaunchHelper.ACTION_UNLOCK, broadcasts.get(broadcasts.size() - 1).getAction());
	}
}
