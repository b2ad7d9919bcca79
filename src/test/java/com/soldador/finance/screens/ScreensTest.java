/*
 * Opens single screens of the app under Robolectric and checks each one by the text it renders,
 * the intent it starts, or whether a popup is showing. Two helpers carry most of the tests: open
 * runs an activity through its full start-up, and texts flattens a view tree into every string it
 * holds, so a test can look for a label without knowing its id. The countdown test moves the main
 * looper's clock by hand, so timer ticks happen only when idleFor is called.
 */
package com.soldador.finance.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.http.MovieActivity;
import com.soldador.finance.ui.AboutActivity;
import com.soldador.finance.ui.ActiveActivity;
import com.soldador.finance.ui.BoundActivity;
import com.soldador.finance.ui.CommonDisplayWindow;
import com.soldador.finance.ui.CustomerActivity;
import com.soldador.finance.ui.DimensionCode;
import com.soldador.finance.ui.FrequentlyActivity;
import com.soldador.finance.ui.HomeActivity;
import com.soldador.finance.ui.HomePageActivity;
import com.soldador.finance.ui.SmsActivity;
import com.soldador.finance.utils.TimeCountWithTextViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ScreensTest {

    /**
     * Passes an explicit Intent naming the class so that getIntent in the screen is not null.
     * setup runs create, start, resume and the visible step before get returns the instance.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /**
     * Walks the tree depth first, adding a TextView's own text before its children's. Visibility
     * is not checked, so hidden views count too. A view that is neither a TextView nor a ViewGroup
     * adds nothing, which gives an empty list.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void aboutShowsItsTitle() {
        assertEquals("关于青禾", ((TextView) open(AboutActivity.class).findViewById(R.id.titleText)).getText().toString());
        // A second AboutActivity, from com.ralnevex.finance.ui, uses the same titleText id but is
        // expected to show its own title.
        assertEquals("关于云帆", ((TextView) open(com.ralnevex.finance.ui.AboutActivity.class).findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void customerServiceDialsTheNumberOnAPhone() {
        CustomerActivity activity = open(CustomerActivity.class);
        // The phone type is set after setup but before the click, so the click sees a GSM device.
        // The next test sets PHONE_TYPE_NONE and expects no intent at all.
        shadowOf((TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE)).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        activity.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8888", dial.getData().toString());
    }

    @Test
    public void customerServiceDoesNothingWithoutAPhone() {
        CustomerActivity activity = open(CustomerActivity.class);
        shadowOf((TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE)).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        activity.findViewById(R.id.call).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void staticPagesShowTheirLayouts() {
        // Each page is matched by one label anywhere in its decor view, so this only shows that
        // the layout was inflated, not where the label sits.
        assertTrue(texts(open(ActiveActivity.class).getWindow().getDecorView()).contains("活动中心"));
        assertTrue(texts(open(com.ralnevex.finance.ui.ActiveActivity.class).getWindow().getDecorView()).contains("活动中心"));
        assertTrue(texts(open(SmsActivity.class).getWindow().getDecorView()).contains("短信"));
        assertTrue(texts(open(BoundActivity.class).getWindow().getDecorView()).contains("添加银行卡"));
        assertTrue(texts(open(DimensionCode.class).getWindow().getDecorView()).contains("二维码"));
        assertTrue(texts(open(FrequentlyActivity.class).getWindow().getDecorView()).contains("常见问题"));
        assertTrue(texts(open(HomeActivity.class).getWindow().getDecorView()).contains("个人中心"));
        assertTrue(texts(open(HomePageActivity.class).getWindow().getDecorView()).contains("立即投资"));
    }

    @Test
    public void displayWindowShowsOverTopLayoutAndCloses() {
        // The bare Activity gets a FrameLayout with id topLayout as its content because the test
        // expects the window to show over that view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout top = new FrameLayout(activity);
        top.setId(R.id.topLayout);
        activity.setContentView(top);
        CommonDisplayWindow window = CommonDisplayWindow.show(activity, R.layout.dimensioin_code);
        assertTrue(window.isShowing());
        // Closing goes through the closeButton inside the popup's own content view, not the
        // activity's.
        window.getContentView().findViewById(R.id.closeButton).performClick();
        assertFalse(window.isShowing());
    }

    @Test
    public void movieScreenBindsItsText() {
        MovieActivity activity = open(MovieActivity.class);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("影片"));
    }

    @Test
    public void smsCountdownCountsAndRestores() {
        Activity activity = open(SmsActivity.class);
        TextView button = new TextView(activity);
        // The timer has a 3000 ms total in 1000 ms steps. After 1100 ms of looper time one step
        // has passed, so the label shows a remaining count ending in s重新获取 and the view is not
        // clickable.
        new TimeCountWithTextViewUtil(3000, 1000, button, activity).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(button.getText().toString().endsWith("s重新获取"));
        assertFalse(button.isClickable());
        // A further 3000 ms brings the total to 4100 ms, past the 3000 ms end, so the label
        // returns to 获取验证码 and clicks are allowed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }
}
