/*
 * Builds a list tab that sends one request with the tab's status, the user's id and a large page
 * size. The answer goes to CapitalAdapter, which both fills the list and acts as the listener. The
 * status also becomes part of the request tag, so each tab's request is cancelled only with its
 * own fragment.
 */
package com.soldador.finance.capital;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.soldador.finance.R;
import com.soldador.finance.base.CommonAdapter;
import com.soldador.finance.base.CommonFragment;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.Capital;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.utils.DateFormatUtil;
import com.soldador.finance.utils.GsonRequest;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * One tab of the investment records: the user's investments of the status given as arg "name".
 */
public class CapitalFragment extends CommonFragment {
    /**
     * Large enough that one page holds every record, so no paging is done.
     */
    static final String PAGE_SIZE = "100000";
    private String reqUrl = "https://api.finance-app.example/api/user/invest/product";
    private String status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.capital_list, container, false);
        // The argument "name" must be present, or this throws before any request is made.
        status = getArguments().getCharSequence("name").toString();
        ListView listView = (ListView) rootView.findViewById(R.id.capitalList);
        // Shown by the list whenever the adapter has no rows, including before the answer arrives.
        listView.setEmptyView(rootView.findViewById(R.id.notdata));
        GsonRequest request = new GsonRequest(reqUrl, new CapitalAdapter(getActivity(), listView));
        // The userId parameter needs a logged-in user; a null id throws here.
        request.withRequestParams("status", status)
                .withRequestParams("userId", app.getLoginUserId().toString())
                .withRequestParams("pageSize", PAGE_SIZE);
        addRequest(request);
        return rootView;
    }

    @Override
    protected String getFragmentReqTag() {
        // Appends status, so two tabs of this class get different tags; status is set in
        // onCreateView before addRequest reads it.
        return super.getFragmentReqTag() + status;
    }

    static class CapitalAdapter extends CommonAdapter<Capital> {
        CapitalAdapter(android.content.Context context, ListView listView) {
            super(context, new CapitalHolder(), listView);
        }

        @Override
        protected List<Capital> transferData(ResultData data) {
            // Writes the generic map back to JSON and parses it as typed Capital objects; a
            // missing key gives null, which the base adapter shows as an empty list.
            Object investments = ((Map<String, Object>) data.getData()).get("investments");
            return gson.fromJson(gson.toJson(investments), new TypeToken<List<Capital>>() {
            }.getType());
        }

        @Override
        protected int getItemView() {
            return R.layout.capital_item;
        }
    }

    static class CapitalHolder implements Holder<Capital> {
        private TextView productName;
        private TextView amt;
        private TextView profit;
        private TextView repayDate;

        @Override
        public Holder build(View view) {
            CapitalHolder holder = new CapitalHolder();
            holder.productName = (TextView) view.findViewById(R.id.productName);
            holder.amt = (TextView) view.findViewById(R.id.investAmt);
            holder.profit = (TextView) view.findViewById(R.id.profit);
            holder.repayDate = (TextView) view.findViewById(R.id.repayDate);
            return holder;
        }

        @Override
        public void setData(Capital data) {
            // Always two decimals: 1234.5 shows as 1234.50.
            DecimalFormat money = new DecimalFormat("0.00");
            productName.setText(data.getProductName());
            amt.setText("投资金额 " + money.format(data.getAmt()) + "元");
            profit.setText("收益 " + money.format(data.getProfit()) + "元");
            repayDate.setText("兑付日期 " + DateFormatUtil.date2String(data.getRepayDate(), "yyyy-MM-dd"));
        }
    }
}
