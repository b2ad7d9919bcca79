/*
 * Binds the wallet summary on CurrentWalletActivity and routes taps on it. The view-based build
 * returns null; instead build(Activity) looks up the views on the activity and registers this
 * object as their click listener. It must run before setData, which writes the totals and keeps
 * the product id. onClick then opens the deposit product page with that id, the cash page, or the
 * detail screen.
 */
package com.soldador.finance.wallet.currentinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.CurrentInfo;
import com.soldador.finance.utils.NumberUtils;
import com.soldador.finance.wallet.cash.CashWalletActivity;
import com.soldador.finance.wallet.product.WalletProductActivity;

public class CurrentWalletHolder implements Holder<CurrentInfo>,View.OnClickListener {
    private TextView mCurrentmoney;
    private TextView mCorpusmoney;
    private TextView mYesterdayinconme;
    private LinearLayout mWalletDetail;
    private LinearLayout mWalletDeclare;
    private LinearLayout mPropertyDetail;
    private TextView mDeposit;
    private TextView mLogging;

    private Activity ac;
    /**
     * Set by setData and sent with a deposit tap; stays null until data has arrived.
     */
    private Integer productId;

    /**
     * The activity is kept for starting other screens; the views themselves are found later in
     * build.
     */
    public CurrentWalletHolder(Activity ac) {

        this.ac = ac;

    }
    @Override
    public Holder build(View view) {
        return null;
    }

    public void build(Activity ac){
        mCurrentmoney = (TextView) ac.findViewById(R.id.current_money);
        mCorpusmoney = (TextView) ac.findViewById(R.id.corpus_money);
        mYesterdayinconme = (TextView) ac.findViewById(R.id.yesterday_inconme);
        mWalletDetail = (LinearLayout) ac.findViewById(R.id.wallet_detail);
        mWalletDeclare = (LinearLayout) ac.findViewById(R.id.wallet_declare);
        mPropertyDetail = (LinearLayout) ac.findViewById(R.id.property_detail);
        mDeposit = (TextView) ac.findViewById(R.id.deposit);
        mLogging = (TextView) ac.findViewById(R.id.logging);
        // Wallet declare and property detail also get this listener, but onClick has no case for
        // them, so taps on them do nothing.
        mWalletDetail.setOnClickListener(this);
        mWalletDeclare.setOnClickListener(this);
        mPropertyDetail.setOnClickListener(this);
        mDeposit.setOnClickListener(this);
        mLogging.setOnClickListener(this);


    }


    @Override
    public void setData(CurrentInfo obj) {
        mCurrentmoney.setText(NumberUtils.formatNumber(obj.getTotalAssetAmt()));
        mCorpusmoney.setText(NumberUtils.formatNumber(obj.getCorpus()));
        mYesterdayinconme.setText(NumberUtils.formatNumber(obj.getYesterdayTotalProfit()));
        productId = obj.getProductId();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deposit:
                deposit();
                break;
            case R.id.logging:
                // The cash page opens only when the displayed total is non-empty text.
                String currentMoney = mCurrentmoney.getText().toString();
                if (!currentMoney.isEmpty() && currentMoney != null) {
                    cash();
                }
                break;
            case R.id.wallet_detail:
                // Opens the tabbed history screen, whose fragments load their own data.
                Intent intent = new Intent(ac, CurrentWalletDetailActivity.class);
                ac.startActivity(intent);
                break;
        }
    }
    private void deposit() {

        //携带产品ID跳转到产品页
        Intent intent = new Intent(ac, WalletProductActivity.class);
        // The product id from the last setData goes under the extra id.
        intent.putExtra("id",productId);
        ac.startActivity(intent);
    }
    private void cash() {
        Intent intent = new Intent(ac,CashWalletActivity.class);
        ac.startActivity(intent);
    }

}
