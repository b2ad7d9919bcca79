/*
 * Binds one Bank to a list row: an icon looked up by the lowercased bank code, the bank name, and
 * a line giving its per-transaction, daily and monthly limits. initView finds the three views that
 * setData fills, so it must run first. A limit with no fractional part is passed to the format as
 * an Integer, so %s prints "5" rather than "5.0".
 */
package com.soldador.finance.bank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.base.BaseViewHolder;
import com.soldador.finance.entity.Bank;
import com.soldador.finance.utils.ResourceUtils;

public class SeeCardHolder extends BaseViewHolder<Bank> {
	private TextView mbankLimitAmt;
	private ImageView mcardicom;
	private TextView mname;
	/**
	 * The three %s slots are filled in order with the one-time, daily and monthly limit amounts.
	 */
	public static String CARD_LIMIT_INFO = "限额 %s万/笔 %s万/日 %s万/月";

	public SeeCardHolder(View itemView) {
		super(itemView);
	}


	public void initView(View view) {
		mcardicom = (ImageView) view.findViewById(R.id.bankICO);
		mname = (TextView) view.findViewById(R.id.bankName);
		mbankLimitAmt = (TextView) view.findViewById(R.id.bankLimitAmt);
	}


	// 不足 1 万的非零限额保留小数显示，其余按整数显示
	public void setData(Bank obj) {
		// The mipmap name is the bank code in lower case, so code "ABC" looks up "abc". A null
		// code throws here.
		mcardicom.setImageResource(ResourceUtils.getMipmapResourceByReflect(obj.getBankCode().toLowerCase()));
		mname.setText(obj.getName());
		// Example: 0.5 shows "0.5", 5.8 shows "5.8", and 5 or 0 show as whole numbers. A null
		// amount throws when unboxed.
		mbankLimitAmt.setText(String.format(CARD_LIMIT_INFO,obj.getOneLimitAmt() % 1 == 0 ? (Object) obj.getOneLimitAmt().intValue() : obj.getOneLimitAmt(),obj.getDayLimitAmt() % 1 == 0 ? (Object) obj.getDayLimitAmt().intValue() : obj.getDayLimitAmt(),obj.getMothLimitAmt() % 1 == 0 ? (Object) obj.getMothLimitAmt().intValue() : obj.getMothLimitAmt()));
	}
}
