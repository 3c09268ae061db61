package com.valtetec.photoframe.navratriphotocut.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valtetec.photoframe.navratriphotocut.PhotoState;
import com.valtetec.photoframe.navratriphotocut.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the crop from PhotoState.croppedBitmap. The user erases the background with a finger
 * (erased pixels become transparent); done writes the cut-out as PNG to
 * <external storage>/temporary_new_cut_out_tai.png and opens the editor.
 */
public class CutoutActivity extends Activity {
    private static final int BRUSH_RADIUS = 20;
    private Bitmap cutout;
    private ImageView imageView;
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutout);
        cutout = PhotoState.croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A decoded JPEG is marked opaque; erased pixels must stay transparent in the PNG.
        cutout.setHasAlpha(true);
        // Without a density the image shows one screen pixel a bitmap pixel, so the image
        // matrix maps touches straight onto bitmap pixels.
        cutout.setDensity(Bitmap.DENSITY_NONE);
        imageView = findViewById(R.id.cutout_image);
        imageView.setImageBitmap(cutout);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float[] point = {event.getX() - imageView.getPaddingLeft(), event.getY() - imageView.getPaddingTop()};
                Matrix inverse = new Matrix();
                imageView.getImageMatrix().invert(inverse);
                inverse.mapPoints(point);
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastX = point[0];
                    lastY = point[1];
                }
                eraseLine(lastX, lastY, point[0], point[1]);
                lastX = point[0];
                lastY = point[1];
                imageView.invalidate();
                return true;
            }
        });
        findViewById(R.id.btn_cutout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_cutout_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCutout();
            }
        });
    }

    /** Erases brush circles along the stroke, a step of half a radius apart. */
    private void eraseLine(float fromX, float fromY, float toX, float toY) {
        int steps = (int) (Math.hypot(toX - fromX, toY - fromY) / (BRUSH_RADIUS / 2)) + 1;
        for (int i = 0; i <= steps; i++) {
            eraseCircle(Math.round(fromX + (toX - fromX) * i / steps), Math.round(fromY + (toY - fromY) * i / steps));
        }
    }

    private void eraseCircle(int centreX, int centreY) {
        for (int y = Math.max(0, centreY - BRUSH_RADIUS); y <= Math.min(cutout.getHeight() - 1, centreY + BRUSH_RADIUS); y++) {
            for (int x = Math.max(0, centreX - BRUSH_RADIUS); x <= Math.min(cutout.getWidth() - 1, centreX + BRUSH_RADIUS); x++) {
                if ((x - centreX) * (x - centreX) + (y - centreY) * (y - centreY) <= BRUSH_RADIUS * BRUSH_RADIUS) {
                    cutout.setPixel(x, y, Color.TRANSPARENT);
                }
            }
        }
    }

    private void saveCutout() {
        File file = new File(Environment.getExternalStorageDirectory(), "temporary_new_cut_out_tai.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cutout.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, Main_EditActivity.class));
    }
}
