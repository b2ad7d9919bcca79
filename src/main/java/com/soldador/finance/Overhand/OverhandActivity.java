/*
 * Builds a screen for setting a gesture pattern. It sizes a GestureContentView to nine tenths of
 * the screen width and attaches it to the container frame. Each finished pattern arrives in
 * onGestureCodeInput. The first pattern is stored, and every later pattern is compared with it; a
 * toast reports whether they match, and the drawn lines are cleared. The checkSuccess and
 * checkFail callbacks are empty.
 */
package com.soldador.finance.Overhand;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.soldador.finance.R;

public class OverhandActivity extends Activity {
    FrameLayout container;
    GestureContentView contentView;
    String firstPassword;
    boolean isFirstInput = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_lock_viewgroup);
        int screenWidth = SystemUtils.getScreenDispaly(this)[0];
        // Integer arithmetic; for example, a 1080 px wide screen gives 1080 * 9 / 10 = 972 px.
        int viewWidth = screenWidth * 9 / 10;
        container = (FrameLayout) findViewById(R.id.container);
        contentView = new GestureContentView(this, viewWidth, false, "", new GestureDrawline.GestureCallBack() {
            @Override
            public void checkSuccess() {

            }

            @Override
            public void checkFail() {

            }

            @Override
            public void onGestureCodeInput(String inputCode) {
                if (isFirstInput) {
                    firstPassword = inputCode;
                    // The first pattern is only stored here, with no toast, so the user can draw
                    // it again.
                    contentView.clearDrawlineState(0L);
                } else {
                    if (inputCode.equals(firstPassword)) {

                        Toast.makeText(OverhandActivity.this, "设置手势密码成功", Toast.LENGTH_LONG).show();
                        contentView.clearDrawlineState(0L);

                    } else {
                        Toast.makeText(OverhandActivity.this, "手势密码输入错误", Toast.LENGTH_LONG).show();
                        // This passes 1500L to clearDrawlineState, where the other two paths pass
                        // 0L.
                        contentView.clearDrawlineState(1500L);
                    }
                }
                // This runs after every input. After the first pattern, all later attempts are
                // checked against the stored one, and firstPassword is never replaced.
                isFirstInput = false;

            }
        });
        contentView.setParentView(container);
    }
}
