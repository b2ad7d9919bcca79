/*
 * Sends a POST whose body is the form parameters collected by withRequestParams; Volley reads them
 * through getParams. On the network thread, parseNetworkResponse decodes the body in the
 * response's charset and parses it with Gson into a ResultData. Volley then hands that object to
 * deliverResponse on the main thread. A charset or JSON failure becomes a ParseError for the error
 * listener.
 */
package com.soldador.finance.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.soldador.finance.entity.ResultData;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley POST whose form parameters are added with withRequestParams and whose answer is read
 * into a ResultData.
 */
public class GsonRequest<T> extends Request<T> {
    /**
     * Uses the same Date handling as the screens' Gson: dates as epoch milliseconds.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateSerializerUtil())
            .setDateFormat(DateFormat.LONG)
            .create();
    private final Response.Listener<T> listener;
    /**
     * A later value for the same key replaces the earlier one.
     */
    private final Map<String, String> params = new HashMap<String, String>();

    public GsonRequest(String url, Response.Listener<T> listener) {
        this(url, listener, null);
    }

    public GsonRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    /**
     * Adds a form parameter; a null value is left out.
     */
    public GsonRequest<T> withRequestParams(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public GsonRequest<T> withRequestParams(Map<String, String> values) {
        // Each entry goes through the single-pair form, so null values are dropped here too;
        // returns this for chaining.
        for (Map.Entry<String, String> entry : values.entrySet()) {
            withRequestParams(entry.getKey(), entry.getValue());
        }
        return this;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in Content-Type, or UTF-8 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Always parsed as ResultData, whatever T is; the cast is unchecked, so listeners
            // receive a ResultData.
            T result = (T) gson.fromJson(json, ResultData.class);
            // parseCacheHeaders builds the cache entry from the response headers.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // A null success listener just drops the parsed answer.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
