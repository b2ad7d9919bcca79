package com.fuiou.mobile;

import android.os.Bundle;

/**
 * Stand-in for the Fuiou pay SDK's callback (com.fuiou.mobile.FyPayCallBack), which no registry
 * serves: the pay result and the pay back-message.
 */
public interface FyPayCallBack {
    void onPayComplete(String resultCode, String resultMsg, Bundle bundle);

    void onPayBackMessage(String resultMsg);
}
