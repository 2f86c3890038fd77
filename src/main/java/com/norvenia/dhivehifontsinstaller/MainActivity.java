/*
 * Runs the start screen: it inflates the main layout, forces a right-to-left window on API 17 and
 * up, starts an update check, sets fixed labels written as Unicode escapes with fonts loaded from
 * asset files, and wires two buttons. The first button opens one of two font screens, picked by
 * whether the API level is at most 23. The second measures the physical screen diagonal and either
 * opens RootCheckActivity below 4.5 inches or runs the root and busybox check in place through
 * runRootCheck. runRootCheck starts PostTask on API 24 and up or PostTask2 below it; each queries
 * RootTools on a worker thread, keeps the answers in its own int flags, then on the UI thread
 * turns bars, logos and text green or red, disables buttons and, when busybox is missing, reveals
 * a link to the busybox app or its store page. Both tasks reach the activity's views through
 * findViewById and assign the shared progressBar field.
 */
package com.norvenia.dhivehifontsinstaller;

import adrt.ADRTLogCatReader;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rampo.updatechecker.UpdateChecker;
import com.rampo.updatechecker.notice.Notice;
import com.stericson.RootTools.RootTools;

/**
 * Every inner listener and task here is a non-static inner class, so each holds this activity and
 * calls its private methods and findViewById directly.
 */
public class MainActivity extends ActionBarActivity {
	/**
	 * Read once when the activity object is built; the tasks compare it against LOLLIPOP, while
	 * other checks read Build.VERSION.SDK_INT directly, which gives the same value.
	 */
	int currentapiVersion = Build.VERSION.SDK_INT;
	TextView APP_NAME;
	TextView SUBJECT;
	TextView SUBJECT2;
	/**
	 * runRootCheck uses a local variable of the same name, so this field is only assigned inside
	 * the tasks' onPostExecute, just before the bar is hidden.
	 */
	ProgressBar progressBar;
	SharedPreferences sharedPreferences;
	Editor editor;
	Context context;
	String rootStatus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Called with this activity and a package string before super.onCreate; nothing else in
        // this class reads its result.
        ADRTLogCatReader.onContext(this, "com.aide.ui");


		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById below, including those inside
		// applyFonts and forceRTLifSupported's decor view change; without it every lookup returns
		// null.
		setContentView(R.layout.main);

		// The toolbar has to be installed as the support action bar first, because
		// getSupportActionBar in the next lines and in the tasks' onPostExecute would otherwise
		// return null.
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		// Runs before the labels are set so the whole window, toolbar included, is laid out right
		// to left on devices that support it.
		forceRTLifSupported();
        getSupportActionBar().setDisplayShowTitleEnabled(false);

		// The checker is built with this activity before its static settings and start are called;
		// the code keeps that order.
		new UpdateChecker(this);

		UpdateChecker.setNotice(Notice.NOTIFICATION);
		// One successful check is set as the requirement, and the notice is shown as a
		// notification with the launcher icon.
		UpdateChecker.setSuccessfulChecksRequired(1);
		UpdateChecker.setNoticeIcon(R.mipmap.ic_launcher);
		UpdateChecker.start();

		// Fonts are applied right after the layout is ready; subject2 is given the tf2 typeface
		// again a few lines below through setTypeface.
		applyFonts();
		
		// tf is loaded from faruma.ttf, while every label below is set with tf2 from
		// MV_Waheed.otf.
		Typeface tf = Typeface.createFromAsset(getAssets(), "faruma.ttf");
		Typeface tf2 = Typeface.createFromAsset(getAssets(),"MV_Waheed.otf");
		APP_NAME = (TextView) findViewById(R.id.appName);
		SUBJECT = (TextView) findViewById(R.id.subject);
		SUBJECT2 = (TextView) findViewById(R.id.subject2);
		APP_NAME.setTypeface(tf2);
		// The label text is a fixed string of Unicode escapes, centered and drawn with tf2 so its
		// glyphs come from the bundled font rather than the system.
		SUBJECT.setText("\u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0 \u078a\u07af\u0782\u07a6\u0781\u07b0 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0 \u0786\u07aa\u0783\u07aa\u0789\u07aa\u078e\u07ac \u0786\u07aa\u0783\u07a8\u0782\u07b0 \u078a\u07af\u0782\u07aa \u0788\u07a6\u0782\u07a9 \u0783\u07ab\u0793\u07b0 \u0786\u07ae\u0781\u07b0\u078a\u07a6\u0787\u07a8\u078c\u07af \u0784\u07a6\u0787\u07b0\u078d\u07a6\u0788\u07a7. \u078a\u07af\u0782\u07b0 \u0783\u07ab\u0793\u07b0 \u0786\u07ae\u0781\u07b0\u078a\u07a6\u0787\u07a8\u0788\u07a7\u0782\u07a6\u0789\u07a6 \u0786\u07aa\u0783\u07a8\u0787\u07a6\u0781\u07b0 \u0788\u07a6\u0791\u07a6\u0787\u07a8\u078e\u07a6\u0782\u07b0\u0782\u07a6\u0788\u07a7!");
		SUBJECT.setGravity(Gravity.CENTER);
		SUBJECT.setTypeface(tf2);

		SUBJECT2.setText("\u078a\u07af\u0782\u07b0 \u0783\u07ab\u0793\u07b0 \u0786\u07ae\u0781\u07b0\u078a\u07a6\u0787\u07a8\u0788\u07ad\u078c\u07af \u0784\u07ac\u0787\u07b0\u078d\u07ac\u0788\u07aa\u0789\u07a6\u0781\u07b0 \u078c\u07a8\u0783\u07a9\u078e\u07a6\u0787\u07a8\u0788\u07a7 \u078a\u07a8\u078c\u07a6\u0781\u07b0 \u0787\u07ae\u0784\u07a7\u078d\u07a6\u0787\u07b0\u0788\u07a7!");
		SUBJECT2.setGravity(Gravity.CENTER);
		SUBJECT2.setTypeface(tf2);
		
		final Button nextButton = (Button) findViewById(R.id.button1);
		// The spaces inside the quotes pad the label on both sides of the button.
		nextButton.setText(" \u0786\u07aa\u0783\u07a8\u0787\u07a6\u0781\u07b0 ");
		// Clicks go to NextActivityClickListener, which chooses the font screen by API level.
		nextButton.setOnClickListener(new NextActivityClickListener());
		
		final Button rootButton = (Button) findViewById(R.id.Rootbutton);
		rootButton.setText(" \u078a\u07af\u0782\u07aa \u0783\u07ab\u0793\u07b0 \u0786\u07ae\u0781\u07b0\u078a\u07a6\u0787\u07a8\u0788\u07ad\u078c\u07af \u0784\u07a6\u0787\u07b0\u078d\u07a6\u0788\u07a7 ");
		// This button leads to the root check, routed by screen size through
		// ScreenSizeClickListener.
		rootButton.setOnClickListener(new ScreenSizeClickListener());

		// Called last in onCreate, after the views and listeners are ready, with the activity as
		// its argument.
		AppRate.app_launched(this);
	}
	/**
	 * Looks up five views by id and hands each, with the application context and the same asset
	 * name, to FontHelper.applyFont; every id must exist in the main layout or findViewById
	 * returns null for it.
	 */
	public void applyFonts() {
        TextView textView = (TextView) findViewById(R.id.subject2);
        FontHelper.applyFont(getApplicationContext(), textView,"MV_Waheed.otf");
        TextView textView2 = (TextView) findViewById(R.id.tvBB);
        FontHelper.applyFont(getApplicationContext(), textView2,"MV_Waheed.otf");
        Button nextButton = (Button) findViewById(R.id.button1);
        FontHelper.applyFont(getApplicationContext(), nextButton,"MV_Waheed.otf");
        TextView textView3 = (TextView) findViewById(R.id.Busyboxbutton);
        FontHelper.applyFont(getApplicationContext(), textView3,"MV_Waheed.otf");
        Button rootButton = (Button) findViewById(R.id.Rootbutton);
        FontHelper.applyFont(getApplicationContext(), rootButton,"MV_Waheed.otf");

    }
	/**
	 * setLayoutDirection exists only from API 17, so on older devices the window keeps its default
	 * direction.
	 */
	private void forceRTLifSupported()
    {

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }
	/**
	 * Sends the user to a font screen; the choice depends only on the API level, not on root or
	 * busybox state.
	 */
	class NextActivityClickListener implements OnClickListener {
		private final MainActivity mainActivity = MainActivity.this;

		@Override
		public void onClick(View view) {
			// M is API 23, so a device on API 23 or lower opens NFontsActivity with the left slide
			// animation, and API 24 opens LFontsActivity with the right slide animation.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
		         mainActivity.goToNFontsActivity();
		        } else {
		         mainActivity.goToLFontsActivity();
		        }
		}
	}
	/**
	 * Starts the check as a separate screen; used for screens under 4.5 inches.
	 */
	private void goToRootCheckActivity() {
		Intent RootCheckIntent = new Intent(this, RootCheckActivity.class);
		startActivity(RootCheckIntent,
				ActivityOptions.makeCustomAnimation(
						getApplicationContext(), R.animator.trans_left_in,
						R.animator.trans_left_out).toBundle());
		
	}
	/**
	 * Called only from ScreenSizeClickListener on screens of at least 4.5 inches; both branches
	 * hide SUBJECT2 and show the progress bar, and the task's onPostExecute later hides the bar
	 * again.
	 */
	private void runRootCheck() {
		 // N is API 24: PostTask runs on 24 and up and may call Context.getColor, while PostTask2
		 // handles older devices using ContextCompat only.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			SUBJECT2.setVisibility(View.INVISIBLE);
			 ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
			 progressBar.setVisibility(View.VISIBLE);
			 // An AsyncTask instance can run only once, so each click creates a new one.
			 new PostTask().execute();
			}
		 else {
			 SUBJECT2.setVisibility(View.INVISIBLE);
			 ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
			 progressBar.setVisibility(View.VISIBLE);
			 new PostTask2().execute();
			 
		 }				
	}
	
	/**
	 * startActivity with an options bundle and makeCustomAnimation need API 16; the bundle makes
	 * the new screen slide in with the left animations.
	 */
	private void goToNFontsActivity() {
		Intent newfontIntent = new Intent(this, NFontsActivity.class);
		startActivity(newfontIntent,
				ActivityOptions.makeCustomAnimation(
						getApplicationContext(), R.animator.trans_left_in,
						R.animator.trans_left_out).toBundle());
		
	}
	/**
	 * Same as goToNFontsActivity but targets LFontsActivity and uses the right slide animations.
	 */
	private void goToLFontsActivity() {
		Intent newfontIntent = new Intent(this, LFontsActivity.class);
		startActivity(newfontIntent,
				ActivityOptions.makeCustomAnimation(
						getApplicationContext(), R.animator.trans_right_in,
						R.animator.trans_right_out).toBundle());
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Only the about item is handled here; any other id goes straight to the superclass.
		if (id == R.id.action_about) {
			Intent aboutIntent = new Intent(this, AboutActivity.class);
			startActivity(aboutIntent,
					ActivityOptions.makeCustomAnimation(
							getApplicationContext(), R.animator.trans_right_in,
							R.animator.trans_right_out).toBundle());
		}
		// The about branch also falls through, so the superclass result is returned even after the
		// about screen has been started.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds a list of shell command strings and passes it, in order, to
	 * ExecuteAsRootBase.execute.
	 */
	class CopyFontsClickListener implements OnClickListener {
		private final MainActivity mainActivity = MainActivity.this;

		@Override
		public void onClick(View view) {
			{
				// The array holds 22 strings: a remount of system as writable first, then 20 cp
				// entries from /system/fonts to the fonts folder on external storage, then a
				// read-only remount of /system last. StringBuffer.append turns the File from
				// getExternalStorageDirectory into its path text.
				String[] newfontscommands = new String[] {
						"busybox mount -o rw,remount system",
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-Regular.ttf")
												.toString()).append(" ")
										.toString()).append(
										Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-Regular.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-Black.ttf")
												.toString()).append(" ")
										.toString()).append(
										Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-Black.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-BlackItalic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-BlackItalic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-Bold.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-Bold.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-BoldItalic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-BoldItalic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-Italic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-Italic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-Light.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-Light.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-LightItalic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-LightItalic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-Medium.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-Medium.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-MediumItalic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-MediumItalic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-Thin.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-Thin.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-ThinItalic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-ThinItalic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/RobotoCondensed-Bold.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/RobotoCondensed-Bold.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/RobotoCondensed-BoldItalic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/RobotoCondensed-BoldItalic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/RobotoCondensed-Italic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/RobotoCondensed-Italic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/RobotoCondensed-Light.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/RobotoCondensed-Light.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/RobotoCondensed-LighttItalic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/RobotoCondensed-LighttItalic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/RobotoCondensed-Regular.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/RobotoCondensed-Regular.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/DroidSansFallback.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/DroidSansFallback.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/DroidSans.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/DroidSans.ttf")
								.toString(),
						"busybox mount -o remount,ro /system", };
				// The array order is the run order given to execute, so the writable remount comes
				// before the copies and the read-only remount after them.
				ExecuteAsRootBase.execute(newfontscommands);
			}
		}
	}
	/**
	 * Builds the same 22-entry command list as CopyFontsClickListener and passes it to
	 * ExecuteAsRootBase.execute.
	 */
	class CopyFontsClickListener2 implements OnClickListener {
		private final MainActivity mainActivity = MainActivity.this;

		@Override
		public void onClick(View view) {
			{
				// Same layout as the first listener: writable remount, 20 copy entries with the
				// same source and target names, then the read-only remount.
				String[] newfontscommands = new String[] {
						"busybox mount -o rw,remount system",
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-Regular.ttf")
												.toString()).append(" ")
										.toString()).append(
										Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-Regular.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-Black.ttf")
												.toString()).append(" ")
										.toString()).append(
										Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-Black.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-BlackItalic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-BlackItalic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-Bold.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-Bold.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-BoldItalic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-BoldItalic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-Italic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-Italic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-Light.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-Light.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-LightItalic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-LightItalic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-Medium.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-Medium.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-MediumItalic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-MediumItalic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-Thin.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-Thin.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/Roboto-ThinItalic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/Roboto-ThinItalic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/RobotoCondensed-Bold.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/RobotoCondensed-Bold.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/RobotoCondensed-BoldItalic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/RobotoCondensed-BoldItalic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/RobotoCondensed-Italic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/RobotoCondensed-Italic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/RobotoCondensed-Light.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/RobotoCondensed-Light.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/RobotoCondensed-LighttItalic.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/RobotoCondensed-LighttItalic.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/RobotoCondensed-Regular.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/RobotoCondensed-Regular.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/DroidSansFallback.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/DroidSansFallback.ttf")
								.toString(),
						new StringBuffer()
								.append(new StringBuffer()
										.append(new StringBuffer()
												.append("cp")
												.append("/system/fonts/DroidSans.ttf")
												.toString()).toString())
								.append(Environment.getExternalStorageDirectory())
								.append("/fonts/DroidSans.ttf")
								.toString(),
						"busybox mount -o remount,ro /system", };
				// Like the first listener, the array order is the order handed to execute.
				ExecuteAsRootBase.execute(newfontscommands);
			}
		}
	}
	
	/**
	 * Routes the root button: on a physically large screen the check runs in place on this screen,
	 * on a small one it opens RootCheckActivity.
	 */
	class ScreenSizeClickListener implements OnClickListener {

	    private final MainActivity mainActivity = MainActivity.this;

	    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
	    @Override
	    public void onClick(View v) {
	        // Get Screen Size: check in place on a big screen, open RootCheckActivity on a small one
	        int height;
	        int width;
	        double wi, hi;
	        // DisplayMetrics is filled from the default display, giving both the pixel size and
	        // the physical densities per axis.
	        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
	        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

	            width = metrics.widthPixels;
	            height = metrics.heightPixels;

	            // Pixels divided by dots per inch gives inches; xdpi and ydpi are used separately
	            // because a display's horizontal and vertical densities can differ.
	            wi = (double) width / (double) metrics.xdpi;
	            hi = (double) height / (double) metrics.ydpi;
	        double x = Math.pow(wi, 2);
	        double y = Math.pow(hi, 2);
	        // The diagonal comes from Pythagoras. For 1080x1920 at 420 dpi on both axes: 2.571 and
	        // 4.571 inches, sum of squares 27.51, diagonal about 5.25, so runRootCheck runs.
	        // For 480x800 at 240 dpi: 2.0 and 3.333, sum 15.11, diagonal about 3.89, so
	        // goToRootCheckActivity runs.
	        double screenInches = Math.sqrt(x + y);

	        // A diagonal of exactly 4.5 inches takes the in-place branch, since the test is
	        // greater than or equal.
	        if (screenInches >= 4.5) {
	            // 4.5 inches or larger
	            
	            mainActivity.runRootCheck();
	            
	        } else {
	            // smaller than 4.5 inches
	            mainActivity.goToRootCheckActivity();

	        }
	    }
	}
	/**
	 * Runs the root and busybox checks off the UI thread and then restyles the screen;
	 * runRootCheck starts it only on API 24 or higher, which is why it may call getColor directly.
	 */
	private class PostTask extends AsyncTask<String, Integer, String> {
		/**
		 * 1 means root access was given; it starts at 0 and doInBackground only ever raises it,
		 * which is enough because each task instance runs once.
		 */
		int RootAccess=0;
		/**
		 * 1 means busybox was found, 0 otherwise; doInBackground writes it in both cases.
		 */
		int BB=0;
		private final MainActivity mainActivity = MainActivity.this;
		
		/**
		 * Runs on a worker thread, so it only fills the two flags and touches no views; AsyncTask
		 * then calls onPostExecute on the UI thread after this returns, so the flags are already
		 * set when they are read.
		 */
		@Override
	    protected String doInBackground(String... params) {	    
			//Check Root Access
			if (RootTools.isAccessGiven()) {
				RootAccess=1;
			}		
			//Check BusyBox Installation
			if (RootTools.isBusyboxAvailable()) {
				BB=1;
			}else{
				BB=0;
			}
	    // The returned text is passed to onPostExecute as result, which only forwards it to the
	    // superclass.
	    return "All Done!";
	    }
		@Override
	protected void onPostExecute(String result) {
			super.onPostExecute(result);
			  	// Every view is looked up again through the activity, so these ids must exist in
			  	// the current layout when the task finishes.
			  	TextView tvRoot = (TextView) findViewById(R.id.tvRoot);
			  	TextView tvBB = (TextView) findViewById(R.id.tvBB);
			  	ImageView logo = (ImageView) findViewById(R.id.logo);
			  	TextView tvCC = (TextView) findViewById(R.id.tvCC);
			  	TextView Busyboxbutton = (TextView) findViewById(R.id.Busyboxbutton);
			  	ImageView imageView = (ImageView) findViewById(R.id.imageView);
			  	
			  	// Both colour drawables are built first; only one is used, green for root access
			  	// and red without it.
			  	ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.green));			  	
			  	ColorDrawable colorDrawable2 = new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.red));
			  	
			  	
			  	// Root access chooses the green look; without it the red look is applied and the
			  	// font button is disabled.
			  	if (RootAccess==1) {
			  		//Disable Root button because we already have Root access//
			  		Button Rootbutton = (Button) findViewById(R.id.Rootbutton);
			  		// The root button is disabled in both branches of this task, so on this screen
			  		// the check cannot be started again from that button.
			  		Rootbutton.setEnabled(false);  		
			  		// Also stores the bar in the shared field before hiding it with GONE, which
			  		// removes it from the layout.
			  		progressBar = (ProgressBar) findViewById(R.id.progressBar);
					progressBar.setVisibility(View.GONE);
					// The font is loaded from the asset each time a branch runs; it is not cached
					// between runs.
					Typeface tf2 = Typeface.createFromAsset(getAssets(),"MV_Waheed.otf");
					tvRoot.setText("\u0789\u07a6\u0783\u07aa\u0780\u07a6\u0784\u07a7! \u078c\u07a8\u0794\u07a6 \u078a\u07af\u0782\u07aa \u0788\u07a6\u0782\u07a9 \u0783\u07ab\u0793\u07b0 \u0786\u07aa\u0783\u07ac\u0788\u07a8\u078a\u07a6\u0787\u07a8.");
					tvRoot.setTypeface(tf2);
					// Context.getColor(int) needs API 23. It is reached here because PostTask only
					// starts on API 24 or higher, as runRootCheck decides. PostTask2 runs on
					// older devices, so it uses ContextCompat.getColor instead.
					tvRoot.setTextColor(getColor(R.color.green));
					imageView.setImageResource(R.drawable.logogreen);
					
					// setNavigationBarColor and setStatusBarColor exist only from API 21, so older
					// devices keep their default bar colours.
					if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					       // Do something for lollipop and above versions
						mainActivity.getWindow().setNavigationBarColor(ContextCompat.getColor(mainActivity, R.color.darkgreen));
					    mainActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mainActivity, R.color.darkgreen));
					}			
					// The toolbar background changes to match the status and navigation bars.
					mainActivity.getSupportActionBar().setBackgroundDrawable(colorDrawable);
			  	}else{
			  		Button Rootbutton = (Button) findViewById(R.id.Rootbutton);
			  		Rootbutton.setEnabled(false);  		
			  		progressBar = (ProgressBar) findViewById(R.id.progressBar);
					progressBar.setVisibility(View.GONE);
					Typeface tf2 = Typeface.createFromAsset(getAssets(),"MV_Waheed.otf");
					tvRoot.setText("\u0789\u07a7\u078a\u07aa\u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a7! \u078c\u07a8\u0794\u07a6 \u078a\u07af\u0782\u07aa \u0788\u07a6\u0782\u07a9 \u0783\u07ab\u0793\u07b0 \u0786\u07aa\u0783\u07ac\u0788\u07a8\u078a\u07a6\u0787\u07ac\u0787\u07b0 \u0782\u07ab\u0782\u07b0!");
					tvRoot.setTypeface(tf2);
					tvRoot.setTextColor(getColor(R.color.red));
					Button newfontsbutton = (Button) findViewById(R.id.button1);
					// Without root access the font button is disabled and gets the disabled
					// background, so the font screens cannot be opened from here.
					newfontsbutton.setEnabled(false);
					newfontsbutton.setBackgroundResource(R.drawable.disabled_buttons_bg);
					// Padding is in pixels: 90 left and right, 0 at top and bottom, set after the
					// background change.
					newfontsbutton.setPadding(90, 0, 90, 0);
					// In this branch the root button gets the same disabled background as the font
					// button.
					Rootbutton.setBackgroundResource(R.drawable.disabled_buttons_bg);
					logo.setImageResource(R.drawable.redlogo);
					imageView.setImageResource(R.drawable.logored);
					
					if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					       // Do something for lollipop and above versions
						mainActivity.getWindow().setNavigationBarColor(ContextCompat.getColor(mainActivity, R.color.darkred));
					    mainActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mainActivity, R.color.darkred));
					}
					//Change ActionBar Color
			  		mainActivity.getSupportActionBar().setBackgroundDrawable(colorDrawable2);
			  	}
			  	  	
			  	// With busybox present, only the text, font and green colour of tvBB change; its
			  	// visibility stays as the layout set it.
			  	if (BB==1) {
			  		Typeface tf2 = Typeface.createFromAsset(getAssets(),"MV_Waheed.otf");
			  		tvBB.setText("\u0784\u07a8\u0792\u07a9\u0784\u07ae\u0786\u07b0\u0790\u07b0  \u0788\u07a6\u0782\u07a9 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0 \u0786\u07aa\u0783\u07ac\u0788\u07a8\u078a\u07a6\u0787\u07a8!");
			  		tvBB.setTypeface(tf2);
			  		tvBB.setTextColor(getColor(R.color.green));			  		
			  		
			  	}else if (BB==0) {
			  		//Show Busybox install button//
			  		Typeface tf2 = Typeface.createFromAsset(getAssets(),"MV_Waheed.otf");
			  		// Missing busybox reveals three views, tvBB, tvCC and the link, which
			  		// otherwise stay as the layout set them.
			  		tvBB.setVisibility(View.VISIBLE);
			  		tvCC.setVisibility(View.VISIBLE);
			  		Busyboxbutton.setVisibility(View.VISIBLE);
			  		tvBB.setText("\u0784\u07a8\u0792\u07a9\u0784\u07ae\u0786\u07b0\u0790\u07b0");
			  		tvBB.setTypeface(tf2);
			  		tvBB.setTextColor(getColor(R.color.red));
			  		tvCC.setText("\u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a7!");
			  		tvCC.setTypeface(tf2);
			  		tvCC.setTextColor(getColor(R.color.red));
			  		Busyboxbutton.setVisibility(View.VISIBLE);
			  		Busyboxbutton.setText("\u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0");
			  		// The OR keeps the existing paint flags and adds underlining, so the text
			  		// reads as a link.
			  		Busyboxbutton.setPaintFlags(Busyboxbutton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			  		Busyboxbutton.setTypeface(tf2);
			  		Busyboxbutton.setTextColor(getColor(R.color.blue));
			  		// Attaches this task's own inner listener, which opens the busybox app or its
			  		// store page.
			  		Busyboxbutton.setOnClickListener(new OpenBusyboxMarketClickListener());
			  	}
		}
				/**
				 * Opens the busybox app if it is installed, or its store listing otherwise.
				 */
				class OpenBusyboxMarketClickListener implements OnClickListener {
					private final PostTask task = PostTask.this;

					@Override
					public void onClick(View view) {
						// The package name is used both for the installed-app lookup and in the
						// store URI.
						String packageName = "stericson.busybox";
						Intent intent = task.mainActivity.getPackageManager()
								.getLaunchIntentForPackage(packageName);
						// getLaunchIntentForPackage returns null when the package is not installed
						// or has no launcher entry, so a VIEW intent on a market details URI takes
						// its place.
						if (intent == null) {
							Uri uri = Uri.parse("market://details?id=" + packageName);
							intent = new Intent(Intent.ACTION_VIEW, uri);
						}
						// Started through the activity the task holds, since the listener is
						// nested inside the task.
						task.mainActivity.startActivity(intent);
					}
				}
				/**
				 * Same steps as OpenBusyboxMarketClickListener: launch the busybox app, or open
				 * its store page if no launch intent exists.
				 */
				class OpenBusyboxMarketClickListener2 implements OnClickListener {
					private final PostTask task = PostTask.this;

					@Override
					public void onClick(View view) {
						String packageName = "stericson.busybox";
						Intent intent = task.mainActivity.getPackageManager()
								.getLaunchIntentForPackage(packageName);
						if (intent == null) {
							Uri uri = Uri.parse("market://details?id=" + packageName);
							intent = new Intent(Intent.ACTION_VIEW, uri);
						}
						task.mainActivity.startActivity(intent);
					}
				}
				/**
				 * Same steps again: installed-app launch first, store details URI as the fallback.
				 */
				class OpenBusyboxMarketClickListener3 implements OnClickListener {
					private final PostTask task = PostTask.this;

					@Override
					public void onClick(View view) {
						String packageName = "stericson.busybox";
						Intent intent = task.mainActivity.getPackageManager()
								.getLaunchIntentForPackage(packageName);
						if (intent == null) {
							Uri uri = Uri.parse("market://details?id=" + packageName);
							intent = new Intent(Intent.ACTION_VIEW, uri);
						}
						task.mainActivity.startActivity(intent);
					}
				}
			
			
	   }
	/**
	 * The check task for devices below API 24, as runRootCheck decides; it keeps every colour
	 * lookup on ContextCompat.getColor.
	 */
	private class PostTask2 extends AsyncTask<String, Integer, String> {
		/**
		 * 1 means root access was given; it starts at 0 and is only raised in doInBackground.
		 */
		int RootAccess2=0;
		int BB2=0;
		/**
		 * Held so onPostExecute and the nested listeners can reach the activity's window, action
		 * bar and package manager.
		 */
		private final MainActivity mainActivity = MainActivity.this;
		
		/**
		 * Runs on a worker thread and only sets the two flags; onPostExecute reads them afterwards
		 * on the UI thread.
		 */
		@Override
	    protected String doInBackground(String... params) {	    
			//Check Root Access
			if (RootTools.isAccessGiven()) {
				RootAccess2=1;
			}		
			//Check BusyBox Installation
			if (RootTools.isBusyboxAvailable()) {
				BB2=1;
			}else{
				BB2=0;
			}
	    return "All Done!";
	    }
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			  TextView tvRoot = (TextView) findViewById(R.id.tvRoot);
			  TextView tvBB = (TextView) findViewById(R.id.tvBB);
			  ImageView logo = (ImageView) findViewById(R.id.logo);
			  TextView tvCC = (TextView) findViewById(R.id.tvCC);
			  TextView Busyboxbutton = (TextView) findViewById(R.id.Busyboxbutton);
			  ImageView imageView = (ImageView) findViewById(R.id.imageView);

			  ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.green));			  	
			  ColorDrawable colorDrawable2 = new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.red));

			  	// With root access the root button is disabled and the look turns green, as in
			  	// PostTask.
			  	if (RootAccess2==1) {
			  		Button Rootbutton = (Button) findViewById(R.id.Rootbutton);
			  		Rootbutton.setEnabled(false);  		
			  		progressBar = (ProgressBar) findViewById(R.id.progressBar);
					progressBar.setVisibility(View.GONE);//Hiding progressbar because we are done with it//
			  		Typeface tf2 = Typeface.createFromAsset(getAssets(),"MV_Waheed.otf");
			  		tvRoot.setText("\u0789\u07a6\u0783\u07aa\u0780\u07a6\u0784\u07a7! \u078c\u07a8\u0794\u07a6 \u078a\u07af\u0782\u07aa \u0788\u07a6\u0782\u07a9 \u0783\u07ab\u0793\u07b0 \u0786\u07aa\u0783\u07ac\u0788\u07a8\u078a\u07a6\u0787\u07a8.");
			  		tvRoot.setTypeface(tf2);
			  		tvRoot.setTextColor(ContextCompat.getColor(mainActivity, R.color.green));
					imageView.setImageResource(R.drawable.logogreen);	
					
					if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					       // Do something for lollipop and above versions
						mainActivity.getWindow().setNavigationBarColor(ContextCompat.getColor(mainActivity, R.color.darkgreen));
					    mainActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mainActivity, R.color.darkgreen));
					}
			  		mainActivity.getSupportActionBar().setBackgroundDrawable(colorDrawable);
			  	}else{
			  		// Unlike PostTask, this branch leaves the root button enabled and only changes
			  		// its background.
			  		progressBar = (ProgressBar) findViewById(R.id.progressBar);
					progressBar.setVisibility(View.GONE);
			  		Typeface tf2 = Typeface.createFromAsset(getAssets(),"MV_Waheed.otf");
			  		tvRoot.setText("\u0789\u07a7\u078a\u07aa\u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a7! \u078c\u07a8\u0794\u07a6 \u078a\u07af\u0782\u07aa \u0788\u07a6\u0782\u07a9 \u0783\u07ab\u0793\u07b0 \u0786\u07aa\u0783\u07ac\u0788\u07a8\u078a\u07a6\u0787\u07ac\u0787\u07b0 \u0782\u07ab\u0782\u07b0!");
			  		tvRoot.setTypeface(tf2);
			  		tvRoot.setTextColor(ContextCompat.getColor(mainActivity, R.color.red));
			  		// Without root access the font button is disabled, given the disabled
			  		// background and padded 90 pixels left and right.
			  		Button newfontsbutton = (Button) findViewById(R.id.button1);
			  		newfontsbutton.setEnabled(false);
			  		newfontsbutton.setBackgroundResource(R.drawable.disabled_buttons_bg);
			  		newfontsbutton.setPadding(90, 0, 90, 0);
					Button Rootbutton2 = (Button) findViewById(R.id.Rootbutton);
					// Here the root button gets root_buttons_bg rather than the disabled
					// background PostTask uses.
					Rootbutton2.setBackgroundResource(R.drawable.root_buttons_bg);
					logo.setImageResource(R.drawable.redlogo);
					imageView.setImageResource(R.drawable.logored);
					
					//Change Statusbar Color to match toolbar Color
					//Supports API Levels 21 or higher to avoid breaking the code//
					if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					       // Do something for lollipop and above versions
						mainActivity.getWindow().setNavigationBarColor(ContextCompat.getColor(mainActivity, R.color.darkred));
					    mainActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mainActivity, R.color.darkred));
					}
					

					
					//Change ActionBar Color
			  		mainActivity.getSupportActionBar().setBackgroundDrawable(colorDrawable2);
			  	}
			 // As in PostTask, tvBB, tvCC and the busybox button are revealed only when busybox is
			 // missing.
			 if (BB2==1) {
					  		Typeface tf2 = Typeface.createFromAsset(getAssets(),"MV_Waheed.otf");
					  		tvBB.setText("\u0784\u07a8\u0792\u07a9\u0784\u07ae\u0786\u07b0\u0790\u07b0  \u0788\u07a6\u0782\u07a9 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0 \u0786\u07aa\u0783\u07ac\u0788\u07a8\u078a\u07a6\u0787\u07a8!");
					  		tvBB.setTypeface(tf2);
					  		tvBB.setTextColor(ContextCompat.getColor(mainActivity, R.color.green));
					  		// The text is set and then hidden with INVISIBLE, so tvBB keeps its
					  		// space in the layout but does not show.
					  		tvBB.setVisibility(View.INVISIBLE);
				  	}else if (BB2==0) {
				  		Typeface tf2 = Typeface.createFromAsset(getAssets(),"MV_Waheed.otf");
				  		tvBB.setVisibility(View.VISIBLE);
				  		tvCC.setVisibility(View.VISIBLE);
				  		Busyboxbutton.setVisibility(View.VISIBLE);
				  		tvBB.setText("\u0784\u07a8\u0792\u07a9\u0784\u07ae\u0786\u07b0\u0790\u07b0");
				  		// This branch sets tvBB's text and colour but not its typeface, while tvCC
				  		// and the link get tf2.
				  		tvBB.setTextColor(ContextCompat.getColor(mainActivity, R.color.red));
				  		tvCC.setText("\u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a7!");
				  		tvCC.setTypeface(tf2);
				  		tvCC.setTextColor(ContextCompat.getColor(mainActivity, R.color.red));
				  		Busyboxbutton.setVisibility(View.VISIBLE);
				  		Busyboxbutton.setText("\u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0");
				  		Busyboxbutton.setPaintFlags(Busyboxbutton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				  		// The bold style is derived from whatever typeface the view already has,
				  		// instead of setting tf2 as PostTask does.
				  		Busyboxbutton.setTypeface(Busyboxbutton.getTypeface(), Typeface.BOLD);
				  		Busyboxbutton.setTextColor(ContextCompat.getColor(mainActivity, R.color.blue));
				  		// Attaches PostTask2's own nested listener, with the same installed-app or
				  		// store-page behaviour as PostTask's.
				  		Busyboxbutton.setOnClickListener(new OpenBusyboxMarketClickListener());
				  	}
		}
				/**
				 * Launches the busybox app when a launch intent exists, otherwise opens a VIEW
				 * intent on its market details URI.
				 */
				class OpenBusyboxMarketClickListener implements OnClickListener {
					private final PostTask2 task = PostTask2.this;

					@Override
					public void onClick(View view) {
						String packageName = "stericson.busybox";
						Intent intent = task.mainActivity.getPackageManager()
								.getLaunchIntentForPackage(packageName);
						if (intent == null) {
							Uri uri = Uri.parse("market://details?id=" + packageName);
							intent = new Intent(Intent.ACTION_VIEW, uri);
						}
						task.mainActivity.startActivity(intent);
					}
				}
				/**
				 * Same steps as this task's OpenBusyboxMarketClickListener.
				 */
				class OpenBusyboxMarketClickListener2 implements OnClickListener {
					private final PostTask2 task = PostTask2.this;

					@Override
					public void onClick(View view) {
						String packageName = "stericson.busybox";
						Intent intent = task.mainActivity.getPackageManager()
								.getLaunchIntentForPackage(packageName);
						if (intent == null) {
							Uri uri = Uri.parse("market://details?id=" + packageName);
							intent = new Intent(Intent.ACTION_VIEW, uri);
						}
						task.mainActivity.startActivity(intent);
					}
				}
				/**
				 * Same steps as this task's OpenBusyboxMarketClickListener: launch intent first,
				 * store URI if it is null.
				 */
				class OpenBusyboxMarketClickListener3 implements OnClickListener {
					private final PostTask2 task = PostTask2.this;

					@Override
					public void onClick(View view) {
						String packageName = "stericson.busybox";
						Intent intent = task.mainActivity.getPackageManager()
								.getLaunchIntentForPackage(packageName);
						if (intent == null) {
							Uri uri = Uri.parse("market://details?id=" + packageName);
							intent = new Intent(Intent.ACTION_VIEW, uri);
						}
						task.mainActivity.startActivity(intent);
					}
				}
	   }
}
