/*
 * Contract for anything that accepts a Volley request to send.
 */
package com.soldador.finance.base;

import com.android.volley.Request;

public interface AddRequestQueueInterface
{
    void addRequest(Request request);
}
