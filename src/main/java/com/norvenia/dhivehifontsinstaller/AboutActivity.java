/*
 * Shows an about screen laid out right to left. onCreate installs the toolbar with a back arrow,
 * then forceRTLifSupported flips the window direction and labels and wires the two buttons: one
 * opens an email chooser and one opens this package's store listing. The text views get the
 * MV_Waheed typeface plus fixed Dhivehi or Latin text, each with its own text direction. Back
 * navigation, from the system key or the toolbar arrow, runs through onBackPressed, which plays a
 * slide animation as the activity closes.
 */
package com.norvenia.dhivehifontsinstaller;

import adrt.ADRTLogCatReader;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AboutActivity extends ActionBarActivity {

      
	
	Button button;
	
	/**
	 * These views are looked up in onCreate after setContentView, and they stay null until then.
	 */
	TextView APP_NAME;
	TextView APPNAMEDHIVEHI;
	TextView SUBJECT1;
	TextView SUBJECT2;
	TextView AUTHOR;
	
	/**
	 * Opens the store listing for this app, trying the market: scheme first and the web store page
	 * second.
	 */
	class MarketClickListener implements View.OnClickListener {
		   private final AboutActivity aboutActivity;

		MarketClickListener(AboutActivity aboutActivity) {
		      this.aboutActivity = aboutActivity;
		   }

		/**
		 * The package name is read from the activity at click time, so the listing always matches
		 * the installed package.
		 */
		public void onClick(View view) {
	          Uri uri =
	             Uri.parse("market://details?id=" + aboutActivity.getPackageName());
	          Intent rateThisApp = new Intent(Intent.ACTION_VIEW, uri);
	          // NO_HISTORY drops the store screen from the back stack once the user leaves it.
	          // MULTIPLE_TASK together with NEW_DOCUMENT asks for the store to open as its own
	          // task instead of on top of this one.
	          rateThisApp.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
	                               Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
	                               Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

	          // If the first startActivity throws, the fallback intent in the catch carries none
	          // of the flags set above.
	          try {
	             aboutActivity.startActivity(rateThisApp);
	          } catch (ActivityNotFoundException e) {
	             // No market app installed, fall back to the web store page
	             aboutActivity.startActivity(
	                new Intent(Intent.ACTION_VIEW,
	                           Uri.parse("http://play.google.com/store/apps/details?id="
	                                     + aboutActivity.getPackageName())));
	          }
		}
	}	
		
		
	   /**
	    * Uses SENDTO with a mailto: URI so that only mail apps match, with a fixed subject and an
	    * empty body.
	    */
	   class EmailClickListener implements View.OnClickListener {
		   private final AboutActivity aboutActivity;

		   EmailClickListener(AboutActivity aboutActivity) {
		      this.aboutActivity = aboutActivity;
		   }

		   public void onClick(View view) {
		      Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
		                                      Uri.fromParts("mailto",
		                                                    "contact@mail.example",
		                                                    null));
		      emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Dhivehi Fonts Installer");
		      emailIntent.putExtra(Intent.EXTRA_TEXT, "");
		      // Wrapping the intent in a chooser makes the app picker appear every time instead of
		      // using a remembered default.
		      aboutActivity.startActivity(Intent.createChooser(emailIntent,
		            "Choose Gmail:"));
		   }


	   }

	
    /**
     * Order matters here. The layout must be set before any findViewById call, and the toolbar
     * must be installed as the support action bar before getSupportActionBar, or ab would be null.
     */
    @Override	
	protected void onCreate(Bundle savedInstanceState) {
    	
    	ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		// forceRTLifSupported labels and wires both buttons before applyFonts passes those same
		// buttons to FontHelper.
		forceRTLifSupported();
		ActionBar ab = getSupportActionBar();
		// The title text is hidden and only the back arrow shows; tapping the arrow arrives in
		// onOptionsItemSelected as android.R.id.home.
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material);
		
		applyFonts();
		
		// type is applied to the app-name, Dhivehi-name and subject views only, so AUTHOR and
		// SUBJECT2 keep the typeface from the layout.
		Typeface type =  Typeface.createFromAsset(getAssets(),"MV_Waheed.otf");
		Typeface.createFromAsset(getAssets(),"faruma.ttf");
        
		APP_NAME = (TextView) findViewById(R.id.appName);
		APPNAMEDHIVEHI = (TextView) findViewById(R.id.appNameDhivehi);
		SUBJECT1 = (TextView) findViewById(R.id.subject);
		SUBJECT2 = (TextView) findViewById(R.id.subject2);
		AUTHOR = (TextView) findViewById(R.id.author);
		
		APP_NAME.setTypeface(type);
		APP_NAME.setText("\u0789\u07a8 \u0787\u07ac\u0795\u07a7\u0787\u07a8\u0784\u07ac\u0780\u07ad ");
		
		APPNAMEDHIVEHI.setTypeface(type);
		SUBJECT1.setTypeface(type);
		
		APPNAMEDHIVEHI.setText("\u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07a6\u0783");
		APPNAMEDHIVEHI.setTextDirection(View.TEXT_DIRECTION_RTL);
		APPNAMEDHIVEHI.setTypeface(type);
		APPNAMEDHIVEHI.setGravity(Gravity.CENTER_HORIZONTAL);
		
				
		SUBJECT1.setText("\u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0\u0790\u07b0 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07a6\u0783 \u0787\u07ac\u0782\u07b0\u0791\u07b0\u0783\u07ae\u0787\u07a8\u0791\u07b0 \u0787\u07ac\u0795\u07a6\u0786\u07a9 \u0787\u07ac\u0782\u07b0\u0791\u07b0\u0783\u07ae\u0787\u07a8\u0791\u07b0 \u078a\u07af\u0782\u07b0\u078c\u07a6\u0786\u07a6\u0781\u07b0 \u0799\u07a7\u0787\u07b0\u0790\u07a6\u0786\u07ae\u0781\u07b0 \u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0 \u0786\u07aa\u0783\u07aa\u0789\u07a6\u0781\u07b0 \u0787\u07ac\u0780\u07a9\u078c\u07ac\u0783\u07a8\u0788\u07ac\u078b\u07ad \u0787\u07ac\u0795\u07ac\u0786\u07ac\u0788\u07ac. \u0789\u07a8 \u0787\u07ac\u0795\u07b0\u078e\u07a6\u0787\u07a8 \u0784\u07ad\u0782\u07aa\u0782\u07b0\u0786\u07ae\u0781\u07b0\u078a\u07a6\u0787\u07a8\u0788\u07a7 \u078b\u07a8\u0788\u07ac\u0780\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0\u078c\u07a6\u0786\u07a6\u0786\u07a9 \u0787\u07af\u0795\u07a6\u0782\u07b0\u0790\u07af\u0790\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0\u078c\u07a6\u0786\u07ac\u0786\u07ac\u0788\u07ac. \u0786\u07ae\u0782\u07b0\u0789\u07ac \u078a\u07ae\u0782\u07b0\u0793\u07a6\u0786\u07a9\u0788\u07ac\u0790\u07b0 \u0787\u07ad\u078e\u07ac \u0799\u07a6\u0787\u07b0\u07a4\u07aa\u0788\u07ac\u0783\u07a8 \u078a\u07a6\u0783\u07a7\u078c\u07aa\u078e\u07ac \u0787\u07a6\u0789\u07a8\u0787\u07b0\u078d\u07a6 \u0789\u07a8\u078d\u07b0\u0786\u07aa \u0787\u07ac\u0787\u07b0\u0797\u07ac\u0786\u07ac\u0788\u07ac.  \u0789\u07a8\u0787\u07ac\u0795\u07b0\u078e\u07ac \u0787\u07ac\u0780\u07a9\u078e\u07a6\u0787\u07a8 \u078a\u07af\u0782\u07a6\u0781\u07b0 \u078a\u07ae\u0782\u07b0\u0793\u07b0 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0 \u0786\u07aa\u0783\u07ac\u0788\u07ad\u0782\u07a9 \u078a\u07af\u0782\u07b0 \u0783\u07ab\u0793\u07b0 \u0786\u07ae\u0781\u07b0\u078a\u07a6\u0787\u07a8\u0788\u07a7\u0786\u07a6\u0789\u07aa\u078e\u07a6\u0787\u07ac\u0788\u07ac. \u0787\u07a6\u078b\u07a8 \u078a\u07ae\u0782\u07b0\u0793\u07b0 \u0787\u07a8\u0782\u07b0\u0790\u07b0\u0793\u07af\u078d\u07b0 \u0786\u07aa\u0783\u07aa\u0789\u07a6\u0781\u07b0\u078a\u07a6\u0780\u07aa \u078a\u07af\u0782\u07a6\u0781\u07b0 \u078b\u07a8\u0789\u07a7\u0788\u07ac\u078b\u07a7\u0782\u07ac \u0787\u07ac\u0787\u07b0\u0788\u07ac\u0790\u07b0 \u078e\u07ac\u0787\u07b0\u078d\u07aa\u0789\u07a6\u0786\u07a6\u0781\u07b0 \u0789\u07a8\u0787\u07ac\u0795\u07b0\u078e\u07ac \u0788\u07ac\u0783\u07a8\u078a\u07a6\u0783\u07a7\u078c\u07aa\u0782\u07b0 \u0787\u07ac\u0787\u07b0\u0788\u07ac\u0790\u07b0 \u0792\u07a8\u0782\u07b0\u0789\u07a7\u0787\u07ac\u0787\u07b0 \u0782\u07aa\u0782\u07a6\u078e\u07a7\u0782\u07ac \u0788\u07a7\u0780\u07a6\u0786\u07a6 \u078b\u07a6\u0782\u07b0\u0782\u07a6\u0788\u07a6\u0789\u07ac\u0788\u07ac. ");
        SUBJECT1.setTextDirection(View.TEXT_DIRECTION_RTL);
        AUTHOR.setText("Developed by: App Developer");
        AUTHOR.setTextDirection(View.TEXT_DIRECTION_RTL);
        SUBJECT2.setText("App version: 2.0 | Build: 2");
        // Each view's text direction is set on top of the window-wide RTL layout; SUBJECT2 is
        // forced LTR so its Latin version string reads left to right.
        SUBJECT2.setTextDirection(View.TEXT_DIRECTION_LTR);
	}
	
	/**
	 * Both buttons get MV_Waheed.otf through FontHelper, using the application context. The ids
	 * must exist in activity_about, or findViewById returns null.
	 */
	public void applyFonts(){
		FontHelper.applyFont(this.getApplicationContext(), (Button) findViewById(R.id.button), "MV_Waheed.otf");
		FontHelper.applyFont(this.getApplicationContext(), (Button) findViewById(R.id.button1), "MV_Waheed.otf");
		

	}
	
	/**
	 * The annotation only covers the API 17 call for lint. The SDK_INT check is what keeps older
	 * devices from reaching setLayoutDirection.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void forceRTLifSupported()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		}
		
		    // R.id.button sends email and R.id.button1 opens the store; the local variable is
		    // reused for the second lookup.
		    Button button = (Button) findViewById(R.id.button);
            button.setText("\u079a\u07a8\u0794\u07a7\u078d\u07aa / \u079d\u07a6\u0786\u07aa\u0788\u07a7 \u0780\u07aa\u0781\u07a6\u0780\u07ac\u0785\u07aa\u0789\u07a6\u0781\u07b0");
            button.setOnClickListener(new EmailClickListener(this));

            
            button = (Button) findViewById(R.id.button1);
            button.setText(" \u0787\u07ac\u0795\u07b0 \u0783\u07ad\u0793\u07b0 \u0786\u07aa\u0783\u07a6\u0787\u07b0\u0788\u07a7 ");
            button.setOnClickListener(new MarketClickListener(this));  
            
	}
	
	/**
	 * super.onBackPressed finishes the activity. overridePendingTransition must come after it so
	 * the slide-left animation replaces the default exit animation.
	 */
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	    overridePendingTransition(R.animator.trans_left_in, R.animator.trans_left_out);
	}

	/**
	 * For the home arrow, onBackPressed runs first and the item is still passed to super, whose
	 * return value is returned. Any other item goes only to super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch(item.getItemId()){
	    case android.R.id.home:
	        onBackPressed();
	        break;
	    }
	    return super.onOptionsItemSelected(item);
	}
}
