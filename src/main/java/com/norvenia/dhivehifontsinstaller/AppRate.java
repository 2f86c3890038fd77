/*
 * Decides on each launch whether to ask the user to rate the app, using counters kept in the
 * private "apprater" SharedPreferences file. app_launched counts launches and records the time of
 * the first launch. Once both thresholds are met, it builds a dialog in code with three buttons.
 * "No, thanks" uses the editor passed into the dialog to save dontshowagain, which makes every
 * later app_launched return at once, while "Remind me later" only closes the dialog, so the prompt
 * comes back on the next launch.
 */
package com.norvenia.dhivehifontsinstaller;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRate {

	/**
	 * Both thresholds must be met. For example, launches on day 0, day 0 and day 1 bring the count
	 * to 3 but no prompt; a fourth launch at least 3 days (259,200,000 ms) after the first one
	 * shows the dialog.
	 */
	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 3;
	
	private final static String APP_TITLE = "App Name";
	private static String APP_PNAME = "com.example.name";

    /**
     * Call this once per app start; every call that gets past the dontshowagain check adds one to
     * launch_count, even when no dialog appears.
     */
    public static void app_launched(Context ctx)
    {
        SharedPreferences prefs = ctx.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means "not yet recorded", so the first call stores the current time and later calls
        // keep it.
        if(date_firstLaunch == 0)
        {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait for enough launches and days before prompting
        if (launch_count >= (LAUNCHES_UNTIL_PROMPT))
        {
            if (System.currentTimeMillis() >=
                date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000))
            {
                showRateDialog(ctx, editor);
            }
        }

        // This commit runs as soon as showRateDialog returns, which is right after the dialog is
        // shown, so the new count and first-launch time are saved whatever button is pressed
        // later.
        editor.commit();
    }

    /**
     * The context must be able to show a dialog window, and the editor is handed only to the "No,
     * thanks" listener.
     */
    public static void showRateDialog(Context dialogContext, final SharedPreferences.Editor editor)
    {
        final Dialog dialog = new Dialog(dialogContext);
        dialog.setTitle("Rate " + APP_TITLE);
        LinearLayout linearLayout = new LinearLayout(dialogContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(dialogContext);
        textView.setText("If you enjoy using " + APP_TITLE
                + ", please take a moment to rate it. Thanks for your support!");
        // setWidth and setPadding take raw pixels, not dp.
        textView.setWidth(240);
        textView.setPadding(4, 0, 4, 10);
        linearLayout.addView(textView);

        Button rateButton = new Button(dialogContext);
        rateButton.setText("Rate " + APP_TITLE);
        rateButton.setOnClickListener(new RateClickListener(dialogContext, dialog));
        linearLayout.addView(rateButton);

        Button laterButton = new Button(dialogContext);
        laterButton.setText("Remind me later");
        laterButton.setOnClickListener(new LaterClickListener(dialog));
        linearLayout.addView(laterButton);

        Button noThanksButton = new Button(dialogContext);
        noThanksButton.setText("No, thanks");
        noThanksButton.setOnClickListener(new NoThanksClickListener(editor, dialog));
        linearLayout.addView(noThanksButton);

        dialog.setContentView(linearLayout);
        dialog.show();
    }
    
    static class NoThanksClickListener implements View.OnClickListener {
		   private final Dialog dialog;

		   private final SharedPreferences.Editor editor;

		   NoThanksClickListener(SharedPreferences.Editor editor, Dialog dialog) {
		      this.editor = editor;
		      this.dialog = dialog;
		   }

		   public void onClick(View view) {
		      // With a null editor the button still closes the dialog; the flag is saved only when
		      // an editor was given.
		      if (this.editor != null) {
		         this.editor.putBoolean("dontshowagain", true);
		         this.editor.commit();
		      }

		      this.dialog.dismiss();
		   }
		}

	   /**
	    * Writes nothing, so launch_count keeps growing and both thresholds stay met, and the
	    * dialog appears again on the next app_launched.
	    */
	   static class LaterClickListener implements View.OnClickListener {
		   private final Dialog dialog;

		   LaterClickListener(Dialog dialog) {
		      this.dialog = dialog;
		   }

		   public void onClick(View view) {
		      this.dialog.dismiss();
		   }
	   }
	   
	   

	   static class RateClickListener implements View.OnClickListener {
		   private final Context dialogContext;

		   private final Dialog dialog;

		   RateClickListener(Context dialogContext,
		                            Dialog dialog) {
		      this.dialogContext = dialogContext;
		      this.dialog = dialog;
		   }

		   /**
		    * Builds the store URI from the static APP_PNAME rather than from the context's package
		    * name, as AboutActivity does.
		    */
		   public void onClick(View view) {
		      try {
		         this.dialogContext.startActivity(new Intent(Intent.ACTION_VIEW,
		                                                     Uri.parse("market://details?id=" + APP_PNAME)));
		      } catch (ActivityNotFoundException e) {
		         // No market app installed, fall back to the web store page, as About does
		         this.dialogContext.startActivity(new Intent(Intent.ACTION_VIEW,
		                                                     Uri.parse("http://play.google.com/store/apps/details?id="
		                                                               + APP_PNAME)));
		      }
		      // dismiss is reached only after one of the two startActivity calls returns normally.
		      this.dialog.dismiss();
		   }
		}	
	   
	

    
}
