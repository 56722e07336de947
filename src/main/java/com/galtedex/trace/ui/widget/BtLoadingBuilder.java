/*
 * Builds a loading dialog in code: a vertical, centred layout with a spinner and a message line
 * below it, inside a title-less dialog that the back key cannot cancel. Callers set the text, then
 * call show and dismiss.
 */
package com.galtedex.trace.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加文字，不可取消
 */
public class BtLoadingBuilder {
    private Dialog dialog;
    private TextView text;

    public BtLoadingBuilder(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels, for example 48 px at density 2.0. The message line gets half
        // of this as its top gap.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        text = new TextView(context);
        text.setPadding(0, padding / 2, 0, 0);
        layout.addView(text);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
    }

    public void setText(String msg) {
        text.setText(msg);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Dismissing only a dialog that is showing lets dismiss be called more than once without
        // harm.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
