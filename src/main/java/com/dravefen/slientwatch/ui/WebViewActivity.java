/*
 * Full-screen clock that renders one of several HTML watch faces bundled in assets inside a
 * NoScrollWebView, choosing the page from the "styleTag" intent extra. JavaScript is enabled for
 * the pages, and link navigation stays inside the same WebView. A long press on mRlRoot, which
 * comes from BaseActivity, opens SettingsActivity. The navigation bar is hidden on create and
 * again whenever the window regains focus, and onDestroy tears the WebView down.
 */
package com.dravefen.slientwatch.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravefen.slientwatch.R;
import com.dravefen.slientwatch.SettingsActivity;
import com.dravefen.slientwatch.baw.BaseActivity;
import com.dravefen.slientwatch.utils.MyUtils;
import com.dravefen.slientwatch.view.NoScrollWebView;

/**
 * webview作为表盘构造
 */
public class WebViewActivity extends BaseActivity {
    NoScrollWebView webView ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        MyUtils.hideNavigationBar(this);
        webView= findViewById(R.id.webview);
        mRlRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(WebViewActivity.this, SettingsActivity.class));
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); //设置WebView属性，能够执行Javascript脚本
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        settings.setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView instead of handing it to another app.
                webView.loadUrl(url);  //重定向
                return true;
            }

        });
        String styleTag = getIntent().getStringExtra("styleTag");
        String str="";
        // The extra must be present, because switching on a null String throws
        // NullPointerException. A tag other than the seven listed leaves str empty.
        switch (styleTag){
            case "1":
                str = "file:///android_asset/watch/led_green/index.html";
                break;
            case "2":
                str = "file:///android_asset/watch/black/index.html";
                break;
            case "3":
                str = "file:///android_asset/watch/machine_style/index.html";
                break;

            case "4":
                str = "file:///android_asset/watch/round_style/index.html";
                break;

            case "5":
                str = "file:///android_asset/watch/circle_style/index.html";
                break;

            case "6":
                str = "file:///android_asset/watch/apple_watch/index.html";
                break;
            case "mickey":
                str = "file:///android_asset/watch/mickey_style/index.html";
                break;

        }
        webView.loadUrl(str);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy comes last because the WebView cannot be used after it. clearCache(true) also
        // removes the disk cache.
        if(null!=webView){
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 设置隐藏NavigationBar
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bar is hidden again each time focus returns, because the system can show it again,
        // for example after leaving and reopening the screen.
        if(hasFocus){
            MyUtils.hideNavigationBar(this);
        }
    }
}
