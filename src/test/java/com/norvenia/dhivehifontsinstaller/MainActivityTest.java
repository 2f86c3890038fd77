/*
 * Tests the start screen under Robolectric: its Dhivehi labels, toolbar and right-to-left layout,
 * and the buttons and menu item that start other screens. It also covers the update check against
 * a local HTTP server and the rate dialog, which depends on launch count and the stored
 * first-launch time. launch builds the activity and idles the main looper, so work posted during
 * start-up has run before the asserts. Device.reset runs before each test and the store URL
 * property is cleared after each, so one test's server address never reaches the next.
 */
package com.norvenia.dhivehifontsinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rampo.updatechecker.UpdateChecker;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		Device.reset();
	}

	@After
	public void tearDown() {
		System.clearProperty(UpdateChecker.STORE_URL_PROPERTY);
	}

	private static MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Without idling, results that start-up posts to the main thread would not have arrived
		// yet.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String nextActivity(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startShowsDhivehiLabelsUnderToolbarWithAboutInMenu() {
		MainActivity activity = launch();

		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
		// The toolbar's parent must be the subject label's great-grandparent, which pins the
		// toolbar's place above the content in the layout.
		assertTrue(toolbar.getParent() == activity.findViewById(R.id.subject).getParent().getParent().getParent());
		assertTrue(text(activity, R.id.subject).startsWith("\u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0"));
		assertTrue(text(activity, R.id.subject2).startsWith("\u078a\u07af\u0782\u07b0 \u0783\u07ab\u0793\u07b0"));
		// The fonts button label is compared with its surrounding spaces.
		assertEquals(" \u0786\u07aa\u0783\u07a8\u0787\u07a6\u0781\u07b0 ", text(activity, R.id.button1));
		assertTrue(text(activity, R.id.Rootbutton).contains("\u0783\u07ab\u0793\u07b0"));
		assertEquals("About", toolbar.getMenu().findItem(R.id.action_about).getTitle().toString());
		assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
	}

	@Test
	public void fontsButtonOpensTheScreenForTheAndroidVersion() {
		MainActivity activity = launch();
		activity.findViewById(R.id.button1).performClick();
		assertEquals(LFontsActivity.class.getName(), nextActivity(activity));

		// The button reads SDK_INT when clicked, so raising it to 23 after launch changes the
		// screen it opens.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
		activity.findViewById(R.id.button1).performClick();
		assertEquals(NFontsActivity.class.getName(), nextActivity(activity));
	}

	@Test
	public void aboutMenuItemOpensAbout() {
		MainActivity activity = launch();
		shadowOf(activity).clickMenuItem(R.id.action_about);
		assertEquals(AboutActivity.class.getName(), nextActivity(activity));
	}

	@Test
	public void rootButtonOnSmallScreenOpensRootCheckScreen() {
		MainActivity activity = launch();
		// With default qualifiers the root button opens a separate check screen; RootCheckTest
		// shows the in-place check under w360dp-h640dp.
		activity.findViewById(R.id.Rootbutton).performClick();
		assertEquals(RootCheckActivity.class.getName(), nextActivity(activity));
	}

	private static HttpServer store(String latestVersion) throws Exception {
		// Port 0 lets the system pick a free port, which is read back to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path answers 200 with just the version string as the body.
		server.createContext("/", exchange -> {
			byte[] body = latestVersion.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// Points the update check at this server through a system property; tearDown clears it.
		System.setProperty(UpdateChecker.STORE_URL_PROPERTY,
				"http://127.0.0.1:" + server.getAddress().getPort() + "/version");
		return server;
	}

	private static List<Notification> notifications() {
		Context context = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	@Test
	public void newerStoreVersionPostsUpdateNotification() throws Exception {
		HttpServer server = store("2.1");
		try {
			// The server stops even if launch throws; the check must have finished during launch's
			// idle, since notifications are read only after the stop.
			launch();
		} finally {
			server.stop(0);
		}
		List<Notification> posted = notifications();
		assertEquals(1, posted.size());
		Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		// Tapping the notification opens the app's store listing.
		assertEquals("market://details?id=com.norvenia.dhivehifontsinstaller", tap.getDataString());
	}

	@Test
	public void sameVersionOrNoStorePostsNoNotification() throws Exception {
		// Covers three cases: no store URL set, a server answering 2.0 (the version the about
		// screen shows), and a stopped server whose connection fails. None of them may post a
		// notification.
		launch();
		HttpServer server = store("2.0");
		launch();
		server.stop(0);
		launch();
		assertTrue(notifications().isEmpty());
	}

	private static Button dialogButton(Dialog dialog, String text) {
		// The dialog's first content child holds its buttons, found by their text; an
		// AssertionError reports a missing one.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			View child = buttons.getChildAt(i);
			if (child instanceof Button && ((Button) child).getText().toString().equals(text)) {
				return (Button) child;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** The real clock runs on: the stored first launch is moved three days back instead. */
	private static void threeDaysPass() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Moves the first launch back three days (259,200,000 ms), so three days appear to have
		// passed without waiting; a missing value reads as 0 and goes negative.
		prefs.edit().putLong("date_firstlaunch", firstLaunch - Duration.ofDays(3).toMillis()).commit();
	}

	@Test
	public void rateDialogShowsOnThirdLaunchThreeDaysOnUntilDeclined() {
		launch();
		threeDaysPass();
		launch();
		// The second launch, even three days on, shows no dialog; the third one does.
		assertNull(ShadowDialog.getLatestDialog());
		launch();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());

		dialogButton(dialog, "No, thanks").performClick();
		assertTrue(!dialog.isShowing());
		// Clearing the recorded dialogs means a null after the next launch proves no new dialog
		// appeared once the prompt was declined.
		ShadowDialog.reset();
		launch();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void rateButtonOpensMarketListing() {
		launch();
		launch();
		// Here the three days pass between the second and third launch, and the third launch still
		// shows the dialog.
		threeDaysPass();
		MainActivity activity = launch();
		dialogButton(ShadowDialog.getLatestDialog(), "Rate App Name").performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertTrue(rate.getDataString().startsWith("market://details?id="));

		// Only the web URL has a handler, so the market intent cannot start and the rate button
		// must open the web listing instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Screens.handle("http://play.google.com/store/apps/details?id=com.example.name");
		activity = launch();
		dialogButton(ShadowDialog.getLatestDialog(), "Rate App Name").performClick();
		assertEquals("http://play.google.com/store/apps/details?id=com.example.name",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
