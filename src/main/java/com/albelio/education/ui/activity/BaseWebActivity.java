package com.albelio.education.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.albelio.education.Constants;
import com.albelio.education.OnPageFinishListener;
import com.albelio.education.databinding.ActivityWebBinding;
import com.just.agentweb.AgentWeb;

/**
 * A screen that shows one web page: the intent's data URL, else the site's home.
 */
public abstract class BaseWebActivity extends BaseActivity {

    protected AgentWeb mAgentWeb;

    private OnPageFinishListener pageFinishListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebBinding binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mAgentWeb = new AgentWeb(binding.titleContainer, new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (pageFinishListener != null) {
                    pageFinishListener.onPageFinish();
                }
            }
        });
    }

    /** Loads once the subclass has set up the web view in its onCreate. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mAgentWeb.go(getUrl());
    }

    public String getUrl() {
        Uri data = getIntent().getData();
        return data != null ? data.toString() : Constants.HOST_ADDRESS;
    }

    public void setOnPageFinishListener(OnPageFinishListener listener) {
        pageFinishListener = listener;
    }

    /** Calls the page's function method with params; nothing when no method is named. */
    public void quickCallJs(String method, String... params) {
        if (!TextUtils.isEmpty(method)) {
            mAgentWeb.getJsAccessEntrace().quickCallJs(method, params);
        }
    }

    @Override
    public void ReloadData() {
        mAgentWeb.getWebView().reload();
    }
}
