/*
 * Adapts a list of BalanceDetail records to rows of description, signed amount and date. Recharge
 * rows get a plus sign in the main color, withdrawal rows a minus sign in jade, and dates are
 * formatted from epoch milliseconds.
 */
package com.soldador.finance.balance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldador.finance.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class BalanceDetailAdapter extends BaseAdapter {

    private List<BalanceDetail> balanceDetails;
    private Context mContext;
    public BalanceDetailAdapter(Context context,List<BalanceDetail> balanceDetails) {
        this.balanceDetails = balanceDetails;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never called on it.
        return balanceDetails == null ? 0 : balanceDetails.size();
    }

    @Override
    public Object getItem(int i) {
        // Items and ids are not exposed; callers get null and 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the recycled view passed in is ignored.
        view = View.inflate(mContext, R.layout.adapter_balance_detail, null);
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
        TextView tvAmt = (TextView) view.findViewById(R.id.tv_amt);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        BalanceDetail bd = balanceDetails.get(i);
        tvInfo.setText(bd.getInfo());
        // Any info other than the two known labels leaves the amount blank and the text color
        // unchanged.
        String amt = "";
        if (bd.getInfo().equals("充值")) {
            amt = "+" + bd.getAmt();
            tvAmt.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }else if (bd.getInfo().equals("余额提现")) {
            amt = "-"+bd.getAmt();
            tvAmt.setTextColor(mContext.getResources().getColor(R.color.jade));
        }
        tvAmt.setText(amt);
        tvTime.setText(getDateFromMillionSeconds(bd.getDate()));
        return view;
    }

    /**
     * Formats in the default time zone; for example, 86400000 gives "1970-01-02" when that zone is
     * UTC.
     */
    public static String getDateFromMillionSeconds(long millionSeconds) {
        String dateString = "";
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millionSeconds);
        dateString = sdf.format(calendar.getTime());
        return dateString;
    }

}
