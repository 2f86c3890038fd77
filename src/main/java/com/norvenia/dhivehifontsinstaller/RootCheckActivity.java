/*
 * Checks whether the device grants root access and whether BusyBox is present, then recolours and
 * relabels the screen to show the result. onCreate sets up the toolbar, the right-to-left layout,
 * the asset font and the check button, and nothing is checked until that button is tapped.
 * runRootCheck shows the progress bar and starts one of two AsyncTasks, chosen by API level. Each
 * task queries RootTools off the UI thread and stores the answers in its own int fields. Its
 * onPostExecute then reads those fields on the UI thread, hides the progress bar, sets texts,
 * colours and images, and offers a BusyBox install link when BusyBox is missing.
 */
package com.norvenia.dhivehifontsinstaller;

import adrt.ADRTLogCatReader;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.stericson.RootTools.RootTools;

public class RootCheckActivity extends ActionBarActivity {
    TextView SUBJECT, SUBJECT2, APP_NAME;
    Context context;
    String rootStatus;
    /**
     * Only the tasks' onPostExecute assign this field; runRootCheck shows the bar through a local
     * variable of the same name.
     */
    ProgressBar progressBar;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Build.VERSION.SDK_INT is fixed for the process, so this copy matches the live value; both
     * tasks use it to gate the window bar colour calls.
     */
    int currentapiVersion = android.os.Build.VERSION.SDK_INT;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");

        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call here or in the tasks, or those
        // lookups would find no view.
        setContentView(R.layout.activity_rootcheck);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must come before the getSupportActionBar calls below, which would
        // otherwise get no action bar to configure.
        setSupportActionBar(toolbar);
        forceRTLifSupported();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material);


        Typeface.createFromAsset(getAssets(), "faruma.ttf");
                // Every createFromAsset call builds a new Typeface from the asset file; the tasks
                // load this same file again instead of reusing this local.
                final Typeface font = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf");
        APP_NAME=(TextView)findViewById(R.id.appName);
        APP_NAME.setTypeface(font);
        APP_NAME.setText("ރޫޓް ޗެކަރ ");
        Button Rootbutton=(Button) findViewById(R.id.Rootbutton);
        Rootbutton.setTypeface(font);
        Rootbutton.setText(" ފޯނު ރޫޓް ކޮށްފައިވޭތޯ ބައްލަވާ ");
        // The root check only starts from this click; onCreate itself runs no check.
        Rootbutton.setOnClickListener(new RootButtonClickListener());

    }
    /**
     * Sets the BusyBox link's font through FontHelper, using the same asset file name that the
     * tasks pass to createFromAsset.
     */
    public void applyFonts() {
        TextView Busyboxbutton = (TextView)findViewById(R.id.Busyboxbutton);

        FontHelper.applyFont(getApplicationContext(), Busyboxbutton, "MV_Waheed.otf");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void forceRTLifSupported()
    {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }



    // Runs the root and BusyBox check in the background with the task for this API level
    private void runRootCheck(){
        // On API 24 and up, PostTask runs; it calls Context.getColor, which needs API 23. Older
        // devices run PostTask2, which uses ContextCompat.getColor. For example, an API 22 device
        // takes the else branch and an API 25 device takes this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            ProgressBar progressBar=(ProgressBar) findViewById(R.id.progressBar);
            // The bar is shown before the task starts, and both branches of onPostExecute hide it
            // again with GONE.
            progressBar.setVisibility(View.VISIBLE);
            // Each tap creates a new task instance, because an AsyncTask instance can only be
            // executed once.
            new PostTask().execute();
        }else{
            ProgressBar progressBar=(ProgressBar) findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
                        new PostTask2().execute();

        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after super.onBackPressed has finished the activity, so this exit animation
        // replaces the default one.
        overridePendingTransition(R.animator.trans_right_in, R.animator.trans_right_out);


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The toolbar's up arrow goes through onBackPressed so it plays the same exit transition;
        // the call then still falls through to super.
        if(id == android.R.id.home){
            onBackPressed();
        }


        return super.onOptionsItemSelected(item);

    }
    class RootButtonClickListener implements View.OnClickListener {

        /**
         * Holds the outer activity so that onClick can reach its private runRootCheck.
         */
        private final RootCheckActivity activity = RootCheckActivity.this;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onClick(View v) {
            activity.runRootCheck();

        }
    }
    /**
     * Root and BusyBox checks for API 24 and up. doInBackground only writes the two int fields,
     * and onPostExecute only reads them, so the outcome travels through the fields and not through
     * the result string.
     */
    private class PostTask extends AsyncTask<String, Integer, String> {

        private final RootCheckActivity activity = RootCheckActivity.this;
        /**
         * Starts at 0 and is only ever set to 1, so a failed or denied root request leaves 0.
         */
        int RootAccess=0;
        int BB=0;
        @Override
        protected String doInBackground(String... strings) {

            // Both RootTools calls run shell commands and can block while waiting for a response,
            // which is why they run here and not on the UI thread.
            if (RootTools.isAccessGiven()) {
                RootAccess=1;

            }
            if (RootTools.isBusyboxAvailable()) {
                BB=1;

            }else{
                BB=0;
            }

            // This string reaches onPostExecute as its argument but does not affect what it shows.
            return "All Done!";

        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Views are looked up again each time the task finishes, rather than cached from
            // onCreate.
            TextView tv_Root=(TextView)findViewById(R.id.tvRoot);
            TextView tv_BB=(TextView)findViewById(R.id.tvBB);
            TextView tv_CC=(TextView)findViewById(R.id.tvCC);
            TextView Busyboxbutton=(TextView)findViewById(R.id.Busyboxbutton);
            ImageView imageView=(ImageView) findViewById(R.id.imageView);
            ImageView logo=(ImageView) findViewById(R.id.logo);
            // Solid drawables built from the colour resources, used for the action bar background
            // in the matching branch.
            final ColorDrawable green= new ColorDrawable(ContextCompat.getColor(activity,R.color.green));
            final ColorDrawable red= new ColorDrawable(ContextCompat.getColor(activity,R.color.red));

            // In the rooted case the check button is disabled, so the check cannot be started
            // again from it.
            if (RootAccess==1) {
                Button button1=(Button) findViewById(R.id.Rootbutton);
                button1.setEnabled(false);
                progressBar = (ProgressBar) findViewById(R.id.progressBar);
                progressBar.setVisibility(View.GONE);
                final Typeface font = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf");
                tv_Root.setText("މަރުހަބާ! ތިޔަ ފޯނު ވަނީ ރޫޓް ކުރެވިފައި.");
                tv_Root.setTypeface(font);
                // Context.getColor needs API 23; PostTask is only started on API 24 and up, so the
                // call is available here.
                tv_Root.setTextColor(getColor(R.color.green));

                imageView.setImageResource(R.drawable.logogreen);

                // Window bar colours need API 21; because PostTask only runs on API 24 and up,
                // this condition always holds here.
                if(currentapiVersion >= Build.VERSION_CODES.LOLLIPOP){
                    getWindow().setNavigationBarColor(ContextCompat.getColor(activity,R.color.darkgreen));
                    getWindow().setStatusBarColor(ContextCompat.getColor(activity,R.color.darkgreen));

                }
                getSupportActionBar().setBackgroundDrawable(green);

            } else{
                progressBar = (ProgressBar) findViewById(R.id.progressBar);
                progressBar.setVisibility(View.GONE);
                final Typeface font = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf");
                tv_Root.setText("މާފުކުރައްވާ! ތިޔަ ފޯނު ވަނީ ރޫޓް ކުރެވިފައެއް ނޫން!");
                tv_Root.setTypeface(font);
                tv_Root.setTextColor(getColor(R.color.red));
                // In the not-rooted case a different button, button1, is disabled and restyled;
                // the padding values are raw pixels, not dp.
                Button button1=(Button) findViewById(R.id.button1);
                button1.setEnabled(false);
                button1.setBackgroundResource(R.drawable.disabled_buttons_bg);
                button1.setPadding(90,0,90,0);
                ((Button) findViewById(R.id.Rootbutton)).setBackgroundResource(R.drawable.root_buttons_bg);
                logo.setImageResource(R.drawable.redlogo);

                imageView.setImageResource(R.drawable.logored);
                if(currentapiVersion >= Build.VERSION_CODES.LOLLIPOP){
                    getWindow().setNavigationBarColor(ContextCompat.getColor(activity,R.color.darkred));
                    getWindow().setStatusBarColor(ContextCompat.getColor(activity,R.color.darkred));

                }
                getSupportActionBar().setBackgroundDrawable(red);

            }
            // BB only ever holds 0 or 1, so exactly one of these branches runs.
            if (BB==1) {

                final Typeface font = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf");
                tv_BB.setText("ބިޒީބޮކްސް  ވަނީ އިންސްޓޯލް ކުރެވިފައި!");
                tv_BB.setTypeface(font);
                tv_BB.setTextColor(getColor(R.color.green));

            }else if (BB==0){
                final Typeface font = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf");
                // The three BusyBox views are made visible only in this branch; the BB==1 branch
                // does not change their visibility.
                tv_BB.setVisibility(View.VISIBLE);
                tv_CC.setVisibility(View.VISIBLE);
                Busyboxbutton.setVisibility(View.VISIBLE);
                tv_BB.setText("ބިޒީބޮކްސް");
                tv_BB.setTypeface(font);
                tv_BB.setTextColor(getColor(R.color.red));

                tv_CC.setText("ކުރައްވާ!");
                tv_CC.setTypeface(font);
                tv_CC.setTextColor(getColor(R.color.red));
                Busyboxbutton.setVisibility(View.VISIBLE);

                Busyboxbutton.setText("އިންސްޓޯލް");
                // The OR keeps the view's existing paint flags and adds underlining, so the text
                // looks like a link.
                Busyboxbutton.setPaintFlags(Busyboxbutton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                Busyboxbutton.setTypeface(font);
                Busyboxbutton.setTextColor(getColor(R.color.blue));
                // Every completed check attaches a new listener, replacing any previous one on
                // this view.
                Busyboxbutton.setOnClickListener(new InstallBusyboxListener());
            }

        }

        class InstallBusyboxListener implements View.OnClickListener {

            private final PostTask postTask = PostTask.this;
            @Override
            public void onClick(View v) {

                Intent launchIntent = postTask.activity.getPackageManager().getLaunchIntentForPackage("stericson.busybox");
                if (launchIntent == null) {
                    launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "stericson.busybox"));
                }
                postTask.activity.startActivity(launchIntent);

            }
        }
        /**
         * Uses the same launch-or-store lookup as InstallBusyboxListener.
         */
        class OpenBusyboxListener implements View.OnClickListener {

            private final PostTask postTask = PostTask.this;
            @Override
            public void onClick(View v) {

                Intent launchIntent = postTask.activity.getPackageManager().getLaunchIntentForPackage("stericson.busybox");
                if (launchIntent == null) {
                    launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "stericson.busybox"));
                }
                postTask.activity.startActivity(launchIntent);

            }
        }
    }
    /**
     * Runs the same checks and UI updates as PostTask for devices below API 24. Its colour lookups
     * use ContextCompat.getColor, so they also work below API 23.
     */
    private class PostTask2 extends AsyncTask<String, Integer, String> {

        private final RootCheckActivity activity = RootCheckActivity.this;
        int RootAccess2=0;
        int BB2=0;
        @Override
        protected String doInBackground(String... strings) {

            if (RootTools.isAccessGiven()) {
                RootAccess2=1;

            }
            if (RootTools.isBusyboxAvailable()) {
                BB2=1;

            }else{
                BB2=0;
            }

            return "All Done!";

        }
        @Override
        protected void onPostExecute(String result2) {
            super.onPostExecute(result2);

            TextView tv_Root2=(TextView)findViewById(R.id.tvRoot);
            TextView tv_BB2=(TextView)findViewById(R.id.tvBB);
            TextView tv_CC2=(TextView)findViewById(R.id.tvCC);
            TextView Busyboxbutton=(TextView)findViewById(R.id.Busyboxbutton);
            ImageView imageView2=(ImageView) findViewById(R.id.imageView);
            ImageView logo2=(ImageView) findViewById(R.id.logo);
            final ColorDrawable green2= new ColorDrawable(ContextCompat.getColor(activity,R.color.green));
            final ColorDrawable red2= new ColorDrawable(ContextCompat.getColor(activity,R.color.red));

            // Like PostTask, the rooted case disables the check button; the not-rooted case
            // disables button1 instead.
            if (RootAccess2==1) {
                Button button2=(Button) findViewById(R.id.Rootbutton);
                button2.setEnabled(false);
                progressBar = (ProgressBar) findViewById(R.id.progressBar);
                progressBar.setVisibility(View.GONE);
                final Typeface font2 = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf");
                tv_Root2.setText("މަރުހަބާ! ތިޔަ ފޯނު ވަނީ ރޫޓް ކުރެވިފައި.");
                tv_Root2.setTypeface(font2);
                tv_Root2.setTextColor(ContextCompat.getColor(activity,R.color.green));

                imageView2.setImageResource(R.drawable.logogreen);

                // This check matters here, because PostTask2 also runs below API 21; for example,
                // an API 19 device skips the window bar colouring.
                if(currentapiVersion >= Build.VERSION_CODES.LOLLIPOP){
                    getWindow().setNavigationBarColor(ContextCompat.getColor(activity,R.color.darkgreen));
                    getWindow().setStatusBarColor(ContextCompat.getColor(activity,R.color.darkgreen));

                }
                getSupportActionBar().setBackgroundDrawable(green2);

            } else{
                progressBar = (ProgressBar) findViewById(R.id.progressBar);
                progressBar.setVisibility(View.GONE);
                final Typeface font2 = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf");
                tv_Root2.setText("މާފުކުރައްވާ! ތިޔަ ފޯނު ވަނީ ރޫޓް ކުރެވިފައެއް ނޫން!");
                tv_Root2.setTypeface(font2);
                tv_Root2.setTextColor(ContextCompat.getColor(activity,R.color.red));
                Button button2=(Button) findViewById(R.id.button1);
                button2.setEnabled(false);
                button2.setBackgroundResource(R.drawable.disabled_buttons_bg);
                button2.setPadding(90,0,90,0);
                ((Button) findViewById(R.id.Rootbutton)).setBackgroundResource(R.drawable.root_buttons_bg);
                logo2.setImageResource(R.drawable.redlogo);

                imageView2.setImageResource(R.drawable.logored);
                if(currentapiVersion >= Build.VERSION_CODES.LOLLIPOP){
                    getWindow().setNavigationBarColor(ContextCompat.getColor(activity,R.color.darkred));
                    getWindow().setStatusBarColor(ContextCompat.getColor(activity,R.color.darkred));

                }
                getSupportActionBar().setBackgroundDrawable(red2);

            }
            // As in PostTask, the install link and its texts are shown only when BusyBox is missing.
            if (BB2==1) {

                final Typeface font2 = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf");
                tv_BB2.setText("ބިޒީބޮކްސް  ވަނީ އިންސްޓޯލް ކުރެވިފައި!");
                tv_BB2.setTypeface(font2);
                tv_BB2.setTextColor(ContextCompat.getColor(activity,R.color.green));
                // The BusyBox text is set and then hidden with INVISIBLE, which keeps its layout
                // space; GONE would free that space.
                tv_BB2.setVisibility(View.INVISIBLE);

            }else if (BB2==0){
                final Typeface font2 = Typeface.createFromAsset(getAssets(), "MV_Waheed.otf");
                tv_BB2.setVisibility(View.VISIBLE);
                tv_CC2.setVisibility(View.VISIBLE);
                Busyboxbutton.setVisibility(View.VISIBLE);
                tv_BB2.setText("ބިޒީބޮކްސް");
                tv_BB2.setTextColor(ContextCompat.getColor(activity,R.color.red));

                tv_CC2.setText("ކުރައްވާ!");
                tv_CC2.setTypeface(font2);
                tv_CC2.setTextColor(ContextCompat.getColor(activity,R.color.red));
                Busyboxbutton.setVisibility(View.VISIBLE);

                Busyboxbutton.setText("އިންސްޓޯލް");
                Busyboxbutton.setPaintFlags(Busyboxbutton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // This keeps the view's current typeface and asks for the bold style. Unlike
                // PostTask, it does not apply the asset font to the link.
                Busyboxbutton.setTypeface(Busyboxbutton.getTypeface(), Typeface.BOLD);
                Busyboxbutton.setTextColor(ContextCompat.getColor(activity,R.color.blue));
                Busyboxbutton.setOnClickListener(new InstallBusyboxListener());
            }

        }

        /**
         * Same launch-or-store lookup as PostTask's InstallBusyboxListener, reaching the activity
         * through PostTask2.this.
         */
        class InstallBusyboxListener implements View.OnClickListener {

            private final PostTask2 postTask2 = PostTask2.this;
            @Override
            public void onClick(View v) {

                Intent launchIntent = postTask2.activity.getPackageManager().getLaunchIntentForPackage("stericson.busybox");
                if (launchIntent == null) {
                    launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "stericson.busybox"));
                }
                postTask2.activity.startActivity(launchIntent);

            }
        }
        /**
         * Same lookup as InstallBusyboxListener above.
         */
        class OpenBusyboxListener implements View.OnClickListener {

            private final PostTask2 postTask2 = PostTask2.this;
            @Override
            public void onClick(View v) {

                Intent launchIntent = postTask2.activity.getPackageManager().getLaunchIntentForPackage("stericson.busybox");
                if (launchIntent == null) {
                    launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "stericson.busybox"));
                }
                postTask2.activity.startActivity(launchIntent);

            }
        }
    }

}
