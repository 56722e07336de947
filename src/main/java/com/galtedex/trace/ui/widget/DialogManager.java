/*
 * Builds two kinds of confirm dialog, with two buttons or one, and shows a calendar picker.
 * getInstance returns a fresh manager on every call, so the cached dialogBt2 and dialogBt1 are
 * reused only across calls on the same instance. Each show call resets the content view, rebinds
 * title, content and listeners, and then uses setDialogLayout to center the window at 80% of the
 * screen width. The context must be an Activity for that sizing to work.
 */
package com.galtedex.trace.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;
import com.galtedex.trace.R;

public class DialogManager {
    private Dialog dialogBt2;
    private Dialog dialogBt1;
    Context context;

    public DialogManager(Context context) {
        this.context = context;
    }

    @NonNull
    public static DialogManager getInstance(Context context) {
        return new DialogManager(context);
    }


    String tittle;

    /**
     * The OK button runs the caller's listener first and then dismisses; cancel only dismisses. A
     * touch outside the dialog does not close it.
     */
    public Dialog showDialogBt2(String tittle, String content, View.OnClickListener onClickListener) {

        if (dialogBt2 == null) {
            dialogBt2 = new Dialog(context, R.style.MyDialog);
        }
        dialogBt2.setContentView(R.layout.mydialog);
        TextView dialog_tittle = (TextView) dialogBt2.findViewById(R.id.dialog_tittle);
        TextView dialog_context = (TextView) dialogBt2.findViewById(R.id.dialog_context);
        TextView dialog_button_ok = (TextView) dialogBt2.findViewById(R.id.dialog_button_ok);
        TextView dialog_button_cancle = (TextView) dialogBt2.findViewById(R.id.dialog_button_cancle);

        // A null, empty or whitespace-only title hides the title view; for example "  " trims to
        // "" and becomes GONE. setContentView re-inflates the layout, so a title hidden on one
        // call does not stay hidden on the next.
        if (tittle == null || tittle.trim().equals("")) {
            dialog_tittle.setVisibility(View.GONE);
        } else
            dialog_tittle.setText(tittle);
        dialog_context.setText(content);

        dialog_button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                dialogBt2.dismiss();
            }
        });
        dialogBt2.setCanceledOnTouchOutside(false);
        dialog_button_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBt2.dismiss();
            }
        });

        setDialogLayout(dialogBt2, 0.8f, -1);
        dialogBt2.show();

        return dialogBt2;
    }

    /**
     * Unlike showDialogBt2, OK calls the listener but does not dismiss, so the caller must close
     * the returned Dialog. The outside-touch setting is left unchanged.
     */
    public Dialog showDialogBt1(String tittle, String content, View.OnClickListener onClickListener) {
        if (dialogBt1 == null) {
            dialogBt1 = new Dialog(context, R.style.MyDialog);
        }
        dialogBt1.setContentView(R.layout.mydialog2);
        TextView dialog_tittle = (TextView) dialogBt1.findViewById(R.id.dialog_tittle);
        TextView dialog_context = (TextView) dialogBt1.findViewById(R.id.dialog_context);
        TextView dialog_button_ok = (TextView) dialogBt1.findViewById(R.id.dialog_button_ok);

        if (tittle == null || tittle.trim().equals("")) {
            dialog_tittle.setVisibility(View.GONE);
        } else
            dialog_tittle.setText(tittle);
        dialog_context.setText(content);

        dialog_button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);

            }
        });
        setDialogLayout(dialogBt1, 0.8f, -1);
        dialogBt1.show();
        return dialogBt1;
    }

    public DialogFragment showCalendarView(FragmentActivity activity) {
        // Opens with a fixed title and fixed month and year arguments, added under the fragment
        // tag "ss".
        final CaldroidFragment caldroidFragment = CaldroidFragment.newInstance("这是一个日历", 1, 2017);
        caldroidFragment.show(activity.getSupportFragmentManager(), "ss");
        return caldroidFragment;
    }

    /**
     * A factor of -1 leaves that dimension unchanged, and any other factor multiplies the screen
     * width. For example, 0.8 on a 1080 px wide screen gives 864 px. A height factor is also
     * multiplied by widthPixels.
     */
    private void setDialogLayout(Dialog dialog, float width, float height) {
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (width != -1) {
            lp.width = (int) (dm.widthPixels * width);
        }
        if (height != -1) {
            lp.height = (int) (dm.widthPixels * height);
        }

        mWindow.setGravity(Gravity.CENTER);
        mWindow.setAttributes(lp);
    }
}
