/*
 * Binds one WalletBankCard to a list row: the bank icon found from the lowercased bank code, the
 * bank name, the last card digits, and one line of per-transaction, daily and monthly limits. An
 * instance made with the no-argument constructor serves as a factory. Its build() creates a holder
 * bound to each inflated row view, and setData fills that holder.
 */
package com.soldador.finance.wallet.bank.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.WalletBankCard;
import com.soldador.finance.utils.ResourceUtils;

public class BankListViewHolder implements Holder<WalletBankCard> {
    /**
     * Public, static and non-final. Its three %s slots are filled in order with the
     * per-transaction, daily and monthly limits.
     */
    public static String CARD_LIMIT_INFO = "%s万/笔 %s万/日 %s万/月";
    private ImageView mCardIcon;
    private TextView mCardName;
    private TextView mPurchaseLimit;
    private TextView mLastCardNum;
    private static Integer selectedId;

    public BankListViewHolder(View view) {
        mCardIcon = (ImageView) view.findViewById(R.id.cardICON);
        mCardName = (TextView) view.findViewById(R.id.cardName);
        mPurchaseLimit = (TextView) view.findViewById(R.id.purchase_limit);
        mLastCardNum = (TextView) view.findViewById(R.id.last_card_num);
    }

    /**
     * The view fields stay null here, so setData only works on holders returned by build().
     */
    public BankListViewHolder() {
    }

    @Override
    public Holder build(View view) {
        return new BankListViewHolder(view);
    }

    /**
     * Limits are Doubles, and whole ones print as whole numbers, e.g. 5.0 gives "5万/笔" and 0.5
     * gives "0.5万/笔". A null limit throws on unboxing.
     */
    @Override
    public void setData(WalletBankCard data) {
        // The bank code is lowercased before ResourceUtils turns it into an image resource id, and
        // a null code throws here.
        mCardIcon.setImageResource(ResourceUtils.getMipmapResourceByReflect(data.getBankCode().toLowerCase()));
        mCardName.setText(data.getName());
        mLastCardNum.setText(data.getCardLast());
        // Object keeps the whole-number branch as Integer instead of promoting it to double
        mPurchaseLimit.setText(String.format(CARD_LIMIT_INFO,
                data.getOneLimitAmt() % 1 == 0 ? (Object) data.getOneLimitAmt().intValue() : data.getOneLimitAmt(),
                data.getDayLimitAmt() % 1 == 0 ? (Object) data.getDayLimitAmt().intValue() : data.getDayLimitAmt(),
                data.getMothLimitAmt() % 1 == 0 ? (Object) data.getMothLimitAmt().intValue() : data.getMothLimitAmt()));
    }
}
