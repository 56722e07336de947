/*
 * Shows a fixed privacy layout under a top bar whose only control is a back button that finishes
 * the activity.
 */
package com.galtedex.trace.ui.activity.user;

import android.os.Bundle;

import butterknife.BindView;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.widget.MyTopbar;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setTitle("隐私");
        myTopbar.setActionTextVisibility(false);
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
    }
}
