/*
 * Lets the user bind or edit the branch details of their bank card: a province/city/area region
 * and a branch name, sent to the server together. The status extra picks the mode: 0 for bind and
 * 1 for edit. Edit mode also fetches the stored address to prefill the form and keeps the old
 * values for comparison. Every mode loads the card summary (name, last digits, limits, icon) when
 * the screen is created. The region picker's result comes back through onActivityResult. btnSure
 * checks the form before addOrChangBankInfo submits it, and on success an event is posted on
 * EventBus and the screen closes.
 */
package com.soldador.finance.changebank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.soldador.finance.region.RegionSelectActivity;
import com.soldador.finance.ui.CustomProgress;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.utils.GsonRequest;
import com.soldador.finance.utils.ResourceUtils;
import com.soldador.finance.withdraw.WithdrawActivity;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改银行卡信息
 */

public class ChangeBankActivity extends HeadMenuActivity {
    @Bind(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_card_num)
    TextView tvCardNum;
    @Bind(R.id.tv_limit)
    TextView tvLimit;
    @Bind(R.id.ll_bank)
    LinearLayout llBank;
    @Bind(R.id.et_bank)
    EditText etBank;
    @Bind(R.id.ll_choose_region)
    LinearLayout llChooseRegion;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.tv_region)
    TextView tvRegion;

    private String cardUrl = "https://api.wealth-platform.example/api/isDepositoryAcno";
    private String bankInforUrl = "https://api.wealth-platform.example/api/card/addr/info";
    private String bankAddrUrl = "https://api.wealth-platform.example/api/card/addr";
    private CustomProgress pb;
    /**
     * Mode taken from the status extra: 0 for bind, 1 for edit, and -1 when the extra is absent,
     * in which case no title is set and btnSure does nothing.
     */
    private int tag = -1;
    /**
     * Province, city and area joined by commas; it stays empty until a region is picked or
     * prefilled, and btnSure treats empty as incomplete.
     */
    private String region = "";
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * Filled in edit mode and compared in btnSure to detect a form that has not changed.
     */
    private String bankNameOld = "";
    private String regionOld = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bank);
        // Binding must come before initView, which writes to btnSure and may start getBankInfo,
        // whose callback writes to etBank and tvRegion.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tag = getIntent().getIntExtra("status", -1);
        // In edit mode the prefill request starts before initData's card request, so both are in
        // flight at the same time.
        if (tag == 0) {
            setHeadTitleName("绑定银行卡信息");
            btnSure.setText("确定");
        } else if (tag == 1) {
            setHeadTitleName("修改银行卡信息");
            btnSure.setText("修改");
            getBankInfo();
        }
    }


    private void initData() {
        pb = CustomProgress.show(this);
        request = new GsonRequest(cardUrl, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                // Closes the dialog first; a response without data leaves the card views unfilled.
                if (pb != null) {
                    pb.dismiss();
                }
                if (response.getData() != null) {
                    Card card = transferProData(response);
                    bindData(card);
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
        Card.CardBean cd = card.getCard();
        tvBankName.setText(cd.getBankName());
        tvCardNum.setText("(尾号" + cd.getLastNo() + "的储蓄卡）");
        // Each of the single, daily and monthly limits is shown as received, followed by the unit
        // 万.
        tvLimit.setText("限额(元)：单笔" + cd.getOneLimitAmt() + "万/单日" + cd.getDayLimitAmt() + "万/单月" + cd.getMothLimitAmt() + "万");
        // The icon resource is looked up by the lower-cased bank code, so the drawable's name must
        // equal the code in lower case.
        ivBankIcon.setImageResource(ResourceUtils.getMipmapResourceByReflect(cd.getBankCode().toLowerCase()));
    }

    private Card transferProData(ResultData result) {
        Card card = null;
        Map<String, Object> rs = (Map<String, Object>) result.getData();
        // Returns null only when the data is absent; initData checks for that before calling.
        if (rs == null) {
            return null;
        }

        Object cardJson = rs.get("card");
        card = new Card();
        // A missing totalAmt becomes 0.0 rather than null; isVerify is cast as it is, so it stays
        // null when absent.
        if (rs.containsKey("totalAmt")) {
            card.setTotalAmt((Double) rs.get("totalAmt"));
        } else {
            card.setTotalAmt(0d);
        }
        card.setIsVerify((Boolean) rs.get("isVerify"));

        // The card entry arrives as a generic map, so it goes through JSON and back to become a
        // typed CardBean.
        Card.CardBean cb = gson.fromJson(gson.toJson(cardJson), new TypeToken<Card.CardBean>() {
        }.getType());
        card.setCard(cb);
        return card;
    }

    @OnClick(R.id.btn_sure)
    public void btnSure() {
        String bankName = etBank.getText().toString().trim();
        // Bind mode only requires a non-empty branch name and region.
        if (tag == 0) {
            if (!TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(region)) {
                addOrChangBankInfo(bankName);
            } else {
                showErrMsg("请填入完整信息");
            }
        } else if (tag == 1) {
            if (!TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(region)) {
                // Edit mode also rejects a form whose name and region both equal the prefilled
                // values; e.g. prefill province P, city C, area R with branch X, and if the user
                // re-picks P, C, R and keeps X, the no-change message is shown.
                if (regionOld.equals(region) && bankNameOld.equals(bankName)) {
                    showErrMsg("无任何修改");
                } else {
                    addOrChangBankInfo(bankName);
                }
            } else {
                showErrMsg("请填入完整信息");
            }

        }

    }

    @OnClick(R.id.ll_choose_region)
    public void chooseRegion() {
        Intent intent = new Intent(ChangeBankActivity.this, RegionSelectActivity.class);
        // Request code 101 is matched in onActivityResult.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The form is updated only for this request code with RESULT_REGION; a cancelled picker
        // leaves the current region in place.
        if (requestCode == 101 && resultCode == RegionSelectActivity.RESULT_REGION) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            area = data.getStringExtra("area");
            tvRegion.setTextColor(getResources().getColor(R.color.black5));
            // Built in the same comma format as regionOld, so the no-change check in btnSure
            // compares values of the same form.
            region = province + "," + city + "," + area;
            tvRegion.setText(region);
        }
    }

    /**
     * 查询该用户的银行卡信息
     */
    public void getBankInfo() {
        request = new GsonRequest(bankInforUrl, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                if (response.getData() != null) {
                    Object data = response.getData();
                    BankInfo bankInfo = gson.fromJson(gson.toJson(data), new TypeToken<BankInfo>() {
                    }.getType());
                    // The form is prefilled only when the stored city is non-empty; otherwise it
                    // stays blank and region stays empty, so the user must pick a region.
                    if (!TextUtils.isEmpty(bankInfo.getCity())) {
                        province = bankInfo.getProvince();
                        city = bankInfo.getCity();
                        // The server's region field holds the area and addr holds the branch name;
                        // addOrChangBankInfo sends them back under the same keys.
                        area = bankInfo.getRegion();
                        region = province + "," + city + "," + area;
                        bankNameOld = bankInfo.getAddr();
                        regionOld = bankInfo.getProvince() + "," + bankInfo.getCity() + "," + bankInfo.getRegion();
                        etBank.setText(bankNameOld);
                        tvRegion.setTextColor(getResources().getColor(R.color.black5));
                        tvRegion.setText(regionOld);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showErrMsg("网络异常");
            }
        });

        request.withRequestParams("userId", app.getLoginUserId().toString());
        addRequest(request);
    }

    /**
     * 绑定、修改银行卡信息
     *
     * @param bankName
     */
    private void addOrChangBankInfo(String bankName) {
        request = new GsonRequest(bankAddrUrl, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                if (response.isSucc()) {
                    // Bind mode goes on to the withdrawal screen and edit mode just shows a
                    // confirmation; both then post the event and close this screen.
                    if (tag == 0) {
                        Intent intent = new Intent(ChangeBankActivity.this, WithdrawActivity.class);
                        startActivity(intent);
                    } else if (tag == 1) {
                        showErrMsg("修改成功");
                    }
                    // Posted on the default EventBus before finish, so subscribers receive it in
                    // both modes.
                    EventBus.getDefault().post(new EventObject("001",1));
                    finish();
                } else {
                    showErrMsg(response.getErrMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showErrMsg("网络异常");
            }
        });

        request.withRequestParams("userId", app.getLoginUserId().toString());
        request.withRequestParams("province", province);
        request.withRequestParams("city", city);
        // The area is sent under the region key, the same key getBankInfo reads it from.
        request.withRequestParams("region", area);
        request.withRequestParams("addr", bankName);
        addRequest(request);
    }
}
