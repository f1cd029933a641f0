package com.albelio.education.http;

import com.google.gson.JsonObject;

/**
 * Receives the answer of BaseActivity.execute when its resultCode is "0".
 */
public interface ResponseCallback {
    void onCompleted(String url, JsonObject result);
}
