/*
 * Stand-in for the photo picker library's preview screen (the library is not served here): an
 * ImagePagerFragment over the given photos, with a delete control when asked; on leaving it
 * returns the photos left under PhotoPicker.KEY_SELECTED_PHOTOS.
 */
package me.iwf.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.ArrayList;

import me.iwf.photopicker.fragment.ImagePagerFragment;

public class PhotoPagerActivity extends FragmentActivity {
    private ArrayList<String> photos;
    private ImagePagerFragment pagerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_pager);
        photos = getIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        pagerFragment = (ImagePagerFragment) getSupportFragmentManager().findFragmentById(R.id.photoPagerFragment);
        pagerFragment.setPhotos(photos, getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0));
        View delete = findViewById(R.id.__picker_delete);
        if (getIntent().getBooleanExtra(PhotoPreview.EXTRA_SHOW_DELETE, true)) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
        }
    }

    /**
     * Removes the photo shown; with none left the screen closes.
     */
    private void deleteCurrent() {
        int current = pagerFragment.getCurrentItem();
        if (current < photos.size()) {
            photos.remove(current);
        }
        if (photos.isEmpty()) {
            finish();
        } else {
            pagerFragment.setPhotos(photos, Math.min(current, photos.size() - 1));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        super.finish();
    }
}
