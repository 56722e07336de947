/*
 * Edits the signed-in user's user name. initData fills the field from the profile held by
 * UserManager. The top bar's submit action rejects trimmed empty text and sends anything else,
 * with no format check. On success the name is written into ucUser, attached to myInfo and saved
 * through updateMyInfo, and then the screen closes. On error this screen shows the returned
 * message itself.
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

public class InputUserNameActivity extends BaseActivity {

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
        return R.layout.activity_input_username;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setActionTextVisibility(true);
        myTopbar.setActionText("提交");
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
        myTopbar.setTitle("用户名");
        myTopbar.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = input_edittext.getText().toString().trim();

                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showToast(mContext, "用户名不能为空");
                } else {
                    // The only check is for emptiness, so any non-blank trimmed text is sent.
                    submitMyInfo(username);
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

        String userName = StringUtils.getInfostr(ucUser.getUserName());

        input_edittext.setText(userName);
    }


    private void submitMyInfo(final String username) {
        showProgressDialog();

        // The user name goes in the fourth argument. The first three are passed as empty strings.
        RequestManager.ChangeMyInfo("", "", "", username, new HttpRequestCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                if (mContext != null) {
                    dismissProgressDialog();

                    // Empty names are rejected before submitting, so this check holds on every
                    // call made from this screen.
                    if (!username.equals("")) {
                        ucUser.setUserName(username);
                    }
                    myInfo.setUcUser(ucUser);
                    UserManager.getInstance().updateMyInfo(myInfo);

                    ToastUtils.showToast(mContext, "修改成功");
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                if (mContext != null) {
                    dismissProgressDialog();
                    // Unlike the email screen, this error handler shows errorMsg itself after
                    // closing the dialog.
                    ToastUtils.showToast(mContext, errorMsg);
                }

            }
        });

    }
}
