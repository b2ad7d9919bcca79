/*
 * Builds the wallet detail screen as four tabs, each a CurrentWalletDetailFragment showing one
 * filtered slice of the same history. initView adds the tab labels, then creates one fragment per
 * tab with a Bundle of walletStatus, walletType and walletName, registers it, and sets up the
 * pager last. The page-change callbacks do nothing.
 */
package com.soldador.finance.wallet.currentinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;

import com.soldador.finance.R;
import com.soldador.finance.ui.CommonTabFragmentActivity;

import java.util.List;

public class CurrentWalletDetailActivity extends CommonTabFragmentActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private PagerTabStrip tab;
    private List<String> titleList;
    private List<Fragment> fragList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.current_wallet_detail_activity);
        initView();
        setHeadTitleName("钱包明细");

    }

    @Override
    protected void initView() {

        super.initView();
        // Labels are added in the same order as the fragments below: all, principal, earnings,
        // withdrawal.
        addRadioButton("全部");
        addRadioButton("本金");
        addRadioButton("收益");
        addRadioButton("提现");

        // The all tab sends all for both filters; walletName only feeds the fragment's request
        // tag, keeping each tab's tag distinct.
        Bundle allbundle = new Bundle();
        allbundle.putCharSequence("walletStatus","all");
        allbundle.putCharSequence("walletType","all");
        allbundle.putCharSequence("walletName","all");
        CurrentWalletDetailFragment allFragment = new CurrentWalletDetailFragment();
        allFragment.setArguments(allbundle);
        addTabFragment(allFragment);

        // The principal and profit tabs keep status all and narrow the list by type.
        CurrentWalletDetailFragment corpusFragment = new CurrentWalletDetailFragment();
        Bundle corpusbundle = new Bundle();
        corpusbundle.putCharSequence("walletStatus","all");
        corpusbundle.putCharSequence("walletType","corpus");
        corpusbundle.putCharSequence("walletName","corpus");
        corpusFragment.setArguments(corpusbundle);
        addTabFragment(corpusFragment);

        CurrentWalletDetailFragment profitFragment = new CurrentWalletDetailFragment();
        Bundle profitbundle = new Bundle();
        profitbundle.putCharSequence("walletStatus","all");
        profitbundle.putCharSequence("walletType","profit");
        profitbundle.putCharSequence("walletName","profit");
        profitFragment.setArguments(profitbundle);
        addTabFragment(profitFragment);

        // The withdrawal tab filters by status decrease with type all instead, so it lists
        // decreasing entries of any type.
        CurrentWalletDetailFragment decreaseFragment = new CurrentWalletDetailFragment();
        Bundle decreasebundle = new Bundle();
        decreasebundle.putCharSequence("walletStatus","decrease");
        decreasebundle.putCharSequence("walletType","all");
        decreasebundle.putCharSequence("walletName","decrease");
        decreaseFragment.setArguments(decreasebundle);
        addTabFragment(decreaseFragment);

        initViewPager();
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
