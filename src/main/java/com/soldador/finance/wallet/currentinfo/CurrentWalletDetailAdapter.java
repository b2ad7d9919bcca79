/*
 * Adapts pages of wallet history to a recycler list: transferData pulls the entries out of a
 * server result, each row inflates current_assets and is bound by a CurrentWalletDetailHolder, and
 * item clicks are ignored.
 */
package com.soldador.finance.wallet.currentinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soldador.finance.R;
import com.soldador.finance.base.BaseViewHolder;
import com.soldador.finance.base.CommonRecyclerViewAdapter;
import com.soldador.finance.entity.ResultData;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class CurrentWalletDetailAdapter extends CommonRecyclerViewAdapter<CurrentWalletDetail> {

    public CurrentWalletDetailAdapter(ResultData data, RecyclerView recyclerView, Context context) {
        super(data, recyclerView, context);
    }

    @Override
    public List<CurrentWalletDetail> transferData(ResultData data) {

        // The list entry is written back to JSON and parsed with a TypeToken so Gson yields
        // CurrentWalletDetail objects rather than generic maps. A missing list serializes to
        // "null" and parses to a null list.
        Map dataList = (Map)data.getData();
        String list = gson.toJson(dataList.get("list"));

        List<CurrentWalletDetail> currentWalletDetails = gson.fromJson(list,new TypeToken<List<CurrentWalletDetail>>(){}.getType());

        return (currentWalletDetails);
    }

    @Override
    public int getLayoutId() {
        return R.layout.current_assets;
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {
        return new CurrentWalletDetailHolder(view);
    }

    @Override
    public void itemClickEvent(View view, int position) {

    }

}
