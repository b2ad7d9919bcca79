/*
 * List adapter for index items that pulls the "banners" entry out of a response's data map and
 * turns it into IndexModule objects for rows built from the index_item layout.
 */
package com.soldador.finance.index;

import android.content.Context;
import android.widget.ListView;

import com.soldador.finance.R;
import com.soldador.finance.base.CommonAdapter;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.ResultData;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class IndexAdapterBak extends CommonAdapter<IndexModule> {
	public IndexAdapterBak(Context context, Holder<IndexModule> holder,
			ListView listView) {
		super(context, holder, listView);
	}

	@Override
	protected List<IndexModule> transferData(ResultData data) {

		// The payload must be a Map, otherwise this cast throws ClassCastException.
		Map<?, ?> resultMap = (Map<?, ?>) data.getData();

		Object listData = resultMap.get("banners");

		// Round-tripping through JSON turns Gson's untyped maps into typed IndexModule objects. A
		// missing "banners" key becomes the JSON text "null", so the method then returns null
		// rather than an empty list.
		return gson.fromJson(gson.toJson(listData), new TypeToken<List<IndexModule>>() {
		}.getType());
	}

	@Override
	protected int getItemView() {
		return R.layout.index_item;
	}
}
