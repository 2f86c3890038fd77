/*
 * Test helpers for the screens' Robolectric tests: one builds a screen and checks that back and
 * the up arrow each leave it finishing, the other registers a fake store activity so that a VIEW
 * intent for a given link resolves.
 */
package com.norvenia.dhivehifontsinstaller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the screens' tests share. */
final class Screens {

	/** Back, and the toolbar's up arrow, each close the screen. */
	static void assertBackAndUpClose(Class<? extends Activity> screen) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		// A fresh screen is built here because the first one is already finishing, so reusing it
		// would let the up-arrow check pass on its own.
		activity = Robolectric.buildActivity(screen).setup().get();
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	/** A store app that opens this link. */
	static void handle(String uri) {
		ResolveInfo handler = new ResolveInfo();
		handler.activityInfo = new ActivityInfo();
		handler.activityInfo.packageName = "store";
		handler.activityInfo.name = "store.Listing";
		// The match is registered for a VIEW intent with exactly this parsed link.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
	}
}
