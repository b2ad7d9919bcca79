/*
 * onProgressChanged injects the script from getInjectedJs once per load, each prompt message goes
 * to call, find picks the static method by name and argument count, convert adapts JSON values to
 * the parameter types, and the answer's JSON becomes prompt()'s return value. The injected flag is
 * state shared between progress callbacks: it is cleared whenever progress is 25 or less, so a new
 * page load injects again.
 */
package com.soldador.library.webviewbridge;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The page's bridge to a class of static methods. Once a page has loaded far enough, an object
 * named injectedName is put into it with one function per public static method of injectedCls;
 * calling one sends {"method": name, "args": [...]} through prompt(), which runs the method (with
 * the WebView first when its first parameter is one) and answers {"code": 200, "result": value}
 * ({"code": 500, "result": message} on failure). alert() shows its message as a toast.
 */
public class InjectedChromeClient extends WebChromeClient {
    private final String injectedName;
    private final Class injectedCls;
    /**
     * True once the script has been sent for the current load; reset when progress drops back to
     * 25 or below.
     */
    private boolean injected;

    public InjectedChromeClient(String injectedName, Class injectedCls) {
        this.injectedName = injectedName;
        this.injectedCls = injectedCls;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
        // Confirming lets the page's alert() return; returning true suppresses the default dialog.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress of 25 or less marks a fresh load; the first callback above 25 injects exactly
        // once, so progress 10, 30, 60, 100 injects only at 30.
        if (newProgress <= 25) {
            injected = false;
        } else if (!injected) {
            view.loadUrl("javascript:" + getInjectedJs());
            injected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Every prompt is treated as a bridge call; the page receives the JSON answer as
        // prompt()'s return value.
        result.confirm(call(view, message));
        return true;
    }

    /** The script that defines window[injectedName] in the page. */
    public String getInjectedJs() {
        StringBuilder names = new StringBuilder();
        // getMethods also returns inherited public statics, so those are exposed too; an
        // overloaded name is listed once per overload and simply redefines the same forwarding
        // function.
        for (Method method : injectedCls.getMethods()) {
            if (Modifier.isStatic(method.getModifiers())) {
                names.append(names.length() == 0 ? "'" : ",'").append(method.getName()).append("'");
            }
        }
        // The check on window[injectedName] stops a second injection in the same page from
        // replacing the object; each function blocks on prompt and throws an Error whenever code
        // is not 200.
        return "(function(w){if(w." + injectedName + ")return;var o={};[" + names + "].forEach(function(n){"
                + "o[n]=function(){var r=JSON.parse(prompt(JSON.stringify({method:n,args:Array.prototype.slice.call(arguments)})));"
                + "if(r.code!=200)throw new Error(r.result);return r.result;};});w." + injectedName + "=o;})(window);";
    }

    /** Runs the call a page sent and gives the answer's JSON. */
    public String call(WebView view, String message) {
        JSONObject answer = new JSONObject();
        try {
            // The inner try turns any failure into a 500 answer; only a JSONException while
            // building the answer itself escapes, as IllegalStateException.
            try {
                JSONObject call = new JSONObject(message);
                String name = call.getString("method");
                JSONArray args = call.optJSONArray("args");
                // A missing args array counts as zero arguments.
                int count = args == null ? 0 : args.length();
                Method method = find(name, count);
                if (method == null) {
                    throw new NoSuchMethodException(name + " with " + count + " arguments");
                }
                Class<?>[] types = method.getParameterTypes();
                List<Object> values = new ArrayList<Object>();
                int from = 0;
                // More parameters than arguments means find matched the WebView-first form, so the
                // view fills slot 0 and the arguments shift by one; foo(WebView, int) called with
                // [3] gets (view, 3).
                if (types.length > count) {
                    values.add(view);
                    from = 1;
                }
                for (int i = 0; i < count; i++) {
                    // isNull is checked first because get returns JSONObject.NULL rather than
                    // null; a null passed to a primitive parameter makes invoke fail, giving a 500
                    // answer.
                    values.add(convert(args.isNull(i) ? null : args.get(i), types[from + i]));
                }
                // The receiver is null because find only matches static methods.
                Object value = method.invoke(null, values.toArray());
                answer.put("code", 200);
                // wrap turns collections, arrays and maps into JSON; a null result is sent as JSON
                // null.
                answer.put("result", value == null ? JSONObject.NULL : JSONObject.wrap(value));
            } catch (InvocationTargetException e) {
                answer.put("code", 500);
                // Unwraps the exception the method itself threw, so the page sees that instead of
                // the reflection wrapper.
                answer.put("result", String.valueOf(e.getCause()));
            } catch (Exception e) {
                answer.put("code", 500);
                answer.put("result", String.valueOf(e));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer.toString();
    }

    /**
     * Returns the first public static method with this name that takes exactly count parameters,
     * or count plus a leading WebView; among overloads that both fit, the order from getMethods
     * decides.
     */
    private Method find(String name, int count) {
        for (Method method : injectedCls.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals(name)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            if (types.length == count
                    || (types.length == count + 1 && WebView.class.isAssignableFrom(types[0]))) {
                return method;
            }
        }
        return null;
    }

    /**
     * JSON numbers can parse to a different Number type than the parameter, such as an Integer for
     * a long; this converts them to match, and any other value passes through unchanged, so a type
     * mismatch surfaces as a 500 from invoke.
     */
    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (type == String.class) {
            // Any value can feed a String parameter; the number 12 becomes "12".
            return String.valueOf(value);
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
            if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
        }
        return value;
    }
}
