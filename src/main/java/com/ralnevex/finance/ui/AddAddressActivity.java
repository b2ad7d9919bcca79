/*
 * Shows, adds and edits the logged-in user's single delivery address. On create it fetches the
 * stored address, and showAddress then picks one of three panels and sets mode, which decides what
 * the bottom button does. With no address (2) or a shown address (1) the button opens the edit
 * form; in edit mode (0) it checks the inputs and posts them with saveAddress, and a successful
 * save reloads the address. The region comes back from RegionSelectActivity, goes through
 * onMessageEvent and is kept in region for the next save.
 */
package com.ralnevex.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soldador.finance.R;
import com.ralnevex.finance.entity.AddressBean;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.eventbus.EventObject;
import com.soldador.finance.region.RegionSelectActivity;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.utils.BaseUtils;
import com.soldador.finance.utils.GsonRequest;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAddressActivity extends HeadMenuActivity {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.ll_addr_list)
    RelativeLayout llAddrList;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_add_addr)
    LinearLayout llAddAddr;
    @Bind(R.id.btn_save_addr)
    Button btnSaveAddr;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * The last address read from the server; only showAddress fills it, and it is used to prefill
     * the form when editing.
     */
    private AddressBean addressBean;

    /**
     * The full region text sent on save; it stays empty until the user picks a region or an
     * address loads.
     */
    private String region = "";
    // the host is the setting activity.host (default the code's http://203.0.113.10:8018)
    private String saveUrl = System.getProperty("activity.host", "http://203.0.113.10:8018") + "/api/activity/savelogistics";
    /**
     * queryUrl returns the stored address under data.info, and saveUrl takes the five form
     * parameters built in saveAddress.
     */
    private String queryUrl = System.getProperty("activity.host", "http://203.0.113.10:8018") + "/api/activity/logisticsInfo";
    /**
     * -1 means no successful load yet; in that state the button only retries loadAddressInfo.
     */
    private int mode = -1;//0 编辑保存  1 查看地址,可修改  2 无地址,可添加

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_address_activity);
        // Binding must come before initView and loadAddressInfo, because both touch bound views.
        ButterKnife.bind(this);
        // Registration lets events posted elsewhere reach onMessageEvent; region picks from
        // onActivityResult call it directly.
        EventBus.getDefault().register(this);
        initView();
        loadAddressInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitleName("添加新地址");
    }


    @OnClick({R.id.btn_save_addr, R.id.ll_province})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_addr:
                if (mode == 0) {
                    String name = etName.getText().toString().trim();
                    String phone = etPhoneNum.getText().toString().trim();
                    String address = etAddress.getText().toString().trim();
                    // getNullString is given the four labels and their values; a non-empty result
                    // blocks the save and is shown to the user.
                    String msg = BaseUtils.getNullString(new String[]{"姓名", "手机号", "省市区", "详细地址"},
                            new String[]{name, phone, region, address});
                    if(TextUtils.isEmpty(msg)) {
                        // The user id comes from the app's login state, not from the form.
                        saveAddress(name, String.valueOf(app.getLoginUserId()), phone, region, address);
                    }else{
                        // When the result is four characters long and an address is loaded, a
                        // not-modified message is shown instead of the required-field text.
                        if(msg.length()==4&&addressBean!=null){
                            showErrMsg("未修改");
                        }else {
                            showErrMsg(msg + " 为必填项!");
                        }
                    }
                } else if (mode == 1) {
                    // Switches from the shown address to the edit form and copies its fields in.
                    // region keeps the loaded value, so saving without picking again sends the old
                    // region.
                    llAddAddr.setVisibility(View.VISIBLE);
                    llAddrList.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                    btnSaveAddr.setText("保存");
                    setHeadTitleName("添加新地址");
                    mode = 0;
                    if (addressBean != null) {
                        etName.setText(addressBean.getName());
                        etPhoneNum.setText(addressBean.getTelphone());
                        tvProvince.setText(addressBean.getRegion());
                        tvProvince.setTextColor(getResources().getColor(R.color.new_one_text_color));
                        etAddress.setText(addressBean.getAddress());
                    }
                } else if (mode == 2) {
                    // The same switch to the edit form, but with empty fields, because no address
                    // exists.
                    llAddAddr.setVisibility(View.VISIBLE);
                    llAddrList.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                    btnSaveAddr.setText("保存");
                    setHeadTitleName("添加新地址");
                    mode = 0;
                } else {
                    // Before any successful load, the button only fetches again.
                    loadAddressInfo();
                }
                break;
            case R.id.ll_province:
                // Hides the soft keyboard before leaving for the region picker.
                reopenSoftInput(view);
                openCityChooser();
                break;
        }
    }

    private void openCityChooser() {
        Intent intent = new Intent(this, RegionSelectActivity.class);
        // Request code 101 is how onActivityResult recognises this picker's result.
        intent.putExtra("tag", 0);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and result codes are ignored, so cancelling the picker leaves region
        // unchanged.
        if (requestCode == 101 && resultCode == RegionSelectActivity.RESULT_REGION) {
            // The fourth list item, the three parts joined without spaces, is what onMessageEvent
            // stores as region.
            String province = data.getStringExtra("province"), city = data.getStringExtra("city"), area = data.getStringExtra("area");
            // the parts shown, then the whole region kept
            onMessageEvent(new EventObject("006", Arrays.asList(province, city, area, province + city + area)));
        }
    }

    private void reopenSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        imm.showSoftInputFromInputMethod(view.getWindowToken(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventObject busEvent) {
        // Only tag "006" is handled; any other event on the bus is ignored here.
        if (busEvent.getTagOne().equals("006")) {
            List<String> regionParts = (List<String>) busEvent.getResponse();
            StringBuffer sb = new StringBuffer();
            // Every item except the last is shown with a leading space, and the last item becomes
            // region: parts A, B, C, ABC show " A B C" and store "ABC". An empty list shows empty
            // text and keeps region.
            for (int i = 0; i < regionParts.size(); i++) {
                if (i < regionParts.size() - 1) {
                    sb.append(" "+regionParts.get(i));
                } else {
                    region = regionParts.get(regionParts.size() - 1);
                }
            }
            // Uses the same text colour as when a loaded address is copied into the form.
            tvProvince.setTextColor(getResources().getColor(R.color.new_one_text_color));
            tvProvince.setText(sb.toString());
        }
    }

    /**
     * 加载地址信息
     */
    private void loadAddressInfo() {
        // showProgress is paired with dissProgress in both callbacks, so the indicator always
        // closes.
        showProgress();
        GsonRequest<ResultData> request = new GsonRequest<ResultData>(queryUrl, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                dissProgress();
                // errCode "0" means success; data is read as a map whose info entry is the address
                // or null.
                if (resultData.getErrCode().equals("0")) {
                    Map<String, Object> map = (Map<String, Object>) resultData.getData();
                    Object info = map.get("info");
                    showAddress(info);
                } else {
                    showErrMsg(resultData.getErrMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure only closes the indicator and leaves mode as it was, so with
                // mode -1 the button retries.
                dissProgress();
            }
        });
        request.withRequestParams("userId", String.valueOf(app.getLoginUserId()));
        addRequest(request);
    }

    private void saveAddress(String name, String userId, String phone, String region, String address) {
        showProgress();
        GsonRequest<ResultData> request = new GsonRequest<ResultData>(saveUrl, new Response.Listener<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                dissProgress();
                if (resultData.getErrCode().equals("0")) {
                    showErrMsg("保存成功");
                    // Reloading after a save returns the page to the view state (mode 1) through
                    // showAddress.
                    loadAddressInfo();
                } else {
                    showErrMsg(resultData.getErrMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissProgress();
                showErrMsg("网络异常");
            }
        });
        // The parameter names must match the server's fields; the phone number is sent as
        // telphone.
        request.withRequestParams("name", name).withRequestParams("userId", userId).withRequestParams("telphone", phone).withRequestParams("region", region).withRequestParams("address", address);
        addRequest(request);
    }

    private void showAddress(Object info) {
        if (info != null) {
            llAddAddr.setVisibility(View.GONE);
            llAddrList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            Gson gson = new Gson();
            // The Gson round trip turns the generic map from ResultData into an AddressBean.
            addressBean = gson.fromJson(gson.toJson(info), AddressBean.class);
            tvName.setText(addressBean.getName());
            String telphone = addressBean.getTelphone();
            // 11位手机号中间四位打码,其他号码原样显示
            if (telphone != null && telphone.length() == 11) {
                // For example, 12345678901 is shown as 123****8901.
                tvPhone.setText(telphone.substring(0, 3) + "****" + telphone.substring(7, 11));
            } else {
                tvPhone.setText(telphone);
            }
            // Region and address are joined with no separator.
            tvAddress.setText(addressBean.getRegion() + addressBean.getAddress());
            btnSaveAddr.setText("修改");
            setHeadTitleName("地址");
            mode = 1;
            // Copying the loaded region means an edit that never opens the picker still passes the
            // check and saves the old region.
            region = addressBean.getRegion();
        } else {
            llAddAddr.setVisibility(View.GONE);
            llAddrList.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            btnSaveAddr.setText("添加新地址");
            setHeadTitleName("添加新地址");
            // With no stored address, the button's next press opens an empty form.
            mode = 2;
        }
    }

}
