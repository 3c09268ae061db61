/*
 * Lists the JPEG images saved in the app-named folder under the public Pictures directory and
 * shows them in a two-column grid. A placeholder view replaces the grid when the folder is
 * missing, unreadable or empty. onCreate scans the folder once and collects the names and absolute
 * paths of ".jpg" files into two parallel lists, which it hands to ImageListAdapter. A tap stores
 * the chosen path in PhotoState.sharedImagePath and in an "imagePath" extra, opens ShareActivity
 * and closes this screen. onResume asks the adapter to refresh on every return, including the
 * first one after onCreate.
 */
package com.valtetec.photoframe.navratriphotocut.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetec.photoframe.navratriphotocut.PhotoState;
import com.valtetec.photoframe.navratriphotocut.R;
import com.valtetec.photoframe.navratriphotocut.adapter.ImageListAdapter;
import com.valtetec.photoframe.navratriphotocut.listener.ImageItemListener;

import java.io.File;
import java.util.ArrayList;

public class ImageCreation extends Activity {

    ImageView backButton;
    private RecyclerView recyclerView;
    private ImageListAdapter adapter;
    /**
     * files holds the raw directory listing; filePaths and fileNames are indexed like files, so a
     * slot whose file does not end in ".jpg" stays null.
     */
    private File folder, files[];
    private String[] filePaths, fileNames;
    /**
     * names and paths are filled together, so index i in one matches index i in the other; the
     * click handler relies on this to turn a grid position into a path.
     */
    ArrayList<String> names;
    ArrayList<String> paths;
    private ImageView emptyView;

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mycreation);
        emptyView = findViewById(R.id.vid_note_vdo);
        backButton = findViewById(R.id.btn_back_vdo);
        recyclerView = findViewById(R.id.video_list_vdo);
        // Two columns that scroll vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        // The folder name comes from the app_name string, the same folder
        // Main_EditActivity.saveBitmap writes into, so images saved there appear in this grid.
        folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "/" + getResources().getString(R.string.app_name));
        if (folder.isDirectory()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // listFiles() returns null when the folder cannot be read; that shows as an empty list.
            files = folder.listFiles();
            if (files != null && files.length != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                filePaths = new String[files.length];
                fileNames = new String[files.length];
                names = new ArrayList<>();
                paths = new ArrayList<>();
                for (int i = 0; i < files.length; i++) {
                    // Only names ending in lower-case ".jpg" are kept. For a listing of a.jpg and
                    // b.png, names and paths each get one entry, while filePaths has length 2 with
                    // index 1 left null.
                    if (files[i].getName().endsWith(".jpg")) {
                        filePaths[i] = files[i].getAbsolutePath();
                        fileNames[i] = files[i].getName();
                        names.add(files[i].getName());
                        paths.add(files[i].getAbsolutePath());
                    }
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        adapter = new ImageListAdapter(this, names, paths, new ImageItemListener() {
            @Override
            public void onImageClick(View view, int position) {
                Intent intent = new Intent(ImageCreation.this, ShareActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imagePath", paths.get(position));
                // Main_EditActivity opens ShareActivity with only PhotoState.sharedImagePath set,
                // so setting it here as well keeps both ways into ShareActivity alike.
                PhotoState.sharedImagePath = paths.get(position);
                startActivity(intent);
                // Finishing takes this grid off the back stack, so leaving ShareActivity does not
                // return here.
                finish();

            }
        });
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.refresh();
    }
}
