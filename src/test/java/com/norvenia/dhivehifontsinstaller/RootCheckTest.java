/*
 * Tests the root and BusyBox check, in place on the start screen under w360dp-h640dp-xhdpi
 * qualifiers and on RootCheckActivity. check starts a screen, taps Rootbutton and idles the main
 * looper. Device.reset before each test grants root and removes busybox, so each outcome is set by
 * denyRoot, installBusybox and SDK_INT. assertTurned checks the status text and colour, the hidden
 * progress bar, the status image and the colours of the status, navigation and action bars
 * together.
 */
package com.norvenia.dhivehifontsinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The root and BusyBox check, in place on a large start screen and on RootCheckActivity. */
@RunWith(RobolectricTestRunner.class)
public class RootCheckTest {

	/**
	 * Expected status texts, compared exactly; BUSYBOX_FOUND has two spaces after its first word.
	 */
	static final String ROOTED = "\u0789\u07a6\u0783\u07aa\u0780\u07a6\u0784\u07a7! \u078c\u07a8\u0794\u07a6 \u078a\u07af\u0782\u07aa \u0788\u07a6\u0782\u07a9 \u0783\u07ab\u0793\u07b0 \u0786\u07aa\u0783\u07ac\u0788\u07a8\u078a\u07a6\u0787\u07a8.";
	static final String NOT_ROOTED = "\u0789\u07a7\u078a\u07aa\u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a7! \u078c\u07a8\u0794\u07a6 \u078a\u07af\u0782\u07aa \u0788\u07a6\u0782\u07a9 \u0783\u07ab\u0793\u07b0 \u0786\u07aa\u0783\u07ac\u0788\u07a8\u078a\u07a6\u0787\u07ac\u0787\u07b0 \u0782\u07ab\u0782\u07b0!";
	static final String BUSYBOX_FOUND = "\u0784\u07a8\u0792\u07a9\u0784\u07ae\u0786\u07b0\u0790\u07b0  \u0788\u07a6\u0782\u07a9 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0 \u0786\u07aa\u0783\u07ac\u0788\u07a8\u078a\u07a6\u0787\u07a8!";

	@Before
	public void setUp() {
		Device.reset();
	}

	/** Starts the activity, taps its Rootbutton and lets the check finish. */
	private static <T extends Activity> T check(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		activity.findViewById(R.id.Rootbutton).performClick();
		// The check's result reaches the views only after the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static int resId(Drawable drawable) {
		// The resource id the drawable was loaded from, used to tell which image or background is
		// shown.
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static int color(Activity activity, int id) {
		return ContextCompat.getColor(activity, id);
	}

	private static TextView text(Activity activity, int id) {
		return (TextView) activity.findViewById(id);
	}

	/** Status text, status image, and the status, navigation and action bars in one colour. */
	private static void assertTurned(Activity activity, String status, int color, int dark, int image) {
		assertEquals(status, text(activity, R.id.tvRoot).getText().toString());
		assertEquals(color(activity, color), text(activity, R.id.tvRoot).getCurrentTextColor());
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
		assertEquals(image, resId(((ImageView) activity.findViewById(R.id.imageView)).getDrawable()));
		// Both system bars take the dark shade, while the toolbar's ColorDrawable takes the main
		// colour.
		assertEquals(color(activity, dark), activity.getWindow().getStatusBarColor());
		assertEquals(color(activity, dark), activity.getWindow().getNavigationBarColor());
		assertEquals(color(activity, color),
				((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void inPlaceCheckWithRootTurnsGreen() {
		MainActivity activity = check(MainActivity.class);
		// No screen is started: on this screen size the check runs in place.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTurned(activity, ROOTED, R.color.green, R.color.darkgreen, R.drawable.logogreen);
		// After a successful check the root button is disabled and the fonts button is enabled.
		assertFalse(activity.findViewById(R.id.Rootbutton).isEnabled());
		assertTrue(activity.findViewById(R.id.button1).isEnabled());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void inPlaceCheckRefusedTurnsRedAndDisablesBothButtons() throws Exception {
		Device.denyRoot();
		MainActivity activity = check(MainActivity.class);
		assertTurned(activity, NOT_ROOTED, R.color.red, R.color.darkred, R.drawable.logored);
		// A refusal also swaps the logo and gives the disabled fonts button its disabled
		// background.
		assertEquals(R.drawable.redlogo, resId(((ImageView) activity.findViewById(R.id.logo)).getDrawable()));
		assertFalse(activity.findViewById(R.id.Rootbutton).isEnabled());
		assertFalse(activity.findViewById(R.id.button1).isEnabled());
		assertEquals(R.drawable.disabled_buttons_bg, resId(activity.findViewById(R.id.button1).getBackground()));
	}

	/** Without busybox the install link shows; it opens the BusyBox app, else its market page. */
	private static void assertBusyboxLinkWorks(Activity activity) {
		for (int id : new int[] {R.id.tvBB, R.id.tvCC, R.id.Busyboxbutton}) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		// With no BusyBox app installed, the click can only start the market page.
		activity.findViewById(R.id.Busyboxbutton).performClick();
		assertEquals("market://details?id=stericson.busybox",
				shadowOf(activity).getNextStartedActivity().getDataString());

		ComponentName busybox = new ComponentName("stericson.busybox", "stericson.busybox.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registering a launcher activity for that package makes the same button start the app
		// itself.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(busybox);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(busybox, launcher);
		activity.findViewById(R.id.Busyboxbutton).performClick();
		assertEquals(busybox, shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void busyboxMissingShowsInstallLinkAndFoundSaysSo() throws Exception {
		// Reset leaves busybox missing, so the first check shows the install link.
		assertBusyboxLinkWorks(check(MainActivity.class));

		// Puts an executable script in the test-bin folder, so a fresh check reports BusyBox
		// found, in green.
		Device.installBusybox();
		MainActivity activity = check(MainActivity.class);
		assertEquals(BUSYBOX_FOUND, text(activity, R.id.tvBB).getText().toString());
		assertEquals(color(activity, R.color.green), text(activity, R.id.tvBB).getCurrentTextColor());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void belowNougatBusyboxLinkShowsAndRefusedRootButtonStaysEnabled() throws Exception {
		// At SDK 23 a refused check still turns red, but the root button stays enabled with its
		// normal background and the BusyBox link shows on both screens.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
		Device.denyRoot();
		MainActivity activity = check(MainActivity.class);
		assertTurned(activity, NOT_ROOTED, R.color.red, R.color.darkred, R.drawable.logored);
		assertBusyboxLinkWorks(activity);
		RootCheckActivity screen = check(RootCheckActivity.class);
		for (int id : new int[] {R.id.tvBB, R.id.tvCC, R.id.Busyboxbutton}) {
			assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
		}
		assertTrue(activity.findViewById(R.id.Rootbutton).isEnabled());
		assertEquals(R.drawable.root_buttons_bg, resId(activity.findViewById(R.id.Rootbutton).getBackground()));
		assertFalse(activity.findViewById(R.id.button1).isEnabled());
	}

	@Test
	public void rootCheckScreenWithRootTurnsGreen() {
		// Without qualifiers the check screen alone is used, and a granted check disables its root
		// button.
		RootCheckActivity activity = check(RootCheckActivity.class);
		assertTurned(activity, ROOTED, R.color.green, R.color.darkgreen, R.drawable.logogreen);
		assertFalse(activity.findViewById(R.id.Rootbutton).isEnabled());
	}

	@Test
	public void rootCheckScreenRefusedTurnsRedAndLetsUserRetry() throws Exception {
		Device.denyRoot();
		RootCheckActivity activity = check(RootCheckActivity.class);
		assertTurned(activity, NOT_ROOTED, R.color.red, R.color.darkred, R.drawable.logored);
		assertFalse(activity.findViewById(R.id.button1).isEnabled());
		// A refusal leaves the root button enabled with its normal background, so the check can be
		// tapped again.
		assertTrue(activity.findViewById(R.id.Rootbutton).isEnabled());
		assertEquals(R.drawable.root_buttons_bg, resId(activity.findViewById(R.id.Rootbutton).getBackground()));
		assertBusyboxLinkWorks(activity);
	}

	@Test
	public void rootCheckScreenClosesOnBackAndUp() {
		Screens.assertBackAndUpClose(RootCheckActivity.class);
	}
}
