/*
 * Builds and sends one Volley request from the state given to its constructor, using mAction as
 * the URL. postByJSONObject() sends mJSONObject as a JSON body through JsonObjectRequest, while
 * post() sends mMap as form parameters through StringUTFRequest. In both, a success passes the
 * response text to the callback's onSuccess, and a failure first shows a toast via checkError and
 * then calls onFail. Requests are queued through VolleyUtil.addMethod, so VolleyUtil.initialize
 * must have run first.
 */
package com.dravefen.slientwatch.volley;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dravefen.slientwatch.utils.AppApplication;
import com.dravefen.slientwatch.utils.MLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Network request tool
 */
public class NetworkUtil {
    private Context mContext;
    private AsyncHttpCallBack mCallBack;
    private String mAction;
    private Map<String, String> mMap;
    private JSONObject mJSONObject;
    private List<File> files;
    /**
     * Passed to Volley as the request method constant.
     */
    private int mMethod;//GET/POST

    /**
     * Sets up post(): mMap supplies form parameters, and mJSONObject stays null.
     */
    public NetworkUtil(AsyncHttpCallBack callback, String action, Map<String, String> mMap, int method, Context context) {
        mContext=context;
        this.mCallBack = callback;
        this.mAction = action;
        this.mMap = mMap;
        this.mMethod = method;
    }

    /**
     * Sets no method or map, so mMethod keeps its default 0, which Volley's Request.Method treats
     * as GET, and mMap stays null.
     */
    public NetworkUtil(AsyncHttpCallBack callback, String action, List<File> files, Context context) {
        this.mCallBack = callback;
        this.mAction = action;
        this.files = files;
        this.mContext=context;
    }

    /**
     * Sets up postByJSONObject(); mJSONObject may be null, in which case no JSON body is sent.
     */
    public NetworkUtil(AsyncHttpCallBack callback, String action, Map<String, String> mMap, JSONObject mJSONObject, int method, Context context) {
        this.mCallBack = callback;
        this.mAction = action;
        this.mMap = mMap;
        this.mJSONObject = mJSONObject;
        this.mMethod = method;
        this.mContext=context;
    }

    public void postByJSONObject() {
        if (mJSONObject != null) {
            MLog.print(mAction + "==" + mJSONObject.toString());
        } else {
            MLog.print(mAction);
        }
        // mAction is the request URL, and the same string is handed back to the callback.
        JsonObjectRequest myRequest = new JsonObjectRequest(mMethod, mAction, mJSONObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject s) {
                        Log.e(mAction + " onResponse", "success" + s.toString());
                        MLog.print(s.toString());
                        // The JSON reply is passed on as its string form.
                        mCallBack.onSuccess(mAction, s.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e(mAction + " onResponse", "success" + volleyError.toString());
                        MLog.print(volleyError.toString());

                        // The toast is shown before onFail so the user is told of the error
                        // whatever the callback does.
                        checkError(volleyError);
                        mCallBack.onFail(mAction, volleyError.toString());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map <String, String> headers = new HashMap<String, String>();
                // Declares the body as JSON to the server.
                headers.put("Content-Type", "application/json");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return mMap;
            }
        };
        VolleyUtil.addMethod(myRequest);
    }

    public void post() {
        // StringUTFRequest is given the method, the URL and the two listeners; its body comes from
        // getParams below.
        StringUTFRequest myRequest = new StringUTFRequest(mMethod, mAction,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e(mAction + " onResponse", "success" + s);
                        MLog.print(s.toString());
                        mCallBack.onSuccess(mAction, s);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e(mAction + " onResponse", "success" + volleyError.toString());
                        MLog.print(volleyError.toString());
                        checkError(volleyError);
                        mCallBack.onFail(mAction, volleyError.toString());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map <String, String> headers = new HashMap<String, String>();
                // Form-encoded, matching the key/value body Volley builds from getParams for POST
                // or PUT.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // A null map is returned as is, and Volley then sends no body.
                if (mMap != null) {
                    Log.e("params", "params" + mMap.toString());

                    MLog.print(mAction + "==" + mMap.toString());
                } else {
                    MLog.print(mAction);
                }
                return mMap;
            }
        };
        VolleyUtil.addMethod(myRequest);
    }

    /**
     * When there is a problem with the request, run this method
     *
     * @param volleyError this volleyError object
     */
    public void checkError(VolleyError volleyError) {
        // A null error shows nothing; only timeout, server, network and parse errors produce a
        // toast (retry prompt, server error, check network, bad data format), and any other error
        // type shows none.
        if (volleyError != null) {
            if (volleyError instanceof TimeoutError) {
                // Uses the application context, so a null mContext does not affect the toast.
                Toast.makeText(AppApplication.getMyApplicationContext(), "网络请求超时，请重试！",
                        Toast.LENGTH_SHORT).show();
            } else if (volleyError instanceof ServerError) {
                Toast.makeText(AppApplication.getMyApplicationContext(), "服务器异常",
                        Toast.LENGTH_SHORT).show();
            } else if (volleyError instanceof NetworkError) {
                Toast.makeText(AppApplication.getMyApplicationContext(), "请检查网络",

                        Toast.LENGTH_SHORT).show();
            } else if (volleyError instanceof ParseError) {
                Toast.makeText(AppApplication.getMyApplicationContext(), "数据格式错误",
                        Toast.LENGTH_SHORT).show();
            };
        }
    }
}
