/*
 * Runs the app's launcher activity under Robolectric from a plain main method and prints the
 * visible texts of its first screen. main hands the nested Launcher class to JUnit. Launcher
 * resolves the launch intent, builds that activity and walks its view tree. Each failure's trace
 * goes to standard error, and the exit status is 0 only when the run succeeded.
 */
package com.norvenia.dhivehifontsinstaller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start. Robolectric is the app's host here: this launches the activity that the manifest
 * names for MAIN/LAUNCHER, the way a launcher does, and prints the texts of the views on its first
 * screen.
 */
public class Start {

	public static void main(String[] args) {
		// The activity is reached through JUnitCore so that RobolectricTestRunner sets up the
		// Android environment that RuntimeEnvironment and Robolectric need.
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Launcher {

		@Test
		public void launch() throws Exception {
			Context context = RuntimeEnvironment.getApplication();
			// Resolves the MAIN/LAUNCHER activity from the manifest; with none declared the result
			// is null and the next step throws, failing the run.
			Intent launch = context.getPackageManager()
					.getLaunchIntentForPackage(context.getPackageName());
			Class<? extends Activity> activity = Class
					.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() drives the activity through creation, start and resume, so the first screen
			// is laid out before its views are read.
			print(Robolectric.buildActivity(activity, launch).setup().get()
					.getWindow().getDecorView());
		}

		private static void print(View view) {
			// A view that is not VISIBLE is skipped with its whole subtree, even where its
			// children are visible.
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			// Buttons count too, being TextViews; empty texts are skipped, and texts print one per
			// line in depth-first order.
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println(((TextView) view).getText());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					print(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
