/*
 * Shows a help menu in which three entries each open a web page with a fixed title and address
 * through PageManager.openWebViewPage. The top bar gets the title "帮助" and closes the activity
 * when used.
 */
package com.galtedex.trace.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtedex.trace.R;
import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.widget.MyTopbar;

//帮助
public class HelpActivity extends BaseActivity {

    @BindView(R.id.my_topbar)
    MyTopbar mytitlebar;

    @Override
    public void initData(Bundle savedInstanceState) {
        mytitlebar.setTitle("帮助");
        mytitlebar.setFinishActivity(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }


    @OnClick({R.id.ll_help_regist_guide, R.id.ll_help_question, R.id.ll_sign_for})
    public void onViewClicked(View view) {
        // Any bound id not matched by these cases does nothing.
        switch (view.getId()) {
            case R.id.ll_help_regist_guide:
                // Each entry has its own page title and address, passed with mContext to the
                // shared web page opener.
                PageManager.openWebViewPage(mContext, "注册流程", "http://help.example/static/qa/register.html");
                break;
            case R.id.ll_help_question:
                PageManager.openWebViewPage(mContext, "常见问题", "http://help.example/static/qa/question.html");
                break;
            case R.id.ll_sign_for:
                PageManager.openWebViewPage(mContext, "签收攻略", "http://help.example/static/qa/sign.html");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick
    public void onViewClicked() {
    }
}
