package com.valtetec.photoframe.navratriphotocut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * State that the screens share, and small helpers they call.
 */
public class PhotoState {
    /** The image that the share screen shows. */
    public static String sharedImagePath;
    /** The scaled crop that CutoutActivity opens with. */
    public static Bitmap croppedBitmap;
    public static boolean editMode;
    /** The key of the remote-config answer in the "Apps" preferences. */
    public static String prefResponseKey = "remote_config_response";
    /** Where the remote config is posted: a server on this machine unless pointed elsewhere. */
    public static String configUrl = "http://localhost:8080/config";
    public static String appnextPlacementId = "appnext-placement-placeholder";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The side of the square editor canvas: the screen's width in pixels.
     */
    public static int getScreenSize(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_using)));
    }
}
