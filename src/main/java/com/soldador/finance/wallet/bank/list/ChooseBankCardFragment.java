/*
 * Fragment listing the user's bank cards. onCreateView inflates the layout, runs initView to find
 * views and wire listeners, and then runs initData, which creates the adapter and queues a
 * card-list request with the logged-in user id. A tapped card is passed to
 * CardChoosedDialogFragment through the child fragment manager, which lets the dialog reach this
 * fragment as its parent.
 */
package com.soldador.finance.wallet.bank.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.soldador.finance.R;
import com.soldador.finance.ui.BoundActivity;
import com.soldador.finance.base.CommonFragment;
import com.soldador.finance.entity.WalletBankCard;
import com.soldador.finance.ui.CustomProgress;
import com.soldador.finance.utils.GsonRequest;
import com.soldador.finance.wallet.bank.dialog.CardChoosedDialogFragment;

import javax.security.auth.callback.Callback;

/**
 * Lists the user's cards. Tapping one opens a confirmation dialog, and the add button opens
 * the add-card screen (BoundActivity).
 */
public class ChooseBankCardFragment extends CommonFragment {
    private static final String TAG = "ChooseBankCardFragment";
    private LinearLayout mAddCardBtn;
    protected ListView listView;
    private BankListRecycleAdapter adapter;
    private CustomProgress pb;
    private GsonRequest request;
    private String reqUrl = "https://api.finance-host.example/api/card/list";
    private Context context;
    /**
     * This is javax.security.auth.callback.Callback, a separate type from the nested CallBack
     * interface, and setCallback only stores it.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wallet_addbank, container, false);
        context = getContext();
        // The order matters: initData hands listView to the adapter, and listView is only looked
        // up in initView.
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        setHeadTitleName("选择银行卡");
        mAddCardBtn = (LinearLayout) rootView.findViewById(R.id.addCardButton);
        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter is assigned in initData, after this listener is set. Taps only arrive
                // once rows exist, and rows need the adapter.
                WalletBankCard card = (WalletBankCard) adapter.getItem(position);
                // Using the child manager makes this fragment the dialog's parent. The dialog's
                // confirm button relies on that to remove this fragment.
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                CardChoosedDialogFragment cardChoosedDialogFragment = new CardChoosedDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("card", card);
                cardChoosedDialogFragment.setArguments(bundle);
                cardChoosedDialogFragment.show(fragmentTransaction, "dialog");
            }
        });
        mAddCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BoundActivity.class);
                startActivity(intent);
            }
        });
    }

    public void initData() {
        adapter = new BankListRecycleAdapter(context, new BankListViewHolder(), listView);

        // The adapter is handed to the request, and its transferData reads the "cards" list from a
        // ResultData. A null login user id throws on toString().
        request = new GsonRequest(reqUrl, adapter).withRequestParams("userId", app.getLoginUserId().toString());

        addRequest(request);
    }

    /**
     * Invokes getBankCard() on the given callback at once, and nothing here keeps a reference to
     * it.
     */
    public void getCardChoosed(CallBack callBack) {
        callBack.getBankCard();
    }

    public interface CallBack {
        void getBankCard();
    }
}
