/*
 * Shows a digit pad in a pop-up, appending each pressed digit to one buffer that fills six cells.
 * The sixth digit calls the CompleteListener once, and delete or clear lets the user type again.
 * onCountDown disables resend for a fixed wait with a per-second label, and dismiss stops that
 * timer.
 */
package com.soldador.finance.component;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldador.finance.R;

/**
 * A pop-up number pad for an SMS code: code cells filled by the keys, a tip line, and a resend
 * control counting down before it can be used. When every cell is filled the CompleteListener
 * gets the keyboard (getCodes gives the code).
 */
public class CustomKeyBoard extends PopupWindow implements View.OnClickListener {
    /**
     * Six cells, so a full code is six digits.
     */
    private static final int[] CELLS = {R.id.code_1, R.id.code_2, R.id.code_3, R.id.code_4, R.id.code_5, R.id.code_6};
    /**
     * Key order matters: position i in this array is the digit i that the key types.
     */
    private static final int[] KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};
    /**
     * Wait before resend, in milliseconds, ticking once a second.
     */
    private static final long COUNT_DOWN = 60000;

    private final View rootView;
    private final CompleteListener completeListener;
    private final TextView msgTip;
    private final TextView resend;
    private final StringBuilder codes = new StringBuilder();
    private RepeatSendCodeListener repeatSendCodeListener;
    private CountDownTimer timer;

    public interface CompleteListener {
        void onComplete(CustomKeyBoard customKeyBoard);
    }

    public interface RepeatSendCodeListener {
        void onRepeatSendCode();
    }

    public CustomKeyBoard(Activity context, CompleteListener completeListener, String msg) {
        super(context);
        this.completeListener = completeListener;
        rootView = context.getLayoutInflater().inflate(R.layout.custom_keyboard, null);
        setContentView(rootView);
        // Focusable so the pop-up takes touches and can be dismissed with the back key.
        setFocusable(true);
        msgTip = (TextView) rootView.findViewById(R.id.msg_tip);
        resend = (TextView) rootView.findViewById(R.id.resend_code);
        msgTip.setText(msg);
        for (int key : KEYS) {
            rootView.findViewById(key).setOnClickListener(this);
        }
        rootView.findViewById(R.id.key_del).setOnClickListener(this);
        rootView.findViewById(R.id.key_close).setOnClickListener(this);
        resend.setOnClickListener(this);
    }

    public void setRepeatSendCodeListener(RepeatSendCodeListener repeatSendCodeListener) {
        this.repeatSendCodeListener = repeatSendCodeListener;
    }

    /** Starts the wait before a new code may be asked for. */
    public void onCountDown() {
        // A running timer is stopped first so two countdowns never write the same label.
        if (timer != null) {
            timer.cancel();
        }
        resend.setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,400 ms left shows 60.
                resend.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                resend.setText("重新发送");
                resend.setEnabled(true);
            }
        };
        timer.start();
    }

    public String getCodes() {
        return codes.toString();
    }

    public void setMsgTip(String msg) {
        msgTip.setText(msg);
    }

    /** Empties the code cells. */
    public void clear() {
        codes.setLength(0);
        showCodes();
    }

    @Override
    public void dismiss() {
        // Stops the countdown so it does not keep updating a closed pop-up.
        if (timer != null) {
            timer.cancel();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.key_del) {
            if (codes.length() > 0) {
                codes.deleteCharAt(codes.length() - 1);
                showCodes();
            }
        } else if (id == R.id.key_close) {
            dismiss();
        } else if (id == R.id.resend_code) {
            if (repeatSendCodeListener != null) {
                repeatSendCodeListener.onRepeatSendCode();
            }
            // The countdown restarts even with no listener set, and resend stays disabled until it
            // finishes.
            onCountDown();
        } else if (codes.length() < CELLS.length) {
            for (int i = 0; i < KEYS.length; i++) {
                if (KEYS[i] == id) {
                    codes.append(i);
                }
            }
            showCodes();
            // Fires only on the press that reaches six, not on later presses.
            if (codes.length() == CELLS.length && completeListener != null) {
                completeListener.onComplete(this);
            }
        }
    }

    private void showCodes() {
        // Cells beyond the typed length are blanked, so a delete empties the last filled cell.
        for (int i = 0; i < CELLS.length; i++) {
            ((TextView) rootView.findViewById(CELLS[i])).setText(i < codes.length() ? String.valueOf(codes.charAt(i)) : "");
        }
    }
}
