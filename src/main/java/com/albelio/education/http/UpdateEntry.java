package com.albelio.education.http;

/**
 * The newest release that the server offers.
 */
public class UpdateEntry {
    private int versionCode;
    private String versionFileUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionFileUrl() {
        return versionFileUrl;
    }
}
