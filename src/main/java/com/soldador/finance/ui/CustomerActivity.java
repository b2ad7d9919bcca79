/*
 * Customer-service screen under the shared header: tapping the number text opens the dialer with
 * that number, but only when the device reports a phone type other than none. prepareAnimator
 * builds a ten-second countdown for a CountDownView and hides the countDown image when its
 * progress animation ends or is cancelled.
 */
package com.soldador.finance.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.library.customview.CountDownView;

public class CustomerActivity extends HeadMenuActivity {
    private CountDownView mCdDrawable;
    private Animator mAnimator;
    private TextView mcall;
    ImageView countDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_service);
        initView();
        setHeadTitleName("客户服务");

        mcall = (TextView) findViewById(R.id.call);
        mcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanCall()) {
                    // The dialed number is whatever the TextView shows, so that text must be a
                    // dialable number.
                    String mobile = mcall.getText().toString();
                    // ACTION_DIAL only opens the dialer with the number filled in; the user places
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 判断手机是否有通话功能
     */
    private boolean isCanCall() {
        TelephonyManager tm= (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        int type = tm.getPhoneType();
        // PHONE_TYPE_NONE means no telephony radio, as on a Wi-Fi-only tablet, so the tap then
        // does nothing.
        if (type==TelephonyManager.PHONE_TYPE_NONE) {
            return false;
        }
        return true;
    }

    private Animator prepareAnimator() {
        AnimatorSet animation = new AnimatorSet();

        // ObjectAnimator calls the CountDownView setters named after each property (setProgress,
        // setShowNumber, setCircularCount), so these must exist with float or int parameters.
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(mCdDrawable, "progress", 1f, 0f);
        progressAnimator.setDuration(10000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        // The listener sits on this animator, not on the set, because the endlessly repeating dot
        // animator keeps the set from ending; after 10000 ms progress reaches 0 and countDown is
        // hidden.
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                countDown.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                countDown.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Counts the shown number from 10 down to 0 over the same 10 seconds, about one step per
        // second.
        ObjectAnimator showNumAnimator = ObjectAnimator.ofInt(mCdDrawable, "showNumber", 10, 0);
        showNumAnimator.setDuration(10000);
        showNumAnimator.setInterpolator(new LinearInterpolator());

        // Steps from 0 to 4 every 1.5 seconds and restarts, until the set is cancelled.
        ObjectAnimator dotProgressAnimator = ObjectAnimator.ofInt(mCdDrawable, "circularCount", 0, 4);
        dotProgressAnimator.setDuration(1500);
        dotProgressAnimator.setRepeatCount(ObjectAnimator.INFINITE);//无限次重复本动画
        dotProgressAnimator.setRepeatMode(ObjectAnimator.RESTART);
        dotProgressAnimator.setInterpolator(new LinearInterpolator());

        animation.playTogether(progressAnimator, showNumAnimator, dotProgressAnimator);
        return animation;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
