/*
 * Stand-in for the photo picker library's picking screen (the library is not served here): a grid
 * of the device's pictures from MediaStore; the user ticks up to the given count and "完成"
 * returns their file paths under PhotoPicker.KEY_SELECTED_PHOTOS.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows one flat grid with no album choice, no camera cell and no preview, and marks a selected
 * picture only by tinting its cell. The library's picker offers folder switching and an optional
 * camera cell, and marks each chosen picture with a check.
 */
public class PhotoPickerActivity extends Activity {
    private static final int COLUMNS = 3;
    private static final int SELECTED_TINT = 0x883F51B5;

    private final ArrayList<String> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        loadPhotos();

        done = new TextView(this);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        done.setPadding(padding, padding, padding, padding);
        done.setGravity(Gravity.END);
        done.setTextSize(16);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected));
                finish();
            }
        });
        showCount();

        final int cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = (ImageView) convertView;
                if (cell == null) {
                    cell = new ImageView(PhotoPickerActivity.this);
                    cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                }
                Glide.with(PhotoPickerActivity.this).load(photos.get(position)).into(cell);
                markCell(cell, position);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String photo = photos.get(position);
                if (!selected.remove(photo)) {
                    if (selected.size() >= maxCount) {
                        Toast.makeText(PhotoPickerActivity.this, "最多只能选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selected.add(photo);
                }
                markCell((ImageView) view, position);
                showCount();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /**
     * The device's pictures, newest first; none when they can't be read.
     */
    private void loadPhotos() {
        Cursor cursor;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
        } catch (SecurityException e) {
            cursor = null;
        }
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            photos.add(cursor.getString(0));
        }
        cursor.close();
    }

    private void markCell(ImageView cell, int position) {
        if (selected.contains(photos.get(position))) {
            cell.setColorFilter(SELECTED_TINT);
        } else {
            cell.clearColorFilter();
        }
    }

    private void showCount() {
        done.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }
}
