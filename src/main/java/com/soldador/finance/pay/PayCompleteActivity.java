/*
 * Shows the outcome of a payment: it inflates pay_complete through data binding, builds a
 * PayResult from the launching intent's extras, binds it together with a PayHandler, and then
 * makes the bindings run at once.
 */
package com.soldador.finance.pay;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.soldador.finance.R;
import com.soldador.finance.databinding.PayCompleteBinding;
import com.soldador.finance.ui.HeadMenuActivity;

/**
 * The pay result: success or failure (with its message) from the extras "isSucc" and "msg", and the
 * purchase's figures from "payResult", shown through pay_complete's binding with a PayHandler for
 * its buttons.
 */
public class PayCompleteActivity extends HeadMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayCompleteBinding binding = DataBindingUtil.setContentView(this, R.layout.pay_complete);
        initView();
        setHeadTitleName("支付结果");
        PayResult payResult = new PayResult();
        // Without the flag the screen shows a failure.
        payResult.setPaySuccess(getIntent().getBooleanExtra("isSucc", false));
        payResult.setMsg(getIntent().getStringExtra("msg"));
        PayCompleteResult figures = (PayCompleteResult) getIntent().getSerializableExtra("payResult");
        // The figures extra is optional; when it is absent, only the success flag and message are
        // set, and the figures keep PayResult's defaults.
        if (figures != null) {
            payResult.setProductName(figures.getProductName());
            payResult.setInvestAmt(figures.getInvestAmt());
            payResult.setProfit(figures.getProfit());
            payResult.setRepayDate(figures.getRepayDate());
        }
        binding.setPayResult(payResult);
        binding.setHandler(new PayHandler());
        // Applies the bound values now instead of waiting for the next frame.
        binding.executePendingBindings();
    }
}
