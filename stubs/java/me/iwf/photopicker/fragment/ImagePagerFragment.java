/*
 * Stand-in for me.iwf.photopicker.fragment.ImagePagerFragment (the library is not served here): a
 * ViewPager of pictures from local paths or URLs, loaded by Glide.
 */
package me.iwf.photopicker.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through pictures in plain ImageViews without pinch zoom. The library's pager shows each
 * picture in a view that can be zoomed.
 */
public class ImagePagerFragment extends Fragment {
    private List<String> paths = new ArrayList<>();
    private int currentItem;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ViewPager(inflater.getContext());
        showPhotos();
        return viewPager;
    }

    /**
     * Shows these photos from the given one on; kept until the pager exists.
     */
    public void setPhotos(List<String> paths, int currentItem) {
        this.paths = paths;
        this.currentItem = currentItem;
        if (viewPager != null) {
            showPhotos();
        }
    }

    public int getCurrentItem() {
        return viewPager == null ? currentItem : viewPager.getCurrentItem();
    }

    private void showPhotos() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                Glide.with(ImagePagerFragment.this).load(paths.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(currentItem);
    }
}
