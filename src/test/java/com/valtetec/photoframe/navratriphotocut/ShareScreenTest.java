/*
 * Robolectric test of the share screen: it shows the image at PhotoState.sharedImagePath, sends it
 * to the com.whatsapp package only when that package is installed or else through a chooser, keeps
 * the path across recreation, and returns to StartActivity. Each sent intent must carry the image
 * as a content URI from the app's file provider with read permission granted.
 */
package com.valtetec.photoframe.navratriphotocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.valtetec.photoframe.navratriphotocut.Activity.ShareActivity;
import com.valtetec.photoframe.navratriphotocut.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    /**
     * Both checks matter: a content URI under the app's fileProvider authority plus
     * FLAG_GRANT_READ_URI_PERMISSION is what lets the receiving app open the file.
     */
    private static void assertSendsImage(Intent send) {
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.valtetec.photoframe.navratriphotocut.fileProvider", stream.getScheme() + "://" + stream.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void shareScreenShowsTheImageSendsItAndGoesHome() throws Exception {
        File image = Host.writeJpeg(new File(Environment.getExternalStorageDirectory(), "Pictures/Photo Frame/saved.jpg"), 64, 64, Color.RED);
        PhotoState.sharedImagePath = image.getPath();
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class).setup();
        ShareActivity share = controller.get();
        ImageView imageView = share.findViewById(R.id.img_final_image);
        // The picture loads later, so the test idles until the view has a drawable.
        Host.idleUntil(() -> imageView.getDrawable() != null);

        // Without com.whatsapp installed the button starts nothing; once Host.install adds it, the
        // intent targets that package.
        share.findViewById(R.id.btn_wapp).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
        Host.install("com.whatsapp");
        share.findViewById(R.id.btn_wapp).performClick();
        Intent whatsapp = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertSendsImage(whatsapp);

        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSendsImage(chooser.getParcelableExtra(Intent.EXTRA_INTENT));

        // Recreated after the process was lost, the screen shares the picture it showed.
        Bundle state = new Bundle();
        // Saving state and then clearing sharedImagePath checks that the recreated screen takes
        // the path from its saved Bundle, not from the static field.
        controller.saveInstanceState(state);
        PhotoState.sharedImagePath = null;
        ShareActivity recreated = Robolectric.buildActivity(ShareActivity.class).setup(state).get();
        recreated.findViewById(R.id.btn_share).performClick();
        assertSendsImage(shadowOf(recreated).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));

        share.findViewById(R.id.btn_home).performClick();
        // Home starts StartActivity and finishes the share screen.
        assertEquals(StartActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }
}
