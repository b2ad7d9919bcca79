/*
 * Lets a logged-in user top up their account from a bank card through the FyPay SDK. onCreate
 * inflates the layout, binds views, initializes the SDK, and then either shows a card passed in
 * the intent or fetches it from the server; bindData records whether the card is verified. A
 * button click validates the typed amount, stores it in money and posts a recharge request. The
 * response is converted into an SDK merchant bean and handed to FyPay.pay, whose callbacks show
 * the result, post a completion event on EventBus and close the screen. The pb field holds
 * whichever progress dialog is currently shown.
 */
package com.soldador.finance.recharge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soldador.finance.BuildConfig;
import com.soldador.finance.R;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.eventbus.EventObject;
import com.soldador.finance.ui.CustomProgress;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.utils.BaseHelper;
import com.soldador.finance.utils.GsonRequest;
import com.soldador.finance.utils.ResourceUtils;
import com.fuiou.mobile.FyPay;
import com.fuiou.mobile.FyPayCallBack;
import com.fuiou.mobile.bean.MchantMsgBean;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RechargeActivityNew extends HeadMenuActivity {

    private String url = "https://api.payhost.example/api/isDepositoryAcno";// 查询银行卡信息
    private String urlPay = "https://api.payhost.example/api/auth";// 充值

    /**
     * Dialog for the request in flight; initData and goRecharge each assign it, and their response
     * and error callbacks dismiss it.
     */
    private CustomProgress pb;

    /**
     * Set only by beforeRecharge, and only to a positive value, just before goRecharge reads it
     * into the request.
     */
    private double money;

    /**
     * Copied from the card in bindData; it stays false while the card query is pending or if it
     * returns no data, so beforeRecharge refuses to recharge.
     */
    private boolean isVerify = false;

    /**
     * Handles messages whose what is 1 and whose obj is a JSON string; see createHandler.
     */
    private Handler mHandler = createHandler();

    @Bind(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.et_mony)
    EditText etMony;
    @Bind(R.id.tv_limit)
    TextView tvLimit;
    @Bind(R.id.tv_card_num)
    TextView tvCardNum;
    @Bind(R.id.btn_recharge)
    Button btnRechargr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_new);
        // Binding must happen before initView, which writes to btnRechargr and etMony.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitleName("充值");
        btnRechargr.setText("充值");
        // The SDK's dev flag follows BuildConfig.DEBUG, so only debug builds set it.
        FyPay.setDev(BuildConfig.DEBUG);
        // 初始化
        FyPay.init(this);

        initListener();
    }

    private void initListener() {
        etMony.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                int lenAll = str.length();
                int lenDot = str.indexOf(".");// 0 起始
                if (str.contains(".")) {// 有小数
                    // For "12.345", lenAll is 6 and lenDot is 2, so 4 > 3 and the text becomes
                    // "12.34"; setText fires this method again, where 5 - 2 = 3 is not over 3,
                    // which stops the recursion.
                    if (lenAll - lenDot > 3) {// 超过两位小数则截断
                        String str2 = str.substring(0, lenDot + 3);
                        etMony.setText(str2);
                        // Moves the cursor to the end, since setText would otherwise reset it to
                        // the start.
                        etMony.setSelection(str2.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initData() {
        // A card handed over by the caller skips the network query; otherwise the server is
        // queried by the logged-in user id.
        Card card = (Card) getIntent().getSerializableExtra("card");
        if (card != null) {
            // 如果实体不为空可以直接绑定数据
            bindData(card);
        } else {
            // 如果为空，需要拉取数据再绑定
            pb = CustomProgress.show(this);
            request = new GsonRequest<ResultData>(url, new Response.Listener<ResultData>() {
                @Override
                public void onResponse(ResultData response) {
                    if (pb != null) {
                        pb.dismiss();
                    }
                    // A response without data leaves the views empty and isVerify false, so
                    // recharge stays blocked.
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
    }

    private void bindData(Card card) {
        // The button is enabled for both verified and unverified cards; isVerify is what
        // beforeRecharge actually checks.
        isVerify = card.isIsVerify();
        btnRechargr.setEnabled(true);
        if (card.isIsVerify()) {
            Card.CardBean cd = card.getCard();
            tvBankName.setText(cd.getBankName());
            tvCardNum.setText("(尾号" + cd.getLastNo() + "的储蓄卡）");
            tvLimit.setText("限额(元)：单笔" + cd.getOneLimitAmt() + "万/单日" + cd.getDayLimitAmt() + "万/单月" + cd.getMothLimitAmt() + "万");

            // The bank icon is found by reflecting on a mipmap resource named after the
            // lower-cased bank code, so a code "XYZ" looks up "xyz".
            ivBankIcon.setImageResource(ResourceUtils.getMipmapResourceByReflect(cd.getBankCode().toLowerCase()));
        } else {
            showErrMsg("银行卡未认证");
        }
    }


    /**
     * 将返回的data转换为Card实体
     */
    private Card transferProData(ResultData result) {
        String json;
        Card card;
        Card.CardBean cb;

        Map<String, Object> rs = (Map<String, Object>) result.getData();
        if (rs == null) {
            return null;
        }

        Object pro = rs.get("card");
        card = new Card();
        // A missing totalAmt becomes 0.0 instead of reaching the cast.
        if (rs.containsKey("totalAmt")) {
            card.setTotalAmt((double) rs.get("totalAmt"));// key区分大小写
        } else {
            card.setTotalAmt(0.0);
        }
        card.setIsVerify((boolean) rs.get("isVerify"));// key区分大小写

        // The nested card map is serialized back to JSON and parsed into CardBean, turning the
        // generic map into a typed bean.
        json = gson.toJson(pro);
        cb = gson.fromJson(json, new TypeToken<Card.CardBean>() {
        }.getType());
        card.setCard(cb);

        return card;
    }

    @OnClick({R.id.btn_recharge})
    public void onViewClicked(View view) {
        // Only the recharge button is routed here by the binder's listener.
        switch (view.getId()) {
            case R.id.btn_recharge:
                beforeRecharge();
                break;
        }
    }

    private void beforeRecharge() {
        String moneyStr = etMony.getText().toString().trim();
        // An unverified card is rejected before the amount is even parsed.
        if (isVerify) {
            double mo = checkMoney(moneyStr);
            // checkMoney uses 0 to mean invalid, so an amount of zero is never submitted.
            if (0 != mo) {
                money = mo;
                goRecharge();
            } else {
                showErrMsg("请输入有效金额");
            }
        } else {
            showErrMsg("银行卡未绑定");
        }
    }

    /**
     * 如果输入的金额有效，则返回该double型金额
     */
    private double checkMoney(String moneyStr) {
        // Returns 0 for every rejected input: empty text, a parse failure such as "abc", or a
        // non-positive value such as "-5"; "12.5" returns 12.5.
        if (!TextUtils.isEmpty(moneyStr)) {
            try {
                double parseDouble = Double.parseDouble(moneyStr);
                if (parseDouble > 0) {
                    return parseDouble;
                } else {
                    showErrMsg("请输入有效金额");
                }
            } catch (Exception e) {
                showErrMsg("请输入有效金额");
            }
        } else {
            showErrMsg("请输入有效金额");
        }
        return 0;
    }

    private void goRecharge() {
        pb = CustomProgress.show(this);
        request = new GsonRequest<ResultData>(urlPay, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                if (pb != null) {
                    pb.dismiss();
                }
                // The server's data becomes the SDK's merchant bean, and FyPay then takes over the
                // payment UI.
                if (response.getData() != null) {
                    MchantMsgBean been = getFuYouData(response);
                    // 用己方服务器返回的数据启动富友控件
                    FyPay.pay(RechargeActivityNew.this, been, new FyPayCallBack() {
                        // A completed payment only shows the SDK message; the screen is closed
                        // from onPayBackMessage.
                        @Override
                        public void onPayComplete(String code, String message, Bundle bundle) {
                            // 接收支付结果
                            showErrMsg(message);
                        }

                        @Override
                        public void onPayBackMessage(String message) {
                            /**接收支付信息，取出RESPONSEMSG的内容并提示
                             */
                            try {
                                String str1 = "<RESPONSEMSG>";
                                String str2 = "</RESPONSEMSG>";
                                // If either tag is missing, indexOf returns -1 and substring
                                // throws; the empty catch then skips the message, the event and
                                // finish, leaving the screen open.
                                int index1 = message.indexOf(str1);
                                // index2 is the opening tag's length, 13, so for
                                // "<RESPONSEMSG>done</RESPONSEMSG>" substring(13, 17) gives
                                // "done".
                                int index2 = str1.length();
                                int index3 = message.indexOf(str2);
                                String result = message.substring(index1 + index2, index3);
                                showErrMsg(result);
                                // 通知充值完成
                                EventBus.getDefault().post(new EventObject("001", 1));
                                finish();
                            } catch (Exception e) {
                            }
                        }
                    });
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
        // String.valueOf writes the double in Java's form, so 100 is sent as "100.0" and 12.5 as
        // "12.5".
        request.withRequestParams("amt", String.valueOf(money));
        request.withRequestParams("payChannel", "fuyou");
        request.withRequestParams("payPlatform", "android");

        // The identity and card fields go out empty; getFuYouData takes card number, id number and
        // name from the response instead.
        request.withRequestParams("realName", "");
        request.withRequestParams("cardNo", "");
        request.withRequestParams("idNo", "");
        request.withRequestParams("phone", "");
        addRequest(request);
    }

    /**
     * 处理data数据，转为充值参数实体
     */
    private PayOrder transPayorderData(ResultData result) {
        // Same map-to-JSON-to-bean round trip as getFuYouData, but into PayOrder; null data gives
        // null.
        PayOrder order;
        String json;

        Map<String, Object> rs = (Map<String, Object>) result.getData();
        if (rs == null) {
            return null;
        }

        Object pro = result.getData();
        json = gson.toJson(pro);
        order = gson.fromJson(json, new TypeToken<PayOrder>() {
        }.getType());
        return order;
    }

    /**
     * 处理data数据，转为富友支付参数实体
     */
    private MchantMsgBean getFuYouData(ResultData result) {
        String json;
        FuYouBean fy;
        MchantMsgBean been = new MchantMsgBean();

        // Null data returns null, while data that parses to a null FuYouBean returns an empty
        // MchantMsgBean.
        Map<String, Object> rs = (Map<String, Object>) result.getData();
        if (rs == null) {
            return null;
        }

        Object pro = result.getData();
        json = gson.toJson(pro);
        fy = gson.fromJson(json, new TypeToken<FuYouBean>() {
        }.getType());

        if (fy != null) {
            been.setMchntCd(fy.getMCHNTCD());
            been.setAmt(fy.getAMT());
            been.setBackUrl(fy.getBACKURL());
            been.setCardNo(fy.getBANKCARD());
            been.setOrderId(fy.getMCHNTORDERID());
            been.setIDcardType(fy.getIDTYPE());
            // Appending an empty string turns the user id into a String whatever its type.
            been.setUserId(fy.getUSERID() + "");
            been.setIDNo(fy.getIDNO());
            been.setUserName(fy.getNAME());
            been.setSignKey(fy.getSIGN());
            been.setSdkSignTp(fy.getSIGNTP());
            been.setSdkType(fy.getTYPE());
            been.setSdkVersion(fy.getVERSION());
            // The pay type is the same fixed value for every order.
            been.setPayType("mobilePay");
            been.setKey("YOUR_FUIOU_KEY");
        }

        return been;
    }

    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // obj must be a String holding JSON, which BaseHelper.string2JSON turns into the
                // object read below.
                String str = (String) msg.obj;

                switch (msg.what) {
                    case 1: {
                        JSONObject objContent = BaseHelper.string2JSON(str);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        // The "0000" branch shows success, posts the same event as
                        // onPayBackMessage and closes; "2008" shows a dialog only when result_pay
                        // is PROCESSING; any other code shows ret_msg in a dialog.
                        if ("0000".equals(retCode)) {
                            showErrMsg("充值成功");
                            // 充值成功
                            EventBus.getDefault().post(new EventObject("001", 1));
                            finish();
                        } else if ("2008".equals(retCode)) {
                            String resulPay = objContent.optString("result_pay");
                            if ("PROCESSING".equalsIgnoreCase(resulPay)) {
                                // 处理中
                                BaseHelper.showDialog(RechargeActivityNew.this, "提示", objContent.optString("ret_msg"),
                                        android.R.drawable.ic_dialog_alert);
                            }
                        } else {
                            BaseHelper.showDialog(RechargeActivityNew.this, "提示", retMsg,
                                    android.R.drawable.ic_dialog_alert);
                        }
                        break;
                    }
                }
                // The superclass call runs for every message, including what values other than 1,
                // which the switch ignores.
                super.handleMessage(msg);
            }
        };
    }
}
