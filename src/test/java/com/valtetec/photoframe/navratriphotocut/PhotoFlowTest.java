/*
 * Robolectric tests, with native graphics so bitmap pixels are real, that drive the photo flow:
 * picking and cropping a picture, erasing part of it in the cutout screen, editing in
 * Main_EditActivity (background, stickers, text) and saving it for sharing. Each screen is built
 * from the intent the previous one started, taken with Host.started, so the screens run in the
 * app's order. Results pass between steps through files on external storage and through static
 * fields of PhotoState and Main_EditActivity.
 */
package com.valtetec.photoframe.navratriphotocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.valtetec.photoframe.navratriphotocut.Activity.CutoutActivity;
import com.valtetec.photoframe.navratriphotocut.Activity.MainTextActivity;
import com.valtetec.photoframe.navratriphotocut.Activity.Main_EditActivity;
import com.valtetec.photoframe.navratriphotocut.Activity.ShareActivity;
import com.valtetec.photoframe.navratriphotocut.Activity.StartActivity;
import com.valtetec.photoframe.navratriphotocut.view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFlowTest {

    /** Answers the gallery pick with a picture, runs the cropper and hands its result back. */
    private static Uri pickAndCrop(Activity activity, int width, int height) throws Exception {
        // The pick arrives wrapped: the started intent is a chooser whose EXTRA_INTENT must be an
        // ACTION_PICK, and the result is later delivered against that same outer intent.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // A solid yellow JPEG of the requested size is the picked picture; its width and height
        // decide what the crop returns in the tests below.
        File picture = Host.writeJpeg(new File(activity.getCacheDir(), "picked.jpg"), width, height, Color.YELLOW);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Receiving the pick must make the activity start the cropper next, with request code 203.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // Setting up the cropper activity alone, with no user action, must finish it with
        // RESULT_OK; its result intent is then passed back to the caller as if the crop screen had
        // returned.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get());
        assertEquals(Activity.RESULT_OK, cropper.getResultCode());
        shadowOf(activity).receiveResult(crop.intent, cropper.getResultCode(), cropper.getResultIntent());
        // The crop file's URI is read from the result extra named result_uri, so callers can
        // decode the saved crop.
        return cropper.getResultIntent().getParcelableExtra("result_uri");
    }

    private static Main_EditActivity openEditor() {
        return Robolectric.setupActivity(Main_EditActivity.class);
    }

    private static Bitmap bitmapOf(ImageView view) {
        // Casts without a check, so a view showing a drawable that is not a BitmapDrawable throws
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void pickedPictureIsCroppedCutOutAndOpensTheEditor() throws Exception {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // The start button must begin with the gallery pick that pickAndCrop answers.
        start.findViewById(R.id.start).performClick();
        Uri crop = pickAndCrop(start, 400, 400);
        Bitmap cropped = BitmapFactory.decodeFile(crop.getPath());
        // A 400x400 picture comes back as a 320x400 crop, and the bitmap kept in PhotoState is
        // that crop at 0.9 scale: 320 x 0.9 = 288 and 400 x 0.9 = 360.
        assertEquals(320, cropped.getWidth());
        assertEquals(400, cropped.getHeight());
        assertEquals(288, PhotoState.croppedBitmap.getWidth());
        assertEquals(360, PhotoState.croppedBitmap.getHeight());

        CutoutActivity cutout = Robolectric.buildActivity(CutoutActivity.class, Host.started(start, CutoutActivity.class)).setup().get();
        // Idling runs work posted during setup, so the cutout view is ready before it is touched.
        shadowOf(Looper.getMainLooper()).idle();
        // Dragging from (30,30) to (100,30) must erase along that line: after done, pixel (60,30)
        // on the stroke is fully transparent while (200,200), away from it, stays opaque.
        Host.touch(cutout.findViewById(R.id.cutout_image), 30, 30, 100, 30);
        cutout.findViewById(R.id.btn_cutout_done).performClick();
        Bitmap written = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temporary_new_cut_out_tai.png");
        assertEquals(0, Color.alpha(written.getPixel(60, 30)));
        assertEquals(255, Color.alpha(written.getPixel(200, 200)));

        Main_EditActivity edit = Robolectric.buildActivity(Main_EditActivity.class, Host.started(cutout, Main_EditActivity.class)).setup().get();
        ViewGroup canvas = edit.findViewById(R.id.ln1_cut);
        // The editor opened from the cutout's intent holds two children, and the second must be
        // the current sticker.
        assertEquals(2, canvas.getChildCount());
        assertEquals(canvas.getChildAt(1), Main_EditActivity.currentStickerView);
    }

    @Test
    public void backgroundIsSetFromTheRowTheGalleryAndTheColourPicker() throws Exception {
        Main_EditActivity edit = openEditor();
        ViewGroup row = edit.findViewById(R.id.listview_cut);
        // The background row must offer 31 items; the swipe from x=300 to x=100 scrolls it by 200
        // px, and idling lets the scroll settle before the tap.
        assertEquals(31, row.getChildCount());
        Host.touch(row, 300, 30, 100, 30);
        shadowOf(Looper.getMainLooper()).idle();
        Host.touch(row, 10, 30);
        // Scrolled by 200 px, x = 10 lies on the item at 210 px from the row's start.
        Bitmap tapped = Main_EditActivity.loadAssetBitmap(edit, "Background/b" + 210 / row.getChildAt(0).getWidth() + ".jpg");
        // The expected item index is 210 divided by the item width; with items 70 px wide it would
        // be 3, giving Background/b3.jpg, whose pixel must match the background view's.
        assertEquals(tapped.getPixel(5, 5), bitmapOf(edit.backgroundView).getPixel(5, 5));

        edit.findViewById(R.id.buttonGallery_cut).performClick();
        // A 300x200 picture is cropped square to 200x200, its shorter side, yet the background
        // view ends up with an 800x800 bitmap, so the crop is scaled after loading.
        Bitmap square = BitmapFactory.decodeFile(pickAndCrop(edit, 300, 200).getPath());
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        assertEquals(800, bitmapOf(edit.backgroundView).getWidth());
        assertEquals(800, bitmapOf(edit.backgroundView).getHeight());

        edit.findViewById(R.id.buttonColor_cut).performClick();
        // Confirming the colour dialog without changing the choice must clear the picture and set
        // the view's background to 0xFFAC3342, the colour the dialog starts with.
        Host.press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(bitmapOf(edit.backgroundView));
        assertEquals(0xFFAC3342, ((ColorDrawable) edit.backgroundView.getBackground()).getColor());
    }

    @Test
    public void stickersAreAddedSelectedMovedScaledCopiedAndDeleted() {
        Main_EditActivity edit = openEditor();
        ViewGroup canvas = edit.findViewById(R.id.ln1_cut);
        ViewGroup stickers = edit.findViewById(R.id.listSticker_cut);
        // The sticker and text buttons both fill the same list, so tapping its first item after
        // each adds one sticker apiece to the two children the canvas starts with.
        edit.findViewById(R.id.buttonSticker_cut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Host.touch(stickers, 10, 10);
        // Kept for later checks; currentStickerView follows whichever sticker was last added or
        // selected.
        StickerView sticker = Main_EditActivity.currentStickerView;
        edit.findViewById(R.id.textButton_cut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Host.touch(stickers, 10, 10);
        assertEquals(4, canvas.getChildCount());
        // The 120 px sticker lies at 100..220, the 160x80 text sticker over it at 80..240 x 120..200.
        Host.touch(canvas, 160, 105);
        // The tap at y=105 lies above the text sticker's top at 120, so it selects the first
        // sticker even though the text sticker lies over it.
        assertEquals(sticker, Main_EditActivity.currentStickerView);
        // Dragging from (160,210), inside the sticker but below the text sticker, moves it by 40
        // each way to 140..260; dragging its corner from 260 to 310 keeps the centre at 200 and
        // takes the half-size from 60 to 110.
        Host.touch(canvas, 160, 210, 200, 250);
        Host.touch(canvas, 260, 260, 310, 310);
        // Moved by 40 and scaled about its centre to 90..310: the copy handle is at its top right.
        Host.touch(canvas, 310, 90);
        // Tapping the copy handle adds a duplicate, which becomes the current sticker.
        StickerView copy = Main_EditActivity.currentStickerView;
        assertEquals(5, canvas.getChildCount());
        // The tap near the top-left corner removes the selected copy; the tap at (290,290) then
        // selects the original and (90,90) removes it, so 5 children drop to 3.
        Host.touch(canvas, 100, 100);
        assertNull(copy.getParent());
        Host.touch(canvas, 290, 290);
        Host.touch(canvas, 90, 90);
        assertNull(sticker.getParent());
        assertEquals(3, canvas.getChildCount());
    }

    @Test
    public void typedTextBecomesAStickerAndEmptyTextIsRefused() {
        ActivityController<Main_EditActivity> controller = Robolectric.buildActivity(Main_EditActivity.class).setup();
        Main_EditActivity edit = controller.get();
        edit.findViewById(R.id.buttonTextAdd_cut).performClick();
        // The text screen is built from the intent the editor started; with no text typed, done
        // must only show the text_empty toast, writing no file and staying open.
        MainTextActivity text = Robolectric.buildActivity(MainTextActivity.class, Host.started(edit, MainTextActivity.class)).setup().get();
        File written = new File(Environment.getExternalStorageDirectory(), "temporary_new_cut_out_text_tai.png");
        text.findViewById(R.id.btn_text_done).performClick();
        assertEquals(text.getString(R.string.text_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(written.exists() || text.isFinishing());

        ((EditText) text.findViewById(R.id.edit_text)).setText("Garba");
        // With text, done writes the rendered text as a PNG wider than 100 px and finishes.
        text.findViewById(R.id.btn_text_done).performClick();
        assertTrue(text.isFinishing());
        assertTrue(BitmapFactory.decodeFile(written.getPath()).getWidth() > 100);
        // The editor adds the text sticker when it resumes, giving one child more than the two it
        // starts with and clearing textPending.
        controller.pause().resume();
        assertEquals(3, ((ViewGroup) edit.findViewById(R.id.ln1_cut)).getChildCount());
        assertFalse(Main_EditActivity.textPending);
    }

    @Test
    public void saveWritesAJpegAndOpensTheShareScreenWithAndWithoutAd() throws Exception {
        // Runs the save twice, online then offline; the interstitial is logged under
        // InterstitialAd only in the online pass, while the share screen must open in both.
        for (boolean online : new boolean[]{true, false}) {
            if (!online) {
                Host.goOffline();
            }
            // Clearing the log keeps the first pass's ad line from counting in the second.
            ShadowLog.clear();
            Main_EditActivity edit = openEditor();
            edit.findViewById(R.id.buttonSave_cut).performClick();
            // Confirming the save dialog must bring up a LoadingDialog; the save finishes later,
            // so the test idles until ShareActivity has been started.
            Host.press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
            Host.idleUntil(() -> Host.started(edit, ShareActivity.class) != null);
            assertEquals(online, !ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
            // The saved path comes from PhotoState.sharedImagePath: a JPEG under Pictures/Photo
            // Frame whose name starts with Photo Frame, 320 px wide, whose file URI the last
            // broadcast must carry.
            File saved = new File(PhotoState.sharedImagePath);
            assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Frame"), saved.getParentFile());
            assertTrue(saved.getName().startsWith("Photo Frame") && saved.getName().endsWith(".jpg"));
            assertEquals(320, BitmapFactory.decodeFile(saved.getPath()).getWidth());
            List<Intent> sent = shadowOf(edit).getBroadcastIntents();
            assertEquals(Uri.fromFile(saved), sent.get(sent.size() - 1).getData());
        }

        // With a file where the folder should be, the failed save is reported and the editor stays.
        File folder = new File(PhotoState.sharedImagePath).getParentFile();
        // Emptying the folder first is needed because File.delete fails on a directory that still
        // holds files.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        assertTrue(folder.delete() && folder.createNewFile());
        Main_EditActivity edit = openEditor();
        edit.findViewById(R.id.buttonSave_cut).performClick();
        Host.press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The failed save must show the Image not saved toast and start no share screen.
        Host.idleUntil(() -> "Image not saved".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Host.started(edit, ShareActivity.class));
    }
}
