/*
 * Fills the buy screen from a ProductPayInfo. It looks up the rate, remaining-amount, profit and
 * card views on the activity it is given, shows the rate and remaining amount, and switches
 * between the no-card panel and the card bar. Subclasses supply chooseBankCard, which the card bar
 * calls when the card is not current. changeCard writes each shown card's id back through a cast
 * to WalletPayDetailActivity, so the holder works only with that activity.
 */
package com.soldador.finance.wallet.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.Card;
import com.soldador.finance.entity.ProductPayInfo;
import com.soldador.finance.ui.BoundActivity;
import com.soldador.finance.utils.NumberUtils;
import com.soldador.finance.utils.ResourceUtils;

public abstract class WalletPayViewHolder implements Holder<ProductPayInfo> {

    private ChooseBankCardListener chooseBankCardListener;
    //产品购买信息
    private ProductPayInfo productPayInfo;

    private TextView mRate;
    private LinearLayout notBindCard;
    private LinearLayout bindCardBar;
    private ImageView cardIcon;
    private TextView cardName;
    private TextView purchaseLimit;
    private TextView cardLastNum;
    private TextView mRedisual;
    private TextView profit;
    private ImageView questionBtn;
    private Activity ac;


    public void setChooseBankCardListener(ChooseBankCardListener chooseBankCardListener) {
        this.chooseBankCardListener = chooseBankCardListener;
    }

    /**
     * All views are looked up on ac, so the activity's layout must already be set when the holder
     * is built.
     */
    public WalletPayViewHolder(Activity ac) {
        this.ac = ac;
        mRate = (TextView) ac.findViewById(R.id.rate);
        notBindCard = (LinearLayout) ac.findViewById(R.id.choose_bank_card);
        bindCardBar = (LinearLayout) ac.findViewById(R.id.bindCardBar);
        cardIcon = (ImageView) ac.findViewById(R.id.cardICON);
        cardName = (TextView) ac.findViewById(R.id.cardName);
        purchaseLimit = (TextView) ac.findViewById(R.id.purchase_limit);
        cardLastNum = (TextView) ac.findViewById(R.id.last_card_num);
        questionBtn = (ImageView) ac.findViewById(R.id.question);

        mRedisual = (TextView) ac.findViewById(R.id.redisual);
        profit = (TextView) ac.findViewById(R.id.profit);

        // setData replaces this listener with one that opens the add-card screen.
        notBindCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBankCard();
            }
        });
    }

    @Override
    public Holder build(View view) {
        return null;
    }

    @Override
    public void setData(ProductPayInfo obj) {
        this.productPayInfo = obj;
        ProductPayInfo.Product pro = obj.getProduct();
        Card card = obj.getCard();

        mRate.setText(NumberUtils.formatNormalNumber(pro.getRate()) + "%");
        mRedisual.setText(NumberUtils.formatNumber(obj.getRemainAmt()));


        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

            }
        });

        // No card: only the no-card panel is shown.
        if (card == null) {
            notBindCard.setVisibility(View.VISIBLE);
            bindCardBar.setVisibility(View.GONE);
        } else if (card.getIsCurrent()) { //判断是否有默认卡
            changeCard(card);
            bindCardBar.setOnClickListener(null);
            notBindCard.setVisibility(View.GONE);
            bindCardBar.setVisibility(View.VISIBLE);
            questionBtn.setVisibility(View.VISIBLE);
        } else {
            notBindCard.setVisibility(View.GONE);
            bindCardBar.setVisibility(View.VISIBLE);
            bindCardBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    chooseBankCard();
                    questionBtn.setVisibility(View.VISIBLE);
                }
            });
            changeCard(card);
        }

        // Replaces the constructor's listener, so after setData the no-card panel opens
        // BoundActivity.
        notBindCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ac.startActivity(new Intent(ac, BoundActivity.class));
            }
        });
    }

    /**
     * The icon is found from the lower-cased bank code, so getBankCode must be non-null.
     */
    public void changeCard(Card card) {
        cardIcon.setImageResource(ResourceUtils.getMipmapResourceByReflect(card.getBankCode().toLowerCase()));
        cardLastNum.setText(card.getCardLast());
        cardName.setText(card.getBankName());
        ((WalletPayDetailActivity) ac).setCardId(card.getId());
    }

    public abstract void chooseBankCard();
}
