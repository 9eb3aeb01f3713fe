/*
 * Volley retry policy that always reports an 8000 ms timeout and a retry count of 0, and passes
 * retry handling to DefaultRetryPolicy.
 */
package com.dravefen.slientwatch.volley;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

public class MyRetryPolicy extends DefaultRetryPolicy{

    public static final int RETRY_COUNT= 0;
    private Activity dialog;

    public static final int TIMEOUT_MS = 8 * 1000;

    //毫秒
    @Override
    public int getCurrentTimeout() {
        return TIMEOUT_MS;
    }

    @Override
    //剩余可重试的次数
    public int getCurrentRetryCount() {
        return RETRY_COUNT;
    }

    //重试机制
    @Override
    public void retry(VolleyError error) throws VolleyError {
        // Delegates to DefaultRetryPolicy, whose own counters decide whether the error is
        // rethrown.
        super.retry(error);
    }
}
