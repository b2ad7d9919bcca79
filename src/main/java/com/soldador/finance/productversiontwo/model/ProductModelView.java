/*
 * Static helpers used from data-binding expressions. They turn a product type key into a Chinese
 * period label and a sale-status string into a background drawable.
 */
package com.soldador.finance.productversiontwo.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.soldador.finance.R;

/**
 * 辅助类
 * 提供绑定ui函数
 */

public class ProductModelView {
    /**
     * Matches the key by equals, so null or any unmatched key returns "未知".
     */
    public static String getProductType(String key) {
        String type = "";
        if ("0".equals(key)) {
            type = "月度";
        } else if ("1".equals(key)) {
            type = "季度";
        } else if ("2".equals(key)) {
            type = "半年";
        } else if ("4".equals(key)) {
            type = "年度";
        } else if ("3".equals(key)) {
            type = "其他";
        } else {
            type = "未知";
        }
        return type;
    }

    /**
     * 根据产品状态给出背景色
     *
     * @param status
     * @return
     */
    public static Drawable setStatusBackGround(Context ctx, String status) {
        Drawable drawable = null;
        // A null or unmatched status falls back to the same grey background as "售完".
        if ("销售中".equals(status)) {
            drawable = ctx.getResources().getDrawable(R.drawable.status_red_bg);
        } else if ("已兑付".equals(status)) {
            drawable = ctx.getResources().getDrawable(R.drawable.status_green_bg);
        } else if ("售完".equals(status)) {
            drawable = ctx.getResources().getDrawable(R.drawable.status_grey_bg);
        } else if ("待上架".equals(status)) {
            drawable = ctx.getResources().getDrawable(R.drawable.status_blue_bg);
        } else {
            drawable = ctx.getResources().getDrawable(R.drawable.status_grey_bg);
        }
        return drawable;
    }
}
