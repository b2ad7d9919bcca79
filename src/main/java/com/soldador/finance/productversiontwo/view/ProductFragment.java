/*
 * Builds a tabbed product screen: four ProductListFragment pages, numbered 1 to 4, shown in a
 * ViewPager that is linked to a TabLayout. Each tab gets its own TextView whose color and size
 * follow the selection. onCreateView inflates the binding and then calls init, which reads the
 * pager and tab views from that binding. In init, the tabs are styled once for their starting
 * state, and then a listener restyles them through setTabColorAndSize whenever the selection
 * changes.
 */
package com.soldador.finance.productversiontwo.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.databinding.ProductFrgBinding;
import com.soldador.finance.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends Fragment {

    private Context context;
    private View rootView;
    private TextView tabText;
    private ProductFrgBinding mBinding;
    private Handler mHandler;

    /**
     * Indexed by tab position, so the order must match the pages made in init; the tabs take their
     * text from here.
     */
    public final String[] tabTitles = new String[]{"热卖", "已兑付", "已售完", "预售中"};

    private ViewPager viewPager;
    private TabLayout viewPagerTab;
    private List<Fragment> fragmentList;
    private SimpleFragmentPagerAdapter adapter;

    //非选中时默认标题大小,单位sp
    private static final int TAB_NOR_TEXT_SIZE = 12;

    //选中时的标题大小，单位sp
    private static final int TAB_SELECT_TEXT_SIZE = 16;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.product_frg, container, false);
        rootView = mBinding.getRoot();
        init();
        return rootView;
    }

    private void init() {
        mHandler = new Handler();
        context = getContext();
        viewPager = mBinding.viewPager;
        viewPagerTab = mBinding.viewPagerTab;

        fragmentList = new ArrayList<>();
        // Starts at 1 because newInstance picks its status with page - 1, so i = 1 gives the first
        // tab's status.
        for (int i = 1; i <= 4; i++) {
            fragmentList.add(ProductListFragment.newInstance(i));
        }
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);

        viewPagerTab.setTabMode(TabLayout.MODE_FIXED);
        viewPagerTab.setTabTextColors(
                AndroidUtils.getColor(context, R.color.tabNormal),
                AndroidUtils.getColor(context, R.color.main_color)
        );
        viewPagerTab.setSelectedTabIndicatorColor(AndroidUtils.getColor(context, R.color.main_color));
        // The tabs exist only after the pager is linked, so the custom-view loop below has to come
        // after this call.
        viewPagerTab.setupWithViewPager(viewPager);

        // The selection listener is added later and does not fire for the tab that starts out
        // selected, so every tab is styled here; the selected one gets 16sp in main_color and the
        // rest get 12sp in tabNormal.
        for (int i = 0; i < viewPagerTab.getTabCount(); i++) {
            tabText = new TextView(context);
            if (viewPagerTab.getTabAt(i) != null && viewPagerTab.getTabAt(i).isSelected()) {
                tabText.setTextColor(AndroidUtils.getColor(context, R.color.main_color));
                tabText.setTextSize(TAB_SELECT_TEXT_SIZE);
            } else {
                tabText.setTextColor(AndroidUtils.getColor(context, R.color.tabNormal));
                tabText.setTextSize(TAB_NOR_TEXT_SIZE);
            }
            viewPagerTab.getTabAt(i).setCustomView(tabText);
            tabText.setGravity(Gravity.CENTER);
            // tabTitles[i] requires at most four tabs, which matches the four pages added above.
            tabText.setText(tabTitles[i]);
        }

        viewPagerTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//选中
                setTabColorAndSize(tab, R.color.main_color, TAB_SELECT_TEXT_SIZE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//未选中
                setTabColorAndSize(tab, R.color.tabNormal, TAB_NOR_TEXT_SIZE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Does nothing for a tab with no custom view; otherwise it resets size, title (looked up by
     * the tab's position) and color together, and setTextSize treats the int as sp.
     */
    private void setTabColorAndSize(TabLayout.Tab tab, int color_id, int size) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setTextSize(size);
            textView.setText(tabTitles[tab.getPosition()]);
            textView.setTextColor(AndroidUtils.getColor(context, color_id));
        }
    }
}
