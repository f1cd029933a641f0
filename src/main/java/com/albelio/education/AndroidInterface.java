package com.albelio.education;

import android.content.Context;

import com.just.agentweb.AgentWeb;

/**
 * The object that the page reaches as "android"; the web screen says what each call does.
 */
public abstract class AndroidInterface {

    protected final AgentWeb agent;

    protected final Context context;

    public AndroidInterface(AgentWeb agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    public abstract void callAndroid(String msg);

    public abstract void updateApp(String url);

    public abstract void callAndroidScanCode();

    public abstract void callWapScanCode();
}
