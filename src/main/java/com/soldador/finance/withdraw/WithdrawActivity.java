/*
 * Withdrawal screen. Each onStart asks the server for the user's depository account and turns the
 * reply into a Card that shows the withdrawable total and the bank. That Card decides whether a
 * code may be requested. The user types an amount, which is cut to two decimals while typing, and
 * a code. The code button starts a 60-second countdown and requests a code; the withdraw button
 * sends the amount and code, then on success posts an EventBus event and closes. All three
 * requests share the inherited request field and the pb progress dialog.
 */
package com.soldador.finance.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soldador.finance.R;
import com.soldador.finance.balance.BalanceDetailActivity;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.eventbus.EventObject;
import com.soldador.finance.recharge.Card;
import com.soldador.finance.ui.CustomProgress;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.utils.GsonRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WithdrawActivity extends HeadMenuActivity {


    @Bind(R.id.cashRule)
    TextView cashRule;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.et_code_num)
    EditText etCodeNum;
    @Bind(R.id.btn_withdraw)
    Button btnWithdraw;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Holds the progress dialog shown most recently; each request replaces it, and that request's
     * listeners dismiss it.
     */
    private CustomProgress pb;
    private String url = "https://api.walletapp.example/api/isDepositoryAcno";
    private String codeUrl = "https://api.walletapp.example/api/pay/balanceInvestCode";
    private String withdrawUrl = "https://api.walletapp.example/api/accWithDraw";

    /**
     * Stays null until the account reply arrives; the code button returns early while it is null.
     */
    private Card card;
    private double money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        initView();
        // Posts event "001" with a null payload on creation; gotoWithdraw posts the same key with
        // payload 1 after a successful withdrawal.
        EventBus.getDefault().post(new EventObject("001", null));

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Because initData runs in onStart, the account is fetched again whenever the screen
        // becomes visible, for example after returning from balance details.
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        cashRule.setVisibility(View.VISIBLE);
        cashRule.setText("余额明细");
        setHeadTitleName("提现");
        // initView is called from onCreate, so the amount watcher is attached once per activity.
        initListener();
    }

    private void initData() {
        pb = CustomProgress.show(this);
        // Each request replaces the inherited request field before it is queued.
        this.request = new GsonRequest(url, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                if (pb != null)
                    pb.dismiss();
                // If the reply has no data, card keeps its previous value, which is null on the
                // first load, so the code button keeps refusing.
                if (response.getData() != null) {
                    card = transferProData(response);
                    bindData(card);
                }

            }
        },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showErrMsg("网络异常");
                pb.dismiss();
            }
        });
        // getLoginUserId must return a non-null value, because toString is called on it.
        this.request.withRequestParams("userId", app.getLoginUserId().toString());
        addRequest(this.request);
    }

    private void initListener() {
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep at most two decimal places
                String text = s.toString();
                int lenAll = text.length();
                int lenDot = text.indexOf(".");

                if (text.contains(".")) {
                    // Example: for "12.345", lenAll is 6 and lenDot is 2, which gives 4 > 3, so
                    // the text is cut to "12.34"; "12.34" gives 3 and is left alone.
                    if (lenAll-lenDot>3) {
                        String limited =text.substring(0, lenDot + 3);
                        // setText calls this watcher again, but the shortened text has at most two
                        // decimals, so the second call changes nothing; the cursor then moves to
                        // the end.
                        etMoney.setText(limited);
                        etMoney.setSelection(limited.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void bindData(Card card) {
        // Only a verified account shows its total and bank; otherwise those views keep their old
        // text and an error message is shown.
        if (card.isIsVerify()) {
            Card.CardBean cb = card.getCard();
            tvMoney.setText(card.getTotalAmt() + "元");
            tvBankName.setText(cb.getBankName() + "(尾号" + cb.getLastNo() + ")");
        } else {
            showErrMsg("暂时无法提现");
        }

    }

    @OnClick({R.id.tv_get_code, R.id.cashRule, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // checkMoney shows its own error and returns 0 for empty or unparsable input, so 0
                // marks an invalid amount, and a typed 0 is treated the same way.
                double md = checkMoney();
                if (card == null || md == 0.0)
                    return;
                // Example: with a total of 500.0, an amount of 600 stops here, while 500 passes
                // because only larger amounts are refused.
                if (md > card.getTotalAmt()) {
                    showErrMsg("超出可提现金额");
                    return;
                }
                // 60000 ms in 1000 ms ticks: the button shows the seconds left and stays disabled
                // until onFinish. The timer starts before the request is sent, whatever the
                // request's result.
                MyCountDownTimer timer = new MyCountDownTimer(60000, 1000);
                timer.start();
                getCodeNum();
                break;
            case R.id.cashRule:
                Intent intent = new Intent(this, BalanceDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_withdraw:
                String code = etCodeNum.getText().toString().trim();
                double mds = checkMoney();
                // Submitting needs a non-zero amount and a non-empty code; this branch does not
                // read card.
                if (mds != 0.0 && !TextUtils.isEmpty(code))
                    gotoWithdraw(code,String.valueOf(mds));
                break;
        }
    }

    private void getCodeNum() {
        pb = CustomProgress.show(this);
        this.request = new GsonRequest(codeUrl, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                if (pb !=null) pb.dismiss();
                // Only errCode "0" counts as success; getErrCode must not return null here.
                if (response.getErrCode().equals("0")){
                    showErrMsg("获取中，请稍等");
                }else {
                    showErrMsg("获取失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showErrMsg("网络异常");
                pb.dismiss();
            }
        });
        this.request.withRequestParams("userId", app.getLoginUserId().toString());
        addRequest(this.request);
    }


    /**
     * Non-static inner class so each tick can update this activity's tvGetCode.
     */
    class MyCountDownTimer extends CountDownTimer {
        MyCountDownTimer(long millisInfuture, long countDownInterval) {
            super(millisInfuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setEnabled(false);
            // Integer division shows whole seconds; for example, 59400 ms left shows "59".
            tvGetCode.setText("" + (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
        }
    }


    private void gotoWithdraw(String code,String money){
        pb = CustomProgress.show(this);
        this.request = new GsonRequest(withdrawUrl, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                if (pb !=null) pb.dismiss();
                // On success, "001" is posted with payload 1 and the screen finishes; otherwise
                // the server's errMsg is shown.
                if (response.getErrCode().equals("0")){
                    showErrMsg("提现成功");
                    EventBus.getDefault().post(new EventObject("001",1));
                    finish();
                }else {
                    showErrMsg(response.getErrMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showErrMsg("网络异常");
                pb.dismiss();
            }
        });
        this.request.withRequestParams("userId", app.getLoginUserId().toString());
        this.request.withRequestParams("withdrawAmt",money);
        this.request.withRequestParams("code",code);
        this.request.withRequestParams("payChannel","lianlian");
        addRequest(this.request);
    }


    private double checkMoney() {
        String moneys = etMoney.getText().toString().trim();
        if (!TextUtils.isEmpty(moneys)) {
                try {
                    double mds = Double.parseDouble(moneys);
                    return mds;
                } catch (Exception e) {
                    showErrMsg("金额无效");
                }

        } else {
            showErrMsg("金额无效");
        }
        return 0;

    }

    private Card transferProData(ResultData data) {
        // Unchecked cast: the reply's data must be a Map, or a ClassCastException is thrown.
        Map<String, Object> rs = (Map<String, Object>) data.getData();
        if (rs == null)
            return null;
        Object cardJson = rs.get("card");
        Card card = new Card();
        // A missing totalAmt defaults to 0.0. A present value must be a Double, which is what Gson
        // produces for JSON numbers read into Object maps.
        if (rs.containsKey("totalAmt"))
            card.setTotalAmt((Double) rs.get("totalAmt"));
        else card.setTotalAmt(0.0);
        // isVerify is read without a default, unlike totalAmt.
        card.setIsVerify((Boolean) rs.get("isVerify"));
        // The untyped "card" entry goes through Gson to JSON and back to build a typed CardBean.
        Card.CardBean cb = gson.fromJson(gson.toJson(cardJson), new TypeToken<Card.CardBean>() {
        }.getType());
        card.setCard(cb);
        return card;
    }
}
