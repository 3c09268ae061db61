/*
 * A square photo editor: a background image or color sits at the bottom of a square canvas, with
 * movable StickerView layers stacked above it. onCreate loads a default asset background and a
 * cutout PNG from external storage as the first sticker. Two horizontal lists offer asset
 * backgrounds and asset stickers, and the mode field switches the sticker list between plain
 * stickers and text stickers. A gallery pick is cropped to a square and becomes the background.
 * Saving captures the canvas into a bitmap, either directly or after an interstitial ad closes,
 * writes it as a JPEG on a background task and hands the path to ShareActivity through PhotoState.
 */
package com.valtetec.photoframe.navratriphotocut.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valtetec.photoframe.navratriphotocut.LoadingDialog;
import com.valtetec.photoframe.navratriphotocut.PhotoState;
import com.valtetec.photoframe.navratriphotocut.R;
import com.valtetec.photoframe.navratriphotocut.view.EditableView;
import com.valtetec.photoframe.navratriphotocut.view.HorizontalListView;
import com.valtetec.photoframe.navratriphotocut.view.StickerView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Main_EditActivity extends Activity {

    /**
     * Static, so it is shared by every instance of this screen. It is only read here: each
     * selection takes it out of edit mode if it is set.
     */
    public static EditableView selectedStickerView;
    /**
     * The sticker currently in edit mode. selectSticker and the onSelect callbacks switch it, and
     * each save path turns it off first, so the capture is taken with no sticker in edit mode.
     */
    public static StickerView currentStickerView;
    /**
     * onResume adds the text image from external storage when this is true, then clears it.
     */
    public static boolean textPending;
    /**
     * Requested under code 1, which is also the gallery code; permission answers arrive through
     * onRequestPermissionsResult rather than onActivityResult, so the two uses of 1 do not meet.
     */
    private static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    RelativeLayout canvasLayout;
    public HorizontalListView stickerList;
    public HorizontalListView backgroundList;
    public ImageView backgroundView;
    private NativeBannerAd bannerAd;
    LoadingDialog loadingDialog;
    int selectedColor = -5491902;
    private ImageView buttonColor;
    private ImageView buttonBackground, buttonSticker, buttonText, buttonSave;
    private ImageView buttonBackEditor, buttonGallery, buttonTextAdd;
    /**
     * Bookkeeping of the sticker views on the canvas: added in addSticker and addStickerCopy,
     * removed in onDelete.
     */
    private ArrayList<View> overlays;
    private InterstitialAd interstitialAd;
    ProgressDialog savingDialog;
    private String selectedImagePath;
    /**
     * "" stands for "no successful save"; saveBitmap returns it on failure and onPostExecute
     * checks for it.
     */
    private String savedImagePath = "";
    /**
     * "stic" selects the Sticker asset folder. Any other value (the text button sets "text")
     * selects TextStick, both for the list images and for taps.
     */
    String mode = "stic";
    private BaseAdapter backgroundAdapter = new BaseAdapter() {
        // 31 items, so assets Background/b0.jpg through b30.jpg are expected. The background
        // list's click listener maps position i to the same asset name.
        public int getCount() {
            return 31;
        }

        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int i) {
            return 0;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            // A new row is inflated and the full asset decoded on every call; convertView is not
            // reused.
            View itemView = layoutInflater.inflate(R.layout.viewitem_square_cut, null);
            ImageView imageView = itemView.findViewById(R.id.imageFrame_cut);
            imageView.setImageBitmap(loadAssetBitmap(Main_EditActivity.this, "Background/b" + i + ".jpg"));
            imageView.setId(i);
            return itemView;
        }
    };
    private BaseAdapter stickerAdapter = new BaseAdapter() {
        public int getCount() {
            // 50 items: sticker_0 to sticker_49 or textstick_0 to textstick_49, depending on mode
            // at the time the row is drawn.
            return 50;
        }

        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int i) {
            return 0;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View itemView = layoutInflater.inflate(R.layout.viewitem_square_cut, null);
            ImageView imageView = itemView.findViewById(R.id.imageFrame_cut);
            if (mode.equals("stic")) {
                imageView.setImageBitmap(loadAssetBitmap(Main_EditActivity.this, "Sticker/sticker_" + i + ".png"));
            } else {
                imageView.setImageBitmap(loadAssetBitmap(Main_EditActivity.this, "TextStick/textstick_" + i + ".png"));
            }
            imageView.setId(i);
            return itemView;
        }
    };

    /**
     * The asset stream is closed by try-with-resources. An IOException, such as a missing asset,
     * gives null, and callers pass that straight to setImageBitmap or setBitmap.
     * BitmapFactory.decodeStream can also return null for data it cannot decode.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        try (InputStream stream = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }
    /**
     * The capture uses RGB_565, so transparency is lost. Without a background it is filled with
     * white first.
     */
    public static Bitmap captureView(View view) {
        // Bitmap.createBitmap throws IllegalArgumentException for a width or height of 0, so the
        // view must already be laid out when this is called.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // Children are drawn in the order they were added, so backgroundView comes first and later
        // stickers land on top of earlier ones.
        view.draw(canvas);
        return bitmap;
    }

    public static void requestStoragePermission(Activity activity) {
        // Only write permission is checked, but when it is missing both read and write are
        // requested.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);
        }
    }
    /**
     * Requests a native banner ad. On load it is rendered at the fixed 100 height with the colors
     * below and appended to native_banner_ad_container. Errors and the other events are ignored,
     * so the container simply stays empty when no ad arrives.
     */
    private void loadBannerAd() {
        bannerAd = new NativeBannerAd(this, getResources().getString(R.string.face_native_banner));
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                        .setBackgroundColor(Color.WHITE)
                        .setTitleTextColor(Color.BLACK)
                        .setDescriptionTextColor(Color.DKGRAY).setButtonColor(Color.BLACK)
                        .setButtonTextColor(Color.WHITE);
                View adView = NativeBannerAdView.render(Main_EditActivity.this, bannerAd, NativeBannerAdView.Type.HEIGHT_100, attributes);
                LinearLayout adChoiceAdContainer = findViewById(R.id.native_banner_ad_container);
                adChoiceAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Called only from onCreate. The loaded ad is kept in interstitialAd and cleared once it is
     * shown, and nothing here loads another, so later saves in the same session take the no-ad
     * path in confirmSave.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.google_int_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorAd) {
                // The error message is logged and the ad reference is cleared, so saving falls back to
                // the no-ad path.
                Log.i("ContentValues", errorAd.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        if (currentStickerView != null) {
                            currentStickerView.setInEdit(false);
                        }
                        // The same steps as the no-ad branch of confirmSave: leave edit mode,
                        // capture the canvas, start the save task.
                        new SaveImageTask(captureView(canvasLayout), false).execute();
                    }

                    // An ad that cannot be shown is never closed, so saving goes on from here.
                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the reference as soon as the ad shows makes it single-use;
                        // confirmSave then treats the ad as absent.
                        interstitialAd = null;
                    }
                });
            }
        });
    }

    /**
     * This reads the DATA file path column. It falls back to uri.getPath() only when the
     * resolver returns no cursor at all.
     */
    public String getPathFromUri(Uri uri) {
        // Only the first row's DATA value is used.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        cursor.close();
        return path;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1 is the gallery request; the chosen picture is sent to the cropper as a square (5:5).
        if (resultCode == RESULT_OK && requestCode == 1) {
            // With RESULT_OK the picker's intent is expected to carry the picked image's URI in
            // getData().
            Uri data = intent.getData();
            Log.d("URI VAL", "selectedImageUri = " + data.toString());
            CropImage.ActivityBuilder cropBuilder = CropImage.activity(data);
            // 5:5 is the same square ratio as 1:1.
            cropBuilder.setAspectRatio(5, 5);
            cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
            cropBuilder.start(this);
        }
        // A cropped file becomes the background, stretched to 800x800 whatever its aspect.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult cropResult = CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                String pathFromUri = getPathFromUri(cropResult.getUri());
                selectedImagePath = pathFromUri;
                // Passing false to createScaledBitmap turns off bilinear filtering during scaling.
                backgroundView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(pathFromUri), 800, 800, false));
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                cropResult.getError();
            }
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mainedit);
        // The request is asynchronous; the rest of onCreate, including the file read below, runs
        // before the user answers.
        requestStoragePermission(this);
        loadBannerAd();
        loadInterstitialAd();
        loadingDialog = new LoadingDialog(this);
        canvasLayout = findViewById(R.id.ln1_cut);
        buttonSticker = findViewById(R.id.buttonSticker_cut);
        buttonSticker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                backgroundList.setVisibility(View.GONE);
                stickerList.setVisibility(View.VISIBLE);
                mode = "stic";
                // Setting the adapter again makes the list rebuild its rows under the new mode;
                // without it the rows already shown would keep the old folder's images.
                stickerList.setAdapter(stickerAdapter);
            }
        });
        buttonBackground = findViewById(R.id.buttonBackground_cut);
        buttonBackground.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                backgroundList.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.GONE);
            }
        });

        buttonTextAdd = findViewById(R.id.buttonTextAdd_cut);
        buttonTextAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The text screen's result comes back through onResume when textPending is set.
                startActivity(new Intent(Main_EditActivity.this, MainTextActivity.class));
            }
        });

        buttonText = findViewById(R.id.textButton_cut);
        buttonText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                backgroundList.setVisibility(View.GONE);
                stickerList.setVisibility(View.VISIBLE);

                mode = "text";
                stickerList.setAdapter(stickerAdapter);
            }
        });

        buttonSave = findViewById(R.id.buttonSave_cut);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirmSave();
            }
        });

        buttonColor = findViewById(R.id.buttonColor_cut);
        buttonColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // true lets the picker offer an alpha slider as well.
                showColorPicker(true);
            }
        });
        buttonBackEditor = findViewById(R.id.buttonBackEditor_cut);
        buttonBackEditor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        buttonGallery = findViewById(R.id.buttonGallery_cut);
        buttonGallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openGallery();
            }
        });

        overlays = new ArrayList<>();
        // Both the canvas and backgroundView are a square of PhotoState.getScreenSize on each
        // side, so captureView produces a square image.
        canvasLayout.setLayoutParams(new LinearLayout.LayoutParams(PhotoState.getScreenSize(this), PhotoState.getScreenSize(this)));
        backgroundView = new ImageView(this);
        // The default background is b4, the same image as item 4 of the background list.
        backgroundView.setImageBitmap(loadAssetBitmap(this, "Background/b4.jpg"));
        backgroundView.setLayoutParams(new LinearLayout.LayoutParams(PhotoState.getScreenSize(this), PhotoState.getScreenSize(this)));
        backgroundView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A tap on the background leaves the current sticker's edit mode without selecting
                // another.
                if (currentStickerView != null) {
                    currentStickerView.setInEdit(false);
                }
            }
        });
        // Added before any sticker, so it stays the bottom layer.
        canvasLayout.addView(backgroundView);

        String cutoutPath = Environment.getExternalStorageDirectory() + "/temporary_new_cut_out_tai.png";
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded; the
        // sticker is added either way.
        addSticker(BitmapFactory.decodeFile(cutoutPath));

        backgroundList = findViewById(R.id.listview_cut);
        backgroundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Position i maps to the same asset name that backgroundAdapter.getView shows for
                // row i.
                backgroundView.setImageBitmap(loadAssetBitmap(Main_EditActivity.this, "Background/b" + i + ".jpg"));
            }
        });
        backgroundList.setAdapter(backgroundAdapter);
        backgroundList.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Backgrounds are the list shown first; the sticker list starts hidden.
        backgroundList.setVisibility(View.VISIBLE);
        stickerList = findViewById(R.id.listSticker_cut);
        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // mode is read at tap time, so it matches the folder the list was last built from.
                if (mode.equals("stic")) {
                    addStickerCopy(loadAssetBitmap(Main_EditActivity.this, "Sticker/sticker_" + i + ".png"));
                } else {
                    addStickerCopy(loadAssetBitmap(Main_EditActivity.this, "TextStick/textstick_" + i + ".png"));
                }
            }
        });
        stickerList.setAdapter(stickerAdapter);
        stickerList.setBackgroundColor(Color.parseColor("#FFFFFF"));
        stickerList.setVisibility(View.GONE);
    }

    protected void onResume() {
        super.onResume();
        // Any exception is swallowed. If the decode or add throws, the textPending reset below is
        // skipped and the flag stays true, so the add is tried again on the next resume.
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // A text image prepared by the text screen is added as a new sticker
            if (textPending) {
                addStickerCopy(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temporary_new_cut_out_text_tai.png"));
                SharedPreferences.Editor edit = prefs.edit();
                // The boolean preference under this key is reset to false; apply() writes it
                // asynchronously.
                edit.putBoolean("com.tai.cutout.bubble_id.true", false);
                edit.apply();
            }
            textPending = false;
        } catch (Exception e) {
        }
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 is the one onActivityResult treats as a gallery pick.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }

    void showColorPicker(boolean supportsAlpha) {
        AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(this, selectedColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // %08x gives eight hex digits in ARGB order, which Color.parseColor accepts; for
                // example -65536 becomes "#ffff0000", opaque red.
                String format = String.format("#%08x", color);
                // Clearing the image lets the view's background color show through.
                backgroundView.setImageBitmap(null);
                backgroundView.setBackgroundColor(Color.parseColor(format));
            }

            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });
        colorDialog.show();
    }

    public void confirmSave() {
        // Yes shows the loading dialog and waits 2000 ms on the main looper before saving; No only
        // closes the dialog.
        new AlertDialog.Builder(this).setTitle("Save Image").setMessage("Do you want to save image?").setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialogInterface, int i) {
                loadingDialog.show();
                new Handler(Looper.getMainLooper())
                        .postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // interstitialAd is null when loading failed, has not finished
                                // yet, or the ad was already shown; in those cases the save runs
                                // at once.
                                if (interstitialAd != null) {
                                    loadingDialog.dismiss();
                                    // The save continues from the ad's dismiss or failed-to-show
                                    // callback.
                                    interstitialAd.show(Main_EditActivity.this);
                                } else {
                                    loadingDialog.dismiss();
                                    if (currentStickerView != null) {
                                        currentStickerView.setInEdit(false);
                                    }
                                    new SaveImageTask(captureView(canvasLayout), false).execute();
                                }
                            }
                        }, 2000);
            }
        }).setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Runs on the task's background thread. It writes a quality-100 JPEG named "Photo
     * Frame<millis>.jpg" into Pictures/app_name, asks for a media scan and returns the absolute
     * path; any exception returns "". mkdir creates only the last folder level, and its result is
     * not checked, so an existing folder is fine.
     */
    public String saveBitmap(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        folder.mkdir();
        // The ".jpg" ending and folder match what ImageCreation lists.
        File imageFile = new File(folder, "Photo Frame" + System.currentTimeMillis() + ".jpg");
        try {
            try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // The scan makes the new file visible to gallery apps through the media store.
                scanMediaFile(imageFile.toString());
                return imageFile.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void scanMediaFile(String path) {
        // On API 19 and above a single file is scanned. Older versions broadcast a media-mounted
        // intent with the file URI instead.
        Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE) : new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(path)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setData(Uri.fromFile(new File(path)));
        }
        sendBroadcast(intent);
    }

    /**
     * Wraps the bitmap in a full-canvas StickerView, wires its select, delete and copy callbacks,
     * puts it on top and selects it. Its body matches addStickerCopy; only the first cutout
     * sticker is added through this one.
     */
    private void addSticker(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.StickerOperationListener() {

            public void onSelect(StickerView stickerView) {
                if (selectedStickerView != null) {
                    selectedStickerView.setInEdit(false);
                }
                // selectSticker sets currentStickerView whenever a sticker is added, so it is set
                // by the time any sticker can report a selection.
                currentStickerView.setInEdit(false);
                currentStickerView = stickerView;
                currentStickerView.setInEdit(true);
            }

            public void onDelete() {
                overlays.remove(stickerView);
                canvasLayout.removeView(stickerView);
            }

            public void onCopy(StickerView stickerView) {
                // The copy reuses the same Bitmap object, so the original and its copies share one
                // bitmap.
                addStickerCopy(bitmap);
            }
        });
        canvasLayout.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        overlays.add(stickerView);
        selectSticker(stickerView);
    }

    /**
     * Takes both tracked views out of edit mode before making the given sticker current, so at
     * most the new sticker is left in edit mode among them.
     */
    private void selectSticker(StickerView stickerView) {
        if (currentStickerView != null) {
            currentStickerView.setInEdit(false);
        }
        if (selectedStickerView != null) {
            selectedStickerView.setInEdit(false);
        }
        currentStickerView = stickerView;
        stickerView.setInEdit(true);
    }

    private void addStickerCopy(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.StickerOperationListener() {

            public void onSelect(StickerView stickerView) {
                if (selectedStickerView != null) {
                    selectedStickerView.setInEdit(false);
                }
                currentStickerView.setInEdit(false);
                currentStickerView = stickerView;
                currentStickerView.setInEdit(true);
            }

            public void onDelete() {
                overlays.remove(stickerView);
                canvasLayout.removeView(stickerView);
            }

            public void onCopy(StickerView stickerView) {
                addStickerCopy(bitmap);
            }
        });
        canvasLayout.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        overlays.add(stickerView);
        selectSticker(stickerView);
    }


    /**
     * The constructor runs on the calling (main) thread and shows savingDialog. doInBackground
     * writes the file off the main thread, and onPostExecute runs back on the main thread.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;

        public SaveImageTask(Bitmap bitmap, boolean z) {
            this.bitmap = bitmap;
            // savingDialog is an outer field, so each new task replaces the reference the previous
            // one would dismiss.
            savingDialog = new ProgressDialog(Main_EditActivity.this);
            savingDialog.setMessage("Saving..");
            savingDialog.show();
        }

        protected Void doInBackground(Void... voidArr) {
            // savedImagePath is written on the background thread; AsyncTask makes the value
            // visible to onPostExecute.
            savedImagePath = saveBitmap(bitmap);
            return null;
        }

        /**
         * The path is handed to ShareActivity through PhotoState. A failed save ("") is reported
         * and the editor stays open.
         */
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            savingDialog.dismiss();
            if (savedImagePath.isEmpty()) {
                Toast.makeText(Main_EditActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Main_EditActivity.this, ShareActivity.class);
            PhotoState.sharedImagePath = savedImagePath;
            // The editor is not finished here, so it stays beneath ShareActivity.
            startActivity(intent);
        }
    }
}
