/*
 * Checks tab switching in MainTabActivity. With no extra it starts on 首页; a later intent whose
 * mainTab extra names a tab switches to that tab, and clicking a tab view switches too. Tab
 * fragments are found by their tab name used as tag, with one shown and the others hidden.
 */
package com.soldador.finance.ui;

import android.content.Intent;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class MainTabActivityTest {

    @Test
    public void theNamedTabIsShownAndANewIntentChoosesAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class, intent).setup();
        MainTabActivity activity = controller.get();
        assertEquals("首页", activity.getCurrentTab());
        assertTrue(activity.findViewById(R.id.tab_index).isSelected());

        // newIntent delivers a copy of the start intent, plus the extra, to the same instance, so
        // getCurrentTab is read again from the same activity object.
        controller.newIntent(new Intent(intent).putExtra("mainTab", "理财产品"));
        assertEquals("理财产品", activity.getCurrentTab());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("理财产品").isVisible());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("首页").isHidden());

        activity.findViewById(R.id.tab_person).performClick();
        assertEquals("个人中心", activity.getCurrentTab());
        assertTrue(activity.findViewById(R.id.tab_person).isSelected());
    }
}
