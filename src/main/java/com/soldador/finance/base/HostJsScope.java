/*
 * Static methods, each taking a WebView first, that read and change the native login state, open
 * native screens and show toasts. Each reaches the app through the WebView's context: login state
 * lives in the CustomApplication, and navigation builds explicit Intents with string extras.
 * Values handed back are Maps produced by a Gson round trip of a HashMap.
 */
package com.soldador.finance.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.soldador.finance.capital.CapitalActivity;
import com.soldador.finance.entity.User;
import com.soldador.finance.ui.MainTabActivity;
import com.soldador.finance.wallet.currentinfo.CurrentWalletActivity;
import com.soldador.finance.wallet.pay.WalletPayDetailActivity;
import com.soldador.finance.wallet.product.WalletProductActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HostJsScope {

    private static final String TAG = "HostJsScope";

    /**
     * 获取平台信息
     *
     * @return
     */
    public static Object getPlatformName() {
        // 封装数据
        Map<String, Object> returnMap = new HashMap<String, Object>();
        returnMap.put("platformName", "ANDROID");
        // map转换成JSON
        Gson gson = new Gson();
        // Serializing the map to JSON and parsing it back yields a fresh Map<String, Object>
        // holding only JSON-compatible values.
        return gson.fromJson(gson.toJson(returnMap), new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * 判断用户是否已在原生端登录，进行同步登录状态
     *
     * @return 用户信息
     */
    public static Object checkNativeLogin(WebView webView) {
        // The application context is cast to CustomApplication, which holds the logged-in user.
        CustomApplication app = (CustomApplication) webView.getContext().getApplicationContext();
        // 封装数据
        Map<String, Object> returnMap = new HashMap<String, Object>();
        Map<String, Object> userInfoMap = new HashMap<String, Object>();
        User user = app.getLoginUser();
        Gson gson = new Gson();
        if (user != null) {
            // The numeric id is sent as a string, e.g. id 42 becomes "42".
            String userid = String.valueOf(user.getId());
            String accessToken = user.getAccessToken();
            // T:已登录, F:未登录
            returnMap.put("isNativeLogin", true);
            userInfoMap.put("userId", userid);
            userInfoMap.put("accessToken", accessToken);
            returnMap.put("userInfo", userInfoMap);
        } else {
            // Both userInfo keys are still put, with null values, so the input map has the same
            // keys in either case.
            returnMap.put("isNativeLogin", false);
            userInfoMap.put("userId", null);
            userInfoMap.put("accessToken", null);
            returnMap.put("userInfo", userInfoMap);
        }

        // map转换成JSON
        return gson.fromJson(gson.toJson(returnMap), new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * 设置原生端登录
     *
     * @param webView
     * @param data
     */
    public static void syncLogin(WebView webView, JSONObject data) {
        CustomApplication app = (CustomApplication) webView.getContext().getApplicationContext();
        // 设置登录用户
        try {
            // data must hold a userInfo object with an integer userId and a string accessToken; a
            // missing key throws JSONException, which is logged and leaves the current user
            // unchanged.
            JSONObject userInfo = (JSONObject) data.get("userInfo");
            User user = new User();
            user.setId(userInfo.getInt("userId"));
            user.setAccessToken(userInfo.getString("accessToken"));
            // 设置登录用户
            app.setUser(user);
        } catch (JSONException e) {
            Log.d(TAG, "JSONException：" + (e == null ? "" : e.toString()));
        }

    }

    /**
     * 登出原生端登录
     */
    public static void syncLoginOut(WebView webView) {
        CustomApplication app = (CustomApplication) webView.getContext().getApplicationContext();
        // Clears the user held by the application; nothing else is reset here.
        app.removeUser();
    }

    /**
     * 跳转到产品列表页
     */
    public static void fetchToProductList(WebView webView) {
        Context context = webView.getContext();
        // Opens the main tab screen on the product list tab, started from the WebView's own
        // context.
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra("mainTab", "理财产品");
        context.startActivity(intent);
    }

    /**
     * 跳转到详情页
     *
     * @param data
     */
    public static void fetchToProductDetail(WebView webView, JSONObject data) {
        // A null data argument is ignored and no screen opens.
        if (data != null) {
            CustomApplication app = (CustomApplication) webView.getContext().getApplicationContext();
            String productCategory = null;
            String callbackUrl = null;
            // Defaults stay for any field not reached before a JSONException, e.g. a missing
            // productCategory stays null so no intent is built.
            int productId = 0;
            try {
                JSONObject params = (JSONObject) data.get("params");
                // 产品id
                productId = (Integer) params.get("productId");
                // 产品类型
                productCategory = (String) params.get("productCategory");
                // 扩展参数
                JSONObject extraParams = (JSONObject) params.opt("extraParams");
                // 回调URL
                callbackUrl = (String) params.get("callbackUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = null;
            // 跳转到详情页
            if ("随存随取".equals(productCategory)) {
                intent = new Intent(app, WalletProductActivity.class);
            } else if ("常规".equals(productCategory)) {
                intent = new Intent(app, WalletProductActivity.class);
            }
            if (intent != null) {
                // Starting an activity from the application context rather than an Activity needs
                // the new task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id goes under the key id here, while the purchase flow uses productId.
                intent.putExtra("id", productId);
                intent.putExtra("callbackUrl", callbackUrl);
                app.startActivity(intent);
            }
        }
    }

    /**
     * 跳转到购买页
     *
     * @param data
     */
    public static void fetchToPurchase(WebView webView, JSONObject data) {
        CustomApplication app = (CustomApplication) webView.getContext().getApplicationContext();
        // 产品ID
        int productId = 0;
        // 产品类型
        String productCategory = null;
        // 回调的url
        String callbackUrl = null;
        // 跳转到购买页
        try {
            // Expects the same params layout as fetchToProductDetail: productId, productCategory,
            // optional extraParams and callbackUrl.
            JSONObject params = (JSONObject) data.get("params");
            // 产品id
            productId = (Integer) params.get("productId");
            // 产品类型
            productCategory = (String) params.get("productCategory");
            // 扩展参数
            JSONObject expandParams = (JSONObject) params.opt("extraParams");
            // 回调URL
            callbackUrl = (String) params.get("callbackUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = null;
        // Either recognized category opens the payment detail screen; other values open nothing.
        if ("随存随取".equals(productCategory)) {
            intent = new Intent(app, WalletPayDetailActivity.class);
        } else if ("常规".equals(productCategory)) {
            intent = new Intent(app, WalletPayDetailActivity.class);
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("productId", productId);
            intent.putExtra("callbackUrl", callbackUrl);
            app.startActivity(intent);
        }
    }

    /**
     * 跳转到个人中心
     */
    public static void fetchToUserCenter(WebView webView) {
        Context context = webView.getContext();
        // Same destination as the logout path in the recycler adapter: the main tab screen on the
        // personal-center tab.
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra("mainTab", "个人中心");
        context.startActivity(intent);
    }

    /**
     * 跳转到常规投资列表
     */
    public static void fetchToCapitalList(WebView webView) {
        Context context = webView.getContext();
        // Opens the investment record screen with no extras.
        Intent intent = new Intent(context, CapitalActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到活期钱包页
     */
    public static void fetchToCurrentCapital(WebView webView) {
        Context context = webView.getContext();
        // Opens the current wallet screen with no extras.
        Intent intent = new Intent(context, CurrentWalletActivity.class);
        context.startActivity(intent);
    }

    /**
     * 提示信息
     *
     * @param str
     */
    public static void toast(WebView webView, String str) {
        // Toast.makeText needs a thread with a Looper, so this must be called on such a thread.
        Toast.makeText(webView.getContext(), str, Toast.LENGTH_SHORT).show();
    }

}
