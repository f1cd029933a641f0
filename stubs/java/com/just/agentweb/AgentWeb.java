/*
 * Replacement for AgentWeb (not served): a WebView placed in a parent, with the members this app
 * calls. The holder, settings and JavaScript-access objects of the library are this one object.
 */
package com.just.agentweb;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

public class AgentWeb {
    private final WebView webView;

    public AgentWeb(ViewGroup parent, WebViewClient client) {
        webView = new WebView(parent.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(client);
        parent.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public AgentWeb getJsInterfaceHolder() {
        return this;
    }

    public AgentWeb addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }

    public AgentWeb getAgentWebSettings() {
        return this;
    }

    public WebSettings getWebSettings() {
        return webView.getSettings();
    }

    public AgentWeb getJsAccessEntrace() {
        return this;
    }

    /** Calls method(params...) in the page, each param a JavaScript string, on the main thread. */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; i < params.length; i++) {
            js.append(i == 0 ? "" : ",").append(JSONObject.quote(params[i]));
        }
        String script = js.append(')').toString();
        new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(script, null));
    }
}
