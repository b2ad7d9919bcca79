/*
 * Binds one bank card to a card row. The constructor looks up the icon, name, limit and
 * last-number views inside the given view, and setData fills them from a Card.
 */
package com.soldador.finance.wallet.cash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.Card;
import com.soldador.finance.utils.ResourceUtils;

public class CardHolder implements Holder<Card> {
    /**
     * The three placeholders are filled in order from getOneLimitAmt, getDayLimitAmt and
     * getMothLimitAmt.
     */
    public static String CARD_LIMIT_INFO = "%s万/笔.%s万/日.%s万/月";

    private ImageView mCardIcon;
    private TextView mCardName;
    private TextView mPurchaseLimit;
    private TextView mLastCardNum;
    private static Integer selectedId;

    @Override
    public Holder build(View view) {
        return new CardHolder(view);
    }

    public CardHolder(View view) {
        mCardIcon = (ImageView) view.findViewById(R.id.cardICON);
        mCardName = (TextView) view.findViewById(R.id.cardName);
        mPurchaseLimit = (TextView) view.findViewById(R.id.purchase_limit);
        mLastCardNum = (TextView) view.findViewById(R.id.last_card_num);
    }

    @Override
    public void setData(Card obj) {
        // The icon is looked up by the lowercased bank code through ResourceUtils, and a null bank
        // code throws here before any view is set.
        mCardIcon.setImageResource(ResourceUtils.getMipmapResourceByReflect(obj.getBankCode().toLowerCase()));
        mCardName.setText(obj.getBankName());
        mPurchaseLimit.setText(String.format(CARD_LIMIT_INFO, obj.getOneLimitAmt(), obj.getDayLimitAmt(), obj.getMothLimitAmt()));
        mLastCardNum.setText(obj.getCardLast());
    }
}
