/*
 * Activity for the Umeng Weibo share callback; all of its behaviour comes from
 * WBShareCallBackActivity.
 */
package com.soldador.finance.wbapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
