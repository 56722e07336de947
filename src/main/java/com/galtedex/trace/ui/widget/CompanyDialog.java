/*
 * Builds and shows a bottom-anchored dialog as wide as the screen, with share, scan, save and
 * cancel text buttons. Choices are forwarded to an ArticleMenuOnClickListener. Each dialogSet call
 * creates a new Dialog and rebinds the public button fields. The context must be an Activity,
 * because the screen width is read from its WindowManager.
 */
package com.galtedex.trace.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtedex.trace.R;

public class CompanyDialog {
    private Context mContext;


    public TextView btnSave;
    public TextView btnShare;
    public TextView btnScan;
    public TextView btnCancel;
    Dialog dialog;

    public CompanyDialog(Context context) {
        this.mContext = context;
    }

    /**
     * The listener must be non-null, since share, scan and save call it. Cancel only dismisses.
     * Share and scan dismiss before calling the listener, while save calls it and leaves the
     * dialog open.
     */
    public void dialogSet(final ArticleMenuOnClickListener listener) {
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(R.layout.business_licensea_dialog);
        btnShare = (TextView) dialog
                .findViewById(R.id.share_qr_code);
        btnScan = (TextView) dialog
                .findViewById(R.id.scan_qr_code);
        btnSave = (TextView) dialog
                .findViewById(R.id.save_picture);
        btnCancel = (TextView) dialog
                .findViewById(R.id.btnCancel);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.MyDialog);
        // The cast throws ClassCastException if the context given to the constructor is not an
        // Activity.
        WindowManager m = ((Activity) mContext).getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Only the width is forced to the full display width; the height keeps the layout's value.
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);
        dialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.share_qr_code();
            }
        });
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.scan_qr_code();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.save_pic();
            }
        });
    }

    /**
     * 业务执行接口
     */
    public interface ArticleMenuOnClickListener {

        void share_qr_code();
        void scan_qr_code();
        void save_pic();
    }
}
