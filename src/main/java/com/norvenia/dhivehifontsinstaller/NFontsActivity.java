/*
 * Lets the user preview a set of bundled fonts and, on a rooted device, copy a chosen one over the
 * system font files through root shell commands. onCreate styles the header and preview rows and
 * stops at a dialog that closes the screen when the root check fails. installFont maps the tapped
 * button to an asset name and a display title, then opens the first confirmation dialog. From
 * there a chain of inner listener classes carries the font name through the next dialogs, copies
 * the asset into the cache directory, hands ExecuteAsRootBase an ordered command list, and ends at
 * a reboot prompt built by reboot().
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
 * Screen for previewing and installing fonts; all dialogs reuse the install_font layout except the
 * not-rooted one, which inflates reboot_layout.
 */
public class NFontsActivity extends ActionBarActivity {

	/**
	 * Same object as the activity itself; the inner listeners reach it as activity.context when
	 * they build dialogs and load the typeface asset.
	 */
	final Context context = this;
	final Context context2 = this;
	/**
	 * Header views, looked up once in onCreate and given the MV_Waheed typeface there.
	 */
	TextView APP_NAME;
	TextView HELLO_WORLD;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Called before super.onCreate, with the activity and a fixed string, so it runs ahead of
    	// any other setup in this method.
    	ADRTLogCatReader.onContext(this,"com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);

        // The Toolbar from fragment_main becomes the action bar, so setContentView must come first
        // or findViewById has nothing to return; the title is hidden because the appName view is
        // shown instead.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Shows the home arrow; a tap on it reaches onOptionsItemSelected as android.R.id.home,
        // which routes to onBackPressed.
        getSupportActionBar() .setDisplayHomeAsUpEnabled(true);
        getSupportActionBar() .setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material);

		// A new Typeface is built from the asset here; installFont, reboot, notrooted and the
		// toast listeners each build their own copy the same way rather than sharing this one.
		Typeface mvWaheed = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf"); 
		APP_NAME = (TextView) findViewById(R.id.appName);
		HELLO_WORLD = (TextView) findViewById(R.id.hello_world);
		APP_NAME.setTypeface(mvWaheed);
		HELLO_WORLD.setTypeface(mvWaheed);
		// Escaped fixed text for the header, centred horizontally on the next line.
		HELLO_WORLD.setText("\u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0 \u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a6\u0782\u07b0 \u0784\u07ad\u0782\u07aa\u0782\u07b0\u078a\u07aa\u0785\u07aa\u0788\u07a7 \u078a\u07ae\u0782\u07b0\u0793\u07ac\u0787\u07b0 \u079a\u07a8\u0794\u07a7\u0783\u07aa\u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a7!");
		HELLO_WORLD.setGravity(Gravity.CENTER_HORIZONTAL);
        // Preview rows are styled before the root check, so they are already in place behind the
        // not-rooted dialog if it appears.
        applyFonts();
        
        // Without root the notrooted dialog is shown and its only button finishes the activity;
        // with root the method ends here and the install buttons are left to installFont.
        if(!ExecuteAsRootBase.canRunRootCommands()){
        	notrooted();
        }
        
    }
    
    /**
     * Gives each preview TableRow the font it will install, by passing FontHelper the application
     * context, the row found by id and an asset file name; every row id must exist in
     * fragment_main, and each name must match a file in assets.
     */
    public void applyFonts(){
    	
    	// Each row is looked up again on every call, so calling applyFonts twice just repeats the
    	// same lookups and assignments.
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutFaruma),"faruma.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvFaseyha),"mvfaseyha.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutElaaf),"elaaf.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutElaafXP),"elaafxp.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutFuna),"FunaRadheef.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutEamaanXP),"MvEamaanXP.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvGalan),"MvGalan.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvGroupXavas),"MvGroupXAvas.otf.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvIyyuFormal),"MvIyyuFormal.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvIyyuNala),"MvIyyuNala.otf.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvIyyuNormal),"MvIyyuNormal.otf.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvJBold),"MVJBOLD.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvLadyLuck),"MvLadyLuck.otf.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvMagRound),"MvMAGRound.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvMagHollowRound),"MvMAGRoundHollow.otf.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvMagRoundLined),"MvMAGRoundLined.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvMagRoundShadow),"MvMAGRoundShadow.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvMagRoundXBold),"MvMAGRoundXBold.otf.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvBoli),"mvboli.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvSehgaFB),"MvSehgaFB.otf.ttf");
    	FontHelper.applyFont(getApplicationContext(), (TableRow) findViewById(R.id.layoutMvSehgaOld),"MvSehgaOld.otf.ttf");
    	
    }

   /**
    * Starts a su process, writes the command and then exit to its standard input, and flushes; it
    * neither waits for the process nor reads its output, and any exception is only printed.
    */
   public void runRootCmd(String command){
	    Runtime rt = Runtime.getRuntime();
	    Process p = null;
	    try {
	      p = rt.exec("su");
	      DataOutputStream dos = new DataOutputStream(p.getOutputStream());
	      // Each command ends with a newline so the shell reads it as a full line; the trailing
	      // exit makes the shell quit once the command has run.
	      dos.writeBytes(command+"\n");
	      dos.writeBytes("exit\n");      
	      dos.flush();
	      
	    } catch (Exception e) {
	      e.printStackTrace();
   }
	}
    /**
     * Short toast shown through the application context, so it does not depend on a live dialog.
     */
    public void toastMessage(String msg){
    	Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();  
  
    }  
        
	// copies an asset font into the cache directory so the root shell can reach it; false if the
	// copy failed
	private boolean copyAsset(String filename) {
		// Assets come from the APK's assets folder; the file name passed in is also the name used
		// for the copy.
		AssetManager assetManager = getAssets();

		InputStream in = null;
		OutputStream out = null;
		try {
			in = assetManager.open(filename);
			// The target path is the cache directory's path with the file name appended directly,
			// with no separator in between; the cp commands in the listeners build their source
			// path by the same concatenation, so the two must be changed together.
			String path = String.format("%s%s", getApplicationContext()
					.getCacheDir(), filename);
			out = new FileOutputStream(path);
			// Any IOException from open, create, read or write lands in the catch below, and the
			// callers then run no root command.
			copyFile(in, out);
			// Streams are closed on the success path only, after copyFile has drained the input.
			in.close();
			in = null;
			out.flush();
			out.close();
			out = null;
			return true;
		} catch (IOException e) {
			// Failure is reported through a short toast and an error log entry that names the
			// asset.
			toastMessage("Copy failed");
			Log.e("tag", "Failed to copy asset file: " + filename, e);
			return false;
		}
	}

	/**
	 * Copies until the input is exhausted and leaves both streams open for the caller to flush and
	 * close.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
        // A 1024-byte buffer means a 2500-byte font takes three reads of 1024, 1024 and 452 bytes,
        // and the fourth read returns -1 and ends the loop.
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
          // Only the count actually read is written, so a short last chunk is not padded with
          // stale bytes from the previous pass.
          out.write(buffer, 0, read);
        }
	}
	
    /**
     * Click handler for the install buttons; the button's id chooses both the asset to copy and
     * the title shown in the confirmation text.
     */
    public void installFont(final View v){
    	String fontName = "";
    	String fontTitle = "";
        
        // Each case sets an asset name and its display title; to add a font, add an id case here,
        // with an asset of that exact name and a matching preview row in applyFonts.
        switch (v.getId()) {
        case R.id.installFaruma:
        	fontName = "faruma.ttf";
        	fontTitle = "\u078a\u07a6\u0783\u07aa\u0789\u07a7 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
           break;
        case R.id.installMvFaseyha:
            fontName = "mvfaseyha.ttf";
            fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u078a\u07a6\u0790\u07ad\u0780\u07a6";
            break;
        case R.id.installElaaf:
            fontName = "elaaf.ttf";
            fontTitle = "\u0787\u07a8\u078d\u07a7\u078a\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";                
            break;
        case R.id.installElaafXP:
            fontName = "elaafxp.ttf";
            fontTitle = "\u0787\u07a8\u078d\u07a7\u078a\u07b0 \u0787\u07ac\u0786\u07b0\u0790\u07b0\u0795\u07a9 \u078a\u07ae\u0782\u07b0\u0793\u07b0";            	
            break;
        case R.id.installFuna:
            fontName = "FunaRadheef.ttf";
            fontTitle = "\u078a\u07aa\u0782\u07a6\u0783\u07a6\u078b\u07a9\u078a\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";                
            break;
        case R.id.installEamaanXP:
        	fontName = "MvEamaanXP.ttf";
        	fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0787\u07a9\u0789\u07a7\u0782\u07b0 \u0787\u07ac\u0786\u07b0\u0790\u07b0\u0795\u07a9 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
        	break;
        case R.id.installMvGalan:
        	fontName = "MvGalan.ttf";
        	fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u078e\u07a6\u078d\u07a6\u0782\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
        	break;
        case R.id.installMvGroupXavas:
            fontName = "MvGroupXAvas.otf.ttf";
            fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u078e\u07b0\u0783\u07ab\u0795\u07b0\u0787\u07ac\u0786\u07b0\u0790\u07b0 \u0787\u07a6\u0788\u07a6\u0790\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";                
            break;
        case R.id.installMvIyyuFormal:
        	fontName = "MvIyyuFormal.ttf";
        	fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0787\u07a8\u0787\u07b0\u0794\u07aa \u078a\u07af\u0783\u0789\u07a6\u078d\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
        	break;
        case R.id.installMvIyyuNala:
        	fontName = "MvIyyuNala.otf.ttf";
        	fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0787\u07a8\u0787\u07b0\u0794\u07aa \u0782\u07a6\u078d\u07a6 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
        	break;
        case R.id.installMvIyyuNormal:
        	fontName = "MvIyyuNormal.otf.ttf";
        	fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0787\u07a8\u0787\u07b0\u0794\u07aa \u0782\u07af\u0783\u0789\u07a6\u078d\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
        	break;
        case R.id.installMvJBold:
        	fontName = "MVJBOLD.ttf";
        	fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0796\u07ad \u0784\u07af\u078d\u07b0\u0791\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
        	break;
        case R.id.installMvLadyLuck:
        	fontName = "MvLadyLuck.otf.ttf";
        	fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u078d\u07ad\u0791\u07a9\u078d\u07a6\u0786\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
        	break;
        case R.id.installMvMagRound:
        	fontName = "MvMAGRound.ttf";
        	fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0789\u07ac\u078e\u07b0 \u0783\u07a6\u0787\u07aa\u0782\u07b0\u0791\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
        	break;
        case R.id.installMvMagHollowRound:
        	fontName = "MvMAGRoundHollow.otf.ttf";
        	fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0789\u07ac\u078e\u07b0 \u0783\u07a6\u0787\u07aa\u0782\u07b0\u0791\u07b0 \u0780\u07ae\u078d\u07af\u0788 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
        	break;
        case R.id.installMvMagRoundLined:
        	fontName = "MvMAGRoundLined.ttf";
        	fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0789\u07ac\u078e\u07b0 \u0783\u07a6\u0787\u07aa\u0782\u07b0\u0791\u07b0 \u078d\u07a6\u0787\u07a8\u0782\u07b0\u0791\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
        	break;
        case R.id.installMvMagRoundShadow:
        	fontName = "MvMAGRoundShadow.ttf";
        	fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0789\u07ac\u078e\u07b0 \u0783\u07a6\u0787\u07aa\u0782\u07b0\u0791\u07b0 \u079d\u07ac\u0791\u07af\u0788 \u078a\u07ae\u0782\u07b0\u0793\u07b0\u07b0";
        	break;
        case R.id.installMvMagRoundXBold:
        	fontName = "MvMAGRoundXBold.otf.ttf";
        	fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0789\u07ac\u078e\u07b0 \u0783\u07a6\u0787\u07aa\u0782\u07b0\u0791\u07b0 \u0787\u07ac\u0786\u07b0\u0790\u07b0 \u0784\u07af\u078d\u07b0\u0791\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
        	break;
        case R.id.installMvBoli:
            fontName = "mvboli.ttf";       
            fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0784\u07ae\u078d\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0";                
            break;
        case R.id.installMvSehgaFB:
        	fontName = "MvSehgaFB.otf.ttf";
        	fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0790\u07ac\u078e\u07a7 \u0787\u07ac\u078a\u07b0\u0784\u07a9 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
        	break;
        case R.id.installMvSehgaOld:
        	fontName = "MvSehgaOld.otf.ttf";
        	fontTitle = "\u0787\u07ac\u0789\u07b0\u0788\u07a9 \u0790\u07ac\u078e\u07a7 \u0787\u07af\u078d\u07b0\u0791\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0";
        	break;
        // An id not listed leaves both strings at their initial empty value, and the dialog below
        // is still built and shown.
        default:
            break;
       }//end switch
        // Built on NFontsActivity.this, an activity context, which AlertDialog needs for its
        // window.
        AlertDialog.Builder alertDialog3 = new AlertDialog.Builder(NFontsActivity.this);

        LayoutInflater layoutInflater = getLayoutInflater();
        // The dialog layout provides the message, yes and no views that are filled in below; it is
        // inflated with no parent and attached through setView.
        View v2=layoutInflater.inflate(R.layout.install_font, null);
        alertDialog3.setView(v2);
        // show() returns the dialog that the button listeners later dismiss, so the views are
        // styled after it is already on screen.
        final AlertDialog d=alertDialog3.show();
        Typeface mvWaheed = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf"); 
        TextView msg = (TextView) v2.findViewById(R.id.message);
        // The chosen title is placed between two fixed escaped strings to form the question.
        msg.setText("\u079a\u07a8\u0794\u07a7\u0783\u07aa\u0786\u07aa\u0783\u07ac\u0787\u07b0\u0788\u07a8 " + fontTitle + " \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0 \u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a6\u0782\u07b0\u0788\u07a9\u078c\u07af\u061f");
        msg.setTypeface(mvWaheed);
        // Right-to-left direction, with padding on the top and right, matches the script the
        // message is written in.
        msg.setTextDirection(View.TEXT_DIRECTION_RTL);
        msg.setPadding(0, 20, 20, 0);
        msg.setTextSize(19);
        
        Button yes = (Button) v2.findViewById(R.id.yes);
        yes.setText("\u0787\u07a7\u078b\u07ac");
        yes.setTypeface(mvWaheed);  
        yes.setTextDirection(View.TEXT_DIRECTION_RTL);
        yes.setPadding(20, 20, 20, 20);
        yes.setTextSize(19);
        alertDialog3.setCancelable(true);
        // Yes passes on the asset name, the tapped button and this dialog, so the next step can
        // close this dialog once it has shown its own.
        yes.setOnClickListener(new InstallFontListener(fontName,v,d));
        Button no = (Button) v2.findViewById(R.id.no);
        no.setText("\u0782\u07ab\u0782\u07b0");
        no.setTypeface(mvWaheed);  
        no.setTextDirection(View.TEXT_DIRECTION_RTL);
        no.setPadding(20, 20, 20, 20);
        no.setTextSize(19);
        // No gets only the dialog; CancelListener closes it and shows a toast, and nothing is
        // copied.
        no.setOnClickListener(new CancelListener(d));
    }
    
    /**
     * First step after the user confirms: copies the asset, replaces the two Thaana system font
     * files with it, then asks a second question whose answers lead either to a full font
     * replacement or straight to the reboot prompt.
     */
    class InstallFontListener implements View.OnClickListener{

    	/**
    	 * The enclosing activity, held so the dialogs, assets and copyAsset below go through one
    	 * reference.
    	 */
    	private final NFontsActivity activity;
    	private final String fontName;
    	/**
    	 * The install button that opened the flow; it is stored but not read in this class.
    	 */
    	private final View v;
    	/**
    	 * The confirmation dialog from installFont, closed only after the second dialog is shown.
    	 */
    	private final AlertDialog previousDialog;
    	
		/**
		 * Takes the asset name, the tapped view and the dialog to close, in that order.
		 */
		InstallFontListener(String fontName, View v,
				AlertDialog previousDialog) {
			this.activity = NFontsActivity.this;
			this.fontName = fontName;
			this.v = v;
			this.previousDialog = previousDialog;
		}

		@Override
		public void onClick(View v) {
			// The asset must be in the cache before the command list runs, since the cp lines read
			// it from there. The list runs in array order: remount the system partition
			// read-write, delete both targets, copy the cached file to each, set mode 644 (owner
			// read-write, everyone else read-only), and remount read-only.
			if (!activity.copyAsset(fontName)) return;

			// replace the Thaana system fonts with the chosen font
			String[] params = {
				"busybox mount -o rw,remount system",
				"rm " + "/system/fonts/NotoSansThaana-Bold.ttf",
				"rm " + "/system/fonts/NotoSansThaana-Regular.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/NotoSansThaana-Bold.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/NotoSansThaana-Regular.ttf",
				"chmod 644 " + "/system/fonts/NotoSansThaana-Bold.ttf",
				"chmod 644 " + "/system/fonts/NotoSansThaana-Regular.ttf",
				"busybox mount -o remount,ro /system"
			};
			// Command execution is left to ExecuteAsRootBase; this method does not check any
			// result before moving on to the next dialog.
			ExecuteAsRootBase.execute(params);

		// Second dialog, built on the activity's context field because inside this inner class
		// this refers to the listener.
		AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(activity.context);

		LayoutInflater layoutInflaters = activity.getLayoutInflater();
        View dView=layoutInflaters.inflate(R.layout.install_font, null);
        alertDialog2.setView(dView);
        // d2 is handed to both listeners below, so whichever button is pressed closes this dialog.
        final AlertDialog d2=alertDialog2.show();
        Typeface mvWaheed = Typeface.createFromAsset(activity.getAssets(), "MV_Waheed.otf"); 
        TextView msg = (TextView) dView.findViewById(R.id.message);
        msg.setText("\u078a\u07af\u0782\u07b0\u078e\u07ac \u0790\u07a8\u0790\u07b0\u0793\u07a6\u0789\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0 \u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07a7\u0787\u07a8 \u0784\u07a6\u078b\u07a6\u078d\u07aa\u0786\u07aa\u0783\u07a6\u0782\u07b0 \u0784\u07ad\u0782\u07aa\u0782\u07b0\u0788\u07ad\u078c\u07af\u061f \u0787\u07ac\u078e\u07ae\u078c\u07a6\u0781\u07b0 \u0784\u07a6\u078b\u07a6\u078d\u07aa\u0786\u07ae\u0781\u07b0\u078a\u07a8\u0782\u07a6\u0789\u07a6 \u0786\u07a9\u0784\u07af\u0791\u07b0, \u0790\u07ac\u0793\u07a8\u0782\u07b0\u078e\u07b0, \u0789\u07ac\u0782\u07ab \u0787\u07a6\u078b\u07a8 \u078d\u07af\u0782\u07b0\u0797\u07a7\u0783 \u078a\u07a6\u078b\u07a6 \u078c\u07a6\u0782\u07b0\u078c\u07a6\u0782\u07aa\u078e\u07a6\u0787\u07a8 \u078d\u07a8\u0794\u07ac\u078a\u07a6\u0787\u07a8 \u0780\u07aa\u0782\u07b0\u0782\u07a6 \u078a\u07ae\u0782\u07b0\u0793\u07b0 \u078a\u07ac\u0782\u07b0\u0782\u07a7\u0782\u07a9 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0 \u0786\u07aa\u0783\u07ac\u0787\u07b0\u0788\u07a8 \u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0\u078e\u07ac \u078d\u07ac\u0793\u07a8\u0782\u07b0 \u0787\u07a6\u0786\u07aa\u0783\u07aa \u078c\u07a6\u0786\u07aa\u0782\u07b0.");
        msg.setTypeface(mvWaheed);
        msg.setTextDirection(View.TEXT_DIRECTION_RTL);
        msg.setPadding(0, 20, 70, 0);
        msg.setTextSize(19);
        
        Button yes = (Button) dView.findViewById(R.id.yes);
        yes.setText("\u0787\u07a7\u078b\u07ac");
        yes.setTypeface(mvWaheed);  
        yes.setTextDirection(View.TEXT_DIRECTION_RTL);
        yes.setPadding(20, 20, 20, 20);
        yes.setTextSize(19);
        alertDialog2.setCancelable(true);
        // Yes goes on to ConfirmInstallListener, which replaces the full list of system font files
        // with the same asset.
        yes.setOnClickListener(new ConfirmInstallListener(fontName,d2));

        Button no = (Button) dView.findViewById(R.id.no);
        no.setText("\u0782\u07ab\u0782\u07b0");
        no.setTypeface(mvWaheed);  
        no.setTextDirection(View.TEXT_DIRECTION_RTL);
        no.setPadding(20, 20, 20, 20);
        no.setTextSize(19);
        // No skips the wider replacement: CancelInstallListener closes the dialog and goes
        // straight to the reboot prompt.
        no.setOnClickListener(new CancelInstallListener(d2));
        // The first dialog is closed last, so the second dialog is already up when it goes away.
        previousDialog.dismiss();
		
	}

	
	/**
	 * Answer that keeps only the Thaana font change: closes the second dialog and moves on to the
	 * reboot prompt.
	 */
	class CancelInstallListener implements View.OnClickListener{
		
    	private final NFontsActivity activity;
    	private final AlertDialog previousDialog;

		@Override
		public void onClick(View v) {
			// The dialog is dismissed before reboot() so the two dialogs are not on screen at the
			// same time.
			previousDialog.dismiss();
			activity.reboot();
		}
    	CancelInstallListener(AlertDialog previousDialog) {
			this.activity = NFontsActivity.this;
			this.previousDialog = previousDialog;
		}
	}    	
    
	
	/**
	 * Answer that replaces every listed system font with the chosen asset, then asks whether to
	 * reboot.
	 */
	class ConfirmInstallListener implements View.OnClickListener{

	    	private final NFontsActivity activity;
	    	private final String fontName;
	    	private final AlertDialog d2;

		@Override
		public void onClick(View v) {
			// The asset is copied to the cache again, the same way as in InstallFontListener, so
			// the cp lines below have a source. The commands run in array order: remount
			// read-write, remove each of the twenty files, copy the cached asset to each one, set
			// each to 644, then remount read-only; the three lists must name the same files for
			// every replaced file to end up with the right mode.
			if (!activity.copyAsset(fontName)) return;

			// replace every system font with the chosen font, then remount read-only
			String[] params = {
				"busybox mount -o rw,remount system",
				"rm " + "/system/fonts/Roboto-Regular.ttf",
				"rm " + "/system/fonts/Roboto-Black.ttf",
				"rm " + "/system/fonts/Roboto-BlackItalic.ttf",
				"rm " + "/system/fonts/Roboto-Bold.ttf",
				"rm " + "/system/fonts/Roboto-BoldItalic.ttf",
				"rm " + "/system/fonts/Roboto-Italic.ttf",
				"rm " + "/system/fonts/Roboto-Light.ttf",
				"rm " + "/system/fonts/Roboto-LightItalic.ttf",
				"rm " + "/system/fonts/Roboto-Medium.ttf",
				"rm " + "/system/fonts/Roboto-MediumItalic.ttf",
				"rm " + "/system/fonts/Roboto-Thin.ttf",
				"rm " + "/system/fonts/Roboto-ThinItalic.ttf",
				"rm " + "/system/fonts/RobotoCondensed-Bold.ttf",
				"rm " + "/system/fonts/RobotoCondensed-BoldItalic.ttf",
				"rm " + "/system/fonts/RobotoCondensed-Italic.ttf",
				"rm " + "/system/fonts/RobotoCondensed-Light.ttf",
				"rm " + "/system/fonts/RobotoCondensed-LightItalic.ttf",
				"rm " + "/system/fonts/RobotoCondensed-Regular.ttf",
				"rm " + "/system/fonts/DroidSansFallback.ttf",
				"rm " + "/system/fonts/DroidSans.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-Regular.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-Black.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-BlackItalic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-Bold.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-BoldItalic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-Italic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-Light.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-LightItalic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-Medium.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-MediumItalic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-Thin.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-ThinItalic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/RobotoCondensed-Bold.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/RobotoCondensed-BoldItalic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/RobotoCondensed-Italic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/RobotoCondensed-Light.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/RobotoCondensed-LightItalic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/RobotoCondensed-Regular.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/DroidSansFallback.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/DroidSans.ttf",
				"chmod 644 " + "/system/fonts/Roboto-Regular.ttf",
				"chmod 644 " + "/system/fonts/Roboto-Black.ttf",
				"chmod 644 " + "/system/fonts/Roboto-BlackItalic.ttf",
				"chmod 644 " + "/system/fonts/Roboto-Bold.ttf",
				"chmod 644 " + "/system/fonts/Roboto-BoldItalic.ttf",
				"chmod 644 " + "/system/fonts/Roboto-Italic.ttf",
				"chmod 644 " + "/system/fonts/Roboto-Light.ttf",
				"chmod 644 " + "/system/fonts/Roboto-LightItalic.ttf",
				"chmod 644 " + "/system/fonts/Roboto-Medium.ttf",
				"chmod 644 " + "/system/fonts/Roboto-MediumItalic.ttf",
				"chmod 644 " + "/system/fonts/Roboto-Thin.ttf",
				"chmod 644 " + "/system/fonts/Roboto-ThinItalic.ttf",
				"chmod 644 " + "/system/fonts/RobotoCondensed-Bold.ttf",
				"chmod 644 " + "/system/fonts/RobotoCondensed-BoldItalic.ttf",
				"chmod 644 " + "/system/fonts/RobotoCondensed-Italic.ttf",
				"chmod 644 " + "/system/fonts/RobotoCondensed-Light.ttf",
				"chmod 644 " + "/system/fonts/RobotoCondensed-LightItalic.ttf",
				"chmod 644 " + "/system/fonts/RobotoCondensed-Regular.ttf",
				"chmod 644 " + "/system/fonts/DroidSansFallback.ttf",
				"chmod 644 " + "/system/fonts/DroidSans.ttf",
				"busybox mount -o remount,ro /system"
			};
			// All commands go to ExecuteAsRootBase in a single call.
			ExecuteAsRootBase.execute(params);
			// The reboot prompt is shown before this dialog is dismissed, so the second dialog
			// closes while the reboot prompt is already on top.
			activity.reboot();
			d2.dismiss();
		}
	
		ConfirmInstallListener(String fontName, AlertDialog d2) {
	    	this.activity = NFontsActivity.this;
	    	this.fontName = fontName;
	    	this.d2 = d2;
		}

	}
    }

	/**
	 * Asks whether to restart now; yes runs a root reboot command and no closes the prompt and
	 * shows a toast. Called after each install path and after the no answer in the second dialog.
	 */
	public void reboot(){		
		   AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(NFontsActivity.this);

			LayoutInflater layoutInflaters = getLayoutInflater();		
			View dView = layoutInflaters.inflate(R.layout.install_font, null);
			alertDialog2.setView(dView);
			
	        // d2 is kept only for the no button; the yes path does not close the dialog before it
	        // issues the reboot.
	        final AlertDialog d2=alertDialog2.show();
	        Typeface mvWaheed = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf"); 
	        TextView msg = (TextView) dView.findViewById(R.id.message);
	        msg.setText("\u079a\u07a8\u0794\u07a7\u0783\u07aa\u0786\u07aa\u0783\u07ac\u0787\u07b0\u0788\u07a8 \u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0\u0788\u07ac\u0787\u07b0\u0796\u07ac. \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07ad\u079d\u07a6\u0782\u07b0 \u078a\u07aa\u0783\u07a8\u0780\u07a6\u0789\u07a6 \u0786\u07aa\u0783\u07aa\u0789\u07a6\u0781\u07b0 \u078a\u07af\u0782\u07b0 \u0783\u07a8\u0784\u07ab\u0793\u07b0 \u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a7. \u0783\u07a8\u0784\u07ab\u0793\u07b0 \u0786\u07aa\u0783\u07a6\u0782\u07b0 \u0784\u07ad\u0782\u07aa\u0782\u07b0\u0788\u07a6\u0782\u07a9 \u0789\u07a8\u0780\u07a7\u0783\u07aa\u078c\u07af\u061f");
	        msg.setTypeface(mvWaheed);
	        msg.setTextDirection(View.TEXT_DIRECTION_RTL);
	        msg.setPadding(0, 20, 70, 0);
	        msg.setTextSize(19);
	        
	        Button yes = (Button)dView.findViewById(R.id.yes);
	        yes.setText("\u0787\u07a7\u078b\u07ac");
	        yes.setTypeface(mvWaheed);  
	        yes.setTextDirection(View.TEXT_DIRECTION_RTL);
	        yes.setPadding(20, 20, 20, 20);
	        yes.setTextSize(19);
	        alertDialog2.setCancelable(true);
	        // RebootListener carries no dialog, since the device is expected to go down once the
	        // command runs.
	        yes.setOnClickListener(new RebootListener());
            
	        Button no = (Button)dView.findViewById(R.id.no);
	        no.setText("\u0782\u07ab\u0782\u07b0");
	        no.setTypeface(mvWaheed);  
	        no.setTextDirection(View.TEXT_DIRECTION_RTL);
	        no.setPadding(20, 20, 20, 20);
	        no.setTextSize(19);
	        // The later answer gets the dialog so it can close it before showing its toast.
	        no.setOnClickListener(new RebootLaterListener(d2));  
	    
	}
	
	/**
	 * Sends a single reboot command through ExecuteAsRootBase.
	 */
	class RebootListener implements View.OnClickListener{

    	private final NFontsActivity activity;    	

		@Override
		public void onClick(View v) {  
	    		// A one-element command array, passed the same way as the install lists.
	    		String[] paramsReboot = { "reboot" };
	    		ExecuteAsRootBase.execute(paramsReboot);
		}
    	RebootListener() {    
		          activity = NFontsActivity.this;
	  }
	}

	/**
	 * Closes the reboot prompt and shows a long custom toast instead of restarting.
	 */
	class RebootLaterListener implements View.OnClickListener{

    	private final NFontsActivity activity;    	
	 
    	private final AlertDialog previousDialog;
       
		@Override
		public void onClick(View v) {
			    previousDialog.dismiss();
	            LayoutInflater inflater = activity.getLayoutInflater();
                // The toast view comes from toast_layout, inflated with a parent looked up by
                // R.id.toast_layout in the activity; its titleToast text gets a fixed escaped
                // message.
                final View layout1 = inflater.inflate(R.layout.toast_layout,(ViewGroup)activity.findViewById(R.id.toast_layout));   
                TextView text=(TextView)layout1.findViewById(R.id.titleToast);
                text.setText("\u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07a6\u0783 \u0784\u07ad\u0782\u07aa\u0782\u07b0\u0786\u07aa\u0783\u07ac\u0787\u07b0\u0788\u07a9\u078c\u07a9 \u079d\u07aa\u0786\u07aa\u0783\u07a8\u0787\u07b0\u0794\u07a7!");
                text.setTextSize(18);
                text.setTypeface(Typeface.createFromAsset(activity.context.getAssets(), "MV_Waheed.otf")); 
                Toast toast = new Toast(activity.getApplicationContext());  

                // Pinned to the bottom, 160 pixels above the edge, and shown for the long
                // duration.
                toast.setGravity(Gravity.BOTTOM, 0, 160);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout1);
                toast.show();  
		 }
		
    	RebootLaterListener(AlertDialog d2) {
			this.activity = NFontsActivity.this;
			this.previousDialog = d2;
		}
	}
	
		    
		
	/**
	 * Shown from onCreate when the root check fails; it has only one button, which closes the
	 * activity.
	 */
	public void notrooted(){
		   AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(NFontsActivity.this);

			LayoutInflater layoutInflaters = getLayoutInflater();		
			// Uses reboot_layout instead of install_font, so its view ids are rebootMsg and exit.
			View dView = layoutInflaters.inflate(R.layout.reboot_layout, null);
			alertDialog2.setView(dView);
			
	        // The dialog returned by show() is not kept; leaving it is done only through
	        // CloseListener finishing the activity.
	        alertDialog2.show();
	        Typeface mvWaheed = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf"); 
	        TextView msg = (TextView) dView.findViewById(R.id.rebootMsg);
	        msg.setText("\u0789\u07a7\u078a\u07aa\u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a7! \u078c\u07a8\u0794\u07a6 \u078a\u07af\u0782\u07aa \u0788\u07a6\u0782\u07a9 \u0783\u07ab\u0793\u07b0 \u0786\u07aa\u0783\u07ac\u0788\u07a8\u078a\u07a6\u0787\u07ac\u0787\u07b0 \u0782\u07ab\u0782\u07b0. \n\u078a\u07af\u0782\u07aa \u0783\u07ab\u0793\u07b0 \u0786\u07aa\u0783\u07ac\u0787\u07b0\u0788\u07aa\u0789\u07a6\u0781\u07b0\u078a\u07a6\u0780\u07aa \u0787\u07a6\u078d\u07aa\u0782\u07b0 \u0789\u07a6\u0790\u07a6\u0787\u07b0\u0786\u07a6\u078c\u07b0\u0786\u07ae\u0781\u07b0\u078d\u07a6\u0787\u07b0\u0788\u07a7!");
	        msg.setTypeface(mvWaheed);
	        msg.setTextDirection(View.TEXT_DIRECTION_RTL);
	        msg.setPadding(0, 20, 0, 0);
	        msg.setTextSize(20);
            
	        Button exit = (Button) dView.findViewById(R.id.exit);
	        exit.setText("\u078a\u07a6\u0780\u07a6\u078c\u07a6\u0781\u07b0");
	        exit.setTypeface(mvWaheed);  
	        exit.setTextDirection(View.TEXT_DIRECTION_RTL);
	        exit.setPadding(20, 20, 20, 20);
	        exit.setTextSize(19);
	        alertDialog2.setCancelable(true);
	        // The exit button finishes the activity, which ends the screen without any root
	        // command having run.
	        exit.setOnClickListener(new CloseListener());
	    
	}
	  /**
	   * Finishes the enclosing activity.
	   */
	  class CloseListener implements View.OnClickListener{

    	private final NFontsActivity activity;
    	
		CloseListener() {
			this.activity = NFontsActivity.this;
		}
		@Override
		public void onClick(View v) {
		activity.finish();
		}

	}

	/**
	 * No answer on the first confirmation dialog: closes it and shows a long custom toast; nothing
	 * is copied and no command runs.
	 */
	class CancelListener implements View.OnClickListener{

    	private final NFontsActivity activity;
		private final AlertDialog previousDialog;

		@Override
		public void onClick(View v) {      

		   // Dismissed first, so the toast appears over the main screen and not over the dialog.
		   previousDialog.dismiss();   
	
		    LayoutInflater inflater = activity.getLayoutInflater();
	        // Same toast construction as RebootLaterListener, with a different fixed escaped
	        // message.
	        final View layout1 = inflater.inflate(R.layout.toast_layout,(ViewGroup)activity.findViewById(R.id.toast_layout));   
	        TextView text=(TextView)layout1.findViewById(R.id.titleToast);
	        text.setText("\u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07ad\u079d\u07a6\u0782\u07b0 \u0786\u07ac\u0782\u07b0\u0790\u07a6\u078d\u07b0\u0788\u07ac\u0787\u07b0\u0796\u07ac");
	        text.setTextSize(18);
	        text.setTypeface(Typeface.createFromAsset(activity.context.getAssets(), "MV_Waheed.otf")); 
	        Toast toast = new Toast(activity.getApplicationContext());  
	        // Same placement and duration as the reboot-later toast: bottom, 160 pixels up, long.
	        toast.setGravity(Gravity.BOTTOM, 0, 160);
	        toast.setDuration(Toast.LENGTH_LONG);
	        toast.setView(layout1);
	        toast.show(); 
		}
		
		CancelListener(AlertDialog aDialog) {
			this.activity = NFontsActivity.this;
			this.previousDialog = aDialog;
		}

		/**
		 * Same work as ConfirmInstallListener: copy the asset, run the full replacement list, show
		 * the reboot prompt and then close the given dialog.
		 */
		class ApplyFontListener implements View.OnClickListener{

	    	private final NFontsActivity activity;
			private final AlertDialog previousDialog;
	    	private final String fontName;
			
			@Override
			public void onClick(View v) {      
			// The cp source path must be built the same way as copyAsset's target path, or the
			// copies have no source file to read.
			if (!activity.copyAsset(fontName)) return;

			// replace every system font with the chosen font, then remount read-only
			String[] params = {
				"busybox mount -o rw,remount system",
				"rm " + "/system/fonts/Roboto-Regular.ttf",
				"rm " + "/system/fonts/Roboto-Black.ttf",
				"rm " + "/system/fonts/Roboto-BlackItalic.ttf",
				"rm " + "/system/fonts/Roboto-Bold.ttf",
				"rm " + "/system/fonts/Roboto-BoldItalic.ttf",
				"rm " + "/system/fonts/Roboto-Italic.ttf",
				"rm " + "/system/fonts/Roboto-Light.ttf",
				"rm " + "/system/fonts/Roboto-LightItalic.ttf",
				"rm " + "/system/fonts/Roboto-Medium.ttf",
				"rm " + "/system/fonts/Roboto-MediumItalic.ttf",
				"rm " + "/system/fonts/Roboto-Thin.ttf",
				"rm " + "/system/fonts/Roboto-ThinItalic.ttf",
				"rm " + "/system/fonts/RobotoCondensed-Bold.ttf",
				"rm " + "/system/fonts/RobotoCondensed-BoldItalic.ttf",
				"rm " + "/system/fonts/RobotoCondensed-Italic.ttf",
				"rm " + "/system/fonts/RobotoCondensed-Light.ttf",
				"rm " + "/system/fonts/RobotoCondensed-LightItalic.ttf",
				"rm " + "/system/fonts/RobotoCondensed-Regular.ttf",
				"rm " + "/system/fonts/DroidSansFallback.ttf",
				"rm " + "/system/fonts/DroidSans.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-Regular.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-Black.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-BlackItalic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-Bold.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-BoldItalic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-Italic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-Light.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-LightItalic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-Medium.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-MediumItalic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-Thin.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/Roboto-ThinItalic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/RobotoCondensed-Bold.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/RobotoCondensed-BoldItalic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/RobotoCondensed-Italic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/RobotoCondensed-Light.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/RobotoCondensed-LightItalic.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/RobotoCondensed-Regular.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/DroidSansFallback.ttf",
				"cp " + activity.getApplicationContext().getCacheDir() + fontName + " " + "/system/fonts/DroidSans.ttf",
				"chmod 644 " + "/system/fonts/Roboto-Regular.ttf",
				"chmod 644 " + "/system/fonts/Roboto-Black.ttf",
				"chmod 644 " + "/system/fonts/Roboto-BlackItalic.ttf",
				"chmod 644 " + "/system/fonts/Roboto-Bold.ttf",
				"chmod 644 " + "/system/fonts/Roboto-BoldItalic.ttf",
				"chmod 644 " + "/system/fonts/Roboto-Italic.ttf",
				"chmod 644 " + "/system/fonts/Roboto-Light.ttf",
				"chmod 644 " + "/system/fonts/Roboto-LightItalic.ttf",
				"chmod 644 " + "/system/fonts/Roboto-Medium.ttf",
				"chmod 644 " + "/system/fonts/Roboto-MediumItalic.ttf",
				"chmod 644 " + "/system/fonts/Roboto-Thin.ttf",
				"chmod 644 " + "/system/fonts/Roboto-ThinItalic.ttf",
				"chmod 644 " + "/system/fonts/RobotoCondensed-Bold.ttf",
				"chmod 644 " + "/system/fonts/RobotoCondensed-BoldItalic.ttf",
				"chmod 644 " + "/system/fonts/RobotoCondensed-Italic.ttf",
				"chmod 644 " + "/system/fonts/RobotoCondensed-Light.ttf",
				"chmod 644 " + "/system/fonts/RobotoCondensed-LightItalic.ttf",
				"chmod 644 " + "/system/fonts/RobotoCondensed-Regular.ttf",
				"chmod 644 " + "/system/fonts/DroidSansFallback.ttf",
				"chmod 644 " + "/system/fonts/DroidSans.ttf",
				"busybox mount -o remount,ro /system"
			};
			// As in ConfirmInstallListener, the reboot prompt opens before the passed dialog is
			// dismissed.
			ExecuteAsRootBase.execute(params);
			activity.reboot();
			previousDialog.dismiss();
			}

			ApplyFontListener(String fontName, AlertDialog aDialog) {
				this.activity = NFontsActivity.this;
				this.fontName = fontName;
				this.previousDialog = aDialog;
			}

		}
		
		/**
		 * Closes the given dialog and then shows the reboot prompt, the same steps as
		 * CancelInstallListener.
		 */
		class SkipRebootListener implements View.OnClickListener{

	    	private final NFontsActivity activity;
			private final AlertDialog previousDialog;

			SkipRebootListener(AlertDialog aDialog) {
				this.activity = NFontsActivity.this;
				this.previousDialog = aDialog;
			}
			@Override
			public void onClick(View v) { 
		      previousDialog.dismiss();
			activity.reboot();
			}

		    }

	} 

	/**
	 * Tries to copy the twenty stock system font files that the install lists replace into a fonts
	 * folder on external storage, framed by two remount commands.
	 */
	class BackupFontsListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// copies the stock system fonts to external storage
			String[] params = {
				"busybox mount -o rw,remount system",
				"cp" + "/system/fonts/Roboto-Regular.ttf" + " " + Environment.getExternalStorageDirectory() + "/fonts/Roboto-Regular.ttf",
				"cp" + "/system/fonts/Roboto-Black.ttf" + " " + Environment.getExternalStorageDirectory() + "/fonts/Roboto-Black.ttf",
				"cp" + "/system/fonts/Roboto-BlackItalic.ttf" + Environment.getExternalStorageDirectory() + "/fonts/Roboto-BlackItalic.ttf",
				"cp" + "/system/fonts/Roboto-Bold.ttf" + Environment.getExternalStorageDirectory() + "/fonts/Roboto-Bold.ttf",
				"cp" + "/system/fonts/Roboto-BoldItalic.ttf" + Environment.getExternalStorageDirectory() + "/fonts/Roboto-BoldItalic.ttf",
				"cp" + "/system/fonts/Roboto-Italic.ttf" + Environment.getExternalStorageDirectory() + "/fonts/Roboto-Italic.ttf",
				"cp" + "/system/fonts/Roboto-Light.ttf" + Environment.getExternalStorageDirectory() + "/fonts/Roboto-Light.ttf",
				"cp" + "/system/fonts/Roboto-LightItalic.ttf" + Environment.getExternalStorageDirectory() + "/fonts/Roboto-LightItalic.ttf",
				"cp" + "/system/fonts/Roboto-Medium.ttf" + Environment.getExternalStorageDirectory() + "/fonts/Roboto-Medium.ttf",
				"cp" + "/system/fonts/Roboto-MediumItalic.ttf" + Environment.getExternalStorageDirectory() + "/fonts/Roboto-MediumItalic.ttf",
				"cp" + "/system/fonts/Roboto-Thin.ttf" + Environment.getExternalStorageDirectory() + "/fonts/Roboto-Thin.ttf",
				"cp" + "/system/fonts/Roboto-ThinItalic.ttf" + Environment.getExternalStorageDirectory() + "/fonts/Roboto-ThinItalic.ttf",
				"cp" + "/system/fonts/RobotoCondensed-Bold.ttf" + Environment.getExternalStorageDirectory() + "/fonts/RobotoCondensed-Bold.ttf",
				"cp" + "/system/fonts/RobotoCondensed-BoldItalic.ttf" + Environment.getExternalStorageDirectory() + "/fonts/RobotoCondensed-BoldItalic.ttf",
				"cp" + "/system/fonts/RobotoCondensed-Italic.ttf" + Environment.getExternalStorageDirectory() + "/fonts/RobotoCondensed-Italic.ttf",
				"cp" + "/system/fonts/RobotoCondensed-Light.ttf" + Environment.getExternalStorageDirectory() + "/fonts/RobotoCondensed-Light.ttf",
				"cp" + "/system/fonts/RobotoCondensed-LighttItalic.ttf" + Environment.getExternalStorageDirectory() + "/fonts/RobotoCondensed-LighttItalic.ttf",
				"cp" + "/system/fonts/RobotoCondensed-Regular.ttf" + Environment.getExternalStorageDirectory() + "/fonts/RobotoCondensed-Regular.ttf",
				"cp" + "/system/fonts/DroidSansFallback.ttf" + Environment.getExternalStorageDirectory() + "/fonts/DroidSansFallback.ttf",
				"cp" + "/system/fonts/DroidSans.ttf" + Environment.getExternalStorageDirectory() + "/fonts/DroidSans.ttf",
				"budybox mount -o remount,ro /system"
			};
			// One call with the whole list; like the other listeners it does not check the result.
			ExecuteAsRootBase.execute(params);
		}
	}

	/**
	 * Finishes the activity using the outer instance captured implicitly by this inner class.
	 */
	class ExitListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			finish();
		}
	}

    /**
     * Back and the toolbar home arrow both end here.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Called after super so the slide-right animations apply to the transition of the activity
        // that is closing.
        overridePendingTransition(R.animator.trans_right_in, R.animator.trans_right_out);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Only the home arrow is handled here; any other item falls straight through to the
            // superclass.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Even after onBackPressed has run, the superclass result is returned, so this method does
        // not report the home item as consumed by itself.
        return super.onOptionsItemSelected(item);
    }
}
