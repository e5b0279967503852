/*
 * A TextView used as a send-code button. start disables it and runs a 60-second countdown that
 * ticks every second; when the countdown ends, the text saved by start is restored and the button
 * is enabled again.
 */
package com.torvelix.droid.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalrelor.jiemeng.R;

/**
 * 获取验证码按钮：发送后倒计时 60 秒，结束后恢复可点
 */
public class ButtonTimer extends TextView {

    private CharSequence normalText;
    private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds the remaining time up, so 59,001 ms shows 60 and no tick ever shows 0.
            setText(getContext().getString(R.string.base_timer_text, (int) ((millisUntilFinished + 999) / 1000)));
        }

        @Override
        public void onFinish() {
            setText(normalText);
            setEnabled(true);
        }
    };

    public ButtonTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Saved before the countdown overwrites the text, so onFinish can put it back.
        normalText = getText();
        setEnabled(false);
        timer.start();
    }
}
