/*
 * Inflates a title-bar layout into itself and offers setters for its four parts: a back text, a
 * title, an action text and an action image. Back does nothing until setFinishActivity supplies an
 * activity to finish. Both action views share the one listener given to setOnActionListener. Each
 * part's visibility switches between VISIBLE and GONE, so a hidden part takes no space in the bar.
 */
package com.galtedex.trace.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtedex.trace.R;

/**
 * 顶部标题栏：返回、标题、右侧文字或图片按钮。返回默认显示，右侧按钮默认隐藏。
 */
public class MyTopbar extends RelativeLayout {
    private TextView back;
    private TextView title;
    private TextView actionText;
    private ImageView actionImg;
    private Activity finishActivity;

    public MyTopbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's children go directly under this
        // RelativeLayout, which is why the findViewById calls below find them here.
        LayoutInflater.from(context).inflate(R.layout.layout_my_topbar, this, true);
        back = (TextView) findViewById(R.id.topbar_back);
        title = (TextView) findViewById(R.id.topbar_title);
        actionText = (TextView) findViewById(R.id.topbar_action_text);
        actionImg = (ImageView) findViewById(R.id.topbar_action_img);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no activity has been set, a tap on back is ignored.
                if (finishActivity != null) {
                    finishActivity.finish();
                }
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setActionText(String text) {
        actionText.setText(text);
    }

    public void setActionTextVisibility(boolean visible) {
        actionText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setActionImgVisibility(boolean visible) {
        actionImg.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setActionSrcImg(int resId) {
        actionImg.setImageResource(resId);
    }

    public void setBackVisibility(boolean visible) {
        back.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The back button finishes this activity. */
    public void setFinishActivity(Activity activity) {
        finishActivity = activity;
    }

    /** Both the action text and the action image call the listener. */
    public void setOnActionListener(OnClickListener listener) {
        actionText.setOnClickListener(listener);
        actionImg.setOnClickListener(listener);
    }
}
