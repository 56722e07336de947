/*
 * Lets the user edit name, company and phone in place, replace the head photo, and send everything
 * in one submit. The last saved values are kept in userName0, companyName0, phone0 and photoUrl0.
 * When the handler receives message 222, it compares the fields with those values and shows the
 * top bar's submit action only if something differs. The photo goes from the picker to a crop into
 * imageUri, then to an upload, and the returned URL waits in img_url until submit sends it with
 * the text. A successful submit updates the saved values, the cached profile in UserManager and
 * the top bar.
 */
package com.galtedex.trace.ui.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtedex.trace.R;
import com.galtedex.trace.entity.BaseEntity;
import com.galtedex.trace.entity.ImageEntity;
import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.image.ImageLoader;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.user.MyInfoEntity;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.util.MaxLengthWatcher;
import com.galtedex.trace.util.StringUtils;
import com.galtedex.trace.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

/**
 * 我的信息编辑页面
 * */

public class EditMyInfoActivity0 extends BaseActivity implements View.OnTouchListener {
    public static final String MYINFO_KEY = "myinfo";
    /**
     * Request code for the crop result. It must not equal PhotoPicker.REQUEST_CODE or
     * PhotoPreview.REQUEST_CODE, or onActivityResult would take the wrong branch.
     */
    private static final int PHOTO_CUT_CODE = 322;

    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.mine_head_photo)
    ImageView mineHeadPhoto;
    @BindView(R.id.info_name)
    EditText infoName;
    @BindView(R.id.info_company)
    EditText infoCompany;
    @BindView(R.id.et0001)
    EditText et0001;
    @BindView(R.id.info_phone)
    EditText infoPhone;

    /**
     * Fixed file that the crop writes to and upLoadHeadPhoto uploads. Each crop overwrites it.
     */
    Uri imageUri = Uri.parse("file:///sdcard/trace_ship_temp.jpg");
    MyInfoEntity myInfoEntity;
    /**
     * Created here so that onViewClicked can call size() without a null check. Only
     * upLoadHeadPhoto adds to it, one local path per upload, so it can hold several paths and
     * starts empty even when a head photo URL is known.
     */
    ArrayList<String> headPhoto_list = new ArrayList<>();
    /**
     * Baseline values. The handler compares the fields against them, and submitMyInfo's success
     * handler replaces them.
     */
    String userName0 = "";
    String companyName0 = "";
    String phone0 = "";
    String photoUrl0 = "";
    /**
     * URL from the last successful upload. It stays empty until then and is sent by every submit.
     */
    String img_url = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_card0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setTitle("个人信息");
        myTopbar.setActionTextVisibility(false);
        myTopbar.setActionText("提交");
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
        // The action starts hidden (it is set invisible just above), and the handler shows it once
        // something differs.
        myTopbar.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMyInfo();
            }
        });
        myInfoEntity = UserManager.getInstance().getMyInfo();
        if (myInfoEntity == null) {
            myInfoEntity = new MyInfoEntity();
        }
        MyInfoEntity.UcUser ucUser = myInfoEntity.getUcUser();
        // The empty user and company objects are attached to the entity so that submitMyInfo's
        // success handler can write into them without null checks.
        if (ucUser == null) {
            ucUser = new MyInfoEntity.UcUser();
            myInfoEntity.setUcUser(ucUser);
        }
        MyInfoEntity.UcCompany ucCompany = myInfoEntity.getUcCompany();
        if (ucCompany == null) {
            ucCompany = new MyInfoEntity.UcCompany();
            myInfoEntity.setUcCompany(ucCompany);
        }
        userName0 = StringUtils.getInfostr(ucUser.getUserName());
        companyName0 = StringUtils.getInfostr(ucCompany.getCompanyName());
        phone0 = StringUtils.getInfostr(ucUser.getPhone());
        photoUrl0 = StringUtils.getInfostr(ucUser.getHeadUrl());

        infoName.setText(userName0);
        infoCompany.setText(companyName0);
        infoPhone.setText(phone0);
        ImageLoader.load(mContext, mineHeadPhoto, photoUrl0, R.mipmap.img_headphoto, R.mipmap.img_headphoto);


        // Each field gets its own MaxLengthWatcher with a length limit, and all three share the
        // handler that processes message 222.
        infoName.addTextChangedListener(new MaxLengthWatcher(mContext, infoName, 12, handler));
        infoCompany.addTextChangedListener(new MaxLengthWatcher(mContext, infoCompany, 40, handler));
        infoPhone.addTextChangedListener(new MaxLengthWatcher(mContext, infoPhone, 11, handler));

        // The cursors start hidden so the form reads like display text; onTouch shows them again.
        etGoneCursor();
        infoName.setOnTouchListener(this);
        infoCompany.setOnTouchListener(this);
        infoPhone.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        infoName.setCursorVisible(true);
        infoCompany.setCursorVisible(true);
        infoPhone.setCursorVisible(true);
        return false;
    }

    /**
     * Also called after a successful submit to put the form back into its display look.
     */
    void etGoneCursor()  {
        infoName.setCursorVisible(false);
        infoCompany.setCursorVisible(false);
        infoPhone.setCursorVisible(false);
    }

    @OnClick({R.id.ll_head_photo_preview, R.id.mine_head_photo, R.id.ll_mycode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // On this layout, tapping the photo picks a new one, and the row opens the preview.
            case R.id.mine_head_photo:
                selectPic();
                break;
            case R.id.ll_head_photo_preview:
                // The preview opens only after at least one upload has added a local path.
                if (headPhoto_list.size() > 0) {
                    PhotoPreview.builder()
                            .setPhotos(headPhoto_list)
                            .setShowDeleteButton(false)
                            .start(this, PhotoPreview.REQUEST_CODE);
                }
                break;
            case R.id.ll_mycode:
                PageManager.openCardDetailsActivity(mContext);
                break;
        }
    }

    // 选择一张图片（可拍照）
    private void selectPic() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * The request carries img_url, the company and the name; the phone is only checked here and
     * written to the cache on success. Each value is trimmed, so a field holding only spaces
     * counts as empty.
     */
    private void submitMyInfo() {
        final String phone = infoPhone.getText().toString().trim();
        final String myCompany = infoCompany.getText().toString().trim();
        final String userName = infoName.getText().toString().trim();

        // Checks run in order (phone, name, company); the first empty one shows a toast and
        // nothing is sent.
        if (phone.equals("")) {
            ToastUtils.showToast(mContext, "手机号不能为空");
        } else if (userName.equals("")) {
            ToastUtils.showToast(mContext, "用户名不能为空");
        } else if (myCompany.equals("")) {
            ToastUtils.showToast(mContext, "公司名称不能为空");
        } else {
            showProgressDialog();
            RequestManager.ChangeMyInfo("", img_url, myCompany, userName,
                    new HttpRequestCallBack() {
                        @Override
                        public void onSuccess(BaseEntity baseEntity) {
                            if (mContext == null) {
                                return;
                            }
                            // Hides the cursors again, putting the form back into display mode.
                            etGoneCursor();
                            dismissProgressDialog();
                            ToastUtils.showToast(mContext, "提交成功");

                            // The fields are read again when the response arrives, and those
                            // values become the new baseline.
                            phone0 = infoPhone.getText().toString().trim();
                            companyName0 = infoCompany.getText().toString().trim();
                            userName0 = infoName.getText().toString().trim();
                            // An empty img_url means no upload happened, so photoUrl0 keeps the
                            // previous URL; for example, with img_url "" the old photo URL is
                            // saved again.
                            if(img_url.length() >1){
                                photoUrl0 = img_url;
                            }
                            // The fields now match the baseline, so the action is hidden directly
                            // instead of through message 222.
                            myTopbar.setActionTextVisibility(false);
                            // Both getters return non-null objects because initData attached them
                            // whenever the cache lacked them.
                            MyInfoEntity.UcUser ucUser = myInfoEntity.getUcUser();
                            ucUser.setHeadUrl(photoUrl0);
                            ucUser.setPhone(phone0);
                            ucUser.setUserName(userName0);
                            MyInfoEntity.UcCompany ucCompany = myInfoEntity.getUcCompany();
                            ucCompany.setCompanyName(companyName0);
                            myInfoEntity.setUcUser(ucUser);
                            myInfoEntity.setUcCompany(ucCompany);
                            UserManager.getInstance().updateMyInfo(myInfoEntity);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            if (mContext == null) {
                                return;
                            }
                            dismissProgressDialog();
                            // On failure, the fields and the baseline stay as they are, so the
                            // submit action remains visible.
                            ToastUtils.showToast(mContext, errorMsg);
                        }
                    });
        }
    }

    /**
     * The local cropped file is added to the preview list before the request, so it stays listed
     * whatever the upload's outcome. The upload sends the file at imageUri uncompressed.
     */
    private void upLoadHeadPhoto() {
        headPhoto_list.add(imageUri.getPath());
        File file = new File(imageUri.getPath());
        RequestManager.uploadImage(file, new HttpRequestCallBack<ImageEntity>() {
            @Override
            public void onSuccess(ImageEntity imageEntity) {
                dismissProgressDialog();
                img_url = StringUtils.getInfostr(imageEntity.getUrl());
                // This runs the same comparison as an edit. Because img_url is now non-empty and
                // usually differs from photoUrl0, the submit action appears.
                handler.sendEmptyMessage(222);
                ToastUtils.showToast(mContext, "图片上传成功，请点击提交按钮保存");
                ImageLoader.load(mContext, mineHeadPhoto, img_url, R.mipmap.img_headphoto, R.mipmap.img_headphoto);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 裁剪后的图片保存在Uri中
     */
    private void startPhotoZoom(File file, int size) {
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The authority is fixed for every Android version, so a provider with exactly this
        // authority must be declared, or getUriForFile throws.
        uri = FileProvider.getUriForFile(mContext,
                "com.galtedex.trace_ship.fileprovider", file);
        // Without this read grant, the crop activity could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri

        intent.putExtra("crop", true);// 可裁剪
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("output", imageUri);//将指定Uri传递过去
        intent.putExtra("return-data", false);//如果为true进入onActivitResult方法中用返回的
        // Bitmap对象处理。
        startActivityForResult(intent, PHOTO_CUT_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop is ignored, and no upload starts.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case PhotoPicker.REQUEST_CODE:
                    if (data != null) {
                        ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        // Only the first path is used, since the picker is limited to one. With
                        // size 300, the crop asks for a 300×300 image.
                        if (photos.size() > 0) {
                            File file = new File(photos.get(0));
                            startPhotoZoom(file, 300);//图片截取
                        }
                    }
                    break;
                case PHOTO_CUT_CODE:
                    // The cropped image is read back from imageUri, not from data.
                    upLoadHeadPhoto();
                    break;
            }
        }
    }

    /**
     * A Handler created without a Looper is bound to the thread that builds the activity, the main
     * thread, so handleMessage may touch views. Every message other than 222 is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 222://信息发生编辑时
                    // The fields are trimmed, just as submitMyInfo saves trimmed values. For
                    // example, "ab " compared with a saved "ab" counts as unchanged.
                    String phone = infoPhone.getText().toString().trim();
                    String myCompany = infoCompany.getText().toString().trim();
                    String userName = infoName.getText().toString().trim();
                    // Hidden only when all four match the saved values (no upload keeps the saved
                    // photo); any difference shows the submit action.
                    if (phone.equals(phone0) && myCompany.equals(companyName0) && userName.equals(userName0)&& (img_url.isEmpty() || img_url.equals(photoUrl0))) {
                        myTopbar.setActionTextVisibility(false);
                    } else {
                        myTopbar.setActionTextVisibility(true);
                    }
                    break;
            }
        }
    };
}
