/*
 * Lets the user write a forum topic with up to three photos and submit it. Text passes through an
 * emoji filter and a watcher that counts wide characters double and cuts the text past a limit.
 * Photos live in photos_url, with a trailing "0000" entry for the add tile while fewer than three
 * are chosen; the grid adapter draws that list, and picker or preview results rebuild it.
 * Submitting uploads each photo, marking it pending in map_url_flag, and each success posts
 * HANDER_CODE to the handler, which calls submitTopic once nothing is pending; a successful post
 * closes the activity with RESULT_OK.
 */
package com.galtedex.trace.ui.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galtedex.trace.R;
import com.galtedex.trace.entity.BaseEntity;
import com.galtedex.trace.entity.ImageEntity;
import com.galtedex.trace.model.image.ImageLoader;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.fragment.bbs.BbsFragment;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.NoScrollGridView;
import com.galtedex.trace.util.ImageUtils;
import com.galtedex.trace.util.InputFilterNoEmoji;
import com.galtedex.trace.util.StringUtils;
import com.galtedex.trace.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class PublishTopicActivity extends BaseActivity {
    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.tv_beizhu)
    EditText tvBeizhu;
    @BindView(R.id.tv_beizhu_zishu)
    TextView tv_beizhu_zishu;
    @BindView(R.id.rr_ed)
    RelativeLayout rrEd;
    @BindView(R.id.recy_view)
    NoScrollGridView recy_view;
    /**
     * Caps the total number of photos, and is also the size at which the add tile is left out.
     */
    private static final int MAX_PHOTO_COUNT = 3;

    /**
     * Latest list handed back by the picker or the preview screen.
     */
    ArrayList<String> photos = new ArrayList<>();
    /**
     * Grid contents: local photo paths in display order, plus "0000" at the end while there are
     * fewer than MAX_PHOTO_COUNT photos.
     */
    ArrayList<String> photos_url = new ArrayList<>();
    MyPagerAdapter myPagerAdapter;
    /**
     * Uploaded thumbnail and full URLs, added in the order uploads finish rather than photo order,
     * and sent together by submitTopic.
     */
    List<String> imgThumUrl = new ArrayList<>();
    List<String> imgUrl = new ArrayList<>();
    /**
     * Upload state per photo, keyed "url0", "url1" and so on: "" while pending or after an error,
     * the uploaded URL once done; null until the first submit.
     */
    Map<String, String> map_url_flag;
    private static final int HANDER_CODE = 665;
    /**
     * Bound to the looper of the thread that builds the activity, so HANDER_CODE messages are
     * handled there one at a time.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every successful upload, and the no-photo path, posts HANDER_CODE. The first message
            // that finds no "" left submits and drops those still queued. An empty map (no
            // photos) submits at once.
            switch (msg.what) {
                case HANDER_CODE:
                    boolean b = map_url_flag.containsValue("");
                    if (!b) {
                        submitTopic();
                        removeMessages(HANDER_CODE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setTitle("发布话题");
        myTopbar.setActionText("提交");
        myTopbar.setActionTextVisibility(true);
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
        myTopbar.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadPhoto_voice();
            }
        });
        // 401 units where characters from space to 'z' count 1 and all others 2, so the counter
        // tops out at 200 (401 / 2 in integer division).
        tvBeizhu.addTextChangedListener(new myTextW(tvBeizhu, 401, tv_beizhu_zishu));
        tvBeizhu.setFilters(new InputFilter[]{new InputFilterNoEmoji(mContext)});
        // Matches the counter format the watcher writes, before any text is typed.
        tv_beizhu_zishu.setText("0/200");
        // The list starts with only the add tile.
        photos_url.add("0000");
        myPagerAdapter = new MyPagerAdapter(this, photos_url);
        recy_view.setAdapter(myPagerAdapter);
        recy_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the add tile opens the picker for the free slots: two photos plus the
                // tile give size 3, so 3 - (3 - 1) = 1 more may be picked.
                if (photos_url.get(position).equals("0000")) {
                    PhotoPicker.builder()
                            .setPhotoCount(MAX_PHOTO_COUNT - (photos_url.size() - 1))
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .start(PublishTopicActivity.this, PhotoPicker.REQUEST_CODE);
                } else {
                    // The preview gets real paths only; the tile is always last, so position still
                    // points at the same photo.
                    ArrayList<String> real_photo_list = new ArrayList<>();
                    for (int i = 0; i < photos_url.size(); i++) {
                        if (!photos_url.get(i).equals("0000")) {
                            real_photo_list.add(photos_url.get(i));
                        }
                    }

                    // With the delete button on, the kept photos come back through
                    // onActivityResult.
                    PhotoPreview.builder()
                            .setPhotos(real_photo_list)
                            .setCurrentItem(position)
                            .setShowDeleteButton(true)
                            .start(PublishTopicActivity.this, PhotoPreview.REQUEST_CODE);
                }
            }
        });
    }

    private void submitTopic() {
        // Trimmed the same way as the emptiness check in upLoadPhoto_voice.
        String content = tvBeizhu.getText().toString().trim();
        RequestManager.AddBbsInfo(content, imgThumUrl, imgUrl, new HttpRequestCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                dismissProgressDialog();
                showResult();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error the dialog is closed only while the context is still set, and no
                // message is shown.
                if (mContext != null) {
                    dismissProgressDialog();
                }
            }
        });
    }

    private void showResult() {
        ToastUtils.showToast(mContext, "提交成功");
        Intent intent = new Intent(this, BbsFragment.class);
        // RESULT_OK tells the caller that a topic was posted; the intent carries no extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void upLoadPhoto_voice() {

        String neirong = tvBeizhu.getText().toString().trim();
        // Empty or whitespace-only text stops here, before any dialog opens or any upload starts.
        if (TextUtils.isEmpty(neirong)) {
            ToastUtils.showToast(mContext, "内容信息不能为空");
            return;
        }
        showProgressDialog();
        // Fresh state on each attempt, so URLs from an earlier try are not sent again.
        map_url_flag = new HashMap<>();
        imgThumUrl = new ArrayList<>();
        imgUrl = new ArrayList<>();
        ArrayList<String> real_photo_list = new ArrayList<>();
        for (int i = 0; i < photos_url.size(); i++) {
            if (!photos_url.get(i).equals("0000")) {
                real_photo_list.add(photos_url.get(i));
            }
        }
        // With no photos the handler is messaged directly; the map is empty, so it submits at
        // once.
        if (real_photo_list.size() == 0) {
            handler.sendEmptyMessage(HANDER_CODE);
        } else {
            for (int i = 0; i < real_photo_list.size(); i++) {
                String url = real_photo_list.get(i);
                // Index i becomes the key suffix, so each photo gets its own flag.
                uploadPhoto(url, i);
            }
        }
    }

    private void uploadPhoto(String img_url, final int j) {
        // The compressed copy is what gets uploaded, not the picked file.
        String compressImage_url = ImageUtils.compressImage(mContext, img_url);
        File file = new File(compressImage_url);
        // Marks this photo pending before its request starts.
        map_url_flag.put("url" + j, "");
        RequestManager.uploadImage(file, new HttpRequestCallBack<ImageEntity>() {
            @Override
            public void onSuccess(ImageEntity imageEntity) {
                String url1 = StringUtils.getInfostr(imageEntity.getUrl());
                // An empty URL counts as failure: the dialog closes, the flag stays "" and no
                // message is posted.
                if (url1.equals("")) {
                    dismissProgressDialog();
                    ToastUtils.showToast(mContext, "图片上传失败，请重试！");
                } else {
                    String urll_thum = StringUtils.getInfostr(imageEntity.getThumbUrl());
                    map_url_flag.put("url" + j, url1);
                    imgThumUrl.add(urll_thum);
                    imgUrl.add(url1);
                    // Each success messages the handler; only the one that finds every flag filled
                    // submits.
                    handler.sendEmptyMessage(HANDER_CODE);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissProgressDialog();
                // A pending flag keeps the handler from submitting this batch; pressing submit
                // again starts over with fresh state.
                map_url_flag.put("url" + j, "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker or preview results leave the grid as it was.
        if (resultCode == RESULT_OK &&
                (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (photos == null) {
                    photos = new ArrayList<>();
                }
                if (photos_url.contains("0000")) {
                    // The tile is dropped before merging so it can be put back at the end.
                    photos_url.remove("0000");
                }
                if (requestCode == PhotoPicker.REQUEST_CODE) {
                    // Picker results are new picks, appended to what is already chosen.
                    photos_url.addAll(photos);
                }
                if (requestCode == PhotoPreview.REQUEST_CODE) {
                    // Preview results are the full kept list, so they replace photos_url as a new
                    // list object.
                    photos_url = photos;
                }
                // The tile comes back only while there is room, so three photos show no add tile.
                if (photos_url.size() < MAX_PHOTO_COUNT) {
                    photos_url.add("0000");
                }

                // A new adapter is needed because photos_url may now be a list the old adapter
                // does not hold.
                myPagerAdapter = new MyPagerAdapter(this, photos_url);
                recy_view.setAdapter(myPagerAdapter);
            }
        }
    }

    /**
     * Grid adapter over photo paths; items and ids are not used, only positions.
     */
    private class MyPagerAdapter extends BaseAdapter {
        Context context;
        List<String> list;

        MyPagerAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells reuse the ImageView cached in their tag instead of looking it up
            // again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The "0000" entry draws the add-photo icon; every other entry is loaded as an image
            // path.
            if (list.get(position).equals("0000")) {
                holder.image.setBackgroundResource(R.mipmap.icon_add_photo);
            } else {
                ImageLoader.load(context, holder.image, list.get(position));
            }
            return convertView;
        }

        class ViewHolder {
            ImageView image;
        }
    }

    /**
     * Counts typed text in units, with a character from space to 'z' worth 1 and any other worth
     * 2, cuts it once it passes the limit, and shows the count halved.
     */
    public class myTextW implements TextWatcher {
        EditText my_ed_text;
        int neir_lenght = 0;
        TextView textView_num;

        public myTextW(EditText editText, int lengt, TextView tv_beizhu_zishu) {
            my_ed_text = editText;
            neir_lenght = lengt;
            textView_num = tv_beizhu_zishu;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Counting runs on trimmed text, so leading and trailing whitespace cost nothing.
            String str = editable.toString().trim();
            int mTextMaxlenght = 0;
            for (int i = 0; i < str.length(); i++) {
                char temp = str.charAt(i);
                if (temp >= 0x20 && temp <= 0x7A) {
                    mTextMaxlenght = mTextMaxlenght + 1;
                    if (mTextMaxlenght > neir_lenght) {
                        // Cuts before the character that crossed the limit; setText runs this
                        // watcher again on the shorter text. With limit 401, 200 wide characters
                        // make 400, one more ASCII character makes 401 and stays, but a wide one
                        // makes 402 and is cut.
                        str = str.substring(0, i);

                        my_ed_text.setText(str);
                        my_ed_text.setSelection(my_ed_text.getText().length());
                        // Takes back the cut character's count so the label matches the text that
                        // was kept.
                        mTextMaxlenght = mTextMaxlenght - 1;
                        break;
                    }
                } else {
                    //其余全为宽字符
                    mTextMaxlenght = mTextMaxlenght + 2;
                    if (mTextMaxlenght > neir_lenght) {
                        str = str.substring(0, i);
                        my_ed_text.setText(str);
                        my_ed_text.setSelection(my_ed_text.getText().length());
                        mTextMaxlenght = mTextMaxlenght - 2;
                        break;
                    }
                }
            }
            // Both numbers are halved: "ab中" counts 1 + 1 + 2 = 4 and shows "2/200"; an odd count
            // rounds down, so three ASCII letters show "1/200".
            textView_num.setText(mTextMaxlenght / 2 + "/" + neir_lenght / 2);
        }
    }
}
