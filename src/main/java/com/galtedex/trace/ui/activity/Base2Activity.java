/*
 * Base activity for plain fragment-hosting screens. onCreate registers the instance with
 * ActivityManager, inflates getLayoutId, binds views, then calls setListener before initData, so
 * subclasses have bound views and listeners ready when initData runs. onDestroy unregisters it,
 * finish plays a closing animation, and at most one loading dialog is held in progressDialog.
 */
package com.galtedex.trace.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.galtedex.trace.R;
import com.galtedex.trace.manager.ActivityManager;
import com.galtedex.trace.ui.widget.BtLoadingBuilder;

public abstract class Base2Activity extends FragmentActivity implements UiCallback {

    protected Context mContext;
    private BtLoadingBuilder progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        mContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setListener();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void setListener() {
    }


    public void setBundle(Bundle bundle) {

    }

    /**
     * Dismisses and drops any dialog still held before building a new one, so repeated calls never
     * stack loading dialogs.
     */
    protected void showProgressDialog(String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new BtLoadingBuilder(this);
        progressDialog.setText(msg);
        progressDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.empty, R.anim.activity_close);
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
