/*
 * Renders a task's log entries as a vertical timeline and lets the user play voice clips, preview
 * photos and cancel exception entries. convert fills each row from a TaskLogInfo: the split time,
 * node and signer, flattened extendParams, remark, voice state, exception styling and a nested
 * image grid. It then sizes the connector line to the row content. Voice clips are cached under
 * CommonConstants.VOICE_CACHE_FOLER by their URL's last path segment, the name used to check,
 * download and play them. A confirmed cancel calls RequestManager.CloseNoteError and then the
 * owner's doRefresh.
 */
package com.galtedex.trace.ui.activity.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.galtedex.trace.R;
import com.galtedex.trace.config.CommonConstants;
import com.galtedex.trace.entity.BaseEntity;
import com.galtedex.trace.model.image.ImageLoader;
import com.galtedex.trace.model.net.OkBaseHttpImpl;
import com.galtedex.trace.model.net.ReqProgressCallBack;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.TaskLogListEntity;
import com.galtedex.trace.ui.widget.BtLoadingBuilder;
import com.galtedex.trace.ui.widget.DialogManager;
import com.galtedex.trace.ui.widget.voiceAbout.MediaManager;
import com.galtedex.trace.util.DensityUtils;
import com.galtedex.trace.util.FileUtils;
import com.galtedex.trace.util.StringUtils;
import com.galtedex.trace.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskNoteAdapter extends BaseAdapter<TaskLogListEntity.TaskLogInfo> {

    /**
     * The same list given to the base adapter, kept so convert can tell which row is the last one.
     */
    List<TaskLogListEntity.TaskLogInfo> datas;
    onCallback onCallback;

    public TaskNoteAdapter(Context context, int layoutId, List<TaskLogListEntity.TaskLogInfo> datas, onCallback onCallback) {
        super(context, R.layout.note_item, datas);
        this.datas = datas;
        this.onCallback = onCallback;
    }

    /**
     * Implemented by the owner; doRefresh is called only after a cancel-exception request
     * succeeds.
     */
    public interface onCallback {
        public void doRefresh();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void convert(ViewHolder holder, TaskLogListEntity.TaskLogInfo taskLogInfo) {

        // Text before the first space goes to accept_time_tv and the next part to accept_time_tv2,
        // so 'D T' shows D and T on two lines. Any further parts are dropped, and a value with no
        // space, or of five characters or fewer, blanks both views.
        String createTime = StringUtils.getInfostr(taskLogInfo.getCreateTime());
        if (createTime.contains(" ") && createTime.length() > 5) {
            String[] time_s = createTime.split(" ");
            holder.setText(R.id.accept_time_tv, time_s[0]);
            holder.setText(R.id.accept_time_tv2, time_s[1]);
        } else {
            holder.setText(R.id.accept_time_tv, "");
            holder.setText(R.id.accept_time_tv2, "");
        }
        holder.setText(R.id.accept_station_tv, StringUtils.getInfostr(taskLogInfo.getNodeName()));
        String signFor = StringUtils.getInfostr(taskLogInfo.getCreateName());
        holder.setText(R.id.accept_station_tv2, "签收代表：" + signFor);

        // extendParams holds a JSON object whose entries are shown one per line.
        String infostr = StringUtils.getInfostr(taskLogInfo.getExtendParams());
        if (infostr.equals("")) {
            holder.setViewVisiable(R.id.accept_station_tv3, View.GONE);
        } else {
            holder.setViewVisiable(R.id.accept_station_tv3, View.VISIBLE);

            try {
                String result = "";
                JSONObject jsonObject = new JSONObject(infostr);
                JSONArray array = jsonObject.names();
                // An object with no keys hides the field, since names() returns null for it.
                if (array == null || array.length() <= 0) {
                    holder.setViewVisiable(R.id.accept_station_tv3, View.GONE);
                } else {
                    // Example: {"a":"1","b":2} gives 'a：1' and 'b：2' joined by a newline, with no
                    // newline after the last pair; optString turns non-string values into text.
                    for (int i = 0; i < array.length(); i++) {
                        String key = array.getString(i);
                        String value = jsonObject.optString(key);
                        result += key + "：" + value;
                        if (i + 1 != array.length()) {
                            result += "\n";
                        }
                    }
                    holder.setText(R.id.accept_station_tv3, result);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Text that is not a JSON object hides the field, as one with no keys does.
                holder.setViewVisiable(R.id.accept_station_tv3, View.GONE);
            }
        }

        String eventInfo_str = StringUtils.getInfostr(taskLogInfo.getRemark());
        // The remark is shown as is, or hidden when empty so a recycled row does not keep old
        // text.
        if (eventInfo_str.equals("")) {
            holder.setViewVisiable(R.id.accept_station_tv4, View.GONE);
        } else {
            holder.setViewVisiable(R.id.accept_station_tv4, View.VISIBLE);
            holder.setText(R.id.accept_station_tv4, eventInfo_str);
        }

        // Positions are compared as if counted from one. The row at datas.size() is treated as the
        // last and hides its connector line, and the row at position 1 is treated as the first and
        // shows view000.
        if (holder.getAdapterPosition() == datas.size()) {
            holder.getView(R.id.time_line_view).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.time_line_view).setVisibility(View.VISIBLE);
        }
        if (holder.getAdapterPosition() == 1) {
            holder.setViewVisiable(R.id.view000, View.VISIBLE);
        } else {
            holder.setViewVisiable(R.id.view000, View.GONE);
        }
        /***************语音操作-start***************/
        boolean flag_ISERROR = taskLogInfo.getLogType() == 2;// 1正常任务,2异常任务
        final String voiceUrl = StringUtils.getInfostr(taskLogInfo.getVoiceUrl());

        // A URL with no '/' still shows the voice view, but it is neither checked in the cache,
        // downloaded nor played.
        if (voiceUrl.equals("")) {
            holder.setViewVisiable(R.id.my_voice, View.GONE);
        } else {
            holder.setViewVisiable(R.id.my_voice, View.VISIBLE);
            if (voiceUrl.contains("/")) {
                // The cache name is the URL's last path segment, e.g. 'x/y/v.amr' becomes 'v.amr'
                // in the cache folder.
                String fileName = voiceUrl.substring((voiceUrl.lastIndexOf("/") + 1));
                File file = new File(CommonConstants.VOICE_CACHE_FOLER + fileName);
                FileUtils.isFileExist(CommonConstants.VOICE_CACHE_FOLER, fileName);

                // A cached file marks the entity as downloaded; otherwise a download starts, and
                // the flag is only set on a later bind that finds the file.
                if (file.exists()) { //有缓存 
                    taskLogInfo.setHasDownload(1);
                } else {  //没缓存
                    downLoadVoiceFile(voiceUrl);
                }
            }
        }

        ImageView view_download = (ImageView) holder.getView(R.id.voice_download_state);
        // hasDownload 1 shows the downloaded badge and 0 clears it; 2 leaves the background
        // unchanged.
        int hasDownload = taskLogInfo.getHasDownload();
        if (hasDownload == 1) {
            view_download.setBackgroundResource(R.drawable.voice_state_hasdown);
        } else if (hasDownload == 2) {


        } else if (hasDownload == 0) {
            view_download.setBackgroundResource(0);

        }


        /***************语音操作-end***************/

        /***************取消异常操作-start****************/
        final TextView cancel_error = (TextView) holder.getView(R.id.cancel_error);
        TextView has_cancel_error = (TextView) holder.getView(R.id.has_cancel_error);
        ImageView dot_iv = (ImageView) holder.getView(R.id.dot_iv);
        TextView accept_time_tv = (TextView) holder.getView(R.id.accept_time_tv);

        // Each branch sets all four views, so a recycled row keeps none of the other kind's
        // styling. An exception entry shows the cancelled label when exceptStatus is 1 and the
        // cancel button otherwise.
        if (flag_ISERROR) {
            if (taskLogInfo.getExceptStatus() == 1) {// 异常是否取消 
                has_cancel_error.setVisibility(View.VISIBLE);
                cancel_error.setVisibility(View.GONE);
            } else {
                has_cancel_error.setVisibility(View.GONE);
                cancel_error.setVisibility(View.VISIBLE);
            }
            dot_iv.setImageResource(R.mipmap.icon_noto_item_error);
            accept_time_tv.setBackgroundResource(R.drawable.item_note_tv_bg2);

        } else {
            has_cancel_error.setVisibility(View.GONE);
            cancel_error.setVisibility(View.GONE);
            dot_iv.setImageResource(R.mipmap.icon_noto_item_common);
            accept_time_tv.setBackgroundResource(R.drawable.item_note_tv_bg1);
        }

        /***************取消异常操作-end****************/


        RecyclerView gridView = (RecyclerView) holder.getView(R.id.gridView);
        // A new four-column layout manager and image adapter are built on every bind, so the grid
        // reflects this entry; null image lists become empty ones.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridView.setLayoutManager(gridLayoutManager);

        ArrayList<String> imgUrl = taskLogInfo.getImgUrl();
        if (imgUrl == null) {
            imgUrl = new ArrayList();
        }
        List<String> imgThumUrl = taskLogInfo.getImgThumUrl();
        if (imgThumUrl == null) {
            imgThumUrl = new ArrayList();
        }

        // Full-size URLs drive the item count and the preview, and thumbnails are matched to them
        // by position.
        MyAdapter_view myAdapter_view = new MyAdapter_view(context, R.layout.item_img_small, imgUrl, imgThumUrl);
        gridView.setAdapter(myAdapter_view);


        final View voice_view = holder.getView(R.id.voice);
        holder.setText(R.id.voice_time, StringUtils.getInfostr(taskLogInfo.getVoiceTime()) + "s");
        // Playback prefers the cached file and falls back to the remote URL. The cache is
        // re-checked at click time instead of relying on hasDownload.
        holder.setOnclickListener(R.id.my_voice, new View.OnClickListener() {//点击播放语音

            @Override
            public void onClick(View v) {
                if (voiceUrl.contains("/")) {
                    String fileName = voiceUrl.substring((voiceUrl.lastIndexOf("/") + 1));
                    File file = new File(CommonConstants.VOICE_CACHE_FOLER + fileName);

                    if (file.exists()) {
                        playVoice(voice_view, file.getPath());
                    } else {
                        playVoice(voice_view, voiceUrl);
                    }
                }
            }
        });

        //取消异常 (弹框)
        cancel_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dialog's confirm button sends the cancel request for this entry's log
                // id.
                DialogManager.getInstance(context).showDialogBt2("取消异常", "确定要取消这个异常吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCancelError(taskLogInfo.getLogId());
                    }
                });
            }
        });


        /***************计算时间线高度-start**************/
        holder.itemView.measure(0, 0);

        // Measuring with 0, which is MeasureSpec.UNSPECIFIED, gives reL1 its natural content
        // height. The connector line gets that height so it spans the row's content, and the cast
        // requires time_line_view to sit in a RelativeLayout.
        View view = holder.getView(R.id.reL1);
        view.measure(0, 0);
        int h = view.getMeasuredHeight();

        LinearLayout view1 = (LinearLayout) holder.getView(R.id.time_line_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view1.getLayoutParams();
        params.height = h;
        view1.setLayoutParams(params);
        /***************计算时间线高度-end****************/
    }

    /**
     * Sets the voice view's background to the play_anim frame animation and starts it. When
     * MediaManager reports completion and the player has stopped, it stops the animation and shows
     * the static v_anim3 frame on the same view.
     */
    private void playVoice(final View voice_view, String voiceUrl) {
        voice_view.setBackgroundResource(R.drawable.play_anim);
        final AnimationDrawable anim = (AnimationDrawable) voice_view
                .getBackground();
        anim.start();

        MediaManager.playSound(context, voiceUrl, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (!mp.isPlaying()) {
                    anim.stop();
                    voice_view.setBackgroundResource(R.mipmap.v_anim3);
                }
            }
        });
    }


    /**
     * Saves the clip into the voice cache folder under its last path segment, the name that
     * convert and the click handler look for. The callbacks only log success, so nothing here
     * rebinds the row when the download ends.
     */
    private void downLoadVoiceFile(String fileUrl) {

        String fileName = "";
        if (fileUrl.contains("/")) {
            fileName = fileUrl.substring((fileUrl.lastIndexOf("/") + 1));
        }
        OkBaseHttpImpl.getInstance().downLoad(fileUrl, fileName, CommonConstants.VOICE_CACHE_FOLER,
                new ReqProgressCallBack() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.e("TaskNoteAdapter", "下载成功");
                    }

                    @Override
                    public void onProgress(long total, long current) {
                    }
                });
    }


    /**
     * Shows a loading dialog while RequestManager.CloseNoteError runs. Success shows a toast,
     * dismisses the dialog and calls onCallback.doRefresh so the owner reloads; an error only
     * dismisses it. onCallback must be non-null before a cancel succeeds.
     */
    private void requestCancelError(long logId) {
        final BtLoadingBuilder progressDialog = new BtLoadingBuilder(context);
        progressDialog.setText("正在取消..");
        progressDialog.show();

        RequestManager.CloseNoteError(logId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                ToastUtils.showToast(context, "取消成功");
                progressDialog.dismiss();
                onCallback.doRefresh();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * 轨迹小图片列表
     */
    public class MyAdapter_view extends BaseAdapter<String> {

        Context context;
        /**
         * Full-size image URLs, also the base adapter's data, whose size sets the item count in
         * getItemCount.
         */
        ArrayList<String> list;
        /**
         * Thumbnail URLs matched to images by position; this list may be shorter than the image
         * list.
         */
        List<String> thum_list;

        public MyAdapter_view(Context context, int layoutId, ArrayList<String> data, List<String> thum_url) {
            super(context, layoutId, data);
            this.context = context;
            this.list = data;
            this.thum_list = thum_url;
        }

        @Override
        public void convert(final ViewHolder holder, final String url) {

            ImageView view = (ImageView) holder.getView(R.id.img_small);
            String thum_url = "";
            // When there is no thumbnail at this position, an empty string is passed as the
            // thumbnail.
            if (thum_list.size() > holder.getAdapterPosition()) {
                thum_url = thum_list.get(holder.getAdapterPosition());
            }

            ImageLoader.loadWithThumbnail(context, view, url, thum_url);

            if (context instanceof Activity) {
                // Each cell becomes a square one seventh of the window width, e.g. a width of 1080
                // px gives 154 px; a non-Activity context keeps the layout's own size.
                int windowsWidth = DensityUtils.getWindowsWidth((Activity) context);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.height = windowsWidth / 7;
                params.width = windowsWidth / 7;
                view.setLayoutParams(params);
            }

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The preview gets the full-size list and opens at the tapped position, with
                    // deleting turned off; it needs the context to be an Activity.
                    PhotoPreview.builder().setPhotos(list).setCurrentItem(holder.getAdapterPosition())
                            .setShowDeleteButton(false).start((Activity) MyAdapter_view.this.context);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
