/*
 * Shows the service-agreement screen from layout activity_useragreement. Its top bar is titled
 * 服务协议, hides its action text and has a back control bound to this activity, the same top-bar
 * setup SettingActivity uses.
 */
package com.galtedex.trace.ui.activity.user;

import android.os.Bundle;

import butterknife.BindView;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.widget.MyTopbar;

/**
 * @description: 服务协议
 */

public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_useragreement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setTitle("服务协议");
        myTopbar.setActionTextVisibility(false);
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
    }

    private void requestUserAgreement() {

    }
}
