/*
 * Runs the withdrawal screen. onStart fetches the cash limits and default card into a
 * CashWalletAdapter, which fills the summary views, and typing an amount queries the expected
 * profit. Pressing next validates the amount through checkCashInput, requests a verification code
 * and opens a CustomKeyBoard to collect it. Completing the keyboard submits the withdrawal, and
 * success shows a paying dialog and opens the result screen. checkCashInput reads the adapter's
 * stored data, so the onStart response must arrive before any check runs.
 */
package com.soldador.finance.wallet.cash;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.soldador.finance.R;
import com.soldador.finance.component.CustomKeyBoard;
import com.soldador.finance.entity.CashInfo;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.ui.PayingDialog;
import com.soldador.finance.utils.GsonRequest;
import com.soldador.finance.utils.StringUtils;
import com.soldador.finance.wallet.currentinfo.PresentWalletActivity;

import java.util.Date;
import java.util.Map;

public class CashWalletActivity extends HeadMenuActivity {
    private static final String REQ_CASH = "https://api.wallet-host.example/api/user/current/cash";
    private static final String REQ_CODE = "https://api.wallet-host.example/api/user/current/code";
    private static final String REQ_URL = "https://api.wallet-host.example/api/user/cashInfo";
    private static final String PROFIT_URL = "https://api.wallet-host.example/api/user/current/profit";

    private PayingDialog payingDialog;
    private TextView mCurrentMoney;
    private TextView mNext;
    private EditText mCashnum;
    private CashWalletAdapter adapter;
    private CustomKeyBoard keyBoard;

    private double limitAmt;
    private double incAmt;
    private TextView mProfit;
    /**
     * Time in milliseconds of the last profit request. It is null until the first edit, so the
     * first edit always sends one.
     */
    private Long lastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView and init, since both look up views in it.
        setContentView(R.layout.wallet_cash);
        initView();
        setHeadTitleName("提现");
        init();
    }

    private void init() {
        mProfit = (TextView) findViewById(R.id.profit);
        mCashnum = (EditText) findViewById(R.id.cash_num);
        mNext = (TextView) findViewById(R.id.next);
        mCurrentMoney = (TextView) findViewById(R.id.corpus);

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDeposit();
            }
        });

        mCashnum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus with text present runs the same limit check as the next button, so
                // an out-of-range amount is corrected at once; the boolean result is ignored here.
                if (!hasFocus && !StringUtils.isEmpty(mCashnum.getText().toString())) {
                    checkCashInput();
                }
            }
        });

        mCashnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Throttles profit queries to one per 1000 ms, so the shown profit follows the
                // amount as it was when the last request went out. Rewrites done by checkCashInput
                // also pass through this watcher.
                if (lastTime == null || new Date().getTime() - lastTime > 1000) {
                    lastTime = new Date().getTime();
                    checkProfit();
                }
                // An emptied box shows zero profit without waiting for a server answer.
                if (mCashnum.getText().toString().isEmpty()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProfit.setText("0.00");
                        }
                    });

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh adapter on each start re-fetches the balance and limits every time the screen
        // becomes visible. The adapter is the request's response target, and checkCashInput reads
        // what it stores.
        adapter = new CashWalletAdapter(this, new CashWalletHolder(), null);
        GsonRequest request = new GsonRequest(REQ_URL, adapter);
        request.withRequestParams("userId", app.getLoginUserId().toString());
        addRequest(request);
    }

    private void checkProfit() {
        GsonRequest request = new GsonRequest(PROFIT_URL, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                // The data is read as a map whose profit entry is cast to Double. A null map
                // leaves the shown profit unchanged.
                Map<String, Object> rs = (Map<String, Object>) response.getData();
                if (rs != null) {
                    final Double profit = (Double) rs.get("profit");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProfit.setText(profit.toString());
                        }
                    });
                }
            }
        });
        request.withRequestParams("userId", app.getLoginUserId().toString());  //当前登录用户Id
        request.withRequestParams("cashAmt", mCashnum.getText().toString());  //提现金额
        addRequest(request);
    }

    /**
     * Asks the server to send a verification code for the logged-in user; the reply is not
     * inspected here.
     */
    private void getPhoneCode() {
        request = new GsonRequest(REQ_CODE, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {

            }
        });
        request.withRequestParams("userId", app.getLoginUserId().toString());
        addRequest(request);
    }

    private void requestDeposit() {
        // The amount is captured now, so edits made while the keyboard is open do not change what
        // is submitted.
        final String cashAmt = mCashnum.getText().toString();
        if (StringUtils.isEmpty(cashAmt)) {
            showErrMsg("取现金额不能为空");
            return;
        }
        if (!checkCashInput()) {
            return;
        }
        getPhoneCode();
        keyBoard = new CustomKeyBoard(this, new CustomKeyBoard.CompleteListener() {
            @Override
            public void onComplete(final CustomKeyBoard customKeyBoard) {
                final String code = customKeyBoard.getCodes();

                //提现
                GsonRequest request = new GsonRequest(REQ_CASH, new Response.Listener<ResultData>() {
                    @Override
                    public void onResponse(ResultData response) {
                        if (response.isSucc()) {
                            // Success closes the keyboard and keeps the paying dialog in a field
                            // so onStop can dismiss it. It then opens the result screen with
                            // isSucc set to true.
                            keyBoard.dismiss();
                            payingDialog = PayingDialog.show(CashWalletActivity.this);
                            Intent intent = new Intent(CashWalletActivity.this, PresentWalletActivity.class);
                            if (response.isSucc()) {
                                intent.putExtra("isSucc", Boolean.TRUE);
                            } else {
                                intent.putExtra("isSucc", Boolean.FALSE);
                                intent.putExtra("msg", response.getErrMsg());
                            }
                            startActivity(intent);
                        } else {
                            // A rejected submission shows the server's message in the keyboard and
                            // clears the typed code, so the user can retry without reopening it.
                            customKeyBoard.setMsgTip(response.getErrMsg());
                            customKeyBoard.clear();
                        }
                    }
                });
                request.withRequestParams("userId", app.getLoginUserId().toString()); //当前登录用户Id
                request.withRequestParams("cashAmt", cashAmt);  //提现金额
                request.withRequestParams("validatecode", code);    //短信验证码
                addRequest(request);    //发起请求
            }
        }, "");
        keyBoard.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        keyBoard.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        keyBoard.showAtLocation((View) findViewById(R.id.wallet_cash), Gravity.TOP | Gravity.CENTER, 0, 0);
        keyBoard.onCountDown();
        // Each resend request from the keyboard issues another code request for the same user.
        keyBoard.setRepeatSendCodeListener(new CustomKeyBoard.RepeatSendCodeListener() {
            @Override
            public void onRepeatSendCode() {
                getPhoneCode();
            }
        });


    }

    /**
     * 检查输入限额
     */
    private boolean checkCashInput() {
        // This is null until the onStart response has been attached. Amounts are whole numbers:
        // non-digit text makes Long.parseLong throw, and incAmt must be nonzero for the modulo
        // below.
        CashInfo cashInfo = adapter.getCashAndCardInfo().getCashInfo();
        long limitAmt = cashInfo.getLimitAmt();
        long incAmt = cashInfo.getIncAmt();
        long corpus = cashInfo.getCorpus();
        long cashLong = Long.parseLong(mCashnum.getText().toString());
        // Each failing branch rewrites the box with a corrected amount and returns false, so the
        // user must press next again. Only an amount within the balance, at least the minimum and
        // on the step grid returns true.
        if (corpus < cashLong) {
            showErrMsg("最多可取现" + corpus);
            mCashnum.setText("" + corpus);
        } else if (limitAmt > cashLong) {
            showErrMsg("最少提现" + limitAmt);
            mCashnum.setText("" + limitAmt);
        } else if ((cashLong - limitAmt) % incAmt != 0) {
            //可用数量
            long can = (cashLong - limitAmt) / incAmt + 1;
            // Rounds up to the next step. With minimum 100, step 50, balance 420 and input 230,
            // (230-100)/50+1 is 3, so the amount becomes 3*50+100 = 250; with balance 240 it drops
            // back to 200.
            cashLong = can * incAmt + limitAmt;
            // a next step past the balance goes back to the step below
            if (cashLong > corpus) {
                cashLong -= incAmt;
            }
            showErrMsg("请输入" + limitAmt + "+" + incAmt + "的整数倍");
            mCashnum.setText("" + cashLong);
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // the result screen covers this one, so its paying dialog is done
        if (payingDialog != null) {
            payingDialog.dismiss();
        }
    }
}
