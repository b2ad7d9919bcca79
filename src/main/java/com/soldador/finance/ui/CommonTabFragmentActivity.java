/*
 * Keeps two parallel lists, radio buttons and fragments, where the button at index i selects page
 * i. Subclasses call initView after setContentView, then addRadioButton and addTabFragment once
 * per tab, and initViewPager last. A checked button moves the pager to its index, and a selected
 * page checks its button. Each side acts only when the other is not already in step, so the two
 * listeners do not loop.
 */
package com.soldador.finance.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.soldador.finance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A header screen with a row of radio tabs (R.id.tabRadioGroup) over a ViewPager of fragments
 * (R.id.tabViewPager); the checked tab and the shown page follow each other.
 */
public class CommonTabFragmentActivity extends FragmentHeadMenuActivity {
    /**
     * The index in this list is the tab index; the checked-change listener finds it with indexOf.
     */
    private final List<RadioButton> radioButtons = new ArrayList<RadioButton>();
    /**
     * The pager adapter reads this list live, so its size is the page count.
     */
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private RadioGroup radioGroup;
    private ViewPager viewPager;

    @Override
    protected void initView() {
        super.initView();
        radioGroup = (RadioGroup) findViewById(R.id.tabRadioGroup);
        viewPager = (ViewPager) findViewById(R.id.tabViewPager);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id back to a tab index, or -1 when the id is not one of the
                // added buttons.
                int index = radioButtons.indexOf(group.findViewById(checkedId));
                // A button with no page, or a page already shown, leaves the pager alone. For
                // example, tapping the third of three tabs gives index 2 and moves to page 2. That
                // page's onPageSelected then re-checks the same button without causing a second
                // move.
                if (index >= 0 && index < fragments.size() && viewPager.getCurrentItem() != index) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
    }

    protected void addRadioButton(String name) {
        RadioButton button = new RadioButton(this);
        // RadioGroup tracks its checked button by id, so each button needs an id of its own.
        button.setId(android.view.View.generateViewId());
        button.setText(name);
        // Width 0 with weight 1 splits the row evenly, so three buttons each take a third.
        button.setLayoutParams(new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1));
        radioGroup.addView(button);
        radioButtons.add(button);
        // Checks the button whose index equals the pager's current page. Before any adapter that
        // page is 0, so the first button added starts checked.
        if (radioButtons.size() - 1 == viewPager.getCurrentItem()) {
            button.setChecked(true);
        }
    }

    protected List<RadioButton> getRadioButtons() {
        return radioButtons;
    }

    protected void addTabFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    /**
     * Shows the added fragments; call after the last addTabFragment.
     */
    protected void initViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < radioButtons.size()) {
                    radioButtons.get(position).setChecked(true);
                }
            }
        });
        // A subclass that implements the page listener itself also hears page changes.
        if (this instanceof ViewPager.OnPageChangeListener) {
            viewPager.addOnPageChangeListener((ViewPager.OnPageChangeListener) this);
        }
    }
}
