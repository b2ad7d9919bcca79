/*
 * Fills the withdrawal screen's summary from a CashAndCardInfo. build(Activity) finds the balance,
 * remaining-count and card views in the activity's layout, and wires the help icon to show the
 * designated-card panel and the close icon to hide it. setData must follow build, since it writes
 * into those views and hands the card row to a CardHolder. The adapter makes both calls.
 */
package com.soldador.finance.wallet.cash;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.Card;
import com.soldador.finance.entity.CashInfo;
import com.soldador.finance.utils.NumberUtils;

import java.math.BigDecimal;

public class CashWalletHolder implements Holder<CashAndCardInfo> {
    private TextView mCorpus;
    private TextView mRemainNum;
    private LinearLayout mCardView;
    private TextView mInfo;
    private CashAndCardInfo cashAndCardInfo;
    private View designedCard;
    private ImageView question;
    private ImageView closeSelf;

    @Override
    public Holder build(View view) {
        return null;
    }

    public void build(Activity ac) {
        mCorpus = (TextView) ac.findViewById(R.id.corpus);
        mRemainNum = (TextView) ac.findViewById(R.id.remainNum);
        mCardView = (LinearLayout) ac.findViewById(R.id.cardView);
        mInfo = (TextView) ac.findViewById(R.id.info);

        question = (ImageView) ac.findViewById(R.id.question);
        designedCard = ac.findViewById(R.id.wallet_designated_card);
        closeSelf = (ImageView) ac.findViewById(R.id.close_self);
        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                designedCard.setVisibility(View.VISIBLE);
            }
        });
        closeSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                designedCard.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setData(CashAndCardInfo obj) {
        this.cashAndCardInfo = obj;
        CashInfo cashInfo = obj.getCashInfo();
        Card card = obj.getCard();
        // The balance goes through NumberUtils formatting of a BigDecimal, while the remaining
        // count is shown as plain text.
        mCorpus.setText(NumberUtils.formatNumber(BigDecimal.valueOf(cashInfo.getCorpus())));
        mRemainNum.setText(cashInfo.getRemainNum() + "");
        // A new CardHolder is made on each call, and it looks up its views inside the card
        // container rather than the whole activity.
        CardHolder cardHolder = new CardHolder(mCardView);
        cardHolder.setData(card);
    }

    public CashAndCardInfo getCashAndCardInfo() {
        return cashAndCardInfo;
    }
}
