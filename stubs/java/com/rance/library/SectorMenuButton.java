/*
 * Stand-in for com.rance.library.SectorMenuButton (the library is not served here): a main button
 * at the bottom centre that opens and closes a fan of sub-buttons over it. The view needs room for
 * the fan: its radius is the largest that keeps the sub-buttons, the main button's size, inside it.
 */
package com.rance.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SectorMenuButton extends FrameLayout {
    private final List<View> buttons = new ArrayList<>();
    private ButtonEventListener listener;
    private boolean expanded;

    public SectorMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The first data is the main button, the others the sub-buttons, whose taps report their
     * index in this list.
     */
    public void setButtonDatas(List<ButtonData> buttonDatas) {
        removeAllViews();
        buttons.clear();
        expanded = false;
        for (int i = buttonDatas.size() - 1; i >= 0; i--) {
            final int index = i;
            ButtonData data = buttonDatas.get(i);
            TextView button = new TextView(getContext());
            button.setCompoundDrawablesWithIntrinsicBounds(0, data.iconResId, 0, 0);
            button.setPadding(data.paddingPx, data.paddingPx, data.paddingPx, data.paddingPx);
            button.setGravity(Gravity.CENTER);
            if (data.text != null) {
                button.setText(data.text);
            }
            button.setVisibility(i == 0 ? VISIBLE : INVISIBLE);
            button.setAlpha(i == 0 ? 1 : 0);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                    if (index > 0 && listener != null) {
                        listener.onButtonClicked(index);
                    }
                }
            });
            addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            buttons.add(0, button);
        }
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the fan from left to right over the main button, or folds it back.
     */
    private void toggle() {
        expanded = !expanded;
        View main = buttons.get(0);
        float radius = Math.min((getWidth() - main.getWidth()) / 2, getHeight() - main.getHeight());
        int count = buttons.size() - 1;
        for (int i = 1; i < buttons.size(); i++) {
            final View button = buttons.get(i);
            double angle = Math.PI - Math.PI * i / (count + 1);
            if (expanded) {
                button.setVisibility(VISIBLE);
                button.animate().translationX((float) (radius * Math.cos(angle)))
                        .translationY((float) (-radius * Math.sin(angle))).alpha(1).setDuration(200);
            } else {
                button.animate().translationX(0).translationY(0).alpha(0).setDuration(200)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (!expanded) {
                                    button.setVisibility(INVISIBLE);
                                }
                            }
                        });
            }
        }
        main.animate().rotation(expanded ? 45 : 0).setDuration(200);
        if (listener != null) {
            if (expanded) {
                listener.onExpand();
            } else {
                listener.onCollapse();
            }
        }
    }
}
