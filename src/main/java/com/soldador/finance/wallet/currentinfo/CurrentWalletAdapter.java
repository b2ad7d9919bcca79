/*
 * Turns a server result into a CurrentInfo and pushes it into CurrentWalletHolder on the inherited
 * handler's thread.
 */
package com.soldador.finance.wallet.currentinfo;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.soldador.finance.base.CommonAdapter;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.CurrentInfo;
import com.soldador.finance.entity.ResultData;
import com.google.gson.Gson;

import java.util.Map;

public class CurrentWalletAdapter extends CommonAdapter<CurrentInfo> {

    private Gson gson = new Gson();

    public CurrentWalletAdapter(Context context, Holder<CurrentInfo> holder, ListView listView) {
        super(context, holder, listView);
    }

    @Override
    public void attach(ResultData data) {
        // The data payload is read as a map, and its currentInfo entry is written back to JSON and
        // parsed again, turning Gson's generic map into a typed CurrentInfo.
        Object dataWallet = ((Map)data.getData()).get("currentInfo");
        CurrentInfo currentInfo = gson.fromJson(gson.toJson(dataWallet),CurrentInfo.class);
        Activity ac = (Activity)context;
        // build and setData run together in one posted task, and build comes first because setData
        // writes into the views it looks up.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((CurrentWalletHolder)holder).build(ac);
                holder.setData(currentInfo);
            }
        });
    }

}
