/*
 * Click handlers that start screens from the clicked view's context: one opens the unpaid bills
 * screen, the other the main tab screen.
 */
package com.soldador.finance.pay;

import android.content.Intent;
import android.view.View;

import com.soldador.finance.capital.UnpayCapitalActivity;
import com.soldador.finance.ui.MainTabActivity;

/**
 * 支付按钮事件处理
 */
public class PayHandler {
    public void goUnpayBill(View view) {
        Intent intent = new Intent(view.getContext(), UnpayCapitalActivity.class);
        view.getContext().startActivity(intent);
    }

    public void newBill(View view) {
        Intent intent = new Intent(view.getContext(), MainTabActivity.class);
        // Adds the tab label as the "mainTab" extra.
        intent.putExtra("mainTab","理财产品");
        view.getContext().startActivity(intent);
    }
}
