/*
 * Runs the purchase screen for a wallet product. Each onResume loads the product's payment data,
 * using the repeat endpoints when an orderId exists, and hands it to a WalletPayViewHolder, while
 * the amount field recomputes expected profit on each edit. Next validates the amount, asks the
 * server for a payment and keeps its requestid, then opens a CustomKeyBoard whose entered code is
 * confirmed against that requestid. A confirmed payment is polled for status until a final result
 * opens PayCompleteActivity. Because checkInvest reads productPayInfo, Next needs the data to have
 * loaded first.
 */
package com.soldador.finance.wallet.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.soldador.finance.R;
import com.soldador.finance.component.CustomKeyBoard;
import com.soldador.finance.entity.Card;
import com.soldador.finance.entity.ProductPayInfo;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.entity.User;
import com.soldador.finance.entity.WalletBankCard;
import com.soldador.finance.entity.WalletPayInfo;
import com.soldador.finance.loginversiontwo.LoginActivity;
import com.soldador.finance.pay.PayCompleteActivity;
import com.soldador.finance.pay.PayCompleteResult;
import com.soldador.finance.ui.CustomProgress;
import com.soldador.finance.ui.FragmentHeadMenuActivity;
import com.soldador.finance.ui.PayingDialog;
import com.soldador.finance.ui.WaitDialog;
import com.soldador.finance.utils.GsonRequest;
import com.soldador.finance.utils.StringUtils;
import com.soldador.finance.wallet.bank.list.ChooseBankCardFragment;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class WalletPayDetailActivity extends FragmentHeadMenuActivity implements View.OnClickListener {
    /**
     * Reassigned from getIntent() in both onCreate and onResume.
     */
    Intent intent;
    @Bind(R.id.choose_bank_card)
    LinearLayout mChooseBankCard;

    @Bind(R.id.bindCardBar)
    LinearLayout bindCardBar;
    @Bind(R.id.cp_xz)
    ImageView mBankCardAttention;
    @Bind(R.id.next)
    TextView mNext;
    @Bind(R.id.question)
    ImageView mQuestion;
    @Bind(R.id.wallet_designated_card)
    View walletDesignatedCard;
    @Bind(R.id.close_self)
    ImageView mCloseSelf;
    @Bind(R.id.investAmt)
    EditText mInvestAmt;
    @Bind(R.id.profit)
    TextView mProfit;

    private LinearLayout confirmPay;

    /**
     * Shown once the code is confirmed; onStart treats a non-null dialog as a payment in progress.
     */
    private PayingDialog payingDialog;

    //产品ID
    private Integer productId;


    //业务订单ID
    private String orderId;
    /**
     * Card id sent with both the data and pay requests. onResume resets it from the cardId extra,
     * requestWalletData replaces it with the server's card, and WalletPayViewHolder.changeCard
     * sets it for each card it shows.
     */
    private Integer cardId;

    private WalletPayInfo walletPayInfo;
    /**
     * Null until the first successful requestWalletData response; checkProfit checks for that,
     * while checkInvest reads it directly.
     */
    private ProductPayInfo productPayInfo;
    private User user;
    private WalletPayViewHolder payViewHolder;

    /**
     * Returned by the pay request; sendPayConfirm, sendCode and checkPayStatus all send it, so
     * none of them is useful before requestPay succeeds.
     */
    private String requestid;

    private CustomKeyBoard keyBoard;
    //请求购买地址
    private String reqUrl = "https://api.wallet-pay.example/api/invest/pay";
    /**
     * Each repeat* URL replaces its counterpart whenever orderId is non-empty.
     */
    private String repeatReqUrl = "https://api.wallet-pay.example/api/invest/repeatpay";
    //请求支付确认地址
    private String reqPayUrl = "https://api.wallet-pay.example/api/pay/invest";
    private String repeatReqPayUrl = "https://api.wallet-pay.example/api/pay/repeatpay";
    private String sendCodeUrl = "https://api.wallet-pay.example/api/pay/sendmsg";
    private String payConfirmUrl = "https://api.wallet-pay.example/api/pay/invest/confirm";
    //支付状态
    private String payStatusCheckUrl = "https://api.wallet-pay.example/api/pay/invest/status";
    /**
     * Set once checkPayStatus gets a final status, which stops onStart from restarting polling.
     */
    private Boolean isPayed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_wallet);
        ButterKnife.bind(this);
        initView();
        setHeadTitleName("购买");
        mChooseBankCard.setOnClickListener(this);
        mBankCardAttention.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mQuestion.setOnClickListener(this);
        mCloseSelf.setOnClickListener(this);
        intent = getIntent();
        mInvestAmt.hasFocusable();
        mInvestAmt.isInEditMode();
        // productId is -1 when the extra is absent; a null orderId keeps the first-time endpoints.
        productId = intent.getIntExtra("productId", -1);
        orderId = intent.getStringExtra("orderId");

        user = app.getLoginUser();
        // With no logged-in user the login screen is started, but onCreate carries on; onResume
        // then finishes this activity.
        if (user == null) {
            loginOut();
        }

        // Every text change recomputes the profit; checkProfit does nothing until productPayInfo
        // has loaded.
        mInvestAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkProfit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 请求支付确认
     */
    private void requestPay() {
        // requestPay is only reached from the Next button; an empty amount stops here, before
        // checkInvest parses it.
        String investAmt = mInvestAmt.getText().toString();
        if (StringUtils.isEmpty(investAmt)) {
            showMsg("投资金额不能为空");
        } else if (checkInvest()) {
            String tmpUrl = reqPayUrl;
            if (!StringUtils.isEmpty(orderId)) {
                tmpUrl = repeatReqPayUrl;
            }
            final WaitDialog waitDialog = WaitDialog.show(this, "请求中...");
            GsonRequest<ResultData> payRequest = new GsonRequest<>(tmpUrl, new Response.Listener<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {
                    waitDialog.dismiss();
                    // On success the data is read as a string map, and its requestid starts the
                    // code-entry step.
                    if (resultData.isSucc()) {
                        Map<String, String> data = (Map<String, String>) resultData.getData();
                        requestid = data.get("requestid");
                        sendPayConfirm();
                    } else {
                        showMsg(resultData.getErrMsg());
                    }
                }
            });
            // formatNull sends a null id as an empty parameter rather than the text null.
            payRequest.withRequestParams("productId", formatNull(productId));
            payRequest.withRequestParams("cardId", formatNull(cardId));
            payRequest.withRequestParams("orderId", formatNull(orderId));
            // The amount is sent exactly as typed, not as the parsed number.
            payRequest.withRequestParams("investAmt", investAmt);
            // getLoginUserId() is dereferenced here, so a logged-in user must exist.
            payRequest.withRequestParams("userId", app.getLoginUserId().toString());
            addRequest(payRequest);
        }

    }

    /**
     * Each completed code entry posts requestid and the code to the confirm endpoint. Success
     * closes the keyboard, starts status polling and shows the paying dialog; failure shows the
     * server message and clears the entered code, so the user retries in the same keyboard.
     */
    private void sendPayConfirm() {
        keyBoard = new CustomKeyBoard(this, new CustomKeyBoard.CompleteListener() {
            @Override
            public void onComplete(final CustomKeyBoard customKeyBoard) {
                String code = customKeyBoard.getCodes();
                GsonRequest<ResultData> confirmRequest = new GsonRequest<ResultData>(payConfirmUrl, new Response.Listener<ResultData>() {
                    @Override
                    public void onResponse(ResultData confirmResp) {
                        if (confirmResp.isSucc()) {
                            keyBoard.dismiss();
                            checkPayStatus();
                            // checkPayStatus only queues a request whose response is delivered
                            // later on the main thread, so payingDialog is assigned before that
                            // response can dismiss it.
                            payingDialog = PayingDialog.show(WalletPayDetailActivity.this);
                        } else {
                            //显示提示
                            customKeyBoard.setMsgTip(confirmResp.getErrMsg());
                            //清除验证码
                            customKeyBoard.clear();
                        }
                    }
                });
                confirmRequest.withRequestParams("requestid", requestid).withRequestParams("validatecode", code);
                confirmRequest.withRequestParams("userId", app.getLoginUserId().toString());
                addRequest(confirmRequest);
            }
        }, "");
        keyBoard.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        keyBoard.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //将视图显示在Activity的任意位置
        keyBoard.showAtLocation((View) findViewById(R.id.wallet_detail_to_buy), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        keyBoard.onCountDown();
        // A resend reuses the current requestid through sendCode.
        keyBoard.setRepeatSendCodeListener(new CustomKeyBoard.RepeatSendCodeListener() {
            @Override
            public void onRepeatSendCode() {
                sendCode();
            }
        });
    }

    /**
     * Codes "2" and "3" queue another check at once, with no delay; any other code is taken as
     * final. The result is passed to PayCompleteActivity as isSucc plus either the converted
     * PayCompleteResult or the error message.
     */
    private void checkPayStatus() {
        GsonRequest<ResultData> checkRequest = new GsonRequest<ResultData>(payStatusCheckUrl, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                String code = resultData.getErrCode();
                if ("2".equals(code) || "3".equals(code)) {
                    checkPayStatus();
                } else {
                    isPayed = true;
                    if (payingDialog != null) {
                        payingDialog.dismiss();
                    }
                    // PayCompleteActivity always gets isSucc; the figures on success, msg on failure.
                    Intent intent = new Intent(WalletPayDetailActivity.this, PayCompleteActivity.class);
                    if (resultData.isSucc()) {
                        intent.putExtra("isSucc", true);
                        intent.putExtra("payResult", gson.fromJson(gson.toJson(resultData.getData()), PayCompleteResult.class));
                    } else {
                        intent.putExtra("isSucc", false);
                        intent.putExtra("msg", resultData.getErrMsg());
                    }
                    startActivity(intent);
                }
            }
        });
        checkRequest.withRequestParams("requestid", requestid);
        // The tag lets onStop and onStart cancel pending checks with cancelAll.
        checkRequest.setTag("checkRequest");
        mQueue.add(checkRequest);
    }


    /**
     * 获取验证码
     */
    private void sendCode() {
        // Does nothing until requestPay has produced a requestid; the response body is ignored.
        if (requestid != null) {
            request = new GsonRequest<ResultData>(sendCodeUrl, new Response.Listener<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {

                }
            });
            request.withRequestParams("requestid", requestid);
            addRequest(request);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Polling cancelled by onStop goes on, as one chain, while a confirmed payment has no final
        // result.
        if (payingDialog != null && !isPayed) {
            mQueue.cancelAll("checkRequest");
            checkPayStatus();
        }
    }

    /**
     * Runs on every return to the screen and through resume(), so the wallet data is reloaded each
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        user = app.getLoginUser();
        if (user == null) {
            finish();
            return;
        }
        intent = getIntent();
        // cardId becomes -1 when the extra is missing; requestWalletData overwrites it when the
        // server returns a card.
        cardId = intent.getIntExtra("cardId", -1);
        // A non-empty orderId from onCreate or an earlier resume is kept rather than overwritten.
        if (StringUtils.isEmpty(orderId)) {
            orderId = intent.getStringExtra("orderId");
        }
        requestWalletData();
    }

    /**
     * 请求投资

     */
    private void requestWalletData() {
        String tmpUrl = reqUrl;
        if (!StringUtils.isEmpty(orderId)) {
            tmpUrl = repeatReqUrl;
        }
        final CustomProgress pd = CustomProgress.show(this);
        GsonRequest<ResultData> request = new GsonRequest<ResultData>(tmpUrl, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(final ResultData resp) {
                pd.dismiss();
                // Error code "-2" sends the user to the login screen instead of showing data.
                if ("-2".equals(resp.getErrCode())) {
                    loginOut();
                } else {
                    if (resp.isSucc()) {
                        // The untyped data is converted to ProductPayInfo by a round trip through
                        // JSON.
                        productPayInfo = gson.fromJson(gson.toJson(resp.getData()), ProductPayInfo.class);
                        Card card = productPayInfo.getCard();
                        List<Card> ownCards = productPayInfo.getOwnCards();
                        // The first own card flagged current replaces the server's card and is
                        // written back, so the view holder shows it; ownCards must be non-null
                        // here.
                        for (Card c : ownCards) {
                            if (c.getIsCurrent()) {
                                card = c;
                                productPayInfo.setCard(card);
                                break;
                            }
                        }
                        // When neither source gives a card, cardId keeps its value from onResume.
                        if (card != null) {
                            cardId = card.getId();
                        }
                        // A new holder is built for every response; its chooseBankCard opens the
                        // card chooser fragment.
                        payViewHolder = new WalletPayViewHolder(WalletPayDetailActivity.this) {
                            @Override
                            public void chooseBankCard() {
                                chooseBCard();
                            }
                        };
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                payViewHolder.setData(productPayInfo);
                            }
                        });
                    }

                }
            }
        });
        request.withRequestParams("productId", formatNull(productId));
        request.withRequestParams("cardId", formatNull(cardId));
        request.withRequestParams("orderId", formatNull(orderId));
        request.withRequestParams("userId", app.getLoginUserId().toString());
        addRequest(request);
    }

    /**
     * Examples: null gives "", and 12 gives "12".
     */
    private String formatNull(Object val) {
        if (val == null) {
            return "";
        }
        return val.toString();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing LoginActivity in the task;
     * this activity is not finished here.
     */
    private void loginOut() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * question and close_self show and hide the designated-card panel, and next starts payment.
     * cp_xz and choose_bank_card are also wired here but have no case, so this method ignores
     * their taps.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.question:
                walletDesignatedCard.setVisibility(View.VISIBLE);
                break;
            case R.id.close_self:
                walletDesignatedCard.setVisibility(View.GONE);
                break;
            case R.id.next:
                requestPay();
                break;
        }
    }

    //选择银行卡
    private void chooseBCard() {
        // The fragment is added over the buy layout and pushed on the back stack, so Back removes
        // it and returns to this screen.
        ChooseBankCardFragment fragment = new ChooseBankCardFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.wallet_detail_to_buy, fragment, "ChooseBankCardFragment");
        transaction.addToBackStack(null);
        transaction.commit();
        this.onPause();
    }

    public Integer getCardId() {
        return cardId;
    }

    /**
     * Called by WalletPayViewHolder.changeCard each time a card is displayed.
     */
    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public void setCardView(WalletBankCard card) {

    }

    public WalletPayViewHolder getViewHolder() {
        return payViewHolder;
    }

    /**
     * Public entry that re-runs onResume, reloading cardId, orderId and the wallet data.
     */
    public void resume() {
        this.onResume();
    }

    private void showMsg(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops pending status checks so polling does not continue while the screen is stopped;
        // onStart polls again.
        mQueue.cancelAll("checkRequest");
    }

    /**
     * Profit is amount × rate ÷ 36500, formatted to two decimals. For example, 10000 at rate 4.5
     * gives 45000 / 36500 = 1.2328…, shown as "1.23". Text that Double.parseDouble rejects throws
     * NumberFormatException.
     */
    private void checkProfit() {
        if (productPayInfo != null) {
            String invest = mInvestAmt.getText().toString();
            double rate = Double.parseDouble(productPayInfo.getProduct().getRate().toString());
            if (invest.isEmpty() || invest.equals("")) {
                mProfit.setText("0.00");
            } else {
                DecimalFormat df = new DecimalFormat("#0.00");
                mProfit.setText(df.format(Double.parseDouble(invest) * rate / 36500) + "");
            }
        }
    }

    //投资金额判断
    private boolean checkInvest() {
        // Returns true only when the amount is no more than remainAmt and a whole multiple of 100.
        // Otherwise it rewrites the field, which also recomputes profit through the watcher, shows
        // a message and returns false.
        boolean result = true;
        DecimalFormat df = new DecimalFormat("#"); //四舍五入
        String invest = mInvestAmt.getText().toString();
        // productPayInfo must already be loaded; amounts are compared as doubles.
        double remainAmt = Double.parseDouble(productPayInfo.getRemainAmt().toString());
        if (Double.parseDouble(invest) > remainAmt) {
            // The field gets the double's text form, for example 5000.0.
            mInvestAmt.setText(remainAmt + "");
            showMsg("最多可购买" + remainAmt);
            result = false;
        } else if (Double.parseDouble(invest) % 100 != 0) {
            // The amount is rounded to a whole number and then raised to the next hundred. For
            // example, 250 gives 250/100+1 = 3, so 300, and 149.6 formats to 150, then becomes
            // 200.
            long investLong = Long.parseLong(df.format(Double.parseDouble(invest)).toString());
            mInvestAmt.setText((long) (investLong / 100 + 1) * 100 + "");
            showMsg("购买金额必须是100的倍数");
            result = false;
        }

        return result;
    }

}
