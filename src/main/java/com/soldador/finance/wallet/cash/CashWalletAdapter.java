/*
 * Receives the cash-info response and turns it into the CashAndCardInfo that CashWalletActivity
 * reads for its limit checks. It then binds that data to the screen through a CashWalletHolder on
 * the handler.
 */
package com.soldador.finance.wallet.cash;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.soldador.finance.base.CommonAdapter;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.Card;
import com.soldador.finance.entity.CashInfo;
import com.soldador.finance.entity.ResultData;
import com.google.gson.Gson;

import java.util.Map;

public class CashWalletAdapter extends CommonAdapter<CashAndCardInfo> {
    Gson gson = new Gson();
    private CashAndCardInfo cashAndCardInfo;

    public CashAndCardInfo getCashAndCardInfo() {
        return cashAndCardInfo;
    }

    public CashWalletAdapter(Context context, Holder<CashAndCardInfo> holder, ListView listView) {
        super(context, holder, listView);
    }

    @Override
    public void attach(ResultData data) {
        Map<String, Object> rs = (Map<String, Object>) data.getData();
        Object cashJson = rs.get("cashInfo");
        Object cardJson = rs.get("card");
        // The map values are written back to JSON and parsed again so Gson can build typed
        // CashInfo and Card objects; a missing key comes through as null.
        CashInfo cashInfo = gson.fromJson(gson.toJson(cashJson), CashInfo.class);
        Card card = gson.fromJson(gson.toJson(cardJson), Card.class);
        cashAndCardInfo = new CashAndCardInfo(cashInfo, card);

        // The context must be an Activity and the holder a CashWalletHolder, because build looks
        // up views across the whole activity before setData fills them. Both run again on every
        // response.
        final Activity ac = (Activity) context;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((CashWalletHolder) holder).build(ac);
                holder.setData(cashAndCardInfo);
            }
        });
    }
}
