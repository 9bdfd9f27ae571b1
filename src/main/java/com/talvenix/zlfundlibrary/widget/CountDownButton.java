/*
 * Button that, after startCountDown, ignores clicks and shows the seconds left in a 60-second
 * countdown, updated each second by a Runnable that reposts itself on the view's message queue.
 * When the count passes zero it shows the resend text in another colour and takes clicks again.
 * close cancels pending updates, reset also restores counter and default text, and detaching from
 * the window calls close.
 */
package com.talvenix.zlfundlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Description: 一个具有倒计时的按钮，一般用于发送验证码
 */

public class CountDownButton extends AppCompatButton {
    private final String COUNT_DOWN_TIPS = "已发送%d秒";
    private final String COUNT_DOWN_RESEND = "重新发送";
    private final String COUNT_DOWN_DEFAULT = "获取验证码";
    private final int DOWN_COUNT = 60;
    private int countDownNum = DOWN_COUNT;
    private boolean mCountDownStart;
    private Runnable mCountDownRunnable;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(COUNT_DOWN_DEFAULT);

        mCountDownRunnable = new Runnable() {
            @Override
            public void run() {
                // Starting at 60, ticks show 59 down to 0; the tick after 0 drops the count to -1,
                // which restores 60 and ends the countdown, so about 61 seconds pass before clicks
                // work again.
                countDownNum--;
                if (countDownNum >= 0) {
                    setText(String.format(Locale.CHINA, COUNT_DOWN_TIPS, countDownNum));
                    postDelayed(this, 1000);
                } else {
                    countDownNum = DOWN_COUNT;
                    setText(COUNT_DOWN_RESEND);
                    setTextColor(Color.parseColor("#4664a0"));
                    mCountDownStart = false;
                }
            }
        };
    }

    public void startCountDown() {
        mCountDownStart = true;
        setText(String.format(Locale.CHINA, COUNT_DOWN_TIPS, countDownNum));
        postDelayed(mCountDownRunnable, 1000);
    }

    @Override
    public boolean performClick() {
        if (!mCountDownStart) {
            return super.performClick();
        } else {
            return false;
        }
    }

    public void reset() {
        close();
        countDownNum = DOWN_COUNT;
        setText(COUNT_DOWN_DEFAULT);
    }

    /**
     * Leaves countDownNum where it stopped, so a later startCountDown resumes from that value.
     */
    public void close() {
        removeCallbacks(mCountDownRunnable);
        mCountDownStart = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }
}
