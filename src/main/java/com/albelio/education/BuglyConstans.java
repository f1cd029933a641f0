/*
 * Holds two public string constants, a key and an id.
 */
package com.albelio.education;

public class BuglyConstans {
    public static final String APP_KEY="YOUR_BUGLY_APP_KEY";

    public static final String APPID="YOUR_BUGLY_APP_ID";
}
