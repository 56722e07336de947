/*
 * Implements a countdown button: once started it disables itself, shows the remaining seconds with
 * a suffix on each one-second tick, and re-enables with the end text when time runs out. The end
 * time is written to the "ButtonTime" shared preferences, so that show(), reached through
 * setTimeButtonText, can resume with the remaining time after the button is recreated. The
 * duration and all three texts are static, so changing them on one button changes every
 * TimeButton.
 */
package com.galtedex.trace.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.widget.Button;

import com.galtedex.trace.MyApplication;

public class TimeButton extends AppCompatButton {

    CountTimer countTimer;
    boolean FLAG_DO;
    Context context;
    /**
     * Countdown length in milliseconds; startTime overwrites it for all instances.
     */
    private static long TIME_LONG = 60 * 1000;
    /**
     * Shared by every instance; the null checks below fall back to the view's application context.
     */
    SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences("ButtonTime", Context.MODE_PRIVATE);
    private static String default_str = "获取验证码";
    private static String timeIng_str = "重新获取";
    private static String end_str = "重新获取";

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void startTime(int time) {
        // time is in seconds, and the product uses int arithmetic, so time must stay at or below
        // 2,147,483 to avoid wrapping.
        TIME_LONG = time * 1000;
        FLAG_DO = true;
        startTimer();
    }

    public void stopAndRegainTime() {
        FLAG_DO = false;
        // With FLAG_DO false, startTimer just runs the current timer's onFinish, ending the
        // countdown at once; nothing happens if no timer was ever created.
        startTimer();
    }

    /**
     * 设置button提示文字
     */
    public void setTimeButtonText(String default_str, String timeIng_str, String end_str) {
        this.default_str = default_str;
        this.timeIng_str = timeIng_str;
        this.end_str = end_str;
        show();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 1、正式倒计时开始
     */
    private void startTimer() {
        if (FLAG_DO == true) {
            // A new timer each start, so it runs for TIME_LONG like the stored end time.
            if (countTimer != null)
                countTimer.cancel();
            countTimer = new CountTimer(TIME_LONG, 1000, this);
            Long currentTime = System.currentTimeMillis();
            // The absolute end time is stored rather than the duration, so show() can compute what
            // is left later.
            Long End_time = currentTime + TIME_LONG;
            init(End_time);
            countTimer.start();
        } else {
            if (countTimer != null)
                countTimer.onFinish();
        }
    }

    /**
     * 2、初始化 本地缓存
     */
    void init(Long End_time) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getApplicationContext().getSharedPreferences("ButtonTime", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("END_time", End_time);
        edit.putBoolean("END_time_Flag", true);
        // commit writes synchronously, so the end time is saved before the timer starts.
        edit.commit();
    }

    /**
     * 3、读取本地缓存并设置倒计时
     */
    void show() {
        if (sharedPreferences == null) {
            sharedPreferences = context.getApplicationContext().getSharedPreferences("ButtonTime", Context.MODE_PRIVATE);
        }
        Long End_time = sharedPreferences.getLong("END_time", 0);
        Long currentTime = System.currentTimeMillis();

        FLAG_DO = sharedPreferences.getBoolean("END_time_Flag", false);
        // Resumes only if a countdown was started and its stored end is still ahead, e.g. an end
        // 45,000 ms away starts a 45,000 ms timer; otherwise the button is reset to default_str
        // and enabled.
        if (FLAG_DO == true && End_time > currentTime) {

            Long time_cd = End_time - currentTime;
            setClickable(false);
            if (countTimer != null)
                countTimer.cancel();
            countTimer = new CountTimer(time_cd, 1000, this);
            countTimer.start();
        } else {
            setText(default_str);
            setClickable(true);
        }
    }

    /**
     * 实现类：倒计时
     */
    class CountTimer extends CountDownTimer {
        Button button;

        public CountTimer(long millisInFuture, long countDownInterval, Button button) {
            this(millisInFuture, countDownInterval);
            this.button = button;
        }

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms left shows as 59.
            button.setText((millisUntilFinished / 1000) + "s后" + timeIng_str);
            button.setClickable(false);
        }

        @Override
        public void onFinish() {
            button.setText(end_str);
            button.setClickable(true);
            if (sharedPreferences == null) {
                sharedPreferences = context.getApplicationContext().getSharedPreferences("ButtonTime", Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Clearing the end to 0 makes the next show() take the reset branch even though the
            // flag stays true.
            edit.putLong("END_time", 0l);
            edit.putBoolean("END_time_Flag", true);
            edit.commit();
            this.cancel();
        }
    }


}
