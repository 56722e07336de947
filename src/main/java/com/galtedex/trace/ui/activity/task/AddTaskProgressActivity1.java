/*
 * Lets the user compose a progress, exception or log entry for a waybill task, with the mode
 * picked by the FROMNAME_KEY extra. The entry can hold a remark, up to three photos, an optional
 * voice recording and a public flag, and in progress mode per-item values held by
 * AddTaskNoteAdapter. setListener reads the extras and sets up the top bar. initData wires the
 * recorder and calls restoreData, which prefills the form when a NodeLogInfoEntity is passed. On
 * submit, upLoadPhoto_voice checks the input and uploads new photos and the new voice file,
 * tracking each upload in map_url_flag. Each finished upload posts HANDER_CODE, and the handler
 * submits once no upload is still pending.
 */
package com.galtedex.trace.ui.activity.task;

import android.Manifest;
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
 * 添加进度(包含异常和日志)
 */
public class AddTaskProgressActivity1 extends BaseActivity {

    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.note_name_1)
    TextView noteName1;
    /**
     * Checked sends isopen 0 and unchecked sends 1 in all three submit requests; restoreData
     * checks it when the saved entry has isopen 0.
     */
    @BindView(R.id.checkbox_isPublic)
    CheckBox checkbox_isPublic;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_beizhu_zishu)
    TextView tv_beizhu_zishu;
    /**
     * The remark input; myTextW caps it at 401 weighted units and InputFilterNoEmoji filters what
     * is typed.
     */
    @BindView(R.id.tv_beizhu)
    EditText tvBeizhu;
    @BindView(R.id.tv_voice)
    TextView tv_voice;
    @BindView(R.id.voice_img)
    ImageView voice_img;
    /**
     * Grid that shows photos_url through MyPagerAdapter; a click on the add tile opens the picker,
     * and a click on a photo opens the preview.
     */
    @BindView(R.id.recy_view)
    NoScrollGridView recy_view;
    @BindView(R.id.voice_ll)
    LinearLayout voice_ll;
    @BindView(R.id.voice_iml)
    ImageView voice_iml;//录音图片
    /**
     * Hidden or shown by a click on voice_img once permissions are held; it reports each finished
     * recording through onFinish.
     */
    @BindView(R.id.id_recorder_btn)
    AudioRecorderButton id_recorder_btn;
    @BindView(R.id.recy_view99)
    RecyclerView mRecyclerView;//进度内容
    /**
     * Row with the chosen name and the change link; it is hidden in log mode.
     */
    @BindView(R.id.ll_lyout11)
    LinearLayout ll_lyout11;//进度名称布局

    /**
     * Message code posted once per finished upload, or once directly when no photo needs
     * uploading; each arrival makes the handler check again whether every upload is done.
     */
    private static final int HANDER_CODE = 665;
    /**
     * Request code for both choose screens (exception and progress); onActivityResult matches it
     * to read back the new choice.
     */
    private static final int AGAIN_CHOOSENOTE_CODE = 882;
    /**
     * At most three real photos; the add tile is appended only while photos_url holds fewer than
     * this.
     */
    private static final int MAX_PHOTO_COUNT = 3;

    /**
     * Created only when noteProgressDetailsEntity is non-null, in restoreData or onActivityResult;
     * progress mode reads its item values for the check and the submit.
     */
    AddTaskNoteAdapter adapter;
    /**
     * Raw list from the latest picker or preview result, before it is merged into photos_url.
     */
    ArrayList<String> photos = new ArrayList<>();//选择的图片地址集合
    /**
     * Local paths of new picks and server urls carried over from Last_imgList, plus "0000" as the
     * last entry for the add tile while under MAX_PHOTO_COUNT.
     */
    ArrayList<String> photos_url = new ArrayList<>();//显示的图片地址（gridView数据源）
    MyPagerAdapter myPagerAdapter;
    Recorder recorder;
    /**
     * Empty means no new recording. onFinish sets it, while a restored recording sets only
     * voiceUrl, so a restored voice is never uploaded again.
     */
    private String voice_filePath = "";
    public String errornote_name = "";
    /**
     * Sent as the exception type by submitError; onActivityResult can replace it.
     */
    public int errornote_type = 0;
    NoteProgressDetailsEntity noteProgressDetailsEntity;//选的进度
    private long waybillLineId = 0;//运单id
    private long waybillId = 0;//运单pid
    private long waybillLineTaskId = 0;//运单子任务id
    private long nodeId = 0;//进度id

    /**
     * Either restored from nodeLogInfoEntity or set from the upload response; it is sent as the
     * voice url on submit.
     */
    private String voiceUrl = "";//上传的录音url
    private int voiceTime = 0;//录音的秒数
    private String extendParams = "";//进度项详情
    private int ispublic = 0;//0公开1不公开
    /**
     * Coordinates as strings, empty until the location permission is granted and getLocation's
     * callback has filled them.
     */
    private String lat = "";
    private String lon = "";
    /**
     * Upload tracker rebuilt on each submit: key "url" plus the photo index per new photo, and
     * "url_voice" for the recording. An empty value means that upload is pending or failed.
     */
    Map<String, String> map_url_flag;
    NodeLogInfoEntity nodeLogInfoEntity;

    /**
     * Parallel lists of thumbnail and full urls that are sent on submit. Reused urls go in first,
     * in grid order, and new uploads are appended in the order their responses arrive.
     */
    List<String> imgThumUrl = new ArrayList<>();
    List<String> imgUrl = new ArrayList<>();
    List<TaskNoteEntity> list = new ArrayList<>();
    /**
     * Full and thumbnail urls of the entry being edited, matched by index. A grid entry found here
     * is reused instead of uploaded.
     */
    List<String> Last_imgList = new ArrayList<>();
    List<String> Last_imgThumList = new ArrayList<>();

    /**
     * Passed to the progress choose screen and to every submit request.
     */
    private int portType;//运单岸口类型

    /**
     * Empty when the extra is missing; then no mode branch matches, the title stays empty and the
     * handler submits nothing.
     */
    private String fromN;
    /**
     * Extra keys shared by the code that opens this screen and by the choose screens that send
     * results back.
     */
    public static final String NODELOGINFOENTITY_KEY = "NodeLogInfoEntity";
    public static final String FROMNAME_KEY = "FromName";
    public static final String NODEID_KEY = "nodeId";
    public static final String WAYBILLLINEID_KEY = "waybillLineId";
    public static final String WAYBILLLINETASKID_KEY = "waybillLineTaskId";
    public static final String WAYBILLID_KEY = "waybillId";
    public static final String PORTTYPE_KEY = "portType";
    public static final String ERRORNOTE_NAME_KEY = "ErrorNoteName";
    public static final String ERRORNOTE_TYPE_KEY = "ErrorNoteType";
    /**
     * The three accepted values of FROMNAME_KEY; each selects a title, the visible sections and a
     * submit method.
     */
    public static final String FromName_progress = "progress";
    public static final String FromName_log = "log";
    public static final String FromName_error = "error";

    public static final String PROGRESS_NOTE_ITEMLIST_KEY = "progress_note_itemlist";


    @Override
    public int getLayoutId() {
        return R.layout.activity_addtaskprogress;
    }

    @Override
    public void setListener() {
        super.setListener();
        noteProgressDetailsEntity = (NoteProgressDetailsEntity) getIntent().getSerializableExtra(PROGRESS_NOTE_ITEMLIST_KEY);//选择的进度
        nodeLogInfoEntity = (NodeLogInfoEntity) getIntent().getSerializableExtra(NODELOGINFOENTITY_KEY);//进度详情

        fromN = getIntent().getStringExtra(FROMNAME_KEY) == null ? "" : getIntent().getStringExtra(FROMNAME_KEY);

        errornote_name = getIntent().getStringExtra(ERRORNOTE_NAME_KEY) == null ? "" : getIntent().getStringExtra(ERRORNOTE_NAME_KEY);
        errornote_type = getIntent().getIntExtra(ERRORNOTE_TYPE_KEY, 0);
        nodeId = getIntent().getLongExtra(NODEID_KEY, 0);
        waybillLineId = getIntent().getLongExtra(WAYBILLLINEID_KEY, 0);
        waybillId = getIntent().getLongExtra(WAYBILLID_KEY, 0);
        waybillLineTaskId = getIntent().getLongExtra(WAYBILLLINETASKID_KEY, 0);
        portType = getIntent().getIntExtra(PORTTYPE_KEY, 0);
        String tittleName = "";
        // Log mode hides both the name row and the item list, exception mode shows only the name
        // row, and progress mode shows both.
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
        // Uploads start before getLocation, so the lat and lon sent later are whatever the
        // location callback has set by the time the handler submits.
        myTopbar.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                upLoadPhoto_voice();
                getLocation();
            }
        });

        noteName1.setText(errornote_name);

        // With a limit of 401 units the counter's maximum shows as 401 / 2 = 200 in integer
        // division, which matches the initial text.
        tvBeizhu.addTextChangedListener(new myTextW(tvBeizhu, 401, tv_beizhu_zishu));//备注
        tvBeizhu.setFilters(new InputFilter[]{new InputFilterNoEmoji(mContext)});
        // Counter before any text; afterTextChanged replaces it as soon as text is set or typed,
        // including text set by restoreData.
        tv_beizhu_zishu.setText("0/200");

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout manager is set here, before restoreData attaches the item adapter to the same
        // RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        //初始化录音
        id_recorder_btn.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            // Stores the path and the whole seconds (4.7 becomes 4). The view changes are posted
            // with runOnUiThread, so they run on the main thread whatever thread calls onFinish.
            @Override
            public void onFinish(final float seconds, final String filePath) {
                voice_filePath = filePath;
                voiceTime = (int) seconds;
                // Playback in onViewClicked reads the file path from this object.
                recorder = new Recorder(seconds, filePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        voice_ll.setVisibility(View.VISIBLE);
                        tv_voice.setText(((int) seconds) + "");
                    }
                });
            }
        });

        restoreData();
        readSDRequestPermission();
    }

    /**
     * Asks for storage read access under request code 7; nothing more runs on grant.
     */
    private void readSDRequestPermission() {
        //申请权限读SD
        int permCode = 7;
        PermissionUtils.requestPermission(AddTaskProgressActivity1.this, permCode, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
            }
        });
    }


    /**
     * Splits photos_url into reused and new photos, checks the input for the current mode, then
     * starts the uploads. Example: photos_url [A, B, "0000"] with Last_imgList [A] gives imgUrl
     * [A] and real_photo_list [B]; B is then uploaded under key "url0".
     */
    private void upLoadPhoto_voice() {
        String beizhu = tvBeizhu.getText().toString().trim();//备注
        map_url_flag = new HashMap<String, String>();//判断上传任务是否完成（空串为未完成）
        imgThumUrl = new ArrayList<String>();//显示图片url的集合
        imgUrl = new ArrayList<String>();//原图
        ArrayList<String> real_photo_list = new ArrayList<>();//需要上传的图片集合


        for (int i = 0; i < photos_url.size(); i++) {//去掉0000地址
            String value = photos_url.get(i);
            if (!value.equals("0000")) {
                //已上传过的图片直接复用原地址
                if(Last_imgList.contains(value)){
                    int url_index = Last_imgList.indexOf(value);
                    imgThumUrl.add(Last_imgThumList.get(url_index));
                    imgUrl.add(Last_imgList.get(url_index));
                }else {
                    real_photo_list.add(value);
                }
            }
        }
        // Progress mode only needs the adapter's required-item check, which reports on its own
        // when it fails. The other modes need a remark, a new recording or a new photo.
        if (fromN.equals(FromName_progress)) {

            //增加判断子项必填项
            boolean isSubItem = adapter.getIsSubItem_jsonFinish(mContext);
            if (!isSubItem) {
                return;
            }

        } else {
            // Only a new recording counts here; a restored voiceUrl alone does not pass this
            // check.
            if (beizhu.equals("") && voice_filePath.equals("") && real_photo_list.size() == 0) {
                ToastUtils.showToast(AddTaskProgressActivity1.this, "请至少输入备注信息或录入一条语音或上传一些图片");
                return;
            }
        }


        // The dialog stays up until an upload or submit callback dismisses it.
        showProgressDialog();

        // The voice upload goes first, so its pending "url_voice" entry is already in map_url_flag
        // when the HANDER_CODE sent below is handled.
        upLoadVoice();//上传录音
        if (real_photo_list.size() == 0) {
            // With no new photo and no new recording the map stays empty, containsValue("") is
            // false, and the handler submits at once.
            handler.sendEmptyMessage(HANDER_CODE);
        } else {
            for (int i = 0; i < real_photo_list.size(); i++) {
                String url = real_photo_list.get(i);
                // The loop index is the photo's key suffix, so each photo has its own entry in
                // map_url_flag.
                uploadPhoto(url, i);
            }
        }

    }

    /**
     * Compresses the image, marks its key as pending, then uploads it. Success stores the url
     * under the key and adds both urls to the lists to send. An empty url or an error leaves the
     * key empty, so the handler never submits for this round.
     */
    private void uploadPhoto(String img_url, final int index) {
        String compressImage_url = ImageUtils.compressImage(mContext, img_url);
        File file = new File(compressImage_url);
        //上传图片
        map_url_flag.put("url" + index, "");
        RequestManager.uploadImage(file, new HttpRequestCallBack<ImageEntity>() {
            @Override
            public void onSuccess(ImageEntity imageEntity) {
                dismissProgressDialog();
                // An empty url here is treated as a failed upload, and a toast asks the user to
                // retry.
                String url = StringUtils.getInfostr(imageEntity.getUrl());
                if (url.equals("")) {
                    ToastUtils.showToast(mContext, "图片上传失败，请重试！");
                } else {
                    String urll_thum = StringUtils.getInfostr(imageEntity.getThumbUrl());
                    map_url_flag.put("url" + index, url);
                    imgThumUrl.add(urll_thum);
                    imgUrl.add(url);
                    handler.sendEmptyMessage(HANDER_CODE);
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissProgressDialog();
                map_url_flag.put("url" + index, "");
            }
        });
    }


    /**
     * Does nothing without a new recording. Success records the server url and posts HANDER_CODE;
     * an error only closes the dialog, so "url_voice" stays pending.
     */
    private void upLoadVoice() {
        if (!voice_filePath.equals("")) {
            map_url_flag.put("url_voice", "");
            File file = new File(voice_filePath);
            RequestManager.UploadFile(file, new HttpRequestCallBack<FileEntity>() {
                @Override
                public void onSuccess(FileEntity fileEntity) {
                    voiceUrl = fileEntity.getUrl();
                    map_url_flag.put("url_voice", voiceUrl);
                    handler.sendEmptyMessage(HANDER_CODE);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Runs on the thread that created the activity, so the upload callbacks and the final submit
     * all meet here in order.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDER_CODE:
                    //所有上传任务完成后再提交（只提交一次：提交时丢掉仍在排队的消息）
                    boolean isContain = map_url_flag.containsValue("");
                    if (!isContain) {
                        removeMessages(HANDER_CODE);
                        // The submit method is picked by fromN; an unknown mode posts nothing.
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
     * Sends the chosen node, the adapter's item values, the remark, the media urls and the
     * location. On success it stores "success" under TaskInfoActivity.SP_addProgress before
     * closing.
     */
    private void submitProgress() {

        String notename = noteName1.getText().toString().trim();//进度名称
        // Item values as serialized by the adapter; restoreData parses the saved entry's
        // extendParams back into these items.
        String note_info = adapter.getSubItem_json();//内容
        String beizhu = tvBeizhu.getText().toString().trim();
        int isopen;
        if (checkbox_isPublic.isChecked()) {
            isopen = 0;
        } else {
            isopen = 1;
        }


        // The node id and task id come from the extras or from the latest choice in
        // onActivityResult.
        RequestManager.AddNoteProgress(voiceTime, 1, isopen, beizhu, 1, note_info, imgThumUrl,
                imgUrl, lat, 1, 0, lon, nodeId, notename, beizhu, portType, voiceUrl, waybillId, waybillLineId,
                waybillLineTaskId, new HttpRequestCallBack<AddNoteProgressEntity>() {
                    @Override
                    public void onSuccess(AddNoteProgressEntity addNoteProgressEntity) {
                        dismissProgressDialog();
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
     * Asks for location access under request code 6. On grant it starts LocationUtil and copies
     * its static longitude and latitude into the string fields right away.
     */
    private void getLocation() {
        //申请权限
        int permCode = 6;
        PermissionUtils.requestPermission(AddTaskProgressActivity1.this, permCode, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                LocationUtil.initLocation(mContext);
                lon = Double.toString(LocationUtil.longitude);
                lat = Double.toString(LocationUtil.latitude);
            }
        });
    }

    /**
     * Sends the exception entry with errornote_type and the chosen name, and 0 as the task id. The
     * callbacks touch the dialog only while mContext is non-null.
     */
    private void submitError() {
        String notename = noteName1.getText().toString().trim();//进度名称
        String beizhu = tvBeizhu.getText().toString().trim();
        int isopen;
        if (checkbox_isPublic.isChecked()) {
            isopen = 0;
        } else {
            isopen = 1;
        }

        RequestManager.AddNoteError(voiceTime, 1, isopen, beizhu, errornote_type, "", imgThumUrl,
                imgUrl, lat, 1, 2, lon, 1, notename, beizhu, portType, voiceUrl, waybillId, waybillLineId,
                0L, new HttpRequestCallBack<AddNoteErrorEntity>() {
                    @Override
                    public void onSuccess(AddNoteErrorEntity addNoteErrorEntity) {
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
     * Sends a log entry named "日志" with no item values and 0 as the task id.
     */
    private void submitLog() {
        String beizhu = tvBeizhu.getText().toString().trim();
        int isopen;
        if (checkbox_isPublic.isChecked()) {
            isopen = 0;
        } else {
            isopen = 1;
        }

        RequestManager.AddNoteLog(voiceTime, 1, isopen, beizhu, 1, "", imgThumUrl,
                imgUrl, lat, 1, 1, lon, 1, "日志", beizhu, portType, voiceUrl, waybillId, waybillLineId,
                0L, new HttpRequestCallBack<AddNoteLogEntity>() {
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
     * Shows the success toast and closes the screen; all three submit paths end here on success.
     */
    private void showResult() {
        ToastUtils.showToast(mContext, "提交成功");
        finish();
    }

    /**
     * Sets the same vertical auto-measuring layout manager that initData sets.
     */
    private void initRecyView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 初始化数据
     */
    private void restoreData() {
        // Builds the item adapter when progress items are present. It prefills the form from
        // nodeLogInfoEntity when that is also present, then rebuilds the photo grid from
        // Last_imgList.
        List<NoteProgressDetailsEntity.DataBean> noteItems;
        if (noteProgressDetailsEntity != null) {
            noteItems = noteProgressDetailsEntity.getNoteItems();
            if (nodeLogInfoEntity != null) {
                voiceTime = nodeLogInfoEntity.getVoiceTime();
                voiceUrl = StringUtils.getInfostr(nodeLogInfoEntity.getVoiceUrl());
                if (!voiceUrl.equals("")) {
                    voice_ll.setVisibility(View.VISIBLE);
                    tv_voice.setText(voiceTime + "");
                    recorder = new Recorder(voiceTime, voiceUrl);
                }
                // Replaces the reuse lists with the saved entry's urls; the two lists are read by
                // matching index in upLoadPhoto_voice.
                Last_imgList = nodeLogInfoEntity.getImgUrl();
                Last_imgThumList = nodeLogInfoEntity.getImgThumUrl();
                tvBeizhu.setText(StringUtils.getInfostr(nodeLogInfoEntity.getRemark()));
                noteName1.setText(StringUtils.getInfostr(nodeLogInfoEntity.getNodeName()));
                // Checked when the saved entry has isopen 0, which is the value submit sends for a
                // checked box.
                checkbox_isPublic.setChecked(nodeLogInfoEntity.getIsopen() == 0);

                //解析进度项详情，回填到各进度项
                String extendParams = nodeLogInfoEntity.getExtendParams();
                Map<String, String> map = new HashMap<String, String>();
                if (extendParams.length() > 0) {
                    String[] key_values = extendParams.replace("{", "").replaceAll("\"", "").replaceAll("\n", "").replace("}", "").split(",");
                    for (int i = 0; i < key_values.length; i++) {
                        String[] sp = key_values[i].split(":");
                        if (sp.length >= 2) {
                            // The value is everything after the first colon, so colons inside a
                            // value survive, while a value containing a comma is split into
                            // separate pieces.
                            map.put(sp[0].trim(), key_values[i].substring(sp[0].length() + 1));
                        }
                    }
                }

                // Items are matched by item name; items with no saved value keep what the entity
                // already holds.
                for (int i = 0; i < noteItems.size(); i++) {
                    String item_name = noteItems.get(i).getItemName();
                    if (map.containsKey(item_name)) {
                        noteItems.get(i).setSelected_str(map.get(item_name));
                    }
                }

            }

            // A new adapter replaces the old one, together with any values entered in it.
            adapter = new AddTaskNoteAdapter(this, R.layout.item_addtaskprogress, noteItems);
            mRecyclerView.setAdapter(adapter);
        }

        // The grid starts again from the saved urls only, so photos picked earlier are dropped
        // whenever this runs again from onActivityResult.
        photos_url = new ArrayList<>();
        photos_url.addAll(Last_imgList);
        // Example: two saved urls give [u1, u2, "0000"]; three give no add tile.
        if (photos_url.size() < MAX_PHOTO_COUNT) {
            photos_url.add("0000");
        }
        myPagerAdapter = new MyPagerAdapter(AddTaskProgressActivity1.this, photos_url);
        recy_view.setAdapter(myPagerAdapter);
        recy_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (photos_url.get(position).equals("0000")) {
                    // Asks only for the free slots: [A, "0000"] gives 3 - (2 - 1) = 2.
                    PhotoPicker.builder().setPhotoCount(MAX_PHOTO_COUNT - (photos_url.size() - 1)).
                            setShowCamera(true).setPreviewEnabled(false).
                            start(AddTaskProgressActivity1.this, PhotoPicker.REQUEST_CODE);
                } else {
                    // The add tile is always last, so a photo's grid position is also its index in
                    // this list of real photos.
                    ArrayList<String> real_photo_list = new ArrayList<>();
                    for (int i = 0; i < photos_url.size(); i++) {
                        if (!photos_url.get(i).equals("0000")) {
                            real_photo_list.add(photos_url.get(i));
                        }
                    }
                    PhotoPreview.builder()
                            .setPhotos(real_photo_list)
                            .setCurrentItem(position)
                            .setShowDeleteButton(true)
                            .start(AddTaskProgressActivity1.this, PhotoPreview.REQUEST_CODE);
                }

            }
        });


    }

    @OnClick({R.id.tv_change, R.id.voice_img, R.id.voice_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change://选择进度
                // Only exception and progress modes open a choose screen; in log mode this click
                // does nothing.
                if (fromN.equals(FromName_error)) {
                    PageManager.openChooseTaskErrorActivityForResult(AddTaskProgressActivity1.this, AGAIN_CHOOSENOTE_CODE);
                } else if (fromN.equals(FromName_progress)) {
                    PageManager.openChooseTaskNoteActivityForResult(AddTaskProgressActivity1.this, portType, waybillLineId, AGAIN_CHOOSENOTE_CODE);
                }

                break;

            case R.id.voice_img://录音
                //权限
                final String[] strings = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                };
                // Needs storage read and audio recording permissions. Once they are held, each
                // click toggles the recorder button and closes the keyboard when the button is
                // shown.
                MyPermissionUtils.checkMorePermissions(mContext, strings, new MyPermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        if (id_recorder_btn.getVisibility() == View.VISIBLE) {
                            id_recorder_btn.setVisibility(View.GONE);
                        } else {
                            id_recorder_btn.setVisibility(View.VISIBLE);
                            //收起键盘
                            KeyBoxUtils.closeKeybox(mContext);
                        }
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        // Asks again under request code 11 when the user has refused with
                        // don't-ask.
                        MyPermissionUtils.requestMorePermissions(mContext, strings, 11);
                    }
                });
                break;
            case R.id.voice_ll:
                //播放录音
                voice_iml.setBackgroundResource(R.drawable.play_anim_white);
                final AnimationDrawable anim = (AnimationDrawable) voice_iml.getBackground();
                anim.start();
                MediaManager.playSound(mContext, recorder.getFilePath(), new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Resets the icon to its still frame after playback ends.
                        if (!mp.isPlaying()) {
                            anim.stop();
                            voice_iml.setBackgroundResource(R.mipmap.v_anim3_white);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results to PermissionUtils so its grant callbacks for codes 6 and 7 can run.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults
                , new PermissionUtils.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only non-null data is required here, whatever the resultCode, and any such return
        // replaces the shown name and the type, node and task ids it carries. Without detail info
        // a fresh adapter is built from the chosen items, discarding what was entered for the
        // previous ones.
        if (requestCode == AGAIN_CHOOSENOTE_CODE && data != null) {
            // A missing name clears the shown name, while missing ids and type keep their current
            // values.
            String notes_name = data.getStringExtra(ERRORNOTE_NAME_KEY) == null ? "" : data.getStringExtra(ERRORNOTE_NAME_KEY);
            noteName1.setText(notes_name);
            errornote_type = data.getIntExtra(ERRORNOTE_TYPE_KEY, errornote_type);
            nodeId = data.getLongExtra(NODEID_KEY, nodeId);
            waybillLineTaskId = data.getLongExtra(WAYBILLLINETASKID_KEY, waybillLineTaskId);
            List<NoteProgressDetailsEntity.DataBean> noteItems;
            noteProgressDetailsEntity = (NoteProgressDetailsEntity) data.getSerializableExtra(PROGRESS_NOTE_ITEMLIST_KEY);//进度
            nodeLogInfoEntity = (NodeLogInfoEntity) data.getSerializableExtra(NODELOGINFOENTITY_KEY);//进度详情
            if (noteProgressDetailsEntity != null) {
                //初始化数据
                if (nodeLogInfoEntity != null) {
                    restoreData();
                } else {
                    noteItems = noteProgressDetailsEntity.getNoteItems();
                    adapter = new AddTaskNoteAdapter(this, R.layout.item_addtaskprogress, noteItems);
                    mRecyclerView.setAdapter(adapter);
                }
            }
        }

        // The picker is started from the add tile, and its result is appended. The preview
        // with delete returns a result that replaces the whole list.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) && data != null) {
            photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos == null) {
                photos = new ArrayList<>();
            }
            // The add tile is taken out before merging and added back below if there is still
            // room.
            if (photos_url.contains("0000")) {
                photos_url.remove("0000");
            }
            // Example: [A, B, "0000"] plus picked [C] becomes [A, B, C], which is full, so no tile
            // is added back.
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                photos_url.addAll(photos);
            }
            if (requestCode == PhotoPreview.REQUEST_CODE) {
                // The preview returns the photos kept after deletions, and that list becomes the
                // new photos_url.
                photos_url = photos;
            }

            if (photos_url.size() < MAX_PHOTO_COUNT) {
                photos_url.add("0000");
            }

            // A fresh adapter is set because photos_url may now be a different list object.
            myPagerAdapter = new MyPagerAdapter(AddTaskProgressActivity1.this, photos_url);
            recy_view.setAdapter(myPagerAdapter);
        }

    }

    /**
     * Grid adapter over a list of paths or urls in which "0000" draws the add icon. getItem and
     * getItemId are not used for lookup; clicks read photos_url by position.
     */
    private class MyPagerAdapter extends BaseAdapter {
        Context context;
        List<String> list;

        MyPagerAdapter(Context context, List<String> list) {
            super();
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
            // Inflated views keep a ViewHolder in their tag so reused views skip findViewById.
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
                // Local paths and server urls are both passed to ImageLoader.
                ImageLoader.load(context, holder.image, list.get(position).toString());
            }

            return convertView;
        }

        class ViewHolder {
            ImageView image;
        }

    }

    /**
     * Limits an EditText by a weighted length and writes the halved count and limit to a counter
     * view.
     */
    public class myTextW implements TextWatcher {
        EditText my_ed_text;
        int neir_lenght;
        TextView textView_num;

        public myTextW(EditText my_ed_text, int neir_length, TextView tv_beizhu_zishu) {
            this.my_ed_text = my_ed_text;
            this.neir_lenght = neir_length;
            textView_num = tv_beizhu_zishu;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Walks the trimmed text adding each char's weight and cuts the text at the first char
         * that goes over the limit. setText runs this method again on the shorter text, which now
         * fits, so it stops there.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String editable = s.toString().trim();
            int mTextMaxlenght = 0;
            //ASCII可见字符计1，其余字符计2，超出长度时截断
            for (int i = 0; i < editable.length(); i++) {
                char ch = editable.charAt(i);
                // Chars from space (32) through 'z' (122) weigh 1 and all others weigh 2. Example:
                // with limit 401 and 201 Chinese chars, the 201st brings the total to 402, so the
                // text is cut to 200 chars and the total stays 400.
                if (ch >= 32 && ch <= 122) {
                    mTextMaxlenght += 1;
                    if (mTextMaxlenght > neir_lenght) {
                        String newStr = editable.substring(0, i);
                        my_ed_text.setText(newStr);
                        my_ed_text.setSelection(my_ed_text.getText().length());
                        mTextMaxlenght -= 1;
                        break;
                    }
                } else {
                    mTextMaxlenght += 2;
                    if (mTextMaxlenght > neir_lenght) {
                        String newStr = editable.substring(0, i);
                        my_ed_text.setText(newStr);
                        my_ed_text.setSelection(my_ed_text.getText().length());
                        mTextMaxlenght -= 2;
                        break;
                    }
                }
            }
            // Shows halved units, so 400 of 401 reads as 200/200.
            textView_num.setText(mTextMaxlenght / 2 + "/" + neir_lenght / 2);
        }
    }

    @Override
    protected void onPause() {
        // Pauses playback while the screen is hidden, resumes it on return, and releases the
        // player when the activity is destroyed.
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


}
