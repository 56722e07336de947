/*
 * Edits the signed-in user's email address. initData fills the field from the profile held by
 * UserManager. The top bar's submit action trims the text, requires it to be non-empty and valid,
 * and then sends it. On success the address is written into ucUser, attached to myInfo and saved
 * through updateMyInfo, and then the screen closes. initData sets myInfo and ucUser, and the reply
 * callback later uses them.
 */
package com.galtedex.trace.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.galtedex.trace.R;
import com.galtedex.trace.entity.BaseEntity;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.user.MyInfoEntity;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.widget.EditTextWithIcon;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.util.StringUtils;
import com.galtedex.trace.util.ToastUtils;

public class InputEmailActivity extends BaseActivity {

    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;

    @BindView(R.id.input_edittext)
    EditTextWithIcon input_edittext;

    /**
     * Taken from UserManager in initData. It must be non-null there, because getUcUser is called
     * on it directly.
     */
    MyInfoEntity myInfo;
    MyInfoEntity.UcUser ucUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_email;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setActionTextVisibility(true);
        myTopbar.setActionText("提交");
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
        myTopbar.setTitle("邮箱");
        myTopbar.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = input_edittext.getText().toString().trim();

                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToast(mContext, "邮箱不能为空");
                } else if (!StringUtils.isEmail(email)) {
                    ToastUtils.showToast(mContext, "邮箱格式不正确");

                } else {
                    // Reached only with a non-empty email in a valid format, so submitMyInfo
                    // always receives a checked address.
                    submitMyInfo(email);
                }
            }
        });

        myInfo = UserManager.getInstance().getMyInfo();

        ucUser = myInfo.getUcUser();
        if (ucUser == null) {
            // A missing UcUser is replaced by a blank one so the field can be filled. It is
            // attached to myInfo only after a successful submit.
            ucUser = new MyInfoEntity.UcUser();
        }

        String email = StringUtils.getInfostr(ucUser.getEmail());
        input_edittext.setText(email);
    }


    private void submitMyInfo(final String email) {
        showProgressDialog();


        // Only the first argument carries a value, here the email. The other three are passed as
        // empty strings.
        RequestManager.ChangeMyInfo(email, "", "", "", new HttpRequestCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // The local profile is updated, and the screen closed, only while mContext is
                // non-null.
                if (mContext != null) {
                    dismissProgressDialog();
                    // The listener passes only non-empty addresses, so this check holds on every
                    // call made from this screen.
                    if (!email.equals("")) {
                        ucUser.setEmail(email);
                    }
                    myInfo.setUcUser(ucUser);
                    // Writes the changed profile back, so later screens reading UserManager see
                    // the new address.
                    UserManager.getInstance().updateMyInfo(myInfo);

                    ToastUtils.showToast(mContext, "修改成功");
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                // On error the dialog closes; the HTTP layer has shown the message.
                if (mContext != null) {
                    dismissProgressDialog();
                }

            }
        });

    }
}
