/*
 * Renders a feed of posts, each with an avatar, name, time, text and a three-column grid of
 * pictures. The outer adapter binds one post per row. On each bind it builds a fresh inner adapter
 * over that post's full-size image URLs and thumbnail URLs. The inner adapter pairs the two lists
 * by position, sizes each cell as a square and opens a full-screen preview of all the post's
 * images when one is tapped.
 */
package com.galtedex.trace.ui.activity.bbs.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.galtedex.trace.R;
import com.galtedex.trace.model.image.ImageLoader;
import com.galtedex.trace.model.net.bbs.BbsListEntity;
import com.galtedex.trace.util.DensityUtils;
import com.galtedex.trace.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class BbsFragmentAdapter extends BaseAdapter<BbsListEntity.BbsInfo> {
    Context context;
    List<BbsListEntity.BbsInfo> datas;

    public BbsFragmentAdapter(Context mContext, int layoutResId, List<BbsListEntity.BbsInfo> data) {
        super(mContext, R.layout.item_bbs, data);
        context = mContext;
        datas = data;
    }

    /**
     * Grid adapter for one post's images: list holds the full-size URLs and drives the item count,
     * while thum_list is read at the same index when it has an entry there.
     */
    public class MyAdapter_view extends BaseAdapter<String> {
        Context context;
        ArrayList<String> list;
        List<String> thum_list;

        public MyAdapter_view(Context mContext, int layoutResId, ArrayList<String> url, List<String> thum_url) {
            super(mContext, R.layout.item_img_big, url);
            context = mContext;
            list = url;
            thum_list = thum_url;
        }

        @Override
        public void convert(ViewHolder holder, final String dto) {
            ImageView img = holder.getView(R.id.img_small);
            if (context instanceof Activity) {// size each image to a third of the window width minus margins
                Activity activity = (Activity) context;
                int windowsWidth = DensityUtils.getWindowsWidth(activity);
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
                // Example: a 1080 px window with 60 dp converting to 180 px gives (1080 - 180) / 3
                // = 300 px for both width and height; the cast requires the item's image to sit in
                // a RelativeLayout.
                linearParams.height = (windowsWidth - (DensityUtils.dip2px(context, 60))) / 3;
                linearParams.width = (windowsWidth - (DensityUtils.dip2px(context, 60))) / 3;
                img.setLayoutParams(linearParams);
            }
            String thum_url = "";
            // A thumbnail list shorter than the image list is allowed: with 5 images and 3
            // thumbnails, positions 3 and 4 get an empty thumbnail string.
            if (thum_list.size() > holder.getAdapterPosition())
                thum_url = thum_list.get(holder.getAdapterPosition());
            ImageLoader.loadWithThumbnail(context, img, dto, thum_url);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than bind time, so the preview
                    // opens on the image under the finger even if rows moved since binding; the
                    // whole full-size list is passed so the user can swipe through it.
                    PhotoPreview.builder().setPhotos(list).setCurrentItem(holder.getAdapterPosition())
                            .setShowDeleteButton(false).start((Activity) MyAdapter_view.this.context);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the full-size list only, so extra thumbnails beyond it are never
            // shown.
            return list.size();
        }
    }


    @Override
    public void convert(final ViewHolder holder, final BbsListEntity.BbsInfo dto) {
        ImageLoader.load(context, (ImageView) holder.getView(R.id.bbs_head_photo), StringUtils.getInfostr(dto.getHeadUrl()));
        holder.setText(R.id.bbs_user_name, StringUtils.getInfostr(dto.getUserName()));
        holder.setText(R.id.bbs_user_time, StringUtils.getInfostr(dto.getCraeteTime()));
        holder.setText(R.id.bbs_content, StringUtils.getInfostr(dto.getContent()));
        RecyclerView review = holder.getView(R.id.gridView);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // never keeps the previous post's images.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        review.setLayoutManager(gridLayoutManager);
        ArrayList<String> imgThumUrls = dto.getImgThumUrls();
        // Missing lists become empty ones so the inner adapter's size checks never see null; a
        // post with no images shows an empty grid.
        if (imgThumUrls == null) {
            imgThumUrls = new ArrayList<>();
        }
        ArrayList<String> imgUrls = dto.getImgUrls();
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        review.setAdapter(new MyAdapter_view(context, R.layout.item_img_big, imgUrls, imgThumUrls));
    }
}
