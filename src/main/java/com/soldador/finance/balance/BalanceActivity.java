/*
 * Shows the user's balance and links to recharge, withdraw and balance-detail screens. initData
 * posts the user id to the deposit-account endpoint through a GsonRequest, under a progress
 * dialog. On a response with data, transferProData converts the map into a Card and records the
 * verification flag, and bindData shows the amount. The activity listens on the default EventBus
 * from creation until onDestroy, and reloads when a matching event arrives.
 */
package com.soldador.finance.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soldador.finance.R;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.eventbus.EventObject;
import com.soldador.finance.recharge.Card;
import com.soldador.finance.recharge.RechargeActivity;
import com.soldador.finance.ui.CustomProgress;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.utils.GsonRequest;
import com.soldador.finance.withdraw.WithdrawActivity;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceActivity extends HeadMenuActivity {


    @Bind(R.id.titleText)
    TextView titleText;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    private CustomProgress pb;
    private String url = "https://api.moneyapp.example/api/isDepositoryAcno";
    /**
     * Stays false until a response sets it, so withdrawing is refused until the data has loaded
     * and reports verification.
     */
    private boolean isVerify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        initView();
        initData();
        // Registration comes after the first request is queued; events posted before this line are
        // not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitleName("余额");
    }


    @OnClick({R.id.ll_recharge, R.id.ll_withdraw, R.id.ll_balance_detail})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_recharge:
                intent = new Intent(this, RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_withdraw:
                if (isVerify) {
                    intent = new Intent(this, WithdrawActivity.class);
                    startActivity(intent);
                } else {
                    // Unverified users get an error message instead of the withdraw screen.
                    showErrMsg("请先充值！");
                }

                break;
            case R.id.ll_balance_detail:
                intent = new Intent(this, BalanceDetailActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initData() {
        pb = CustomProgress.show(this);
        request = new GsonRequest<ResultData>(url, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                if (pb != null) {
                    pb.dismiss();
                }
                // With null data, nothing is bound, and the balance text and isVerify keep their
                // previous values.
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
        request.withRequestParams("userId", app.getLoginUserId().toString());
        addRequest(request);
    }

    private void bindData(Card card) {
        // An unverified card leaves the balance text unchanged, even though totalAmt was parsed.
        if (card.isIsVerify()) {
            tvBalance.setText("" + card.getTotalAmt());
        }

    }

    private Card transferProData(ResultData response) {
        // The data is a generic map whose number and boolean values are cast below.
        Map<String, Object> rs = (Map<String, Object>) response.getData();
        Card card = null;
        if (rs == null) {
            return card;
        } else {
            Object tmpCard = rs.get("card");
            card = new Card();
            if (rs.containsKey("totalAmt")) {
                // A JSON number in an Object-typed map is deserialized by Gson as a Double, so
                // this cast unboxes it; a missing key gives 0.0.
                card.setTotalAmt((double) rs.get("totalAmt"));
            } else {
                card.setTotalAmt(0.0);
            }

            // The isVerify key must be present and boolean, or the unboxing cast throws; the field
            // used by onViewClicked is set from the same value.
            card.setIsVerify((boolean) rs.get("isVerify"));
            isVerify = (boolean) rs.get("isVerify");
            // Round-tripping the raw nested "card" object through JSON turns the map into a typed
            // CardBean.
            Card.CardBean cb = gson.fromJson(gson.toJson(tmpCard), new TypeToken<Card.CardBean>() {
            }.getType());
            card.setCard(cb);

            return card;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventObject event) {
        // Only tag "001" with a response of 1 triggers a reload; other events are ignored.
        if (event.getTagOne().equals("001")) {
            if ((int) event.getResponse() == 1) {
                initData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
