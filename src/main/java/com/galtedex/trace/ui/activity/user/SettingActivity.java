/*
 * Settings screen: initData sets up a top bar titled 设置 with a back button and no action text, and
 * a single click handler routes seven rows to their pages. Six rows just open another page through
 * PageManager. The logout row first asks for confirmation, then finishes activities, clears the
 * user session and the saved password, and opens login.
 */
package com.galtedex.trace.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtedex.trace.R;
import com.galtedex.trace.manager.ActivityManager;
import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.manager.SPManager;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.activity.LoginActivity;
import com.galtedex.trace.ui.widget.DialogManager;
import com.galtedex.trace.ui.widget.MyTopbar;

/**
 * @description: 设置中心
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setTitle("设置");
        myTopbar.setActionTextVisibility(false);
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
    }


    /**
     * All seven ids share this handler. The switch picks the target by view id, and any id not
     * listed does nothing.
     */
    @OnClick({R.id.setting_im_newmessage, R.id.setting_im_agreement, R.id.setting_help, R.id.setting_im_about, R.id.setting_im_accounts_safe, R.id.setting_im_privacy, R.id.setting_im_outlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_im_agreement:
                // The agreement is shown as a web page titled 服务协议 at a fixed address, not through
                // UserAgreementActivity.
                PageManager.openWebViewPage(SettingActivity.this, "服务协议", "http://service.example/static/qa/service.html");
                break;
            case R.id.setting_help:
                PageManager.openHelpPage(SettingActivity.this);
                break;
            case R.id.setting_im_about:
                PageManager.openAboutUsActivity(this);
                break;
            case R.id.setting_im_accounts_safe:
                PageManager.openChangePwdActivity(SettingActivity.this);
                break;
            case R.id.setting_im_newmessage:
                PageManager.openNewMessageRemindActivity(SettingActivity.this);
                break;
            case R.id.setting_im_privacy:
                PageManager.openPrivacyActivity(SettingActivity.this);
                break;
            case R.id.setting_im_outlogin:
                // Nothing is cleared when the row is tapped. The logout steps run only inside the
                // listener given to the dialog, whose message is empty.
                DialogManager.getInstance(mContext).showDialogBt2("确认退出", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityManager.getInstance().finishAll();
                        //清除登录信息
                        UserManager.getInstance().onLogout();
                        // Overwrites the stored password with an empty string so it is not kept
                        // after logout.
                        SPManager.getInstance().saveString(LoginActivity.SP_password_key, "");
                        PageManager.openLoginActivity(mContext, null);
                    }
                });
                break;
        }
    }
}
