/*
 * Turns the typed text into a PNG image with a transparent background. On the done button,
 * saveText trims the text and refuses an empty one with a toast. Otherwise it draws the text in
 * black onto a bitmap sized to the measured text plus padding, writes it to external storage, sets
 * Main_EditActivity.textPending and closes the screen. A write failure shows the exception
 * message, leaves the flag unset and keeps the screen open.
 */
package com.valtetec.photoframe.navratriphotocut.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valtetec.photoframe.navratriphotocut.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The typed text is written as a PNG image to
 * <external storage>/temporary_new_cut_out_text_tai.png; back in the editor it becomes a sticker.
 */
public class MainTextActivity extends Activity {
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintext);
        editText = findViewById(R.id.edit_text);
        findViewById(R.id.btn_text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveText();
            }
        });
    }

    private void saveText() {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.text_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // The size is 40 times the display density, so on a density-2 screen the text is 80
        // pixels, and it looks the same size across screens.
        paint.setTextSize(40 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int padding = 8;
        // Width is ceil(text width) + 16 and height is ceil(descent - ascent) + 16. For example, a
        // text measuring 120.3 wide with ascent -37 and descent 10 gives a 137 by 63 bitmap, whose
        // pixels start transparent.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 2 * padding,
                (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * padding, Bitmap.Config.ARGB_8888);
        // drawText takes the baseline as y, and ascent is negative, so padding - ascent (8 + 37 =
        // 45 in the example) puts the tallest glyph's top padding pixels below the bitmap's top.
        new Canvas(bitmap).drawText(text, padding, padding - metrics.ascent, paint);
        File file = new File(Environment.getExternalStorageDirectory(), "temporary_new_cut_out_text_tai.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only after a successful write, so the editor is not pointed at a text image that
        // failed to save.
        Main_EditActivity.textPending = true;
        finish();
    }
}
