/*
 * Drives a countdown on a TextView that acts as a resend button. While the timer ticks, the view
 * cannot be clicked and shows the remaining whole seconds in a grey span. When it finishes, the
 * view shows the fixed prompt, takes the new_log colour and becomes clickable again. The caller
 * starts it with the inherited CountDownTimer.start().
 */
package com.soldador.finance.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.soldador.finance.R;

@SuppressWarnings("ALL")
public class TimeCountWithTextViewUtil extends CountDownTimer {
	private TextView btn;
	private Activity mActivity;

	public TimeCountWithTextViewUtil(long millisInFuture, long countDownInterval, TextView btn,
			Activity mActivity) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		this.mActivity = mActivity;
		this.btn = btn;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onTick(long millisUntilFinished) {
		btn.setClickable(false);
		// Integer division truncates, so 59,900 ms left shows as 59.
		btn.setText(millisUntilFinished / 1000 + "s重新获取");
		// The span is rebuilt on every tick because the plain-string setText above has just
		// replaced the previous one. It covers the whole text, so the number and the suffix share
		// one colour.
		Spannable span = new SpannableString(btn.getText().toString());

		span.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.warmGrey2)), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		btn.setText(span);

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onFinish() {
		btn.setText("获取验证码");
		// The colour is set on the view here because the tick colour lived only in the span, and
		// the plain-string setText above dropped it.
		btn.setTextColor(mActivity.getResources().getColor(R.color.new_log));
		btn.setClickable(true);
	}

}
