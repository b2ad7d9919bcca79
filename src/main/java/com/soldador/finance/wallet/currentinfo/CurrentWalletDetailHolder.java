/*
 * Binds one wallet history entry to a list row: initView finds the four text views, and setData
 * fills them, picking the sign and color of the amount from the entry's status.
 */
package com.soldador.finance.wallet.currentinfo;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.base.BaseViewHolder;
import com.soldador.finance.utils.DateFormatUtil;
import com.soldador.finance.utils.NumberUtils;

public class CurrentWalletDetailHolder extends BaseViewHolder<CurrentWalletDetail> {

    private TextView mListInfo;
    private TextView mListAmt;
    private TextView mListotalCurrentAmt;
    private TextView mListDate;
    private Context context;

    public CurrentWalletDetailHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();


    }


    @Override
    public void initView(View view) {
        mListInfo = (TextView) view.findViewById(R.id.list_info);
        mListAmt = (TextView)view.findViewById(R.id.list_amt);
        mListotalCurrentAmt = (TextView)view.findViewById(R.id.list_totalCurrentAmt);
        mListDate = (TextView)view.findViewById(R.id.list_date);
    }



    @Override
    public void setData(CurrentWalletDetail currentWalletDetail) {

        mListInfo.setText(currentWalletDetail.getInfo());
        Log.d("CURRENTDETAIL",currentWalletDetail.toString());
        String stat = currentWalletDetail.getStatus();
        // Status is compared as the strings 1.0 and 0.0. 1.0 shows the amount in pumpkinorange
        // with a plus sign, 0.0 in jade with a minus sign; any other value leaves the amount's
        // text and color untouched, and a null status throws in the switch.
        switch (stat){
            case "1.0"://入账
                // getColor with a theme argument exists from API 23 (M); older versions use the
                // single-argument form.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    mListAmt.setTextColor(context.getResources().getColor(R.color.pumpkinorange,null));
                }else {
                    mListAmt.setTextColor(context.getResources().getColor(R.color.pumpkinorange));
                }
                mListAmt.setText("+ "+ NumberUtils.formatNumber(currentWalletDetail.getAmt()));
                break;
            case "0.0"://出账
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    mListAmt.setTextColor(context.getResources().getColor(R.color.jade,null));
                }else {
                    mListAmt.setTextColor(context.getResources().getColor(R.color.jade));
                }
                mListAmt.setText("- "+NumberUtils.formatNumber(currentWalletDetail.getAmt()));
                break;
            default:

        }
        // The running total is formatted the same way as the amount but carries no sign.
        mListotalCurrentAmt.setText(NumberUtils.formatNumber(currentWalletDetail.getTotalCurrentAmt()));
        // Formatted with the pattern yyyy-MM-dd, so any time of day is dropped.
        mListDate.setText(DateFormatUtil.date2String(currentWalletDetail.getDate(),"yyyy-MM-dd"));

    }
}
