/*
 * Lets the user choose one of four message-reminder modes, stored as an int from 0 to 3, and sends
 * the choice to the server. initMsgState reads the cached user info and checks the box that
 * matches the stored value. The shared click listener keeps only the clicked box checked, and it
 * shows the submit action only while that box differs from last_setting. Submitting maps the
 * checked box back to its number and calls RequestManager.MsgSwitch. On success it records the box
 * as the new last_setting and writes the value into the cached user info, so the next visit starts
 * from it.
 */
package com.galtedex.trace.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;

import com.galtedex.trace.R;
import com.galtedex.trace.entity.BaseEntity;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.user.MyInfoEntity;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.widget.BtLoadingBuilder;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewMessageRemindActivity extends BaseActivity {
    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.checkText_open)
    CheckedTextView checkText_open;
    @BindView(R.id.checkText_night_open)
    CheckedTextView checkText_night_open;
    @BindView(R.id.checkText_day_open)
    CheckedTextView checkText_day_open;
    @BindView(R.id.checkText_close)
    CheckedTextView checkText_close;
    @BindView(R.id.tv_notify)
    TextView tv_notify;

    BtLoadingBuilder btLoadingBuilder;
    /**
     * Mode number mapping: 0 is checkText_open, 1 is checkText_day_open, 2 is checkText_night_open
     * and 3 is checkText_close. initMsgState and submitMsgSwitch both rely on this mapping, so any
     * change must be made in both.
     */
    int setting = 0;//当前默认消息提醒状态
    /**
     * Box of the last value the server accepted, or the one loaded at start. The click listener
     * compares it by reference to decide whether there is anything to submit.
     */
    CheckedTextView last_setting;//上一个选中状态
    /**
     * Filled in initData in a fixed order; the click listener walks it to uncheck every box except
     * the clicked one.
     */
    List<CheckedTextView> checkedTextViewList = new ArrayList<CheckedTextView>();
    MyInfoEntity myInfo;
    /**
     * Box that was checked when the request went out. It becomes last_setting only once the server
     * accepts, so after a failed request the selection still differs from last_setting and the
     * submit action stays shown.
     */
    CheckedTextView submitted_setting;
    @Override
    public int getLayoutId() {
        return R.layout.activity_newmessage_remind;
    }

    View.OnClickListener myCheckTextOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Radio-button behaviour built by hand: the clicked view is checked and its hint
            // copied into tv_notify, and every other listed box is unchecked.
            for (int i = 0; i < checkedTextViewList.size(); i++) {
                CheckedTextView checkedTextView = checkedTextViewList.get(i);
                if(checkedTextView == v){
                    checkedTextView.setChecked(true);
                    tv_notify.setText(checkedTextView.getHint().toString());
                }else {
                    checkedTextView.setChecked(false);
                }
            }
            // Example: the stored mode is 2 (night box). Clicking the day box shows the submit
            // action; clicking the night box again hides it, because nothing would change.
            if(last_setting == v){
                myTopbar.setActionTextVisibility(false);
            }else {
                myTopbar.setActionTextVisibility(true);
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setTitle("新消息提醒");
        myTopbar.setActionTextVisibility(false);
        myTopbar.setActionText("提交");
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
        myTopbar.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMsgSwitch();
            }
        });
        // initMsgState touches the bound views directly, so it does not need checkedTextViewList
        // to be filled yet.
        initMsgState();
        checkedTextViewList.add(checkText_open);
        checkedTextViewList.add(checkText_day_open);
        checkedTextViewList.add(checkText_night_open);
        checkedTextViewList.add(checkText_close);

        checkText_open.setOnClickListener(myCheckTextOnClickListener);
        checkText_night_open.setOnClickListener(myCheckTextOnClickListener);
        checkText_day_open.setOnClickListener(myCheckTextOnClickListener);
        checkText_close.setOnClickListener(myCheckTextOnClickListener);
    }


    /**
     * 初始化状态
     */
    private void initMsgState() {
        myInfo = UserManager.getInstance().getMyInfo();
        MyInfoEntity.UcUser ucUser = myInfo.getUcUser();
        // Without a user record, setting keeps its initial 0, so the open box is preselected.
        if (ucUser != null) {
            setting = ucUser.getMessageSetting();
        }
        // A stored value outside 0 to 3 leaves every box unchecked and last_setting null, so the
        // first click on any box shows the submit action.
        if (setting == 0) {
            last_setting = checkText_open;
            checkText_open.setChecked(true);
            tv_notify.setText(checkText_open.getHint().toString());
        } else if (setting == 1) {
            last_setting = checkText_day_open;
            checkText_day_open.setChecked(true);
            tv_notify.setText(checkText_day_open.getHint().toString());
        } else if (setting == 2) {
            last_setting = checkText_night_open;
            checkText_night_open.setChecked(true);
            tv_notify.setText(checkText_night_open.getHint().toString());
        } else if (setting == 3) {
            last_setting = checkText_close;
            checkText_close.setChecked(true);
            tv_notify.setText(checkText_close.getHint().toString());
        }
    }


    private void submitMsgSwitch() {
        btLoadingBuilder = new BtLoadingBuilder(mContext);
        btLoadingBuilder.setText("正在设置...");
        btLoadingBuilder.show();
        // The choice is read back from the boxes themselves; the if-chain order would matter only
        // if several were checked, which the click listener prevents.
        if (checkText_open.isChecked()) {
            setting = 0;
            submitted_setting = checkText_open;
        } else if (checkText_day_open.isChecked()) {
            setting = 1;
            submitted_setting = checkText_day_open;
        } else if (checkText_night_open.isChecked()) {
            setting = 2;
            submitted_setting = checkText_night_open;
        } else if (checkText_close.isChecked()) {
            setting = 3;
            submitted_setting = checkText_close;
        }

        RequestManager.MsgSwitch(setting,
                new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        // The response arrives asynchronously, so every UI and cache update is
                        // guarded by mContext being non-null.
                        if(mContext != null){
                            last_setting = submitted_setting;
                            ToastUtils.showToast(mContext, "设置成功");
                            myTopbar.setActionTextVisibility(false);
                            btLoadingBuilder.dismiss();
                            // Updates the cached MyInfoEntity in place and saves it through
                            // UserManager, which is the source initMsgState reads on the next
                            // visit.
                            if (myInfo.getUcUser() != null) {
                                myInfo.getUcUser().setMessageSetting(setting);
                                UserManager.getInstance().updateMyInfo(myInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if(mContext != null){
                            // Only the loading dialog is closed on error; last_setting and the
                            // submit action stay as they were, so the user can press submit again.
                            btLoadingBuilder.dismiss();
                        }
                    }
                }
        );

    }
}
