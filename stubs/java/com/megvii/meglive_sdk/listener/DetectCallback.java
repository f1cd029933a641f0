/*
 * Stand-in for the face liveness SDK's detect callback (a device and service SDK that can't be
 * had here).
 */
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {
    void onDetectFinish(String bizToken, int errorCode, String errorMessage, String data);
}
