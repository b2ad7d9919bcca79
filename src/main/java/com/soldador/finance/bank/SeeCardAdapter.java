/*
 * Adapts a ResultData response into Bank rows. The base adapter receives the raw result, and these
 * overrides supply the row layout, a SeeCardHolder for each row, and the conversion of the payload
 * into a Bank list.
 */
package com.soldador.finance.bank;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soldador.finance.R;
import com.soldador.finance.base.BaseViewHolder;
import com.soldador.finance.base.CommonRecyclerViewAdapter;
import com.soldador.finance.entity.Bank;
import com.soldador.finance.entity.ResultData;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class SeeCardAdapter extends CommonRecyclerViewAdapter<Bank> {
	

	public SeeCardAdapter(ResultData data, RecyclerView recyclerView,Context context) {
		super(data, recyclerView, context);
	}


	public int getLayoutId() {
		return R.layout.seecard_item;
	}


	public BaseViewHolder getViewHolder(View view) {
		return new SeeCardHolder(view);
	}

	/**
	 * Returns null if the result or its payload map is null. Otherwise the "banks" entry, parsed
	 * as generic maps, is written back to JSON and read as List<Bank>. If the key is absent,
	 * toJson gives "null" and fromJson returns null.
	 */
	public List<Bank> transferData(ResultData data) {
		List<Bank> datas = null;
		if (data != null) {
			Map<String, Object> rs = (Map<String, Object>) data.getData();
			if (rs != null) {
				Object banks = rs.get("banks");
				datas = gson.fromJson(gson.toJson(banks), new TypeToken<List<Bank>>(){}.getType());
			}
		}
		return datas;
	}

	/**
	 * Rows are display-only, so clicks do nothing.
	 */
	@Override
	public void itemClickEvent(View v, int position) {

	}

}
