/*
 * A prototype built with the activity makes one holder per row. Each row shows the name, amount
 * and creation time, and opens WalletPayDetailActivity for its order when tapped.
 */
package com.soldador.finance.capital;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.base.Holder;
import com.soldador.finance.entity.UnpayOrder;
import com.soldador.finance.utils.DateFormatUtil;
import com.soldador.finance.wallet.pay.WalletPayDetailActivity;

import java.text.DecimalFormat;

/**
 * A row of an unpaid order; tapping it resumes the order's payment.
 */
public class UnpayCapitalHolder implements Holder<UnpayOrder> {
    private Activity context;
    private View itemView;
    private TextView productName;
    private TextView amt;
    private TextView createDate;

    public UnpayCapitalHolder(Activity context) {
        this.context = context;
    }

    @Override
    public Holder build(View view) {
        // The new holder keeps the same activity, which it needs later to start the payment
        // screen.
        UnpayCapitalHolder holder = new UnpayCapitalHolder(context);
        holder.itemView = view;
        holder.productName = (TextView) view.findViewById(R.id.productName);
        holder.amt = (TextView) view.findViewById(R.id.investAmt);
        holder.createDate = (TextView) view.findViewById(R.id.createDate);
        return holder;
    }

    @Override
    public void setData(final UnpayOrder data) {
        productName.setText(data.getProductName());
        amt.setText(new DecimalFormat("0.00").format(data.getAmt()) + "元");
        createDate.setText(DateFormatUtil.date2String(data.getCreateDate(), "yyyy-MM-dd HH:mm"));
        // Set again on each bind because rows are recycled, so a click always uses the order now
        // shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WalletPayDetailActivity.class);
                // The product id is sent as an int; a null id would throw on click.
                intent.putExtra("productId", data.getProductId().intValue());
                intent.putExtra("orderId", data.getOrderId());
                context.startActivity(intent);
            }
        });
    }
}
