/*
 * Receives the action string of a request plus the response text on success or the error text on
 * failure.
 */
package com.dravefen.slientwatch.volley;

public interface AsyncHttpCallBack {
    void onSuccess(String action,String response);
    void onFail(String action,String response);
}
