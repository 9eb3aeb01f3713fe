/*
 * Holds one process-wide Volley RequestQueue. initialize() must run before getRequestQueue() or
 * addMethod(), which throw otherwise. addMethod() replaces each request's retry policy before
 * queuing it.
 */
package com.dravefen.slientwatch.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyUtil {
    private volatile static RequestQueue mRequestQueue;

    /***
     * 初始化
     *
     */
    public static void initialize(Context applicationContext) {
        // Double-checked locking on the volatile field creates the queue at most once, even when
        // threads call this at the same time.
        if (mRequestQueue == null) {
            synchronized (VolleyUtil.class) {
                if (mRequestQueue == null) {
                    mRequestQueue = Volley.newRequestQueue(applicationContext);
                }
            }
        }
    }


    public static RequestQueue getRequestQueue(){
        if (mRequestQueue!=null){
            return mRequestQueue;
        }else{
            throw new RuntimeException("请先初始化mRequestQueue");
        }
    }

    /***
     * Network request
     *
     */
    public static void addMethod(Request<? extends Object> request) {
        // Replaces any earlier policy: 30000 ms timeout, 0 retries, backoff multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        Log.e("VolleyUtil","setRetryPolicy");
        getRequestQueue().add(request);
    }
}
