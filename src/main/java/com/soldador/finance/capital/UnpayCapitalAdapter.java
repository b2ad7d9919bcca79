/*
 * Lists unpaid orders. The Holder passed in builds each row, and the orders array in the answer's
 * data map becomes typed UnpayOrder objects.
 */
package com.soldador.finance.capital;

import android.content.Context;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.soldador.finance.R;
import com.soldador.finance.base.CommonAdapter;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.entity.UnpayOrder;

import java.util.List;
import java.util.Map;

/**
 * The user's unpaid orders, from data.orders of api/user/invest/unpay.
 */
public class UnpayCapitalAdapter extends CommonAdapter<UnpayOrder> {

    public UnpayCapitalAdapter(Context context, Holder<UnpayOrder> holder, ListView listView) {
        super(context, holder, listView);
    }

    @Override
    protected List<UnpayOrder> transferData(ResultData data) {
        // Same JSON round trip as the investment list; a missing key yields an empty list.
        Object orders = ((Map<String, Object>) data.getData()).get("orders");
        return gson.fromJson(gson.toJson(orders), new TypeToken<List<UnpayOrder>>() {
        }.getType());
    }

    @Override
    protected int getItemView() {
        return R.layout.unpay_capital_item;
    }
}
