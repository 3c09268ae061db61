/*
 * Home screen of the photo flow. onCreate sets up a full-screen layout, starts a native ad request
 * and asks for storage permission. It also reads the screen width, fetches a remote JSON config
 * into SharedPreferences when the network is up, wires the buttons and prepares an Appnext
 * interstitial for the gift animation. The native ad is first requested from the Audience Network
 * SDK; only that request's onError callback starts an AdMob native request. The start button
 * drives a chain through onActivityResult. The gallery picker returns with request code 1, and the
 * chosen image goes to the cropper at a 4:5 ratio. The crop result is then decoded, scaled to the
 * screen width and handed to CutoutActivity through PhotoState.croppedBitmap.
 */
package com.valtetec.photoframe.navratriphotocut.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.airbnb.lottie.LottieAnimationView;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valtetec.photoframe.navratriphotocut.AppController;
import com.valtetec.photoframe.navratriphotocut.ExitDialog;
import com.valtetec.photoframe.navratriphotocut.PhotoState;
import com.valtetec.photoframe.navratriphotocut.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StartActivity extends Activity implements ExitDialog.ExitDialogListener {
    String logTag = "RRR";

    ImageView startButton, rateButton;
    ImageView creationButton;
    private LinearLayout nativeAdsLayout;
    private NativeAdLayout nativeAdContainer;
    private SharedPreferences prefs;
    private Interstitial interstitialAd;
    private OnAdLoaded interstitialLoadedListener;
    private OnAdError interstitialErrorListener;
    private OnAdClosed interstitialClosedListener;
    private OnAdClicked interstitialClickedListener;
    private Bitmap bitmap;
    private String selectedImagePath;
    /**
     * Pixel size of the decoded crop before scaling; the ratio of the two sets the scaled height.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Asked for together at startup. requestStoragePermission checks only the write entry before
     * asking for both.
     */
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Built in onCreate with this activity as its listener, so confirming the dialog calls
     * onExitConfirmed.
     */
    ExitDialog exitDialog;

    /**
     * Display width in pixels, read in onCreate and used to size the cropped bitmap.
     */
    private int screenWidth;
    private LottieAnimationView giftAnimation;
    /**
     * Kept so onAdLoaded can check which ad reported and so onDestroy can release it.
     */
    private NativeAd facebookNativeAd;
    /**
     * Holds the AdMob ad currently on screen. onNativeAdLoaded replaces it after destroying the
     * old one, and onDestroy releases it.
     */
    private com.google.android.gms.ads.nativead.NativeAd admobNativeAd;

    /**
     * Requests an Audience Network native ad for the face_native placement. The ALL media cache
     * flag asks the SDK to fetch the ad's media before it reports the ad loaded, so the MediaViews
     * can show it at once.
     */
    private void loadFacebookNativeAd() {

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Instantiate a NativeAd object.
        facebookNativeAd = new NativeAd(this, getResources().getString(R.string.face_native));

        // Set a listener to get notified on changes or when the native ad is loaded.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load, fall back to AdMob
                loadAdmobNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (facebookNativeAd == null || facebookNativeAd != ad) {
                    // A load callback for any ad other than the one held in the field is ignored.
                    return;
                }
                // Inflate Native Ad into Container
                populateFacebookAd(facebookNativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(logTag, "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(logTag, "Native ad finished downloading all assets.");
            }
        };

        // Request an ad
        facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());
    }

    private void loadAdmobNativeAd() {
        // The initialization listener does nothing, and the ad request below is sent without
        // waiting for it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getApplicationContext().getString(R.string.google_native_id));
        adLoaderBuilder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                boolean isDestroyed = false;
                // isDestroyed exists only from API 17, so older devices rely on isFinishing and
                // isChangingConfigurations alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isDestroyed = isDestroyed();
                }
                // A late ad for a screen that is closing or being recreated is destroyed at once
                // rather than attached to a view that is going away.
                if (isDestroyed || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // admobNativeAd holds only the most recent ad. The earlier one is destroyed
                // before the field is overwritten.
                if (admobNativeAd != null) {
                    admobNativeAd.destroy();
                }
                admobNativeAd = nativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // Inflated without a parent because it is added to the placeholder by hand once
                // its assets are set.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateAdmobAd(nativeAd, adView);
                // Emptying the placeholder first leaves only one ad view in it when a newer ad
                // arrives.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        adLoaderBuilder.withNativeAdOptions(adOptions);
        AdLoader adLoader =
                adLoaderBuilder
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        // The failure is shown to the user as a short toast built
                                        // from the error's domain, code and message.
                                        String error =
                                                String.format(
                                                        "domain: %s, code: %d, message: %s",
                                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                                        Toast.makeText(
                                                StartActivity.this,
                                                "Failed to load native ad with error " + error,
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                })
                        .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void requestRemoteConfig(String url) {
        // POSTs with no body. On success, the whole response object is stored as a JSON string
        // under PhotoState.prefResponseKey, replacing any earlier value. On error it is only
        // logged, so the last stored config stays in place.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String mResponse = response.toString();
                        Log.d("RRR", "mResponse---" + mResponse);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(PhotoState.prefResponseKey, mResponse);
                        // commit writes synchronously, and Volley delivers this callback on the
                        // main thread, so the write runs there.
                        editor.commit();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("RRR onErrorResponse", "mResponse---" + error);
                    }
                });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request, "json_obj_req");
    }

    private void populateFacebookAd(NativeAd nativeAd) {

        // unregisterView frees the views from any earlier registration of this ad before new ones
        // are bound.
        nativeAd.unregisterView();

        nativeAdContainer = findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(StartActivity.this);
        // Inflate the Ad view.
        nativeAdsLayout = (LinearLayout) inflater.inflate(R.layout.native_ads_layout, nativeAdContainer, false);
        // The layout was inflated with attachToRoot false, so adding it here makes it a child of
        // the NativeAdLayout container.
        nativeAdContainer.addView(nativeAdsLayout);

        // Create a AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The options view is looked up in the activity layout. Its container is emptied first, so
        // the new view is the only child, at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(StartActivity.this, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = nativeAdsLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdsLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdsLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdsLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdsLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdsLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdsLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to taps; the rest of the layout just
        // shows content.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdsLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onExitConfirmed() {
        // super.onBackPressed skips the override below, which would only show this dialog again.
        // It runs the default Back handling, which finishes this activity.
        super.onBackPressed();
    }

    private void populateAdmobAd(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        // Each asset view is registered with the NativeAdView before it is filled, so the SDK
        // knows which view shows which asset.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Optional assets are hidden when the ad doesn't provide them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // A missing icon uses GONE and gives up its space, while the other missing assets use
        // INVISIBLE and keep theirs.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // The video callbacks are set only for ads with video content, and onVideoEnd does nothing
        // beyond the base call.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(
                    new VideoController.VideoLifecycleCallbacks() {
                        @Override
                        public void onVideoEnd() {
                            super.onVideoEnd();
                        }
                    });
        }
    }

    /**
     * Maps a content URI to a file path using the MediaStore DATA column of the cursor's first
     * row. When the resolver returns no cursor, the URI's own path is returned instead.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        cursor.moveToFirst();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Builds the Appnext interstitial with the placement id from PhotoState. Its loaded, error and
     * closed callbacks do nothing, and a click only shows a short toast. The gift button shows the
     * ad only once isAdLoaded reports true.
     */
    public void setupInterstitialAd() {
        interstitialAd = new Interstitial(this, PhotoState.appnextPlacementId);

        interstitialLoadedListener = new OnAdLoaded() {
            @Override
            public void adLoaded(String placementID) {
            }
        };

        interstitialErrorListener = new OnAdError() {
            @Override
            public void adError(String s) {
            }
        };

        interstitialClosedListener = new OnAdClosed() {
            @Override
            public void onAdClosed() {
            }
        };

        interstitialClickedListener = new OnAdClicked() {
            @Override
            public void adClicked() {
                Toast.makeText(StartActivity.this, "adClicked", Toast.LENGTH_SHORT).show();
            }
        };

        // Set Callbacks before loading the interstitial
        interstitialAd.setOnAdClickedCallback(interstitialClickedListener);
        interstitialAd.setOnAdClosedCallback(interstitialClosedListener);
        interstitialAd.setOnAdErrorCallback(interstitialErrorListener);
        interstitialAd.setOnAdLoadedCallback(interstitialLoadedListener);
        // Load interstitial
        interstitialAd.loadAd();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the cropper, which the request code 1 branch below starts.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                // The cropped file's path is kept in selectedImagePath, and the bitmap is decoded
                // from that file.
                bitmap = BitmapFactory.decodeFile(selectedImagePath = getRealPathFromUri(result.getUri()));
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmap.getHeight();
                // The bitmap is scaled to a fraction of the screen width, with the height chosen
                // to keep the crop's aspect ratio. For example, an 800x1000 crop on a 1080-pixel
                // screen becomes 972x1215 (0.9 of the width). On a 1440-pixel screen the same crop
                // becomes 720x900 (0.5 of the width).
                if (screenWidth <= 1080) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (0.9 * screenWidth), (int) (((0.9 * screenWidth) * bitmapHeight) / bitmapWidth), false);
                } else {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (0.5 * screenWidth), (int) (((0.5 * screenWidth) * bitmapHeight) / bitmapWidth), false);
                }
                Intent mIntent = new Intent(this, CutoutActivity.class);
                // The scaled bitmap goes to CutoutActivity through a static PhotoState field, set
                // before the activity starts, rather than through the intent.
                PhotoState.croppedBitmap = bitmap;
                startActivity(mIntent);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Log.e("ContentValues", "Cropping failed", result.getError());
                Toast.makeText(this, "Cropping failed", Toast.LENGTH_SHORT).show();
            }
        }

        if (resultCode == RESULT_OK) { // if result is OK
            // Request code 1 is the gallery picker from openGalleryPicker. The picked image opens
            // in the cropper with a 4:5 ratio and guidelines on, and the cropper reports back
            // under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            if (requestCode == 1) {
                Uri selectedImageUri = data.getData(); // get the uri
                Log.d("URI VAL", "selectedImageUri = " + selectedImageUri.toString()); // log to check our value of uri
                CropImage.ActivityBuilder builder = CropImage.activity(selectedImageUri).setAspectRatio(4, 5);
                builder.setGuidelines(CropImageView.Guidelines.ON);
                builder.start(this);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped first; Back opens the exit dialog only when that
        // stack is empty.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            exitDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, because the window decor
        // is fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

        creationButton = findViewById(R.id.btn_creation);

        loadFacebookNativeAd();

        requestStoragePermission(this);

        Display display = getWindowManager().getDefaultDisplay();
        // Display.getWidth gives the width in pixels for the current orientation.
        screenWidth = display.getWidth();

        // Reset so that a flow started from this screen does not begin in edit mode.
        PhotoState.editMode = false;
        startButton = findViewById(R.id.start);
        rateButton = findViewById(R.id.rate);
        // Private preferences file that requestRemoteConfig writes the config response into.
        prefs = getSharedPreferences("Apps", MODE_PRIVATE);

        exitDialog = new ExitDialog(this, this);
        // Tapping outside does not close the dialog, so the user has to answer it.
        exitDialog.setCanceledOnTouchOutside(false);

        giftAnimation = findViewById(R.id.btn_gift);
        ImageView shareApp = findViewById(R.id.btn_share_app);

        giftAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // interstitialAd is created in setupInterstitialAd at the end of onCreate, and a
                // tap before the ad has loaded does nothing.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.showAd();
                }
            }
        });

        shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoState.shareApp(StartActivity.this);
            }
        });

        creationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartActivity.this, ImageCreation.class);
                startActivity(intent);
            }
        });

        // Check if Internet connection is available or not
        if (PhotoState.isNetworkAvailable(this)) {
            // The config is requested only when online; otherwise the preferences keep the last
            // stored response.
            requestRemoteConfig(PhotoState.configUrl);
        }


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGalleryPicker();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoState.rateApp(StartActivity.this);
            }
        });

        setupInterstitialAd();

    }

    @Override
    protected void onDestroy() {
        // The Audience Network and AdMob ads are destroyed together with the activity.
        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
        }
        if (admobNativeAd != null) {
            admobNativeAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void openGalleryPicker() {

        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 sends the picked image to the cropper branch of onActivityResult.
        startActivityForResult(Intent.createChooser(pickPhoto, "Select Picture"), 1);

    }


    public void requestStoragePermission(Activity activity) {
        // Only the write permission is checked; if it is missing, both permissions are asked for
        // with request code 1.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, storagePermissions, 1);
        }
    }
}
