package com.norvenia.dhivehifontsinstaller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.robolectric.Robolectric;

/** What every screen below the start screen shares. */
final class Screens {

	/** Back, and the toolbar's up arrow, each close the screen. */
	static void assertBackAndUpClose(Class<? extends Activity> screen) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(screen).setup().get();
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
