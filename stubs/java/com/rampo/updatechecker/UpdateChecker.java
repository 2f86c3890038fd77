/*
 * Small working replacement for the update-checker library (not served), with the members that
 * the app calls. The store is a server that isn't here: the system property
 * updatechecker.store.url names a URL whose text is the latest version name of this package; with
 * none set, start() asks nothing. A newer version than the installed one, found once the required
 * number of successful checks is reached, posts a notification whose tap opens the store listing.
 */
package com.rampo.updatechecker;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import com.rampo.updatechecker.notice.Notice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class UpdateChecker {

    public static final String STORE_URL_PROPERTY = "updatechecker.store.url";
    public static final int NOTIFICATION_ID = 1;

    private static Activity activity;
    private static Notice notice = Notice.NOTIFICATION;
    private static int successfulChecksRequired = 1;
    private static int noticeIcon;

    public UpdateChecker(Activity activity) {
        UpdateChecker.activity = activity;
    }

    public static void setNotice(Notice notice) {
        UpdateChecker.notice = notice;
    }

    public static void setSuccessfulChecksRequired(int checks) {
        successfulChecksRequired = checks;
    }

    public static void setNoticeIcon(int icon) {
        noticeIcon = icon;
    }

    /** Asks the store off the UI thread; does nothing when no store URL is set. */
    public static void start() {
        String storeUrl = System.getProperty(STORE_URL_PROPERTY);
        if (storeUrl != null) {
            // on the pool, so that a slow store holds up none of the app's own tasks
            new StoreCheck(activity.getApplicationContext())
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, storeUrl);
        }
    }

    /** Compares version names part by part as numbers: 2.10 is newer than 2.9, 2.0 equals 2. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static class StoreCheck extends AsyncTask<String, Void, String> {
        private final Context context;

        StoreCheck(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... storeUrl) {
            try {
                URLConnection connection = new URL(storeUrl[0]).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                BufferedReader text = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), "UTF-8"));
                try {
                    return text.readLine();
                } finally {
                    text.close();
                }
            } catch (IOException e) {
                // the store can't be reached: no successful check
                return null;
            }
        }

        @Override
        protected void onPostExecute(String latest) {
            if (latest == null || latest.trim().isEmpty()) {
                return;
            }
            SharedPreferences prefs = context.getSharedPreferences("updatechecker", 0);
            int checks = prefs.getInt("successful_checks", 0) + 1;
            prefs.edit().putInt("successful_checks", checks).apply();
            String installed;
            try {
                installed = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return;
            }
            if (checks >= successfulChecksRequired && notice == Notice.NOTIFICATION
                    && compareVersions(latest, installed) > 0) {
                showNotification(latest.trim());
            }
        }

        private void showNotification(String latest) {
            Intent market = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(noticeIcon)
                    .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                    .setContentText("Version " + latest + " is available")
                    .setContentIntent(PendingIntent.getActivity(context, 0, market,
                            PendingIntent.FLAG_UPDATE_CURRENT))
                    .setAutoCancel(true)
                    .build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(NOTIFICATION_ID, notification);
        }
    }
}
