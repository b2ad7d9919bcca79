/*
 * Lists the user's balance history. onCreate binds the list view, sets the title and calls
 * initData. initData posts the user id to the amount-detail endpoint under a progress dialog. A
 * response with data is converted by transferProData into BalanceDetail objects, and bindData
 * hands them to a new BalanceDetailAdapter. A network error shows a message.
 */
package com.soldador.finance.balance;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soldador.finance.R;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.ui.CustomProgress;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.utils.GsonRequest;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class BalanceDetailActivity extends HeadMenuActivity {

    @Bind(R.id.list_view)
    ListView listView;
    private CustomProgress pb;
    private String url = "https://api.moneyapp.example/api/queryAmountDetail";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitleName("余额明细");
    }

    private void initData() {
        pb = CustomProgress.show(this);
        request = new GsonRequest<ResultData>(url,  new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                if (pb != null) {
                    pb.dismiss();
                }
                // Null data leaves the list without an adapter, so it stays empty.
                if (response.getData() != null) {
                    bindData(transferProData(response));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showErrMsg("网络异常");
                pb.dismiss();
            }
        });
        // getLoginUserId must be non-null, or toString throws before the request is queued.
        request.withRequestParams("userId", app.getLoginUserId().toString());
        addRequest(request);
    }

    private void bindData(List<BalanceDetail> bd) {
        // Each successful load replaces the adapter rather than updating the old one.
        listView.setAdapter(new BalanceDetailAdapter(this, bd));
    }

    private List<BalanceDetail> transferProData(ResultData response) {
        Map<String, Object> rs = (Map<String, Object>) response.getData();
        if (rs == null) {
            return null;
        } else {
            Object balanceDetail = rs.get("details");
            // Gson round-trips the raw "details" value to produce typed BalanceDetail items; a
            // missing key gives a null list, which the adapter treats as empty.
            return gson.fromJson(gson.toJson(balanceDetail), new TypeToken<List<BalanceDetail>>() {
            }.getType());
        }
    }
}
