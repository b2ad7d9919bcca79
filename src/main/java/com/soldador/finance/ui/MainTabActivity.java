/*
 * Hosts one fragment per entry of TABS in main_tab_content, each tagged with the tab's name, and
 * shows one at a time. The launch intent and any later intent go through selectTab, which reads
 * the "mainTab" extra. A tap on a tab view goes to showTab using the view's index in TAB_IDS.
 * Fragments are created on first show and only hidden afterwards, so each tab keeps its state
 * while another is shown.
 */
package com.soldador.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.index.view.IndexFragment;
import com.soldador.finance.productversiontwo.view.ProductFragment;

/**
 * The main screen: the 首页, 理财产品 and 个人中心 tabs. Callers name the tab in the String extra
 * "mainTab"; without it the first tab shows. One instance: a new intent chooses its tab again.
 */
public class MainTabActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab names, which are also the fragment tags and the accepted "mainTab" values; index i
     * matches TAB_IDS[i] and createTab(i).
     */
    public static final String[] TABS = {"首页", "理财产品", "个人中心"};
    private static final int[] TAB_IDS = {R.id.tab_index, R.id.tab_product, R.id.tab_person};
    private String currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the new intent as well.
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        String tab = intent.getStringExtra("mainTab");
        // No extra means the first tab; showTab ignores an unknown name.
        showTab(tab == null ? TABS[0] : tab);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Compares the clicked id with each tab view; for example, a tap on R.id.tab_product
            // finds index 1 and shows "理财产品".
            if (TAB_IDS[i] == v.getId()) {
                showTab(TABS[i]);
            }
        }
    }

    public String getCurrentTab() {
        return currentTab;
    }

    /**
     * Shows the named tab's fragment, made once and kept; an unknown name leaves the tab as it is.
     */
    private void showTab(String tab) {
        // Position in TABS, or -1 for a name that is not there; currentTab then keeps its previous
        // value.
        int index = java.util.Arrays.asList(TABS).indexOf(tab);
        if (index < 0) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Hides every other tab that exists. Because the tags are kept, the manager can find
        // fragments it restored after a recreation.
        for (String name : TABS) {
            Fragment fragment = manager.findFragmentByTag(name);
            if (fragment != null && !name.equals(tab)) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = manager.findFragmentByTag(tab);
        if (fragment == null) {
            transaction.add(R.id.main_tab_content, createTab(index), tab);
        } else {
            transaction.show(fragment);
        }
        // Runs the transaction at once so the next findFragmentByTag sees the added fragment, and
        // does not throw if the state was already saved.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Marks only the chosen tab view as selected.
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        currentTab = tab;
    }

    /**
     * The index order matches TABS; any index above 1 gives the person tab.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new IndexFragment();
            case 1:
                return new ProductFragment();
            default:
                return new PersonFragment();
        }
    }

    /**
     * The user centre tab: the person_conter layout.
     */
    public static class PersonFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.person_conter, container, false);
        }
    }
}
