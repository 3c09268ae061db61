/*
 * Shows the finished image and sends it to other apps. onCreate reads the image path from
 * PhotoState, or from the saved state after recreation, and loads it into the preview with Glide.
 * It then wires the buttons and loads a banner ad. Each app button goes through a shareTo helper,
 * which checks with isAppInstalled that the target package exists and then calls shareImage with
 * that package. The general share button calls shareImage with a null package, which opens a
 * chooser. shareImage wraps the file in a FileProvider content URI so the receiving app can read
 * it.
 */
package com.valtetec.photoframe.navratriphotocut.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valtetec.photoframe.navratriphotocut.AppHelper;
import com.valtetec.photoframe.navratriphotocut.PhotoState;
import com.valtetec.photoframe.navratriphotocut.R;

import java.io.File;

public class ShareActivity extends Activity {

    ImageView ivBack;
    ImageView ivHome;
    ImageView ivWapp;
    ImageView ivFaceb;
    ImageView ivInsta;
    ImageView ivShare;
    String imagePath;
    RoundedImageView imageView;
    private com.google.android.gms.ads.AdView adView;

    // Loads the banner ad restricted to G-rated content.
    private void loadBannerAd() {
        adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        Bundle extras = new Bundle();
        // The "G" value under max_ad_content_rating limits the banner to ads for general
        // audiences. The bundle is attached as extras for the AdMob adapter.
        extras.putString("max_ad_content_rating", "G");

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest request = builder.build();
        // Load the request into the adView.
        adView.loadAd(request);

    }

    /**
     * Returns true when the package manager knows the package. getPackageInfo throws
     * NameNotFoundException for an unknown name, and that maps to false. The GET_ACTIVITIES flag
     * only adds detail to the returned info, which is discarded here.
     */
    public boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareImage(Context context, String path, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");

            // The authority is the app's package name plus ".fileProvider" and must match a
            // FileProvider declared for the app. The file must also lie inside one of that
            // provider's configured paths.
            Uri bmpUri = FileProvider.getUriForFile(
                    context,
                    context.getApplicationContext().getPackageName() + ".fileProvider", new File(path));
            // The read grant lets the receiving app open the content URI even though the file
            // belongs to this app.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            // With a package name, the intent goes straight to that app. If the app has no
            // activity for ACTION_SEND, startActivity throws ActivityNotFoundException, which the
            // catch below logs. With null, the system chooser titled by share_using lists the apps
            // that accept image/jpeg.
            if (packageName != null) {
                intent.setPackage(packageName);
                context.startActivity(intent);
            } else {
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_using)));
            }
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false and starts nothing when the package is not installed; true means shareImage
     * was called for it.
     */
    public boolean shareToFacebook(Context context, String path) {
        if (isAppInstalled(context, "com.facebook.katana")) {
            shareImage(context, path, "com.facebook.katana");
            return true;
        }
        return false;
    }

    public boolean shareToInstagram(Context context, String path) {
        if (isAppInstalled(context, "com.instagram.android")) {
            shareImage(context, path, "com.instagram.android");
            return true;
        }
        return false;
    }

    public boolean shareToWhatsapp(Context context, String path) {
        if (isAppInstalled(context, "com.whatsapp")) {
            shareImage(context, path, "com.whatsapp");
            return true;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore the path when the system recreates this screen.
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        ivBack = findViewById(R.id.btn_back);
        ivHome = findViewById(R.id.btn_home);
        ivWapp = findViewById(R.id.btn_wapp);
        ivFaceb = findViewById(R.id.btn_faceb);
        ivInsta = findViewById(R.id.btn_insta);
        ivShare = findViewById(R.id.btn_share);
        // The path comes from shared static state, so it must be set before this screen opens. A
        // recreated screen takes it back from its saved state, as the static one is then lost.
        imagePath = savedInstanceState != null ? savedInstanceState.getString("imagePath") : PhotoState.sharedImagePath;


        Log.d("RRR", "Shared Path---" + imagePath);

        imageView = findViewById(R.id.img_final_image);

        Glide.with(this)
                .load(imagePath)
                .into(imageView);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity. StartActivity then opens as a fresh home screen instead of on top of
                // the old flow.
                finishAffinity();
                startActivity(new Intent(ShareActivity.this, StartActivity.class));
            }
        });

        ivWapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWhatsapp(ShareActivity.this, imagePath);
            }
        });

        ivFaceb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToFacebook(ShareActivity.this, imagePath);
            }
        });
        ivInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToInstagram(ShareActivity.this, imagePath);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage(ShareActivity.this, imagePath, null);
            }
        });

        loadBannerAd();

        new AppHelper(this);
    }
}
