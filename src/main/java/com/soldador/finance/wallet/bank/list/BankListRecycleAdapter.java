/*
 * Adapter for the bank card list. It turns the "cards" entry of a response's data map into
 * WalletBankCard objects and names the row layout, while CommonAdapter does the rest.
 */
package com.soldador.finance.wallet.bank.list;

import android.content.Context;
import android.widget.ListView;

import com.soldador.finance.R;
import com.soldador.finance.base.CommonAdapter;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.entity.WalletBankCard;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class BankListRecycleAdapter extends CommonAdapter<WalletBankCard> {
    public BankListRecycleAdapter(Context context, Holder<WalletBankCard> holder, ListView recyclerView) {
        super(context, holder, recyclerView);
    }

    @Override
    public List<WalletBankCard> transferData(ResultData data) {
        // The cast assumes the payload is a map; any other shape throws ClassCastException.
        Map<String, Object> result = (Map<String, Object>) data.getData();
        Object cardsArray = result.get("cards");
        // Writing the untyped value back to JSON and parsing it with a TypeToken yields typed
        // cards, because the anonymous subclass keeps List<WalletBankCard> past erasure. If
        // "cards" is absent, toJson gives "null" and the returned list is null.
        List<WalletBankCard> list = gson.fromJson(gson.toJson(cardsArray), new TypeToken<List<WalletBankCard>>() {
        }.getType());
        return list;
    }

    @Override
    protected int getItemView() {
        return R.layout.wallet_addbank_item;
    }
}
