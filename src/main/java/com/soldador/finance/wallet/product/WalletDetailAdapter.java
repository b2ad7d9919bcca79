/*
 * Turns a product-detail response into a ProductDetail and hands it to the wallet detail holder.
 * The response data must be a Map with a "product" entry, which is turned back into JSON with Gson
 * and read again so the untyped map becomes a typed object.
 */
package com.soldador.finance.wallet.product;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.soldador.finance.base.CommonAdapter;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.ProductDetail;
import com.soldador.finance.entity.ResultData;
import com.google.gson.Gson;

import java.util.Map;

public class WalletDetailAdapter extends CommonAdapter<ProductDetail>{


    private Gson gson = new Gson();

    public WalletDetailAdapter(Context context, Holder<ProductDetail> holder, ListView listView) {
        super(context, holder, listView);
    }


    @Override
    public void attach(ResultData data) {
        Object wal = ((Map)data.getData()).get("product");
        final ProductDetail productDetail = gson.fromJson(gson.toJson(wal),ProductDetail.class);
        // The context must be an Activity, since the holder finds its views in that Activity's
        // window.
        final Activity ac = (Activity) context;
        // View lookup and data binding are posted together through the inherited handler, so build
        // always runs before setData fills the views.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((WalletDetailViewHolder) holder).build(ac);
                holder.setData(productDetail);
            }
        });
    }
}
