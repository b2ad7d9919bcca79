/*
 * Runs the recharge and bind-card screen. On creation it shows a progress dialog, parses the
 * region list on a background thread, fetches bank names, and asks the server whether the user has
 * a verified card; a verified user is forwarded to RechargeActivityNew. Otherwise the user fills
 * the form, picks a bank from a wheel popup and an address from a three-level picker. The recharge
 * button, enabled only while the agreement is ticked, validates the input and posts a bind
 * request; success runs initData again to recheck verification. The amount path requests payment
 * parameters and hands them to the FyPay SDK.
 */
package com.soldador.finance.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.soldador.finance.BuildConfig;
import com.soldador.finance.R;
import com.soldador.finance.entity.Bank;
import com.soldador.finance.entity.JsonBean;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.eventbus.EventObject;
import com.soldador.finance.ui.CustomProgress;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.utils.BaseHelper;
import com.soldador.finance.utils.BaseUtils;
import com.soldador.finance.utils.BaseView;
import com.soldador.finance.utils.GetJsonDataUtil;
import com.soldador.finance.utils.GsonRequest;
import com.fuiou.mobile.FyPay;
import com.fuiou.mobile.FyPayCallBack;
import com.fuiou.mobile.bean.MchantMsgBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields and methods used here but not declared here, such as app, gson, request, addRequest and
 * showErrMsg, come from HeadMenuActivity.
 */
public class RechargeActivity extends HeadMenuActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, so they are only valid after that call.
     */
    @Bind(R.id.titleText)
    TextView titleText;
    @Bind(R.id.cashRule)
    TextView cashRule;
    @Bind(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_card_id)
    EditText etCardId;
    @Bind(R.id.et_bank_num)
    EditText etBankNum;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.et_mony)
    EditText etMony;
    @Bind(R.id.iv_agree)
    ImageView ivAgree;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    @Bind(R.id.ll_bank)
    LinearLayout llBank;
    @Bind(R.id.tv_limit)
    TextView tvLimit;
    @Bind(R.id.tv_card_num)
    TextView tvCardNum;
    @Bind(R.id.btn_recharge)
    Button btnRechargr;
    @Bind(R.id.ll_recharge)
    LinearLayout llRecharge;
    @Bind(R.id.tv_choose_bankname)
    TextView tvChooseBankName;
    @Bind(R.id.tv_choose_address)
    TextView tvChooseAddress;

    /**
     * Four endpoints: verification status, payment authorisation, bank list and card binding, each
     * used by one request below.
     */
    private String url = "https://api.finance.example/api/isDepositoryAcno";
    private String urlPay = "https://api.finance.example/api/auth";
    private String urlBankCard = "https://api.finance.example/api/bank";
    private String urlBindCard = "https://api.finance.example/api/pay/bindcard";

    /**
     * Copied from the verification response in bindData; it chooses which branch beforeRecharge
     * takes.
     */
    private boolean isVerify = false;
    /**
     * name, cardId, bankNum and phoneNum are written only after form validation passes. bankName
     * is set by the bank wheel and provice, city and region by the address picker; until then they
     * stay empty, which makes the validation in beforeRecharge report them.
     */
    private String name = "";
    private String cardId = "";
    private String bankNum = "";
    private String phoneNum = "";
    private String bankName = "";
    private String provice = "";
    private String city = "";
    private String region = "";
    /**
     * Set only to a positive value returned by checkMoney, then sent as the amount by goRecharge.
     */
    private double money;
    /**
     * Starts true to match the ticked agreement icon; iv_agree clicks flip it and the button's
     * enabled state together.
     */
    private boolean agreeStatus = true;
    private CustomProgress pb;

    /**
     * Parallel lists for the picker: options2Items.get(p) holds province p's cities and
     * options3Items.get(p).get(c) holds city c's areas. They are filled on the background thread
     * started in initData.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Filled in server order by getBindCard, so a wheel position indexes straight into it;
     * chooseBankName refuses to open while it is empty.
     */
    private List<String> bankNameList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Must follow setContentView so the ids resolve, and precede initView, which touches
        // cashRule and etMony.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The SDK's dev mode follows the debug build flag; init has to run before FyPay.pay is
        // called in goRecharge.
        FyPay.setDev(BuildConfig.DEBUG);
        FyPay.init(this);
        cashRule.setVisibility(View.INVISIBLE);
        cashRule.setText("充值规则");
        initListener();
    }

    private void initListener() {
        etMony.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Caps the amount at two decimals. For "12.345", len is 6 and the dot is at 2; 6 - 2 =
            // 4 > 3, so the text becomes substring(0, 5) = "12.34". The setText call fires this
            // watcher again, but then 5 - 2 = 3 and nothing changes, so it does not loop.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = s.toString();
                int len = s1.length();
                int dianLen = s1.indexOf(".");
                if (s1.contains(".") && len - dianLen > 3) {
                    String str = s1.substring(0, dianLen + 3);
                    etMony.setText(str);
                    // setText moves the cursor to the start, so it is put back at the end of the
                    // trimmed text.
                    etMony.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        // Both listeners below dismiss this dialog, so it closes whether the request succeeds or
        // fails.
        pb = CustomProgress.show(this);
        // Reading and parsing the region file happens off the main thread; the picker reads
        // whatever the lists hold when it is opened.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();
        // The bank-list request is queued independently and does not wait for the verification
        // response.
        getBindCard();
        request = new GsonRequest(url, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                if (null != pb) {
                    pb.dismiss();
                }
                // When data is null the dialog just closes and the user stays on the form.
                if (response.getData() != null) {
                    Card pro = transferProData(response);
                    bindData(pro);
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

    /**
     * A verified card goes on to RechargeActivityNew with the parsed Card and finishes this one; an
     * unverified user stays here on the bind-card form.
     */
    private void bindData(Card pro) {
        isVerify = pro.isIsVerify();
        btnRechargr.setEnabled(true);
        if (pro.isIsVerify()) {
            Intent intent = new Intent(this, RechargeActivityNew.class);
            Bundle bundle = new Bundle();
            // putSerializable takes a Serializable, so Card has to stay serializable for this
            // handoff to compile.
            bundle.putSerializable("card", pro);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            //用户没有绑定银行卡，留在本页填写绑卡信息
        }
    }

    /**
     * The response data is an untyped map. totalAmt is read as a Double, since Gson turns JSON
     * numbers in an untyped map into Double, and falls back to 0.0 when the key is absent. The
     * "card" sub-object is turned back into JSON and parsed into Card.CardBean; when the key is
     * absent, toJson gives "null" and the bean is null.
     */
    private Card transferProData(ResultData result) {
        Card pro = null;
        Map<String, Object> rs = (Map<String, Object>) result.getData();
        if (rs == null) {
            return null;
        }
        Object object = rs.get("card");
        pro = new Card();
        if (rs.containsKey("totalAmt")) {
            pro.setTotalAmt((Double) rs.get("totalAmt"));
        } else {
            pro.setTotalAmt(0.0);
        }
        pro.setIsVerify((Boolean) rs.get("isVerify"));
        Card.CardBean card = gson.fromJson(gson.toJson(object), new TypeToken<Card.CardBean>() {
        }.getType());
        pro.setCard(card);
        return pro;
    }

    @OnClick({R.id.headBackBtn, R.id.cashRule, R.id.tv_choose_bankname, R.id.iv_agree,
            R.id.tv_choose_address, R.id.btn_recharge, R.id.tv_limit_description,
            R.id.tv_agreement_one, R.id.tv_agreement_two})
    public void onViewClicked(View view) {
        // Ids that have no case, such as headBackBtn and the agreement texts, leave the switch
        // without any action here.
        switch (view.getId()) {
            case R.id.tv_choose_bankname:
                // The keyboard is closed first so it does not cover the popup or picker that opens
                // next.
                hideSoftWindow(view);
                chooseBankName();
                break;
            case R.id.tv_choose_address:
                hideSoftWindow(view);
                ShowPickerView();
                break;
            case R.id.iv_agree:
                // The tick icon, the button's enabled state and agreeStatus are flipped together
                // so the three always agree.
                if (agreeStatus) {
                    btnRechargr.setEnabled(false);
                    ivAgree.setImageResource(R.mipmap.green_not_agree);
                    agreeStatus = false;
                } else {
                    btnRechargr.setEnabled(true);
                    ivAgree.setImageResource(R.mipmap.green_agree);
                    agreeStatus = true;
                }
                break;
            case R.id.btn_recharge: {
                // Checked again here even though the button is disabled while unticked, so the
                // agreement requirement holds whatever enabled the button.
                if (agreeStatus) {
                    beforeRecharge();
                } else {
                    showErrMsg("请同意相关协议");
                }

            }
            break;
        }
    }

    private void beforeRecharge() {
        String allname = etName.getText().toString().trim();
        String allcardId = etCardId.getText().toString().trim();
        String allbankNum = etBankNum.getText().toString().trim();
        String allphoneNum = etPhoneNum.getText().toString();
        String mony = etMony.getText().toString().trim();
        // A verified user only enters an amount; checkMoney returns 0 for any invalid input, which
        // keeps goRecharge from running.
        if (isVerify) {
            double checkMoney = checkMoney(mony);
            if (checkMoney == 0) {
                showErrMsg("请输入有效金额");
            } else {
                money = checkMoney;
                goRecharge();
            }
        } else {
            // The label and value arrays are index-aligned, so the label returned by getNullString
            // names the first empty value. Only the province stands in for the address, and
            // bankName is the wheel position string, so it is empty until a bank is chosen.
            String[] strName = {"姓名", "身份证号", "银行卡号", "电话号码", "开户行", "开户行地址"};
            String[] strData = {allname, allcardId, allbankNum, allphoneNum, bankName, provice};
            String resturt = BaseUtils.getNullString(strName, strData);
            if (!TextUtils.isEmpty(resturt)) {
                showErrMsg(resturt + " 不能为空");
            } else {
                // The fields are copied only after validation, so bindBank always sends values
                // that passed the empty check.
                name = allname;
                cardId = allcardId;
                bankNum = allbankNum;
                phoneNum = allphoneNum;
                bindBank();
            }
        }

    }

    /**
     * On a response with data it calls initData again, which rechecks verification and, once the
     * card is verified, moves on to RechargeActivityNew.
     */
    private void bindBank() {
        showProgress();
        GsonRequest gsonRequest = new GsonRequest(urlBindCard, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                dissProgress();
                if (null != response.getData()) {
                    initData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showErrMsg("网络异常");
                dissProgress();
            }
        });
        gsonRequest.withRequestParams("userId", app.getLoginUserId().toString());
        gsonRequest.withRequestParams("cardno", bankNum);
        gsonRequest.withRequestParams("idcardno", cardId);
        gsonRequest.withRequestParams("username", name);
        gsonRequest.withRequestParams("phone", phoneNum);
        // bankName carries the wheel position as a string, for example "2" for the third bank in
        // bankNameList.
        gsonRequest.withRequestParams("bankName", bankName);
        gsonRequest.withRequestParams("province", provice);
        gsonRequest.withRequestParams("city", city);
        gsonRequest.withRequestParams("region", region);
        addRequest(gsonRequest);

    }

    /**
     * Returns the parsed amount when it is positive and 0 otherwise, showing a message in each
     * failing case. "" gives 0, "abc" makes parseDouble throw and gives 0, "-5" gives 0, and
     * "12.5" gives 12.5.
     */
    private double checkMoney(String mony) {
        if (!TextUtils.isEmpty(mony)) {
            try {
                double v = Double.parseDouble(mony);
                if (v > 0) {
                    return v;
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

    /**
     * The "banks" entry is turned back into JSON and parsed into a typed List<Bank>; only each
     * bank's name is kept.
     */
    private void getBindCard() {
        GsonRequest gsonRequest = new GsonRequest(urlBankCard, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {

                if (response.getData() != null) {
                    Map<String, Object> rs = (Map<String, Object>) response.getData();
                    if (rs == null) {
                        return;
                    }
                    Object object = rs.get("banks");
                    List<Bank> banks = gson.fromJson(gson.toJson(object), new TypeToken<List<Bank>>() {
                    }.getType());

                    for (Bank bank : banks
                            ) {
                        // Appends in response order; that order is what the wheel position stored
                        // in bankName refers to.
                        bankNameList.add(bank.getName());
                    }
                }
            }
        });
        addRequest(gsonRequest);
    }

    /**
     * Sends the amount as String.valueOf(money), so 12.5 becomes "12.5" and 100 becomes "100.0",
     * together with the identity fields captured in beforeRecharge.
     */
    private void goRecharge() {
        pb = CustomProgress.show(this);
        request = new GsonRequest(urlPay, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                if (null != pb) {
                    pb.dismiss();
                }
                if (response.getData() != null) {
                    // The server's response fields are copied into the SDK's merchant bean before
                    // the payment screen is launched.
                    MchantMsgBean been = getFuYouData(response);
                    FyPay.pay(RechargeActivity.this, been, new FyPayCallBack() {
                        @Override
                        public void onPayComplete(String resultCode, String resultMsg, Bundle bundle) {
                            showErrMsg(resultMsg);
                        }

                        @Override
                        public void onPayBackMessage(String resultMsg) {
                            // Shows the text between the RESPONSEMSG tags: for
                            // "<A><RESPONSEMSG>ok</RESPONSEMSG></A>" it shows "ok", posts the
                            // event and finishes. If the closing tag is missing, indexOf returns
                            // -1, substring throws, the catch swallows it and the screen stays
                            // open with no message.
                            try {
                                String symbolPrefix = "<RESPONSEMSG>";
                                String symbolSuffix = "</RESPONSEMSG>";
                                String substring = resultMsg.substring(resultMsg.indexOf(symbolPrefix) + symbolPrefix.length(), resultMsg.indexOf(symbolSuffix));
                                showErrMsg(substring);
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
        request.withRequestParams("amt", String.valueOf(money));
        request.withRequestParams("payChannel", "fuyou");
        request.withRequestParams("payPlatform", "android");
        request.withRequestParams("realName", name);
        request.withRequestParams("cardNo", bankNum);
        request.withRequestParams("idNo", cardId);
        request.withRequestParams("phone", phoneNum);
        addRequest(request);
    }

    private void chooseBankName() {
        if (bankNameList.size() == 0) {
            showErrMsg("数据错误");
            return;
        }
        // The wheel gets the same list object, not a copy, so a position read from the wheel
        // indexes bankNameList directly.
        final List<String> wheelDatas = bankNameList;
        View contentView = View.inflate(this, R.layout.pop_style_choose, null);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tvFinish = (TextView) contentView.findViewById(R.id.tv_finish);
        final WheelView wheelView = (WheelView) contentView.findViewById(R.id.wheelview);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#333333");
        style.textColor = Color.parseColor("#666666");
        style.holoBorderColor = Color.parseColor("#E5E5E5");
        style.selectedTextZoom = 1.2f;
        wheelView.setStyle(style);
        // Five rows are visible at once; the selected row's text is drawn 1.2 times larger.
        wheelView.setWheelSize(5);
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this));
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setWheelData(wheelDatas);
        final PopupWindow popupWindow = BaseView.showPopupWindow(contentView, this, R.layout.activity_main);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible name is taken from the list at the wheel's current position, while
                // the stored value is that position.
                tvChooseBankName.setText(wheelDatas.get(wheelView.getCurrentPosition()));
                tvChooseBankName.setTextColor(getResources().getColor(R.color.black2));
                //开户行以其在列表中的位置提交
                bankName = String.valueOf(wheelView.getCurrentPosition());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Depends on initJsonData having filled the three lists; the indices returned by the picker
     * are used at every level of the same nested lists.
     */
    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + " " + options2Items.get(options1).get(options2)
                        + " " + options3Items.get(options1).get(options2).get(options3);
                tvChooseAddress.setText(tx);
                tvChooseAddress.setTextColor(getResources().getColor(R.color.black2));
                //地址
                provice = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                region = options3Items.get(options1).get(options2).get(options3);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The three lists must stay index-aligned; a province index chooses both its city list and
        // its area lists.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }

    private void initJsonData() {//解析数据
        // province.json is read through GetJsonDataUtil and parsed into a list of provinces.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取province.json数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);

        // The province list is replaced as a whole, while the city and area lists below are built
        // by appending.
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // Adding one empty entry means every city has at least one area, so the
                    // picker's third-level index 0 always exists.
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Each array element is parsed into its own JsonBean. An exception stops the loop and returns
     * what was parsed so far: a failure at element 3 returns elements 0 to 2, and input that is
     * not a JSON array returns an empty list. optJSONObject gives null for an element that is not
     * an object, and the NullPointerException that follows ends up in the same catch.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    //隐藏输入法
    private void hideSoftWindow(View v) {
        // Closes the keyboard for the window that holds v; flag 0 means no extra hide conditions.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Unlike transferProData, this converts the whole data map into PayOrder rather than one
     * sub-key. It returns null only when the data is null.
     */
    private PayOrder transPayorderData(ResultData result) {
        PayOrder payOrder = null;
        Map<String, Object> rs = (Map<String, Object>) result.getData();
        if (rs == null) {
            return null;
        }
        Object object = result.getData();
        payOrder = gson.fromJson(gson.toJson(object), new TypeToken<PayOrder>() {
        }.getType());
        return payOrder;
    }

    /**
     * Returns null only when the data is null; if Gson yields no bean, an empty MchantMsgBean is
     * returned instead. USERID is made a string by appending "", and payType is fixed to
     * "mobilePay".
     */
    private MchantMsgBean getFuYouData(ResultData result) {
        MchantMsgBean mb = new MchantMsgBean();
        Map<String, Object> rs = (Map<String, Object>) result.getData();
        if (rs == null) {
            return null;
        }
        Object object = result.getData();
        FuYouBean fuYouBean = gson.fromJson(gson.toJson(object), new TypeToken<FuYouBean>() {
        }.getType());
        if (fuYouBean != null) {
            mb.setMchntCd(fuYouBean.getMCHNTCD());
            mb.setAmt(fuYouBean.getAMT());
            mb.setBackUrl(fuYouBean.getBACKURL());
            mb.setCardNo(fuYouBean.getBANKCARD());
            mb.setOrderId(fuYouBean.getMCHNTORDERID());
            mb.setIDcardType(fuYouBean.getIDTYPE());
            mb.setUserId(fuYouBean.getUSERID() + "");
            mb.setIDNo(fuYouBean.getIDNO());
            mb.setUserName(fuYouBean.getNAME());
            mb.setSignKey(fuYouBean.getSIGN());
            mb.setSdkSignTp(fuYouBean.getSIGNTP());
            mb.setSdkType(fuYouBean.getTYPE());
            mb.setSdkVersion(fuYouBean.getVERSION());
            mb.setPayType("mobilePay");
            mb.setKey("YOUR_MERCHANT_KEY");
        }
        return mb;
    }


    /**
     * A Handler built with no arguments binds to the Looper of the thread that builds it; field
     * initialisers run while the activity is constructed on the main thread, so messages are
     * handled there.
     */
    private Handler mHandler = createHandler();

    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj is expected to be a JSON string, and only what == 1 is handled. ret_code
                // "0000" shows success, posts the same event as the payment callback and finishes;
                // any code other than "0000" or "2008" shows ret_msg in an alert dialog.
                String str = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        JSONObject objContent = BaseHelper.string2JSON(str);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        if ("0000".equals(retCode)) {
                            showErrMsg("充值成功");
                            EventBus.getDefault().post(new EventObject("001", 1));
                            finish();
                        } else if ("2008".equals(retCode)) {// 2008 时仅在 result_pay 为 PROCESSING 时提示
                            String resulPay = objContent.optString("result_pay");
                            if ("PROCESSING".equalsIgnoreCase(resulPay)) {
                                String title = "提示";
                                String message = objContent.optString("ret_msg");
                                BaseHelper.showDialog(RechargeActivity.this, title, message,
                                        android.R.drawable.ic_dialog_alert);
                            }
                        } else {
                            String title = "提示";
                            String message = retMsg;
                            BaseHelper.showDialog(RechargeActivity.this, title, message,
                                    android.R.drawable.ic_dialog_alert);
                        }
                    }
                    break;
                }
                // Passes the message on to the base Handler after the switch, whatever the value
                // of what.
                super.handleMessage(msg);
            }
        };
    }
}
