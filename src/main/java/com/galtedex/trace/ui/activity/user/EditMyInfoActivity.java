/*
 * Shows the user's profile (name, phone, email and head photo) from the profile cached in
 * UserManager, and lets the user replace the head photo. A tap on the preview row opens the
 * picker. onActivityResult then sends the chosen file to the system crop activity, which writes
 * into imageUri. When the crop result arrives, upLoadHeadPhoto compresses and uploads the image,
 * and submitMyInfo saves the returned URL to the profile and the cache. Name and email are edited
 * on other screens, so onResume reads them again from the cache every time the activity comes
 * back.
 */
package com.galtedex.trace.ui.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.galtedex.trace.util.ImageUtils;
import com.galtedex.trace.util.PermissionUtils;
import com.galtedex.trace.util.StringUtils;
import com.galtedex.trace.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class EditMyInfoActivity extends BaseActivity {
    public static final String MYINFO_KEY = "myinfo";
    /**
     * Request code for the crop activity. It must differ from the picker and preview request codes
     * so that onActivityResult can tell the results apart.
     */
    private static final int PHOTO_CUT_CODE = 322;

    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.mine_head_photo)
    ImageView mineHeadPhoto;
    @BindView(R.id.info_name)
    TextView infoName;
    @BindView(R.id.info_email)
    TextView infoEmail;
    @BindView(R.id.et0001)
    TextView et0001;
    @BindView(R.id.info_phone)
    TextView infoPhone;

    /**
     * Fixed file that the crop activity writes to and that upLoadHeadPhoto reads back. Every crop
     * overwrites it.
     */
    Uri imageUri = Uri.parse("file:///sdcard/trace_ship_temp.jpg");
    MyInfoEntity myInfoEntity;
    /**
     * URLs shown by the full-screen preview. It holds at most one entry, the current head photo
     * URL, and is empty when no photo is known.
     */
    ArrayList<String> headPhoto_list;
    /**
     * URL returned by the last successful upload. It stays empty until an upload succeeds.
     */
    String img_url = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setTitle("个人信息");
        myTopbar.setActionTextVisibility(false);
        myTopbar.setActionText("提交");
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
        // The empty objects give the getters below something to read from when no profile is
        // cached. The new UcUser is not attached to the entity here; initSetView does that on
        // resume.
        myInfoEntity = UserManager.getInstance().getMyInfo();
        if (myInfoEntity == null) {
            myInfoEntity = new MyInfoEntity();
        }
        MyInfoEntity.UcUser ucUser = myInfoEntity.getUcUser();
        if (ucUser == null) {
            ucUser = new MyInfoEntity.UcUser();
        }
        String userName0 = StringUtils.getInfostr(ucUser.getUserName());
        String phone0 = StringUtils.getInfostr(ucUser.getPhone());
        String email0 = StringUtils.getInfostr(ucUser.getEmail());
        String photoUrl0 = StringUtils.getInfostr(ucUser.getHeadUrl());

        infoName.setText(userName0);
        infoPhone.setText(phone0);
        infoEmail.setText(email0);
        ImageLoader.load(mContext, mineHeadPhoto, photoUrl0, R.mipmap.img_headphoto, R.mipmap.img_headphoto);
        headPhoto_list = new ArrayList<>();
        // An empty URL is kept out of the list, so tapping the photo when no head photo is known
        // opens no preview.
        if (!photoUrl0.equals("")) {
            headPhoto_list.add(photoUrl0);
        }
        // The grant callback does nothing, so nothing on this screen depends on the result of the
        // permission request.
        PermissionUtils.requestPermission(this, 4, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initData and again after each return, for example from the name or email
        // editors opened in onViewClicked. Values saved to the cache elsewhere therefore show up
        // here.
        initSetView();
    }
    /**
     * Refreshes only name and email; phone and photo keep the values initData set. Unlike
     * initData, it attaches a new UcUser to the entity, so submitMyInfo's success handler later
     * finds a non-null user.
     */
    void initSetView(){
        myInfoEntity = UserManager.getInstance().getMyInfo();
        if (myInfoEntity == null) {
            myInfoEntity = new MyInfoEntity();
        }
        MyInfoEntity.UcUser ucUser = myInfoEntity.getUcUser();
        if (ucUser == null) {
            ucUser = new MyInfoEntity.UcUser();
            myInfoEntity.setUcUser(ucUser);
        }
        String userName0 = StringUtils.getInfostr(ucUser.getUserName());
        String email0 = StringUtils.getInfostr(ucUser.getEmail());
        infoName.setText(userName0);
        infoEmail.setText(email0);
    }
    @OnClick({R.id.ll_head_photo_preview, R.id.mine_head_photo, R.id.ll_info_name,R.id.ll_info_email, R.id.ll_info_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_info_name:
                PageManager.openInputUserNameActivity(mContext);
                break;
            case R.id.ll_info_email:
                PageManager.openInputEmailActivity(mContext);
                break;
            case R.id.mine_head_photo:
                // With an empty list the tap does nothing. Tapping the photo only previews it;
                // changing the photo starts from the ll_head_photo_preview row.
                if (headPhoto_list != null && headPhoto_list.size() > 0) {
                    PhotoPreview.builder()
                            .setPhotos(headPhoto_list)
                            .setShowDeleteButton(false)
                            .start(this, PhotoPreview.REQUEST_CODE);
                }
                break;
            case R.id.ll_head_photo_preview:
                selectPic();
                break;
            case R.id.ll_info_code://我的电子名片
                PageManager.openCardDetailsActivity(mContext);
                break;
        }
    }

    // 选择一张图片（可拍照）
    private void selectPic() {
        // The request code must match the case in onActivityResult.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Sends only the head photo URL; the other three arguments are empty strings. On success it
     * refreshes the shown image, the preview list and the cached profile. On error it only closes
     * the progress dialog, so the old photo stays on screen.
     */
    private void submitMyInfo(final String img_url) {
        showProgressDialog();
        RequestManager.ChangeMyInfo("", img_url, "", "",
                new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        // When mContext is null, the callback returns before touching any view or
                        // the cache.
                        if (mContext == null) {
                            return;
                        }
                        headPhoto_list = new ArrayList<>();
                        headPhoto_list.add(img_url);
                        ImageLoader.load(mContext, mineHeadPhoto, img_url, R.mipmap.img_headphoto, R.mipmap.img_headphoto);
                        dismissProgressDialog();
                        ToastUtils.showToast(mContext, "修改成功");
                        // getUcUser is non-null here because initSetView attached a UcUser during
                        // onResume, which always runs before the user can tap anything.
                        MyInfoEntity.UcUser ucUser = myInfoEntity.getUcUser();
                        ucUser.setHeadUrl(img_url);
                        myInfoEntity.setUcUser(ucUser);
                        UserManager.getInstance().updateMyInfo(myInfoEntity);
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mContext == null) {
                            return;
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Compresses the cropped file at imageUri's path and uploads the compressed copy. On success
     * it passes the returned URL to submitMyInfo. Each of the two requests shows its own progress
     * dialog, and the first is closed before the second opens.
     */
    private void upLoadHeadPhoto() {
        String compressImage_url = ImageUtils.compressImage(mContext, imageUri.getPath());
        File file = new File(compressImage_url);
        showProgressDialog();
        RequestManager.uploadImage(file, new HttpRequestCallBack<ImageEntity>() {
            @Override
            public void onSuccess(ImageEntity imageEntity) {
                dismissProgressDialog();
                img_url = StringUtils.getInfostr(imageEntity.getUrl());
                submitMyInfo(img_url);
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
        // Starts the system crop action on the picked file with a square aspect. The output goes
        // to the file at imageUri instead of coming back inside the result intent.
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        //android intent 在Android 7.0以上访问文件适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getApplicationInfo()
                    .packageName + ".fileprovider", file);
        }
        // Without this read grant, the crop activity could not open the FileProvider content URI.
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
        // A cancelled pick or crop does nothing.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case PhotoPicker.REQUEST_CODE:
                    if (data != null) {
                        ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        if (photos.size() > 0) {
                            // Only the first path is used, since selectPic limits the picker to
                            // one photo. With size 300, the crop asks for a 300×300 image.
                            File file = new File(photos.get(0));
                            startPhotoZoom(file, 300);//图片截取
                        }
                    }
                    break;
                case PHOTO_CUT_CODE:
                    // The result intent is not read; the cropped image is taken from the file at
                    // imageUri.
                    upLoadHeadPhoto();
                    break;
            }
        }
    }

}
