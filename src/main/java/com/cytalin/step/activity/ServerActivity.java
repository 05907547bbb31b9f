/*
 * Shows a web page in a full-size WebView created in code. The URL comes from the launching
 * intent's "url" extra, and the header title follows the page's title. The WebView is set up for
 * zoom, wide viewport, DOM storage, JavaScript and mixed content. onDestroy destroys it and
 * empties the container.
 */
package com.cytalin.step.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytalin.step.R;

import unnamed.StatusBarHelper;

public class ServerActivity extends BaseActivity {
    public WebView webView;
    public LinearLayout container;

    public TextView titleText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is applied before the layout is set.
        StatusBarHelper.with(this).transparent()
                .darkFont(true)
                .apply();

        setContentView(R.layout.activity_user);

        // Updated only from onReceivedTitle below.
        titleText = findViewById(R.id.tv_ac_server_title);

        findViewById(R.id.iv_ac_server_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServerActivity.this.finish();
            }
        });
        container = findViewById(R.id.ll_ac_user);
        container.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(this);
        // The WebView is added in code and fills the container in both directions.
        container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The only input for the page is this intent extra.
        String url = getIntent().getStringExtra("url");
        //支持缩放
        webView.getSettings().setSupportZoom(true);
        //启动缩放工具栏
        webView.getSettings().setBuiltInZoomControls(true);

        //设置此属性，可任意比例缩放。大视图模式
        webView.getSettings().setUseWideViewPort(true);

        //和setUseWideViewPort(true)一起解决网页自适应问题
        webView.getSettings().setLoadWithOverviewMode(true);


        // Loading starts before the WebChromeClient and the remaining settings below are applied.
        webView.loadUrl(url);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title leaves the previous header text in place.
                if (title != null) {

                    titleText.setText(title);
                }

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is only passed to the default handling; no progress indicator is shown.
                super.onProgressChanged(view, newProgress);
            }
        });

        //隐藏缩放工具栏
        webView.getSettings().setDisplayZoomControls(false);

        // This is the same settings object used above, fetched once more for the remaining
        // options.
        WebSettings webSettings = webView.getSettings();

        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // 是否允许通过file url加载的Javascript读取本地文件，默认值 false
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，默认值 false
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // JavaScript is turned on together with the DOM storage enabled above.
        webSettings.setJavaScriptEnabled(true);

        //允许混合内容
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown, then the container is
        // emptied so it no longer holds the view.
        webView.destroy();
        container.removeAllViews();
    }

}
