/*
 * Shows one of several page states in an inflated icon, text and button layout: a looping loading
 * animation, or a static image and message with a retry button for the failed, empty and
 * no-network states. Callers pass a State to postLoadState, which records it and swaps the icon,
 * text and button visibility. The retry button calls the registered ReloadListner only while the
 * recorded state is one of those three.
 */
package com.galtedex.trace.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtedex.trace.R;

public class PageLoadingView extends LinearLayout {
    /**
     * Set through setOnReloadListener and may stay null, in which case retry taps do nothing.
     */
    private ReloadListner mReloadListener;
    Context context;

    ImageView lv_icon;
    TextView lv_text;
    TextView lv_button;

    private static final String LOADING_TIP = "加载中...";
    private static final String LOAD_FAILED_TIP = "加载失败";
    private static final String LOAD_NONET_TIP = "没有网络";
    private static final String LOAD_EMPTY_TIP = "暂无数据";
    /**
     * Kept so later states can stop the loading animation; null until the first LOADING post.
     */
    AnimationDrawable animationDrawable;

    public PageLoadingView(Context context) {
        this(context, null);
    }

    public PageLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout's views are attached to this LinearLayout itself, so the three lookups below
        // must find lv_text, lv_icon and lv_button there, or later calls hit a null view.
        inflate(context, R.layout.loading_view, this);
        lv_text = (TextView) findViewById(R.id.lv_text);
        lv_icon = (ImageView) findViewById(R.id.lv_icon);
        lv_button = (TextView) findViewById(R.id.lv_button);
        lv_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during LOADING or GONE are ignored, so the button cannot trigger reload
                // while the loading animation is shown.
                if (mLoadState == State.LOADING_EMPTY ||
                        mLoadState == State.LOADING_FALIED ||
                        mLoadState == State.LOADING_NONET) {
                    if (mReloadListener != null) {
                        mReloadListener.reload();
                    }
                }
            }
        });
    }


    public interface ReloadListner {
        void reload();
    }


    /**
     * Starts as LOADING, but the icon does not animate until postLoadState(LOADING) is actually
     * called.
     */
    private State mLoadState = State.LOADING;

    public enum State {
        /**
         * 默认,正在加载,加载失败,加载为空,加载无网络
         */
        GONE, LOADING, LOADING_FALIED, LOADING_EMPTY, LOADING_NONET
    }

    public void postLoadState(State state) {
        mLoadState = state;
        switch (state) {
            case GONE:
                if (animationDrawable != null && animationDrawable.isRunning()) animationDrawable.stop();
                // Only this case touches the view's own visibility, and no case sets it back to
                // VISIBLE, so after GONE the caller must show the view again.
                setVisibility(GONE);
                break;
            case LOADING:
                lv_button.setVisibility(GONE);
                lv_icon.setImageResource(R.drawable.recycleview_loading);
                // The drawable set above must be an animation-list, since it is cast to
                // AnimationDrawable here.
                animationDrawable = (AnimationDrawable) lv_icon.getDrawable();
                animationDrawable.start();
                lv_text.setText(LOADING_TIP);
                break;
            case LOADING_FALIED:
                if (animationDrawable != null && animationDrawable.isRunning()) animationDrawable.stop();
                lv_button.setVisibility(VISIBLE);
                lv_icon.setImageResource(R.mipmap.img_shipempty_isempty);
                lv_text.setText(LOAD_FAILED_TIP);
                break;
            case LOADING_EMPTY:
                if (animationDrawable != null && animationDrawable.isRunning()) animationDrawable.stop();
                lv_button.setVisibility(VISIBLE);
                lv_icon.setImageResource(R.mipmap.img_shipempty_isempty);
                lv_text.setText(LOAD_EMPTY_TIP);
                break;
            case LOADING_NONET:
                if (animationDrawable != null && animationDrawable.isRunning()) animationDrawable.stop();
                lv_button.setVisibility(VISIBLE);
                lv_icon.setImageResource(R.mipmap.img_shipempty_nonetwork);
                lv_text.setText(LOAD_NONET_TIP);
                break;
        }
    }

    public void setOnReloadListener(ReloadListner listener) {
        mReloadListener = listener;
    }
}
