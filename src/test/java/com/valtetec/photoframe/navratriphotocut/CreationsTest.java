/*
 * Opens the creations screen from the start screen's creation button. With nothing saved, the test
 * expects the note shown and the list hidden. It then writes two JPEGs and a text file to
 * Pictures/Photo Frame and opens a new creations screen, which must list exactly two items.
 * Tapping the second item must start ShareActivity, put the same .jpg path in the intent and in
 * PhotoState.sharedImagePath, and finish the creations screen.
 */
package com.valtetec.photoframe.navratriphotocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.navratriphotocut.Activity.ImageCreation;
import com.valtetec.photoframe.navratriphotocut.Activity.ShareActivity;
import com.valtetec.photoframe.navratriphotocut.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    private static ImageCreation openCreations() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.btn_creation).performClick();
        // Built from the intent the start screen actually started, so the screen runs with
        // whatever that button put into it.
        return Robolectric.buildActivity(ImageCreation.class, Host.started(start, ImageCreation.class)).setup().get();
    }

    @Test
    public void creationsListTheSavedJpegsAndOpenTheShareScreen() throws Exception {
        ImageCreation empty = openCreations();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.vid_note_vdo).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.video_list_vdo).getVisibility());

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Frame");
        Host.writeJpeg(new File(folder, "Photo Frame1.jpg"), 40, 40, Color.BLUE);
        Host.writeJpeg(new File(folder, "Photo Frame2.jpg"), 40, 40, Color.GREEN);
        // A non-image file in the folder must not become an item, hence the expected count of two.
        new FileWriter(new File(folder, "notes.txt")).close();
        ImageCreation creations = openCreations();
        RecyclerView list = creations.findViewById(R.id.video_list_vdo);
        assertEquals(View.GONE, creations.findViewById(R.id.vid_note_vdo).getVisibility());
        assertEquals(2, list.getChildCount());

        list.getChildAt(1).performClick();
        Intent share = shadowOf(creations).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(share.getStringExtra("imagePath"), PhotoState.sharedImagePath);
        assertTrue(PhotoState.sharedImagePath.endsWith(".jpg"));
        assertTrue(creations.isFinishing());
    }
}
