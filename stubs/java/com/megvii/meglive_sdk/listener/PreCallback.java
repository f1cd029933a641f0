/*
 * Stand-in for the face liveness SDK's pre-detect callback (a device and service SDK that can't
 * be had here).
 */
package com.megvii.meglive_sdk.listener;

public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
