/*
 * A form screen that adds a log, error or progress entry to a task, built from a remark, an
 * optional voice recording, up to three photos and a public checkbox, plus a list of note items in
 * progress mode. The launching intent picks the mode and can carry an earlier entry, whose remark,
 * voice, photos and item values are filled back in. Tapping the top bar action uploads each new
 * photo and any new recording, and each upload leaves a placeholder in map_url_flag. Each
 * successful upload posts message 665 to the handler, which sends the request for the current mode
 * once no placeholder is left. Note choosers return through onActivityResult and replace the note
 * name, type and ids, and may reload the item list.
 */
package com.galtedex.trace.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtedex.trace.R;
import com.galtedex.trace.entity.FileEntity;
import com.galtedex.trace.entity.ImageEntity;
import com.galtedex.trace.entity.task.TaskNoteEntity;
import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.manager.SPManager;
import com.galtedex.trace.model.image.ImageLoader;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.AddNoteErrorEntity;
import com.galtedex.trace.model.net.task.AddNoteLogEntity;
import com.galtedex.trace.model.net.task.AddNoteProgressEntity;
import com.galtedex.trace.model.net.task.NodeLogInfoEntity;
import com.galtedex.trace.model.net.task.NoteProgressDetailsEntity;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.activity.task.adapter.AddTaskNoteAdapter;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.NoScrollGridView;
import com.galtedex.trace.ui.widget.voiceAbout.AudioRecorderButton;
import com.galtedex.trace.ui.widget.voiceAbout.MediaManager;
import com.galtedex.trace.ui.widget.voiceAbout.Recorder;
import com.galtedex.trace.util.ImageUtils;
import com.galtedex.trace.util.InputFilterNoEmoji;
import com.galtedex.trace.util.KeyBoxUtils;
import com.galtedex.trace.util.LocationUtil;
import com.galtedex.trace.util.MyPermissionUtils;
import com.galtedex.trace.util.PermissionUtils;
import com.galtedex.trace.util.StringUtils;
import com.galtedex.trace.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

/**
 * restoreData, run from initData, uses the entities that setListener reads from the intent, so
 * setListener has to run before initData for an earlier entry to be filled back in.
 */
public class AddTaskProgressActivity extends BaseActivity {

    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.recy_view99)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_recorder_btn)
    AudioRecorderButton id_recorder_btn;
    @BindView(R.id.tv_beizhu)
    EditText tvBeizhu;
    @BindView(R.id.tv_beizhu_zishu)//备注字数说明
    TextView tv_beizhu_zishu;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.voice_img)
    ImageView voice_img;
    @BindView(R.id.voice_ll)
    LinearLayout voice_ll;
    @BindView(R.id.voice_iml)
    ImageView voice_iml;
    @BindView(R.id.tv_voice)
    TextView tv_voice;
    @BindView(R.id.recy_view)
    NoScrollGridView recy_view;
    @BindView(R.id.checkbox_isPublic)
    CheckBox checkbox_isPublic;
    @BindView(R.id.note_name_1)
    TextView noteName1;
    @BindView(R.id.ll_lyout11)
    LinearLayout ll_lyout11;


    /**
     * Holds the paths last returned by the photo picker or preview, and becomes empty when a
     * result carries no list.
     */
    ArrayList<String> photos = new ArrayList<>();// 选择的图片list
    /**
     * Paths shown in the photo grid: kept photos from the earlier entry, new local picks, and the
     * "0000" marker as the last entry whenever fewer than MAX_PHOTO_COUNT photos are present.
     */
    ArrayList<String> photos_url = new ArrayList<>();// 最总提交的list集合,多了一个写死的用于判断加号图片
    MyPagerAdapter myPagerAdapter;

    /**
     * Pending-upload table keyed "url<index>" for photos and "url_voice" for the recording; an
     * empty value means that upload has not succeeded yet. It is rebuilt on every submit tap.
     */
    Map<String, String> map_url_flag;

    private String voice_filePath = "";
    Recorder recorder;
    AddTaskNoteAdapter adapter;
    NoteProgressDetailsEntity noteProgressDetailsEntity;//进度的itemlist集合
    NodeLogInfoEntity nodeLogInfoEntity;

    private static final int MAX_PHOTO_COUNT = 3;

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * main thread's looper and every completion check is queued with the UI work.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 665:
                    // Submission waits on every upload: each pending photo or voice upload leaves
                    // an empty value here until it succeeds, and each success sends this message
                    // again, so the submit runs once the last outstanding upload has finished.
                    // With nothing to upload the map is empty and the submit runs at once. Two
                    // successes can both be queued before their messages run, so the submit drops
                    // those still queued and the entry is sent once.
                    boolean containsEmpty = map_url_flag.containsValue("");
                    if (!containsEmpty) {
                        removeMessages(665);
                        if (fromN.equals(FromName_log)) {
                            submitLog();
                        } else if (fromN.equals(FromName_error)) {
                            submitError();
                        } else if (fromN.equals(FromName_progress)) {
                            submitProgress();
                        }
                    }
                    break;
            }
        }
    };
    /**
     * imgThumUrl and imgUrl are index-matched lists sent with the request: reused photos from the
     * earlier entry come first, then uploaded ones in the order their uploads finish.
     */
    List<String> imgThumUrl = new ArrayList<>();// 根据图片是否更换过来 是再次穿id集合还是穿url集合
    List<String> imgUrl = new ArrayList<>();// 根据图片是否更换过来 是再次穿id集合还是穿url集合
    List<TaskNoteEntity> list = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_addtaskprogress;
    }


    /**
     * Each id defaults to 0 when the intent has no such extra; nodeId and waybillLineTaskId can
     * later be replaced by a chooser result.
     */
    private long waybillLineId = 0;//首页line id
    private long waybillId = 0;//首页line id
    private long waybillLineTaskId = 0;//任务 id
    private long nodeId = 0;//上次任务 的nodeid 用于回显
    private int portType;//0 点 1 线


    /**
     * These keys are read both from the launching intent and from the chooser results in
     * onActivityResult.
     */
    public final static String FROMNAME_KEY = "FromName";
    public final static String FromName_log = "log";//日志
    public final static String FromName_error = "error";//异常
    public final static String FromName_progress = "progress";//进度
    private String fromN;//用于区分 是日志，异常，进度

    public final static String ERRORNOTE_NAME_KEY = "ErrorNoteName";//异常name 的key
    public final static String ERRORNOTE_TYPE_KEY = "ErrorNoteType";//异常类型 的key

    public final static String NODEID_KEY = "nodeId";//任务 的nodeid
    public final static String WAYBILLLINEID_KEY = "waybillLineId";//首页line id
    public final static String WAYBILLID_KEY = "waybillId";//进行line id
    public final static String WAYBILLLINETASKID_KEY = "waybillLineTaskId";//任务 id
    public final static String PORTTYPE_KEY = "portType";//产线类型
    public final static String PROGRESS_NOTE_ITEMLIST_KEY = "progress_note_itemlist";//日志，异常，进度 的itemlist 集合
    public final static String NODELOGINFOENTITY_KEY = "NodeLogInfoEntity";//日志，异常，进度 的 被更改掉 提交过的那个备注及数据

    @Override
    public void setListener() {
        super.setListener();
        noteProgressDetailsEntity = (NoteProgressDetailsEntity) getIntent().getSerializableExtra(PROGRESS_NOTE_ITEMLIST_KEY);
        nodeLogInfoEntity = (NodeLogInfoEntity) getIntent().getSerializableExtra(NODELOGINFOENTITY_KEY);
        // A missing mode becomes "", which matches none of the three modes, so the title stays
        // empty and no submit branch runs.
        fromN = getIntent().getStringExtra(FROMNAME_KEY) == null ? "" : getIntent().getStringExtra(FROMNAME_KEY);
        errornote_name = getIntent().getStringExtra(ERRORNOTE_NAME_KEY) == null ? "" : getIntent().getStringExtra(ERRORNOTE_NAME_KEY);
        errornote_type = getIntent().getIntExtra(ERRORNOTE_TYPE_KEY, 0);
        nodeId = getIntent().getLongExtra(NODEID_KEY, 0);
        waybillLineId = getIntent().getLongExtra(WAYBILLLINEID_KEY, 0);
        waybillId = getIntent().getLongExtra(WAYBILLID_KEY, 0);
        waybillLineTaskId = getIntent().getLongExtra(WAYBILLLINETASKID_KEY, 0);
        portType = getIntent().getIntExtra(PORTTYPE_KEY, 0);


        String tittleName = "";
        // Log mode hides ll_lyout11 and the item list, error mode shows only ll_lyout11, and
        // progress mode shows both.
        if (fromN.equals(FromName_log)) {
            tittleName = "添加日志";
            ll_lyout11.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);

        } else if (fromN.equals(FromName_error)) {
            tittleName = "添加异常";
            ll_lyout11.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);

        } else if (fromN.equals(FromName_progress)) {
            tittleName = "添加进度";
            ll_lyout11.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);

        }
        myTopbar.setTitle(tittleName);
        myTopbar.setActionText("提交");
        myTopbar.setActionTextVisibility(true);
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
        // The location request starts before the uploads, but lon and lat are only filled when the
        // permission callback runs, and until then they stay empty strings.
        myTopbar.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLocation();
                upLoadPhoto_voice();
            }
        });
        noteName1.setText(errornote_name);

        // The limit is counted in half-width units: 401 units allow 401 ASCII characters or 200
        // full-width ones, and the counter shows 401 / 2 = 200 as the maximum.
        tvBeizhu.addTextChangedListener(new myTextW(tvBeizhu, 200 * 2 + 1, tv_beizhu_zishu));
        tvBeizhu.setFilters(new InputFilter[]{new InputFilterNoEmoji(mContext)});//过滤表情
        tv_beizhu_zishu.setText("0/200");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // onFinish stores the path, length and a Recorder for playback, and passes the view
        // changes through runOnUiThread so they run on the main thread.
        id_recorder_btn.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            public void onFinish(final float seconds, String filePath) {
                voice_filePath = filePath;
                voiceTime = (int) seconds;
                recorder = new Recorder(seconds, filePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        voice_ll.setVisibility(View.VISIBLE);
                        tv_voice.setText((int) seconds + "");
                    }
                });
            }
        });

        // Prefills the form from any earlier entry and builds the item adapter and photo grid.
        restoreData();


    }

    private void upLoadPhoto_voice() {

        String eventInfo = tvBeizhu.getText().toString().trim();

        // The table and both URL lists are rebuilt on each tap, so a repeated tap starts from
        // scratch and does not add to the results of the previous try.
        map_url_flag = new HashMap<>();
        imgThumUrl = new ArrayList<>();
        imgUrl = new ArrayList<>();

        ArrayList<String> real_photo_list = new ArrayList<>();
        // Splits the grid paths. Example: grid [oldA, new1, "0000"] with Last_imgList [oldA] adds
        // oldA and its thumbnail at the same index to imgUrl and imgThumUrl, and puts only new1 in
        // real_photo_list for upload.
        for (int i = 0; i < photos_url.size(); i++) {
            String photo_ur = photos_url.get(i);
            if (!photo_ur.equals("0000")) {
                if (Last_imgList.contains(photo_ur)) {
                    int index = Last_imgList.indexOf(photo_ur);
                    imgThumUrl.add(Last_imgThumList.get(index));
                    imgUrl.add(Last_imgList.get(index));
                } else {
                    real_photo_list.add(photo_ur);
                }
            }
        }

        // Progress mode relies on the adapter's own check of the item values and stops when that
        // check returns false. The other modes need a remark, a new recording or a new photo;
        // reused photos and a restored voice do not count here.
        if (fromN.equals(FromName_progress)) {
            if (!adapter.getIsSubItem_jsonFinish(mContext)) {
                return;
            }
        } else {
            if (eventInfo.equals("") && voice_filePath.equals("") && real_photo_list.size() == 0) {
                ToastUtils.showToast(AddTaskProgressActivity.this, "请至少输入备注信息或录入一条语音或上传一些图片");
                return;
            }
        }

        showProgressDialog();

        // The voice placeholder is stored before any 665 message can run, so a pending recording
        // holds back the submit even when no photo is uploaded.
        upLoadVoice();
        // With no new photo a single 665 message is sent here. It submits at once unless the voice
        // upload is still pending, in which case the voice success sends the message again later.
        if (real_photo_list.size() == 0) {
            handler.sendEmptyMessage(665);
        } else {
            for (int i = 0; i < real_photo_list.size(); i++) {
                String url = real_photo_list.get(i);
                // The index i becomes the placeholder key, so each photo in this batch has its own
                // entry in the table.
                uploadPhoto(url, i);
            }
        }


    }

    private void uploadPhoto(String img_url, final int j) {
        // The compressed copy is uploaded, not the picked file.
        String compressImage_url = ImageUtils.compressImage(mContext, img_url);
        File file1 = new File(compressImage_url);

        // The placeholder is stored before the request starts, so the completion check cannot pass
        // while this photo is in flight.
        map_url_flag.put("url" + j, "");

        RequestManager.uploadImage(file1, new HttpRequestCallBack<ImageEntity>() {
            @Override
            public void onSuccess(ImageEntity imageEntity) {
                dismissProgressDialog();
                String url1 = StringUtils.getInfostr(imageEntity.getUrl());
                // A success that returns no URL leaves the placeholder empty, so the submit does
                // not run and the user sees a retry toast.
                if (url1.equals("")) {
                    ToastUtils.showToast(mContext, "图片上传失败，请重试！");
                } else {
                    String urll_thum = StringUtils.getInfostr(imageEntity.getThumbUrl());
                    // Filling the placeholder and then posting 665 lets the handler recheck the
                    // whole table after each photo.
                    map_url_flag.put("url" + j, url1);
                    imgThumUrl.add(urll_thum);
                    imgUrl.add(url1);
                    handler.sendEmptyMessage(665);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissProgressDialog();
                // Failure resets the placeholder to empty, so this submit attempt stops until the
                // user taps the action again.
                map_url_flag.put("url" + j, "");
            }
        });

    }

    private String voiceUrl="";
    private int voiceTime = 0;

    private void upLoadVoice() {
        // Only a new recording is uploaded. A voiceUrl restored from an earlier entry is sent as
        // it is, with no placeholder added.
        if (!voice_filePath.equals("")) {

            map_url_flag.put("url_voice", "");

            File file = new File(voice_filePath);
            RequestManager.UploadFile(file, new HttpRequestCallBack<FileEntity>() {
                @Override
                public void onSuccess(FileEntity fileEntity) {
                    // voiceUrl is replaced by the uploaded file's URL, which all three submit
                    // methods send.
                    voiceUrl = fileEntity.getUrl();
                    map_url_flag.put("url_voice", voiceUrl);
                    handler.sendEmptyMessage(665);

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // The placeholder stays empty on failure, so the submit does not run.
                    dismissProgressDialog();
                }
            });
        }
    }

    private String extendParams = "";
    private int ispublic = 0;//0 public 1 不是

    /**
     * 进度
     */
    private void submitProgress() {

        String noteName = noteName1.getText().toString().trim();
        // This local value shadows the field of the same name and holds the JSON text built by the
        // adapter from the item values.
        String extendParams = adapter.getSubItem_json();
        String eventInfo = tvBeizhu.getText().toString().trim();

        // The checkbox maps to 0 when checked and 1 otherwise, the reverse of a plain boolean, and
        // restoreData uses the same mapping when it reads getIsopen.
        int isopen = 1;//0 public 1 不是
        if (checkbox_isPublic.isChecked()) {
            isopen = 0;//0 public 1 不是
        }
        // Each mode sends its own LogType: 0 for progress, 2 for error and 1 for log.
        int LogType = 0;

        RequestManager.AddNoteProgress(voiceTime, 1, isopen, eventInfo, 1, extendParams, imgThumUrl,
                imgUrl, lat, 1, LogType, lon, nodeId, noteName, eventInfo, portType, voiceUrl, waybillId,
                waybillLineId, waybillLineTaskId, new HttpRequestCallBack<AddNoteProgressEntity>() {
                    @Override
                    public void onSuccess(AddNoteProgressEntity addNoteProgressEntity) {
                        dismissProgressDialog();
                        // Stores "success" under TaskInfoActivity.SP_addProgress before closing,
                        // so code that reads this preference can tell that a progress entry was
                        // added.
                        SPManager.getInstance().saveString(TaskInfoActivity.SP_addProgress, "success");
                        showResult();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        dismissProgressDialog();
                        ToastUtils.showToast(mContext, errorMsg);
                    }
                });

    }

    /**
     * 获取地址
     */
    private String lon = "";
    private String lat = "";

    /**
     * Request code 6 is passed to PermissionUtils. The coordinates are copied from LocationUtil's
     * static fields right after initLocation, as doubles turned into text.
     */
    private void getLocation() {
        PermissionUtils.requestPermission(AddTaskProgressActivity.this,
                6, new PermissionUtils.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        LocationUtil.initLocation(mContext);
                        lon = Double.toString(LocationUtil.longitude);
                        lat = Double.toString(LocationUtil.latitude);
                    }
                });
    }

    /**
     * Set from the intent and replaced by the error chooser result; submitError sends
     * errornote_type, and noteName1 starts with errornote_name.
     */
    public String errornote_name = "";
    public int errornote_type = 0;

    /**
     * 异常
     */
    private void submitError() {
        String noteName = noteName1.getText().toString().trim();
        String eventInfo = tvBeizhu.getText().toString().trim();
        int isopen = 1;//0 public 1 不是
        if (checkbox_isPublic.isChecked()) {
            isopen = 0;//0 public 1 不是
        }
        int LogType = 2;
        // Unlike progress mode, this sends no extendParams and takes the note name from the
        // chooser label instead of the item list.
        RequestManager.AddNoteError(voiceTime, 1, isopen, eventInfo, errornote_type, "", imgThumUrl, imgUrl, lat, 1, LogType, lon,
                1,
                noteName, eventInfo, portType, voiceUrl, waybillId, waybillLineId, 0, new HttpRequestCallBack<AddNoteErrorEntity>() {
                    @Override
                    public void onSuccess(AddNoteErrorEntity addNoteErrorEntity) {
                        // The mContext check guards the dialog and toast calls against a callback
                        // that arrives when mContext is null.
                        if (mContext != null) {
                            dismissProgressDialog();
                            showResult();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mContext != null) {
                            dismissProgressDialog();
                            ToastUtils.showToast(mContext, errorMsg);
                        }
                    }
                });

    }

    /**
     * 日志
     */
    private void submitLog() {

        String eventInfo = tvBeizhu.getText().toString().trim();
        int isopen = 1;//0 public 1 不是
        if (checkbox_isPublic.isChecked()) {
            isopen = 0;//0 public 1 不是
        }
        int LogType = 1;
        // Log entries always use this fixed note name, because log mode hides the note chooser.
        String noteName = "日志";
        RequestManager.AddNoteLog(voiceTime, 1, isopen, eventInfo, 1, "", imgThumUrl, imgUrl, lat, 1, LogType, lon,
                1, noteName, eventInfo, portType, voiceUrl, waybillId, waybillLineId, 0, new HttpRequestCallBack<AddNoteLogEntity>() {
                    @Override
                    public void onSuccess(AddNoteLogEntity addNoteLogEntity) {
                        dismissProgressDialog();
                        showResult();

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        dismissProgressDialog();
                        ToastUtils.showToast(mContext, errorMsg);

                    }
                });


    }

    /**
     * Closing the screen after the toast ends the flow, so a second success callback has no form
     * left to act on.
     */
    private void showResult() {
        ToastUtils.showToast(mContext, "提交成功");
        finish();
    }


    /**
     * Applies the same vertical, auto-measured layout manager to the item list as initData does.
     */
    private void initRecyView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Runs at start-up and again when a chooser returns an earlier entry. It also rebuilds the
     * photo grid from Last_imgList, so any grid built before this call is replaced.
     */
    private void restoreData() {
        if (noteProgressDetailsEntity != null) {
            List<NoteProgressDetailsEntity.DataBean> noteItems = noteProgressDetailsEntity.getNoteItems();

            // Without an earlier entry the voice, remark, checkbox and Last_* lists keep their
            // current values, and only the item adapter is rebuilt.
            if (nodeLogInfoEntity != null) {
                voiceTime = nodeLogInfoEntity.getVoiceTime();
                voiceUrl = StringUtils.getInfostr(nodeLogInfoEntity.getVoiceUrl());
                if (!voiceUrl.equals("")) {
                    voice_ll.setVisibility(View.VISIBLE);
                    tv_voice.setText(voiceTime + "");
                    recorder = new Recorder(voiceTime,voiceUrl);
                }

                // Photos from the earlier entry are remembered so that submitting again reuses
                // their server URLs instead of uploading them again.
                Last_imgList = nodeLogInfoEntity.getImgUrl();
                Last_imgThumList = nodeLogInfoEntity.getImgThumUrl();

                tvBeizhu.setText(StringUtils.getInfostr(nodeLogInfoEntity.getRemark()));
                noteName1.setText(StringUtils.getInfostr(nodeLogInfoEntity.getNodeName()));
                checkbox_isPublic.setChecked(nodeLogInfoEntity.getIsopen() == 0);
                String extendParams = nodeLogInfoEntity.getExtendParams();
                Map<String, String> map = new HashMap<>();//存 itemname itemvalue 的集合
                // Flat parsing, not a JSON parser. Example: {"color":"red","time":"10:30"} becomes
                // color:red,time:10:30, giving color→red and time→10:30, because each value is
                // everything after the first colon. A value that contains a comma is split apart.
                if (extendParams.length() > 0) {
                    String ss = extendParams.replace("{", "");
                    ss = ss.replaceAll("\"", "");
                    ss = ss.replaceAll("\n", "");
                    ss = ss.replace("}", "");
                    String[] split = ss.split(",");
                    for (int i = 0; i < split.length; i++) {
                        String[] sp = split[i].split(":");
                        if (sp.length >= 2) {
                            // The key is trimmed but the value is not; the substring skips the
                            // untrimmed key and its colon.
                            map.put(sp[0].trim(), split[i].substring(sp[0].length() + 1));
                        }
                    }
                }

                // Items are matched by exact item name, and items with no saved value keep their
                // defaults.
                for (int i = 0; i < noteItems.size(); i++) {//赋值
                    String itemName = noteItems.get(i).getItemName();
                    if (map.containsKey(itemName)) {
                        noteItems.get(i).setSelected_str(map.get(itemName));
                    }
                }

            }

            adapter = new AddTaskNoteAdapter(this, R.layout.item_addtaskprogress, noteItems);
            mRecyclerView.setAdapter(adapter);
        }

        // The marker is added only below the limit, so with three earlier photos the grid has no
        // add tile.
        photos_url = new ArrayList<>();
        photos_url.addAll(Last_imgList);
        if (photos_url.size() < MAX_PHOTO_COUNT) {
            photos_url.add("0000");
        }
        myPagerAdapter = new MyPagerAdapter(this, photos_url);
        recy_view.setAdapter(myPagerAdapter);
        recy_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {

                // The marker tile opens the picker, and any other tile opens the preview of the
                // real photos.
                if (photos_url.get(position).equals("0000")) {
                    // The count allows only the free slots: grid [a, "0000"] gives 3 − (2 − 1) = 2
                    // more photos. The marker exists only below the limit, so size − 1 is the real
                    // photo count.
                    PhotoPicker.builder()
                            .setPhotoCount(MAX_PHOTO_COUNT - (photos_url.size() - 1))
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .start(AddTaskProgressActivity.this, PhotoPicker.REQUEST_CODE);
                } else {
                    ArrayList<String> real_photo_list = new ArrayList<>();
                    for (int i = 0; i < photos_url.size(); i++) {
                        if (!photos_url.get(i).equals("0000")) {
                            real_photo_list.add(photos_url.get(i));
                        }
                    }
                    // The marker is always last, so the tapped position is also the photo's index
                    // in real_photo_list.
                    PhotoPreview.builder()
                            .setPhotos(real_photo_list)
                            .setCurrentItem(position)
                            .setShowDeleteButton(true)
                            .start(AddTaskProgressActivity.this, PhotoPreview.REQUEST_CODE);
                }
            }
        });


    }

    /**
     * Index-matched URL and thumbnail lists from the earlier entry, used by upLoadPhoto_voice to
     * reuse server copies of kept photos.
     */
    List<String> Last_imgList = new ArrayList<>();
    List<String> Last_imgThumList = new ArrayList<>();

    @OnClick({R.id.tv_change, R.id.voice_img, R.id.voice_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                // Log mode has no chooser, so a tap on tv_change does nothing in that mode.
                if (fromN.equals(FromName_error)) {//异常选择
                    PageManager.openChooseTaskErrorActivityForResult(this, AGAIN_CHOOSENOTE_CODE);
                } else if (fromN.equals(FromName_progress)) {//进度选择
                    PageManager.openChooseTaskNoteActivityForResult(this, portType, waybillLineId, AGAIN_CHOOSENOTE_CODE);//0点 1线
                }

                break;
            case R.id.voice_img:
                // After request code 0 is granted, the storage permission is checked as well, and
                // the recorder button's visibility is switched only if that check also passes.
                PermissionUtils.requestPermission(this, 0, new PermissionUtils.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        if (MyPermissionUtils.checkPermission(mContext, "android.permission.READ_EXTERNAL_STORAGE")) {//判断手机卡权限
                            if (id_recorder_btn.getVisibility() == View.VISIBLE) {
                                id_recorder_btn.setVisibility(View.GONE);
                            } else {
                                // Showing the recorder closes the soft keyboard so the button is
                                // not covered.
                                id_recorder_btn.setVisibility(View.VISIBLE);
                                KeyBoxUtils.closeKeybox(mContext);
                            }
                        } else {
                            ToastUtils.showToast(mContext, "没有手机卡权限，语音功能无法使用");
                        }

                    }
                });

                break;
            case R.id.voice_ll:

                // The background is reset to the animation before each play, because playback
                // completion swaps it for a still image.
                voice_iml.setBackgroundResource(R.drawable.play_anim_white);
                // 通过AnimationDrawable.stop() 和 start()放法控制动画
                final AnimationDrawable anim = (AnimationDrawable) voice_iml.getBackground();
                anim.start();
                // Plays from the Recorder's path, which is either a new local recording or the URL
                // restored from an earlier entry.
                MediaManager.playSound(mContext, recorder.getFilePath(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!mp.isPlaying()) {
                            anim.stop();
                            voice_iml.setBackgroundResource(R.mipmap.v_anim3_white);
                        }
                    }

                });
                break;
        }
    }

    private static final int AGAIN_CHOOSENOTE_CODE = 882;

    /**
     * Results are passed to PermissionUtils, and the callback given here does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults,
                new PermissionUtils.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {

                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AGAIN_CHOOSENOTE_CODE is checked without resultCode, so any returned intent updates the
        // note name, with a missing name shown as empty, and the type, node and task ids it carries.
        if (requestCode == AGAIN_CHOOSENOTE_CODE && data != null) {
            // Every returned extra overwrites the current value; the ids keep their old value only
            // when the extra is absent.
            String errorNoteName = data.getStringExtra(ERRORNOTE_NAME_KEY) == null ? "" : data.getStringExtra(ERRORNOTE_NAME_KEY);
            noteName1.setText(errorNoteName);
            errornote_type = data.getIntExtra(ERRORNOTE_TYPE_KEY, errornote_type);
            nodeId = data.getLongExtra(NODEID_KEY, nodeId);
            waybillLineTaskId = data.getLongExtra(WAYBILLLINETASKID_KEY, waybillLineTaskId);
            // Missing extras set these fields to null, which decides the reload branch below.
            noteProgressDetailsEntity = (NoteProgressDetailsEntity) data.getSerializableExtra(PROGRESS_NOTE_ITEMLIST_KEY);
            nodeLogInfoEntity = (NodeLogInfoEntity) data.getSerializableExtra(NODELOGINFOENTITY_KEY);
            // Without an item list, as with a result that carries none, the current item adapter
            // stays in place.
            if (noteProgressDetailsEntity != null) {//进度

                if (nodeLogInfoEntity != null) {//上次有过提交数据，回显之前数据
                    // restoreData also rebuilds the photo grid from the earlier entry's photos.
                    restoreData();
                } else {//无则刷新界面，不传递之前未更换备注的数据
                    // A note with no earlier entry gets fresh items, but Last_* lists, remark and
                    // voice from before are left as they are.
                    List<NoteProgressDetailsEntity.DataBean> noteItems = noteProgressDetailsEntity.getNoteItems();
                    adapter = new AddTaskNoteAdapter(this, R.layout.item_addtaskprogress, noteItems);
                    mRecyclerView.setAdapter(adapter);
                }

            }
        }


        // Only a confirmed result from the picker or preview changes the grid; a cancelled one
        // leaves it alone.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (photos == null) {
                    photos = new ArrayList<>();
                }
                // The marker is removed first, so new paths are not added after it and it can be
                // added again at the end.
                if (photos_url.contains("0000")) {
                    photos_url.remove("0000");
                }
                // The picker's selection is appended. The preview with delete returns the photos
                // the user kept, and they replace the whole list.
                if (requestCode == PhotoPicker.REQUEST_CODE) {
                    // The picker was limited to the free slots, so the list stays within
                    // MAX_PHOTO_COUNT.
                    photos_url.addAll(photos);
                }
                if (requestCode == PhotoPreview.REQUEST_CODE) {
                    photos_url = photos;
                }
                if (photos_url.size() < MAX_PHOTO_COUNT) {
                    photos_url.add("0000");
                }
                // A new adapter is set on the grid because the preview branch replaces the list
                // object the old adapter held.
                myPagerAdapter = new MyPagerAdapter(this, photos_url);
                recy_view.setAdapter(myPagerAdapter);
            }

        }
    }

    /**
     * Grid adapter over the paths in photos_url; it shows the add icon for the marker and loads
     * every other path through ImageLoader.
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
            ViewHolder holder = null;
            // Inflated views are reused through the ViewHolder tag, so only the image is set again
            // for each position.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (list.get(position).equals("0000")) {
                holder.image.setBackgroundResource(R.mipmap.icon_add_photo);
            } else {
                ImageLoader.load(context, holder.image, list.get(position).toString());

            }
            return convertView;
        }

        class ViewHolder {
            ImageView image;
        }
    }


    /**
     * MediaManager playback is paused, resumed and released along with the activity's lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaManager.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
    }

    /**
     * 常用备注限制
     */
    public class myTextW implements TextWatcher {
        EditText my_ed_text;
        int neir_lenght;
        TextView textView_num;

        /**
         * The limit is in half-width units and the counter shows units / 2, both for the count and
         * for the maximum.
         */
        public myTextW(EditText editText, int neir_lenght, TextView tv_beizhu_zishu) {
            this.my_ed_text = editText;
            this.neir_lenght = neir_lenght;
            this.textView_num = tv_beizhu_zishu;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Counts the trimmed text, one unit for characters from space through 'z' and two for the
         * others. Example: "ab中" counts 1 + 1 + 2 = 4 and shows "2/200". Characters after 'z',
         * such as '{' or '~', also count as two.
         */
        @Override
        public void afterTextChanged(Editable s) {
            int mTextMaxlenght = 0;
            String mStr = s.toString().trim();
            for (int i = 0; i < mStr.length(); i++) {
                char charAt = mStr.charAt(i);
                if (charAt >= ' ' && charAt <= 'z') {
                    mTextMaxlenght = mTextMaxlenght + 1;
                    // Past the limit the text is cut just before the character that overflowed.
                    // setText then runs this watcher again with the shorter text, which fits.
                    if (mTextMaxlenght > neir_lenght) {
                        String mStr1 = mStr.substring(0, i);
                        my_ed_text.setText(mStr1);
                        my_ed_text.setSelection(my_ed_text.getText().length());
                        // The overflowing character is taken back out of the count, so the counter
                        // shows the length of the cut text.
                        mTextMaxlenght = mTextMaxlenght - 1;
                        break;
                    }
                } else {//全角
                    mTextMaxlenght = mTextMaxlenght + 2;
                    if (mTextMaxlenght > neir_lenght) {
                        String mStr1 = mStr.substring(0, i);
                        my_ed_text.setText(mStr1);
                        my_ed_text.setSelection(my_ed_text.getText().length());
                        mTextMaxlenght = mTextMaxlenght - 2;
                        break;
                    }
                }
            }
            // Integer division rounds down, so an odd count such as 401 units shows 200.
            textView_num.setText((mTextMaxlenght / 2) + "" + "/" + neir_lenght / 2);
        }

    }
}
