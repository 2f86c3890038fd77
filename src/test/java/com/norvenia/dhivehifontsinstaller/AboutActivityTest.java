/*
 * Checks the about screen under Robolectric. It opens from the start screen's menu with its texts,
 * and its contact button starts a chooser that wraps a mail intent. Its rate button prefers the
 * store app and falls back to the web listing when nothing handles the store URL. Back and up
 * close it.
 */
package com.norvenia.dhivehifontsinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	/**
	 * Path and query shared by both rate URLs; only the scheme and host part in front of it
	 * differ.
	 */
	private static final String LISTING = "details?id=com.norvenia.dhivehifontsinstaller";

	private static AboutActivity open() {
		return Robolectric.buildActivity(AboutActivity.class).setup().get();
	}

	private static String text(AboutActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void opensFromStartMenuAndShowsItsTexts() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.action_about);
		// The intent the menu item started is used to build the about screen, so the screen is
		// checked as the menu reaches it.
		Intent about = shadowOf(main).getNextStartedActivity();
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();

		assertEquals("App version: 2.0 | Build: 2", text(activity, R.id.subject2));
		assertEquals("Developed by: App Developer", text(activity, R.id.author));
		// The Dhivehi app name is matched only by its first characters, and the long subject text
		// only by its length, more than 100 characters.
		assertTrue(text(activity, R.id.appNameDhivehi).startsWith("\u078b\u07a8\u0788\u07ac\u0780\u07a8"));
		assertTrue(text(activity, R.id.subject).length() > 100);
	}

	@Test
	public void contactButtonOffersMailAppsForAMailToTheDeveloper() {
		AboutActivity activity = open();
		activity.findViewById(R.id.button).performClick();

		// The click starts a chooser, not the mail intent itself; the mail intent is read back
		// from the chooser's EXTRA_INTENT extra.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("contact@mail.example", mail.getData().getSchemeSpecificPart());
		assertEquals("Dhivehi Fonts Installer", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void rateButtonOpensStoreListingOrItsWebPage() {
		// With checkActivities(true), starting an intent that no activity resolves throws instead
		// of being recorded, so the handlers made here decide which URL the button can open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Screens.handle("market://" + LISTING);
		Screens.handle("http://play.google.com/store/apps/" + LISTING);
		AboutActivity activity = open();
		activity.findViewById(R.id.button1).performClick();
		assertEquals("market://" + LISTING, shadowOf(activity).getNextStartedActivity().getDataString());

		// Once the store URL has no handler, the same button must start the web listing URL
		// instead.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.removeResolveInfosForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + LISTING)), "store");
		activity.findViewById(R.id.button1).performClick();
		assertEquals("http://play.google.com/store/apps/" + LISTING,
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAndUpCloseIt() {
		Screens.assertBackAndUpClose(AboutActivity.class);
	}
}
