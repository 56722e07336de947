/*
 * Shows the user's business card from the cached profile in UserManager. Missing profile, user or
 * company objects are replaced by empty ones, so the getters below can always be called. The name,
 * company and phone also form a vCard string, which is encoded as a 300×300 QR image. The top
 * bar's action opens a menu: share the card as an image, save it to the gallery, or start the
 * scanner. The scanner's text comes back through onActivityResult and is shown as a toast.
 */
package com.galtedex.trace.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galtedex.trace.R;
import com.galtedex.trace.google.zxing.activity.CaptureActivity;
import com.galtedex.trace.manager.ShareManager;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.image.ImageLoader;
import com.galtedex.trace.model.net.user.MyInfoEntity;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.widget.CompanyDialog;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.util.BitmapUtils;
import com.galtedex.trace.util.QRcodeUtils;
import com.galtedex.trace.util.StringUtils;
import com.galtedex.trace.util.ToastUtils;

public class CardDetailsActivity extends BaseActivity {
    @BindView(R.id.card_head_photo)
    ImageView card_head_photo;
    @BindView(R.id.card_name)
    TextView card_name;
    @BindView(R.id.card_company)
    TextView card_company;
    @BindView(R.id.card_phone)
    TextView card_phone;

    @BindView(R.id.ll_card_pic)
    LinearLayout ll_card_pic;
    @BindView(R.id.my_qrcode_imageview)
    ImageView myQrcodeImageview;
    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;

    /**
     * Keeps the bitmap from the last share call, so it lives as long as the activity.
     */
    Bitmap drawingCache;

    public static final String MYINFO_KEY = "myinfo";

    String card_str = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyInfoEntity   mInfoEntity = UserManager.getInstance().getMyInfo();

        if (mInfoEntity == null) {
            mInfoEntity = new MyInfoEntity();
        }
        MyInfoEntity.UcUser ucUser = mInfoEntity.getUcUser();
        if (ucUser == null) {
            ucUser = new MyInfoEntity.UcUser();
        }
        MyInfoEntity.UcCompany ucCompany = mInfoEntity.getUcCompany();
        if (ucCompany == null) {
            ucCompany = new MyInfoEntity.UcCompany();
        }
        // The same three strings feed both the text views and the vCard, so the card and the QR
        // code always match.
        String userName = StringUtils.getInfostr(ucUser.getUserName());
        String companyName = StringUtils.getInfostr(ucCompany.getCompanyName());
        String phone = StringUtils.getInfostr(ucUser.getPhone());
        ImageLoader.load(mContext, card_head_photo, StringUtils.getInfostr(ucUser.getHeadUrl()));
        card_name.setText(userName);
        card_company.setText(companyName);
        card_phone.setText(phone);
        // For name A, company B and phone 123 this produces
        // "BEGIN:VCARD\nFN:A\nORG:B\nTEL;CELL;VOICE:123\nEND:VCARD ", trailing space included, and
        // that exact text is encoded.
        card_str = "BEGIN:VCARD\nFN:" + userName + "\nORG:" + companyName + "\nTEL;CELL;VOICE:" + phone + "\nEND:VCARD ";

        myTopbar.setTitle("我的名片");
        myTopbar.setActionImgVisibility(true);
        myTopbar.setActionSrcImg(R.mipmap.icon_more);
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
        myTopbar.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompanyDialog dialog = new CompanyDialog(mContext);
                dialog.dialogSet(new CompanyDialog.ArticleMenuOnClickListener() {
                    @Override
                    public void share_qr_code() {
                        share();
                    }

                    @Override
                    public void scan_qr_code() {
                        Intent intent = new Intent(mContext, CaptureActivity.class);
                        startActivityForResult(intent, QR_RESULT_CODE);
                    }

                    @Override
                    public void save_pic() {
                        // Only success is reported, so a failed save gives the user no message.
                        boolean b = BitmapUtils.saveImageToGallery(mContext,
                                BitmapUtils.getCacheBitmapFromView(ll_card_pic));
                        if (b) {
                            ToastUtils.showToast(mContext, "图片保存成功");
                        }
                    }
                });
            }
        });

        // Both sizes are pixels, and the image view shows the bitmap as generated.
        Bitmap qrBitmap = QRcodeUtils.generateQRcode(card_str, 300, 300);
        myQrcodeImageview.setImageBitmap(qrBitmap);
    }

    private void share() {
        // Sizes the bitmap from the layout params, so the card layout needs a fixed positive width
        // and height. MATCH_PARENT or WRAP_CONTENT are negative, and createBitmap throws on them.
        drawingCache = Bitmap.createBitmap(ll_card_pic.getLayoutParams().width, ll_card_pic.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(drawingCache);
        // Lays the view out again at its current bounds, then draws it onto the new canvas to
        // capture it as an image.
        ll_card_pic.layout(ll_card_pic.getLeft(), ll_card_pic.getTop(), ll_card_pic.getRight(), ll_card_pic.getBottom());
        ll_card_pic.draw(c);
        ShareManager.getInstance().share(this, "", "", drawingCache, ShareManager.ShareType.WEIXIN_FRIENDS_PIC);
    }

    /**
     * Any value works as long as no other request code in this activity uses it, since
     * onActivityResult dispatches on it.
     */
    private static final int QR_RESULT_CODE = 0xc7;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case QR_RESULT_CODE:
                // the scanner may return without a result
                if (data == null || data.getExtras() == null) {
                    break;
                }
                Bundle bundle = data.getExtras();
                // The key must match the extra the scanner activity writes. resultCode is not
                // checked, so whatever extras return are used.
                String scanResult = bundle.getString("qr_scan_result");
                ToastUtils.showToast(mContext, scanResult);
                break;
        }
    }

}
