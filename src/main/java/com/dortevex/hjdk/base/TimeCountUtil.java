package com.dortevex.hjdk.base;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

/**
 * Countdown for a resend-code control. Each constructor sets only one of btn or tv_btn, so both
 * callbacks check for null.
 */
public class TimeCountUtil extends CountDownTimer {
    private Button btn;
    private TextView tv_btn;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */

    public TimeCountUtil(long millisInFuture, long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
    }

    public TimeCountUtil(long millisInFuture, long countDownInterval, TextView tv_btn) {
        super(millisInFuture, countDownInterval);
        this.tv_btn = tv_btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (btn != null) {
            btn.setClickable(false);
            // Integer division floors the value, so 4999 ms left shows as 4 seconds. Clicking
            // stays disabled on every tick.
            btn.setText(millisUntilFinished / 1000 + "秒后重发");
        }
        if (tv_btn != null) {
            tv_btn.setClickable(false);
            tv_btn.setText(millisUntilFinished / 1000 + "秒后重发");
        }

    }

    @Override
    public void onFinish() {
        // Restores the original label and makes the control clickable again once the countdown
        // ends.
        if (btn != null) {
            btn.setText("获取验证码");
            btn.setClickable(true);
        }
        if (tv_btn != null) {
            tv_btn.setText("获取验证码");
            tv_btn.setClickable(true);
        }
    }
}
