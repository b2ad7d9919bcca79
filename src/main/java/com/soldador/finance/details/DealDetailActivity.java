/*
 * Builds a four-tab screen of deal lines with one DetailFragment per type, telling each fragment
 * its type through a "type" argument, and sets up the pager once all tabs are added.
 */
package com.soldador.finance.details;

import android.os.Bundle;

import com.soldador.finance.R;
import com.soldador.finance.capitaldetail.DetailFragment;
import com.soldador.finance.ui.CommonTabFragmentActivity;

/**
 * The user's deal lines, a tab for each type: top-ups, purchases, repayments and withdrawals.
 */
public class DealDetailActivity extends CommonTabFragmentActivity {
    /**
     * TYPES and NAMES are parallel: index i pairs the type sent to the fragment with its tab
     * label, so both arrays must keep the same length and order.
     */
    private static final String[] TYPES = {"recharge", "invest", "repay", "withdraw"};
    private static final String[] NAMES = {"充值", "投资", "兑付", "提现"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_detail);
        setHeadTitleName("交易明细");
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The button and the fragment for a type are added in the same pass, so they go in in
        // matching order. initViewPager runs only after all four exist.
        for (int i = 0; i < TYPES.length; i++) {
            addRadioButton(NAMES[i]);
            Bundle bundle = new Bundle();
            bundle.putString("type", TYPES[i]);
            DetailFragment fragment = new DetailFragment();
            fragment.setArguments(bundle);
            addTabFragment(fragment);
        }
        initViewPager();
    }
}
