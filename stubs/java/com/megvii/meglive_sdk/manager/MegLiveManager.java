/*
 * Plain stand-in for the face liveness SDK, whose camera screen and verification service can't be
 * had here: pre-detect and detect answer success at once from the biz token, and no server is
 * called.
 */
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.util.Base64;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {
    private static final int SUCCESS = 1000;
    private static final MegLiveManager INSTANCE = new MegLiveManager();

    private String bizToken;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return "stand-in";
    }

    public void setManifestPack(Context context, String packageName) {
        // the stand-in checks no bundle id
    }

    public void preDetect(Context context, String bizToken, String language, String host, PreCallback callback) {
        this.bizToken = bizToken;
        callback.onPreStart();
        callback.onPreFinish(bizToken, SUCCESS, "");
    }

    public void setVerticalDetectionType(int type) {
        // the stand-in shows no detection screen
    }

    public void startDetect(DetectCallback callback) {
        String data = Base64.encodeToString(("liveness:" + bizToken).getBytes(), Base64.NO_WRAP);
        callback.onDetectFinish(bizToken, SUCCESS, "", data);
    }
}
