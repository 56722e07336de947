/*
 * Same lifecycle skeleton as the plain base activity, but built on SwipeBackActivity so a swipe
 * from the left edge closes the screen. onCreate registers with ActivityManager, sets the layout,
 * binds views and calls setListener then initData, and only afterwards configures the swipe
 * layout. onDestroy unregisters the screen and clears mContext.
 */
package com.galtedex.trace.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.galtedex.trace.R;
import com.galtedex.trace.manager.ActivityManager;
import com.galtedex.trace.ui.widget.BtLoadingBuilder;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity implements UiCallback {

    protected Context mContext;
    private BtLoadingBuilder progressDialog;
    public SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before super.onCreate and before any content is set,
        // which is why these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//隐藏键盘，除非编辑框获取焦点

        super.onCreate(savedInstanceState);

        ActivityManager.getInstance().addActivity(this);
        mContext = this;
        swipeBackLayout = getSwipeBackLayout();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setListener();
        initData(savedInstanceState);

        // Limits the back gesture to touches that start in a strip 100 wide, and only on the left
        // edge.
        swipeBackLayout.setEdgeSize(100);//设置边缘侧滑
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {

            }

            @Override
            public void onScrollOverThreshold() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
        mContext = null;
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.empty, R.anim.activity_close);
    }

    protected void showProgressDialog(String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new BtLoadingBuilder(this);
        progressDialog.setText(msg);
        progressDialog.show();
    }

    /**
     * Same as the String variant but always shows the fixed submitting message.
     */
    protected void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new BtLoadingBuilder(this);
        progressDialog.setText("正在提交...");
        progressDialog.show();
    }

    /**
     * The field stays set after dismissing; the next show call dismisses it again before replacing
     * it.
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
