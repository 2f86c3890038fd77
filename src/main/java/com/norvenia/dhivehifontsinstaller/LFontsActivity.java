/*
 * Lets the user preview bundled font assets and copy a chosen one over system font files with
 * shell commands passed to ExecuteAsRootBase.execute. onCreate builds the screen, styles each
 * preview row via applyFonts, and opens a notice if ExecuteAsRootBase.canRunRootCommands returns
 * false. installFont maps a tapped button's id to an asset name and asks for confirmation. Its yes
 * listener copies the asset to a file, overwrites two NotoSansThaana files, then offers to
 * overwrite twenty Roboto and Droid files. Both answers lead to the dialog from reboot(), and the
 * listeners reach the activity through the context field.
 */
package com.norvenia.dhivehifontsinstaller;

import adrt.ADRTLogCatReader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Each dialog here is built from an inflated layout and gets its own listener objects, which hold
 * that dialog so they can dismiss it. Apart from the two header views, the activity keeps no state
 * between taps.
 */
public class LFontsActivity extends ActionBarActivity {

	/**
	 * Header view taken from the content layout in onCreate and given the MV_Waheed.otf typeface
	 * there. It stays null until onCreate has run.
	 */
	TextView APP_NAME;
	/**
	 * Second header view, set up in onCreate with the same typeface as APP_NAME, a fixed escaped
	 * text and horizontal centering.
	 */
	TextView HELLO_WORLD;

	/**
	 * Looks up each preview row by id in the current content view and passes it with an asset file
	 * name to FontHelper.applyFont. It must run after setContentView, because findViewById returns
	 * null before a layout is set. Each row's asset name is the same string installFont assigns
	 * for that font's install button, so the preview shows the file that would be installed.
	 */
	public void applyFonts(){
		TableRow tbFaruma  = (TableRow) findViewById(R.id.layoutFaruma);
		FontHelper.applyFont(getApplicationContext(),tbFaruma,"faruma.ttf");

		TableRow tbFaseyha  = (TableRow) findViewById(R.id.layoutMvFaseyha);
		FontHelper.applyFont(getApplicationContext(),tbFaseyha,"mvfaseyha.ttf");
		TableRow tbElaaf  = (TableRow) findViewById(R.id.layoutElaaf);
		FontHelper.applyFont(getApplicationContext(),tbElaaf,"elaaf.ttf");
		TableRow tbElaafXP  = (TableRow) findViewById(R.id.layoutElaafXP);
		FontHelper.applyFont(getApplicationContext(),tbElaafXP,"elaafxp.ttf");
		TableRow tbFuna  = (TableRow) findViewById(R.id.layoutFuna);
		FontHelper.applyFont(getApplicationContext(),tbFuna,"FunaRadheef.ttf");
		TableRow tbEamaanXP  = (TableRow) findViewById(R.id.layoutEamaanXP);
		FontHelper.applyFont(getApplicationContext(),tbEamaanXP,"MvEamaanXP.ttf");
		TableRow tbGalan  = (TableRow) findViewById(R.id.layoutMvGalan);
		FontHelper.applyFont(getApplicationContext(),tbGalan,"MvGalan.ttf");
		TableRow tbGroupXavas  = (TableRow) findViewById(R.id.layoutMvGroupXavas);
		// Asset names such as this one end in ".otf.ttf" and are used exactly as written, so the
		// asset in the APK must carry that full name.
		FontHelper.applyFont(getApplicationContext(),tbGroupXavas,"MvGroupXAvas.otf.ttf");
		TableRow tbIyyuFormal  = (TableRow) findViewById(R.id.layoutMvIyyuFormal);
		FontHelper.applyFont(getApplicationContext(),tbIyyuFormal,"MvIyyuFormal.ttf");
		TableRow tbIyyuNala  = (TableRow) findViewById(R.id.layoutMvIyyuNala);
		FontHelper.applyFont(getApplicationContext(),tbIyyuNala,"MvIyyuNala.otf.ttf");
		TableRow tbIyyuNormal  = (TableRow) findViewById(R.id.layoutMvIyyuNormal);
		FontHelper.applyFont(getApplicationContext(),tbIyyuNormal,"MvIyyuNormal.otf.ttf");
		TableRow tbJBold  = (TableRow) findViewById(R.id.layoutMvJBold);
		FontHelper.applyFont(getApplicationContext(),tbJBold,"MVJBOLD.ttf");


		TableRow tbLady  = (TableRow) findViewById(R.id.layoutMvLadyLuck);
		FontHelper.applyFont(getApplicationContext(),tbLady,"MvLadyLuck.otf.ttf");
		TableRow tbMagRound  = (TableRow) findViewById(R.id.layoutMvMagRound);
		FontHelper.applyFont(getApplicationContext(),tbMagRound,"MvMAGRound.ttf");
		TableRow tbMagHollow  = (TableRow) findViewById(R.id.layoutMvMagHollowRound);
		FontHelper.applyFont(getApplicationContext(),tbMagHollow,"MvMAGRoundHollow.otf.ttf");
		TableRow tbMagLined  = (TableRow) findViewById(R.id.layoutMvMagRoundLined);
		FontHelper.applyFont(getApplicationContext(),tbMagLined,"MvMAGRoundLined.ttf");
		TableRow tbMagShadow  = (TableRow) findViewById(R.id.layoutMvMagRoundShadow);
		FontHelper.applyFont(getApplicationContext(),tbMagShadow,"MvMAGRoundShadow.ttf");
		TableRow tbMagXBold  = (TableRow) findViewById(R.id.layoutMvMagRoundXBold);
		FontHelper.applyFont(getApplicationContext(),tbMagXBold,"MvMAGRoundXBold.otf.ttf");
		TableRow tbMvBoli  = (TableRow) findViewById(R.id.layoutMvBoli);
		FontHelper.applyFont(getApplicationContext(),tbMvBoli,"mvboli.ttf");
		TableRow tbSehgaFB  = (TableRow) findViewById(R.id.layoutMvSehgaFB);
		FontHelper.applyFont(getApplicationContext(),tbSehgaFB,"MvSehgaFB.otf.ttf");
		TableRow tbSehgaOld  = (TableRow) findViewById(R.id.layoutMvSehgaOld);
		FontHelper.applyFont(getApplicationContext(),tbSehgaOld,"MvSehgaOld.otf.ttf");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first, before the framework's own onCreate, and is given this activity and a fixed
		// package string.
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// Every findViewById below, including those inside applyFonts, searches this layout, so it
		// has to be set before any of them.
		setContentView(R.layout.fragment_main);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// The toolbar becomes the support action bar here, and getSupportActionBar only returns it
		// after this call, so the next three lines depend on this order.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// With home-as-up enabled, a tap on the arrow arrives in onOptionsItemSelected as
		// android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material);
		// One Typeface object is loaded from assets and shared by both header views.
		Typeface tf = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf");


		Typeface.createFromAsset(getAssets(), "faruma.ttf");
		APP_NAME = (TextView) findViewById(R.id.appName);
		HELLO_WORLD= (TextView) findViewById(R.id.hello_world);
		APP_NAME.setTypeface(tf);
		HELLO_WORLD.setTypeface(tf);
		// Fixed escaped Unicode text placed in HELLO_WORLD and drawn with the tf typeface set just
		// above.
		String VALUE = "\u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0 \u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a6\u0782\u07b0 \u0784\u07ad\u0782\u07aa\u0782\u07b0\u078a\u07aa\u0785\u07aa\u0788\u07a7 \u078a\u07ae\u0782\u07b0\u0793\u07ac\u0787\u07b0 \u079a\u07a8\u0794\u07a7\u0783\u07aa\u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a7!";
		HELLO_WORLD.setText(VALUE);
		HELLO_WORLD.setGravity(Gravity.CENTER_HORIZONTAL);

		// Styles the preview rows only after the layout and toolbar are in place.
		applyFonts();

		// The root check runs last, so the full screen is built before the notice appears over it.
		// The notice does not stop the activity; only its exit button calls finish.
		if(!ExecuteAsRootBase.canRunRootCommands())
		{
			notrooted();
		}


	}

	/**
	 * Starts "su" as a child process and writes the command and then "exit" to its standard input.
	 * It returns as soon as the bytes are flushed, without waiting for the process or reading its
	 * output or exit code.
	 */
	public void runRootCmd(String cmd) {
		try {
			Process p = Runtime.getRuntime().exec("su");
			DataOutputStream os =new DataOutputStream(p.getOutputStream());
			// The trailing newline makes the shell read cmd as one complete command line, and the
			// "exit" line ends the shell after cmd has run.
			os.writeBytes(cmd+"\n");
			os.writeBytes("exit\n");
			os.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void toastMessage(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Copies an asset into the cache so a root shell can read it from a plain file path. The
	 * destination is built as getCacheDir() + filename, and every cp command below rebuilds the
	 * source path with the same concatenation, so the two expressions must stay identical or cp
	 * will look for a file that was never written. Returns false if the copy failed, and the
	 * callers then run no root command.
	 */
	private boolean copyAsset(String filename) {
		AssetManager assetManager = getAssets();
		try {
			InputStream in = assetManager.open(filename);
			// getCacheDir returns a File, and string concatenation adds the name with no
			// separator. For a cache dir ".../cache" and "faruma.ttf" this gives
			// ".../cachefaruma.ttf". The cp commands build the source with the same expression, so
			// they point at this file.
			String newFileName = getApplicationContext().getCacheDir() + filename;
			OutputStream out = new FileOutputStream(newFileName);
			// copyFile leaves both streams open, so they are flushed and closed here after the
			// loop ends.
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
			return true;
		} catch (IOException e) {
			// The toast and log entry are the only report. Callers check the false result and
			// return before sending any command.
			toastMessage("Copy failed");
			Log.e("tag", "Failed to copy asset file: " + filename, e);
			return false;
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the count just read. For a
	 * 2,348-byte file that means 1024 + 1024 + 300, with no padding from a stale buffer. It closes
	 * neither stream, so the caller owns both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Gets the asset file name and an escaped display string from the tapped button's id, then
	 * shows the confirmation dialog. If the id matches no case, both strings stay empty and the
	 * dialog is still shown.
	 */
	public void installFont(View v){
		String FONT_NAME = "";
		String DISPLAY_NAME="";
		// Each case pairs an install button id with the same asset name that applyFonts uses for
		// that font's preview row.
		switch (v.getId()) {
			case R.id.installFaruma :
				FONT_NAME = "faruma.ttf";
				DISPLAY_NAME ="\u078a\u07a6\u0783\u07aa\u0789\u07a7 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installMvFaseyha :
				FONT_NAME = "mvfaseyha.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u078a\u07a6\u0790\u07ad\u0780\u07a6";
				break;
			case R.id.installElaaf :
				FONT_NAME = "elaaf.ttf";
				DISPLAY_NAME ="\u0787\u07a8\u078d\u07a7\u078a\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installElaafXP :
				FONT_NAME = "elaafxp.ttf";
				DISPLAY_NAME ="\u0787\u07a8\u078d\u07a7\u078a\u07b0 \u0787\u07ac\u0786\u07b0\u0790\u07b0\u0795\u07a9 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installFuna :
				FONT_NAME = "FunaRadheef.ttf";
				DISPLAY_NAME ="\u078a\u07aa\u0782\u07a6\u0783\u07a6\u078b\u07a9\u078a\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installEamaanXP :
				FONT_NAME = "MvEamaanXP.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0787\u07a9\u0789\u07a7\u0782\u07b0 \u0787\u07ac\u0786\u07b0\u0790\u07b0\u0795\u07a9 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installMvGalan :
				FONT_NAME = "MvGalan.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u078e\u07a6\u078d\u07a6\u0782\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installMvGroupXavas :
				FONT_NAME = "MvGroupXAvas.otf.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u078e\u07b0\u0783\u07ab\u0795\u07b0\u0787\u07ac\u0786\u07b0\u0790\u07b0 \u0787\u07a6\u0788\u07a6\u0790\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installMvIyyuFormal :
				FONT_NAME = "MvIyyuFormal.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0787\u07a8\u0787\u07b0\u0794\u07aa \u078a\u07af\u0783\u0789\u07a6\u078d\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installMvIyyuNala :
				FONT_NAME = "MvIyyuNala.otf.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0787\u07a8\u0787\u07b0\u0794\u07aa \u0782\u07a6\u078d\u07a6 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installMvIyyuNormal :
				FONT_NAME = "MvIyyuNormal.otf.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0787\u07a8\u0787\u07b0\u0794\u07aa \u0782\u07af\u0783\u0789\u07a6\u078d\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installMvJBold :
				FONT_NAME = "MVJBOLD.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0796\u07ad \u0784\u07af\u078d\u07b0\u0791\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;

			case R.id.installMvLadyLuck :
				FONT_NAME = "MvLadyLuck.otf.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u078d\u07ad\u0791\u07a9\u078d\u07a6\u0786\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installMvMagRound :
				FONT_NAME = "MvMAGRound.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0789\u07ac\u078e\u07b0 \u0783\u07a6\u0787\u07aa\u0782\u07b0\u0791\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installMvMagHollowRound :
				FONT_NAME = "MvMAGRoundHollow.otf.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0789\u07ac\u078e\u07b0 \u0783\u07a6\u0787\u07aa\u0782\u07b0\u0791\u07b0 \u0780\u07ae\u078d\u07af\u0788 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installMvMagRoundLined :
				FONT_NAME = "MvMAGRoundLined.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0789\u07ac\u078e\u07b0 \u0783\u07a6\u0787\u07aa\u0782\u07b0\u0791\u07b0 \u078d\u07a6\u0787\u07a8\u0782\u07b0\u0791\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installMvMagRoundShadow :
				FONT_NAME = "MvMAGRoundShadow.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0789\u07ac\u078e\u07b0 \u0783\u07a6\u0787\u07aa\u0782\u07b0\u0791\u07b0 \u079d\u07ac\u0791\u07af\u0788 \u078a\u07ae\u0782\u07b0\u0793\u07b0\u07b0";
				break;
			case R.id.installMvMagRoundXBold :
				FONT_NAME = "MvMAGRoundXBold.otf.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0789\u07ac\u078e\u07b0 \u0783\u07a6\u0787\u07aa\u0782\u07b0\u0791\u07b0 \u0787\u07ac\u0786\u07b0\u0790\u07b0 \u0784\u07af\u078d\u07b0\u0791\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installMvBoli :
				FONT_NAME = "mvboli.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0784\u07ae\u078d\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installMvSehgaFB :
				FONT_NAME = "MvSehgaFB.otf.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0790\u07ac\u078e\u07a7 \u0787\u07ac\u078a\u07b0\u0784\u07a9 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
			case R.id.installMvSehgaOld :
				FONT_NAME = "MvSehgaOld.otf.ttf";
				DISPLAY_NAME ="\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0790\u07ac\u078e\u07a7 \u0787\u07af\u078d\u07b0\u0791\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
				break;
		}
		// The dialog comes from the install_font layout, and show() runs before its views are
		// filled in. The text, typeface and listeners set afterwards go onto the views of the
		// dialog already on screen.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		LayoutInflater layoutInflater = getLayoutInflater();
		View installLayout  = layoutInflater.inflate(R.layout.install_font, null);
		alertDialogBuilder.setView(installLayout);

		// The returned dialog is kept so that the yes and no listeners can dismiss it later.
		final AlertDialog alert =alertDialogBuilder.show();
		Typeface tfWaheed = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf");
		final TextView text = (TextView) installLayout.findViewById(R.id.message);
		// The message is an escaped prefix, then the chosen DISPLAY_NAME, then an escaped suffix,
		// separated by spaces.
		String value = "\u079a\u07a8\u0794\u07a7\u0783\u07aa\u0786\u07aa\u0783\u07ac\u0787\u07b0\u0788\u07a8 "+DISPLAY_NAME+" \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0 \u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a6\u0782\u07b0\u0788\u07a9\u078c\u07af\u061f";
		text.setText(value);  // use setText, not getText, to set a text
		text.setTypeface(tfWaheed);
		// Text direction is set to right-to-left on the view itself, whatever the device locale.
		text.setTextDirection(View.TEXT_DIRECTION_RTL);
		text.setPadding(0,20,20,0);
		text.setTextSize(19);
		// The yes button is later given an InstallFontListener holding FONT_NAME, the tapped
		// button v and this dialog. It needs the file name for the copy and the commands, and the
		// dialog so it can close it.
		final Button yes = (Button) installLayout.findViewById(R.id.yes);
		yes.setText("\u0787\u07a7\u078b\u07ac");  // use setText, not getText, to set a text
		yes.setTypeface(tfWaheed);
		yes.setTextDirection(View.TEXT_DIRECTION_RTL);
		yes.setPadding(20,20,20,20);
		yes.setTextSize(19);
		alertDialogBuilder.setCancelable(true);
		//handling the click event of yes button
		yes.setOnClickListener(new InstallFontListener(FONT_NAME,v,alert));
		final Button no = (Button) installLayout.findViewById(R.id.no);
		no.setText("\u0782\u07ab\u0782\u07b0");  // use setText, not getText, to set a text
		no.setTypeface(tfWaheed);
		no.setTextDirection(View.TEXT_DIRECTION_RTL);
		no.setPadding(20,20,20,20);
		no.setTextSize(19);
		// The no button closes this dialog and shows a custom toast. No asset is copied and no
		// command is sent.
		no.setOnClickListener(new CancelInstallListener(alert));
	}
	/**
	 * Shows the final confirmation dialog, reusing the install_font layout with different text. It
	 * is reached after the font-replacement step or after the user skips it. Yes sends the reboot
	 * command; no dismisses the dialog and shows a toast.
	 */
	public void reboot(){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		LayoutInflater layoutInflater = getLayoutInflater();
		View rebootLayout  = layoutInflater.inflate(R.layout.install_font, null);
		alertDialogBuilder.setView(rebootLayout);

		final AlertDialog alert =alertDialogBuilder.show();
		Typeface tfWaheed = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf");
		final TextView text = (TextView) rebootLayout.findViewById(R.id.message);
		String value = "\u079a\u07a8\u0794\u07a7\u0783\u07aa\u0786\u07aa\u0783\u07ac\u0787\u07b0\u0788\u07a8 \u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0\u0788\u07ac\u0787\u07b0\u0796\u07ac. \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07ad\u079d\u07a6\u0782\u07b0 \u078a\u07aa\u0783\u07a8\u0780\u07a6\u0789\u07a6 \u0786\u07aa\u0783\u07aa\u0789\u07a6\u0781\u07b0 \u078a\u07af\u0782\u07b0 \u0783\u07a8\u0784\u07ab\u0793\u07b0 \u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a7. \u0783\u07a8\u0784\u07ab\u0793\u07b0 \u0786\u07aa\u0783\u07a6\u0782\u07b0 \u0784\u07ad\u0782\u07aa\u0782\u07b0\u0788\u07a6\u0782\u07a9 \u0789\u07a8\u0780\u07a7\u0783\u07aa\u078c\u07af\u061f";
		text.setText(value);  // use setText, not getText, to set a text
		text.setTypeface(tfWaheed);
		text.setTextDirection(View.TEXT_DIRECTION_RTL);
		// The right padding of 70 differs from installFont's 20 for the same layout, to fit this
		// longer message.
		text.setPadding(0,20,70,0);
		text.setTextSize(19);
		final Button yes = (Button) rebootLayout.findViewById(R.id.yes);
		yes.setText("\u0787\u07a7\u078b\u07ac");  // use setText, not getText, to set a text
		yes.setTypeface(tfWaheed);
		yes.setTextDirection(View.TEXT_DIRECTION_RTL);
		yes.setPadding(20,20,20,20);
		yes.setTextSize(19);
		alertDialogBuilder.setCancelable(true);
		//handling the click event of yes button
		yes.setOnClickListener(new RebootListener());
		final Button no = (Button) rebootLayout.findViewById(R.id.no);
		no.setText("\u0782\u07ab\u0782\u07b0");  // use setText, not getText, to set a text
		no.setTypeface(tfWaheed);
		no.setTextDirection(View.TEXT_DIRECTION_RTL);
		no.setPadding(20,20,20,20);
		no.setTextSize(19);
		no.setOnClickListener(new CancelRebootListener(alert));
	}

	/**
	 * Shown from onCreate when root commands cannot run. It uses reboot_layout, whose ids are
	 * rebootMsg and exit. The dialog returned by show() is not kept, so nothing in this class
	 * dismisses it; the exit button closes the whole activity instead.
	 */
	public void notrooted(){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		LayoutInflater layoutInflater = getLayoutInflater();
		View rebootLayout  = layoutInflater.inflate(R.layout.reboot_layout, null);
		alertDialogBuilder.setView(rebootLayout);

		alertDialogBuilder.show();
		Typeface tfWaheed = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf");
		final TextView text = (TextView) rebootLayout.findViewById(R.id.rebootMsg);
		String value = "\u0789\u07a7\u078a\u07aa\u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a7! \u078c\u07a8\u0794\u07a6 \u078a\u07af\u0782\u07aa \u0788\u07a6\u0782\u07a9 \u0783\u07ab\u0793\u07b0 \u0786\u07aa\u0783\u07ac\u0788\u07a8\u078a\u07a6\u0787\u07ac\u0787\u07b0 \u0782\u07ab\u0782\u07b0. \n\u078a\u07af\u0782\u07aa \u0783\u07ab\u0793\u07b0 \u0786\u07aa\u0783\u07ac\u0787\u07b0\u0788\u07aa\u0789\u07a6\u0781\u07b0\u078a\u07a6\u0780\u07aa \u0787\u07a6\u078d\u07aa\u0782\u07b0 \u0789\u07a6\u0790\u07a6\u0787\u07b0\u0786\u07a6\u078c\u07b0\u0786\u07ae\u0781\u07b0\u078d\u07a6\u0787\u07b0\u0788\u07a7!";
		text.setText(value);  // use setText, not getText, to set a text
		text.setTypeface(tfWaheed);
		text.setTextDirection(View.TEXT_DIRECTION_RTL);
		text.setPadding(0,20,0,0);
		text.setTextSize(20);
		// The variable is named yes but is bound to the layout's exit button, and it is given
		// ExitListener.
		final Button yes = (Button) rebootLayout.findViewById(R.id.exit);
		yes.setText("\u078a\u07a6\u0780\u07a6\u078c\u07a6\u0781\u07b0");  // use setText, not getText, to set a text
		yes.setTypeface(tfWaheed);
		yes.setTextDirection(View.TEXT_DIRECTION_RTL);
		yes.setPadding(20,20,20,20);
		yes.setTextSize(19);
		alertDialogBuilder.setCancelable(true);
		//handling the click event of exit button
		yes.setOnClickListener(new ExitListener());
	}


	/**
	 * super.onBackPressed finishes the activity by default. overridePendingTransition must follow
	 * the finish so that these two animators replace the default exit animation.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.animator.trans_right_in, R.animator.trans_right_out);
	}

	/**
	 * The toolbar's back arrow is sent through onBackPressed, so it gets the same animation as the
	 * hardware back key.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == android.R.id.home) {

			onBackPressed();

		}

		// Every item, including home, still reaches the framework's handler after the check above.
		return super.onOptionsItemSelected(item);


	}

	/**
	 * Yes handler of the reboot dialog. It passes a one-element array holding "reboot" to
	 * ExecuteAsRootBase.execute.
	 */
	class RebootListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			String[] COMMANDS = new String[] {
					"reboot"
			};
			ExecuteAsRootBase.execute(COMMANDS);
		}
	}
	/**
	 * Exit handler of the not-rooted dialog. Closing the activity also ends the dialog shown over
	 * it.
	 */
	class ExitListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// calling finish causes the activity to be closed and removed from stack
			finish();
		}
	}

	/**
	 * Calls finish, the same as ExitListener.
	 */
	class FinishListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			finish();
		}
	}

	/**
	 * First install step, bound to the confirmation dialog's yes button. It copies the chosen
	 * asset out, sends commands that overwrite two NotoSansThaana files, then replaces the
	 * confirmation dialog with one that offers the Roboto and Droid replacement.
	 */
	class InstallFontListener implements  View.OnClickListener{
		/**
		 * Asset name chosen in installFont and used both to open the asset and to build the cp
		 * source path.
		 */
		private final String fileName;
		/**
		 * The install button the user tapped. The nested ApplyFontListener switches on its id.
		 */
		private final View view;
		/**
		 * The confirmation dialog, dismissed only after the next dialog is on screen.
		 */
		private final AlertDialog prevDialog;
		InstallFontListener(String fileName,View view,AlertDialog prevDialog)
		{
			this.fileName=fileName;
			this.view=view;
			this.prevDialog=prevDialog;
		}
		@Override
		public void onClick(View v) {
			// On a failed copy, it returns before building or sending any command, and the
			// confirmation dialog stays open.
			if (!copyAsset(fileName)) return;
			String[] COMMANDS=new String[2];
			// The switch has only a default branch, so every button id gets the same command list.
			switch(view.getId()){

				default:
					// The order is: remount system writable, delete both targets, copy the cached
					// file to both names, chmod 644 (owner read-write, others read), then remount
					// read-only. With "faruma.ttf", both Bold and Regular receive the same bytes.
					// The cp source is built exactly as in copyAsset.
					COMMANDS = new String[] {
							"mount -o rw,remount system",
							"rm"+" "+"/system/fonts/NotoSansThaana-Bold.ttf",
							"rm"+" "+"/system/fonts/NotoSansThaana-Regular.ttf",
							"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+ "/system/fonts/NotoSansThaana-Bold.ttf",
							"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/NotoSansThaana-Regular.ttf",
							"chmod"+" "+"644"+" "+"/system/fonts/NotoSansThaana-Bold.ttf",
							"chmod"+" "+"644"+" "+"/system/fonts/NotoSansThaana-Regular.ttf",
							"mount -o remount,ro /system"
					};
					break;
			}
			// The whole array is handed over in one call, in the order listed above.
			ExecuteAsRootBase.execute(COMMANDS);
			// context is the activity. Inside this listener, a plain "this" would be the listener,
			// which cannot build a dialog.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			LayoutInflater layoutInflater = getLayoutInflater();
			View promptView = layoutInflater.inflate(R.layout.install_font, null);
			alertDialogBuilder.setView(promptView);

			// This second dialog is shown before prevDialog is dismissed, so there is never a
			// moment with no dialog on screen.
			final AlertDialog alert =alertDialogBuilder.show();

			Typeface tfWaheed = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf");
			final TextView text = (TextView) promptView.findViewById(R.id.message);
			String value = "\u078a\u07af\u0782\u07b0\u078e\u07ac \u0790\u07a8\u0790\u07b0\u0793\u07a6\u0789\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0 \u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07a7\u0787\u07a8 \u0784\u07a6\u078b\u07a6\u078d\u07aa\u0786\u07aa\u0783\u07a6\u0782\u07b0 \u0784\u07ad\u0782\u07aa\u0782\u07b0\u0788\u07ad\u078c\u07af\u061f \u0787\u07ac\u078e\u07ae\u078c\u07a6\u0781\u07b0 \u0784\u07a6\u078b\u07a6\u078d\u07aa\u0786\u07ae\u0781\u07b0\u078a\u07a8\u0782\u07a6\u0789\u07a6 \u0786\u07a9\u0784\u07af\u0791\u07b0, \u0790\u07ac\u0793\u07a8\u0782\u07b0\u078e\u07b0, \u0789\u07ac\u0782\u07ab \u0787\u07a6\u078b\u07a8 \u078d\u07af\u0782\u07b0\u0797\u07a7\u0783 \u078a\u07a6\u078b\u07a6 \u078c\u07a6\u0782\u07b0\u078c\u07a6\u0782\u07aa\u078e\u07a6\u0787\u07a8 \u078d\u07a8\u0794\u07ac\u078a\u07a6\u0787\u07a8 \u0780\u07aa\u0782\u07b0\u0782\u07a6 \u078a\u07ae\u0782\u07b0\u0793\u07b0 \u078a\u07ac\u0782\u07b0\u0782\u07a7\u0782\u07a9 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0 \u0786\u07aa\u0783\u07ac\u0787\u07b0\u0788\u07a8 \u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0\u078e\u07ac \u078d\u07ac\u0793\u07a8\u0782\u07b0 \u0787\u07a6\u0786\u07aa\u0783\u07aa \u078c\u07a6\u0786\u07aa\u0782\u07b0.";
			text.setText(value);  // use setText, not getText, to set a text
			text.setTypeface(tfWaheed);
			text.setTextDirection(View.TEXT_DIRECTION_RTL);
			text.setPadding(0,20,70,0);
			text.setTextSize(19);
			// Yes leads to ApplyFontListener, which overwrites the Roboto and Droid files. No
			// leads to ShowRebootListener, which goes straight to the reboot prompt.
			final Button yes = (Button) promptView.findViewById(R.id.yes);
			yes.setText("\u0787\u07a7\u078b\u07ac");  // use setText, not getText, to set a text
			yes.setTypeface(tfWaheed);
			yes.setTextDirection(View.TEXT_DIRECTION_RTL);
			yes.setPadding(20,20,20,20);
			yes.setTextSize(19);
			alertDialogBuilder.setCancelable(true);
			//handling the click event of yes button
			yes.setOnClickListener(new ApplyFontListener(fileName,alert));
			final Button no = (Button) promptView.findViewById(R.id.no);
			no.setText("\u0782\u07ab\u0782\u07b0");  // use setText, not getText, to set a text
			no.setTypeface(tfWaheed);
			no.setTextDirection(View.TEXT_DIRECTION_RTL);
			no.setPadding(20,20,20,20);
			no.setTextSize(19);
			no.setOnClickListener(new ShowRebootListener(alert));
			// The confirmation dialog closes only now, after the follow-up dialog has been built
			// and shown.
			prevDialog.dismiss();

		}
		/**
		 * Second install step. It is nested in InstallFontListener so that it can read that
		 * listener's view field.
		 */
		class ApplyFontListener implements View.OnClickListener{
			/**
			 * This is the follow-up dialog, not the confirmation dialog of the outer listener,
			 * whose field of the same name it hides.
			 */
			private final AlertDialog prevDialog;
			final String fileName;
			ApplyFontListener(String fileName,AlertDialog prevDialog)
			{
				this.fileName=fileName;
				this.prevDialog=prevDialog;
			}

			@Override
			public void onClick(View v)
			{
				// The asset is copied again before these commands run. A failure returns early and
				// leaves this dialog open.
				if (!copyAsset(fileName)) return;
				String[] COMMANDS=new String[2];
				// view is the outer listener's install button. Only the default branch exists, so
				// its id does not change the commands.
				switch(view.getId()){

					default:
						// Twenty target files: twelve Roboto, six RobotoCondensed and two Droid,
						// each in its own rm, cp and chmod group, so the array holds 62 commands.
						// A new target needs an entry in all three groups, or it ends up deleted
						// and not replaced, or copied without its mode set.
						COMMANDS = new String[] {
								"mount -o rw,remount system",
								"rm"+" "+"/system/fonts/Roboto-Regular.ttf",
								"rm"+" "+"/system/fonts/Roboto-Black.ttf",
								"rm"+" "+"/system/fonts/Roboto-BlackItalic.ttf",
								"rm"+" "+"/system/fonts/Roboto-Bold.ttf",
								"rm"+" "+"/system/fonts/Roboto-BoldItalic.ttf",
								"rm"+" "+"/system/fonts/Roboto-Italic.ttf",
								"rm"+" "+"/system/fonts/Roboto-Light.ttf",
								"rm"+" "+"/system/fonts/Roboto-LightItalic.ttf",
								"rm"+" "+"/system/fonts/Roboto-Medium.ttf",
								"rm"+" "+"/system/fonts/Roboto-MediumItalic.ttf",
								"rm"+" "+"/system/fonts/Roboto-Thin.ttf",
								"rm"+" "+"/system/fonts/Roboto-ThinItalic.ttf",
								"rm"+" "+"/system/fonts/RobotoCondensed-Bold.ttf",
								"rm"+" "+"/system/fonts/RobotoCondensed-BoldItalic.ttf",
								"rm"+" "+"/system/fonts/RobotoCondensed-Italic.ttf",
								"rm"+" "+"/system/fonts/RobotoCondensed-Light.ttf",
								"rm"+" "+"/system/fonts/RobotoCondensed-LightItalic.ttf",
								"rm"+" "+"/system/fonts/RobotoCondensed-Regular.ttf",
								"rm"+" "+"/system/fonts/DroidSansFallback.ttf",
								"rm"+" "+"/system/fonts/DroidSans.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-Regular.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-Black.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-BlackItalic.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-Bold.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-BoldItalic.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-Italic.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-Light.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-LightItalic.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-Medium.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-MediumItalic.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-Thin.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-ThinItalic.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/RobotoCondensed-Bold.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/RobotoCondensed-BoldItalic.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/RobotoCondensed-Italic.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/RobotoCondensed-Light.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/RobotoCondensed-LightItalic.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/RobotoCondensed-Regular.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/DroidSansFallback.ttf",
								"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/DroidSans.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/Roboto-Regular.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/Roboto-Black.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/Roboto-BlackItalic.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/Roboto-Bold.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/Roboto-BoldItalic.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/Roboto-Italic.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/Roboto-Light.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/Roboto-LightItalic.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/Roboto-Medium.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/Roboto-MediumItalic.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/Roboto-Thin.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/Roboto-ThinItalic.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/RobotoCondensed-Bold.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/RobotoCondensed-BoldItalic.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/RobotoCondensed-Italic.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/RobotoCondensed-Light.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/RobotoCondensed-LightItalic.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/RobotoCondensed-Regular.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/DroidSansFallback.ttf",
								"chmod"+" "+"644"+" "+"/system/fonts/DroidSans.ttf",
								"mount -o remount,ro /system"
						};
						break;
				}
				ExecuteAsRootBase.execute(COMMANDS);
				// The reboot prompt opens before this dialog is dismissed, so the two briefly
				// overlap.
				reboot();
				prevDialog.dismiss();
			}
		}
		/**
		 * Skip path of the follow-up dialog. It closes that dialog and goes straight to the reboot
		 * prompt without changing the Roboto or Droid files.
		 */
		class ShowRebootListener implements  View.OnClickListener{
			private  final AlertDialog prevDialog;
			ShowRebootListener(AlertDialog prevDialog)
			{
				this.prevDialog=prevDialog;
			}
			@Override
			public void onClick(View v)
			{
				prevDialog.dismiss();
				reboot();
			}

		}
	}

	/**
	 * Builds commands that remount system writable, copy the twenty font files listed in the
	 * install steps to a fonts folder under external storage, and remount read-only. It passes
	 * them all to ExecuteAsRootBase.execute in one call.
	 */
	class BackupFontsListener implements  View.OnClickListener{
		@Override
		public void onClick(View v)
		{
			String[] COMMANDS=new String[] {
					"mount -o rw,remount system",
					"cp"+"/system/fonts/Roboto-Regular.ttf"+" "+ Environment.getExternalStorageDirectory()+"/fonts/Roboto-Regular.ttf",
					"cp"+"/system/fonts/Roboto-Black.ttf"+" "+ Environment.getExternalStorageDirectory()+"/fonts/Roboto-Black.ttf",
					"cp"+"/system/fonts/Roboto-BlackItalic.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/Roboto-BlackItalic.ttf",
					"cp"+"/system/fonts/Roboto-Bold.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/Roboto-Bold.ttf",
					"cp"+"/system/fonts/Roboto-BoldItalic.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/Roboto-BoldItalic.ttf",
					"cp"+"/system/fonts/Roboto-Italic.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/Roboto-Italic.ttf",
					"cp"+"/system/fonts/Roboto-Light.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/Roboto-Light.ttf",
					"cp"+"/system/fonts/Roboto-LightItalic.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/Roboto-LightItalic.ttf",
					"cp"+"/system/fonts/Roboto-Medium.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/Roboto-Medium.ttf",
					"cp"+"/system/fonts/Roboto-MediumItalic.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/Roboto-MediumItalic.ttf",
					"cp"+"/system/fonts/Roboto-Thin.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/Roboto-Thin.ttf",
					"cp"+"/system/fonts/Roboto-ThinItalic.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/Roboto-ThinItalic.ttf",
					"cp"+"/system/fonts/RobotoCondensed-Bold.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/RobotoCondensed-Bold.ttf",
					"cp"+"/system/fonts/RobotoCondensed-BoldItalic.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/RobotoCondensed-BoldItalic.ttf",
					"cp"+"/system/fonts/RobotoCondensed-Italic.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/RobotoCondensed-Italic.ttf",
					"cp"+"/system/fonts/RobotoCondensed-Light.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/RobotoCondensed-Light.ttf",
					"cp"+"/system/fonts/RobotoCondensed-LighttItalic.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/RobotoCondensed-LighttItalic.ttf",
					"cp"+"/system/fonts/RobotoCondensed-Regular.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/RobotoCondensed-Regular.ttf",
					"cp"+"/system/fonts/DroidSansFallback.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/DroidSansFallback.ttf",
					"cp"+"/system/fonts/DroidSans.ttf"+ Environment.getExternalStorageDirectory()+"/fonts/DroidSans.ttf",

					"mount -o remount,ro /system"
			};
			ExecuteAsRootBase.execute(COMMANDS);
		}
	}

	/**
	 * No handler of the confirmation dialog. It closes the dialog and shows a custom long toast;
	 * no copy or command happens.
	 */
	class CancelInstallListener implements View.OnClickListener{
		private final  AlertDialog prevDialog;
		CancelInstallListener(AlertDialog prevDialog)
		{
			this.prevDialog=prevDialog;
		}
		@Override
		public void onClick(View v) {
			prevDialog.dismiss();

			LayoutInflater inflater = getLayoutInflater();
			// The toast view is inflated from toast_layout. The parent passed in is whatever view
			// with id toast_layout the current content layout holds, or null if there is none.
			View layout = inflater.inflate(R.layout.toast_layout,
					(ViewGroup) findViewById(R.id.toast_layout));
			TextView tvTitle=(TextView) layout.findViewById(R.id.titleToast);
			tvTitle.setText("\u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07ad\u079d\u07a6\u0782\u07b0 \u0786\u07ac\u0782\u07b0\u0790\u07a6\u078d\u07b0\u0788\u07ac\u0787\u07b0\u0796\u07ac");
			tvTitle.setTextSize(18);
			// Uses the activity through context, because this code runs inside the listener.
			tvTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "MV_Waheed.otf"));
			Toast toast = new Toast(getApplicationContext());
			// The toast is placed at the bottom, raised 160 pixels by the y offset, with no
			// horizontal shift.
			toast.setGravity(Gravity.BOTTOM, 0, 160);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
		}

		/**
		 * Same 62-command replacement as InstallFontListener.ApplyFontListener, built without the
		 * switch. It runs a fresh asset copy first, then the reboot prompt, then dismisses the
		 * given dialog.
		 */
		class ApplyFontListener implements View.OnClickListener{
			private final AlertDialog prevDialog;
			final String fileName;
			ApplyFontListener(String fileName,AlertDialog prevDialog)
			{
				this.fileName=fileName;
				this.prevDialog=prevDialog;
			}

			@Override
			public void onClick(View v)
			{
				if (!copyAsset(fileName)) return;
				// Any change to the target list here must match the other ApplyFontListener, or
				// the two paths would write different files.
				String[] COMMANDS = new String[] {
						"mount -o rw,remount system",
						"rm"+" "+"/system/fonts/Roboto-Regular.ttf",
						"rm"+" "+"/system/fonts/Roboto-Black.ttf",
						"rm"+" "+"/system/fonts/Roboto-BlackItalic.ttf",
						"rm"+" "+"/system/fonts/Roboto-Bold.ttf",
						"rm"+" "+"/system/fonts/Roboto-BoldItalic.ttf",
						"rm"+" "+"/system/fonts/Roboto-Italic.ttf",
						"rm"+" "+"/system/fonts/Roboto-Light.ttf",
						"rm"+" "+"/system/fonts/Roboto-LightItalic.ttf",
						"rm"+" "+"/system/fonts/Roboto-Medium.ttf",
						"rm"+" "+"/system/fonts/Roboto-MediumItalic.ttf",
						"rm"+" "+"/system/fonts/Roboto-Thin.ttf",
						"rm"+" "+"/system/fonts/Roboto-ThinItalic.ttf",
						"rm"+" "+"/system/fonts/RobotoCondensed-Bold.ttf",
						"rm"+" "+"/system/fonts/RobotoCondensed-BoldItalic.ttf",
						"rm"+" "+"/system/fonts/RobotoCondensed-Italic.ttf",
						"rm"+" "+"/system/fonts/RobotoCondensed-Light.ttf",
						"rm"+" "+"/system/fonts/RobotoCondensed-LightItalic.ttf",
						"rm"+" "+"/system/fonts/RobotoCondensed-Regular.ttf",
						"rm"+" "+"/system/fonts/DroidSansFallback.ttf",
						"rm"+" "+"/system/fonts/DroidSans.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-Regular.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-Black.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-BlackItalic.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-Bold.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-BoldItalic.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-Italic.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-Light.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-LightItalic.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-Medium.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-MediumItalic.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-Thin.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/Roboto-ThinItalic.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/RobotoCondensed-Bold.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/RobotoCondensed-BoldItalic.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/RobotoCondensed-Italic.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/RobotoCondensed-Light.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/RobotoCondensed-LightItalic.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/RobotoCondensed-Regular.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/DroidSansFallback.ttf",
						"cp"+" "+getApplicationContext().getCacheDir()+fileName +" "+  "/system/fonts/DroidSans.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/Roboto-Regular.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/Roboto-Black.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/Roboto-BlackItalic.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/Roboto-Bold.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/Roboto-BoldItalic.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/Roboto-Italic.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/Roboto-Light.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/Roboto-LightItalic.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/Roboto-Medium.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/Roboto-MediumItalic.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/Roboto-Thin.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/Roboto-ThinItalic.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/RobotoCondensed-Bold.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/RobotoCondensed-BoldItalic.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/RobotoCondensed-Italic.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/RobotoCondensed-Light.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/RobotoCondensed-LightItalic.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/RobotoCondensed-Regular.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/DroidSansFallback.ttf",
						"chmod"+" "+"644"+" "+"/system/fonts/DroidSans.ttf",
						"mount -o remount,ro /system"
				};
				ExecuteAsRootBase.execute(COMMANDS);
				reboot();
				prevDialog.dismiss();
			}
		}

		/**
		 * Closes the given dialog, then opens the reboot prompt. This is the same body as the
		 * ShowRebootListener nested in InstallFontListener.
		 */
		class ShowRebootListener implements  View.OnClickListener{
			private  final AlertDialog prevDialog;
			ShowRebootListener(AlertDialog prevDialog)
			{
				this.prevDialog=prevDialog;
			}
			@Override
			public void onClick(View v)
			{
				prevDialog.dismiss();
				reboot();
			}

		}
	}

	/**
	 * No handler of the reboot dialog. It closes that dialog and shows a long custom toast with
	 * fixed escaped text; no command is sent.
	 */
	class CancelRebootListener implements View.OnClickListener{
		private final  AlertDialog prevDialog;
		CancelRebootListener(AlertDialog prevDialog)
		{
			this.prevDialog=prevDialog;
		}
		@Override
		public void onClick(View v)
		{
			prevDialog.dismiss();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.toast_layout,
					(ViewGroup) findViewById(R.id.toast_layout));
			TextView tvTitle=(TextView) layout.findViewById(R.id.titleToast);
			tvTitle.setText("\u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07a6\u0783 \u0784\u07ad\u0782\u07aa\u0782\u07b0\u0786\u07aa\u0783\u07ac\u0787\u07b0\u0788\u07a9\u078c\u07a9 \u079d\u07aa\u0786\u07aa\u0783\u07a8\u0787\u07b0\u0794\u07a7!");
			tvTitle.setTextSize(18);
			tvTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "MV_Waheed.otf"));
			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.BOTTOM, 0, 160);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
		}
	}
	/**
	 * Set during construction, so it already holds this activity before any listener can run. The
	 * inner classes read it wherever they need an activity Context, since their own "this" is the
	 * listener.
	 */
	final Context context = this;
	/**
	 * Holds the same activity reference as context.
	 */
	final Context context2 = this;


}
